/*
 * Binds one menu row: an icon, a text label, a clickable container and a background frame, all
 * driven by a ContentVm and two Boolean LiveData values reached through it. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and rewrites only the views whose inputs changed. Bit 0x1 marks
 * a change in the item's secondary-icon LiveData, 0x2 a change in the model's selected LiveData,
 * 0x4 a new view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.TextBindingAdapter;
import app.content.ContentVm;
import app.drawer.stationitem.StationSwitcherItem;

/**
 * Beyond the four input bits, executeBindings sets higher bits during a single pass to remember
 * its choices: 0x10/0x20 for not highlighted or highlighted, 0x40/0x80 and 0x400/0x800 for which
 * icon resource and URL to read, 0x100/0x200 for whether to read the tint, and 0x1000/0x2000 for
 * whether to read the opacity.
 */
public class MenuItemBinding extends ImageOverlayBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    private final FrameLayout mMenuBackground;
    // listeners
    @NonNull
    private final View.OnClickListener mItemClickListener;
    // include
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // ids
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // property flags
    private long mDirtyFlags = -1;

    static {
        // Views with ids get fixed slots 4 and 5 in the array built by mapBindings, and the
        // private constructor reads them back by index.
        sViewsWithIds.put(app.generated.R.id.itemFrame, 4);
        sViewsWithIds.put(app.generated.R.id.itemView, 5);
    }

    // binding

    public MenuItemBinding(@NonNull final androidx.databinding.DataBindingComponent pComponent,
                           @NonNull final View pRoot) {
        // The 6 is the size of the view array: slots 0 to 3 come from the layout's binding tags
        // (root frame, container, image, label), and slots 4 and 5 from the id map above.
        this(pComponent, pRoot, androidx.databinding.ViewDataBinding.mapBindings(pComponent, pRoot, 6, sIncludes, sViewsWithIds));
    }

    private MenuItemBinding(@NonNull final androidx.databinding.DataBindingComponent pComponent,
                            @NonNull final View pRoot,
                            @NonNull final Object[] pBindings) {
        // The 2 tells the base class how many LiveData slots this binding observes, matching
        // registration ids 0 and 1 in executeBindings.
        super(pComponent, pRoot, 2
                , (ImageView) pBindings[2]
                , (FrameLayout) pBindings[4]
                , (ConstraintLayout) pBindings[1]
                , (AimTextView) pBindings[3]
                , (View) pBindings[5]
        );
        // Clearing the tags removes the markers used to locate these views once they are held in
        // fields.
        this.image.setTag(null);
        this.container.setTag(null);
        this.mMenuBackground = (FrameLayout) pBindings[0];
        this.mMenuBackground.setTag(null);
        this.label.setTag(null);
        // The constructor then builds the click listener with id 1 and calls invalidateAll. Its
        // 0x8 bit makes the first pass bind every view, and it is the only bit that attaches that
        // listener.
        setRootTag(pRoot);
        // listeners
        this.mItemClickListener = new ClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelOpen(MutableLiveData<Boolean> pModelOpen, int pFieldId) {
        // Handles slot 0, the item's secondary-icon LiveData. A LiveData change arrives as
        // BR._all, so it marks 0x1 and returns true to have the base schedule a rebind; any other
        // field id is ignored.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelStyle(MutableLiveData<Boolean> pModelStyle, int pFieldId) {
        // Handles slot 1, the model's selected LiveData. Its bit 0x2 falls only in the 0xe mask,
        // so it drives only the highlight and the background colour.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * mDirtyFlags starts at -1, so a fresh binding reports pending work even before invalidateAll
     * narrows the flags to 0x8.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * This replaces the flags instead of ORing into them. That is enough because 0x8 lies in every
     * mask executeBindings tests, so one pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * pLocalFieldId is the slot given to updateLiveDataRegistration, and unknown slots report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int pLocalFieldId, Object pObject, int pFieldId) {
        switch (pLocalFieldId) {
            case 0: {
                return onChangeModelOpen((MutableLiveData<Boolean>) pObject, pFieldId);
            }
            case 1: {
                return onChangeModelStyle((MutableLiveData<Boolean>) pObject, pFieldId);
            }
        }
        return false;
    }

    /**
     * pId and pView are ignored. Every click reaches the view model current at click time, and
     * nothing happens while none is set.
     */
    @Override
    public final void onItemClick(final int pId, @NonNull final View pView) {
        final ContentVm menuItemSelected = viewModel;
        //does the menuItemSelected exist
        final boolean hasMenuItemSelected = (menuItemSelected != null);
        if (hasMenuItemSelected) {
            menuItemSelected.onClick();
        }
    }

    /**
     * Bit 0x4 lies in the 0xc, 0xd and 0xe masks, so style, entry and highlight are all re-read,
     * and both LiveData registrations move to the new model's objects.
     */
    @Override
    public void setViewModel(@Nullable ContentVm pMenuItemVm) {
        viewModel = pMenuItemVm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContentVm) variable);
            return true;
        }
        return false;
    }

    // data binding

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock keeps any bits marked during this pass
        // for the next pass instead of losing them.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // entity
        final ContentVm model = viewModel;
        Styles.Style styleData;
        int iconVisibility;
        StationSwitcherItem menuEntry;
        boolean isStyled;
        boolean isSelected;
        String menuTitle;
        boolean isHighlighted;
        Float menuFontSize;
        String menuTitleColor;
        // For example, after only the item's secondary-icon LiveData changes (0x1), 0xc misses, so
        // style, title and visibility are skipped. 0xd hits, so the entry and icon are recomputed.
        // 0xe misses, so the background keeps its colour.
        if ((0xfL & dirtyFlags) != 0) {
            final long styleFlags = dirtyFlags & 0xcL;
            if (styleFlags != 0) {
                boolean iconVisible;
                if (model != null) {
                    iconVisible = model.isIconVisible();
                    styleData = model.getStyle();
                } else {
                    iconVisible = false;
                    styleData = null;
                }
                if (styleFlags != 0) {
                    dirtyFlags |= iconVisible ? 0x8000L : 0x4000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                iconVisibility = iconVisible ? 0 : 8;
                if (styleData != null) {
                    menuFontSize = styleData.getMenuFontSize();
                    menuTitleColor = styleData.getMenuTextColor();
                } else {
                    menuFontSize = null;
                    menuTitleColor = null;
                }
            } else {
                iconVisibility = 0;
                menuFontSize = null;
                styleData = null;
                menuTitleColor = null;
            }
            // The item is re-read on a new model or on invalidation, and also when its
            // secondary-icon LiveData changes, since that decides which icon is shown.
            final long entryFlags = dirtyFlags & 0xdL;
            if (entryFlags != 0) {
                if (model != null) {
                    menuEntry = model.getItem();
                    isStyled = model.getApplyIconStyle();
                } else {
                    isStyled = false;
                    menuEntry = null;
                }
                if (entryFlags != 0) {
                    if (isStyled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Opacity is used only by the styling block, so its bit is set under the same 0xc
                // mask.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isStyled) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                final androidx.lifecycle.LiveData selectedData;
                if (menuEntry != null) {
                    selectedData = menuEntry.getShowSecondary();
                } else {
                    selectedData = null;
                }
                // Registering before the value is read points slot 0 at the current item's
                // LiveData, so changes from a former item stop triggering rebinds. LiveData is
                // observed only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, selectedData);
                // safeUnbox turns a missing or null value into false.
                isSelected = androidx.databinding.ViewDataBinding.safeUnbox((selectedData != null) ? (Boolean) selectedData.getValue() : null);
                // A selected item picks the secondary resource and URL (0x80, 0x800); otherwise
                // the primary ones are picked (0x40, 0x400). Only the chosen pair is read below.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    }
                }
                menuTitle = (dirtyFlags & 0xcL) != 0 && menuEntry != null ? menuEntry.getTitle() : null;
            } else {
                isSelected = false;
                isStyled = false;
                menuTitle = null;
                menuEntry = null;
            }
            final long highlightFlags = dirtyFlags & 0xeL;
            if (highlightFlags != 0) {
                final androidx.lifecycle.LiveData highlightedData;
                if (model != null) {
                    highlightedData = model.getSelected();
                } else {
                    highlightedData = null;
                }
                updateLiveDataRegistration(1, highlightedData);
                isHighlighted = androidx.databinding.ViewDataBinding.safeUnbox((highlightedData != null) ? (Boolean) highlightedData.getValue() : null);
                if (highlightFlags != 0) {
                    if (isHighlighted) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                isHighlighted = false;
            }
        } else {
            menuTitle = null;
            menuFontSize = null;
            menuTitleColor = null;
            styleData = null;
            menuEntry = null;
            iconVisibility = 0;
            isSelected = false;
            isHighlighted = false;
            isStyled = false;
        }

        // Each value below is read only when its bit was set above. For example, a row that is not
        // selected never calls getSecondaryIconUrl.
        final Float menuIconOpacity = (dirtyFlags & 0x2000L) != 0 && styleData != null ? styleData.getMenuIconOpacity() : null;
        final String selectedImageUrl = (dirtyFlags & 0x800L) != 0 && menuEntry != null ? menuEntry.getSecondaryIconUrl() : null;
        final Integer highlightColor = (dirtyFlags & 0x20L) != 0 && model != null ? model.getSelectedBackgroundColor() : null;
        final Integer selectedImageRes = (dirtyFlags & 0x80L) != 0 && menuEntry != null ? menuEntry.getSecondaryIconResId() : null;
        final String imageUrl = (dirtyFlags & 0x400L) != 0 && menuEntry != null ? menuEntry.getIconUrl() : null;
        final Integer imageRes = (dirtyFlags & 0x40L) != 0 && menuEntry != null ? menuEntry.getIconResId() : null;
        final Integer iconColor = (dirtyFlags & 0x200L) != 0 && model != null ? model.getIconTintColor() : null;
        final long backgroundFlags = dirtyFlags & 0xeL;
        // A highlighted row takes the model's selected background colour; otherwise it gets 0, a
        // fully transparent colour.
        final int menuBackgroundColor = backgroundFlags != 0
                ? androidx.databinding.ViewDataBinding.safeUnbox(Integer.valueOf(isHighlighted ? highlightColor.intValue() : 0))
                : 0;
        final long imageFlags = dirtyFlags & 0xdL;
        final Integer menuImageRes;
        final Integer menuIconColor;
        final String menuImageUrl;
        if (imageFlags != 0) {
            // For example, when isSelected is true and isStyled is false, this picks the secondary
            // resource and URL and passes a null tint.
            menuImageRes = !isSelected ? imageRes : selectedImageRes;
            menuIconColor = isStyled ? iconColor : null;
            menuImageUrl = !isSelected ? imageUrl : selectedImageUrl;
        } else {
            menuImageUrl = null;
            menuImageRes = null;
            menuIconColor = null;
        }
        final long bindStyleFlags = dirtyFlags & 0xcL;
        // An unstyled item, or a style without an icon opacity, is fully opaque (1.0). The 0.0
        // fallback is never applied, because alpha is set only under the same mask.
        final float menuImageOpacity = bindStyleFlags != 0
                ? androidx.databinding.ViewDataBinding.safeUnbox(Float.valueOf(isStyled && menuIconOpacity != null ? menuIconOpacity.floatValue() : 1.0F))
                : 0.0F;
        if (bindStyleFlags != 0) {
            // View.setAlpha exists only from API 11.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.image.setAlpha(menuImageOpacity);
            }
            this.image.setVisibility(iconVisibility);
            TextBindingAdapter.setText(this.label, menuTitle);
            ViewExtensionsKt.setTextColorHex(this.label, menuTitleColor);
            FontSizeBindingAdapter.setFontSize(this.label, menuFontSize);
        }
        if (imageFlags != 0) {
            // Only the URL, resource and tint arguments are filled; the other arguments are null.
            ImageExtensionsKt.loadImage(this.image, menuImageUrl, null, menuImageRes, null, null, null, menuIconColor, null, null, null);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.mItemClickListener);
        }
        if (backgroundFlags != 0) {
            this.mMenuBackground.setBackgroundColor(menuBackgroundColor);
        }
    }
}
