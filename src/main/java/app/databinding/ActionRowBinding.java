/*
 * Binds one action row, a container holding an icon and a title, to an ActionItemViewModel and
 * passes clicks on the container to it. Setting the item or calling invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later copies those bits, clears them, and
 * pushes the banner's title and icon, the tint, and the style's font colour and size onto the
 * views. Bit 0x1 stands for a new item and bit 0x2 for a full rebind, which is the only case that
 * also attaches the click listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.actions.ActionItemViewModel;
import banner.BannerAction;
import app.binding.DrawableBindingAdapter;
import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.ImageViewExtKt;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

public class ActionRowBinding extends ContentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The single listener for the container, created with this binding as handler and source id 1.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Holds the pending-change bits, guarded by this binding's monitor. The -1 start value is
     * replaced when the constructor calls invalidateAll, so a new binding begins with bit 0x2
     * pending.
     */
    private long mDirtyFlags = -1;

    public ActionRowBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings locates the three bound views under root and returns them in an array: index
        // 0 is the container, 1 the title and 2 the icon, in the order the private constructor
        // reads them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Zero local observable fields are registered, so onFieldChange never has a change to
        // react to.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (AimTextView) bindings[1]
        );
        // Clears the tags on the mapped views, then tags the root with this binding, before the
        // first rebind is requested.
        this.mIcon.setTag(null);
        this.mContainer.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the start-up bit 0x2, means executeBindings has not yet
        // consumed a change.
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
            // Assigns rather than ORs. Bit 0x2 lies under the 0x3 mask, so it makes
            // executeBindings reread every item value, and it is the only bit that attaches the
            // click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // No observable fields exist here, so there is never a change to handle and no rebind is
        // triggered.
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
        // The source id is not consulted because this binding creates only one listener. Reading
        // mItem once into a local keeps the null check and the call on the same object; with no
        // item, a click does nothing.
        ActionItemViewModel item = mItem;
        // item != null
        boolean ItemNull = false;

        ItemNull = (item) != (null);
        if (ItemNull) {

            item.onActionClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; for any other id nothing is stored and false is
        // returned.
        if (BR.item == variableId) {
            setItem((ActionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable final ActionItemViewModel item) {
        // The item is stored before the bit is set, so the rebind that follows reads the new item.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionItemViewModel item = this.mItem;
        int ItemBannerIcon = 0;
        boolean ItemBannerIconGreaterThanZero = false;
        Drawable ItemBannerIconDrawable = null;
        Integer ItemTintColor = null;
        Float ItemStyleActionSheetRowTitleFontSize = null;
        String ItemStyleActionSheetRowTitleFontColor = null;
        String ItemBannerAction = null;

        // Both a new item (0x1) and a full rebind (0x2) require every item-derived value to be
        // read again. A null item leaves all of them null or zero, which then clears the title
        // text, colour, size, tint and icon.
        if ((dirtyFlags & 0x3L) != 0) {

            Styles.Style ItemStyle = null;
            BannerAction ItemBanner = null;
            if (item != null) {
                // read item.getStyle()
                ItemStyle = item.getStyle();
                // read item.getTintColor()
                ItemTintColor = item.getTintColor();
                // read item.getBanner()
                ItemBanner = item.getBanner();
            }

            if (ItemStyle != null) {
                ItemStyleActionSheetRowTitleFontSize = ItemStyle.getActionSheetRowTitleFontSize();
                ItemStyleActionSheetRowTitleFontColor = ItemStyle.getActionSheetRowTitleFontColor();
            }

            if (ItemBanner != null) {
                // read item.getBanner().getAction()
                ItemBannerAction = ItemBanner.getActionTitle();
                // read item.getBanner().getIcon()
                ItemBannerIcon = ItemBanner.getIconRes();
            }

            // read item.getBanner().getIcon() > 0
            ItemBannerIconGreaterThanZero = ItemBannerIcon > 0;
            // Bits 0x8 and 0x4 exist only in this local copy and record whether the banner has a
            // positive icon resource. For example, a banner with icon 0, or no banner at all, sets
            // 0x4, so no drawable lookup happens and the icon view receives null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemBannerIconGreaterThanZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // the icon drawable is only resolved when the banner has an icon
        Drawable ItemBannerIconResolved = (dirtyFlags & 0x8L) != 0 ? getRoot().getContext().getDrawable(ItemBannerIcon) : null;
        // Repeats the mask test, so a drawable is kept only for a positive icon id in a pass that
        // reread the item.
        if ((dirtyFlags & 0x3L) != 0 && ItemBannerIconGreaterThanZero) {
            ItemBannerIconDrawable = ItemBannerIconResolved;
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            DrawableBindingAdapter.setImageDrawable(this.mIcon, ItemBannerIconDrawable);
            // The tint is the item's Integer exactly as read, null when there is no item.
            ImageViewExtKt.setTintColor(this.mIcon, ItemTintColor);
            TextBindingAdapter.setText(this.mTitle, ItemBannerAction);
            ViewExtensionsKt.setTextColorHex(this.mTitle, ItemStyleActionSheetRowTitleFontColor);
            FontSizeBindingAdapter.setFontSize(this.mTitle, ItemStyleActionSheetRowTitleFontSize);
        }
        // The click listener is attached only on a full rebind, because the same listener object
        // serves whatever item is current.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mContainer.setOnClickListener(mCallback1);
        }
    }
}
