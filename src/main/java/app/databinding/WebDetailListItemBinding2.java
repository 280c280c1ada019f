/*
 * Binds one web-detail list row to a WebDetailListItemViewVM: it loads the item thumbnail with its
 * feature color, passes the item's primary-color string to a second image, colors the separator
 * frame, and sets the title text, size and color from the item style. There is no LiveData, so
 * only setVm and invalidateAll raise dirty bits. executeBindings takes those bits and reruns the
 * value block or the one-time listener setup. A click on the root calls onLinkClicked on the
 * current view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.BR;

public class WebDetailListItemBinding2 extends WebDetailListItemBinding implements app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id contentLayout has no binding tag, so it is registered here to be placed
        // at slot 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.contentLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback16;

    public WebDetailListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 the root LinearLayout, 1 the inner FrameLayout, 2 and 4
        // the two image views, 3 the title, 5 the separator frame, and 6 the contentLayout found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebDetailListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[2]
            , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view. Slot 6 was found by id,
        // so it has no tag to clear.
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.frame.setTag(null);
        // The two outer views are kept as private fields: the root gets the click listener and the
        // frame is enabled during the first pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new app.ui.listeners.ClickListener(this, 1);
        // Sets the full-setup bit so the first executeBindings attaches the click listener and
        // enables the frame.
        invalidateAll();
    }

    /**
     * Bit map: 0x1 view model set, 0x2 full setup. The -1 start value is replaced by invalidateAll
     * in the constructor.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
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
                // Assigns 0x2 rather than ORing; since 0x2 lies inside the 0x3 mask, the value
                // block also runs on that pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vm id is accepted; any other id returns false to tell the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM Vm) {
        // Stores the view model before raising 0x1, so the next executeBindings reads the new one.
        // Passing null makes every bound value null on that pass.
        this.mVm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setVm during binding sets a new bit for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM vm = this.mVm;
        java.lang.String vmItemImageUrl = null;
        com.renvolia.templateapp.core.styles.Styles.Style vmItemStyle = null;
        java.lang.String vmItemName = null;
        java.lang.String listSeparatorColor = null;
        java.lang.String seeAllCOLORCODE = null;
        java.lang.Float listTitleFontSizeF = null;
        com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM vmItem = null;
        app.theme.ColorCode vmItemIconColor = null;
        java.lang.Integer vmItemColor = null;
        java.lang.String listTitleTextColor = null;

        // Runs for a new view model or a full setup. Each read is guarded, so a null view model,
        // item, style or primary color leaves the matching local null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.item
                    vmItem = vm.getDetailVM();
                }


                if (vmItem != null) {
                    // read vm.item.style
                    vmItemStyle = vmItem.getStyle();
                    // read vm.item.name
                    vmItemName = vmItem.getTitle();
                    // read vm.item.imageUrl
                    vmItemImageUrl = vmItem.getThumbnailUrl();
                    // read vm.item.color
                    vmItemColor = vmItem.getFeatureColor();
                    // read vm.item.iconColor
                    vmItemIconColor = vmItem.getPrimaryColor();
                }


                if (vmItemStyle != null) {
                    // read vm.item.style.listTitleTextColor
                    listTitleTextColor = vmItemStyle.getListTitleTextColor();
                    // read vm.item.style.listTitleFontSize
                    listTitleFontSizeF = vmItemStyle.getListTitleFontSize();
                    // read vm.item.style.listSeparatorColor
                    listSeparatorColor = vmItemStyle.getListSeparatorColor();
                }
                if (vmItemIconColor != null) {
                    // read vm.item.iconColor.color
                    seeAllCOLORCODE = vmItemIconColor.getColor();
                }
        }
        // This block and the one above share the mask 0x3, so the values are applied on every pass
        // that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the thumbnail URL and the item's feature color, with every other loader
            // option null.
            app.binding.images.ImageExtensionsKt.loadImage(this.image1, vmItemImageUrl, null, vmItemColor, null, null, null, null, null, null, null);
            // Hands the primary color's string, not an image URL, to setImageUrl.
            aim.ui.ext.ImageViewExtKt.setImageUrl(this.image2, seeAllCOLORCODE);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.frame, listSeparatorColor);
            app.binding.TextBindingAdapter.setText(this.titleView, vmItemName);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.titleView, listTitleFontSizeF);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.titleView, listTitleTextColor);
        }
        // Only the full-setup pass attaches the root click listener and enables the inner frame,
        // so a later setVm does not redo this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
            view.corners.EnabledBindingAdapter.setEnabled(this.mboundView1, true, null, null, null);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM vm = this.mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onLinkClicked();
        }


    }
}
