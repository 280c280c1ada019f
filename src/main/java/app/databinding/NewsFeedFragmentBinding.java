/*
 * Base binding for the news feed fragment that exposes one swipe-to-refresh view and keeps
 * lifecycle owner and view model variables, which a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM;

public abstract class NewsFeedFragmentBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout mSwipeRefresh;
    // variables
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    protected NewsFeedFragmentVM mViewModel;

    protected NewsFeedFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        // The swipe layout field is final, so this constructor is the only place it is assigned
        // and it cannot be replaced afterwards.
        this.mSwipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(@Nullable NewsFeedFragmentVM ViewModel);

}
