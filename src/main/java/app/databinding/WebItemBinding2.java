/*
 * Binds a web link list item from a WebItemVM. It loads an icon from the link's thumbnail URL,
 * tints an image whose visibility follows a locked-state LiveData, and styles a title and
 * container background from the item's style. Dirty bits track the LiveData (0x01), a new view
 * model (0x02) and a full refresh (0x04); executeBindings recomputes only what those bits require.
 * Clicks on the item container call onLinkClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListeners;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM;

public class WebItemBinding2 extends WebItemBinding implements ClickListeners.OnClickHandler {

    /**
     * Both stay null (see the static block), so all six views are found by binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x01 locked state, 0x02 new view model, 0x04 full refresh. 0x08/0x10 and 0x20/0x40 are
     * set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WebItemBinding2(DataBindingComponent atainingComponent, View v) {
        this(atainingComponent, v, ViewDataBinding.mapBindings(atainingComponent, v, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0, the LiveData from getLockedState; only BR._all marks 0x01, which
     * re-applies nothing but the image's visibility.
     */
    private boolean onChangeIsActive(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x04 is inside every mask tested (0x07, 0x06 and 0x04), so overwriting other bits
            // loses nothing.
            mDirtyFlags = 0x04L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {

        // Only field 0 exists, matching the 1 passed to the base constructor.
        if (localFieldId == 0) {
            return onChangeIsActive((androidx.lifecycle.MutableLiveData) object, localFieldId2);
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {

        // One listener, so viewId is ignored; a null view model makes the click a no-op.
        WebItemVM webVariableVM = this.mViewModel;
        boolean notNull = webVariableVM != null;
        if (notNull) {

            webVariableVM.onLinkClick();
        }
    }

    @Override
    public void setViewModel(WebItemVM webVariableVM) {
        this.mViewModel = webVariableVM;
        synchronized (this) {
            // 0x02 falls under both 0x07 and 0x06, so a new view model reloads everything except
            // the click listener.
            this.mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copy and clear under the lock so changes arriving mid-pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int isViewVisibility = View.VISIBLE;
        boolean isDark = false;

        Styles.Style styleVariableStyle = null;
        String iconColor = null;
        String linkGetTitle = null;
        String styleGetTrackArtistTextColor = null;
        Float styleVariableStyleGetTrackArtistFontSize = null;
        String linkGetThumbnailImageUrl = null;

        WebItemVM webVariableVM = this.mViewModel;

        // The locked-state LiveData is re-registered on every pass of this block, so a new view
        // model's LiveData replaces the old observer, and a null view model removes it.
        if ((dirtyFlags & 0x07L) != 0L) {

            androidx.lifecycle.LiveData webVariableVmIsActive = null;
            if (webVariableVM != null) {
                webVariableVmIsActive = webVariableVM.getLockedState();
            }

            updateLiveDataRegistration(0, webVariableVmIsActive);

            // A null LiveData or value becomes false, which hides the image (GONE).
            boolean isActive = ViewDataBinding.safeUnbox(webVariableVmIsActive != null
                    ? (Boolean) webVariableVmIsActive.getValue() : null);

            if ((dirtyFlags & 0x07L) != 0L) {
                if (isActive) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x08L;
                }
            }
            isViewVisibility = isActive ? View.VISIBLE : View.GONE;

            // For example, a locked-state change alone gives 0x01: it passes 0x07 but fails 0x06,
            // so style, link and colours are skipped and only the visibility below is applied.
            if ((dirtyFlags & 0x06L) != 0L) {

                Startup.Station.Link linkVariableLink = null;
                ColorCode webVariableVmIconColor = null;
                if (webVariableVM != null) {

                    styleVariableStyle = webVariableVM.getStyle();
                    linkVariableLink = webVariableVM.getLink();
                    webVariableVmIconColor = webVariableVM.getPrimaryColor();
                }

                Styles.StyleType styleVariableStyleGetType = null;
                if (styleVariableStyle != null) {
                    styleVariableStyleGetType = styleVariableStyle.getType();
                    styleGetTrackArtistTextColor = styleVariableStyle.getTrackArtistTextColor();
                    styleVariableStyleGetTrackArtistFontSize = styleVariableStyle.getTrackArtistFontSize();
                }

                if (linkVariableLink != null) {
                    linkGetThumbnailImageUrl = linkVariableLink.getThumbnailImageUrl();
                    linkGetTitle = linkVariableLink.getTitle();
                }

                iconColor = webVariableVmIconColor != null ? webVariableVmIconColor.getColor() : null;

                // A null style or null type counts as light: isDark is false and 0x20 is set, so
                // the primary background is read.
                isDark = styleVariableStyleGetType == Styles.StyleType.DARK;
                if ((dirtyFlags & 0x06L) != 0L) {
                    if (isDark) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // Only the getter for the branch chosen above is called; the other colour stays null.
        String styleGetPrimaryBackgroundColor = (dirtyFlags & 0x20L) != 0L && styleVariableStyle != null
                ? styleVariableStyle.getPrimaryBackgroundColor() : null;
        String styleGetSecondaryBackgroundColor = (dirtyFlags & 0x40L) != 0L && styleVariableStyle != null
                ? styleVariableStyle.getSecondaryBackgroundColor() : null;

        // dark styles use the secondary background colour, light ones the primary
        String color = null;
        // Outside 0x06, color stays null, but it is only applied inside the 0x06 block below.
        if ((dirtyFlags & 0x06L) != 0L) {
            color = isDark ? styleGetSecondaryBackgroundColor : styleGetPrimaryBackgroundColor;
        }

        if ((dirtyFlags & 0x06L) != 0L) {

            // Only the URL is supplied; null is passed for every other loadImage parameter.
            ImageExtensionsKt.loadImage(icon, linkGetThumbnailImageUrl,
                    null, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(image, iconColor);
            ViewExtensionsKt.setBackgroundHex(container, color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, linkGetTitle);
            ViewExtensionsKt.setTextColorHex(titleText, styleGetTrackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(titleText, styleVariableStyleGetTrackArtistFontSize);
        }

        // Visibility uses the wider 0x07 mask because it also depends on the LiveData bit.
        if ((dirtyFlags & 0x07L) != 0L) {
            image.setVisibility(isViewVisibility);
        }

        // Listener and enabled state are set only on a full refresh, first from the constructor.
        if ((dirtyFlags & 0x04L) != 0L) {
            mboundView1.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(mboundView1, Boolean.TRUE, null, null, null);
        }
    }

    private WebItemBinding2(DataBindingComponent atainingComponent, View v, Object[] oArray) {
        // 1 LiveData field; slots 2 to 5 are cast to the base class's views in its parameter
        // order.
        super(atainingComponent, v, 1,
                (ImageView) oArray[3],
                (AIMImageView) oArray[5],
                (RelativeLayout) oArray[2],
                (AimTextView) oArray[4]
        );

        this.icon.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);

        this.mboundView0 = (FrameLayout) oArray[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (FrameLayout) oArray[1];
        this.mboundView1.setTag(null);

        this.titleText.setTag(null);

        setRootTag(v);
        clickListener = new ClickListeners(this, 1);
        // The listener exists before this first full pass attaches it.
        invalidateAll();
    }

    static {

        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel; the caller sees false for any variable this layout
        // lacks.
        if (BR.viewModel == variableId) {
            setViewModel((WebItemVM) variable);
            return true;
        }
        return false;
    }
}
