/*
 * Binds the default-station selection screen to its view model. A frame takes its background from
 * the view model's style, an empty-state layout is shown or hidden by an observed boolean
 * LiveData, and a station list is set up with the stations, a callback and the lifecycle owner.
 * Setters and the LiveData observer each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then snapshots those bits and refreshes only the views whose inputs changed: 0x1
 * is the LiveData, 0x2 the owner, 0x4 the view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.BR;

public class DefaultStationSelectionBinding4 extends DefaultStationSelectionBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the progress bar lands in slot 3 of the array
     * that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(app.generated.R.id.progressBar, 3);
    }

    public DefaultStationSelectionBinding4(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root's hierarchy into a four-slot array, holding the tagged views
        // plus the id-mapped progress bar, which the private constructor then casts by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DefaultStationSelectionBinding4(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the count of observable fields, matching the single LiveData slot 0 used in
        // executeBindings; slots 0 to 2 are the tagged views and slot 3 is the progress bar.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.renvolia.templateapp.view.view.StationsRecyclerView) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
        );
        // Drops the tags that located these views during mapping, since the array already holds
        // the references.
        this.frame.setTag(null);
        this.emptyLayout.setTag(null);
        this.stationsList.setTag(null);
        setRootTag(root);
        // invalidate all binding variables.
        invalidateAll();
    }

    /**
     * Observer callback for slot 0, the view model's isEmpty LiveData; an emission arrives with
     * BR._all, which marks bit 0x1 and returns true so the base class schedules a rebind, while
     * any other field id is ignored.
     */
    private boolean onChangeIsEmptyLiveData(final androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1 before the first pass, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with the full-invalidation bit; every mask tested
            // in executeBindings includes 0x8, so the next pass refreshes all three bound views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so other ids fall through to false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIsEmptyLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class gets the owner first so LiveData observers are attached with it; the copy
        // kept here is what executeBindings hands to the station list.
        super.setLifecycleOwner(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // Bit 0x2 falls only inside mask 0xe, so a new owner reruns the station list setup and
            // leaves the background and the empty view alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in every mask, so a new view model refreshes all bound views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change landing during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEmptyLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsEmptyLiveDataGet = false;
        int emptyLayoutVisibleGone = 0;
        com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM vm = this.viewModel;
        java.lang.String vmStylesPrimaryBackgroundColor = null;
        app.binding.adapters.StationsCallback vmStationsCallback = null;
        java.util.List<com.renvolia.templateapp.core.startup.Startup.Station> vmStationsStations = null;

        final boolean vmNotNull1 = (vm != null);
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers the isEmpty LiveData, the view model and full invalidation. The
            // LiveData is fetched again and re-registered in slot 0, which moves the observer when
            // the view model changed. safeUnbox turns a null value or a missing view model into
            // false, giving GONE, while a value of true gives VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {
                vmIsEmptyLiveData = (vmNotNull1) ? vm.getIsEmpty() : null;
                updateLiveDataRegistration(0, vmIsEmptyLiveData);
                androidxDatabindingViewDataBindingSafeUnboxVmIsEmptyLiveDataGet = androidx.databinding.ViewDataBinding.safeUnbox((vmIsEmptyLiveData != null) ? vmIsEmptyLiveData.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxVmIsEmptyLiveDataGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                emptyLayoutVisibleGone = (androidxDatabindingViewDataBindingSafeUnboxVmIsEmptyLiveDataGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0xc: the background depends only on the view model, so an owner or LiveData
            // change skips it; a null view model or style yields a null colour string.
            if ((dirtyFlags & 0xcL) != 0) {
                com.renvolia.templateapp.core.styles.Styles.Style vmStyles1 = (vmNotNull1) ? vm.getStyle() : null;
                vmStylesPrimaryBackgroundColor = (vmStyles1 != null) ? vmStyles1.getPrimaryBackgroundColor() : null;
            }
            // Mask 0xe: with a null view model the list and callback stay null, yet setupStations
            // below is still called with them.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vmNotNull1) {
                    vmStationsStations = vm.getStations();
                    vmStationsCallback = vm.getStationsCallback();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.frame, vmStylesPrimaryBackgroundColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibleGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a pass with only 0x2 set runs just this call, with the stations and
            // callback read again from the view model; the trailing false is a fixed argument.
            app.binding.adapters.StationsRecyclerViewKt.setupStations(this.stationsList, vmStationsStations, lifecycleOwner, vmStationsCallback, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than owner or viewModel, telling the caller the variable
        // has no slot here.
        if (BR.owner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
