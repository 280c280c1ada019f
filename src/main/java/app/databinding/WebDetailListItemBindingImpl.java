/*
 * Binds a web detail list item to a WebDetailListItemViewVM. Through the item's detail view model,
 * it loads the icon image, sets the title's text, color and size, and picks the content background
 * from the style's type. Setting the view model or calling invalidateAll ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, derives two
 * local bits for the dark or light branch, then updates views by mask. Clicks on the inner frame
 * call onLinkClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners.ClickListener;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM;

public class WebDetailListItemBindingImpl extends WebDetailListItemBinding3 implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The anchor view has no binding expression but still has to be captured, so its id is
        // mapped to slot 6 of the seven-slot bindings array.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(app.generated.R.id.nested_content_anchor, 6);
    }

    /**
     * Created with source id 1 and installed on mboundView1 during full rebinds. Its clicks are
     * routed back to onItemClick.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * The frames at slots 0, 1 and 2 are not exposed by the base class, so they are kept here.
     * mboundView1 gets the click listener and mboundView2 the fixed aspect ratio.
     */
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final AIMAspectRatioFrameLayout mboundView2;
    // 1: view model, 2: rebind all, 4: light style, 8: dark style
    private long mDirtyFlags = -1L;

    /**
     * Seven slots, 0 to 6, cover the tagged views plus the id-mapped anchor at slot 6.
     */
    public WebDetailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Passes 0 as the observed-field count, so no LiveData or observable field ever reports a
     * change. The view tags are cleared after mapping, and the closing invalidateAll queues the
     * first full pass.
     */
    private WebDetailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[6],
                (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]);
        this.iconView.setTag(null);
        this.contentContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * With no observed fields, every call returns false, so nothing here ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    /**
     * Any nonzero bit means a pass is still owed; right after invalidateAll the value is 2.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            if (j != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flags to exactly 2. The masks 3 and 2 both include that bit, so the next pass
     * redoes every view update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String vmItemVmStyleTrackArtistTextColor;
        Styles.StyleType vmItemVmStyleType;
        boolean vmStyleLIGHTviewStyleTypeDARK;
        Float vmItemVmStyleListTitleFontSize;
        String vmItemVmImagePlaceholderBackgroundHex = null;
        Integer vmItemVmAspectRatioDrawableResource = null;
        String vmItemVmIconUrl = null;
        String vmItemVmStyleTrackArtistTextColor2 = null;
        Float vmItemVmStyleListTitleFontSize2 = null;
        // The snapshot and clear happen under the lock the setter uses. A view model set mid-pass
        // therefore sets bit 1 again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WebDetailListItemViewVM vm = this.viewModel;
        Styles.Style vmItemVmStyle = null;
        boolean vmStyleLIGHTviewStyleTypeDARK2 = false;
        String vmItemVmTitle = null;
        String vmItemVmStyleSecondaryBackgroundColor3 = null;
        String vmItemVmStylePrimaryBackgroundColor = null;
        // 3 = 1 | 2, so a new view model or a full rebind rereads the detail view model. If either
        // the view model or its detail model is null, the image arguments, title and style all
        // stay null.
        if ((3 & dirtyFlags) != 0) {
            WebDetailItemViewVM vmItemVm = null;
            if (vm != null) {
                vmItemVm = vm.getDetailVM();
            }
            if (vmItemVm != null) {
                vmItemVmAspectRatioDrawableResource = vmItemVm.getFeatureColor();
                vmItemVmStyle = vmItemVm.getStyle();
                vmItemVmTitle = vmItemVm.getTitle();
                vmItemVmIconUrl = vmItemVm.getThumbnailUrl();
            }
            if (vmItemVmStyle != null) {
                vmItemVmStyleTrackArtistTextColor = vmItemVmStyle.getTrackArtistTextColor();
                vmItemVmStyleType = vmItemVmStyle.getType();
                vmItemVmStyleListTitleFontSize = vmItemVmStyle.getListTitleFontSize();
            } else {
                vmItemVmStyleTrackArtistTextColor = null;
                vmItemVmStyleType = null;
                vmItemVmStyleListTitleFontSize = null;
            }
            // A null style gives a null type, which is not DARK, so the light branch is taken.
            vmStyleLIGHTviewStyleTypeDARK = vmItemVmStyleType == Styles.StyleType.DARK;
            // Bits 8 (dark) and 4 (light) are set only on this local copy, never in mDirtyFlags,
            // and they last only for this pass.
            if ((dirtyFlags & 3) != 0) {
                if (vmStyleLIGHTviewStyleTypeDARK) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            vmStyleLIGHTviewStyleTypeDARK2 = vmStyleLIGHTviewStyleTypeDARK;
            vmItemVmStyleListTitleFontSize2 = vmItemVmStyleListTitleFontSize;
            vmItemVmStyleTrackArtistTextColor2 = vmItemVmStyleTrackArtistTextColor;
        }
        // For example, a DARK style sets bit 8, so only the secondary background color is read and
        // becomes the placeholder background. Any other type reads the primary background color
        // instead.
        if ((dirtyFlags & 8) != 0) {
            if (vmItemVmStyle != null) {
                vmItemVmStyleSecondaryBackgroundColor3 = vmItemVmStyle.getSecondaryBackgroundColor();
            }
        }
        if ((dirtyFlags & 4) != 0) {
            if (vmItemVmStyle != null) {
                vmItemVmStylePrimaryBackgroundColor = vmItemVmStyle.getPrimaryBackgroundColor();
            }
        }
        // The branch is chosen from the saved dark flag. If the style is null, both colors stay
        // null and the container receives a null hex.
        if ((dirtyFlags & 3) != 0) {
            if (vmStyleLIGHTviewStyleTypeDARK2) {
                vmItemVmImagePlaceholderBackgroundHex = vmItemVmStyleSecondaryBackgroundColor3;
            } else {
                vmItemVmImagePlaceholderBackgroundHex = vmItemVmStylePrimaryBackgroundColor;
            }
        }
        if ((3 & dirtyFlags) != 0) {
            // The detail model's getFeatureColor value is passed as the fourth argument of
            // loadImage, alongside the thumbnail URL; the remaining arguments are null.
            ImageExtensionsKt.loadImage(this.iconView, vmItemVmIconUrl, null, vmItemVmAspectRatioDrawableResource, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.contentContainer, vmItemVmImagePlaceholderBackgroundHex);
            TextBindingAdapter.setText(this.titleView, vmItemVmTitle);
            ViewExtensionsKt.setTextColorHex(this.titleView, vmItemVmStyleTrackArtistTextColor2);
            FontSizeBindingAdapter.setFontSize(this.titleView, vmItemVmStyleListTitleFontSize2);
        }
        // Runs only on a full rebind. It installs the click listener, marks the frame enabled and
        // fixes mboundView2's aspect ratio at 1.0, none of which depend on the view model.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback);
            EnabledBindingAdapter.setEnabled(this.mboundView1, Boolean.TRUE, null, null, null);
            this.mboundView2.setAspectRatio(1.0f);
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WebDetailListItemViewVM) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 1 alone reruns only the view-model-dependent block; the bit-2 setup is not repeated.
     */
    @Override
    public void setViewModel(WebDetailListItemViewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called from the single listener. If no view model is set, the click is ignored; otherwise it
     * calls onLinkClicked.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        WebDetailListItemViewVM vm = this.viewModel;
        boolean z = vm != null;
        if (z) {
            vm.onLinkClicked();
        }
    }

}
