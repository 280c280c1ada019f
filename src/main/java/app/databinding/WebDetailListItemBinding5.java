/*
 * Binds a web detail list item: artwork, a title and a clickable frame inside a square
 * aspect-ratio layout, driven by a WebDetailListItemViewVM. executeBindings reads the detail item
 * and its style from the vm, then applies the thumbnail, feature colour, title text, text colour
 * and font size. A click on the frame goes through ClickListener to onItemClick, which calls the
 * vm's onLinkClicked. setVm sets bit 0x1 and invalidateAll sets 0x2, and the fixed setup of the
 * frame runs only on bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.listeners.ClickListener;
import view.corners.EnabledBindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM;

public class WebDetailListItemBinding5 extends WebDetailListItemBinding4 implements ClickListener.ClickHandler {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The container is found by its id and stored at index 4; the other four views are found
        // through binding tags, which the constructor clears.
        sViewsWithIds.put(app.generated.R.id.container, 4);
    }

    // views
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    private final FrameLayout frameLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public WebDetailListItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: index 0 is the aspect-ratio layout, 1 the frame, 2 the artwork, 3
        // the title and 4 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebDetailListItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (AimTextView) bindings[3]
        );
        this.artwork.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[0];
        this.aspectRatioLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String vmItemTitle = null;
        java.lang.String vmItemStyleTrackArtistTextColorInverse = null;
        java.lang.String vmItemThumbnailUrl = null;
        java.lang.Float vmItemStyleListTitleFontSize = null;
        java.lang.Integer vmItemFeatureColor = null;
        Styles.Style vmItemStyle = null;
        WebDetailItemViewVM vmItem = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebDetailListItemViewVM vm = mVm;
        // Every value read below starts as null, so a null vm, detail item or style leaves the
        // matching values null, and they are still applied.
        if ((dirtyFlags & 0x3L) != 0) {


            // read vm.item
            vmItem = ((vm != null) ? vm.getDetailVM() : null);


            if (vmItem != null) {
                // read vm.item.style
                vmItemStyle = vmItem.getStyle();
                // read vm.item.title
                vmItemTitle = vmItem.getTitle();
                // read vm.item.thumbnailUrl
                vmItemThumbnailUrl = vmItem.getThumbnailUrl();
                // read vm.item.featureColor
                vmItemFeatureColor = vmItem.getFeatureColor();
            }


            if (vmItemStyle != null) {
                // read vm.item.style.listTitleFontSize
                vmItemStyleListTitleFontSize = vmItemStyle.getListTitleFontSize();
                // read vm.item.style.trackArtistTextColorInverse
                vmItemStyleTrackArtistTextColorInverse = vmItemStyle.getTrackArtistTextColorInverse();
            }
        }
        // This runs for both bits; for example, loadImage receives a null URL and setText receives
        // null when the vm has no detail item.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageExtensionsKt.loadImage(this.artwork, vmItemThumbnailUrl, null, vmItemFeatureColor, null, null, null, null, null, null, null);
            TextBindingAdapter.setText(this.title, vmItemTitle);
            ViewExtensionsKt.setTextColorHex(this.title, vmItemStyleTrackArtistTextColorInverse);
            FontSizeBindingAdapter.setFontSize(this.title, vmItemStyleListTitleFontSize);
        }
        // For example, invalidateAll sets 0x2, so the first bind sets the ratio to 1.0, attaches
        // the listener and sets enabled. A later setVm sets only 0x1, which passes the 0x3 test
        // above but not this one, so these fixed settings are not repeated.
        if ((dirtyFlags & 0x2L) != 0) {

            this.aspectRatioLayout.setAspectRatio(1.0F);
            this.frameLayout.setOnClickListener(this.clickListener);
            // true is boxed to match the Boolean parameter, and the three remaining arguments are
            // null.
            EnabledBindingAdapter.setEnabled(this.frameLayout, ((Boolean) (true)), null, null, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        WebDetailListItemViewVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        // mVm is read at click time, so the click goes to whichever vm is bound then; with no vm
        // the click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onLinkClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vm == variableId) {
            // The cast is unchecked, so a value of another type passed for BR.vm throws
            // ClassCastException.
            setVm((WebDetailListItemViewVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(WebDetailListItemViewVM Vm) {
        this.mVm = Vm;
        // The flag is set under the lock that executeBindings uses, so a vm set during a bind is
        // picked up on the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
}
