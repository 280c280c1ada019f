/*
 * Holds the image and logo views of a station switcher item bound to a StationSwitcherItemVM. The
 * views are fixed at construction. The model is set by a subclass's setViewModel and read back
 * through getViewModel, which returns null before any model is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM;

public abstract class StationSwitcherItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageView image;
    @NonNull
    public final ImageView logo;
    protected StationSwitcherItemVM viewModel;

    protected StationSwitcherItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AIMImageView image
            , ImageView logo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.logo = logo;
    }

    public abstract void setViewModel(@Nullable StationSwitcherItemVM viewModel);

    @Nullable
    public StationSwitcherItemVM getViewModel() {
        return viewModel;
    }
}
