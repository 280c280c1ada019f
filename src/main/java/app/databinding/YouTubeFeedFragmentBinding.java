/*
 * Holds one AIMSwipeToRefreshLayout for a YouTube feed screen. It has protected slots for a
 * lifecycle owner and a YouTubeFeedFragmentVM, which subclasses fill through setOwner and setVm.
 */
package app.databinding;

import android.view.View;

import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout;
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM;

public abstract class YouTubeFeedFragmentBinding extends androidx.databinding.ViewDataBinding {

    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    protected YouTubeFeedFragmentVM mVm;

    public final AIMSwipeToRefreshLayout swipeRefresh;

    protected YouTubeFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AIMSwipeToRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner);

    public abstract void setVm(YouTubeFeedFragmentVM Vm);


}
