/*
 * Declares the binding base for one channel list item. It holds five view references and a
 * bindable ODChannelListItemViewVM, and a subclass sets that view model through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

public abstract class ODChannelListItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView channelLogo;

    @NonNull
    public final AIMImageView channelBackground;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final AimTextView channelName;

    @NonNull
    public final AimTextView channelSubtitle;

    /**
     * Protected, so only subclasses read it directly; bindViewModel is the public way to set it,
     * and null is allowed.
     */
    @Bindable
    protected ODChannelListItemViewVM mViewModel;

    /**
     * The subclass passes in the views it mapped from the layout; they are kept as final fields
     * and never replaced.
     */
    protected ODChannelListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView channelLogo, AIMImageView channelBackground, RelativeLayout itemLayout,
        AimTextView channelName, AimTextView channelSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLogo = channelLogo;
        this.channelBackground = channelBackground;
        this.itemLayout = itemLayout;
        this.channelName = channelName;
        this.channelSubtitle = channelSubtitle;
    }

    public abstract void bindViewModel(@Nullable ODChannelListItemViewVM viewModel);
}
