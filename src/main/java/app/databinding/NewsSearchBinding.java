/*
 * Binds a news search results screen: the query as the title, a result text as the subtitle, and a
 * progress bar and news feed recycler whose visibilities swap with loading, all driven by a
 * NewsSearchFragmentVM. Two LiveData values are observed, vm.loading in slot 0 and vm.resultText
 * in slot 1, and each change sets its own dirty bit. setVm and setLifecycleOwner set further bits.
 * executeBindings takes and clears the bits under the lock and uses masks so that a loading change
 * touches only visibility and a result-text change only the subtitle. The feed list is rebound on
 * owner, vm or full invalidation, with the owner passed through.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.binding.adapters.FeedItemCallback;
import app.generated.ActionIcon;
import app.generated.BR;
import app.generated.R;
import app.livedata.LiveDataHolder;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.news.NewsItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.EmptyStateNewsFeedItemsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM;

import java.util.List;

@SuppressWarnings("all")
public class NewsSearchBinding extends NewsSearchFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are found by id only: they get slots 5 to 8 and are handed to the parent, but
        // executeBindings writes to none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.labelText, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
    }

    // views
    private final LinearLayout rootLayout;
    private final EmptyStateNewsFeedItemsRecyclerView newsFeedRecycler;
    private final ProgressBar progressBar;

    // bit 0x1: vm.loading, bit 0x2: vm.resultText, bit 0x4: owner, bit 0x8: vm, bit 0x10: invalidate all
    private long mDirtyFlags = -1L;
    public NewsSearchBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Nine slots: 0 rootLayout, 1 title, 2 subtitle, 3 the feed recycler, 4 the progress bar,
        // and 5 to 8 the id-only views listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsSearchBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the observed-field count, one slot each for the loading and result-text
        // LiveData.
        super(bindingComponent, root, 2
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (AimTextView) bindings[7]
            , (AimTextView) bindings[2]
            , (AimTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsFeedRecycler = (EmptyStateNewsFeedItemsRecyclerView) bindings[3];
        this.newsFeedRecycler.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The first bind uses bit 0x10, which is part of every mask executeBindings tests.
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
            // 16 is 0x10, the invalidate-all bit, which alone passes every mask.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the lifecycle owner and the vm; any other id returns false.
        if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.vm == variableId) {
            setVm((NewsSearchFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds whatever executeBindings registers there, which is vm.resultText, so its
        // handler sets bit 0x2, the result-text bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeQueryLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only a whole-value change counts; bit 0x1 lies in the 0x19 mask that recomputes both
        // visibilities.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQueryLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> QueryLiveData, int fieldId) {
        // Bit 0x2 lies only in the 0x1a and 0x1f masks, so a result-text change rewrites the
        // subtitle text and nothing else.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also the binding's own, so the loading and result-text LiveData are observed.
        super.setLifecycleOwner(lifecycleOwner);
        // Kept for executeBindings, which passes it to the feed list; bit 0x4 lies only in the
        // 0x1c and 0x1f masks, so an owner change rebinds the list alone.
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    
    @Override
    public void setVm(NewsSearchFragmentVM Vm) {
        // Bit 0x8 is in every inner mask (0x19, 0x1c, 0x18, 0x1a), so a new vm, or null, refreshes
        // every view.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so that LiveData changes arriving during binding start
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        NewsSearchFragmentVM vm = mVm;
        // Masks used below: 0x19 is loading, vm or all; 0x1c is owner, vm or all; 0x18 is vm or
        // all; 0x1a is result text, vm or all; 0x1f is any bit.
        int vmLoadingBooleanViewGONEViewVISIBLE = 0;
        int vmLoadingBooleanViewVISIBLEViewGONE = 0;
        // ActionIcon.newsSearch is chosen under the same 0x1c mask as the list call that uses it,
        // so the 0 fallback never reaches the list.
        int databindingActionIconInt = (dirtyFlags & 0x1cL) != 0 ? ActionIcon.newsSearch : 0;
        java.lang.String vmResultTextLiveData = null;
        Startup.Station.Feed vmFeed;
        Startup.Station.Feature vmFeature;
        LiveDataHolder<List<NewsItem>> vmNewsItems;
        FeedItemCallback vmItemListener;
        java.lang.String vmStyleSearchResultsQueryTextColor;
        java.lang.String vmQuery;
        java.lang.Float vmStyleSearchResultsQueryFontSize;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData vmLoading;
                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.getLoading();
                } else {
                    vmLoading = null;
                }
                // Registering slot 0 again switches observation to this vm's loading LiveData, or
                // drops it when vm is null.
                updateLiveDataRegistration(0, vmLoading);

                // read vm.loading.getValue()
                boolean vmLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmLoading != null ? (java.lang.Boolean) vmLoading.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (vmLoadingBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // read vmLoadingBoolean ? View.GONE : View.VISIBLE
                vmLoadingBooleanViewGONEViewVISIBLE = vmLoadingBoolean ? View.GONE : View.VISIBLE;
                // read vmLoadingBoolean ? View.VISIBLE : View.GONE
                vmLoadingBooleanViewVISIBLEViewGONE = vmLoadingBoolean ? View.VISIBLE : View.GONE;
            }
            // Feed, feature, items and listener are read when the owner changes too, because the
            // list binding takes all of them in one call with the owner.
            if ((dirtyFlags & 0x1cL) != 0 && vm != null) {
                // read vm.feed
                vmFeed = vm.getFeed();
                // read vm.feature
                vmFeature = vm.getFeature();
                // read vm.newsItems
                vmNewsItems = vm.getNewsItems();
                // read vm.itemListener
                vmItemListener = vm.getItemListener();
            } else {
                vmFeed = null;
                vmFeature = null;
                vmNewsItems = null;
                vmItemListener = null;
            }
            // Query and style depend only on the vm, so they are read just for vm or full
            // invalidation.
            if ((dirtyFlags & 0x18L) != 0) {
                Styles.Style vmStyle;
                if (vm != null) {
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.query
                    vmQuery = vm.getQuery();
                } else {
                    vmStyle = null;
                    vmQuery = null;
                }


                if (vmStyle != null) {
                    // read vm.style.searchResultsQueryFontSize
                    vmStyleSearchResultsQueryFontSize = vmStyle.getSearchResultsQueryFontSize();
                    // read vm.style.searchResultsQueryTextColor
                    vmStyleSearchResultsQueryTextColor = vmStyle.getSearchResultsQueryTextColor();
                } else {
                    vmStyleSearchResultsQueryTextColor = null;
                    vmStyleSearchResultsQueryFontSize = null;
                }
            } else {
                vmStyleSearchResultsQueryTextColor = null;
                vmQuery = null;
                vmStyleSearchResultsQueryFontSize = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData vmResultText;
                if (vm != null) {
                    // read vm.resultText
                    vmResultText = vm.getResultText();
                } else {
                    vmResultText = null;
                }
                // Registering slot 1 again switches observation to this vm's result-text LiveData,
                // or drops it when vm is null.
                updateLiveDataRegistration(1, vmResultText);

                // A null LiveData or value leaves the subtitle text null.
                if (vmResultText != null) {
                    // read vm.resultText.getValue()
                    vmResultTextLiveData = (java.lang.String) vmResultText.getValue();
                }
            }
        } else {
            vmStyleSearchResultsQueryFontSize = null;
            vmStyleSearchResultsQueryTextColor = null;
            vmQuery = null;
            vmNewsItems = null;
            vmItemListener = null;
            vmFeed = null;
            vmFeature = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Loading shows the progress bar and removes the feed with GONE, otherwise the
            // reverse; safeUnbox maps a null vm, LiveData or value to false, so the feed shows and
            // the progress bar is gone.
            this.newsFeedRecycler.setVisibility(vmLoadingBooleanViewGONEViewVISIBLE);
            this.progressBar.setVisibility(vmLoadingBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.binding.adapters.EmptyStateNewsFeedBindingsKt.setNewsItems(this.newsFeedRecycler, vmFeature, vmFeed, databindingActionIconInt, vmNewsItems, lifecycleOwner, vmItemListener, true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.subtitle, vmStyleSearchResultsQueryFontSize);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.subtitle, vmStyleSearchResultsQueryTextColor);
            // Title and subtitle share the same font size and text color from the style; only
            // their text differs.
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.title, vmStyleSearchResultsQueryFontSize);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.title, vmStyleSearchResultsQueryTextColor);
            app.binding.TextBindingAdapter.setText(this.title, vmQuery);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Reached when the result text changes, without re-reading the query or style.
            app.binding.TextBindingAdapter.setText(this.subtitle, vmResultTextLiveData);
        }
    }
}
