/*
 * Binds a web link tile to a WebItemVM: icon image from the link thumbnail, tint and visibility of
 * a second image, background colour, title text with colour and font size, and a click handler.
 * One LiveData, returned by getLockedState, is observed as local field 0 and decides whether
 * thumbnailImage is shown. Setting the view model or a change in that LiveData marks bits in
 * mDirtyFlags; executeBindings then refreshes the views whose mask (7, 6 or 4) is hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM;

public class WebItemBinding4 extends WebItemBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root frame at slot 0 of the bindings array.
     */
    private final FrameLayout mFrame;
    /**
     * The inner frame at slot 1 that receives the click listener and is enabled on the initial
     * bind.
     */
    private final FrameLayout mFrameLayout1;
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public WebItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field matches the single LiveData registration.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (AIMImageView) bindings[5], (RelativeLayout) bindings[2], (AimTextView) bindings[4]);
        this.iconImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.contentLayout.setTag(null);
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        this.mFrameLayout1 = (FrameLayout) bindings[1];
        this.mFrameLayout1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Id 1 is handed back to onItemClick as an index it does not use.
        this.mCallback1 = new ClickListener(this, 1);
        // Called after mCallback1 is created, because the initial-bind pass attaches it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed; any other id short-circuits to false.
        return localFieldId == 0 && onChangeArtworkStatus((MutableLiveData) object, fieldId);
    }

    private boolean onChangeArtworkStatus(MutableLiveData<Boolean> status, int fieldId) {
        // Whole-object changes only (BR._all) set bit 0.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full refresh: 4 & 7, 4 & 6 and 4 & 4 are all nonzero.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // A null view model makes the click a no-op.
        WebItemVM viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onLinkClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable is accepted; other ids return false.
        if (app.generated.BR.viewModel == variableId) {
            setItemVm((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemVm(WebItemVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 re-reads link, style and colour and the LiveData state, but does not repeat
            // the click setup.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so concurrent changes lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WebItemVM viewModel = this.mViewModel;
        // bit 0: artwork state, bit 1: view model, bit 2: initial bind
        long artworkDirty = dirtyFlags & 7L;
        int visibility = 0;
        String trackArtistTextColor;
        String secondaryBackgroundColor;
        Float trackArtistFontSize;
        String title;
        String primaryColor;
        String thumbnailImageUrl;
        values: {
            // Mask 7 covers every bit, so the LiveData is re-read on any change; link and style
            // data are read only when bit 1 or 2 is set, since 6 is a subset of 7.
            if (artworkDirty != 0L) {
                LiveData<Boolean> artworkState;
                if (viewModel != null) {
                    artworkState = viewModel.getLockedState();
                } else {
                    artworkState = null;
                }
                // Registers the current view model's LiveData, or unregisters when the view model
                // is null.
                updateLiveDataRegistration(0, artworkState);
                boolean visible = ViewDataBinding.safeUnbox(artworkState != null ? artworkState.getValue() : null);
                if (artworkDirty != 0L) {
                    dirtyFlags |= visible ? 16L : 8L;
                }
                // False or null hides thumbnailImage with GONE (8); true leaves it at VISIBLE (0).
                if (!visible) {
                    visibility = 8;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    Styles.Style style;
                    Startup.Station.Link link;
                    ColorCode colorCode;
                    if (viewModel != null) {
                        style = viewModel.getStyle();
                        link = viewModel.getLink();
                        colorCode = viewModel.getPrimaryColor();
                    } else {
                        colorCode = null;
                        style = null;
                        link = null;
                    }
                    if (style != null) {
                        trackArtistTextColor = style.getTrackArtistTextColor();
                        secondaryBackgroundColor = style.getSecondaryBackgroundColor();
                        trackArtistFontSize = style.getTrackArtistFontSize();
                    } else {
                        trackArtistFontSize = null;
                        trackArtistTextColor = null;
                        secondaryBackgroundColor = null;
                    }
                    if (link != null) {
                        thumbnailImageUrl = link.getThumbnailImageUrl();
                        title = link.getTitle();
                    } else {
                        title = null;
                        thumbnailImageUrl = null;
                    }
                    primaryColor = colorCode != null ? colorCode.getColor() : null;
                    // Keeps the link and style values just read by leaving the block before the
                    // nulling.
                    break values;
                }
            }
            // Reached when only bit 0 changed; the values are then unused, since the mask-6 block
            // below does not run.
            primaryColor = null;
            trackArtistFontSize = null;
            title = null;
            trackArtistTextColor = null;
            secondaryBackgroundColor = null;
            thumbnailImageUrl = null;
        }
        if ((6L & dirtyFlags) != 0L) {
            // The link's thumbnail URL goes into iconImage, while thumbnailImage only gets tinted
            // and shown or hidden.
            ImageExtensionsKt.loadImage(this.iconImage, thumbnailImageUrl, null, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.thumbnailImage, primaryColor);
            ViewExtensionsKt.setBackgroundHex(this.contentLayout, secondaryBackgroundColor);
            TextBindingAdapter.setText(this.titleView, title);
            ViewExtensionsKt.setTextColorHex(this.titleView, trackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, trackArtistFontSize);
        }
        if ((7L & dirtyFlags) != 0L) {
            this.thumbnailImage.setVisibility(visibility);
        }
        // Bit 4 is set only by invalidateAll, so the listener and the enabled state are applied on
        // the initial bind and after each full invalidation.
        if ((dirtyFlags & 4L) != 0L) {
            this.mFrameLayout1.setOnClickListener(this.mCallback1);
            EnabledBindingAdapter.binding(this.mFrameLayout1, Boolean.TRUE, null, null, null);
        }
    }
}
