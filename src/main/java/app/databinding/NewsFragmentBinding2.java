/*
 * Binds a news screen to a NewsFragmentVM and a hosting Fragment. It sets up the search bar (icon,
 * hint, accent color, listener), the app bar and search container backgrounds, the tab indicator
 * color, the visibility of the tab row and its container, and the ViewPager2 feed pages.
 * bindFragment and bindViewModel store their input, set a bit in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and reapplies only the
 * values the bits select. Bit 0x1 marks the fragment, 0x2 the view model and 0x4 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMTabLayout;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM;

import java.util.List;

import aim.ui.ext.ImageBindingAdapters;
import aim.ui.ext.SearchListener;
import aim.ui.ext.SearchViewExtKt;
import app.binding.adapters.NewsTabsBindingKt;
import app.binding.adapters.NewsFeedsCallback;
import app.binding.text.ViewExtensionsKt;
import app.extensions.StringExtKt;
import app.generated.BR;
import searchview.SearchViewModelState;
import app.theme.ColorCode;

public class NewsFragmentBinding2
  extends NewsFragmentBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 so the first pass
   * refreshes everything.
   */
  private long dirtyFlags = -1L;
  private final LinearLayout searchContainer;
  private final FrameLayout tabContainer;
  
  public NewsFragmentBinding2(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings walks the inflated tree into six view slots; there are no includes and no id
    // table here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private NewsFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 1, 5, 3 and 4 go to the superclass fields, while slots 0 and 2 are kept here because
    // only this class binds them.
    super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (ViewPager2)bindings[5], (AIMSearchView)bindings[3], (AIMTabLayout)bindings[4]);
    this.appBar.setTag(null);
    this.searchContainer = ((LinearLayout)bindings[0]);
    this.searchContainer.setTag(null);
    this.tabContainer = ((FrameLayout)bindings[2]);
    this.tabContainer.setTag(null);
    this.viewPager.setTag(null);
    this.searchView.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    // Called last, after every view field is assigned, because it schedules the first
    // executeBindings that reads them.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Uses the same lock as the setters and executeBindings, so a bit set from another thread is
    // seen here.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so nothing besides the bind methods marks this binding
    // dirty.
    return false;
  }
  
  @Override
  public void bindFragment(Fragment fragment)
  {
    // The field is written before the bit is set, so the rebind that follows reads the new
    // fragment.
    this.mFragment = fragment;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }
  
  @Override
  public void bindViewModel(NewsFragmentVM viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Flags are copied and cleared in one locked step; a bind call made while the views are
      // being updated sets fresh bits and schedules another pass.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Fragment localFragment = this.mFragment;
    NewsFragmentVM localNewsFragmentVM = this.mViewModel;
    List<Startup.Station.Feed> feeds = null;
    boolean iconifiedByDefault;
    Styles.Style style;
    int tabLayoutVisibility;
    SearchListener searchListener;
    int tabContainerVisibility;
    Integer iconRes;
    NewsFeedsCallback tabItemProvider;
    String primaryBackgroundColor;
    Startup.Station.Feature feature;
    String primaryColor;
    String textColor;
    String queryHint;
    if ((flags & 0x7) != 0L)
    {
      // Search values are re-read only for a view model change or a full refresh; a fragment-only
      // pass (0x1) leaves them at defaults and never applies them.
      long viewModelFlags = flags & 0x6;
      if (viewModelFlags != 0L)
      {
        SearchViewModelState searchViewVm;
        Boolean searchEnabled;
        ColorCode primaryColorCode;
        if (localNewsFragmentVM != null)
        {
          searchViewVm = localNewsFragmentVM.getSearchView();
          searchListener = localNewsFragmentVM.getSearchListener();
          searchEnabled = localNewsFragmentVM.getSearchEnabled();
          primaryColorCode = localNewsFragmentVM.getPrimaryColor();
        }
        else
        {
          searchViewVm = null;
          searchListener = null;
          searchEnabled = null;
          primaryColorCode = null;
        }
        Boolean iconified;
        if (searchViewVm != null)
        {
          textColor = searchViewVm.getTextColor();
          iconRes = searchViewVm.getIconRes();
          queryHint = searchViewVm.getQueryHint();
          iconified = searchViewVm.isIconifiedByDefault();
        }
        else
        {
          iconified = null;
          textColor = null;
          iconRes = null;
          queryHint = null;
        }
        // safeUnbox maps a null Boolean to false, so a missing view model or search flag gives the
        // tab container 8 (View.GONE) instead of 0 (View.VISIBLE).
        boolean showSearch = ViewDataBinding.safeUnbox(searchEnabled);
        if (viewModelFlags != 0L) {
          flags |= showSearch ? 0x40 : 0x20;
        }
        primaryColor = primaryColorCode != null ? primaryColorCode.getColor() : null;
        iconifiedByDefault = ViewDataBinding.safeUnbox(iconified);
        if (!showSearch) {
          tabContainerVisibility = 8;
        } else {
          tabContainerVisibility = 0;
        }
      }
      else
      {
        primaryColor = null;
        searchListener = null;
        textColor = null;
        iconRes = null;
        queryHint = null;
        iconifiedByDefault = false;
        tabContainerVisibility = 0;
      }
      // Style, feature and tab item provider are read whenever any bit is set, because
      // setNewsFeeds below also runs for a fragment-only change.
      if (localNewsFragmentVM != null)
      {
        style = localNewsFragmentVM.getStyle();
        tabItemProvider = localNewsFragmentVM.getDisposerListener();
        feature = localNewsFragmentVM.getFeature();
      }
      else
      {
        feature = null;
        style = null;
        tabItemProvider = null;
      }
      long styleFlags = flags & 0x6;
      if (styleFlags != 0L)
      {
        primaryBackgroundColor = style != null ? style.getPrimaryBackgroundColor() : null;
        if (feature != null) {
          feeds = feature.getFeeds();
        }
        // Tabs are hidden when the feature has fewer than two feeds.
        boolean singleFeed = (feeds != null ? feeds.size() : 0) < 2;
        if (styleFlags != 0L) {
          flags |= singleFeed ? 0x10 : 0x8;
        }
        // A feature with one feed gives 1 < 2, so the tab layout gets 8 (gone); three feeds give 0
        // (visible). A null feature or feed list counts as 0 and also hides it.
        tabLayoutVisibility = singleFeed ? 8 : 0;
      }
      else
      {
        primaryBackgroundColor = null;
        tabLayoutVisibility = 0;
      }
    }
    else
    {
      primaryColor = null;
      iconRes = null;
      searchListener = null;
      textColor = null;
      queryHint = null;
      primaryBackgroundColor = null;
      style = null;
      tabItemProvider = null;
      feature = null;
      tabContainerVisibility = 0;
      tabLayoutVisibility = 0;
      iconifiedByDefault = false;
    }
    // A fragment-only pass skips these view updates, since their inputs were left at null, 0 or
    // false above.
    if ((0x6 & flags) != 0L)
    {
      ViewExtensionsKt.setBackgroundHex(this.appBar, primaryBackgroundColor);
      ViewExtensionsKt.setBackgroundHex(this.searchContainer, primaryBackgroundColor);
      this.tabContainer.setVisibility(tabContainerVisibility);
      SearchViewExtKt.setIconRes(this.searchView, iconRes);
      this.searchView.setIconifiedByDefault(iconifiedByDefault);
      SearchViewExtKt.setListener(this.searchView, searchListener);
      this.searchView.setQueryHint(queryHint);
      // A null text color leaves the search view's current accent as it was; otherwise the hex
      // string is first turned into a color int.
      if (textColor != null) SearchViewExtKt.applyAccentColor(this.searchView, StringExtKt.colorInt(textColor));
      ImageBindingAdapters.bindIndicatorColor(this.tabLayout, primaryColor);
      this.tabLayout.setVisibility(tabLayoutVisibility);
    }
    if ((flags & 0x7) != 0L) {
      // This runs for all three bits, so replacing only the fragment still reinstalls the feeds
      // with the current feature, style and provider.
      NewsTabsBindingKt.setNewsFeeds(this.viewPager, feature, tabItemProvider, localFragment, style, this.tabLayout);
    }
  }
  
  static
  {
    sViewsWithIds = null;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Only the fragment and view model ids are accepted; any other id is ignored and reported as
      // false.
      boolean variableSet = true;
      if (app.generated.BR.fragment == variableId) {
          bindFragment((Fragment) variable);
      } else if (app.generated.BR.viewModel == variableId) {
          bindViewModel((NewsFragmentVM) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }
}
