/*
 * Binding for a track row laid out in relative, frame and linear layouts. It holds artwork, an
 * action button, a more button and texts for title, artist, duration and subtitle, paired with a
 * VeltaRioTrackItemVM. The constructor stores the ten views in the order given, and binding them
 * is left to a subclass's setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;

public abstract class VeltaRioTrackItemBinding3 extends ViewDataBinding {

    // views
    public final AIMImageButton actionButton;
    public final ImageButton moreButton;
    public final ImageView artworkView;
    public final RelativeLayout container;
    public final FrameLayout frameLayout;
    public final LinearLayout infoLayout;
    public final AimTextView titleText;
    public final AimTextView artistText;
    public final AimTextView durationText;
    public final AimTextView subtitleText;
    // variables
    protected VeltaRioTrackItemVM vm;

    /**
     * The four AimTextView parameters share a type, so any swap among title, artist, duration and
     * subtitle compiles but shows text in the wrong view.
     */
    protected VeltaRioTrackItemBinding3(Object bindingComponent, View root, int localFieldCount
            , AIMImageButton actionButton
            , ImageButton moreButton
            , ImageView artworkView
            , RelativeLayout container
            , FrameLayout frameLayout
            , LinearLayout infoLayout
            , AimTextView titleText
            , AimTextView artistText
            , AimTextView durationText
            , AimTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.moreButton = moreButton;
        this.artworkView = artworkView;
        this.container = container;
        this.frameLayout = frameLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
    }


    public abstract void setVm(VeltaRioTrackItemVM Vm);
}
