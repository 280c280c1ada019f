/*
 * Base binding for a news layout that holds the app bar, pager, search view and tab layout passed
 * in by a subclass. It declares the fragment and view-model bind methods that a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMTabLayout;
import com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM;

public abstract class NewsFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ViewPager2 viewPager;

  public final AIMSearchView searchView;

  public final AIMTabLayout tabLayout;

  /**
   * Protected so a subclass can keep the bound fragment and view model; this class never assigns
   * either field.
   */
  protected Fragment mFragment;

  protected NewsFragmentVM mViewModel;

  protected NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewPager2 viewPager, AIMSearchView searchView, AIMTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
  }

  public abstract void bindFragment(Fragment fragment);

  public abstract void bindViewModel(NewsFragmentVM viewModel);
}
