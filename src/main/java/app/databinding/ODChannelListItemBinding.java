/*
 * Holds the views of an OD channel list item: logo, background and art images, a logo frame, an
 * info layout, and name and description texts. It also holds the view model that a concrete
 * binding sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

public abstract class ODChannelListItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageView logoImage;
    @NonNull
    public final AIMImageView backgroundImage;
    @NonNull
    public final AIMImageView artImage;
    @NonNull
    public final FrameLayout logoFrame;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AimTextView nameText;
    @NonNull
    public final AimTextView descriptionText;
    /**
     * Protected so the concrete binding can read it when binding; it starts as null.
     */
    @Bindable
    protected ODChannelListItemViewVM mViewModel;
    /**
     * Each view arrives already located in the inflated layout and is kept as a final public
     * field, so callers reach it directly without a lookup.
     */
    protected ODChannelListItemBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                       final int localFieldCount, @NonNull final AIMImageView logoImage, @NonNull final AIMImageView backgroundImage, @NonNull final AIMImageView artImage, @NonNull final FrameLayout logoFrame, @NonNull final LinearLayout infoLayout, @NonNull final AimTextView nameText, @NonNull final AimTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.artImage = artImage;
        this.logoFrame = logoFrame;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable ODChannelListItemViewVM viewModel);
}
