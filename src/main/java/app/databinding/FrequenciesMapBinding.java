/*
 * Binds a frequencies view model to a map. It observes five LiveData values from the view model,
 * recenters the map and refreshes its markers when they change, and hands the map a fragment
 * manager and a listener. Setters and LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes those bits and runs only the map calls whose inputs
 * changed. Bits 1, 2, 4, 8 and 16 stand for local fields 0–4 (lower bound, location, permission,
 * tracks, upper bound), 32 for the fragment manager, 64 for the view model and 128 for a full
 * refresh.
 */
package app.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.generated.BR;

import com.renvolia.framework.map.google.view.MapView;
import com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM;

import java.util.List;

import mapext.MapMarker;
import mapext.MapViewExtensionsKt;

public class FrequenciesMapBinding extends FrequenciesFragmentBinding {

    /**
     * There are no included layouts and no lookups by id, so mapBindings finds both views by their
     * binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mapContainer;
    @NonNull
    private final MapView mapView;
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * narrows it to 128.
     */
    private long mDirtyFlags = -1;

    public FrequenciesMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: slot 0 is the root FrameLayout and slot 1 the
        // MapView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrequenciesMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable fields, matching the ids 0–4 handled in onFieldChange and
        // registered in executeBindings.
        super(bindingComponent, root, 5);
        this.mapContainer = (FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves those tags free for
        // other use.
        this.mapContainer.setTag(null);
        this.mapView = (MapView) bindings[1];
        this.mapView.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the map gets its center, markers and listener before any
        // value changes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone falls inside every mask tested in executeBindings, so the next pass
            // redoes all bindings.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, and each
        // case turns a LiveData change into its own dirty bit. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLatitude((LiveData) object, fieldId);
            case 1:
                return onChangeLocation((LiveData) object, fieldId);
            case 2:
                return onChangeLoading((LiveData) object, fieldId);
            case 3:
                return onChangeStations((LiveData) object, fieldId);
            case 4:
                return onChangeLongitude((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLocation(LiveData<Location> location, int fieldId) {
        // Only whole-value notifications (BR._all) count; any other property id is ignored and
        // reports no change.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLatitude(LiveData<Double> latitude, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLongitude(LiveData<Double> longitude, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeStations(LiveData<List<MapMarker>> mapMarkerList, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLoading(LiveData<Boolean> isLoading, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        // Only the bindFragmentManager step tests bit 32, so a new fragment manager leaves the
        // centering and markers alone.
        this.fragmentManager = fragmentManager;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.fragmentManager);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FrequenciesFragmentVM viewModel) {
        // Bit 64 reaches every view-model-dependent step, so a new view model re-reads its
        // LiveData and registers it again under the same field ids.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        FrequenciesFragmentVM viewModel = this.viewModel;
        boolean locationNotNull;
        Location location;
        Boolean isStationsAvailable;
        List<MapMarker> tracks;
        // 223 is every input except the fragment manager (32); with none of them set, no LiveData
        // needs reading.
        if ((dirtyFlags & 223) != 0) {
            // 211 (128, 64, 16, 2, 1) covers everything that can move the map center: a refresh,
            // the view model, the location and both fallback bounds.
            long locationFlags = dirtyFlags & 211;
            if (locationFlags != 0) {
                LiveData locationData;
                if (viewModel != null) {
                    locationData = viewModel.getLocation();
                } else {
                    locationData = null;
                }
                locationNotNull = true;
                updateLiveDataRegistration(1, locationData);
                if (locationData != null) {
                    location = (Location) locationData.getValue();
                } else {
                    location = null;
                }
                if (location == null) {
                    locationNotNull = false;
                }
                if (locationFlags != 0) {
                    if (locationNotNull) {
                        // Whether a location is present picks the source of the center: bits 512
                        // and 2048 read the location's own coordinates, while 256 and 1024 read
                        // the view model's bounds instead and register them as fields 0 and 4.
                        dirtyFlags = dirtyFlags | 512 | 2048;
                    } else {
                        dirtyFlags = dirtyFlags | 256 | 1024;
                    }
                }
            } else {
                locationNotNull = false;
                location = null;
            }
            // 204 (128, 64, 8, 4) covers the permission and tracks values that feed updateMarkers.
            if ((dirtyFlags & 204) != 0) {
                LiveData permissionGranted;
                LiveData tracksData;
                if (viewModel != null) {
                    permissionGranted = viewModel.getPermissionGranted();
                    tracksData = viewModel.getTracks();
                } else {
                    permissionGranted = null;
                    tracksData = null;
                }
                updateLiveDataRegistration(2, permissionGranted);
                updateLiveDataRegistration(3, tracksData);
                // Stays null when there is no view model; updateMarkers then receives null for
                // both arguments.
                isStationsAvailable = permissionGranted != null ? (Boolean) permissionGranted.getValue() : null;
                if (tracksData != null) {
                    tracks = (List<MapMarker>) tracksData.getValue();
                } else {
                    tracks = null;
                }
            } else {
                isStationsAvailable = null;
                tracks = null;
            }
        } else {
            isStationsAvailable = null;
            tracks = null;
            locationNotNull = false;
            location = null;
        }
        double latitudeLoc = 0.0d;
        double locationLatitude = (dirtyFlags & 512) != 0 && location != null ? location.getLatitude() : 0.0d;
        double locationLongitude = (dirtyFlags & 2048) != 0 && location != null ? location.getLongitude() : 0.0d;
        double latitudeVal;
        if ((dirtyFlags & 256) != 0) {
            LiveData latitude;
            if (viewModel != null) {
                latitude = viewModel.getLowerBound();
            } else {
                latitude = null;
            }
            updateLiveDataRegistration(0, latitude);
            // safeUnbox turns a null Double, from a missing view model or an unset value, into
            // 0.0.
            latitudeVal = safeUnbox(latitude != null ? (Double) latitude.getValue() : null);
        } else {
            latitudeVal = 0.0d;
        }
        double longitudeLoc;
        if ((dirtyFlags & 1024) != 0) {
            LiveData longitude;
            if (viewModel != null) {
                longitude = viewModel.getUpperBound();
            } else {
                longitude = null;
            }
            updateLiveDataRegistration(4, longitude);
            longitudeLoc = safeUnbox(longitude != null ? (Double) longitude.getValue() : null);
        } else {
            longitudeLoc = 0.0d;
        }
        // Example: with no location, a lower bound of 48.1 and an upper bound of 11.6, the center
        // is (48.1, 11.6). When a location at 52.5, 13.4 arrives, bit 2 is set, bits 512 and 2048
        // are chosen, and the map recenters on (52.5, 13.4).
        long centerFlags = dirtyFlags & 211;
        if (centerFlags != 0) {
            // A known location wins over the view model's fallback coordinates
            latitudeLoc = locationNotNull ? locationLatitude : latitudeVal;
            if (locationNotNull) {
                longitudeLoc = locationLongitude;
            }
        } else {
            longitudeLoc = 0.0d;
        }
        // 160 means a full refresh or a new fragment manager.
        if ((dirtyFlags & 160) != 0) {
            MapViewExtensionsKt.bindFragmentManager(this.mapView, fragmentManager);
        }
        if ((dirtyFlags & 192) != 0) {
            // The view model itself becomes the map's listener, set again on a full refresh or a
            // new view model (192).
            this.mapView.setListener(viewModel);
        }
        if (centerFlags != 0) {
            MapViewExtensionsKt.centerOn(this.mapView, latitudeLoc, longitudeLoc, null);
        }
        if ((dirtyFlags & 204) != 0) {
            MapViewExtensionsKt.updateMarkers(this.mapView, tracks, isStationsAvailable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for variable ids this layout does not declare, so callers can tell that
        // the variable was not applied.
        boolean variableSet = true;
        if (BR.fragmentManager == variableId) {
            setFragmentManager((FragmentManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FrequenciesFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
