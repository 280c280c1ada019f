/*
 * Declares only a TrackItemVM field and its abstract setter; no views are exposed, and the
 * constructor just passes its arguments through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

public abstract class TrackItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected TrackItemVM mViewModel;

    protected TrackItemBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                               final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable TrackItemVM viewModel);
}
