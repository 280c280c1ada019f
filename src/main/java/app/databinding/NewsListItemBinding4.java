/*
 * Binds a news list row to a NewsListItemVM and the NewsItemVM it holds: title, date, fonts,
 * colours, banner image, lock icon and info image visibility, plus a click handler. Two LiveData
 * values are observed, the item's locked state as local field 0 and the list item's visible state
 * as field 1. Changes set bits in mDirtyFlags, and executeBindings applies only the groups whose
 * masks are hit. Clicks on the content layout reach onItemClick through the ClickListener built in
 * the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import rss.NewsArticle;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public class NewsListItemBinding4 extends NewsListItemBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public NewsListItemBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array; with no id map, every view is found by its binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NewsListItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData registrations made in executeBindings.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (AIMImageView) bindings[4], (AIMImageView) bindings[7], (FrameLayout) bindings[8], (FrameLayout) bindings[2], (LinearLayout) bindings[1], (AimTextView) bindings[6], (AimTextView) bindings[5]);
        this.imageView.setTag(null);
        this.iconImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.timeLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Listener id 1 is passed back as the index to onItemClick, which ignores it.
        this.mCallback = new ClickListener(this, 1);
        // Runs after the callback exists, because the initial bind (bit 3) attaches mCallback to
        // contentLayout.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the item's locked LiveData and index 1 the list item's visible LiveData, as
        // registered in executeBindings; other ids report no change.
        if (localFieldId == 0) {
            return onChangeFeedStatus((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeLoadingStatus((MutableLiveData) object, fieldId);
    }

    private boolean onChangeFeedStatus(MutableLiveData<Boolean> status, int fieldId) {
        // Only whole-object changes mark the locked bit (1); other field ids are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingStatus(MutableLiveData<Boolean> status, int fieldId) {
        // Only whole-object changes mark the visible bit (2).
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 3 alone; every mask below includes it, so all views
            // are refreshed.
            this.mDirtyFlags = 8;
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
        // Reads the field once so a null view model is skipped rather than dereferenced.
        NewsListItemVM viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other variable id returns false so the caller knows
        // it was not set.
        if (BR.viewModel == variableId) {
            setItemVm((NewsListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemVm(NewsListItemVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls under masks 0xc, 0xd and 0xe, so a new item VM refreshes every group
            // except the one-time click and footer setup.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set while binding trigger a further pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NewsListItemVM viewModel = this.mViewModel;
        int visibility = 0;
        int lockedVisibility;
        NewsArticle article;
        String imageUrl;
        int infoVisibility;
        String primaryColor;
        String title;
        Float listTitleFontSize;
        String date;
        String listDetailTextColor;
        String listSeparatorColor;
        Float listDetailFontSize;
        String listTitleTextColor;
        Integer bookmarkId;
        String feedThumbnailImageUrl;
        boolean imageMissing;
        // bit 0: locked state, bit 1: info state, bit 2: view model, bit 3: initial bind
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xd (locked, view model, initial) contains 0xc, so item fields are only
            // computed inside this branch. When only the locked bit is set, the labelled block
            // falls through and nulls them, and the 0xc checks below skip their use.
            long lockedDirty = dirtyFlags & 0xdL;
            values: {
                if (lockedDirty != 0L) {
                    NewsItemVM newsItemVM;
                    if (viewModel != null) {
                        newsItemVM = viewModel.getNewsItemVM();
                    } else {
                        newsItemVM = null;
                    }
                    LiveData<Boolean> locked;
                    if (newsItemVM != null) {
                        locked = newsItemVM.getLocked();
                    } else {
                        locked = null;
                    }
                    // Observes the locked LiveData of the current NewsItemVM, or unregisters it
                    // when there is none.
                    updateLiveDataRegistration(0, locked);
                    boolean isLocked = ViewDataBinding.safeUnbox(locked != null ? locked.getValue() : null);
                    if (lockedDirty != 0L) {
                        dirtyFlags |= isLocked ? 512L : 256L;
                    }
                    // The lock icon is VISIBLE (0) when locked and GONE (8) otherwise; a null
                    // value counts as not locked.
                    lockedVisibility = isLocked ? 0 : 8;
                    long itemDirty = dirtyFlags & 0xcL;
                    if (itemDirty != 0L) {
                        ColorCode colorCode;
                        Styles.Style style;
                        Startup.Station.Feed feed;
                        if (newsItemVM != null) {
                            colorCode = newsItemVM.getPrimaryColor();
                            title = newsItemVM.getTitle();
                            style = newsItemVM.getStyle();
                            feed = newsItemVM.getFeed();
                            bookmarkId = newsItemVM.getBookmarkId();
                            date = newsItemVM.getDate();
                            article = newsItemVM.getArticle();
                        } else {
                            article = null;
                            colorCode = null;
                            title = null;
                            style = null;
                            feed = null;
                            bookmarkId = null;
                            date = null;
                        }
                        primaryColor = colorCode != null ? colorCode.getColor() : null;
                        if (style != null) {
                            listDetailTextColor = style.getListDetailTextColor();
                            listSeparatorColor = style.getListSeparatorColor();
                            listDetailFontSize = style.getListDetailFontSize();
                            listTitleTextColor = style.getListTitleTextColor();
                            listTitleFontSize = style.getListTitleFontSize();
                        } else {
                            listTitleFontSize = null;
                            listDetailTextColor = null;
                            listSeparatorColor = null;
                            listDetailFontSize = null;
                            listTitleTextColor = null;
                        }
                        feedThumbnailImageUrl = feed != null ? feed.getThumbnailImageUrl() : null;
                        if (article != null) {
                            imageUrl = article.getImageUrl();
                        } else {
                            imageUrl = null;
                        }
                        // Bit 0x20 marks a missing image URL and 0x10 a present one; only 0x20 is
                        // read later, to decide whether to fetch the article thumbnail.
                        imageMissing = imageUrl == null;
                        if (itemDirty != 0L) {
                            if (imageMissing) {
                                dirtyFlags |= 0x20L;
                            } else {
                                dirtyFlags |= 0x10L;
                            }
                        }
                        // Skips the nulling below so the values just read survive.
                        break values;
                    }
                    imageMissing = false;
                } else {
                    lockedVisibility = 0;
                    imageMissing = false;
                }
                // Reached when only the locked bit is set, when the view model is missing, or when
                // neither applies; the item values are then unused.
                article = null;
                primaryColor = null;
                title = null;
                listTitleFontSize = null;
                feedThumbnailImageUrl = null;
                bookmarkId = null;
                date = null;
                listDetailTextColor = null;
                listSeparatorColor = null;
                listDetailFontSize = null;
                listTitleTextColor = null;
                imageUrl = null;
            }
            long infoDirty = dirtyFlags & 0xeL;
            if (infoDirty != 0L) {
                LiveData<Boolean> info;
                if (viewModel != null) {
                    info = viewModel.getVisible();
                } else {
                    info = null;
                }
                updateLiveDataRegistration(1, info);
                // A null LiveData or value unboxes to false, which leaves the info image GONE (8);
                // true keeps it at 0, VISIBLE.
                boolean isInfo = ViewDataBinding.safeUnbox(info != null ? info.getValue() : null);
                if (infoDirty != 0L) {
                    dirtyFlags |= isInfo ? 128L : 64L;
                }
                if (!isInfo) {
                    visibility = 8;
                }
            }
            infoVisibility = visibility;
        } else {
            infoVisibility = 0;
            lockedVisibility = 0;
            imageMissing = false;
            primaryColor = null;
            title = null;
            listTitleFontSize = null;
            date = null;
            article = null;
            feedThumbnailImageUrl = null;
            bookmarkId = null;
            imageUrl = null;
            listDetailTextColor = null;
            listSeparatorColor = null;
            listDetailFontSize = null;
            listTitleTextColor = null;
        }
        // the article thumbnail is only used when it has no image
        String thumbnailUrl = (0x20L & dirtyFlags) != 0L && article != null ? article.getThumbnailUrl() : null;
        // Example: an article with a null image URL and a thumbnail "t" sets 0x20, so bannerImage
        // is "t". With an image URL "i", bannerImage is "i" and the thumbnail is not read.
        long itemDirty = 0xcL & dirtyFlags;
        String bannerImage = itemDirty != 0L ? imageMissing ? thumbnailUrl : imageUrl : null;
        if ((0xeL & dirtyFlags) != 0L) {
            this.imageView.setVisibility(infoVisibility);
        }
        if (itemDirty != 0L) {
            // The banner, the feed thumbnail URL and the bookmark id are all handed to loadImage.
            ImageExtensionsKt.loadImage(this.imageView, bannerImage, feedThumbnailImageUrl, bookmarkId, null, null, null, null, null, null, null);
            ImageViewExtKt.setImageColorHex(this.iconImage, primaryColor);
            ImageViewExtKt.setImageColorHex(this.thumbnailImage, primaryColor);
            ViewExtensionsKt.setBackgroundHex(this.timeLayout, listSeparatorColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, listDetailFontSize);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, listDetailTextColor);
            TextBindingAdapter.setText(this.subtitleView, date);
            FontSizeBindingAdapter.setFontSize(this.titleView, listTitleFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleView, listTitleTextColor);
            TextBindingAdapter.setText(this.titleView, title);
        }
        // Mask 0xd: the lock icon is updated on a locked change, a new view model or the initial
        // bind.
        if ((0xdL & dirtyFlags) != 0L) {
            this.iconImage.setVisibility(lockedVisibility);
        }
        // Bit 8 is set only by invalidateAll, so the footer enabling and click listener are
        // applied on the initial bind and after each full invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            EnabledBindingAdapter.binding(this.footerLayout, Boolean.TRUE, null, null, null);
            this.contentLayout.setOnClickListener(this.mCallback);
        }
    }
}
