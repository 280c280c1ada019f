/*
 * Declares the abstract binding for a social layout that exposes one view, a swipe-to-refresh
 * layout, as a final non-null field. It also holds a lifecycle owner and a SocialFragmentVM, which
 * a subclass supplies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM;

public abstract class SocialFragmentBinding extends androidx.databinding.ViewDataBinding {
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected SocialFragmentVM viewModel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout refreshLayout;
    protected SocialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
    }
    //getters and abstract setters.
        public abstract void setViewModel(@Nullable SocialFragmentVM viewModel);

}
