/*
 * Binds one news list row to its item view model. It shows the article image (or a fallback), a
 * tinted lock-style icon whose visibility follows a locked LiveData, and a styled title. Setters
 * and the LiveData callback set bits in mDirtyFlags and request a rebind. executeBindings takes
 * those bits, reads through viewModel.newsItemVM, and adds local decision bits that choose which
 * optional values to read. Clicks on the inner frame go through a ClickListener back into
 * onItemClick, which calls the view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;

public class NewsListItemBinding6 extends NewsListItemBinding5 implements app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id layout has no expression, so it is listed here to give it slot 7, the
        // last of the eight slots that mapBindings fills.
        sViewsWithIds.put(app.generated.R.id.layout, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener callback0;
    /**
     * Bit 0x1 means the locked LiveData changed, 0x2 means a new view model, and 0x4 means a full
     * refresh. Bits 0x8 to 0x100 live only in executeBindings' local copy. The starting value of
     * -1 is replaced by 0x4 in invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewsListItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for newsItemVM.locked. The view arguments must keep the
        // parent constructor's order.
        super(bindingComponent, root, 1
                // views
                , (android.widget.ImageView) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
        );
        this.imageView.setTag(null);
        this.aimImage.setTag(null);
        this.layout2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        callback0 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the locked LiveData of whichever newsItemVM was current at the last
                // bind.
                return onChangeViewModelNewsItemVMLocked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNewsItemVMLocked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewsItemVMLocked, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int position, View clickedView) {
        // localize variables for thread safety
        // viewModel
        com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A click that arrives while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM ViewModel) {
        // The field is set before flag 0x2, so the next pass reads the new model. A model swap
        // does not reattach the click listener, which is tied to 0x4.
        this.viewModel = ViewModel ;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.generated.BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNewsItemVMAimImageVisibility = 0;
        java.lang.String viewModelNewsItemVMArticleImageUrl = null;
        java.lang.String viewModelNewsItemVMStyleThumbnailImageUrl = null;
        java.lang.String viewModelNewsItemVMArticleTitle = null;
        com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM viewModelNewsItemVM = null;
        java.lang.Float viewModelNewsItemVMStyleRssTitleFontSize = null;
        com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM viewModel = this.viewModel;
        java.lang.String viewModelNewsItemVMStyleRssTitleTextColor = null;
        boolean viewModelNewsItemVMStyleTypeDARK = false;
        java.lang.Boolean viewModelNewsItemVMLockedGetValue = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelNewsItemVMStyle = null;
        boolean viewModelNewsItemVMLockedGetValueBoolean2 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewsItemVMLocked = null;
        java.lang.String viewModelNewsItemVMStyleSecondaryBackgroundColor = null;
        app.theme.ColorCode viewModelNewsItemVMPrimaryColor = null;
        Startup.Station.Feed viewModelNewsItemVMFeed = null;
        java.lang.String viewModelNewsItemVMPrimaryColorColorCode = null;
        java.lang.String viewModelNewsItemVMArticleFallbackImageUrl = null;
        Styles.StyleType viewModelNewsItemVMStyleType = null;
        java.lang.Integer viewModelNewsItemVMBookmarkId = null;
        rss.NewsArticle viewModelNewsItemVMArticle = null;
        boolean viewModelNewsItemVMArticleImageUrlJavaLangObjectNull = false;
        java.lang.String viewModelNewsItemVMStyleThumbnailImage = null;

        // Runs for a locked change, a new model or a full refresh. Each null link in viewModel,
        // newsItemVM and locked leaves the value null, and that unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.newsItemVM
                viewModelNewsItemVM = viewModel.getNewsItemVM();
            }


            if (viewModelNewsItemVM != null) {
                // read viewModel.newsItemVM.locked
                viewModelNewsItemVMLocked = viewModelNewsItemVM.getLocked();
            }
            // Slot 0 is moved to the current locked LiveData, or cleared when there is none, so an
            // old item's LiveData stops driving this row.
            updateLiveDataRegistration(0, viewModelNewsItemVMLocked);


            if (viewModelNewsItemVMLocked != null) {
                // read viewModel.newsItemVM.locked.getValue()
                viewModelNewsItemVMLockedGetValue = viewModelNewsItemVMLocked.getValue();
            }


            // read safe unbox viewModel.newsItemVM.locked.getValue()
            viewModelNewsItemVMLockedGetValueBoolean2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewsItemVMLockedGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelNewsItemVMLockedGetValueBoolean2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read viewModelNewsItemVMLockedGetValueBoolean ? View.VISIBLE : View.GONE
            viewModelNewsItemVMAimImageVisibility =
                    (viewModelNewsItemVMLockedGetValueBoolean2) ? (0) : (8);
        }
        // Style, colour, feed, bookmark and article are read only when the model changed or on a
        // full refresh, not when only locked changed.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModelNewsItemVM != null) {
                // read viewModel.newsItemVM.primaryColor
                viewModelNewsItemVMPrimaryColor = viewModelNewsItemVM.getPrimaryColor();
                // read viewModel.newsItemVM.style
                viewModelNewsItemVMStyle = viewModelNewsItemVM.getStyle();
                // read viewModel.newsItemVM.feed
                viewModelNewsItemVMFeed = viewModelNewsItemVM.getFeed();
                // read viewModel.newsItemVM.bookmarkId
                viewModelNewsItemVMBookmarkId = viewModelNewsItemVM.getBookmarkId();
                // read viewModel.newsItemVM.article
                viewModelNewsItemVMArticle = viewModelNewsItemVM.getArticle();
            }


            if (viewModelNewsItemVMPrimaryColor != null) {
                // read viewModel.newsItemVM.primaryColor.colorCode
                viewModelNewsItemVMPrimaryColorColorCode = viewModelNewsItemVMPrimaryColor.getColor();
            }
            if (viewModelNewsItemVMStyle != null) {
                // read viewModel.newsItemVM.style.type
                viewModelNewsItemVMStyleType = viewModelNewsItemVMStyle.getType();
                // read viewModel.newsItemVM.style.rssTitleFontSize
                viewModelNewsItemVMStyleRssTitleFontSize = viewModelNewsItemVMStyle.getRssTitleFontSize();
                // read viewModel.newsItemVM.style.rssTitleTextColor
                viewModelNewsItemVMStyleRssTitleTextColor = viewModelNewsItemVMStyle.getRssTitleTextColor();
            }
            if (viewModelNewsItemVMFeed != null) {
                // read viewModel.newsItemVM.feed.thumbnailImageUrl
                viewModelNewsItemVMStyleThumbnailImageUrl = viewModelNewsItemVMFeed.getThumbnailImageUrl();
            }
            if (viewModelNewsItemVMArticle != null) {
                // read viewModel.newsItemVM.article.title
                viewModelNewsItemVMArticleTitle = viewModelNewsItemVMArticle.getTitle();
                // read viewModel.newsItemVM.article.imageUrl
                viewModelNewsItemVMArticleImageUrl = viewModelNewsItemVMArticle.getImageUrl();
            }

            // read viewModel.newsItemVM.style.type == DARK
            viewModelNewsItemVMStyleTypeDARK = viewModelNewsItemVMStyleType == Styles.StyleType.DARK;
            // read viewModel.newsItemVM.article.imageUrl == null
            viewModelNewsItemVMArticleImageUrlJavaLangObjectNull = viewModelNewsItemVMArticleImageUrl == null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNewsItemVMStyleTypeDARK) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: an article with a null imageUrl, or no article at all, sets 0x40 so the
            // fallback is read. A non-null imageUrl sets 0x20 and the fallback is never fetched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNewsItemVMArticleImageUrlJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModelNewsItemVMArticle != null) {
                // read viewModel.newsItemVM.article.fallbackImageUrl
                viewModelNewsItemVMArticleFallbackImageUrl = viewModelNewsItemVMArticle.getThumbnailUrl();
            }
        }

        // This block runs whenever the 0x6 block ran, because that block always sets 0x8 or 0x10.
        // With a null style the background stays null.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModelNewsItemVMStyle != null) {
                // read viewModel.newsItemVM.style.secondaryBackgroundColor
                viewModelNewsItemVMStyleSecondaryBackgroundColor = viewModelNewsItemVMStyle.getSecondaryBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // the article image, or its fallback when the article has none
            viewModelNewsItemVMStyleThumbnailImage = viewModelNewsItemVMArticleImageUrlJavaLangObjectNull ? viewModelNewsItemVMArticleFallbackImageUrl : viewModelNewsItemVMArticleImageUrl;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The chosen article or fallback URL goes first, then the feed thumbnail URL and the
            // bookmark id. The remaining arguments are null.
            app.binding.images.ImageExtensionsKt.loadImage(this.imageView, viewModelNewsItemVMStyleThumbnailImage, viewModelNewsItemVMStyleThumbnailImageUrl, viewModelNewsItemVMBookmarkId, null, null, null, null, null, null, null);
            aim.ui.ext.ImageViewExtKt.setImageTintHex(this.aimImage, viewModelNewsItemVMPrimaryColorColorCode);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.layout2, viewModelNewsItemVMStyleSecondaryBackgroundColor);
            app.binding.TextBindingAdapter.setText(this.textView, viewModelNewsItemVMArticleTitle);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.textView, viewModelNewsItemVMStyleRssTitleTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.textView, viewModelNewsItemVMStyleRssTitleFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is applied on any 0x7 pass, so a locked-only change updates just this
            // view.
            this.aimImage.setVisibility(viewModelNewsItemVMAimImageVisibility);
        }
        // Only full refreshes attach the click listener, bind mboundView1's visibility with true,
        // and fix mboundView2's aspect ratio at 1.6.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(callback0);
            view.corners.VisibilityBindingAdapter.bindVisibility(this.mboundView1, true, null, null, null);
            this.mboundView2.setAspectRatio(1.60000f);
        }
    }


}
