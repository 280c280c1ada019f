/*
 * Binds the on-demand search results screen to an OnDemandSearchFragmentVM: query and subtitle
 * texts with their style, the background, a results list and a progress bar. Setters and two
 * LiveData observers (loading in slot 0, subtitle in slot 1) only set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates just the
 * views whose masks overlap them. The loading value chooses between showing the list and the
 * progress bar. The results, feature and item listener go to bindOdItems together with the
 * lifecycle owner.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.renvolia.templateapp.core.od.ODItem;

import java.util.List;

import app.binding.adapters.GalleryCallback;
import app.binding.adapters.OdItemsBinding;
import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.generated.ActionIcon;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.binding.text.ViewExtensionsKt;

/**
 * Bits of mDirtyFlags: 0x1 loading changed, 0x2 subtitle changed, 0x4 lifecycle owner set, 0x8
 * view model set, 0x10 full invalidation. Every mask tested in executeBindings contains 0x10.
 */
public class OnDemandSearchFragmentBinding2 extends OnDemandSearchFragmentBinding {

    /**
     * No included layouts; views found by id take indexes 5 to 8, after the tagged views at 0 to
     * 4.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewIdsMap;

    static {
        sViewIdsMap = new android.util.SparseIntArray();
        sViewIdsMap.put(app.generated.R.id.relativeLayout, 5);
        sViewIdsMap.put(app.generated.R.id.linearLayout, 6);
        sViewIdsMap.put(app.generated.R.id.textView, 7);
        sViewIdsMap.put(app.generated.R.id.imageView, 8);
    }

    private final android.widget.LinearLayout mainContainer;
    private final android.widget.ProgressBar progressBar;
    private final com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView itemRecycler;

    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public OnDemandSearchFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Nine slots; index 0 is the top LinearLayout and the bound views come from their tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewIdsMap));
    }

    private OnDemandSearchFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for loading and slot 1 for subtitle.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[1]
        );
        // Tags that mapBindings used are cleared on each view that has bindings.
        this.mainContainer = (android.widget.LinearLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.itemRecycler = (com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView) bindings[3];
        this.itemRecycler.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 with 0x10 so the first pass sets every view.
        invalidateAll();
    }

    /**
     * Slot 0 callback; a whole-object change marks 0x1, which only the 0x19 masks cover, so just
     * the two visibilities are redone.
     */
    private boolean onChangeSearchFlag(androidx.lifecycle.MutableLiveData<Boolean> SearchFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback; bit 0x2 lies only in the 0x1a masks, so only secondText's text is redone.
     */
    private boolean onChangeSearchTextValue(androidx.lifecycle.MutableLiveData<String> SearchTextValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count; this layout includes no other binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since 0x10 alone selects every binding.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSearchFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSearchTextValue((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.lifecycleOwner selects setLifecycleOwner and BR.viewModel selects setViewModel; other
        // ids return false.
        if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The owner is also the binding's own, so the loading and subtitle LiveData are observed.
        super.setLifecycleOwner(owner);
        // Also stored as the owner passed to bindOdItems; bit 0x4 lies only in the 0x1c mask, so
        // only the results list is rebound.
        this.lifecycleOwner = owner;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM ViewModel) {
        // Bit 0x8 lies in every mask that reads the view model, so all its properties are reread.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Processes bindable fields when dirty
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under one lock keeps bits set during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        final com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM viewModel = this.viewModel;
        GalleryCallback itemListener = null;
        LiveData<java.lang.Boolean> searchFlag = null;
        java.lang.Boolean searchFlagValue = null;
        boolean searching = false;
        java.lang.String viewModelStylePrimaryBackgroundColor = null;
        com.renvolia.templateapp.core.startup.Startup.Station.Feature viewModelFeature = null;
        int recyclerVisibility = 0;
        int progressVisibility = 0;
        java.lang.String viewModelStyleSearchResultsQueryTextColor = null;
        LiveDataHolder<List<ODItem>> searchResults = null;
        LiveData<java.lang.String> subtitle = null;
        java.lang.String viewModelQuery = null;
        java.lang.Float viewModelStyleSearchResultsQueryFontSize = null;
        com.renvolia.templateapp.core.startup.Startup.Station.Feed viewModelFeed = null;
        java.lang.String subtitleValue = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Loading is read only when it, the view model or a full invalidation changed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    searchFlag = viewModel.getLoading();
                }
                // Registers the current loading LiveData in slot 0 so its emissions reach
                // onChangeSearchFlag.
                updateLiveDataRegistration(0, searchFlag);


                if (searchFlag != null) {
                    // read viewModel.loading.getValue()
                    searchFlagValue = searchFlag.getValue();
                }
                // A null or missing loading value counts as not searching, giving list VISIBLE and
                // progress GONE; loading = true gives list GONE and progress VISIBLE.
                searching = androidx.databinding.ViewDataBinding.safeUnbox(searchFlagValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (searching) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // the results are hidden and the progress bar shown while loading
                recyclerVisibility = searching ? android.view.View.GONE : android.view.View.VISIBLE;
                progressVisibility = searching ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Feature, results and listener are read together because bindOdItems takes them in
            // one call.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.feed
                    viewModelFeed = viewModel.getFeed();
                    // read viewModel.getItemListener()
                    itemListener = viewModel.getItemListener();
                    // read viewModel.feature
                    viewModelFeature = viewModel.getFeature();
                    // read viewModel.results
                    searchResults = viewModel.getResults();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                    // read viewModel.getQuery()
                    viewModelQuery = viewModel.getQuery();
                }


                // Without a style, the font size, text color and background color all reach their
                // adapters as null.
                if (viewModelStyle != null) {
                    // read viewModel.style.searchResultsQueryFontSize
                    viewModelStyleSearchResultsQueryFontSize = viewModelStyle.getSearchResultsQueryFontSize();
                    // read viewModel.style.searchResultsQueryTextColor
                    viewModelStyleSearchResultsQueryTextColor = viewModelStyle.getSearchResultsQueryTextColor();
                    // read viewModel.style.primaryBackgroundColor
                    viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }
                // Observing the subtitle through slot 1 means later text changes rebind only
                // secondText.
                updateLiveDataRegistration(1, subtitle);


                if (subtitle != null) {
                    // read viewModel.subtitle.getValue()
                    subtitleValue = subtitle.getValue();
                }
            }
        }
        // Both texts share the query font size and color; thirdText shows the query, while
        // secondText's text comes from the subtitle further down.
        if ((dirtyFlags & 0x18L) != 0) {

            ColorBindingAdapter.setBackgroundHex(this.mainContainer, viewModelStylePrimaryBackgroundColor);
            FontSizeBindingAdapter.setFontSize(this.secondText, viewModelStyleSearchResultsQueryFontSize);
            ViewExtensionsKt.setTextColorHex(this.secondText, viewModelStyleSearchResultsQueryTextColor);
            FontSizeBindingAdapter.setFontSize(this.thirdText, viewModelStyleSearchResultsQueryFontSize);
            ViewExtensionsKt.setTextColorHex(this.thirdText, viewModelStyleSearchResultsQueryTextColor);
            TextBindingAdapter.setText(this.thirdText, viewModelQuery);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility is written only when the loading state may have changed.
            this.itemRecycler.setVisibility(recyclerVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Takes the results holder and the owner, so it runs again when either the view model
            // or the owner changes; the last argument is the literal true.
            OdItemsBinding.bindOdItems(this.itemRecycler, viewModelFeature, searchResults, lifecycleOwner, itemListener, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Shows the subtitle's current value, or null when the LiveData or its value is
            // missing.
            TextBindingAdapter.setText(this.secondText, subtitleValue);
        }
    }
}
