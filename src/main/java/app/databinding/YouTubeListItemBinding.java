/*
 * Binding for a YouTube list row with an image, a thumbnail, a logo, title and subtitle texts, an
 * info layout and a progress frame, paired with a YouTubeListItemVM set through an abstract setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;

public abstract class YouTubeListItemBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    public final AIMImageView thumbnailView;
    public final AIMImageView logoView;
    public final FrameLayout frameLayout;
    public final FrameLayout progressLayout;
    public final LinearLayout infoLayout;
    public final AimTextView titleText;
    public final AimTextView subtitleText;
    // variables
    protected YouTubeListItemVM mVm;

    /**
     * The same-typed pairs (the two AIMImageViews, the two FrameLayouts and the two AimTextViews)
     * compile if swapped but bind the wrong views, so the order must match the fields.
     */
    protected YouTubeListItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , AIMImageView thumbnailView
            , AIMImageView logoView
            , FrameLayout frameLayout
            , FrameLayout progressLayout
            , LinearLayout infoLayout
            , AimTextView titleText
            , AimTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.logoView = logoView;
        this.frameLayout = frameLayout;
        this.progressLayout = progressLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    public abstract void setVm(YouTubeListItemVM Vm);
}
