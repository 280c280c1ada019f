/*
 * Binds one on-demand channel tile to an ODChannelListItemViewVM, taking its values from the
 * nested item view model it exposes. Assigning the list-item view model, or a change in the
 * observed locked-state LiveData, sets a dirty bit and requests a rebind. executeBindings then
 * re-reads the nested view model, re-registers that LiveData, and updates the logo, background
 * tint, name and subtitle. A tap on the container calls openFeed on the bound list-item view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.images.ImageExtensionsKt;
import view.corners.EnabledBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

public class ODChannelListItemBinding4 extends ODChannelListItemBinding3 implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The item layout is found by id into slot 6 of the seven mapped slots; the other views
        // come from their binding tags.
        sViewsWithIds.put(app.generated.R.id.itemLayout, 6);
    }

    @NonNull
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final View.OnClickListener callback1;
    /**
     * Dirty bits: 0x1 locked-state LiveData, 0x2 view model, 0x4 full invalidation. Bits from 0x8
     * up are set only inside executeBindings. Starting at -1 keeps bindings pending until
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1;

    public ODChannelListItemBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private ODChannelListItemBinding4(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {

        // One observed local field, id 0, holds the locked-state LiveData. The aspect-ratio root
        // and the container in slots 0 and 1 are kept in this class rather than in the parent.
        super(bindingComponent, root, 1,

                (ImageView) bindings[2],
                (AIMImageView) bindings[5],
                (RelativeLayout) bindings[6],
                (AimTextView) bindings[4],
                (AimTextView) bindings[3]
        );
        channelLogo.setTag(null);
        channelBackground.setTag(null);
        aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[0];
        aspectRatioLayout.setTag(null);
        container = (FrameLayout) bindings[1];
        container.setTag(null);
        channelName.setTag(null);
        channelSubtitle.setTag(null);

        setRootTag(root);

        callback1 = new ClickListener(this, 1);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x6 and 0x7 masks, so it refreshes every view and also
            // applies the one-time setup.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private boolean onChangeVmEnabled(@NonNull androidx.lifecycle.LiveData<Boolean> vmEnabled, int bindingFieldId) {
        // Only a whole-value change marks bit 0x1; other property ids are reported as unhandled.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingFieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmEnabled((androidx.lifecycle.LiveData) object, bindingFieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Only one listener exists, so the callback id is not checked. The tap is dropped while no
        // view model is bound.
        ODChannelListItemViewVM listItemViewModel = this.mViewModel;

        boolean listItemViewModelJavaLangObjectNull = false;

        listItemViewModelJavaLangObjectNull = (listItemViewModel) != (null);
        if (listItemViewModelJavaLangObjectNull) {
            listItemViewModel.openFeed();
        }
    }

    @Override
    public void bindViewModel(@Nullable ODChannelListItemViewVM listItemViewModel) {
        this.mViewModel = listItemViewModel;
        synchronized (this) {
            // Bit 0x2 falls in the 0x6 and 0x7 masks, so it refreshes all view-model-driven values
            // and re-registers the LiveData observer.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and resets the bits under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ODChannelListItemViewVM listItemViewModel = this.mViewModel;
        int nameVisibility = 0;
        String vmPrimaryColorColorCode;
        Float vmDefaultStyleListDescriptionFontSize;
        int backgroundVisibility;
        String vmDefaultStyleTrackArtistTextColorInverse;
        String vmSubtitle;
        String vmName;
        Float vmDefaultStyleListTitleFontSize;
        String vmDefaultStyleTrackTitleTextColorInverse;
        Integer vmImageColor;
        String vmImageURL;
        // The nested item view model is fetched on every pass that has any bit set, because both
        // the plain values and the LiveData come from it.
        if ((dirtyFlags & 0x7L) != 0L) {
            ODChannelItemViewVM vm;
            if (listItemViewModel != null) {
                vm = listItemViewModel.getItemViewModel();
            } else {
                vm = null;
            }
            long dirtyFlagsItem = dirtyFlags & 0x6L;
            int nameVisibilityValue;
            // Plain getters are re-read only for a new view model or a full invalidation. A
            // LiveData-only change (0x1) leaves them null and skips the block that applies them.
            if (dirtyFlagsItem != 0L) {
                ColorCode vmPrimaryColor;
                Styles.Style vmDefaultStyle;
                boolean vmNameVisible;
                if (vm != null) {
                    vmImageColor = vm.getUnreadCount();
                    vmPrimaryColor = vm.getPrimaryColor();
                    vmDefaultStyle = vm.getStyle();
                    vmSubtitle = vm.getTitle();
                    vmImageURL = vm.getThumbnailUrl();
                    vmNameVisible = vm.getHasEpisodes();
                    vmName = vm.getEpisodeCountLabel();
                } else {
                    vmNameVisible = false;
                    vmImageColor = null;
                    vmPrimaryColor = null;
                    vmDefaultStyle = null;
                    vmSubtitle = null;
                    vmImageURL = null;
                    vmName = null;
                }
                if (dirtyFlagsItem != 0L) {
                    dirtyFlags |= vmNameVisible ? 0x10L : 0x8L;
                }
                vmPrimaryColorColorCode = vmPrimaryColor != null ? vmPrimaryColor.getColor() : null;
                if (vmDefaultStyle != null) {
                    vmDefaultStyleListDescriptionFontSize = vmDefaultStyle.getListDescriptionFontSize();
                    vmDefaultStyleListTitleFontSize = vmDefaultStyle.getListTitleFontSize();
                    vmDefaultStyleTrackTitleTextColorInverse = vmDefaultStyle.getTrackTitleTextColorInverse();
                    vmDefaultStyleTrackArtistTextColorInverse = vmDefaultStyle.getTrackArtistTextColorInverse();
                } else {
                    vmDefaultStyleListDescriptionFontSize = null;
                    vmDefaultStyleTrackArtistTextColorInverse = null;
                    vmDefaultStyleListTitleFontSize = null;
                    vmDefaultStyleTrackTitleTextColorInverse = null;
                }
                // Example: getHasEpisodes true shows the name, which holds the episode count
                // label; false hides it with GONE.
                nameVisibilityValue = vmNameVisible ? View.VISIBLE : View.GONE;
            } else {
                nameVisibilityValue = 0;
                vmPrimaryColorColorCode = null;
                vmImageColor = null;
                vmDefaultStyleListDescriptionFontSize = null;
                vmDefaultStyleTrackArtistTextColorInverse = null;
                vmSubtitle = null;
                vmImageURL = null;
                vmName = null;
                vmDefaultStyleListTitleFontSize = null;
                vmDefaultStyleTrackTitleTextColorInverse = null;
            }
            androidx.lifecycle.LiveData vmEnabled;
            if (vm != null) {
                vmEnabled = vm.getLockedState();
            } else {
                vmEnabled = null;
            }
            // Registers the observer on field 0, or drops it when given null, so later
            // locked-state changes call onChangeVmEnabled.
            updateLiveDataRegistration(0, vmEnabled);
            // safeUnbox maps a missing LiveData or a null value to false.
            boolean vmEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnabled != null ? (Boolean) vmEnabled.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= vmEnabledValue ? 0x40L : 0x20L;
            }
            // nameVisibility briefly holds the background's visibility. It starts at 0 (VISIBLE),
            // becomes GONE when the value is false, is copied into backgroundVisibility, and is
            // then replaced by the name's own visibility. Example: true keeps the background
            // VISIBLE, while false or null hides it.
            if (!vmEnabledValue) {
                nameVisibility = View.GONE;
            }
            backgroundVisibility = nameVisibility;
            nameVisibility = nameVisibilityValue;
        } else {
            backgroundVisibility = 0;
            vmName = null;
            vmDefaultStyleListTitleFontSize = null;
            vmPrimaryColorColorCode = null;
            vmSubtitle = null;
            vmDefaultStyleTrackArtistTextColorInverse = null;
            vmImageURL = null;
            vmDefaultStyleListDescriptionFontSize = null;
            vmImageColor = null;
            vmDefaultStyleTrackTitleTextColorInverse = null;
        }
        // The name shows the episode count label with the track-title inverse color and the
        // list-description font size. The subtitle shows the title with the track-artist inverse
        // color and the list-title font size.
        if ((dirtyFlags & 0x6L) != 0L) {
            ImageExtensionsKt.loadImage(channelLogo, vmImageURL, null, vmImageColor, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(channelBackground, vmPrimaryColorColorCode);
            TextBindingAdapter.setText(channelName, vmName);
            ViewExtensionsKt.setTextColorHex(channelName, vmDefaultStyleTrackTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(channelName, vmDefaultStyleListDescriptionFontSize);
            channelName.setVisibility(nameVisibility);
            TextBindingAdapter.setText(channelSubtitle, vmSubtitle);
            ViewExtensionsKt.setTextColorHex(channelSubtitle, vmDefaultStyleTrackArtistTextColorInverse);
            FontSizeBindingAdapter.setFontSize(channelSubtitle, vmDefaultStyleListTitleFontSize);
        }
        // Background visibility follows the LiveData, so it is updated on bit 0x1 alone.
        if ((dirtyFlags & 0x7L) != 0L) {
            channelBackground.setVisibility(backgroundVisibility);
        }
        // One-time setup on full invalidation: a square aspect ratio, the click listener, and the
        // container forced to enabled.
        if ((dirtyFlags & 0x4L) != 0L) {
            aspectRatioLayout.setAspectRatio(1.0F);
            container.setOnClickListener(callback1);
            EnabledBindingAdapter.setEnabled(container, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            bindViewModel((ODChannelListItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
