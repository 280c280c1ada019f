/*
 * Binds one video row. It loads the video image into imageView, with the feed's thumbnail URL as
 * the next argument, and sets the title text, colour and size from the item's style. thumbnailView
 * is shown only while a Boolean LiveData from the item holds true, and item frame taps are
 * forwarded to the view model. mDirtyFlags bits (0x1 that LiveData, 0x2 a new view model, 0x4
 * everything) are consumed under the lock by executeBindings, which refreshes only the views they
 * cover. The click listener and enabled state are set only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

import app.binding.text.ColorBindingAdapter;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import youtube3.VideoEntry;

public class VeltaRioYouTubeItemBindingImpl extends VeltaRioYouTubeItemBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; default_item is the one view looked up by id and lands at index 5,
        // passed to the base class as the RelativeLayout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.default_item, 5);
    }
    // views
    private final FrameLayout containerFrame;
    /**
     * The frame that receives clickCallback and the enabled state on a full rebind.
     */
    private final FrameLayout itemFrame;
    private final View.OnClickListener clickCallback;

    // dirty flags: 0x1 visible, 0x2 view model, 0x4 everything
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public VeltaRioYouTubeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots, indexes 0 to 4 from the bound views and 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
                , sIncludes, sViewsWithIds));
    }
    private VeltaRioYouTubeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by the LiveData registered as id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (AimTextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.thumbnailView.setTag(null);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.itemFrame = (FrameLayout) bindings[1];
        this.itemFrame.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickListener(this, 1);
        // Runs after clickCallback is assigned, so the first rebind can attach it to itemFrame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone satisfies the 0x4, 0x6 and 0x7 checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item's LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
        // Sets only bit 0x1, so the next pass refreshes thumbnailView visibility alone; other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(VeltaRioYouTubeItemVM viewModel) {
        // Bit 0x2 makes the next pass re-read every item value, since the 0x6 and 0x7 masks
        // include it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set during this pass start the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioYouTubeItemVM viewModel = this.mViewModel;
        long changedFlags = dirtyFlags & 0x7L;
        // Stays VISIBLE unless the LiveData value read below is false.
        int vmVisibleGetValueViewVisibleViewGONE = View.VISIBLE;
        String vmYouTubeItemStyleRssTitleTextColorInverse;
        String vmYouTubeItemFeedThumbnailImageUrl;
        String vmYouTubeItemLiveIndicatorColorCode;
        Float vmYouTubeItemStyleRssTitleFontSize;
        String vmYouTubeItemVideoImageUrl;
        String vmYouTubeItemVideoTitle;

        if (changedFlags != 0) {
            // read vm.youTubeItem
            YouTubeItemVM vmYouTubeItem = viewModel != null ? viewModel.getYouTubeItemVM() : null;
            // Example: a LiveData-only pass has dirtyFlags 0x1, so this is 0 and the style, video,
            // colour and feed reads are skipped along with the block that applies them.
            if ((dirtyFlags & 0x6L) != 0) {
                Styles.Style vmYouTubeItemStyle;
                VideoEntry vmYouTubeItemVideo;
                ColorCode vmYouTubeItemLiveIndicator;
                Startup.Station.Feed vmYouTubeItemFeed;
                // A null item leaves the style, video, colour and feed null, so every derived
                // string and size is null.
                if (vmYouTubeItem != null) {
                    vmYouTubeItemStyle = vmYouTubeItem.getStyle();
                    vmYouTubeItemVideo = vmYouTubeItem.getItem();
                    vmYouTubeItemLiveIndicator = vmYouTubeItem.getPrimaryColor();
                    vmYouTubeItemFeed = vmYouTubeItem.getFeed();
                } else {
                    vmYouTubeItemStyle = null;
                    vmYouTubeItemVideo = null;
                    vmYouTubeItemLiveIndicator = null;
                    vmYouTubeItemFeed = null;
                }
                // A null style gives a null title colour and font size.
                if (vmYouTubeItemStyle != null) {
                    vmYouTubeItemStyleRssTitleFontSize = vmYouTubeItemStyle.getRssTitleFontSize();
                    vmYouTubeItemStyleRssTitleTextColorInverse = vmYouTubeItemStyle.getRssTitleTextColorInverse();
                } else {
                    vmYouTubeItemStyleRssTitleTextColorInverse = null;
                    vmYouTubeItemStyleRssTitleFontSize = null;
                }
                // A null video gives a null title and image URL.
                if (vmYouTubeItemVideo != null) {
                    vmYouTubeItemVideoTitle = vmYouTubeItemVideo.getTitle();
                    vmYouTubeItemVideoImageUrl = vmYouTubeItemVideo.getImageUrl();
                } else {
                    vmYouTubeItemVideoImageUrl = null;
                    vmYouTubeItemVideoTitle = null;
                }
                vmYouTubeItemLiveIndicatorColorCode = vmYouTubeItemLiveIndicator != null ? vmYouTubeItemLiveIndicator.getColor() : null;
                vmYouTubeItemFeedThumbnailImageUrl = vmYouTubeItemFeed != null ? vmYouTubeItemFeed.getThumbnailImageUrl() : null;
            } else {
                vmYouTubeItemStyleRssTitleTextColorInverse = null;
                vmYouTubeItemVideoImageUrl = null;
                vmYouTubeItemLiveIndicatorColorCode = null;
                vmYouTubeItemFeedThumbnailImageUrl = null;
                vmYouTubeItemStyleRssTitleFontSize = null;
                vmYouTubeItemVideoTitle = null;
            }
            // read vm.youTubeItem.visible
            LiveData<Boolean> vmYouTubeItemVisible = vmYouTubeItem != null ? vmYouTubeItem.getLockedLiveData() : null;
            // Registering under id 0 on each pass moves observation to the current item's
            // LiveData; null drops the old registration.
            updateLiveDataRegistration(0, vmYouTubeItemVisible);
            // read BooleanUnbox(vm.youTubeItem.visible.getValue())
            boolean vmYouTubeItemVisibleValue = safeUnbox(vmYouTubeItemVisible != null ? vmYouTubeItemVisible.getValue() : null);
            if (changedFlags != 0) {
                if (vmYouTubeItemVisibleValue) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!vmYouTubeItemVisibleValue) {
                vmVisibleGetValueViewVisibleViewGONE = View.GONE;
            }
        } else {
            // These defaults only stand when no bit in 0x7 is set, and then no view is updated.
            vmYouTubeItemLiveIndicatorColorCode = null;
            vmYouTubeItemStyleRssTitleFontSize = null;
            vmYouTubeItemStyleRssTitleTextColorInverse = null;
            vmYouTubeItemVideoTitle = null;
            vmYouTubeItemVideoImageUrl = null;
            vmYouTubeItemFeedThumbnailImageUrl = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the video image URL and the feed thumbnail URL as the second and third
            // arguments, with every other option null.
            ImageBindingAdapter.loadImage(this.imageView, vmYouTubeItemVideoImageUrl, vmYouTubeItemFeedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            // thumbnailView receives the colour string taken from getPrimaryColor.
            ImageViewExtKt.setImageUrl(this.thumbnailView, vmYouTubeItemLiveIndicatorColorCode);
            TextBindingAdapter.setText(this.titleView, vmYouTubeItemVideoTitle);
            // The title uses the style's inverse title colour and its title font size.
            ColorBindingAdapter.setTextColorHex(this.titleView, vmYouTubeItemStyleRssTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(this.titleView, vmYouTubeItemStyleRssTitleFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied on any change, including a LiveData-only pass with just bit 0x1.
            this.thumbnailView.setVisibility(vmVisibleGetValueViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener and enabled state are set only on a full rebind, with TRUE and null options
            // passed to EnabledBindingAdapter.
            this.itemFrame.setOnClickListener(clickCallback);
            EnabledBindingAdapter.setEnabled(this.itemFrame, Boolean.TRUE, null, null, null);
        }
    }

    /**
     * Both arguments are ignored; each click calls handleClick on the view model bound at that
     * moment, or does nothing when none is bound.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        VeltaRioYouTubeItemVM viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, returning true; other ids return false, and a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            bindViewModel((VeltaRioYouTubeItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
