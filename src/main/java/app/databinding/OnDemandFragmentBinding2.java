/*
 * Binds the on-demand channel screen: an app bar with the channel thumbnail, logo and four text
 * lines, an optional search view, a swipe-to-refresh layout and an episode list. Dirty bits record
 * what changed: 0x1 when the observed loading LiveData emits, 0x2 for the lifecycle owner, 0x4 for
 * the view model and 0x8 for one-time setup. executeBindings takes a snapshot of the bits, reads
 * only the view-model getters that some changed bit needs, then applies four groups of view
 * updates, each guarded by its own mask. The loading LiveData is the one observed source, and it
 * is registered again on each pass that reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM;

import java.util.List;

import aim.ui.ext.CheckedBindingAdapters;
import aim.ui.ext.CommonBindingData;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.SearchListener;
import aim.ui.ext.SearchViewExtKt;
import app.generated.ActionIcon;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.binding.adapters.GalleryCallback;
import app.binding.adapters.IxriRiaBindings;
import app.livedata.LiveDataHolder;
import searchview.SearchViewModelState;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.binding.text.ViewExtensionsKt;

public class OnDemandFragmentBinding2 extends OnDemandFragmentBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two views have no binding tag and are found by id instead, at array slots 14 and 15; slots 0
    // to 13 are filled from tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.generated.R.id.coordinator_layout, 14);
    sViewsWithIds.put(app.generated.R.id.toolbar, 15);
  }

  /**
   * These views are used only by this subclass: index 0 is the list container, 13 the episode list
   * and 9 the wrapper whose visibility follows searchable.
   */
  private final FrameLayout listContainer;
  private final EmptyStateODItemRecyclerView episodesList;
  private final FrameLayout mboundView9;

  // local field id of the observed loading LiveData
  private static final int LOADING = 0;
  // 0x1: loading changed, 0x2: lifecycle owner changed, 0x4: vm changed, 0x8: one-time bindings
  private long mDirtyFlags = -1L;

  public OnDemandFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Sixteen slots, 0 to 15, so the toolbar's index 15 is the last one.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private OnDemandFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable-field slot, which LOADING uses for the loading LiveData. The
    // casts map slot numbers to the parent's view fields.
    super(bindingComponent, root, 1
        , (AIMImageView) bindings[4]
        , (ImageView) bindings[3]
        , (AppBarLayout) bindings[1]
        , (CoordinatorLayout) bindings[14]
        , (RelativeLayout) bindings[11]
        , (AIMAspectRatioFrameLayout) bindings[2]
        , (AIMSwipeToRefreshLayout) bindings[12]
        , (AIMSearchView) bindings[10]
        , (Toolbar) bindings[15]
        , (AimTextView) bindings[7]
        , (AimTextView) bindings[8]
        , (AimTextView) bindings[6]
        , (AimTextView) bindings[5]
        );
    // The coordinator and toolbar are not cleared here because they were matched by id and carry
    // no binding tag.
    this.imageView.setTag(null);
    this.logoView.setTag(null);
    this.appBar.setTag(null);
    this.container.setTag(null);
    this.aspectRatioLayout.setTag(null);
    this.listContainer = (FrameLayout) bindings[0];
    this.listContainer.setTag(null);
    this.episodesList = (EmptyStateODItemRecyclerView) bindings[13];
    this.episodesList.setTag(null);
    this.mboundView9 = (FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.swipeRefresh.setTag(null);
    this.searchView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);
    this.infoText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This assigns rather than ORs, dropping pending bits. 0x8 lies inside every mask
        // executeBindings tests (0xf, 0xc, 0xe, 0xd), so the first pass still binds everything.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id 0 is the only registered observable, so any other id returns false.
    switch (localFieldId) {
      case LOADING :
        return onChangeLoadingState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Boolean> LoadingState, int fieldId) {
    // Only a whole-object change (BR._all) marks 0x1. Returning true tells the base class a rebind
    // is needed, while other field ids return false and change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Calling super hands the owner to the base class, which the LOADING LiveData registration
    // needs in order to observe.
    super.setLifecycleOwner(lifecycleOwner);
    this.lifecycleOwner = lifecycleOwner;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycle);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts vm and the lifecycle owner by id; any other id returns false.
    if (BR.vm == variableId) {
      setVm((com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM) variable);
    } else if (BR.lifecycle == variableId) {
      setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setVm(com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM vm) {
    this.vm = vm;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
    com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM vm = this.vm;
    // Example: if only loading changed, dirtyFlags is 0x1 and 0x1 & 0xe is 0, so the icon is 0,
    // and the episode-list block that uses it is skipped as well.
    int episodeActionIcon = ((dirtyFlags & 0xeL) != 0) ? ActionIcon.episode_action : 0;
    Startup.Station.Feed vmFeed = null;
    GalleryCallback vmItemListener = null;
    LiveDataHolder<List<ODItem>> vmItems = null;
    Startup.Station.Feature vmFeature = null;
    java.lang.Boolean vmLoadingValue = null;
    java.lang.String vmStylePrimaryBackgroundColor = null;
    java.lang.String vmShowName = null;
    SearchListener vmSearchListener = null;
    boolean vmIconified = false;
    int vmSearchableVisibility = 0;
    java.lang.String vmOnDemandChannelEpisodeFontColor = null;
    CommonBindingData vmBindingData = null;
    java.lang.String vmShowNameTextColor = null;
    java.lang.String vmEpisodesLabel = null;
    java.lang.String vmShowTime = null;
    java.lang.String vmDescription = null;
    java.lang.String vmQuery = null;
    java.lang.Integer vmStyleAccentColor = null;
    java.lang.String vmQueryHint = null;
    java.lang.Float vmOnDemandChannelDescriptionFontSize = null;
    java.lang.String vmShowTimeTextColor = null;
    java.lang.Float vmOnDemandChannelEpisodeFontSize = null;
    java.lang.String vmOnDemandChannelDescriptionFontColor = null;
    java.lang.Float vmShowTimeFontSize = null;
    java.lang.Float vmShowNameFontSize = null;
    java.lang.Integer vmPlaceholderColor = null;
    java.lang.String vmThumbnailUrl = null;

    // 0xf covers all four bits, so any change enters here. Each inner block then reads only what
    // its own mask needs.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xc means vm or one-time. These values feed only the 0xc view block, so a change to
        // loading or to the owner does not re-read them.
        if ((dirtyFlags & 0xcL) != 0) {
            ODChannelItemViewVM vmChannelItem = null;
            SearchViewModelState vmSearchState = null;
            java.lang.Boolean vmSearchable = null;
            Styles.Style vmStyle = null;
            // A null vm leaves every value below null, false or 0.
            if (vm != null) {
                vmChannelItem = vm.getChannelItemViewVM();
                vmSearchListener = vm.getSearchListener();
                vmSearchState = vm.getSearchVM();
                vmSearchable = vm.getSearchable();
                vmStyle = vm.getStyle();
                vmBindingData = vm.getLoadMoreAction();
            }
            Styles.Style vmChannelItemStyle = null;
            Languages.Language.Strings vmStrings = null;
            if (vmChannelItem != null) {
                vmThumbnailUrl = vmChannelItem.getThumbnailUrl();
                vmChannelItemStyle = vmChannelItem.getStyle();
                vmStrings = vmChannelItem.getStrings();
                vmShowTime = vmChannelItem.getEpisodeCountLabel();
                vmDescription = vmChannelItem.getDescription();
                vmShowName = vmChannelItem.getTitle();
            }
            java.lang.Boolean vmSearchStateIconified = null;
            if (vmSearchState != null) {
                vmQuery = vmSearchState.getQuery();
                vmStyleAccentColor = vmSearchState.getAccentColor();
                vmQueryHint = vmSearchState.getQueryHint();
                vmSearchStateIconified = vmSearchState.isIconified();
            }
            // safeUnbox turns a null Boolean into false, so a view model with no searchable value
            // hides the search wrapper.
            boolean vmSearchableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSearchable);
            // Marks 0x20 for searchable and 0x10 otherwise, in the local snapshot only;
            // mDirtyFlags itself is not touched.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vmSearchableBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            vmStylePrimaryBackgroundColor = vmStyle != null ? vmStyle.getPrimaryBackgroundColor() : null;
            // A null iconified state unboxes to false, so setIconifiedByDefault gets false.
            vmIconified = androidx.databinding.ViewDataBinding.safeUnbox(vmSearchStateIconified);
            // read isSearchable ? View.VISIBLE : View.GONE
            vmSearchableVisibility = vmSearchableBoolean ? View.VISIBLE : View.GONE;
            if (vmChannelItemStyle != null) {
                vmOnDemandChannelEpisodeFontColor = vmChannelItemStyle.getOnDemandChannelEpisodeFontColor();
                vmOnDemandChannelDescriptionFontSize = vmChannelItemStyle.getOnDemandChannelDescriptionFontSize();
                vmShowTimeTextColor = vmChannelItemStyle.getShowTimeTextColor();
                vmOnDemandChannelEpisodeFontSize = vmChannelItemStyle.getOnDemandChannelEpisodeFontSize();
                vmOnDemandChannelDescriptionFontColor = vmChannelItemStyle.getOnDemandChannelDescriptionFontColor();
                vmShowTimeFontSize = vmChannelItemStyle.getShowTimeFontSize();
                vmShowNameFontSize = vmChannelItemStyle.getShowNameFontSize();
                vmShowNameTextColor = vmChannelItemStyle.getShowNameTextColor();
            }
            // The episodes label comes from the channel item's strings, not from vm itself; a null
            // channel item leaves it null.
            vmEpisodesLabel = vmStrings != null ? vmStrings.getPodcasts_channel_list_episodes() : null;
        }
        // 0xe means owner, vm or one-time. The list inputs are read here because the list binding
        // also takes the lifecycle owner, so a change of owner must send them again.
        if ((dirtyFlags & 0xeL) != 0 && vm != null) {
            // read vm.getFeed()
            vmFeed = vm.getFeed();
            // read vm.getItemListener()
            vmItemListener = vm.getItemListener();
            // read vm.getItems()
            vmItems = vm.getOdItems();
            // read vm.getFeature()
            vmFeature = vm.getFeature();
        }
        // 0xd means loading, vm or one-time. The LiveData itself comes from vm, so a new vm leads
        // to a fresh registration below.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> vmLoading = null;
            if (vm != null) {
                // read vm.getLoading()
                vmLoading = vm.getLoading();
            }
            // Registers the loading observer on every pass through this block: a different
            // LiveData replaces the old one, and null removes the registration. Its emissions come
            // back through onFieldChange as bit 0x1.
            updateLiveDataRegistration(LOADING, vmLoading);
            if (vmLoading != null) {
                // read vm.getLoading().getValue()
                vmLoadingValue = vmLoading.getValue();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

        // One-time setup: the thumbnail view is enabled with the platform darker-gray colour as
        // the last adapter argument, and the thumbnail frame's aspect ratio is fixed at 1.6.
        EnabledBindingAdapter.setEnabled(this.imageView, java.lang.Boolean.TRUE, null, null, getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
        this.aspectRatioLayout.setAspectRatio(1.6f);
        EnabledBindingAdapter.setEnabled(this.aspectRatioLayout, java.lang.Boolean.TRUE, null, null, null);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The thumbnail URL feeds both image views. The large one gets no extra options. The logo
        // gets a null placeholder colour, 10, and the channel_image_size dimension passed twice.
        ImageExtensionsKt.loadImage(this.imageView, vmThumbnailUrl, null, null, null, null, null, null, null, null, null);
        ImageExtensionsKt.loadImage(this.logoView, vmThumbnailUrl, null, vmPlaceholderColor, 10, this.logoView.getResources().getDimension(app.generated.R.dimen.channel_image_size), this.logoView.getResources().getDimension(app.generated.R.dimen.channel_image_size), null, null, null, null);
        // The primary background colour is applied to the app bar, the container and the list
        // container alike; a null style passes null to all three.
        ViewExtensionsKt.setBackgroundHex(this.appBar, vmStylePrimaryBackgroundColor);
        ViewExtensionsKt.setBackgroundHex(this.container, vmStylePrimaryBackgroundColor);
        ViewExtensionsKt.setBackgroundHex(this.listContainer, vmStylePrimaryBackgroundColor);
        // The wrapper is GONE unless searchable unboxes to true.
        this.mboundView9.setVisibility(vmSearchableVisibility);
        CheckedBindingAdapters.bindRefreshListener(this.swipeRefresh, vmBindingData);
        // A null accent colour unboxes to 0 before it reaches applyAccentColor.
        SearchViewExtKt.applyAccentColor(this.searchView, androidx.databinding.ViewDataBinding.safeUnbox(vmStyleAccentColor));
        this.searchView.setIconifiedByDefault(vmIconified);

        // The listener, hint and query are set after the iconified mode. The false passed to
        // setQuery fills in the text without submitting it.
        SearchViewExtKt.setListener(this.searchView, vmSearchListener);
        this.searchView.setQueryHint(vmQueryHint);
        this.searchView.setQuery(vmQuery, false);
        // Each of the four text lines gets its text from the channel item and its colour and size
        // from the channel item's style. titleText shows the description and infoText shows the
        // title.
        TextBindingAdapter.setText(this.titleText, vmDescription);
        ViewExtensionsKt.setTextColorHex(this.titleText, vmOnDemandChannelDescriptionFontColor);
        FontSizeBindingAdapter.setFontSize(this.titleText, vmOnDemandChannelDescriptionFontSize);
        TextBindingAdapter.setText(this.subtitleText, vmEpisodesLabel);
        ViewExtensionsKt.setTextColorHex(this.subtitleText, vmOnDemandChannelEpisodeFontColor);
        FontSizeBindingAdapter.setFontSize(this.subtitleText, vmOnDemandChannelEpisodeFontSize);
        TextBindingAdapter.setText(this.timeText, vmShowTime);
        ViewExtensionsKt.setTextColorHex(this.timeText, vmShowTimeTextColor);
        FontSizeBindingAdapter.setFontSize(this.timeText, vmShowTimeFontSize);
        TextBindingAdapter.setText(this.infoText, vmShowName);
        ViewExtensionsKt.setTextColorHex(this.infoText, vmShowNameTextColor);
        FontSizeBindingAdapter.setFontSize(this.infoText, vmShowNameFontSize);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Feature, feed, items, icon, owner and listener go to the list in one call, so a change
        // to any of them sends them all again. The trailing true is passed unchanged on every
        // call.
        IxriRiaBindings.bind(this.episodesList, vmFeature, vmFeed, vmItems, episodeActionIcon, lifecycleOwner, vmItemListener, true);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // This also runs on loading emissions alone (0x1), so a LiveData change updates only the
        // refresh indicator and leaves every other view untouched.
        CheckedBindingAdapters.bindRefreshing(this.swipeRefresh, vmLoadingValue);
    }
  }
}
