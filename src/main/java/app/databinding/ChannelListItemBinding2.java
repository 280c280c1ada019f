/*
 * Binds an ODChannelListItemViewVM to a list row. The item view model it exposes supplies a
 * thumbnail, a tinted logo whose visibility follows a locked state, a title, an episode-count
 * subtitle, and style colours and font sizes. dirtyFlags records what changed: 0x1 for the
 * locked-state LiveData watched in slot 0, 0x2 for a new view model and 0x4 for a full rebind.
 * bindViewModel and onFieldChange set bits and ask for a rebind; executeBindings snapshots and
 * clears the mask, then updates only the views those bits reach. A click on the right container
 * reaches openFeed through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

import app.binding.TextBindingAdapter;
import app.ui.listeners.ClickListener;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

public class ChannelListItemBinding2 extends ODChannelListItemBinding2 implements ClickListener.ClickHandler {

    /**
     * No included layouts are handled, so mapBindings walks only this root's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only channelItemLayout is located by id; it lands at index 8 of the nine-slot array that
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.channelItemLayout, 8);
    }

    /**
     * Created once with source id 1 and attached to rightContainer only on a full rebind.
     */
    private final android.view.View.OnClickListener itemClickListener;
    // views
    private final android.widget.FrameLayout leftContainer;
    private final android.widget.FrameLayout rightContainer;
    private final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout thumbnailFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind. Bits 0x8 to 0x100 are only set on the local copy inside executeBindings, to note
     * which branch was taken.
     */
    private long dirtyFlags = -1L;

    public ChannelListItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the mapped views into the superclass fields and this class's containers, clears their
     * tags and tags the root. It then builds the click listener; invalidateAll comes last so the
     * first full bind sees every view in place.
     */
    private ChannelListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
        );
        this.imageView.setTag(null);
        this.logoView.setTag(null);
        this.itemLayout.setTag(null);
        this.leftContainer = (android.widget.FrameLayout) bindings[0];
        this.leftContainer.setTag(null);
        this.rightContainer = (android.widget.FrameLayout) bindings[1];
        this.rightContainer.setTag(null);
        this.thumbnailFrame = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[2];
        this.thumbnailFrame.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes every mask in executeBindings (0x7, 0x6
            // and 0x4), so any pending bits would add nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including one set by a LiveData change that has not
        // been bound yet.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
    ) {
        // Slot 0 holds whatever LiveData executeBindings last registered from
        // item.getLockedState(). No other slot is registered here, so other ids fall through to
        // false.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(
            MutableLiveData<Boolean> object, int variableId
    ) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true tells the base class
        // to schedule a rebind; any other field id is ignored.
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not consulted because itemClickListener (id 1) is the only listener built. With
     * no view model bound, the click is dropped.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM viewModel = this.mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull0 = false;

        androidxDatabindingViewDataBindingSafeUnboxViewModelNull0 = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull0) {
            viewModel.openFeed();
        }
    }

    @Override
    public void bindViewModel(com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM viewModel) {
        // The field is written before the bit is set, so the rebind that 0x2 triggers reads the
        // new view model. Null is accepted; executeBindings then clears every bound value and
        // unregisters slot 0.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock. Bits set by a change that arrives during binding stay
            // in the field and lead to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ODChannelListItemViewVM viewModel = this.mViewModel;
        boolean darkStyle = false;
        Styles.Style style;
        String iconTint;
        String trackArtistTextColor;
        String title;
        String imageUrl;
        int episodeCountVisibility;
        String episodeCount;
        Float listDescriptionFontSize;
        Float listTitleFontSize;
        String trackTitleTextColorInverse;
        Integer placeholder;
        int lockVisibility;
        // Any of the three bits enters this block, because the locked state must be re-read
        // whenever the item or its LiveData may have changed. A null view model gives a null item
        // and null values throughout.
        if ((dirtyFlags & 0x7L) != 0L) {
            ODChannelItemViewVM item;
            if (viewModel != null) {
                item = viewModel.getItemViewModel();
            } else {
                item = null;
            }
            // Item values and style are recomputed only for a new view model or a full rebind
            // (0x6). When only the locked state changed (0x1) they stay null and are not applied,
            // because the apply step uses the same 0x6 mask.
            long itemDirtyFlags = dirtyFlags & 0x6L;
            boolean itemDarkStyle;
            if (itemDirtyFlags != 0L) {
                ColorCode iconColor;
                boolean showEpisodeCount;
                if (item != null) {
                    placeholder = item.getUnreadCount();
                    iconColor = item.getPrimaryColor();
                    style = item.getStyle();
                    title = item.getTitle();
                    imageUrl = item.getThumbnailUrl();
                    showEpisodeCount = item.getHasEpisodes();
                    episodeCount = item.getEpisodeCountLabel();
                } else {
                    showEpisodeCount = false;
                    placeholder = null;
                    iconColor = null;
                    style = null;
                    title = null;
                    imageUrl = null;
                    episodeCount = null;
                }
                if (itemDirtyFlags != 0L) {
                    dirtyFlags |= showEpisodeCount ? 0x10L : 0x8L;
                }
                // A missing primary colour passes null to setTintColor rather than a default
                // colour.
                iconTint = iconColor != null ? iconColor.getColor() : null;
                Styles.StyleType type;
                if (style != null) {
                    trackArtistTextColor = style.getTrackArtistTextColor();
                    listDescriptionFontSize = style.getListDescriptionFontSize();
                    type = style.getType();
                    listTitleFontSize = style.getListTitleFontSize();
                    trackTitleTextColorInverse = style.getTrackTitleTextColorInverse();
                } else {
                    type = null;
                    trackArtistTextColor = null;
                    listDescriptionFontSize = null;
                    listTitleFontSize = null;
                    trackTitleTextColorInverse = null;
                }
                episodeCountVisibility = showEpisodeCount ? android.view.View.VISIBLE : android.view.View.GONE;
                // A DARK style type sets branch bit 0x100; any other type, or a null style, sets
                // 0x80. Only the background getter matching that bit is called later.
                itemDarkStyle = type == Styles.StyleType.DARK;
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (itemDarkStyle) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                itemDarkStyle = false;
                episodeCountVisibility = 0;
                iconTint = null;
                placeholder = null;
                trackArtistTextColor = null;
                style = null;
                title = null;
                imageUrl = null;
                episodeCount = null;
                listDescriptionFontSize = null;
                listTitleFontSize = null;
                trackTitleTextColorInverse = null;
            }
            LiveData<Boolean> lockedData;
            if (item != null) {
                lockedData = item.getLockedState();
            } else {
                lockedData = null;
            }
            // Points slot 0 at the current item's locked LiveData, so later value changes raise
            // bit 0x1. A null item passes null, which drops the earlier observer.
            updateLiveDataRegistration(0, lockedData);
            // safeUnbox turns a null LiveData or a null value into false, so the logo stays GONE
            // until a true value arrives.
            boolean locked = ViewDataBinding.safeUnbox(lockedData != null ? lockedData.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= locked ? 0x40L : 0x20L;
            }
            lockVisibility = locked ? android.view.View.VISIBLE : android.view.View.GONE;
            darkStyle = itemDarkStyle;
        } else {
            episodeCountVisibility = 0;
            lockVisibility = 0;
            iconTint = null;
            trackArtistTextColor = null;
            imageUrl = null;
            style = null;
            placeholder = null;
            title = null;
            episodeCount = null;
            listDescriptionFontSize = null;
            listTitleFontSize = null;
            trackTitleTextColorInverse = null;
        }
        // Example: bindViewModel with a DARK style gives local flags 0x2 | 0x100.
        // secondaryBackgroundColor is read and primaryBackgroundColor stays null; a null style
        // yields null for both.
        String secondaryBackgroundColor = (0x100L & dirtyFlags) != 0L && style != null ? style.getSecondaryBackgroundColor() : null;
        String primaryBackgroundColor = (0x80L & dirtyFlags) != 0L && style != null ? style.getPrimaryBackgroundColor() : null;
        long styleDirtyFlags = dirtyFlags & 0x6L;
        String backgroundColor;
        if (styleDirtyFlags != 0L) {
            backgroundColor = darkStyle ? secondaryBackgroundColor : primaryBackgroundColor;
        } else {
            backgroundColor = null;
        }
        if (styleDirtyFlags != 0L) {
            // Passes the thumbnail URL and the value read from getUnreadCount; every remaining
            // argument is null.
            ImageBindingAdapter.loadImage(this.imageView, imageUrl, null, placeholder, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.logoView, iconTint);
            ColorBindingAdapter.setBackgroundColor(this.itemLayout, backgroundColor);
            TextBindingAdapter.setText(this.subtitleView, episodeCount);
            ColorBindingAdapter.setTextColor(this.subtitleView, trackTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, listDescriptionFontSize);
            this.subtitleView.setVisibility(episodeCountVisibility);
            TextBindingAdapter.setText(this.titleView, title);
            ColorBindingAdapter.setTextColor(this.titleView, trackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, listTitleFontSize);
        }
        // Lock visibility is applied on every bit, so a locked-state change alone updates just
        // this view.
        if ((dirtyFlags & 0x7L) != 0) {
            this.logoView.setVisibility(lockVisibility);
        }
        // One-time wiring done only on a full rebind: the click listener, an always-true enabled
        // state and a 1.0 aspect ratio for the thumbnail frame.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rightContainer.setOnClickListener(itemClickListener);
            EnabledBindingAdapter.setEnabled(this.rightContainer, Boolean.TRUE, null, null, null);
            this.thumbnailFrame.setAspectRatio(1.0f);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and it is routed through bindViewModel. Any other id
        // returns false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            bindViewModel((com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
