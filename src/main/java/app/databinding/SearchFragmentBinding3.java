/*
 * Binds the search screen's layout to a SearchFragmentVM and to the shared SearchRepo result flag.
 * Setters and LiveData change callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, then, mask by mask, reads only the inputs
 * that changed and pushes them to the search view, results list, no-results title and root
 * background. Three LiveData sources are observed under local field ids 0 to 2, and onFieldChange
 * dispatches on those same ids, so registration and dispatch must stay in step. The visibility of
 * the list and of the title comes from both the result flag and the loading flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.PlaylistCallback;
import app.binding.adapters.SearchListBindingKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.search.SearchRepo;
import app.theme.ColorCode;
import app.extensions.StringExtKt;

import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.SearchRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM;

import java.util.List;

import aim.ui.ext.SearchListener;
import aim.ui.ext.SearchViewExtKt;

public class SearchFragmentBinding3 extends SearchFragmentBinding2 {

    /**
     * Both are passed to mapBindings as null: there are no included layouts and no extra views
     * looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout constraintRoot;
    /**
     * Pending-change bits, guarded by synchronized(this); bits 0 to 5 are the inputs in the flag
     * mapping below. The field starts as all ones, but the constructor's invalidateAll overwrites
     * it with 0x20.
     */
    private long dirtyFlags = -1;

    /**
     * Maps the inflated root into an array of four views, which the private constructor unpacks by
     * index.
     */
    public SearchFragmentBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4,
                        sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local field ids the base class tracks, matching LiveData
        // registrations 0 to 2 in executeBindings. Index 1 is the search view, 2 the results list
        // and 3 the title.
        super(bindingComponent, root, 3,
                (AimTextView) bindings[3],
                (SearchRecyclerView) bindings[2],
                (AIMSearchView) bindings[1]);
        // Clears the tag that mapBindings used to locate this view; the same is done for each view
        // below.
        this.titleText.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads and applies every input.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and callbacks use, so a bit set on another thread
        // is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings, so
            // this alone forces a full rebind.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are those passed to updateLiveDataRegistration: 0 is the query text, 1
        // the repository's result flag and 2 the loading flag. Returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeHasResults((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQuery(androidx.lifecycle.MutableLiveData<String> query, int fieldId) {
        // LiveData value updates arrive as BR._all. Bit 0 makes the next pass re-read the query
        // text for the hint.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasResults(androidx.lifecycle.MutableLiveData<Boolean> hasResults, int fieldId) {
        // Bit 1 falls inside mask 0x36, so the result flag is re-read and both visibilities are
        // recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> isLoading, int fieldId) {
        // Bit 2 is also inside 0x36. A loading change recomputes visibility, and the repository
        // flag is re-read along with it.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewLifecycleOwner and vm, to report that the
        // variable was not set.
        boolean variableSet = true;
        if (BR.viewLifecycleOwner == variableId) {
            setViewLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.vm == variableId) {
            setVm((SearchFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewLifecycleOwner(androidx.lifecycle.LifecycleOwner viewLifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner;
        synchronized (this) {
            // Bit 3 drives only the 0x38 work, which rebinds the results list with the new owner.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewLifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void setVm(SearchFragmentVM vm) {
        this.vm = vm;
        synchronized (this) {
            // Bit 4 is in every vm-dependent mask, so a new view model re-reads all of its
            // properties and re-registers its LiveData.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change arriving mid-pass then sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = this.viewLifecycleOwner;
        SearchFragmentVM vm = this.vm;
        boolean searchRepoHasResults = false;
        boolean searchRepoHasNoResults = false;
        java.lang.String vmQueryTextGetValue = null;
        LiveDataHolder<List<SearchRepo.SearchCategory>> vmSearchResults = null;
        PlaylistCallback vmContentListener = null;
        SearchListener vmSearchListener = null;
        java.lang.String vmStringsRssSearchNoResults = null;
        java.lang.String vmBackgroundColor = null;
        int vmPrimaryColorInt = 0;
        boolean vmIsLoadingNot = false;
        int titleTextVisibility = 0;
        int recyclerViewVisibility = 0;

        // Entered for a change in the result flag (0x2), the loading flag (0x4), the vm (0x10) or
        // a full invalidation (0x20).
        if ((dirtyFlags & 0x36L) != 0) {
            // read SearchRepo.hasResults
            LiveData<Boolean> searchRepoHasResultsLiveData = SearchRepo.INSTANCE.getHasResultsLiveData();
            // Observed under local id 1, so a later value change reaches onChangeHasResults.
            updateLiveDataRegistration(1, searchRepoHasResultsLiveData);

            // A null LiveData or a null value unboxes to false, so an unknown state counts as no
            // results.
            searchRepoHasResults = ViewDataBinding.safeUnbox(searchRepoHasResultsLiveData != null ? searchRepoHasResultsLiveData.getValue() : null);
            // The derived bits go only into the local copy, and of them only 0x80 and 0x800 are
            // tested below. Exactly one of those two is set after this block.
            if ((dirtyFlags & 0x36L) != 0) {
                if (searchRepoHasResults) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            searchRepoHasNoResults = !searchRepoHasResults;
            if ((dirtyFlags & 0x36L) != 0) {
                if (searchRepoHasNoResults) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Entered for inputs bound straight from the vm: query text (0x1), lifecycle owner (0x8),
        // vm (0x10) or full invalidation (0x20).
        if ((dirtyFlags & 0x39L) != 0) {

            // The results list needs both the vm's data and the lifecycle owner, so a new owner
            // alone also re-reads these.
            if ((dirtyFlags & 0x38L) != 0 && vm != null) {
                // read vm.searchResults
                vmSearchResults = vm.getSearchResults();
                // read vm.contentListener
                vmContentListener = vm.getContentListener();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> vmQueryText = null;
                if (vm != null) {
                    // read vm.queryText
                    vmQueryText = vm.getQueryText();
                }
                // Registered under local id 0, so value changes reach onChangeQuery.
                updateLiveDataRegistration(0, vmQueryText);

                if (vmQueryText != null) {
                    // read vm.queryText.getValue()
                    vmQueryTextGetValue = vmQueryText.getValue();
                }
            }
            // Styling and listener inputs depend only on the vm. This runs for a new vm or a full
            // invalidation, not for a query or owner change.
            if ((dirtyFlags & 0x30L) != 0) {
                Languages.Language.Strings vmStrings = null;
                ColorCode vmPrimaryColor = null;
                if (vm != null) {
                    // read vm.searchListener
                    vmSearchListener = vm.getSearchListener();
                    // read vm.strings
                    vmStrings = vm.getStrings();
                    // read vm.primaryColor
                    vmPrimaryColor = vm.getPrimaryColor();
                    // read vm.backgroundColor
                    vmBackgroundColor = vm.getBackgroundColor();
                }

                // read vm.strings.rss_search_no_results
                vmStringsRssSearchNoResults = vmStrings != null ? vmStrings.getRss_search_no_results() : null;
                // The same int colors the title text and becomes the search view accent. A null
                // color code passes null to colorInt.
                vmPrimaryColorInt = StringExtKt.colorInt(vmPrimaryColor != null ? vmPrimaryColor.getColor() : null);
            }
        }
        // Entered whenever the 0x36 block ran, since it always sets 0x80 or 0x800. It is never
        // entered on a query-only or owner-only change.
        if ((dirtyFlags & 0x880L) != 0) {
            LiveData<Boolean> vmIsLoading = null;
            if (vm != null) {
                // read vm.isLoading
                vmIsLoading = vm.isLoading();
            }
            // Observed under local id 2, so loading changes reach onChangeIsLoading.
            updateLiveDataRegistration(2, vmIsLoading);

            // With no vm or no value, loading unboxes to false and vmIsLoadingNot becomes true, so
            // loading counts as finished.
            vmIsLoadingNot = !ViewDataBinding.safeUnbox(vmIsLoading != null ? vmIsLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // the results list shows while there are results and nothing is loading
            boolean showResults = searchRepoHasResults ? vmIsLoadingNot : false;
            // the "no results" title shows while there are no results and nothing is loading
            boolean showNoResults = searchRepoHasNoResults ? vmIsLoadingNot : false;
            if ((dirtyFlags & 0x36L) != 0) {
                if (showResults) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (showNoResults) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // With results and not loading, the list is VISIBLE and the title GONE. With no
            // results while loading, both flags are false, so both views are GONE. With no results
            // and not loading, only the title shows.
            recyclerViewVisibility = showResults ? View.VISIBLE : View.GONE;
            titleTextVisibility = showNoResults ? View.VISIBLE : View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x30L) != 0) {
            // Applied together for a new vm or a full invalidation. A null strings object leaves
            // the title text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmStringsRssSearchNoResults);
            this.titleText.setTextColor(vmPrimaryColorInt);
            ViewExtensionsKt.setBackgroundHex(this.constraintRoot, vmBackgroundColor);
            SearchViewExtKt.applyAccentColor(this.searchView, vmPrimaryColorInt);
            SearchViewExtKt.setListener(this.searchView, vmSearchListener);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Receives the vm's results holder, the owner and the content listener together. Any
            // of them may be null while the vm or owner is unset.
            SearchListBindingKt.bindSearchList(this.recyclerView, vmSearchResults, viewLifecycleOwner, vmContentListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The query text's current value is set as the search view's hint, not as its query.
            this.searchView.setQueryHint(vmQueryTextGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.queryText
        flag 1 (0x2L): SearchRepo.hasResults
        flag 2 (0x4L): vm.isLoading
        flag 3 (0x8L): viewLifecycleOwner
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): SearchRepo.hasResults is false
        flag 7 (0x80L): SearchRepo.hasResults is true
        flag 8 (0x100L): "no results" title hidden
        flag 9 (0x200L): "no results" title shown
        flag 10 (0x400L): !SearchRepo.hasResults is false
        flag 11 (0x800L): !SearchRepo.hasResults is true
        flag 12 (0x1000L): results list hidden
        flag 13 (0x2000L): results list shown
    flag mapping end*/
}
