/*
 * Binds one news list item: a view model supplies a nested news item whose article, feed, style,
 * color and locked flag drive an image, a tinted logo and a styled title. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits and updates just the views whose inputs changed. Bit 0x1 marks the locked
 * LiveData, 0x2 a new view model and 0x4 a full invalidate. A click on the inner frame returns
 * through ClickListener to onItemClick, which forwards it to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.images.ImageExtensionsKt;
import view.corners.EnabledBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import app.generated.BR;
import rss.NewsArticle;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public class NewsListItemBinding extends NewsListItemBinding7 implements ClickListener.ClickHandler {

    /**
     * With no included layouts and no id-only views, each of the five mapped views is found
     * through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;
   // views
    private final AIMAspectRatioFrameLayout mboundView0;
    private final FrameLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback;

    public NewsListItemBinding(DataBindingComponent bindings, @androidx.annotation.NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsListItemBinding(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // One local field slot, used for the locked LiveData registered in executeBindings; slots
        // 2, 4 and 3 of the mapped array go to the superclass as its views.
        super(bindings, root, 1
            , (android.widget.ImageView) bindingComponent[2]
            , (com.renvolia.framework.mvvvm.view.AIMImageView) bindingComponent[4]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindingComponent[3]
        );
        // Clears the tags mapBindings used to locate each view, now that the references are held.
        this.image.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (AIMAspectRatioFrameLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindingComponent[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, since every update block in executeBindings
                // tests a mask that includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(NewsListItemVM viewModel) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // model; 0x2 refreshes every view that depends on it.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((NewsListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the locked LiveData, is observed; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVisible(MutableLiveData<Boolean> VmVisible, int fieldId) {
        // LiveData changes arrive as BR._all; returning true makes the base class schedule a
        // rebind, which then updates only the logo visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made during binding sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsListItemVM viewModel = this.viewModel;
        int logoVisibility = 0;
        NewsArticle article = null;
        String articleImageUrl = null;
        String logoTintColor = null;
        String titleTextColor = null;
        Float titleFontSize = null;
        String title = null;
        Integer placeholder = null;
        String thumbnailImageUrl = null;
        boolean imageUrlMissing = false;

        if (((dirtyFlags & 0x7L) != 0)) {
            NewsItemVM newsItemVM;
            if (viewModel != null) {
                newsItemVM = viewModel.getNewsItemVM();
            } else {
                newsItemVM = null;
            }
            LiveData<Boolean> vmVisible;
            if (newsItemVM != null) {
                vmVisible = newsItemVM.getLocked();
            } else {
                vmVisible = null;
            }
            // Re-registering slot 0 on every pass moves the observer to the current model's
            // LiveData; a null leaves the slot unobserved.
            updateLiveDataRegistration(0, vmVisible);
            // A missing view model, item, LiveData or value unboxes to false, so the logo is
            // hidden with GONE.
            boolean logoVisible = safeUnbox(vmVisible != null ? vmVisible.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= logoVisible ? 0x40L : 0x20L;
            }
            logoVisibility = logoVisible ? View.VISIBLE : View.GONE;
            // Values that are not LiveData are read only for a new view model or a full rebind,
            // not when just the locked flag changed.
            if (((dirtyFlags & 0x6L) != 0)) {
                ColorCode colorCode;
                Styles.Style style;
                Startup.Station.Feed feed;
                if (newsItemVM != null) {
                    colorCode = newsItemVM.getPrimaryColor();
                    style = newsItemVM.getStyle();
                    feed = newsItemVM.getFeed();
                    // The bookmark id becomes the image placeholder; it and the article stay null
                    // when there is no item view model.
                    placeholder = newsItemVM.getBookmarkId();
                    article = newsItemVM.getArticle();
                } else {
                    colorCode = null;
                    style = null;
                    feed = null;
                }
                logoTintColor = colorCode != null ? colorCode.getColor() : null;
                if (style != null) {
                    titleFontSize = style.getRssTitleFontSize();
                    titleTextColor = style.getRssTitleTextColorInverse();
                }
                thumbnailImageUrl = feed != null ? feed.getThumbnailImageUrl() : null;
                if (article != null) {
                    title = article.getTitle();
                    articleImageUrl = article.getImageUrl();
                }
                // Also true when there is no article, in which case the fallback below yields null
                // as well.
                imageUrlMissing = articleImageUrl == null;
                if((dirtyFlags & 0x6L) != 0) {
                    if(imageUrlMissing) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // the article's default image is only read when it has no own image url
        String defaultImageUrl = (dirtyFlags & 0x10L) != 0 && article != null ? article.getThumbnailUrl() : null;
        // Example: an article whose image url is null sets 0x10, so imageUrl becomes its thumbnail
        // url; a non-null url is used as is.
        String imageUrl = (dirtyFlags & 0x6L) != 0 ? (imageUrlMissing ? defaultImageUrl : articleImageUrl) : null;
        // batch finished
        if (((dirtyFlags & 0x6L) != 0)) {
            // Passes the chosen url, the feed's thumbnail url and the placeholder; the other
            // options are null.
            ImageExtensionsKt.loadImage(this.image, imageUrl, thumbnailImageUrl, placeholder, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.logo, logoTintColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, titleFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleText, titleTextColor);
            TextBindingAdapter.setText(this.titleText, title);
        }
        // Runs on any change, including the locked LiveData alone.
        if (((dirtyFlags & 0x7L) != 0)) {
            this.logo.setVisibility(logoVisibility);
        }
        // Model-independent setup runs only on a full rebind: the 1.6 aspect ratio, the click
        // listener and an outline on the inner frame.
        if (((dirtyFlags & 0x4L) != 0)) {
            this.mboundView0.setAspectRatio(1.6F);
            this.mboundView1.setOnClickListener(mCallback);
            EnabledBindingAdapter.setOutline(this.mboundView1, Boolean.TRUE, null, null, null);
        }
    }
    /**
     * Reads the field once into a local so the null check and the call see the same model; clicks
     * are dropped when none is set.
     */
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NewsListItemVM viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClicked();
        }
    }
}
