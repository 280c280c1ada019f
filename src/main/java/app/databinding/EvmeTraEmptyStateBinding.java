/*
 * Binds an EvmeTraFragmentVM and a lifecycle owner to a LinearLayout that holds an empty-state
 * favourite-tracks RecyclerView. It paints the container's background from the view model's style
 * and hands the tracks, feature, listener and owner to setTracks. Each setter records its change
 * as a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Bit 0x1 marks the lifecycle
 * owner, 0x2 the view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.EmptyStateFavouriteTrackItemsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM;
import app.favourites.FavouriteTrack;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.binding.adapters.EmptyTracksBindingKt;
import app.binding.adapters.TracksCallback;
import app.binding.text.ViewExtensionsKt;

import java.util.List;

public class EvmeTraEmptyStateBinding extends EvmeTraFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout container;
    private final EmptyStateFavouriteTrackItemsRecyclerView recyclerView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public EvmeTraEmptyStateBinding(DataBindingComponent bindingComponent,
                                            View root) {
        // mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 the
        // RecyclerView, with no includes and no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private EvmeTraEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing here is observed, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (EmptyStateFavouriteTrackItemsRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is stored before its bit is raised so that the next pass reads the new value;
        // in this class only setTracks uses it.
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void setViewModel(EvmeTraFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // raises fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        EvmeTraFragmentVM viewModel = this.viewModel;

        TracksCallback viewModelGetTracksCallback = null;
        Startup.Station.Feature viewModelGetFeature = null;
        LiveDataHolder<List<FavouriteTrack>> viewModelGetTracks = null;
        String viewModelGetStylesPrimaryBackgroundColor = null;
        Styles.Style viewModelGetStyles = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x6 means the view model changed or everything was invalidated; a
            // lifecycle-owner change alone (0x1) skips the style lookup and leaves the background
            // untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStyle()
                    viewModelGetStyles = viewModel.getStyle();
                }

                // With a null view model or a null style, the colour stays null and is still
                // passed to setBackgroundHex.
                if (viewModelGetStyles != null) {
                    // read viewModel.getStyle().getPrimaryBackgroundColor()
                    viewModelGetStylesPrimaryBackgroundColor = viewModelGetStyles.getPrimaryBackgroundColor();
                }
            }

            if (viewModel != null) {
                // read viewModel.getListener()
                viewModelGetTracksCallback = viewModel.getListener();
                // read viewModel.getFeature()
                viewModelGetFeature = viewModel.getFeature();
                // read viewModel.getTracks()
                viewModelGetTracks = viewModel.getTracks();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensionsKt.setBackgroundHex(this.container, viewModelGetStylesPrimaryBackgroundColor);
        }
        // Mask 0x7 covers all three bits, so setLifecycleOwner alone (flags 0x1) rebinds the list
        // with the new owner while the background step above is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            EmptyTracksBindingKt.setTracks(this.recyclerView, viewModelGetFeature, viewModelGetTracks, lifecycleOwner, viewModelGetTracksCallback, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id; any other id, including the lifecycle owner's,
        // returns false to show it was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((EvmeTraFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
