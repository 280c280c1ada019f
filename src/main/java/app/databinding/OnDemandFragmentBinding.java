/*
 * Binding for an on-demand screen. It holds a coordinator layout with an app bar, a toolbar and a
 * search view, a swipe-to-refresh layout, an aspect-ratio frame with an image and a logo, and four
 * text views, paired with an OnDemandFragmentVM. The constructor stores the thirteen views a
 * subclass supplies, and binding them to the view model is left to that subclass's setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM;

public abstract class OnDemandFragmentBinding extends ViewDataBinding {

    // views
    public final AIMImageView imageView;
    /**
     * This is a plain ImageView, unlike the AIMImageView above.
     */
    public final ImageView logoView;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final RelativeLayout container;
    public final AIMAspectRatioFrameLayout aspectRatioLayout;
    public final AIMSwipeToRefreshLayout swipeRefresh;
    public final AIMSearchView searchView;
    /**
     * This is the AppCompat Toolbar, not the AIMToolbar type used in NewsActivityBinding.
     */
    public final Toolbar toolbar;
    public final AimTextView titleText;
    public final AimTextView subtitleText;
    public final AimTextView timeText;
    public final AimTextView infoText;
    // variables
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected OnDemandFragmentVM vm;

    /**
     * The views arrive in the same order as the fields. The four AimTextView parameters share a
     * type, so swapping the title, subtitle, time or info text compiles but binds the wrong views.
     */
    protected OnDemandFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , ImageView logoView
            , AppBarLayout appBar
            , CoordinatorLayout coordinator
            , RelativeLayout container
            , AIMAspectRatioFrameLayout aspectRatioLayout
            , AIMSwipeToRefreshLayout swipeRefresh
            , AIMSearchView searchView
            , Toolbar toolbar
            , AimTextView titleText
            , AimTextView subtitleText
            , AimTextView timeText
            , AimTextView infoText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.logoView = logoView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.container = container;
        this.aspectRatioLayout = aspectRatioLayout;
        this.swipeRefresh = swipeRefresh;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.infoText = infoText;
    }


    public abstract void setVm(OnDemandFragmentVM Vm);
}
