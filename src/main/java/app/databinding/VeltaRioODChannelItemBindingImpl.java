/*
 * Binds one channel row to its view model. It fills the artwork, title and subtitle text, colours
 * and font sizes from the channel item and its style, and shows the logo view only while a Boolean
 * LiveData on the channel item holds true. Taps on the item frame are forwarded to the view model.
 * bindViewModel and changes to that LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views each bit covers, applying the click listener and enabled state only on a full rebind (bit
 * 0x4).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;

import app.binding.text.ColorBindingAdapter;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;

public class VeltaRioODChannelItemBindingImpl extends VeltaRioODChannelItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the one view looked up by id, cbs_text_ll, is placed at index 7 of
        // the bindings array, which the constructor hands to the base class as the RelativeLayout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.cbs_text_ll, 7);
    }
    // views
    private final FrameLayout containerFrame;
    /**
     * The frame that receives clickCallback and is marked enabled on a full rebind.
     */
    private final FrameLayout itemFrame;
    /**
     * Created once in the constructor with callback id 1 and attached to itemFrame only when bit
     * 0x4 is set.
     */
    private final View.OnClickListener clickCallback;

    // dirty flags: 0x1 visible, 0x2 view model, 0x4 everything
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public VeltaRioODChannelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 slots; indexes 0 to 6 are the layout's bound views and
        // index 7 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }
    private VeltaRioODChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the LiveData registered as id 0 in
        // executeBindings uses it.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (AimTextView) bindings[5]
            , (AimTextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.logoView.setTag(null);
        this.container.setTag(null);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.itemFrame = (FrameLayout) bindings[1];
        this.itemFrame.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        this.clickCallback = new ClickListener(this, 1);
        // Runs after clickCallback is assigned, so the first rebind it schedules has a listener to
        // install on itemFrame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes every mask executeBindings tests (0x4,
                // 0x6, 0x7), so all views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is observed; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
        // Sets only bit 0x1, so the next rebind refreshes logo visibility without re-reading
        // texts, styles or images; other field ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(VeltaRioODChannelItemViewVM viewModel) {
        // Bit 0x2 makes the next executeBindings re-read every view model value, since both the
        // 0x6 and 0x7 masks include it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the viewModel property, then schedules a rebind rather than
        // binding at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set while this pass runs stay in
            // mDirtyFlags and start the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioODChannelItemViewVM viewModel_ = this.mViewModel;
        String vmStyleSecondaryBackgroundColor;
        String channelItemLiveIndicatorColorCode;
        int vmVisibleGetValueViewVisibleViewGONE;
        int viewGone;
        String channelItemStyleTrackArtistTextColor;
        Float channelItemStyleListTitleFontSize;
        String channelItemName;
        String channelItemSynopsis;
        String channelItemStyleTrackTitleTextColor;
        Float channelItemStyleListDescriptionFontSize;
        Integer channelItemPlaceholder;
        String channelItemImageUrl;

        // 0x7 means any change at all; when it is clear nothing is read, and the defaults in the
        // final else branch are never applied.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModelFlags covers a new view model or a full rebind. Example: after a
            // LiveData-only change dirtyFlags is 0x1, so 0x7 passes but this is 0, and only the
            // logo visibility is recomputed.
            long viewModelFlags = dirtyFlags & 0x6L;
            if (viewModelFlags != 0) {
                // read vm.style
                Styles.Style vmStyle = viewModel_ != null ? viewModel_.getStyle() : null;
                vmStyleSecondaryBackgroundColor = vmStyle != null ? vmStyle.getSecondaryBackgroundColor() : null;
            } else {
                vmStyleSecondaryBackgroundColor = null;
            }
            // read vm.channelItem
            ODChannelItemViewVM channelItem = viewModel_ != null ? viewModel_.getOdChannelItemViewVm() : null;
            if (viewModelFlags != 0) {
                ColorCode channelItemLiveIndicator;
                Styles.Style channelItemStyle;
                boolean channelItemHasNewEpisodes;
                // A null channel item leaves every derived value null and the episodes flag false,
                // which hides the subtitle.
                if (channelItem != null) {
                    channelItemPlaceholder = channelItem.getUnreadCount();
                    channelItemLiveIndicator = channelItem.getPrimaryColor();
                    channelItemStyle = channelItem.getStyle();
                    channelItemName = channelItem.getTitle();
                    channelItemImageUrl = channelItem.getThumbnailUrl();
                    channelItemHasNewEpisodes = channelItem.getHasEpisodes();
                    channelItemSynopsis = channelItem.getDescription();
                } else {
                    channelItemHasNewEpisodes = false;
                    channelItemPlaceholder = null;
                    channelItemLiveIndicator = null;
                    channelItemStyle = null;
                    channelItemName = null;
                    channelItemImageUrl = null;
                    channelItemSynopsis = null;
                }
                if (viewModelFlags != 0) {
                    if (channelItemHasNewEpisodes) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // The colour string from getPrimaryColor is what setImageUrl later receives for
                // logoView.
                channelItemLiveIndicatorColorCode = channelItemLiveIndicator != null ? channelItemLiveIndicator.getColor() : null;
                if (channelItemStyle != null) {
                    channelItemStyleTrackArtistTextColor = channelItemStyle.getTrackArtistTextColor();
                    channelItemStyleTrackTitleTextColor = channelItemStyle.getTrackTitleTextColor();
                    channelItemStyleListDescriptionFontSize = channelItemStyle.getListDescriptionFontSize();
                    channelItemStyleListTitleFontSize = channelItemStyle.getListTitleFontSize();
                } else {
                    channelItemStyleTrackArtistTextColor = null;
                    channelItemStyleListTitleFontSize = null;
                    channelItemStyleTrackTitleTextColor = null;
                    channelItemStyleListDescriptionFontSize = null;
                }
                // read vm.channelItem.hasNewEpisodes ? View.VISIBLE : View.GONE
                viewGone = channelItemHasNewEpisodes ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach the views: the block that applies them also requires
                // 0x6, the condition that sent control here.
                viewGone = View.VISIBLE;
                channelItemLiveIndicatorColorCode = null;
                channelItemPlaceholder = null;
                channelItemStyleTrackArtistTextColor = null;
                channelItemStyleListTitleFontSize = null;
                channelItemName = null;
                channelItemImageUrl = null;
                channelItemSynopsis = null;
                channelItemStyleTrackTitleTextColor = null;
                channelItemStyleListDescriptionFontSize = null;
            }
            // read vm.channelItem.visible
            LiveData<Boolean> vmVisible = channelItem != null ? channelItem.getLockedState() : null;
            // Registering again under id 0 on each pass moves observation to the current item's
            // LiveData; a null argument drops the previous registration.
            updateLiveDataRegistration(0, vmVisible);
            // read BooleanUnbox(vm.channelItem.visible.getValue())
            boolean vmVisibleValue = safeUnbox(vmVisible != null ? vmVisible.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmVisibleValue) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read BooleanUnbox(vm.channelItem.visible.getValue()) ? View.VISIBLE : View.GONE
            vmVisibleGetValueViewVisibleViewGONE = vmVisibleValue ? View.VISIBLE : View.GONE;
        } else {
            vmVisibleGetValueViewVisibleViewGONE = View.VISIBLE;
            viewGone = View.VISIBLE;
            channelItemStyleTrackTitleTextColor = null;
            channelItemName = null;
            channelItemSynopsis = null;
            channelItemLiveIndicatorColorCode = null;
            channelItemStyleListDescriptionFontSize = null;
            vmStyleSecondaryBackgroundColor = null;
            channelItemStyleTrackArtistTextColor = null;
            channelItemImageUrl = null;
            channelItemPlaceholder = null;
            channelItemStyleListTitleFontSize = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Loads the thumbnail URL into imageView, passing the getUnreadCount value as the
            // fourth argument and null for every other option.
            ImageBindingAdapter.loadImage(this.imageView, channelItemImageUrl, null, channelItemPlaceholder, null, null, null, null, null, null, null);
            ImageViewExtKt.setImageUrl(this.logoView, channelItemLiveIndicatorColorCode);
            ColorBindingAdapter.setBackgroundHex(this.container, vmStyleSecondaryBackgroundColor);
            TextBindingAdapter.setText(this.subtitleView, channelItemSynopsis);
            ColorBindingAdapter.setTextColorHex(this.subtitleView, channelItemStyleTrackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, channelItemStyleListDescriptionFontSize);
            // Subtitle visibility depends on getHasEpisodes, so it changes only with a new view
            // model or a full rebind, not with LiveData changes.
            this.subtitleView.setVisibility(viewGone);
            TextBindingAdapter.setText(this.titleView, channelItemName);
            // The title uses the style's track artist colour and list title size; the subtitle
            // above uses the track title colour and list description size.
            ColorBindingAdapter.setTextColorHex(this.titleView, channelItemStyleTrackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, channelItemStyleListTitleFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied on any change, including a LiveData-only pass with just bit 0x1.
            this.logoView.setVisibility(vmVisibleGetValueViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener and enabled state do not depend on the view model, so they are set only on
            // a full rebind; EnabledBindingAdapter gets TRUE with its other options null.
            this.itemFrame.setOnClickListener(clickCallback);
            EnabledBindingAdapter.setEnabled(this.itemFrame, Boolean.TRUE, null, null, null);
        }
    }

    /**
     * Both arguments are ignored. Each click calls onItemClicked on whichever view model is bound
     * at that moment, and does nothing while none is bound.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        VeltaRioODChannelItemViewVM viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, returning true; any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            bindViewModel((VeltaRioODChannelItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
