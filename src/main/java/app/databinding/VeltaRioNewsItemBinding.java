/*
 * Binds a news list item's view model to its views: the article image, a tinted logo, a title
 * whose colour and font size come from the item's style, and a clickable overlay. Setting the view
 * model or invalidating marks bits in a dirty mask and requests a rebind. executeBindings later
 * snapshots that mask and updates only the views its bits cover. The item's locked LiveData is
 * observed as local field 0, so a change to it routes through onFieldChange and refreshes only the
 * logo's visibility. Clicks on the overlay travel through a ClickListener to onItemClick, which
 * forwards them to the bound view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.generated.BR;
import rss.NewsArticle;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM;

/**
 * Implements ClickHandler so that the single ClickListener built in the constructor can call back
 * into onItemClick with source id 1.
 */
public class VeltaRioNewsItemBinding extends VeltaRioNewsItemBinding5 implements app.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the content layout at index 6 is found by its id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.newsItemContent, 6);
    }

    // views
    private final FrameLayout mContainer;
    /**
     * Overlay that takes the clicks; its listener and enabled state are set only on a full rebind.
     */
    private final FrameLayout mClickTarget;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    // 0x1: locked state, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public VeltaRioNewsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: container, click target, image, logo, text container, title, and the
        // id-mapped content layout at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VeltaRioNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which here is just the locked LiveData at
        // id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
        );
        // Tags are cleared once mapBindings has used them, and the root then receives this binding
        // as its tag.
        this.image.setTag(null);
        this.logo.setTag(null);
        this.textContainer.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mClickTarget = (android.widget.FrameLayout) bindings[1];
        this.mClickTarget.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Forces a first complete pass. The mask becomes 0x4, which passes every check in
        // executeBindings, so all views and the click listener get set; this also replaces the -1
        // starting value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due; executeBindings resets the mask to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x4 already triggers every narrower update,
            // so earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<Boolean> VmLoading, int fieldId) {
        // Only a whole-value notification marks the locked bit; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VeltaRioNewsItemVM viewModel = this.viewModel;

        // With no view model bound, the click is dropped. sourceId is not consulted because this
        // handler serves only one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; false for any other id tells the caller that it
        // does not belong to this layout.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltaRioNewsItemVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Sets only the view-model bit, which drives every view except the click target's
            // setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        VeltaRioNewsItemVM v = viewModel;
        // logo.visibility
        int logoVisibility = 0;
        // v.newsItemVm.style
        Styles.Style style = null;
        // v.newsItemVm.bookmarkId
        Integer bookmarkId = null;
        // v.newsItemVm.article
        NewsArticle article = null;
        // v.newsItemVm.primaryColor.code
        String primaryColor = null;
        // The title's font size and colour come from the style; they stay null when there is no
        // style and are passed to the adapters as null.
        Float rssTitleFontSize = null;
        String rssTitleTextColor = null;
        String articleTitle = null;
        // feed.thumbnailImageUrl
        String feedThumbnailImageUrl = null;
        // style.type == DARK
        boolean styleTypeDark = false;
        // article.imageUrl == null
        boolean articleImageUrlNull = false;
        // The article's full image URL; when it is null, the thumbnail URL is used instead.
        String articleImageUrl = null;

        // 0x7 covers all three rebind reasons, so the locked state is re-read on every pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or null item view model leaves every value at its default: the
            // logo GONE and all adapter arguments null.
            NewsItemVM newsItemVm = (v != null) ? v.newsItemVm() : null;
            // read v.newsItemVm.getLocked
            LiveData vmLoading = newsItemVm != null ? newsItemVm.getLocked() : null;
            // Re-registering on each pass moves the observer to the LiveData of whichever view
            // model is bound now; passing null drops the old observation.
            updateLiveDataRegistration(0, vmLoading);
            // safeUnbox turns a missing LiveData or a null value into false.
            boolean vmLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(
                    vmLoading != null ? (Boolean) vmLoading.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmLoadingValueUnboxed) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // For example, locked true shows the logo, while false or null hides it with GONE, so
            // it takes no layout space.
            logoVisibility = vmLoadingValueUnboxed ? View.VISIBLE : View.GONE;

            // 0x6 means the view model changed or a full rebind was requested. A locked-only
            // change (mask 0x1) skips every read here and leaves the image, tint, colours and
            // title untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                ColorCode primaryColorCode = null;
                Startup.Station.Feed feed = null;
                Styles.StyleType styleType = null;
                if (newsItemVm != null) {
                    primaryColorCode = newsItemVm.getPrimaryColor();
                    style = newsItemVm.getStyle();
                    feed = newsItemVm.getFeed();
                    bookmarkId = newsItemVm.getBookmarkId();
                    article = newsItemVm.getArticle();
                }
                primaryColor = primaryColorCode != null ? primaryColorCode.getColor() : null;
                if (style != null) {
                    styleType = style.getType();
                    rssTitleFontSize = style.getRssTitleFontSize();
                    rssTitleTextColor = style.getRssTitleTextColor();
                }
                // read v.feed.thumbnailImageUrl
                feedThumbnailImageUrl = feed != null ? feed.getThumbnailImageUrl() : null;
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleImageUrl = article.getImageUrl();
                }
                // A null style or a null style type counts as not dark.
                styleTypeDark = styleType == Styles.StyleType.DARK;
                articleImageUrlNull = articleImageUrl == null;
                if ((dirtyFlags & 0x6L) != 0) {
                    // Records which background to read: 0x40 (dark) selects the secondary colour
                    // and 0x20 the primary, so only one getter runs below.
                    if (styleTypeDark) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x10 marks a missing image URL and causes the thumbnail URL to be read
                    // below; 0x8 means the full image URL is used.
                    if (articleImageUrlNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
        }

        // Example: imageUrl null and thumbnail "t.jpg" set 0x10, so this reads "t.jpg" and it
        // becomes the image URL. With imageUrl "a.jpg", this stays null and "a.jpg" is used.
        String articleThumbnailUrl = (dirtyFlags & 0x10L) != 0 && article != null ? article.getThumbnailUrl() : null;
        // read style.secondaryBackgroundColor
        String styleSecondaryBackgroundColor = (dirtyFlags & 0x40L) != 0 && style != null ? style.getSecondaryBackgroundColor() : null;
        // read style.primaryBackgroundColor
        String stylePrimaryBackgroundColor = (dirtyFlags & 0x20L) != 0 && style != null ? style.getPrimaryBackgroundColor() : null;
        String imageUrl = null;
        String backgroundColor = null;
        // Both choices rely on bits set only inside the 0x6 block, so they are made under that
        // same mask.
        if ((dirtyFlags & 0x6L) != 0) {
            imageUrl = articleImageUrlNull ? articleThumbnailUrl : articleImageUrl;
            backgroundColor = styleTypeDark ? styleSecondaryBackgroundColor : stylePrimaryBackgroundColor;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The feed thumbnail URL and the bookmark id are passed alongside the chosen image
            // URL; the remaining optional parameters are left null.
            ImageBindingAdapter.loadImage(this.image, imageUrl, feedThumbnailImageUrl, bookmarkId, null, null, null, null, null, null, null);
            ImageViewExtKt.setTint(this.logo, primaryColor);
            ColorBindingAdapter.setBackgroundColor(this.textContainer, backgroundColor);
            TextBindingAdapter.setText(this.titleText, articleTitle);
            ColorBindingAdapter.setTextColor(this.titleText, rssTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, rssTitleFontSize);
        }
        // Runs for every rebind reason, including a locked-only change, which keeps the logo's
        // visibility in step with the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            this.logo.setVisibility(logoVisibility);
        }
        // The listener and enabled state depend on no data, so they are applied only on a full
        // rebind, the first of which comes from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mClickTarget.setOnClickListener(mCallback);
            EnabledBindingAdapter.setEnabled(this.mClickTarget, Boolean.TRUE, null, null, null);
        }
    }

}
