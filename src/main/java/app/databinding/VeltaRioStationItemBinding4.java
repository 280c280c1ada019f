/*
 * Declares the binding for a station item, with two framework image views for logo and artwork,
 * two frame layouts and an abstract view model setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;

public abstract class VeltaRioStationItemBinding4 extends ViewDataBinding {
    public final AIMImageView imageView;
    public final FrameLayout overlayFrame;
    public final AIMImageView logoView;
    public final FrameLayout frameLayout;
    protected VeltaRioStationItemVM mViewModel;

    /**
     * logoView and imageView share a type, as do the two frames, so argument order alone decides
     * which field each view lands in.
     */
    protected VeltaRioStationItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, AIMImageView logoView, AIMImageView imageView, FrameLayout frameLayout, FrameLayout overlayFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.overlayFrame = overlayFrame;
    }

    public abstract void setViewModel(VeltaRioStationItemVM stationItemVM);

}
