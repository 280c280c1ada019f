/*
 * Holds typed references to the station selection screen's views: a frame, an empty-state layout,
 * a StationsRecyclerView list and a progress bar. The views are passed in once through the
 * constructor and never change. The view model and lifecycle owner live in protected fields that a
 * concrete subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.view.view.StationsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM;

public abstract class DefaultStationSelectionBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final StationsRecyclerView stationsList;
    @NonNull
    public final ProgressBar progress;
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected DefaultStationSelectionFragmentVM viewModel;

    protected DefaultStationSelectionBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frame
            , RelativeLayout emptyLayout
            , StationsRecyclerView stationsList
            , ProgressBar progress
    ) {
        // The base class must be set up with the root and the count of observable fields that
        // subclasses track before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.emptyLayout = emptyLayout;
        this.stationsList = stationsList;
        this.progress = progress;
    }


    public abstract void setViewModel(@Nullable DefaultStationSelectionFragmentVM viewModel);
}
