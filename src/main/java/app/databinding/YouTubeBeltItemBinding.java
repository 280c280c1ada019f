/*
 * Binds a YouTube belt item layout to a VeltaRioYouTubeItemVM. The nested YouTube item view model
 * supplies the video entry's title and thumbnail, the feed thumbnail, the primary colour, style
 * values for the title text and the row background, and a LiveData that decides whether the tinted
 * lock thumbnail shows. A tap on the clickable frame calls the view model's handleClick. The dirty
 * mask uses 0x1 for the locked LiveData, 0x2 for a new view model and 0x4 for full invalidation.
 * Bits 0x8/0x10 and 0x20/0x40 record which branch the style type and the lock state took during a
 * pass.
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

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

import app.generated.BR;
import app.R;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ColorBindingAdapter;
import youtube3.VideoEntry;

public class YouTubeBeltItemBinding extends VeltaRioYouTubeItemBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * These views are located by resource id instead of by binding tag: frameLayout goes to slot 6
     * and relativeLayout to slot 7 of the bindings array.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frameLayout,6);
        viewsWithIds.put(R.id.relativeLayout,7);
        }

    private final FrameLayout frameLeft;
    private final FrameLayout frameClickable;
    private final View.OnClickListener clickListener;
    /**
     * Stays -1 until the constructor's invalidateAll; every access holds this object's lock.
     */
    private long dirtyFlags = -1L;

    public YouTubeBeltItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 left frame, 1 clickable frame, 2 image view, 3 thumbnail, 4 linear
        // layout, 5 title, 6 relative layout, 7 frame layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in every mask tested in executeBindings, so it forces a
                // complete pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the locked LiveData; here it is cast as LiveData rather than
                // MutableLiveData.
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) _localFieldObj, fieldId);
            default: 
                break;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> localFieldObj, int fieldId) {
        switch (fieldId) {
            // A LiveData change is reported as BR._all; bit 0x1 reruns only the lock-dependent
            // steps.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // One read of mViewModel so the check and the call hit the same object; with no view model
        // the tap is dropped.
        VeltaRioYouTubeItemVM viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.handleClick();
        }
    }

    @Override
    public void setViewModel(VeltaRioYouTubeItemVM ViewModel) {
        // Assigned before the bit is set, so the pass requested below sees the new object.
        mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set during the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VeltaRioYouTubeItemVM viewModel = mViewModel;
        boolean locked = false;
        ColorCode primaryColor = null;
        String primaryColorColorCode = null;
        Styles.Style style = null;
        String styleRssTitleTextColor = null;
        Styles.StyleType styleType = null;
        String secondaryBackgroundColor = null;
        Startup.Station.Feed feed = null;
        String feedFeedImageUrl = null;
        Float rssTitleFontSize = null;
        VideoEntry item = null;
        String itemFeedImageUrl = null;
        String title = null;
        boolean vmStyleIsDarkType = false;
        YouTubeItemVM viewModelYouTubeItemVM = null;
        androidx.lifecycle.LiveData viewModelYouTubeItemVmLockedLiveData = null;
        int lockedViewVISIBLEViewGONE = 0;

        // The nested view model is fetched on any trigger because both the style block and the
        // lock block need it.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.youTubeItemVM
                    viewModelYouTubeItemVM = viewModel.getYouTubeItemVM();
                }
            // Skipped when only the lock changed, so the title, images and colours keep their
            // previous values.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelYouTubeItemVM != null) {
                    // read viewModel.youTubeItemVM.style
                    style = viewModelYouTubeItemVM.getStyle();
                    // read viewModel.youTubeItemVM.item
                    item = viewModelYouTubeItemVM.getItem();
                    // read viewModel.youTubeItemVM.primaryColor
                    primaryColor = viewModelYouTubeItemVM.getPrimaryColor();
                    // read viewModel.youTubeItemVM.feed
                    feed = viewModelYouTubeItemVM.getFeed();
                }
                if (style != null) {
                    // read viewModel.youTubeItemVM.style.rssTitleFontSize
                    rssTitleFontSize = style.getRssTitleFontSize();
                    // read viewModel.youTubeItemVM.style.type
                    styleType = style.getType();
                    // read viewModel.youTubeItemVM.style.rssTitleTextColor
                    styleRssTitleTextColor = style.getRssTitleTextColor();
                }
                if (item != null) {
                    // read viewModel.youTubeItemVM.item.title
                    title = item.getTitle();
                    // read viewModel.youTubeItemVM.item.thumbnailUrl
                    itemFeedImageUrl = item.getThumbnailUrl();
                }
                if (primaryColor != null) {
                    primaryColorColorCode = primaryColor.getColor();
                }
                if (feed != null) {
                    feedFeedImageUrl = feed.getThumbnailImageUrl();
                }
                // A null style leaves styleType null, which counts as not dark and sets 0x8.
                vmStyleIsDarkType = styleType == Styles.StyleType.DARK;
                if ((dirtyFlags & 0x6L) != 0) {
                    if(vmStyleIsDarkType) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

                if (viewModelYouTubeItemVM != null) {
                    // read viewModel.youTubeItemVM.lockedLiveData
                    viewModelYouTubeItemVmLockedLiveData = viewModelYouTubeItemVM.getLockedLiveData();
                }

                // Observes the current LiveData in slot 0; passing null unregisters any previous
                // observer.
                updateLiveDataRegistration(0, viewModelYouTubeItemVmLockedLiveData);

                // A null LiveData or a null value becomes false, which hides the lock thumbnail.
                locked = ViewDataBinding.safeUnbox(viewModelYouTubeItemVmLockedLiveData != null ? (Boolean) viewModelYouTubeItemVmLockedLiveData.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(locked) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // shown only while the item is locked
            lockedViewVISIBLEViewGONE = locked ? View.VISIBLE : View.GONE;
        }

        // Both style-type bits lead to the same read, so the row background takes the style's
        // secondary background colour whether or not the style is DARK.
        if (((dirtyFlags & 0x18L) != 0) && (style != null)) {
            // read viewModel.youTubeItemVM.style.secondaryBackgroundColor
            secondaryBackgroundColor = style.getSecondaryBackgroundColor();
        }
        // Outside a view-model or full pass the colour is not applied at all, so it is reset to
        // null here.
        if ((dirtyFlags & 0x6L) == 0) {
            secondaryBackgroundColor = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The video entry's thumbnail URL and the feed thumbnail URL both go to the image
            // adapter; the rest of its arguments are null.
            ImageExtensionsKt.loadImage(this.imageView, itemFeedImageUrl, feedFeedImageUrl, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.thumbnail, primaryColorColorCode);
            ColorBindingAdapter.setBackgroundColor(this.linearLayout, secondaryBackgroundColor);
            TextBindingAdapter.setText(this.titleText, title);
            ColorBindingAdapter.setTextColor(this.titleText, styleRssTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, rssTitleFontSize);
        }
        // Visibility follows the lock on every trigger, including a lone 0x1 change.
        if ((dirtyFlags & 0x7L) != 0) {
                this.thumbnail.setVisibility(lockedViewVISIBLEViewGONE);
        }
        // The click listener and the enabled state do not depend on the view model, so they are
        // set only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.frameClickable.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(this.frameClickable, Boolean.TRUE, null, null, null);
        }
    }

    private YouTubeBeltItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field. Slots 6 and 7 are the id-mapped views, so their
        // tags are not cleared below.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[3]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (AimTextView) bindings[5]
            );
        // Clears the binding tags of the views that were located by tag.
        this.imageView.setTag(null);
        this.thumbnail.setTag(null);
        this.linearLayout.setTag(null);
        this.frameLeft = (FrameLayout) bindings[0];
        this.frameLeft.setTag(null);
        this.frameClickable = (FrameLayout) bindings[1];
        this.frameClickable.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onItemClick ignores the id 1 and the view passed to it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for anything other than the viewModel variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioYouTubeItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
