/*
 * Binds one YouTube list row to a YouTubeListItemVM. Five views are mapped from the inflated
 * layout, and executeBindings copies the item's title, image URL, style font and colors, and
 * locked state onto them. Setters, invalidateAll and changes to the observed locked LiveData
 * record pending work as bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates only the views whose bits are set. Row clicks come back
 * through onItemClick, which forwards them to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.ui.listeners.ClickListener;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import youtube3.VideoEntry;

/**
 * Implementing ClickHandler lets this binding receive the clicks of its own clickListener in
 * onItemClick.
 */
public class YouTubeListItemBinding5 extends YouTubeListItemBinding4 implements ClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no id-only views to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout itemLayout;
    @NonNull
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 locked LiveData changed, 0x2 view model set, 0x4 full rebind, 0x8 and 0x10
     * locked false or true, 0x20 and 0x40 item image URL present or absent. The field starts at
     * -1, with all bits set, until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1;

    public YouTubeListItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, and the casts below depend on its order: 0
        // aspect-ratio layout, 1 item layout, 2 image, 3 thumbnail, 4 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private YouTubeListItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local observable field, slot 0, which executeBindings uses for the locked
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[3]
            , (AimTextView) bindings[4]
        );
        this.imageView.setTag(null);
        this.thumbnail.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[0];
        this.aspectRatioLayout.setTag(null);
        this.itemLayout = (FrameLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding. After that, the click listener is built with id 1 and
        // invalidateAll queues the first full bind.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including the -1 or 4 present before the first
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value. 4 alone passes the 0x6 and 0x7 masks, so the next
            // executeBindings redoes every binding, including the 0x4-only settings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(YouTubeListItemVM viewModel) {
        // Sets bit 0x2, so the next pass re-reads item data and the locked LiveData but skips the
        // 0x4-only settings.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the locked LiveData registered in executeBindings. Returning true asks
        // the library to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> liveData, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        YouTubeListItemVM viewModel = mViewModel;


        // mViewModel is read once into a local, so the check and the call use the same reference.
        // The click position and view are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set while the bind runs are kept for
        // the next pass rather than wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YouTubeListItemVM viewModel = mViewModel;
        boolean viewModelItemImageUrlNull = false;
        int lockedVisibility = 0;
        VideoEntry viewModelItem = null;
        java.lang.String rssTitleTextColorInverse = null;
        java.lang.String viewModelItemImageUrl = null;
        java.lang.String primaryColorCode = null;
        java.lang.Float rssTitleFontSize = null;
        java.lang.String viewModelItemTitle = null;
        java.lang.String feedThumbnailImageUrl = null;


        // 0x7 matches any change. A locked-only change (flags 1) skips the 0x6 block, so the text
        // and image values stay null and are not applied below.
        if ((dirtyFlags & 0x7L) != 0) {

                YouTubeItemVM itemVm = (viewModel != null) ? viewModel.getItemVM() : null;

                if ((dirtyFlags & 0x6L) != 0) {

                        Styles.Style style = (itemVm != null) ? itemVm.getStyle() : null;
                        viewModelItem = (itemVm != null) ? itemVm.getItem() : null;
                        ColorCode primaryColor = (itemVm != null) ? itemVm.getPrimaryColor() : null;
                        Startup.Station.Feed feed = (itemVm != null) ? itemVm.getFeed() : null;


                        if (style != null) {
                            rssTitleFontSize = style.getRssTitleFontSize();
                            rssTitleTextColorInverse = style.getRssTitleTextColorInverse();
                        }


                        if (viewModelItem != null) {
                            viewModelItemTitle = viewModelItem.getTitle();
                            viewModelItemImageUrl = viewModelItem.getImageUrl();
                        }


                        primaryColorCode = (primaryColor != null) ? primaryColor.getColor() : null;
                        feedThumbnailImageUrl = (feed != null) ? feed.getThumbnailImageUrl() : null;


                        // Example: an item whose getImageUrl is null sets 0x40, which selects its
                        // thumbnail URL below. Otherwise 0x20 is set and the item's own URL is
                        // used.
                        viewModelItemImageUrlNull = (viewModelItemImageUrl) == (null);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelItemImageUrlNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }


                androidx.lifecycle.LiveData viewModelLocked = (itemVm != null) ? itemVm.getLockedLiveData() : null;
            // Registration is redone on every pass, so slot 0 follows the LiveData of the current
            // itemVm.
            updateLiveDataRegistration(0, viewModelLocked);


            // A null LiveData or null value unboxes to false, so the thumbnail is then hidden with
            // GONE.
            boolean viewModelLockedValue = safeUnbox((viewModelLocked != null) ? (java.lang.Boolean) viewModelLocked.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelLockedValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

            lockedVisibility = ((viewModelLockedValue) ? (View.VISIBLE) : (View.GONE));
        }

        // without an image URL of its own the item falls back to its default image
        java.lang.String viewModelItemDefaultImageUrl = ((dirtyFlags & 0x40L) != 0 && viewModelItem != null) ? viewModelItem.getThumbnailUrl() : null;
        // Null when 0x6 is clear, but in that case loadImage is not called.
        java.lang.String imageUrl = ((dirtyFlags & 0x6L) != 0) ? (viewModelItemImageUrlNull ? viewModelItemDefaultImageUrl : viewModelItemImageUrl) : null;

        if ((dirtyFlags & 0x6L) != 0) {

            // Loads the chosen URL into imageView together with the feed's thumbnail URL. The
            // other arguments are passed as null.
            ImageBindingAdapter.loadImage(this.imageView, imageUrl, feedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            // Tints the thumbnail with the primary color. The title takes its font size and
            // inverse text color from the style, and each may be null if the style is missing.
            ImageViewExtKt.setTint(this.thumbnail, primaryColorCode);
            FontSizeBindingAdapter.setFontSize(this.titleText, rssTitleFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleText, rssTitleTextColorInverse);
            TextBindingAdapter.setText(this.titleText, viewModelItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass, so a locked-only change still shows or hides the thumbnail.
            this.thumbnail.setVisibility(lockedVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Fixed settings applied only on a full rebind: a 1.6 aspect ratio, the click
            // listener, and an enabled item layout.
            this.aspectRatioLayout.setAspectRatio(1.6f);
            this.itemLayout.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(this.itemLayout, true, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel, so the caller knows the variable does
        // not belong to this layout. A value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((YouTubeListItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
