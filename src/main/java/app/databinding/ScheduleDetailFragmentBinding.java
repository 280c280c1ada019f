/*
 * Abstract data-binding holder for the schedule detail screen: a subclass constructor passes in
 * twelve views, a floating action button, an image, an app bar, a coordinator, linear and relative
 * layouts, an aspect-ratio frame, a horizontal progress panel and four text views, each stored
 * under its parameter's name. Subclasses implement setOwner and setVm to fill the protected mOwner
 * and mVm, and getVm reads mVm back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class ScheduleDetailFragmentBinding extends ViewDataBinding {


    protected ScheduleDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.ImageView imageView
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.LinearLayout linearLayout
        , android.widget.RelativeLayout relativeLayout
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout aspectRatioFrame
        , com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel horizontalProgress
        , com.renvolia.framework.mvvvm.view.AimTextView text1
        , com.renvolia.framework.mvvvm.view.AimTextView text2
        , com.renvolia.framework.mvvvm.view.AimTextView text3
        , com.renvolia.framework.mvvvm.view.AimTextView text4
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name, so the order of the views in the
        // constructor must match the order a subclass casts them in.
        this.fab = fab;
        this.imageView = imageView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.aspectRatioFrame = aspectRatioFrame;
        this.horizontalProgress = horizontalProgress;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;




    }

    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.ImageView imageView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.RelativeLayout relativeLayout;
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout aspectRatioFrame;
    public final com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel horizontalProgress;
    public final com.renvolia.framework.mvvvm.view.AimTextView text1;
    public final com.renvolia.framework.mvvvm.view.AimTextView text2;
    public final com.renvolia.framework.mvvvm.view.AimTextView text3;
    public final com.renvolia.framework.mvvvm.view.AimTextView text4;

    /**
     * Filled only by a subclass's setOwner; a null owner is allowed by that setter's signature.
     */
    protected androidx.lifecycle.LifecycleOwner mOwner;
    /**
     * Filled by a subclass's setVm and read back by getVm.
     */
    protected com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM mVm;


    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner);
    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM Vm);



    /**
     * Returns null until setVm has stored a view model, even though the method carries no nullable
     * mark.
     */
    public com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM getVm() {
        return mVm;
    }
}
