/*
 * Binds one news entry to a VeltaRioNewsItemVM, whose newsItemVm supplies the article, feed,
 * style, primary color, bookmark id and a locked LiveData. executeBindings loads the article
 * image, fills and styles the title text, and tints aimImage, showing it only while locked.
 * onClick forwards taps on the thumbnail container to onItemClicked. Setters and the locked
 * observer set bits in mDirtyFlags, which executeBindings takes and clears under the lock. Bits
 * added during the pass decide whether the article's imageUrl is read as the image source.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListeners;
import rss.NewsArticle;
import app.binding.text.ColorBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

/**
 * Bits of mDirtyFlags: 0x1 locked LiveData changed, 0x2 view model set, 0x4 full invalidation. 0x8
 * and 0x10 are set inside executeBindings to record whether the article has a thumbnail url; 0x10
 * then gates the imageUrl read.
 */
public class VeltaRioNewsItemBinding4 extends VeltaRioNewsItemBinding3 implements ClickListeners.OnClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewIdsMap = null;

    private final android.widget.FrameLayout newsContainer;
    private final android.widget.FrameLayout newsThumbnailContainer;
    private final android.view.View.OnClickListener clickListener;

    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public VeltaRioNewsItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Six slots at indexes 0 to 5, all located by tag, since there are no includes and no id
        // map.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewIdsMap));
    }

    private VeltaRioNewsItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the locked LiveData.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]
        );
        this.imageView.setTag(null);
        this.aimImage.setTag(null);
        this.layout.setTag(null);
        this.newsContainer = (android.widget.FrameLayout) bindings[0];
        this.newsContainer.setTag(null);
        this.newsThumbnailContainer = (android.widget.FrameLayout) bindings[1];
        this.newsThumbnailContainer.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // onClick does not check the handler id 1.
        this.clickListener = new ClickListeners(this, 1);

        // Replaces the initial -1 with 0x4 so the first pass reaches every block, including the
        // listener setup that only 0x4 selects.
        invalidateAll();
    }

    /**
     * Marks 0x1 on a whole-object locked change; the 0x6 blocks exclude this bit, so only
     * aimImage's visibility is redone.
     */
    private boolean onChangeFlagValue(androidx.lifecycle.MutableLiveData<Boolean> FlagValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFlagValue((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int handlerId, android.view.View view) {
        // Taps do nothing while no view model is set.
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM ViewModel = this.viewModel;
        // nullcheck
        if (ViewModel != null) {
            // execute
            ViewModel.onItemClicked();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lies in both 0x7 and 0x6, so a new view model rereads the locked state and
            // every article, feed and style value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Processes bindable fields when dirty
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under one lock keeps bits set during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM viewModel = this.viewModel;
        ColorCode viewModelPrimaryColor = null;
        boolean isLocked = false;
        java.lang.Integer viewModelNewsItemVmBookmarkId = null;
        com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM viewModelNewsItemVm = null;
        LiveData<java.lang.Boolean> isLockedLiveData = null;
        int lockVisibility = 0;
        java.lang.String viewModelPrimaryColorColorCode = null;
        java.lang.Float viewModelStyleRssTitleFontSize = null;
        java.lang.String viewModelNewsItemVmTitle = null;
        java.lang.String viewModelStyleSecondaryBackgroundColor = null;
        java.lang.String viewModelNewsItemVmThumbnailImageUrl = null;
        java.lang.Boolean isLockedLiveDataGetValue = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;
        NewsArticle viewModelNewsItemVmArticle = null;
        java.lang.String viewModelNewsItemVmTitleTextColor = null;
        java.lang.String viewModelNewsItemVmArticleGetImageUrl = null;
        com.renvolia.templateapp.core.startup.Startup.Station.Feed viewModelNewsItemVmFeed = null;
        java.lang.String viewModelNewsItemVmArticleGetThumbnailUrl = null;
        boolean articleThumbnailUrlNull = false;
        java.lang.String articleImage = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.newsItemVm
                viewModelNewsItemVm = viewModel.newsItemVm();
            }


            if (viewModelNewsItemVm != null) {
                // read viewModel.newsItemVm.locked
                isLockedLiveData = viewModelNewsItemVm.getLocked();
            }
            // Slot 0 tracks the locked LiveData of the current newsItemVm, so replacing the view
            // model moves the observer.
            updateLiveDataRegistration(0, isLockedLiveData);


            if (isLockedLiveData != null) {
                // read viewModel.newsItemVm.locked.getValue()
                isLockedLiveDataGetValue = isLockedLiveData.getValue();
            }
            // safeUnbox maps null to false: with no newsItemVm, no LiveData or no value yet,
            // aimImage is GONE; locked = true makes it VISIBLE.
            isLocked = androidx.databinding.ViewDataBinding.safeUnbox(isLockedLiveDataGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isLocked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.newsItemVm.locked.getValue() ? View.VISIBLE : View.GONE
            lockVisibility = isLocked ? android.view.View.VISIBLE : android.view.View.GONE;

            // These values are reread only for a view model change or full invalidation; a
            // locked-only change skips them and the matching apply block below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNewsItemVm != null) {
                    // read viewModel.newsItemVm.primaryColor
                    viewModelPrimaryColor = viewModelNewsItemVm.getPrimaryColor();
                    // read viewModel.newsItemVm.style
                    viewModelStyle = viewModelNewsItemVm.getStyle();
                    // read viewModel.newsItemVm.feed
                    viewModelNewsItemVmFeed = viewModelNewsItemVm.getFeed();
                    // read viewModel.newsItemVm.bookmarkId
                    viewModelNewsItemVmBookmarkId = viewModelNewsItemVm.getBookmarkId();
                    // read viewModel.newsItemVm.article
                    viewModelNewsItemVmArticle = viewModelNewsItemVm.getArticle();
                }


                if (viewModelPrimaryColor != null) {
                    // read viewModel.newsItemVm.primaryColor.colorCode
                    viewModelPrimaryColorColorCode = viewModelPrimaryColor.getColor();
                }


                if (viewModelStyle != null) {
                    // read viewModel.newsItemVm.style.secondaryBackgroundColor
                    viewModelStyleSecondaryBackgroundColor = viewModelStyle.getSecondaryBackgroundColor();
                    // read viewModel.newsItemVm.style.rssTitleFontSize
                    viewModelStyleRssTitleFontSize = viewModelStyle.getRssTitleFontSize();
                    // read viewModel.newsItemVm.style.rssTitleTextColor
                    viewModelNewsItemVmTitleTextColor = viewModelStyle.getRssTitleTextColor();
                }


                if (viewModelNewsItemVmFeed != null) {
                    // read viewModel.newsItemVm.feed.thumbnailImageUrl
                    viewModelNewsItemVmThumbnailImageUrl = viewModelNewsItemVmFeed.getThumbnailImageUrl();
                }


                if (viewModelNewsItemVmArticle != null) {
                    // read viewModel.newsItemVm.article.title
                    viewModelNewsItemVmTitle = viewModelNewsItemVmArticle.getTitle();
                    // read viewModel.newsItemVm.article.thumbnailUrl
                    viewModelNewsItemVmArticleGetThumbnailUrl = viewModelNewsItemVmArticle.getThumbnailUrl();
                }


                // read viewModel.newsItemVm.article.thumbnailUrl == null
                articleThumbnailUrlNull = (viewModelNewsItemVmArticleGetThumbnailUrl == null);
                // Example: a null thumbnailUrl sets 0x10, so imageUrl is fetched below; a non-null
                // one sets 0x8 and imageUrl is never read. With no article the thumbnail url is
                // also null, so 0x10 is set, but imageUrl stays null and the image source is null.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (articleThumbnailUrlNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // 0x10 can only be set inside the 0x6 block above, so this read happens only in passes
        // that also reach the apply block.
        if ((dirtyFlags & 0x10L) != 0) {

            if (viewModelNewsItemVmArticle != null) {
                // read viewModel.newsItemVm.article.imageUrl
                viewModelNewsItemVmArticleGetImageUrl = viewModelNewsItemVmArticle.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // the article image falls back to its image url when it has no thumbnail url
            articleImage = articleThumbnailUrlNull ? viewModelNewsItemVmArticleGetImageUrl : viewModelNewsItemVmArticleGetThumbnailUrl;

            // The feed's thumbnailImageUrl and the bookmark id are passed along with the chosen
            // image; the remaining seven arguments are null.
            ImageExtensionsKt.loadImage(this.imageView, articleImage, viewModelNewsItemVmThumbnailImageUrl, viewModelNewsItemVmBookmarkId, null, null, null, null, null, null, null);
            // aimImage's tint and its visibility are set under different masks, so a locked-only
            // change leaves the tint as it was.
            ImageViewExtKt.setTint(this.aimImage, viewModelPrimaryColorColorCode);
            ColorBindingAdapter.setBackgroundColor(this.layout, viewModelStyleSecondaryBackgroundColor);
            TextBindingAdapter.setText(this.textView, viewModelNewsItemVmTitle);
            ColorBindingAdapter.setTextColor(this.textView, viewModelNewsItemVmTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.textView, viewModelStyleRssTitleFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.aimImage.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and enabled state depend on no variable, so they are set only when the
            // 0x4 invalidation bit is present.
            this.newsThumbnailContainer.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(this.newsThumbnailContainer, true, null, null, null);
        }
    }
}
