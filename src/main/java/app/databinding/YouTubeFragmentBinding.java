/*
 * Keeps the app bar, ViewPager2 and tab layout of a YouTube screen, all captured once in the
 * constructor. The YouTube view model and a Fragment held as the fragment adapter are supplied
 * through two abstract setters with no matching getters, so a concrete subclass decides how each
 * value is applied.
 */
package app.databinding;

import android.view.View;

public abstract class YouTubeFragmentBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final com.renvolia.framework.mvvvm.view.AIMTabLayout tabs;
    protected com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM mYouTubeVM;
    protected androidx.fragment.app.Fragment mFragmentAdapter;
    protected YouTubeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.viewpager2.widget.ViewPager2 pager
        , com.renvolia.framework.mvvvm.view.AIMTabLayout tabs
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
    }
    public abstract void setYouTubeVM(com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM youTubeVM);
    public abstract void setFragmentAdapter(androidx.fragment.app.Fragment fragmentAdapter);
}
