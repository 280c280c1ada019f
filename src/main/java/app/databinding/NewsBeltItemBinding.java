/*
 * Binds a news belt item layout to a VeltaRioNewsItemVM. It pulls the nested news item view
 * model's article, feed, style, colour and bookmark id into an image, a tinted lock thumbnail and
 * a title text, and forwards taps on the clickable frame to the view model. Changes are tracked in
 * a dirty bit mask: 0x1 when the observed locked LiveData changes, 0x2 when a new view model is
 * set, and 0x4 for a full invalidation. setViewModel and the LiveData callback only set bits and
 * request a rebind. executeBindings later reads and clears the mask and updates only the views
 * whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM;

import app.generated.BR;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import rss.NewsArticle;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ColorBindingAdapter;

public class NewsBeltItemBinding extends VeltaRioNewsItemBinding2 implements ClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all five views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final FrameLayout frameOuter;
    private final FrameLayout frameClickable;
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x4; every read and write below holds this object's lock.
     */
    private long dirtyFlags = -1L;

    public NewsBeltItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array that the private constructor unpacks, indices 0
        // to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass, because every block in executeBindings
                // tests a mask (0x7, 0x6 or 0x4) that contains it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
        // Local field 0 is the locked LiveData registered in executeBindings; no other slot is
        // ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _localFieldObj, fieldId);
            default: 
                break;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> localFieldObj, int fieldId) {
        switch (fieldId) {
            // LiveData reports its changes under BR._all. Setting 0x1 reruns only the lock and
            // visibility steps, not the image and text steps, and returning true tells the base
            // class to schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // Reads the field once so the null check and the call use the same reference; a tap before
        // a view model is set does nothing.
        VeltaRioNewsItemVM viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not handled, and a value of the wrong type throws ClassCastException.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltaRioNewsItemVM ViewModel) {
        // The field is assigned before the dirty bit is set, so the pass requested below sees the
        // new instance.
        mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, then schedules the rebind that
        // applies bit 0x2.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so changes that arrive while views are being
        // updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VeltaRioNewsItemVM viewModel = mViewModel;
        NewsArticle article = null;
        String articleImageUrl = null;
        boolean articleImageUrlNull = false;
        String articleFallbackImageUrl = null;
        String articleTitle = null;
        Integer bookmarkId = null;
        Startup.Station.Feed feed = null;
        String feedFeedImageUrl = null;
        ColorCode primaryColor = null;
        String primaryColorColorCode = null;
        Float rssTitleFontSize = null;
        Styles.Style style = null;
        String styleRssTitleTextColorInverse = null;
        boolean vmLocked = false;
        NewsItemVM viewModelNewsItemVm = null;
        androidx.lifecycle.LiveData viewModelNewsItemVmLocked = null;
        int vmLockedViewVISIBLEViewGONE = 0;
        String imageUrl = null;

        // Runs on any trigger. A null view model or nested view model leaves the locked LiveData
        // null, which unregisters slot 0 and unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.newsItemVm
                    viewModelNewsItemVm = viewModel.newsItemVm();
                }
                if (viewModelNewsItemVm != null) {
                    // read viewModel.newsItemVm.locked
                    viewModelNewsItemVmLocked = viewModelNewsItemVm.getLocked();
                }

                // Observes the current LiveData in slot 0 in place of any earlier one, so a later
                // value change arrives in onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelNewsItemVmLocked);

                // safeUnbox turns a null value into false, so an unset or missing lock state hides
                // the thumbnail.
                vmLocked = ViewDataBinding.safeUnbox(viewModelNewsItemVmLocked != null ? (Boolean) viewModelNewsItemVmLocked.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmLocked) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // shown only while the item is locked
            vmLockedViewVISIBLEViewGONE = vmLocked ? View.VISIBLE : View.GONE;
        }
        // Runs only for a new view model or a full invalidation; a lock change alone (0x1) keeps
        // the previously bound image and text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNewsItemVm != null) {
                    // read viewModel.newsItemVm.primaryColor
                    primaryColor = viewModelNewsItemVm.getPrimaryColor();
                    // read viewModel.newsItemVm.style
                    style = viewModelNewsItemVm.getStyle();
                    // read viewModel.newsItemVm.feed
                    feed = viewModelNewsItemVm.getFeed();
                    // read viewModel.newsItemVm.bookmarkId
                    bookmarkId = viewModelNewsItemVm.getBookmarkId();
                    // read viewModel.newsItemVm.article
                    article = viewModelNewsItemVm.getArticle();
                }
                if (primaryColor != null) {
                    primaryColorColorCode = primaryColor.getColor();
                }
                if (style != null) {
                    rssTitleFontSize = style.getRssTitleFontSize();
                    styleRssTitleTextColorInverse = style.getRssTitleTextColorInverse();
                }
                if (feed != null) {
                    feedFeedImageUrl = feed.getThumbnailImageUrl();
                }
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleImageUrl = article.getImageUrl();
                }
            // Bit 0x10 records that the article has no image URL, so the fallback thumbnail is
            // read below; 0x8 records the direct case.
            articleImageUrlNull = articleImageUrl == null;
            if (((dirtyFlags & 0x6L) != 0)) {
                if(articleImageUrlNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // For example, an article with a null imageUrl and a set thumbnailUrl sets 0x10 above, so
        // this reads the thumbnail URL; if both are null, imageUrl ends up null.
        if (((dirtyFlags & 0x10L) != 0) && (article != null)) {
            articleFallbackImageUrl = article.getThumbnailUrl();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // the fallback image is used when the article has no image URL
            imageUrl = articleImageUrlNull ? articleFallbackImageUrl : articleImageUrl;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The resolved image goes to logoImage together with the feed thumbnail URL and the
            // bookmark id; the remaining adapter arguments are null.
            ImageExtensionsKt.loadImage(this.logoImage, imageUrl, feedFeedImageUrl, bookmarkId, null, null, null, null, null, null, null);
            // The thumbnail is tinted with the primary colour code; its visibility is set
            // separately below from the locked state.
            ImageViewExtKt.setTintColor(this.thumbnail, primaryColorColorCode);
            FontSizeBindingAdapter.setFontSize(this.titleText, rssTitleFontSize);
            ColorBindingAdapter.setTextColor(this.titleText, styleRssTitleTextColorInverse);
            TextBindingAdapter.setText(this.titleText, articleTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                this.thumbnail.setVisibility(vmLockedViewVISIBLEViewGONE);
        }
        // Runs only after invalidateAll, because the click listener and the enabled state do not
        // depend on the view model, so a new view model does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.frameClickable.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(this.frameClickable, Boolean.TRUE, null, null, null);
        }
    }

    private NewsBeltItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData slot 0. The
        // casts hand the base class slot 2 as the logo image, slot 4 as the thumbnail and slot 3
        // as the title.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[4]
            , (AimTextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.logoImage.setTag(null);
        this.thumbnail.setTag(null);
        this.frameOuter = (FrameLayout) bindings[0];
        this.frameOuter.setTag(null);
        this.frameClickable = (FrameLayout) bindings[1];
        this.frameClickable.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Given this binding as its ClickHandler and the id 1; onItemClick ignores both of its
        // arguments, so any tap goes to the view model.
        clickListener = new ClickListener(this, 1);
        // Sets bit 0x4 and requests the first full binding pass.
        invalidateAll();
    }

}
