/*
 * Holds the logo, image, RelativeLayout container, and title and subtitle texts of a VeltaRio
 * channel item layout, together with the VeltaRioODChannelItemViewVM it displays. The constructor
 * passes the binding component, root and local field count up to ViewDataBinding before storing
 * each view. The view model is supplied through the abstract setChannelItemVM, and this class has
 * no getter for it.
 */
package app.databinding;

import android.view.View;

public abstract class VeltaRioOdChannelItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * logo is a plain ImageView while image is an AIMImageView, so code reaching them through the
     * binding sees two different view types.
     */
    public final android.widget.ImageView logo;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image;
    public final android.widget.RelativeLayout container;
    public final com.renvolia.framework.mvvvm.view.AimTextView titleText;
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitleText;
    protected com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM mChannelItemVM;
    protected VeltaRioOdChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logo
        , com.renvolia.framework.mvvvm.view.AIMImageView image
        , android.widget.RelativeLayout container
        , com.renvolia.framework.mvvvm.view.AimTextView titleText
        , com.renvolia.framework.mvvvm.view.AimTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setChannelItemVM(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM channelItemVM);
}
