/*
 * Exposes the logo and background images and the two frames of a station item, plus the
 * VeltaRioStationItemVM that a concrete binding sets through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;

public abstract class VeltaRioStationItemBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageView logoImage;
    @NonNull
    public final AIMImageView backgroundImage;
    @NonNull
    public final FrameLayout logoFrame;
    @NonNull
    public final FrameLayout contentFrame;
    @Bindable
    protected VeltaRioStationItemVM mViewModel;
    protected VeltaRioStationItemBinding2(@Nullable final Object bindingComponent, @NonNull final View root,
                                             final int localFieldCount, @NonNull final AIMImageView logoImage, @NonNull final AIMImageView backgroundImage, @NonNull final FrameLayout logoFrame, @NonNull final FrameLayout contentFrame) {
        // The four views arrive already located in the inflated layout; each is marked @NonNull
        // and kept as a final public field.
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.logoFrame = logoFrame;
        this.contentFrame = contentFrame;
    }

    public abstract void setViewModel(@Nullable VeltaRioStationItemVM viewModel);
}
