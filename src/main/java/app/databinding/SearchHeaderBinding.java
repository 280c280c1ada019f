/*
 * Binds a search-results section header to a SearchVM: the title text, its color and font size, a
 * button with its background color, content description, visibility and click handler, a layout
 * whose visibility follows one LiveData, and the results recycler. Setters and LiveData callbacks
 * only OR bits into dirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and reruns only the blocks whose masks they hit. A button click calls
 * updateFeatured on the current view model, and setVariable lets generic code set the owner or the
 * view model by BR id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.BR;

public class SearchHeaderBinding extends SearchBinding2 implements app.ui.listeners.ClickListeners.OnClickHandler {

    /**
     * No included layouts and no views found by id, so mapBindings locates all five views by their
     * binding tags.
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
    private final View.OnClickListener mCallback11;

    public SearchHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-slot array by binding index, which the private
        // constructor then casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the loading-state LiveData and
        // slot 1 for the see-all LiveData, matching the cases in onFieldChange. The array slots
        // are 0 the constraint layout, 1 the linear layout, 2 the title, 3 the button and 4 the
        // recycler.
        super(bindingComponent, root, 2
            , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView) bindings[4]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, so they are not left on the
        // views.
        this.button.setTag(null);
        this.layout.setTag(null);
        this.layout1.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback11 = new app.ui.listeners.ClickListeners(this, 1);
        // Replaces the flags with the full-setup bit, so the first executeBindings attaches the
        // click listener and computes every value.
        invalidateAll();
    }

    /**
     * Bit map: 0x1 loading-state LiveData changed, 0x2 see-all LiveData changed, 0x4 owner set,
     * 0x8 view model set, 0x10 full setup. The -1 start value is overwritten by invalidateAll in
     * the constructor.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change callbacks use when they
        // set bits.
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
                // Assigns rather than ORs, and 0x10 falls inside every mask in executeBindings, so
                // all blocks run on the next pass.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.search.SearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        // Stores the owner in the inherited field first, so the next executeBindings reads the new
        // owner when it sets up the recycler.
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.search.SearchVM Vm) {
        // Setting the view model raises 0x8, which hits every mask, so every value is re-read from
        // the new view model and both LiveData registrations are switched to it.
        this.mVm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes: slot 0 maps to the loading state and slot 1 to
        // the see-all flag, and any other slot returns false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSeeAllVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // LiveData observation reports its changes with BR._all, so only that id sets the bit;
        // returning true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeeAllVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SeeAllVisible, int fieldId) {
        // Same rule as the loading state, but sets 0x2, so only the see-all layout visibility is
        // recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change that arrives while binding
        // runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.mLifecycleOwner;
        int seeAllVisibility = 0;
        com.renvolia.templateapp.viewmodel.adapter.search.SearchVM vm = this.mVm;
        java.lang.String vmSeeAllDescription = null;
        java.lang.String seeAllCOLORCODE = null;
        java.lang.Float vmSectionHeaderFontSizeF = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLoadingState = null;
        int loadingVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSeeAllVisible = null;
        java.lang.String vmSectionHeaderTextColor = null;
        com.renvolia.templateapp.core.styles.Styles.Style vmStyle = null;
        com.renvolia.templateapp.core.startup.Startup.LayoutType vmRendererType = null;
        app.search.SearchRepo.SearchCategory vmCategory = null;
        com.renvolia.templateapp.core.languages.Languages.Language.Strings vmStrings = null;
        app.theme.ColorCode vmSeeAllColor = null;
        boolean vmLoadingStateGetValue = false;
        java.lang.String vmCategoryTitle = null;
        boolean vmSeeAllVisibleGetValue = false;

        // 0x1f covers the five input bits. For example, after construction plus setVm the flags
        // are 0x10 | 0x8 = 0x18, so every block below runs; a later see-all LiveData change alone
        // gives 0x2, and only the 0x1a block and the layout visibility run.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Runs on a new view model or a full setup (0x8 | 0x10). It gathers the strings,
                // the style and the primary color, each of which may be null, which leaves the
                // matching local null.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (vm != null) {
                            // read vm.strings
                            vmStrings = vm.getStrings();
                            // read vm.style
                            vmStyle = vm.getStyle();
                            // read vm.seeAllColor
                            vmSeeAllColor = vm.getPrimaryColor();
                        }


                        if (vmStrings != null) {
                            // read vm.strings.access_home_see_all
                            vmSeeAllDescription = vmStrings.getAccess_home_see_all();
                        }
                        if (vmStyle != null) {
                            // read vm.style.sectionHeaderTextColor
                            vmSectionHeaderTextColor = vmStyle.getSectionHeaderTextColor();
                            // read vm.style.sectionHeaderFontSize
                            vmSectionHeaderFontSizeF = vmStyle.getSectionHeaderFontSize();
                        }
                        if (vmSeeAllColor != null) {
                            // read vm.seeAllColor.color
                            seeAllCOLORCODE = vmSeeAllColor.getColor();
                        }
                }
                // Runs for a loading-state change, a new view model or a full setup (0x1 | 0x8 |
                // 0x10).
                if ((dirtyFlags & 0x19L) != 0) {

                        if (vm != null) {
                            // read vm.loadingState
                            vmLoadingState = vm.getMoreThanThreeResults();
                        }
                        // Points observer slot 0 at the view model's current LiveData, or drops
                        // the observation when it is null, so a LiveData from a replaced view
                        // model stops triggering rebinds.
                        updateLiveDataRegistration(0, vmLoadingState);


                        // safeUnbox turns a null LiveData value into false, so a missing or unset
                        // value makes the button invisible.
                        if (vmLoadingState != null) {
                            // read vm.loadingState.getValue()
                            vmLoadingStateGetValue = safeUnbox(vmLoadingState.getValue());
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmLoadingStateGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // the button keeps its space while hidden
                        loadingVisibility = vmLoadingStateGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                // Runs for an owner change, a new view model or a full setup (0x4 | 0x8 | 0x10),
                // since the recycler setup needs all three.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (vm != null) {
                            // read vm.rendererType
                            vmRendererType = vm.getLayoutType();
                            // read vm.category
                            vmCategory = vm.getSearchType();
                        }


                        // The title is read only when 0x8 or 0x10 is set. After an owner-only
                        // change (0x4) it stays null, but the title setter is gated by 0x18 too,
                        // so the null is never applied.
                        if ((dirtyFlags & 0x18L) != 0 && vmCategory != null) {
                            // read vm.category.title
                            vmCategoryTitle = vmCategory.getTitle();
                        }
                }
                // Runs for a see-all change, a new view model or a full setup (0x2 | 0x8 | 0x10),
                // and mirrors the loading-state block on observer slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (vm != null) {
                            // read vm.seeAllVisible
                            vmSeeAllVisible = vm.getHasResults();
                        }
                        updateLiveDataRegistration(1, vmSeeAllVisible);


                        if (vmSeeAllVisible != null) {
                            // read vm.seeAllVisible.getValue()
                            vmSeeAllVisibleGetValue = safeUnbox(vmSeeAllVisible.getValue());
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(vmSeeAllVisibleGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // Unlike the button, the layout is GONE when the value is false or null,
                        // so it gives up its space.
                        seeAllVisibility = vmSeeAllVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Only the full-setup pass attaches the click callback and enables the button.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(mCallback11);
            view.corners.EnabledBindingAdapter.setEnabled(this.button, true, null, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.button.setContentDescription(vmSeeAllDescription);
            }
            // A null color code or style value is passed through as null to the adapters.
            app.binding.text.ColorBindingAdapter.setBackgroundHex(this.button, seeAllCOLORCODE);
            app.binding.TextBindingAdapter.setText(this.titleView, vmCategoryTitle);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.titleView, vmSectionHeaderTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.titleView, vmSectionHeaderFontSizeF);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.button.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layout.setVisibility(seeAllVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Passes the category, layout type, owner and view model together, so the recycler is
            // set up again whenever any of them may have changed.
            app.feature2.FeatureRecyclerSetupKt.setupFeatureLayout(this.recyclerView, vmCategory, vmRendererType, lifecycleOwner, vm);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.renvolia.templateapp.viewmodel.adapter.search.SearchVM vm = this.mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.updateFeatured();
        }


    }
}
