/*
 * Binds one social row to a VeltaRioSocialItemVM and the SocialItemVM it exposes. An icon image,
 * three text views and a clickable frame take their text, colors, font sizes and image URL from
 * those two objects. No LiveData is observed, so a rebind happens only through setItemVm, which
 * sets dirty bit 1, or invalidateAll, which sets bit 2. executeBindings reads every value when
 * either bit is set and attaches the click listener only on a full invalidation. Taps pass through
 * one ClickListener into onItemClick, which forwards to the view model's onItemClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM;
import com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM;

import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import view.corners.VisibilityBindingAdapter;

public class VeltaRioSocialItemBindingImpl extends VeltaRioSocialItemBinding implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.socialContentLayout, 6);
        sViewsWithIds.put(app.generated.R.id.socialTextLayout, 7);
    }
    private final FrameLayout socialFrame;
    private final FrameLayout socialClickFrame;
    // OnClick listeners
    private final View.OnClickListener socialClickListener;
    private long mDirtyFlags = -1L;

    public VeltaRioSocialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight views in all: the two frames at 0 and 1, the icon at 2, text views at 3 to 5, and
        // the two id-only layouts at 6 and 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VeltaRioSocialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (AimTextView) bindings[5]
            , (AimTextView) bindings[3]
            , (AimTextView) bindings[4]
        );
        this.iconImage.setTag(null);
        this.socialFrame = (FrameLayout) bindings[0];
        this.socialFrame.setTag(null);
        this.socialClickFrame = (FrameLayout) bindings[1];
        this.socialClickFrame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        socialClickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 2 overwrites any pending bit 1. The mask 0x3 includes bit 2, so every
                // value is still re-read.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        boolean itemVmJavaLangObjectNull = false;
        VeltaRioSocialItemVM androidViewViewonClickItemVm = mViewModel;
        itemVmJavaLangObjectNull = (androidViewViewonClickItemVm) != (null);
        if (itemVmJavaLangObjectNull) {
            androidViewViewonClickItemVm.onItemClicked();
        }
    }

    @Override
    public void setItemVm(VeltaRioSocialItemVM ItemVm) {
        this.mViewModel = ItemVm;
        synchronized(this) {
            // Bit 1 rebinds the texts, colors, font sizes and icon, but not the listener and
            // visibility step, which needs bit 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioSocialItemVM vm = mViewModel;
        Float vmStyleSocialTitleFontSize = null;
        String vmSocialItemVmImageUrl = null;
        String vmCountText = null;
        String vmSocialItemVmStyleSecondaryBackgroundColor = null;
        Float vmSocialItemVmStyleSocialBodyFontSize = null;
        SocialItemVM vmSocialItemVm = null;
        String vmFromNameLabel = null;
        Styles.Style vmSocialItemVmStyle = null;
        String vmSocialItemVmStyleListDetailTextColor = null;
        int vmSocialItemVmImageUrlNullInt0 = 0;
        String vmBodyText = null;
        String vmSocialItemVmStyleSocialBodyTextColor = null;
        String vmSocialItemVmStyleSocialTitleTextColor = null;

        // Every value depends on vm, so one mask covers them all. With a null vm, every value
        // stays null and the icon ends up hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.countText
                    vmCountText = vm.getCountText();
                }

                if (vm != null) {
                    // read vm.bodyText
                    vmBodyText = vm.getBodyText();
                }

                if (vm != null) {
                    // read vm.socialItemVm
                    vmSocialItemVm = vm.getSocialItemVm();
                }

                if (vm != null) {
                    // read vm.fromNameLabel
                    vmFromNameLabel = vm.getFromNameLabel();
                }

                // Style and image URL come from the nested SocialItemVM, not the row view model. A
                // null SocialItemVM leaves every style value and the URL null.
                if (vmSocialItemVm != null) {
                    // read vm.socialItemVm.style
                    vmSocialItemVmStyle = vmSocialItemVm.getStyle();
                    // read vm.socialItemVm.imageUrl
                    vmSocialItemVmImageUrl = vmSocialItemVm.getImageUrl();
                }

                if (vmSocialItemVmStyle != null) {
                    // read vm.socialItemVm.style.socialBodyFontSize
                    vmSocialItemVmStyleSocialBodyFontSize = vmSocialItemVmStyle.getSocialBodyFontSize();
                    // read vm.socialItemVm.style.socialTitleFontSize
                    vmStyleSocialTitleFontSize = vmSocialItemVmStyle.getSocialTitleFontSize();
                    // read vm.socialItemVm.style.socialBodyTextColor
                    vmSocialItemVmStyleSocialBodyTextColor = vmSocialItemVmStyle.getSocialBodyTextColor();
                    // read vm.socialItemVm.style.listDetailTextColor
                    vmSocialItemVmStyleListDetailTextColor = vmSocialItemVmStyle.getListDetailTextColor();
                    // read vm.socialItemVm.style.secondaryBackgroundColor
                    vmSocialItemVmStyleSecondaryBackgroundColor = vmSocialItemVmStyle.getSecondaryBackgroundColor();
                    // read vm.socialItemVm.style.socialTitleTextColor
                    vmSocialItemVmStyleSocialTitleTextColor = vmSocialItemVmStyle.getSocialTitleTextColor();
                }

                // read vm.socialItemVm.imageUrl == null
                boolean vmSocialItemVmImageUrlNull = (vmSocialItemVmImageUrl) == (null);
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= vmSocialItemVmImageUrlNull ? 8L : 4L;
                }
                // the icon is hidden when there is no image
                if (vmSocialItemVmImageUrlNull) {
                    // For example, a null URL gives 8 and the icon is gone. Any non-null URL
                    // leaves the default 0, so the icon is visible.
                    vmSocialItemVmImageUrlNullInt0 = 8;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set first, and loadImage still runs with the URL even when it is null.
            this.iconImage.setVisibility(vmSocialItemVmImageUrlNullInt0);
            ImageExtensionsKt.loadImage(this.iconImage, vmSocialItemVmImageUrl, null, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.socialClickFrame, vmSocialItemVmStyleSecondaryBackgroundColor);
            // The time view shares socialTitleFontSize with the subtitle view but takes
            // listDetailTextColor. The title view alone uses the body font size and color.
            FontSizeBindingAdapter.setFontSize(this.subtitleView, vmStyleSocialTitleFontSize);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, vmSocialItemVmStyleSocialTitleTextColor);
            TextBindingAdapter.setText(this.subtitleView, vmFromNameLabel);
            ViewExtensionsKt.setTextColorHex(this.timeView, vmSocialItemVmStyleListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.timeView, vmStyleSocialTitleFontSize);
            TextBindingAdapter.setText(this.timeView, vmCountText);
            FontSizeBindingAdapter.setFontSize(this.titleView, vmSocialItemVmStyleSocialBodyFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleView, vmSocialItemVmStyleSocialBodyTextColor);
            TextBindingAdapter.setText(this.titleView, vmBodyText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached once. The listener reads mViewModel at tap time, so later setItemVm calls
            // need no re-attachment.
            this.socialClickFrame.setOnClickListener(socialClickListener);
            VisibilityBindingAdapter.applyVisibility(this.socialClickFrame, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id, through setItemVm. Other ids return false.
        if (BR.viewModel == variableId) {
            setItemVm((VeltaRioSocialItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
