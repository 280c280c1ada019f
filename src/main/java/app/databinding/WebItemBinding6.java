/*
 * Binds a web link row: the link's thumbnail image, a view tinted with the primary colour whose
 * visibility follows a locked LiveData, the link title styled from the view model's style, and a
 * clickable frame that calls onLinkClick. Setters and the LiveData callback set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then runs only
 * the blocks their masks select. Bit 0x1 is a locked change, 0x2 is a new model and 0x4 is a full
 * refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.startup.Startup;

public class WebItemBinding6 extends WebItemBinding5 implements app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener callback0;
    /**
     * The -1 start is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WebItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped. Slot 0 is the root frame, which is stored as mboundView1, and slot
        // 1 is the frame that gets the click listener.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for lockedState. The view arguments must match the
        // parent constructor's order.
        super(bindingComponent, root, 1
                // views
                , (android.widget.ImageView) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]
        );
        this.imageView.setTag(null);
        this.aimImage.setTag(null);
        this.layout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        callback0 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x4 alone passes every mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the lockedState registered at the last bind.
                return onChangeLockedState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLockedState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LockedState, int fieldId) {
        // A value change on lockedState marks bit 0x1. That reruns the visibility branch and
        // leaves the styling branch alone.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int position, View clickedView) {
        // localize variables for thread safety
        // viewModel
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onLinkClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM ViewModel) {
        // The field is updated before bit 0x2, so the next pass sees the new model. Bit 0x2 does
        // not reattach the click listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.generated.BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change during the pass sets new bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackArtistTextColor = null;
        java.lang.Boolean lockedStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> lockedState = null;
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM viewModel = this.viewModel;
        boolean lockedStateGetValueBoolean = false;
        app.theme.ColorCode viewModelPrimaryColor = null;
        java.lang.Float viewModelStyleTrackArtistFontSize2 = null;
        java.lang.String viewModelPrimaryColorColorCode = null;
        java.lang.String viewModelLinkTitle = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;
        java.lang.String viewModelStyleSecondaryBackgroundColor = null;
        java.lang.String viewModelLinkThumbnailImageUrl = null;
        int androidVisibilityToBoolean = 0;
        Startup.Station.Link viewModelLink = null;

        // Runs for a locked change, a new model or a full refresh. lockedStateGetValue starts
        // false, but a LiveData holding null replaces it with null, and unboxing gives false
        // either way.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.lockedState
                lockedState = viewModel.getLockedState();
            }
            // Observation moves to the current model's lockedState, and a null clears slot 0.
            updateLiveDataRegistration(0, lockedState);


            if (lockedState != null) {
                // read viewModel.lockedState.getValue()
                lockedStateGetValue = lockedState.getValue();
            }


            // read safe unbox viewModel.lockedState.getValue()
            lockedStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(lockedStateGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (lockedStateGetValueBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read lockedStateGetValueBoolean ? View.VISIBLE : View.GONE
            androidVisibilityToBoolean =
                    (lockedStateGetValueBoolean) ? (0) : (8);
        }
        // These reads happen only for a new model or a full refresh. Any null link leaves its
        // values null, and those nulls are still passed on below.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.style
                viewModelStyle = viewModel.getStyle();
                // read viewModel.link
                viewModelLink = viewModel.getLink();
                // read viewModel.primaryColor
                viewModelPrimaryColor = viewModel.getPrimaryColor();
            }


            if (viewModelStyle != null) {
                // read viewModel.style.trackArtistTextColor
                trackArtistTextColor = viewModelStyle.getTrackArtistTextColor();
                // read viewModel.style.secondaryBackgroundColor
                viewModelStyleSecondaryBackgroundColor = viewModelStyle.getSecondaryBackgroundColor();
                // read viewModel.style.trackArtistFontSize
                viewModelStyleTrackArtistFontSize2 = viewModelStyle.getTrackArtistFontSize();
            }
            if (viewModelLink != null) {
                // read viewModel.link.thumbnailImageUrl
                viewModelLinkThumbnailImageUrl = viewModelLink.getThumbnailImageUrl();
                // read viewModel.link.title
                viewModelLinkTitle = viewModelLink.getTitle();
            }
            if (viewModelPrimaryColor != null) {
                // read viewModel.primaryColor.colorCode
                viewModelPrimaryColorColorCode = viewModelPrimaryColor.getColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the thumbnail URL is passed; the remaining loader arguments are null.
            app.binding.images.ImageExtensionsKt.loadImage(this.aimImage, viewModelLinkThumbnailImageUrl, null, null, null, null, null, null, null, null, null);
            aim.ui.ext.ImageViewExtKt.setImageTintHex(this.imageView, viewModelPrimaryColorColorCode);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.layout, viewModelStyleSecondaryBackgroundColor);
            app.binding.TextBindingAdapter.setText(this.textView, viewModelLinkTitle);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.textView, trackArtistTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.textView, viewModelStyleTrackArtistFontSize2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied on any 0x7 pass, so a locked-only change touches nothing but this
            // visibility.
            this.imageView.setVisibility(androidVisibilityToBoolean);
        }
        // Only full refreshes attach the click listener and bind mboundView2's visibility with
        // true.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(callback0);
            view.corners.VisibilityBindingAdapter.bindVisibility(this.mboundView2, true, null, null, null);
        }
    }


}
