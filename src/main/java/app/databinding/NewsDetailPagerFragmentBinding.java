/*
 * Binds a news detail pager to its fragment host and view model. Whenever either is set, or
 * everything is invalidated, it reads the news items, start index, feature, feed and a disposer
 * callback from the view model and passes them with the fragment to one pager adapter function.
 * Nothing is observed, so later changes inside the view model only show after a setter is called
 * again. Setters OR a bit into mDirtyFlags and request a rebind; executeBindings takes and clears
 * the bits under the lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.FeedSectionCallback;
import app.binding.adapters.NewsDetailPagerBindingsKt;
import app.generated.BR;
import com.renvolia.templateapp.core.news.NewsItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM;

import java.util.List;

public class NewsDetailPagerFragmentBinding extends NewsDetailPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): fragmentAdapter
        flag 1 (0x2L): newsDetailVM
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public NewsDetailPagerFragmentBinding(
            @NonNull
            DataBindingComponent bindingComponent
            , @NonNull
            View root) {
        // Two bound views: index 0 is the root layout and index 1 the ViewPager2 passed to the
        // base class as pager.
        this(bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent
                        , root
                        , 2
                        , INCLUDES
                        , VIEWS_WITH_IDS));
    }

    private NewsDetailPagerFragmentBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a change to dispatch.
        super(bindingComponent
                , root
                , 0
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit (4) set, so the first pass configures the pager.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because there are no included bindings to ask.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The fragment and view model ids are accepted; any other id returns false.
        if (BR.fragmentAdapter == variableId) {
            setFragmentAdapter((androidx.fragment.app.Fragment) variable);
        } else if (BR.vm == variableId) {
            setNewsDetailVM((NewsDetailPagerFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragmentAdapter(@Nullable androidx.fragment.app.Fragment fragmentAdapter) {
        this.mFragmentAdapter = fragmentAdapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragmentAdapter);
        super.requestRebind();
    }

    @Override
    public void setNewsDetailVM(@Nullable NewsDetailPagerFragmentVM newsDetailVM) {
        this.mNewsDetailVM = newsDetailVM;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragmentAdapter = mFragmentAdapter;
        com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM newsDetailVM = mNewsDetailVM;
        // 7 covers fragment, view model and invalidate-all, so any one of them reconfigures the
        // pager with the full set of values; setting only the fragment still rereads every view
        // model getter.
        long vmFlags = dirtyFlags & 7L;
        FeedSectionCallback newsDetailVMDisposerListener;
        List<NewsItem> newsItems;
        Integer startIndex;
        Startup.Station.Feed feed;
        Startup.Station.Feature feature;
        // With a null view model the fragment is still passed, together with null items, index,
        // feature, feed and callback.
        if (vmFlags != 0L && newsDetailVM != null) {
            newsDetailVMDisposerListener = newsDetailVM.getDisposerListener();
            newsItems = newsDetailVM.getNewsItems();
            feature = newsDetailVM.getFeature();
            feed = newsDetailVM.getFeed();
            startIndex = newsDetailVM.getStartIndex();
        } else {
            feature = null;
            feed = null;
            newsItems = null;
            startIndex = null;
            newsDetailVMDisposerListener = null;
        }
        if (vmFlags != 0L) {
            NewsDetailPagerBindingsKt.setNewsItems(this.pager, feature, feed, newsItems, startIndex, fragmentAdapter, newsDetailVMDisposerListener);
        }
    }
}
