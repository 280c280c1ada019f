/*
 * Binds a container and an episodes recycler view to a ScheduleDayFragmentVM and a lifecycle
 * owner. No LiveData is observed here, so onFieldChange always returns false. Setting the
 * lifecycle owner (0x1) or view model (0x2) sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits and, if any is set, re-reads the episode list,
 * listener and feature and hands them with the icon resource and lifecycle owner to bindEpisodes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.generated.BR;


public class ScheduleDayFragmentBindingImpl extends ScheduleDayFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final com.renvolia.templateapp.view.view.EmptyStateScheduleEpisodesRecyclerView episodesRecycler;

    public ScheduleDayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: container at 0, episodes recycler at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScheduleDayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no registration ids exist for onFieldChange to dispatch.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.episodesRecycler = (com.renvolia.templateapp.view.view.EmptyStateScheduleEpisodesRecyclerView) bindings[1];
        this.episodesRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is a full invalidate because the 0x7 mask in executeBindings includes
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        // Stored for executeBindings, which passes it to bindEpisodes.
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes during this pass set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.binding.adapters.EpisodeCallback viewModelEpisodeListener = null;
        int episodesResource = 0;
        java.util.List<com.renvolia.templateapp.core.schedule.Episode> viewModelEpisodes = null;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM viewModel = mViewModel;
        com.renvolia.templateapp.core.startup.Startup.Station.Feature viewModelFeature = null;

        // Any of the three bits reruns the whole read, since all values feed one adapter call.
        if ((dirtyFlags & 0x7L) != 0) {

                // resource id handed to the episodes list binding
                episodesResource = app.generated.ActionIcon.ic_no_schedule;

                // With a null view model listener, episodes and feature stay null and are passed
                // on as null.
                if (viewModel != null) {
                    // read scheduleday.episodeListener
                    viewModelEpisodeListener = viewModel.getEpisodeListener();
                    // read scheduleday.episodes
                    viewModelEpisodes = viewModel.getEpisodeList();
                    // read scheduleday.feature
                    viewModelFeature = viewModel.getFeature();
                }
        }
        // Same mask as the read above, so bindEpisodes runs exactly when the values were just
        // read.
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding.adapters.EmptyScheduleBindingKt.bindEpisodes(this.episodesRecycler, viewModelFeature, viewModelEpisodes, episodesResource, lifecycleOwner, viewModelEpisodeListener, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwner
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; a lifecycleOwner id returns false here and must go through
        // setLifecycleOwner directly.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
