/*
 * Keeps the app bar, ViewPager2 and tab layout of a schedule screen, together with the two
 * variables it binds: the schedule view model and a Fragment held as the fragment adapter. There
 * are no getters here. Both variables are supplied through abstract setters, which a concrete
 * subclass implements to push them into the views.
 */
package app.databinding;

import android.view.View;

public abstract class ScheduleFragmentBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final com.renvolia.framework.mvvvm.view.AIMTabLayout tabs;
    protected com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM mScheduleVM;
    protected androidx.fragment.app.Fragment mFragmentAdapter;
    protected ScheduleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.viewpager2.widget.ViewPager2 pager
        , com.renvolia.framework.mvvvm.view.AIMTabLayout tabs
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
    }
    public abstract void setScheduleVM(com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM scheduleVM);
    public abstract void setFragmentAdapter(androidx.fragment.app.Fragment fragmentAdapter);
}
