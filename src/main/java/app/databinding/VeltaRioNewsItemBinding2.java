/*
 * Exposes the thumbnail, logo and title views of a news item, and the VeltaRioNewsItemVM that a
 * concrete binding sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM;

public abstract class VeltaRioNewsItemBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * A plain ImageView, unlike the logo, which is an AIMImageView.
     */
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final AIMImageView logoImage;
    @NonNull
    public final AimTextView titleText;
    @Bindable
    protected VeltaRioNewsItemVM mViewModel;
    protected VeltaRioNewsItemBinding2(@Nullable final Object bindingComponent, @NonNull final View root,
                                          final int localFieldCount, @NonNull final ImageView thumbnail, @NonNull final AIMImageView logoImage, @NonNull final AimTextView titleText) {
        // The three views arrive already located in the inflated layout and are stored as final
        // public fields for direct access.
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable VeltaRioNewsItemVM viewModel);
}
