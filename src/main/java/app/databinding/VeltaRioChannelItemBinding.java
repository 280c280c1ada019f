/*
 * Declares the binding for a channel item. It exposes the logo and artwork images, the item and
 * overlay layouts and the title and subtitle text, and leaves the view model setter abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM;

public abstract class VeltaRioChannelItemBinding extends ViewDataBinding {
    public final AIMImageView imageView;
    public final LinearLayout itemLayout;
    /**
     * A plain ImageView, unlike the framework AIMImageView used for the main image.
     */
    public final ImageView logoView;
    public final RelativeLayout overlayLayout;
    public final AimTextView subtitleView;
    public final AimTextView titleView;
    protected VeltaRioODChannelItemViewVM mViewModel;

    /**
     * Forwards the component, root view and observed field count to the base class, then stores
     * each view as given. Nothing in this class reads the view model.
     */
    protected VeltaRioChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoView, AIMImageView imageView, LinearLayout itemLayout, RelativeLayout overlayLayout, AimTextView titleView, AimTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.overlayLayout = overlayLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(VeltaRioODChannelItemViewVM veltaRioODChannelItemViewVM);
}
