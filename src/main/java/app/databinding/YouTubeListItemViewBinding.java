/*
 * Binds a YouTube list row to a YouTubeListItemVM. It loads the item's image, tints the logo and
 * thumbnail views with the item's primary colour, styles the title and date texts, shows the logo
 * only while the item is locked, and forwards row clicks to the model. Three kinds of change mark
 * bits in dirtyFlags: a new model through setVm, a locked LiveData change reported through
 * onFieldChange, and a full invalidation. executeBindings takes and clears those bits, derives
 * extra bits for the image fallback, and refreshes only the views tied to marked inputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.TextBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;

@SuppressWarnings("unchecked")
public class YouTubeListItemViewBinding extends YouTubeListItemBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root row from binding index 0; it receives the click listener during a full
     * invalidation.
     */
    @NonNull
    private final LinearLayout container;
    /**
     * Bits are 0x1 for locked LiveData changed, 0x2 for model set and 0x4 for full invalidation.
     * The bits 0x8 and 0x10 record the locked state, and 0x20 and 0x40 record whether the
     * thumbnail URL is present or null, but those four are only set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener mCallback2;

    public YouTubeListItemViewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns nine views indexed by their binding tags.
        // Index 0 is the root container, and the rest are handed to the superclass constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private YouTubeListItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the locked LiveData registered in executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (AIMImageView) bindings[4]
                , (AIMImageView) bindings[7]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (AimTextView) bindings[6]
                , (AimTextView) bindings[5]
        );
        this.imageView.setTag(null);
        this.logoView.setTag(null);
        this.thumbnailView.setTag(null);
        this.frameLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // The listener built next wraps this binding, which implements ClickListener.ClickHandler,
        // with id 1, and onItemClick below is the handler method.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4. That bit is part of masks 0x7 and 0x6, so every
            // model-derived view is rebound, and it is the only bit that reapplies the enabled
            // state and the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> IsLoading, int fieldId) {
        // Only whole-value notifications count. On one, 0x1 is marked and true is returned so the
        // base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable YouTubeListItemVM vm) {
        // Stores the model, marks 0x2, notifies observers of the vm property and then requests a
        // rebind, so the bit is set before the rebind is asked for.
        this.mVm = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so bits marked during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmItemThumbnailUrl = null;
        com.renvolia.templateapp.core.styles.Styles.Style vmItemStyle = null;
        app.theme.ColorCode vmItemPrimaryColor = null;
        java.lang.Boolean vmLockedValue = null;
        java.lang.String vmFormattedDate = null;
        com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM vm = mVm;
        java.lang.String vmItemImageUrl = null;
        boolean vmLockedGetValue = false;
        youtube3.VideoEntry vmItem = null;
        boolean vmItemImageUrlN = false;
        java.lang.String vmItemTitle = null;
        java.lang.Float styleListTitleFontSize = null;
        java.lang.String styleListTitleTextColor = null;
        int ifMakeEmptyVmItemImageUrlLinearLayout = 0;
        java.lang.String vmItemImageUrlNVmItemImageUrlStringJavaLangString = null;
        androidx.lifecycle.LiveData vmLocked = null;
        java.lang.String styleListDetailTextColor = null;
        java.lang.String styleListSeparatorColor = null;
        java.lang.String vmItemPrimaryColorCode = null;
        com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM vmItemVm = null;
        com.renvolia.templateapp.core.startup.Startup.Station.Feed vmItemFeed = null;
        java.lang.String vmItemFeedThumbnailImageUrl = null;
        java.lang.Float styleListDetailFontSize = null;

        // Entered for a model change, a locked change or a full invalidation. Example: when only
        // the LiveData changed, dirtyFlags is 0x1, so this block runs, every 0x6 test fails, and
        // just the logo visibility is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.vm
                vmItemVm = vm.getItemVM();
            }

            // Texts, colours and URLs are read only for a new model or a full invalidation; a null
            // item view model leaves all of them null.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vmItemVm != null) {
                        // read vm.vm.style
                        vmItemStyle = vmItemVm.getStyle();
                        // read vm.vm.item
                        vmItem = vmItemVm.getItem();
                        // read vm.vm.primaryColor
                        vmItemPrimaryColor = vmItemVm.getPrimaryColor();
                        // read vm.vm.feed
                        vmItemFeed = vmItemVm.getFeed();
                    }


                    if (vmItemStyle != null) {
                        // read vm.vm.style.listSeparatorColor
                        styleListSeparatorColor = vmItemStyle.getListSeparatorColor();
                        // read vm.vm.style.listDetailTextColor
                        styleListDetailTextColor = vmItemStyle.getListDetailTextColor();
                        // read vm.vm.style.listTitleFontSize
                        styleListTitleFontSize = vmItemStyle.getListTitleFontSize();
                        // read vm.vm.style.listDetailFontSize
                        styleListDetailFontSize = vmItemStyle.getListDetailFontSize();
                        // read vm.vm.style.listTitleTextColor
                        styleListTitleTextColor = vmItemStyle.getListTitleTextColor();
                    }


                    if (vmItem != null) {
                        // read vm.vm.item.title
                        vmItemTitle = vmItem.getTitle();
                        // read vm.vm.item.thumbnailUrl
                        vmItemImageUrlNVmItemImageUrlStringJavaLangString = vmItem.getThumbnailUrl();
                    }
                    if (vmItemPrimaryColor != null) {
                        // read vm.vm.primaryColor.colorCode
                        vmItemPrimaryColorCode = vmItemPrimaryColor.getColor();
                    }

                    if (vmItemFeed != null) {
                        // read vm.vm.feed.thumbnailImageUrl
                        vmItemFeedThumbnailImageUrl = vmItemFeed.getThumbnailImageUrl();
                    }


                    // read vm.vm.item.thumbnailUrl == null
                    vmItemImageUrlN = ((vmItemImageUrlNVmItemImageUrlStringJavaLangString) == (null));
                // A null thumbnail URL sets 0x40 so imageUrl is read below; otherwise 0x20 is set.
                // With no item the URL is null, so 0x40 is set, and the later read is skipped
                // because vmItem is null.
                if((dirtyFlags & 0x6L) != 0) {
                    if(vmItemImageUrlN) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            if (vmItemVm != null) {
                // read vm.vm.lockedLiveData
                vmLocked = vmItemVm.getLockedLiveData();
            }
            // Re-registers slot 0 on each pass through this block, replacing any earlier LiveData;
            // passing null, as happens with no model, stops observing.
            updateLiveDataRegistration(0, vmLocked);


            // With no LiveData or a null value, vmLockedValue stays null and safeUnbox turns it
            // into false. The logo then gets 8 (View.GONE), while true gives 0 (View.VISIBLE).
            if (vmLocked != null) {
                // read vm.vm.lockedLiveData.value
                vmLockedValue = (Boolean) vmLocked.getValue();
            }


            // read vm.vm.lockedLiveData.value.booleanValue()
            vmLockedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLockedValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmLockedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read vm.vm.lockedLiveData.value.booleanValue() ? 0 : 8
            ifMakeEmptyVmItemImageUrlLinearLayout = ((vmLockedGetValue) ? (0) : (8));

            // The formatted date comes from the row model itself, not the item view model, but it
            // is refreshed under the same 0x6 condition.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.formattedDate
                    vmFormattedDate = vm.getFormattedDate();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (vmItem != null) {
                // read vm.vm.item.imageUrl
                vmItemImageUrl = vmItem.getImageUrl();
            }
        }
        // read vm.vm.item.thumbnailUrl == null ? vm.vm.item.imageUrl : vm.vm.item.thumbnailUrl
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a null thumbnailUrl with imageUrl set yields imageUrl, while a non-null
            // thumbnailUrl yields itself whatever imageUrl holds.
            vmItemThumbnailUrl = ((vmItemImageUrlN) ? (vmItemImageUrl) : (vmItemImageUrlNVmItemImageUrlStringJavaLangString));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The feed's thumbnail URL goes in as the second argument next to the chosen item URL,
            // and the remaining options are passed as null.
            app.binding.images.ImageBindingAdapter.loadImage(this.imageView, vmItemThumbnailUrl, vmItemFeedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setImageTintHex(this.logoView, vmItemPrimaryColorCode);
            ImageViewExtKt.setImageTintHex(this.thumbnailView, vmItemPrimaryColorCode);
            ViewExtensionsKt.setBackgroundHex(this.frameLayout, styleListSeparatorColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, styleListDetailFontSize);
            ViewExtensionsKt.setTextColorHex(this.subtitleText, styleListDetailTextColor);
            TextBindingAdapter.setText(this.subtitleText, vmFormattedDate);
            FontSizeBindingAdapter.setFontSize(this.titleText, styleListTitleFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleText, styleListTitleTextColor);
            TextBindingAdapter.setText(this.titleText, vmItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for a locked change as well as a model change, so the logo follows the LiveData
            // without touching the other views.
            this.logoView.setVisibility(ifMakeEmptyVmItemImageUrlLinearLayout);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on full invalidation because neither value depends on the model: the
            // info layout is always set enabled, and the root row always gets the same listener.
            view.corners.EnabledBindingAdapter.setEnabled(this.infoLayout, Boolean.TRUE, null, null, null);
            this.container.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View targetView) {
        // localize variables for thread safety
        // vm
        com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Position and target view are ignored, and with no model set the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.vm is accepted. A value of another type throws ClassCastException, and any other
        // id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((YouTubeListItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
