/*
 * Binds one search result section to a SearchVM: a see-all text, a category subtitle and a results
 * list. Setting the view model or lifecycle owner, or a change in either observed LiveData, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock and pushes only the affected values into the views. The see-all and has-results
 * LiveData are watched through registration slots 0 and 1, which onFieldChange maps back to flags
 * 0x1 and 0x2, and tapping the see-all text calls updateFeatured on the current view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM;

import app.generated.BR;
import app.search.SearchRepo;
import app.theme.ColorCode;

public class SearchItemBindingImpl extends SearchBinding implements app.ui.listeners.ClickListeners.OnClickHandler {

    /**
     * Both lookup tables are null because this layout declares no included layouts and no views
     * bound only by id, so mapBindings collects just the bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills an array of 5 slots, one per bound view, which the private constructor
     * then reads by index.
     */
    public SearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registration slots used in
        // executeBindings; the casts set which array index feeds which view, e.g. index 4 becomes
        // the SearchItemRecyclerView and indices 3 and 2 the two AimTextViews.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView) bindings[4]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[3]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]
            );
        // Tags are cleared once the views have been found, and setRootTag then attaches this
        // binding to the root view so it can be looked up from it.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.resultsList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listeners.ClickListeners(this, 1);
        // Must run after the listener exists, because the first pass under flag 0x10 attaches
        // mCallback1 to titleText.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x10 alone; every group mask in executeBindings includes
     * 0x10, so the next pass rereads and rebinds all views and attaches the click listener again.
     * During construction this also overwrites the all-ones initial value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set; executeBindings zeroes the field at
     * the start of each pass, so this turns false until a setter or a LiveData change sets a bit
     * again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: the lifecycleOwner id goes to bindLifecycleOwner and the
     * viewModel id to setSearchVm, while any other id returns false so the caller knows it was not
     * handled. A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwner == variableId) {
            bindLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setSearchVm((SearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the owner, marks flag 0x4 under the lock and schedules a rebind; 0x4 is only in the
     * 0x1c group, so the next pass reruns just the results list setup.
     */
    @Override
    public void bindLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        this.lifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    /**
     * Stores the view model and sets flag 0x8, which every view group except the listener-only
     * 0x10 block tests, so all values are reread from the new SearchVM. A null view model is
     * accepted: unboxing then yields false, so the see-all text becomes INVISIBLE and rootLayout
     * GONE.
     */
    @Override
    public void setSearchVm(@Nullable SearchVM SearchVm) {
        this.searchVm = SearchVm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes: slot 0 is the LiveData from
     * getMoreThanThreeResults and slot 1 the one from getHasResults, matching the
     * updateLiveDataRegistration calls in executeBindings; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsHidden((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all sets flag 0x1 and returns true to ask for a rebind; any
     * other id leaves the flags unchanged.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1, setting flag 0x2, which only the 0x1a group reads, so a has-results
     * change rebinds rootLayout visibility and nothing else.
     */
    private boolean onChangeViewModelIsHidden(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass works from one view model and one
        // owner even if a setter replaces them meanwhile.
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        SearchVM searchVm = this.searchVm;
        java.lang.String viewModelSeeAllText = null;
        SearchRepo.SearchCategory viewModelSearchCategory = null;
        Languages.Language.Strings viewModelStrings = null;
        java.lang.Float viewModelSeeAllFontSize = null;
        int ViewModelShouldShowSeeAllViewVISIBLEViewINVISIBLE = 0;
        Startup.LayoutType viewModelLayoutType = null;
        Styles.Style viewModelStyle = null;
        ColorCode viewModelColorCode = null;
        java.lang.String colorCodePrimaryColor = null;
        int ViewModelResultsIsNotEmptyViewVISIBLEViewGONE = 0;
        java.lang.Float viewModelSectionHeaderTextSize = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowSeeAll = null;
        java.lang.Boolean viewModelShouldShowSeeAllJavaLangBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResultsIsNotEmpty = null;
        java.lang.Boolean viewModelResultsIsNotEmptyJavaLangBoolean = null;
        java.lang.String viewModelSectionHeaderTextColor = null;
        java.lang.String viewModelSearchCategoryTitle = null;
        java.lang.String viewModelSeeAllAccessibility = null;

        // 0x1f covers the five source flags 0x1 to 0x10; if none is set nothing is read, and every
        // view block below is skipped as well since their masks lie inside 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Strings, style and primary color depend only on the view model, so this group runs
            // for 0x8 or the full-rebind bit 0x10; each nested read is guarded, so a null
            // SearchVM, strings or style leaves the related text, color and size null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (searchVm != null) {
                        // read searchVm.strings
                        viewModelStrings = searchVm.getStrings();
                        // read searchVm.style
                        viewModelStyle = searchVm.getStyle();
                        // read searchVm.themeColors
                        viewModelColorCode = searchVm.getPrimaryColor();
                    }


                    if (viewModelStrings != null) {
                        // read strings.access_home_see_all
                        viewModelSeeAllAccessibility = viewModelStrings.getAccess_home_see_all();
                        // read strings.home_navigation_button_see_all
                        viewModelSeeAllText = viewModelStrings.getHome_navigation_button_see_all();
                    }


                    if (viewModelStyle != null) {
                        // read style.homeSeeAllFontSize
                        viewModelSeeAllFontSize = viewModelStyle.getHomeSeeAllFontSize();
                        // read style.sectionHeaderTextColor
                        viewModelSectionHeaderTextColor = viewModelStyle.getSectionHeaderTextColor();
                        // read style.sectionHeaderFontSize
                        viewModelSectionHeaderTextSize = viewModelStyle.getSectionHeaderFontSize();
                    }


                    // The hex string from the ColorCode returned by getPrimaryColor becomes the
                    // see-all text color.
                    if (viewModelColorCode != null) {
                        colorCodePrimaryColor = viewModelColorCode.getColor();
                    }
            }
            // See-all visibility depends on the view model or its LiveData; for example a LiveData
            // update alone gives dirtyFlags 0x1, which passes 0x19 but not 0x18, 0x1c or 0x1a, so
            // only titleText visibility is redone.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (searchVm != null) {
                        // read searchVm.shouldShowSeeAll
                        viewModelShouldShowSeeAll = searchVm.getMoreThanThreeResults();
                    }
                    // Slot 0 is registered again each time this group runs, so the observed
                    // LiveData always matches the one the current view model returns.
                    updateLiveDataRegistration(0, viewModelShouldShowSeeAll);


                    if (viewModelShouldShowSeeAll != null) {
                        // read searchVm.shouldShowSeeAll.getValue()
                        viewModelShouldShowSeeAllJavaLangBoolean = viewModelShouldShowSeeAll.getValue();
                    }


                    // safeUnbox turns a null value into false, so an unset LiveData or missing
                    // view model gives INVISIBLE, which hides the text while keeping its space in
                    // the layout.
                    boolean viewModelShouldShowSeeAllBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowSeeAllJavaLangBoolean);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShouldShowSeeAllBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    ViewModelShouldShowSeeAllViewVISIBLEViewINVISIBLE = viewModelShouldShowSeeAllBoolean ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // The results list setup also needs the lifecycle owner, so this group runs for 0x4
            // too; the category title is read only under 0x18 because the text block that uses it
            // runs only then, and a new owner alone does not change it.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (searchVm != null) {
                        // read searchVm.layoutType
                        viewModelLayoutType = searchVm.getLayoutType();
                        // read searchVm.searchCategory
                        viewModelSearchCategory = searchVm.getSearchType();
                    }


                    if ((dirtyFlags & 0x18L) != 0) {

                            if (viewModelSearchCategory != null) {
                                // read searchVm.searchCategory.title
                                viewModelSearchCategoryTitle = viewModelSearchCategory.getTitle();
                            }
                    }
            }
            // Root layout visibility follows the LiveData from getHasResults in slot 1; a null or
            // false value gives GONE, so an empty section takes no space.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (searchVm != null) {
                        // read searchVm.resultsIsNotEmpty
                        viewModelResultsIsNotEmpty = searchVm.getHasResults();
                    }
                    updateLiveDataRegistration(1, viewModelResultsIsNotEmpty);


                    if (viewModelResultsIsNotEmpty != null) {
                        // read searchVm.resultsIsNotEmpty.getValue()
                        viewModelResultsIsNotEmptyJavaLangBoolean = viewModelResultsIsNotEmpty.getValue();
                    }


                    boolean viewModelResultsIsNotEmptyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultsIsNotEmptyJavaLangBoolean);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelResultsIsNotEmptyBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    ViewModelResultsIsNotEmptyViewVISIBLEViewGONE = viewModelResultsIsNotEmptyBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Each block below writes only the views whose inputs are in its mask, using values
        // computed above under the same mask.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.rootLayout.setVisibility(ViewModelResultsIsNotEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The list, category, layout type, owner and view model are handed to
            // setupFeatureLayout together whenever any of them may have changed.
            app.feature2.FeatureRecyclerSetupKt.setupFeatureLayout(this.resultsList, viewModelSearchCategory, viewModelLayoutType, lifecycleOwner, searchVm);
        }
        // 0x10 is set only by invalidateAll, so the click listener is attached on the first pass
        // and after a full invalidation, not on every update.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The content description is applied only when the build SDK level is at least 4; the
            // see-all text and subtitle then take their text, hex color and font size from the
            // strings and style read above.
            if (getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(viewModelSeeAllAccessibility);
            }
            app.binding.TextBindingAdapter.setText(this.titleText, viewModelSeeAllText);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.titleText, colorCodePrimaryColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.titleText, viewModelSeeAllFontSize);
            app.binding.TextBindingAdapter.setText(this.subtitleText, viewModelSearchCategoryTitle);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.subtitleText, viewModelSectionHeaderTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.subtitleText, viewModelSectionHeaderTextSize);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleText.setVisibility(ViewModelShouldShowSeeAllViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchVm
        SearchVM searchVm = this.searchVm;
        // searchVm != null
        boolean searchVmJavaLangObjectNull = false;



        // searchVm is read once into a local, and updateFeatured is called only when a view model
        // is bound, so a click before setSearchVm or after it was set to null does nothing.
        searchVmJavaLangObjectNull = (searchVm) != (null);
        if (searchVmJavaLangObjectNull) {


            searchVm.updateFeatured();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchVm.shouldShowSeeAll
        flag 1 (0x2L): searchVm.resultsIsNotEmpty
        flag 2 (0x4L): lifecycleOwner
        flag 3 (0x8L): searchVm
        flag 4 (0x10L): null
        flag 5 (0x20L): searchVm.shouldShowSeeAll ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): searchVm.shouldShowSeeAll ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): searchVm.resultsIsNotEmpty ? View.VISIBLE : View.GONE
        flag 8 (0x100L): searchVm.resultsIsNotEmpty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
