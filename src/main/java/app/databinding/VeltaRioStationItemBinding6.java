/*
 * Abstract binding for a station item that exposes an image and a logo, each with its own
 * FrameLayout container, and keeps a VeltaRioStationItemVM that subclasses store through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;

public abstract class VeltaRioStationItemBinding6 extends ViewDataBinding {

    // variables
    protected VeltaRioStationItemVM viewModel;
    // views
    public final AIMImageView image;
    public final AIMImageView logo;
    public final FrameLayout imageContainer;
    public final FrameLayout logoContainer;

    /**
     * Image and logo share a type, as do the two containers, so only parameter order keeps them
     * apart.
     */
    protected VeltaRioStationItemBinding6(Object _bindingComponent, View _root, int localFieldCount
            , AIMImageView image, AIMImageView logo, FrameLayout imageContainer
            , FrameLayout logoContainer) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.logo = logo;
        this.imageContainer = imageContainer;
        this.logoContainer = logoContainer;
    }

    public abstract void setViewModel(VeltaRioStationItemVM viewModel);
}
