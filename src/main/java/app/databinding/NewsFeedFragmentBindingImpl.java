/*
 * Binds a container, a swipe-to-refresh layout and a news recycler view to a NewsFeedFragmentVM
 * and a lifecycle owner. Setting the lifecycle owner (0x2) or view model (0x4), or a change in the
 * observed loading LiveData (0x1), sets a dirty bit and requests a rebind. executeBindings takes
 * and clears the bits and reruns only the adapters those bits feed: background and refresh
 * listener depend on the view model, the news list on the view model and lifecycle owner, and the
 * refreshing indicator on the view model and loading value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.generated.BR;
import app.binding.text.ColorBindingAdapter;

public class NewsFeedFragmentBindingImpl extends NewsFeedFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final com.renvolia.templateapp.view.view.EmptyStateNewsFeedItemsRecyclerView newsRecycler;

    public NewsFeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: container at 0, swipe layout at 1, recycler at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsFeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the loading LiveData with registration id 0; the swipe layout at
        // slot 1 is handed to the parent, which holds it as mSwipeRefresh.
        super(bindingComponent, root, 1
            , (com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.newsRecycler = (com.renvolia.templateapp.view.view.EmptyStateNewsFeedItemsRecyclerView) bindings[2];
        this.newsRecycler.setTag(null);
        this.mSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is a full invalidate because every mask tested in executeBindings
                // (0xf, 0xe, 0xd, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        // Also stored in mLifecycleOwner because executeBindings passes it to setNewsItems.
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            // Bit 0x2 reaches only the 0xe block, so a new lifecycle owner rebinds the news list
            // but not the background or refresh state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts lifecycleOwner and viewModel; any other id returns false.
        if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // A loading change sets 0x1, which falls only in mask 0xd, so just the refreshing
        // indicator is updated.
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
        // Copying and clearing under the lock lets changes during this pass set bits for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.livedata.LiveDataHolder<java.util.List<com.renvolia.templateapp.core.news.NewsItem>> viewModelNewsItems = null;
        int newsItemsResource = 0;
        java.lang.Boolean loadingGet = null;
        java.lang.String viewModelStyleBackgroundHex = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;
        com.renvolia.templateapp.core.startup.Startup.Station.Feed feedItem = null;
        aim.ui.ext.CommonBindingData viewModelRefreshAction = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        com.renvolia.templateapp.core.startup.Startup.Station.Feature viewModelFeature = null;
        app.binding.adapters.FeedItemCallback viewModelItemListener = null;
        com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM viewModel = mViewModel;

        // 0xe covers lifecycle owner, view model and invalidate; the icon resource is set under
        // the same mask as the setNewsItems call that consumes it.
        if ((dirtyFlags & 0xeL) != 0) {
            // resource id handed to the news list binding
            newsItemsResource = app.generated.ActionIcon.ic_no_news;
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc covers only view model and invalidate, the cases where style and refresh action
            // can differ.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read newsfeed.style
                    viewModelStyle = viewModel.getStyle();
                    // read newsfeed.refreshAction
                    viewModelRefreshAction = viewModel.getRefreshAction();
                }


                if (viewModelStyle != null) {
                    // read newsfeed.style.primaryBackgroundColor
                    viewModelStyleBackgroundHex = viewModelStyle.getPrimaryBackgroundColor();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // With a null view model feature, items, listener and feed stay null and are
                // passed on as null.
                if (viewModel != null) {
                    // read newsfeed.feature
                    viewModelFeature = viewModel.getFeature();
                    // read newsfeed.newsItems
                    viewModelNewsItems = viewModel.getNewsItems();
                    // read newsfeed.itemListener
                    viewModelItemListener = viewModel.getItemListener();
                    // read newsfeed.feed
                    feedItem = viewModel.getFeed();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read newsfeed.loading
                        loading = viewModel.getLoading();
                    }
                // Points observation id 0 at the loading LiveData just read, so a new view model
                // changes which LiveData is watched.
                updateLiveDataRegistration(0, loading);


                // getValue returns null while no value has been set, and that null reaches
                // bindRefreshing.
                if (loading != null) {
                    // read newsfeed.loading value
                    loadingGet = loading.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ColorBindingAdapter.setBackgroundHex(this.container, viewModelStyleBackgroundHex);
            // The refresh action from the view model is attached to the swipe layout.
            aim.ui.ext.CheckedBindingAdapters.bindRefreshListener(this.mSwipeRefresh, viewModelRefreshAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Feature, feed, icon resource, items holder, lifecycle owner and listener all go to
            // setNewsItems in one call.
            app.binding.adapters.EmptyStateNewsFeedBindingsKt.setNewsItems(this.newsRecycler, viewModelFeature, feedItem, newsItemsResource, viewModelNewsItems, lifecycleOwner, viewModelItemListener, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            aim.ui.ext.CheckedBindingAdapters.bindRefreshing(this.mSwipeRefresh, loadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): lifecycleOwner
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
