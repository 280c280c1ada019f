/*
 * Binds one on-demand channel row: a channel item view model supplies the thumbnail, tint colour,
 * episode label, channel title, text colours, font sizes and a locked-state LiveData, and the
 * outer view model supplies the row background and handles taps. Setters and the LiveData callback
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes only the values whose bits are set onto the views. Bit 0x1 marks
 * a locked-state change, 0x2 a new view model and 0x4 a full invalidation, so a LiveData change
 * alone refreshes just the lock icon's visibility. Taps on the inner frame reach onItemClick
 * through the ClickListener created in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;

public class VeltaRioODChannelItemBinding2 extends VeltaRioChannelItemBinding implements ClickListener.ClickHandler {

    /**
     * The layout includes no other layouts, so there is nothing to map for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the contentLayout id to binding slot 7, so mapBindings finds that view by its id
        // rather than by a binding tag; it is the fourth view handed to the superclass.
        sViewsWithIds.put(app.generated.R.id.contentLayout, 7);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Inner frame that carries the click listener and is set enabled on a full invalidation.
     */
    private final FrameLayout mboundView1;
    /**
     * Created once in the constructor with source id 1; that id is what onItemClick receives, and
     * with a single listener here the id is not checked.
     */
    private final View.OnClickListener mCallback5;
    /**
     * Pending-update bits guarded by synchronized(this): 0x1 locked-state LiveData changed, 0x2
     * view model replaced, 0x4 everything; zero means nothing is waiting to be bound.
     */
    private long mDirtyFlags;

    public VeltaRioODChannelItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight is the number of views in the layout; mapBindings fills an array of that size,
        // finding tagged views and, through sViewsWithIds, the contentLayout view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VeltaRioODChannelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable field slot, the locked-state LiveData
        // registered in executeBindings as local field 0; the array indices match the slots filled
        // by mapBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (AIMImageView) bindings[6]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[7]
                , (AimTextView) bindings[5]
                , (AimTextView) bindings[4]
                );
        // Starts with every bit set so nothing counts as bound yet; invalidateAll at the end
        // narrows this to the full-rebind bit 0x4.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find these views, so the layout's binding tags do
        // not stay on them.
        this.logoView.setTag(null);
        this.imageView.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickListener(this, 1);
        // Requests the first rebind last, so every view field and the callback are assigned before
        // executeBindings can run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and change callbacks use when they set bits, so a
        // bit set on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 0x4 falls inside both the 0x6 and 0x7 masks of
            // executeBindings, so it alone makes every view update, including the one-time
            // listener setup.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot, the locked-state LiveData registered through
        // updateLiveDataRegistration(0, ...); any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<Boolean> ViewModelVisibility, int fieldId) {
        // Only a whole-object change (BR._all) counts; it sets bit 0x1, which executeBindings
        // turns into re-reading the locked state and the lock icon's visibility. Returning true
        // tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        VeltaRioODChannelItemViewVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before any view model is bound is ignored; sourceId is not checked because the
        // constructor registers only one listener, id 1.
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public void setViewModel(VeltaRioODChannelItemViewVM ViewModel) {
        // The field is written outside the lock; bit 0x2 is then set so the next executeBindings
        // re-reads all view model values, and requestRebind schedules that pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and clears them in one locked step; changes arriving while
            // bindings run set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioODChannelItemViewVM viewModel = mViewModel;
        // Holds View.VISIBLE (0) by default; it first carries the lock icon's visibility and is
        // then reused for the title's visibility.
        int visibility = 0;
        // field declarations
        String vmStyleStyleSecondaryBackgroundColor;
        String vmPrimaryColorColorCode;
        int viewModelVisibilityViewVISIBLEViewGONE;
        String vmStyleTrackArtistTextColor;
        Float vmStyleStylePrimaryTextFontSize;
        String vmSubtitle;
        String vmTitle;
        String vmStyleTrackTitleTextColor;
        Float vmStyleStyleSecondaryTextFontSize;
        Integer vmImagePlaceholder;
        String vmThumbnailUrl;

        // Any pending bit (0x1, 0x2 or 0x4) enters this block; values are only read from the view
        // models here, and the views are written further down.
        if ((dirtyFlags & 0x7L) != 0) {
            long styleDirtyFlags = dirtyFlags & 0x6L;
            // Bit 0x1 alone leaves these values null, but the 0x6 block that would apply them is
            // skipped too, so the views keep their current text, colours and images.
            if (styleDirtyFlags != 0) {
                Styles.Style viewModelStyle;
                if (viewModel != null) {
                    // The row background comes from the outer view model's style, whereas the text
                    // colours and font sizes below come from the channel item's own style.
                    viewModelStyle = viewModel.getStyle();
                } else {
                    viewModelStyle = null;
                }
                if (viewModelStyle != null) {
                    vmStyleStyleSecondaryBackgroundColor = viewModelStyle.getSecondaryBackgroundColor();
                } else {
                    vmStyleStyleSecondaryBackgroundColor = null;
                }
            } else {
                vmStyleStyleSecondaryBackgroundColor = null;
            }
            ODChannelItemViewVM channelItem;
            // The channel item is read for every pending bit, not only 0x6, because the
            // locked-state LiveData hangs off it and is re-registered on each pass.
            if (viewModel != null) {
                channelItem = viewModel.getOdChannelItemViewVm();
            } else {
                channelItem = null;
            }
            int titleVisibility;
            if (styleDirtyFlags != 0) {
                ColorCode viewModelPrimaryColor;
                Styles.Style viewModelVmStyleStyle;
                boolean vmTitleVisible;
                if (channelItem != null) {
                    // The unread count is what ends up in the placeholder argument of loadImage
                    // for the logo view.
                    vmImagePlaceholder = channelItem.getUnreadCount();
                    viewModelPrimaryColor = channelItem.getPrimaryColor();
                    viewModelVmStyleStyle = channelItem.getStyle();
                    // The item's title feeds the subtitle view, and its episode-count label feeds
                    // the title view.
                    vmSubtitle = channelItem.getTitle();
                    vmThumbnailUrl = channelItem.getThumbnailUrl();
                    vmTitleVisible = channelItem.getHasEpisodes();
                    vmTitle = channelItem.getEpisodeCountLabel();
                } else {
                    vmTitleVisible = false;
                    vmImagePlaceholder = null;
                    viewModelPrimaryColor = null;
                    viewModelVmStyleStyle = null;
                    vmSubtitle = null;
                    vmThumbnailUrl = null;
                    vmTitle = null;
                }
                if (styleDirtyFlags != 0) {
                    if (vmTitleVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // A missing colour object gives a null colour string for the tint.
                vmPrimaryColorColorCode = (viewModelPrimaryColor != null) ? viewModelPrimaryColor.getColor() : null;
                if (viewModelVmStyleStyle != null) {
                    vmStyleTrackArtistTextColor = viewModelVmStyleStyle.getTrackArtistTextColor();
                    vmStyleTrackTitleTextColor = viewModelVmStyleStyle.getTrackTitleTextColor();
                    vmStyleStyleSecondaryTextFontSize = viewModelVmStyleStyle.getListDescriptionFontSize();
                    vmStyleStylePrimaryTextFontSize = viewModelVmStyleStyle.getListTitleFontSize();
                } else {
                    vmStyleTrackArtistTextColor = null;
                    vmStyleStylePrimaryTextFontSize = null;
                    vmStyleTrackTitleTextColor = null;
                    vmStyleStyleSecondaryTextFontSize = null;
                }
                // Example: getHasEpisodes() true gives VISIBLE (0); false, or no channel item,
                // gives GONE, so the episode label disappears for an item without episodes.
                titleVisibility = vmTitleVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // 0 here is View.VISIBLE but is never applied, since the 0x6 block below is
                // skipped whenever styleDirtyFlags is zero.
                titleVisibility = 0;
                vmPrimaryColorColorCode = null;
                vmImagePlaceholder = null;
                vmStyleTrackArtistTextColor = null;
                vmStyleStylePrimaryTextFontSize = null;
                vmSubtitle = null;
                vmThumbnailUrl = null;
                vmTitle = null;
                vmStyleTrackTitleTextColor = null;
                vmStyleStyleSecondaryTextFontSize = null;
            }

            LiveData<Boolean> viewModelVisibility;
            if (channelItem != null) {
                viewModelVisibility = channelItem.getLockedState();
            } else {
                viewModelVisibility = null;
            }
            // Registers the current LiveData in slot 0, replacing any earlier one, so later value
            // changes arrive through onFieldChange as bit 0x1; a null argument clears the slot.
            updateLiveDataRegistration(0, viewModelVisibility);
            // safeUnbox turns a null LiveData or a null value into false, so an unknown state
            // counts as not locked.
            boolean viewModelVisibilityGetValue = safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelVisibilityGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: locked true leaves visibility at VISIBLE and shows the lock icon; false,
            // null or no LiveData gives GONE.
            if (!viewModelVisibilityGetValue) {
                visibility = android.view.View.GONE;
            }
            viewModelVisibilityViewVISIBLEViewGONE = visibility;
            // From here visibility holds the title's value, which is used only inside the 0x6
            // block below.
            visibility = titleVisibility;
        } else {
            viewModelVisibilityViewVISIBLEViewGONE = 0;
            vmStyleTrackTitleTextColor = null;
            vmSubtitle = null;
            vmTitle = null;
            vmPrimaryColorColorCode = null;
            vmStyleStyleSecondaryTextFontSize = null;
            vmStyleStyleSecondaryBackgroundColor = null;
            vmStyleTrackArtistTextColor = null;
            vmThumbnailUrl = null;
            vmImagePlaceholder = null;
            vmStyleStylePrimaryTextFontSize = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a new view model or a full invalidation: the logo image, tint, background,
            // both texts with their colours and sizes, and the title visibility are written
            // together; loadImage gets null for every parameter after the placeholder.
            ImageBindingAdapter.loadImage(this.logoView, vmThumbnailUrl, null, vmImagePlaceholder, null, null
                        , null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.imageView, vmPrimaryColorColorCode);
            ColorBindingAdapter.setBackgroundHex(this.itemLayout, vmStyleStyleSecondaryBackgroundColor);
            TextBindingAdapter.setText(this.titleView, vmTitle);
            ColorBindingAdapter.setTextColorHex(this.titleView, vmStyleTrackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, vmStyleStyleSecondaryTextFontSize);
            this.titleView.setVisibility(visibility);
            TextBindingAdapter.setText(this.subtitleView, vmSubtitle);
            ColorBindingAdapter.setTextColorHex(this.subtitleView, vmStyleTrackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, vmStyleStylePrimaryTextFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any pending bit, so a locked-state change shows or hides the icon without
            // touching the other views.
            this.imageView.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full invalidation: the listener object never changes, so it is attached
            // once and the frame is set enabled with Boolean.TRUE and null for the other
            // parameters.
            this.mboundView1.setOnClickListener(mCallback5);
            EnabledBindingAdapter.setEnabled(this.mboundView1, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false and leaves this
        // binding unchanged, telling the caller the variable was not applied here.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioODChannelItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
