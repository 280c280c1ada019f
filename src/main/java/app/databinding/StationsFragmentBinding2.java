/*
 * Binds the stations screen to a StationsFragmentVM. The container background comes from the view
 * model's style. The station list comes from its stations LiveData and goes to setupStations with
 * the owner and station listener. Setters and the stations observer set bits in mDirtyFlags and
 * request a rebind; executeBindings reads and clears them under the lock. Any dirty bit rereads
 * the stations and reruns setupStations, while the background is redone only when the view model
 * changes or everything is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding.adapters.StationsCallback;
import app.binding.adapters.StationsRecyclerViewKt;
import app.generated.BR;
import app.binding.text.ViewExtensionsKt;

/**
 * Bits of mDirtyFlags: 0x1 stations LiveData changed, 0x2 owner set, 0x4 view model set, 0x8 full
 * invalidation.
 */
public class StationsFragmentBinding2 extends StationsFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No includes or id lookups: both bound views are found by their tags, at indexes 0 and 1.
     */
    private static final android.util.SparseIntArray sViewIdsMap = null;

    private final android.widget.LinearLayout stationsContainer;
    private final com.renvolia.templateapp.view.view.StationsRecyclerView stationsRecycler;

    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public StationsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewIdsMap));
    }

    private StationsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the stations LiveData.
        super(bindingComponent, root, 1
        );
        this.stationsContainer = (android.widget.LinearLayout) bindings[0];
        this.stationsContainer.setTag(null);
        this.stationsRecycler = (com.renvolia.templateapp.view.view.StationsRecyclerView) bindings[1];
        this.stationsRecycler.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 with 0x8, which both masks in executeBindings contain, so the
        // first pass binds both views.
        invalidateAll();
    }

    /**
     * Marks 0x1 when the stations LiveData emits as a whole; this bit reaches the list but not the
     * background, since 0xc excludes it.
     */
    private boolean onChangeStationsList(androidx.lifecycle.LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station>> StationsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        // Assignment rather than OR, since 0x8 alone selects every binding.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStationsList((androidx.lifecycle.LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station>>) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The owner goes to the base class and to the field passed to setupStations; the
        // notification uses BR.owner, the same id setVariable maps to this method.
        super.setLifecycleOwner(owner);
        this.lifecycleOwner = owner;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM ViewModel) {
        // Bit 0x4 lies in both 0xc and 0xf, so a new view model redoes the background and the
        // list.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        final com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM viewModel = this.viewModel;
        java.lang.String viewModelStylePrimaryBackgroundColor = null;
        java.util.List<com.renvolia.templateapp.core.startup.Startup.Station> stationsListGetValue = null;
        StationsCallback viewModelStationListener = null;
        LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station>> stationsList = null;
        com.renvolia.templateapp.core.styles.Styles.Style viewModelStyle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                }


                if (viewModelStyle != null) {
                    // read viewModel.style.primaryBackgroundColor
                    viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                }
            }
            // Unlike the style read, this has no inner mask: any set bit, even an owner change
            // alone, rereads the stations and listener.
            if (viewModel != null) {
                // read viewModel.stations
                stationsList = viewModel.getStations();
                // read viewModel.getStationListener()
                viewModelStationListener = viewModel.getStationListener();
            }
            // Slot 0 follows whichever stations LiveData the view model returns now; its emissions
            // mark bit 0x1.
            updateLiveDataRegistration(0, stationsList);


            // A missing LiveData or a value not yet set passes null to setupStations.
            if (stationsList != null) {
                // read viewModel.stations.getValue()
                stationsListGetValue = stationsList.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewExtensionsKt.setBackgroundHex(this.stationsContainer, viewModelStylePrimaryBackgroundColor);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            StationsRecyclerViewKt.setupStations(this.stationsRecycler, stationsListGetValue, lifecycleOwner, viewModelStationListener, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.owner, not BR.lifecycleOwner, selects setLifecycleOwner here; other ids return false.
        if (BR.owner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
