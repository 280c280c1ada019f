/*
 * Gives typed access to a track row's views: a play button, a menu button, artwork, a
 * relative-layout container, an info column, and four text views for title, subtitle, duration and
 * status. The nine references are final and assigned once, in the constructor's parameter order,
 * after the base class has been set up with the root view. A VeltaRioTrackItemVM is passed in only
 * through the abstract setViewModel and stored in a protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;

public abstract class VeltaRioTrackItemBinding5 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageButton playButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AimTextView title;
    @NonNull
    public final AimTextView subtitle;
    @NonNull
    public final AimTextView duration;
    @NonNull
    public final AimTextView status;
    protected VeltaRioTrackItemVM viewModel;

    /**
     * Four arguments are AimTextView, so the compiler cannot catch them being passed in the wrong
     * order.
     */
    protected VeltaRioTrackItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , AIMImageButton playButton
            , ImageButton menuButton
            , ImageView artwork
            , RelativeLayout container
            , LinearLayout infoLayout
            , AimTextView title
            , AimTextView subtitle
            , AimTextView duration
            , AimTextView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.artwork = artwork;
        this.container = container;
        this.infoLayout = infoLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.status = status;
    }

    public abstract void setViewModel(@Nullable VeltaRioTrackItemVM viewModel);
}
