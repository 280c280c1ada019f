/*
 * Binds a search results section to a SearchVM: the title's text and style, the clear button's
 * description, background, visibility and click, the results container's visibility, and the
 * recycler's layout. Setters, LiveData callbacks and invalidateAll each OR a bit into mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks they hit. Two LiveData values are observed in slots 0 and
 * 1, and both are re-registered each time they are read.
 */
package app.databinding;

import android.view.View;

import view.corners.VisibilityBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.binding.text.ViewExtensionsKt;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM;
import app.feature2.FeatureRecyclerSetupKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.search.SearchRepo;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;

public class SearchItemBinding extends SearchFragmentBinding implements ClickListeners.OnClickHandler {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the views
     * that carry binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * This single listener is created with source id 1 and installed on the clear button during
     * full rebinds. Its clicks come back to onClick.
     */
    private final android.view.View.OnClickListener mCallback;
    // 1: view-all visibility, 2: results visibility, 4: lifecycle owner, 8: view model, 16: rebind all
    private long mDirtyFlags = -1L;

    /**
     * Collects five views, indices 0 to 4, from the inflated root and hands them to the private
     * constructor.
     */
    public SearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Passes 2 as the observed-field count, matching the two LiveData slots used in
     * executeBindings. The view tags are cleared after mapping, and the closing invalidateAll
     * queues the first full binding pass.
     */
    private SearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (android.widget.ImageButton) bindings[3],
                (android.widget.LinearLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (SearchItemRecyclerView) bindings[4],
                (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]);
        this.clearButton.setTag(null);
        this.resultsContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // Assigned before invalidateAll queues the first pass, which is the pass that installs
        // this listener on the clear button.
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    /**
     * Called when an observed LiveData changes. Slot 0 holds getMoreThanThreeResults and slot 1
     * holds getHasResults, so their changes mark bits 1 and 2 respectively. Any other slot is
     * ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles slot 0, which is fed by getMoreThanThreeResults. A whole-value change sets bit 1 so
     * the next pass recomputes the clear button's visibility, and returning true lets the base
     * class request a rebind.
     */
    private boolean onChangeVmEmpty(androidx.lifecycle.MutableLiveData<Boolean> VmEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which is fed by getHasResults. It sets bit 2 so the results container's
     * visibility is recomputed on the next pass.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any nonzero bit, including the 16 left by invalidateAll, means a binding pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            if (j != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 16 rather than ORing them in. Every mask tested in
            // executeBindings (24, 25, 26 and 28) includes 16, so the next pass refreshes every
            // view and re-registers both LiveData slots.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int vmLoadingVISIBLECOMPUTED = 0;
        int vmEmptyBooleanVISIBLEGONE = 0;
        String vmSearchItemViewAllBackgroundHex = null;
        String vmSearchItemStyleSectionHeaderTextColor = null;
        // The snapshot and clear happen under the same lock the setters use. A change arriving
        // mid-pass therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both fields are read once, so the whole pass binds against one consistent owner and view
        // model.
        androidx.lifecycle.LifecycleOwner vmLifecycleOwner2 = this.lifecycleOwner;
        SearchVM vm = this.viewModel;
        String vmSearchItemViewAllCDESC2 = null;
        boolean vmEmptyBoolean = false;
        boolean vmLoadingBoolean = false;
        Float vmSearchItemStyleSectionHeaderFontSize = null;
        Startup.LayoutType vmSearchItemLayoutType = null;
        SearchRepo.SearchCategory vmSearchItemSearchCategory = null;
        String vmSearchItemSearchCategoryTitle = null;
        // 31 is the union of bits 1, 2, 4, 8 and 16; if none of them is set, nothing is computed.
        if ((31 & dirtyFlags) != 0) {
            // Runs when the view model changes (bit 8) or on a full rebind (bit 16). Strings,
            // style and primary color feed the clear button's description and background and the
            // title's color and size. A null view model or null sub-object leaves the value null,
            // and it is passed to the setters as is.
            if ((24 & dirtyFlags) != 0) {
                Languages.Language.Strings vmSearchItemStrings = null;
                Styles.Style vmSearchItemStyle = null;
                ColorCode vmSearchItemViewAllBackground = null;
                if (vm != null) {
                    vmSearchItemStrings = vm.getStrings();
                    vmSearchItemStyle = vm.getStyle();
                    vmSearchItemViewAllBackground = vm.getPrimaryColor();
                }
                if (vmSearchItemStrings != null) {
                    vmSearchItemViewAllCDESC2 = vmSearchItemStrings.getAccess_home_see_all();
                }
                if (vmSearchItemStyle != null) {
                    vmSearchItemStyleSectionHeaderTextColor = vmSearchItemStyle.getSectionHeaderTextColor();
                    vmSearchItemStyleSectionHeaderFontSize = vmSearchItemStyle.getSectionHeaderFontSize();
                }
                if (vmSearchItemViewAllBackground != null) {
                    vmSearchItemViewAllBackgroundHex = vmSearchItemViewAllBackground.getColor();
                }
            }
            // 25 = 16 | 8 | 1, so this block is recomputed when the more-than-three-results value
            // changes or the view model is replaced.
            if ((25 & dirtyFlags) != 0) {
                SearchVM vmLoading = vm;
                androidx.lifecycle.LiveData vmLoadingLiveData = null;
                if (vmLoading != null) {
                    vmLoadingLiveData = vmLoading.getMoreThanThreeResults();
                }
                // Re-points slot 0 at the current view model's LiveData, so changes from a newly
                // set view model reach onFieldChange. A null view model passes null here.
                updateLiveDataRegistration(0, vmLoadingLiveData);
                // safeUnbox turns a null LiveData or a null value into false, which makes the
                // clear button INVISIBLE.
                vmLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingLiveData != null ? (Boolean) vmLoadingLiveData.getValue() : null);
                if ((25 & dirtyFlags) != 0) {
                    if (vmLoadingBoolean) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // For example, true gives 0 (View.VISIBLE), while false gives View.INVISIBLE,
                // which keeps the button's space in the layout.
                vmLoadingVISIBLECOMPUTED = vmLoadingBoolean ? 0 : View.INVISIBLE;
            }
            // 28 = 16 | 8 | 4, so a new lifecycle owner on its own also rebuilds the recycler
            // layout with the current category and layout type.
            if ((28 & dirtyFlags) != 0) {
                SearchVM vmSearchItemVm = vm;
                if (vmSearchItemVm != null) {
                    vmSearchItemLayoutType = vmSearchItemVm.getLayoutType();
                    vmSearchItemSearchCategory = vmSearchItemVm.getSearchType();
                }
                // The category title is read only when bit 8 or 16 is set, the same condition
                // under which it is applied. When only bit 4 is set, the null title is never used.
                if ((24 & dirtyFlags) != 0 && vmSearchItemSearchCategory != null) {
                    vmSearchItemSearchCategoryTitle = vmSearchItemSearchCategory.getTitle();
                }
            }
            // 26 = 16 | 8 | 2, so this block reruns when the has-results value changes or the view
            // model is replaced. Slot 1 is re-registered the same way as slot 0.
            if ((26 & dirtyFlags) != 0) {
                SearchVM vmEmpty = vm;
                androidx.lifecycle.LiveData vmEmptyLiveData = null;
                if (vmEmpty != null) {
                    vmEmptyLiveData = vmEmpty.getHasResults();
                }
                updateLiveDataRegistration(1, vmEmptyLiveData);
                vmEmptyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyLiveData != null ? (Boolean) vmEmptyLiveData.getValue() : null);
                if ((26 & dirtyFlags) != 0) {
                    if (vmEmptyBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // true gives VISIBLE; false or null gives GONE, so the results container takes up
                // no space.
                vmEmptyBooleanVISIBLEGONE = vmEmptyBoolean ? 0 : View.GONE;
            }
        }
        // Runs only on a full rebind, because the listener and the click-state call do not depend
        // on the view model and need not repeat on smaller changes.
        if ((dirtyFlags & 16) != 0) {
            this.clearButton.setOnClickListener(this.mCallback);
            VisibilityBindingAdapter.bindClickState(this.clearButton, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 24) != 0) {
            // setContentDescription is called only when the build SDK int is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.clearButton.setContentDescription(vmSearchItemViewAllCDESC2);
            }
            ViewExtensionsKt.setBackgroundHex(this.clearButton, vmSearchItemViewAllBackgroundHex);
            TextBindingAdapter.setText(this.titleView, vmSearchItemSearchCategoryTitle);
            ViewExtensionsKt.setTextColorHex(this.titleView, vmSearchItemStyleSectionHeaderTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, vmSearchItemStyleSectionHeaderFontSize);
        }
        if ((dirtyFlags & 25) != 0) {
            this.clearButton.setVisibility(vmLoadingVISIBLECOMPUTED);
        }
        if ((dirtyFlags & 26) != 0) {
            this.resultsContainer.setVisibility(vmEmptyBooleanVISIBLEGONE);
        }
        // Also receives the view model and lifecycle owner, so it reruns whenever either of them
        // changes.
        if ((dirtyFlags & 28) != 0) {
            FeatureRecyclerSetupKt.setupFeatureLayout(this.recyclerView, vmSearchItemSearchCategory, vmSearchItemLayoutType, vmLifecycleOwner2, vm);
        }
    }

    /**
     * Returns true for the lifecycleOwner and vm ids and false for any other id, leaving the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.vm == variableId) {
            setViewModel((SearchVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The super call keeps the base class's owner in sync. Bit 4 then reruns only the recycler
     * setup.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.lifecycleOwner = LifecycleOwner;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    /**
     * Bit 8 reruns every view-model-dependent block, including re-registering both LiveData slots
     * on the new model.
     */
    @Override
    public void setViewModel(SearchVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Handles clicks from the single listener with source id 1. If no view model is set, the click
     * does nothing; otherwise it calls updateFeatured.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SearchVM vm = this.viewModel;
        boolean z = vm != null;
        if (z) {
            vm.updateFeatured();
        }
    }
}
