/*
 * Binds a YouTube list item's view model to its views: an image for the video entry, a tinted
 * logo, a title styled from the item's style, and a clickable overlay. Setting the view model or
 * invalidating marks bits in a dirty mask and requests a rebind. executeBindings then snapshots
 * the mask and refreshes only the views those bits cover. The item view model's locked LiveData is
 * observed as local field 0, so its changes come through onFieldChange and update only the logo's
 * visibility. Clicks on the overlay reach onItemClick through a ClickListener and are passed on to
 * the bound view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import youtube3.VideoEntry;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

/**
 * Implements ClickHandler for the single ClickListener created in the constructor.
 */
public class VeltaRioYouTubeItemBinding extends VeltaRioYouTubeItemBinding4 implements app.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content FrameLayout at index 6 is found by its id rather than by a binding tag.
        sViewsWithIds.put(app.generated.R.id.youTubeItemContent, 6);
    }

    // views
    private final FrameLayout mContainer;
    /**
     * Click overlay; it receives the listener and enabled state on full rebinds only.
     */
    private final FrameLayout mClickTarget;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    // 0x1: locked state, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public VeltaRioYouTubeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: container, click target, image, logo, text container, title, and the
        // id-mapped content layout at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VeltaRioYouTubeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
        );
        this.image.setTag(null);
        this.logo.setTag(null);
        this.textContainer.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mClickTarget = (android.widget.FrameLayout) bindings[1];
        this.mClickTarget.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Starts with a full pass (mask 0x4), which sets every view plus the click listener.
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
            // Assignment rather than OR, because 0x4 already implies every narrower update.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the locked LiveData, is ever registered.
        switch (localFieldId) {
            case 0:
                return onChangeVmLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmLoading(androidx.lifecycle.LiveData<Boolean> VmLoading, int fieldId) {
        // Only whole-value notifications set bit 0x1; true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VeltaRioYouTubeItemVM viewModel = this.viewModel;

        // With no view model bound, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleClick();
        }
    }

    @Override
    public void setViewModel(VeltaRioYouTubeItemVM ViewModel) {
        // Bit 0x2 makes the next pass re-read the style, the entry, the colour and the feed.
        this.viewModel = ViewModel;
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
            // Snapshot and clear under the lock, so changes during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        VeltaRioYouTubeItemVM v = viewModel;
        // logo.visibility
        int logoVisibility = 0;
        // style.secondaryBackgroundColor
        java.lang.String styleSecondaryBackgroundColor = null;
        // feed.thumbnailImageUrl
        java.lang.String feedThumbnailImageUrl = null;
        // getYouTubeItemVM.primaryColor.code
        java.lang.String primaryColor = null;
        java.lang.Float rssTitleFontSize = null;
        // v.item.title
        java.lang.String itemTitle = null;
        // item.imageUrl
        java.lang.String imageUrl = null;
        java.lang.String rssTitleTextColor = null;

        // Entered for any rebind reason; the content reads inside are further limited to 0x6.
        if ((dirtyFlags & 0x7L) != 0) {
            // v.getYouTubeItemVM
            YouTubeItemVM youTubeItemVm = (v != null) ? v.getYouTubeItemVM() : null;

            // Read only when the view model changed or a full rebind was requested; a locked-only
            // pass (0x1) skips them and leaves the image, tint, colours and title untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                Styles.Style style = null;
                VideoEntry item = null;
                ColorCode primaryColorCode = null;
                Startup.Station.Feed feed = null;
                if (youTubeItemVm != null) {
                    // read getYouTubeItemVM.style
                    style = youTubeItemVm.getStyle();
                    // read getYouTubeItemVM.item
                    item = youTubeItemVm.getItem();
                    // read getYouTubeItemVM.primaryColor
                    primaryColorCode = youTubeItemVm.getPrimaryColor();
                    // read getYouTubeItemVM.feed
                    feed = youTubeItemVm.getFeed();
                }
                if (style != null) {
                    rssTitleFontSize = style.getRssTitleFontSize();
                    rssTitleTextColor = style.getRssTitleTextColor();
                    // The background always uses the secondary colour; the style type is never
                    // consulted.
                    styleSecondaryBackgroundColor = style.getSecondaryBackgroundColor();
                }
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // The entry's image URL goes straight to the image loader, with no thumbnail
                    // substitution when it is null.
                    imageUrl = item.getImageUrl();
                }
                primaryColor = primaryColorCode != null ? primaryColorCode.getColor() : null;
                feedThumbnailImageUrl = feed != null ? feed.getThumbnailImageUrl() : null;
            }

            // read getYouTubeItemVM.lockedLiveData
            LiveData lockedLiveData = youTubeItemVm != null ? youTubeItemVm.getLockedLiveData() : null;
            // Registered after the content reads but still on every pass, so the observer follows
            // the current view model; null clears it.
            updateLiveDataRegistration(0, lockedLiveData);
            // safeUnbox turns a missing LiveData or a null value into false.
            boolean vmLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(
                    lockedLiveData != null ? (Boolean) lockedLiveData.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmLoadingValueUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // True keeps logoVisibility at 0 (View.VISIBLE); false or a missing value hides the
            // logo with GONE.
            if (!vmLoadingValueUnboxed) {
                logoVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The feed thumbnail URL is passed alongside the image URL; every further optional
            // parameter is null.
            ImageBindingAdapter.loadImage(this.image, imageUrl, feedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setTint(this.logo, primaryColor);
            ColorBindingAdapter.setBackgroundColor(this.textContainer, styleSecondaryBackgroundColor);
            TextBindingAdapter.setText(this.titleText, itemTitle);
            ColorBindingAdapter.setTextColor(this.titleText, rssTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, rssTitleFontSize);
        }
        // Runs for every rebind reason, so a locked-only change still updates the logo.
        if ((dirtyFlags & 0x7L) != 0) {
            this.logo.setVisibility(logoVisibility);
        }
        // The listener and enabled state use no data, so they are applied on full rebinds only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mClickTarget.setOnClickListener(mCallback);
            EnabledBindingAdapter.setEnabled(this.mClickTarget, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; for any other id the flag turns false, telling the caller
        // the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioYouTubeItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
