/*
 * Binds a LifecycleOwner and a view model to a layout with a root LinearLayout and a track
 * recycler view. executeBindings paints the root background from the view model style's primary
 * background color. It also hands the feature, the now-playing holder, the owner, the listener and
 * a fixed true to setTrackItems. The two bindings use different masks: the background needs bit
 * 0x2 or 0x4, while the track list runs on any of 0x1, 0x2 or 0x4, so an owner change alone
 * refreshes only the list.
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
import com.renvolia.templateapp.core.tracks.NowPlaying;
import com.renvolia.templateapp.view.view.TrackItemsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM;

import java.util.List;

import app.binding.adapters.TrackItemsRecyclerViewBindingsKt;
import app.binding.adapters.FeedItemCallback2;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.livedata.LiveDataHolder;

public class TracksFragmentBinding2 extends TracksFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TrackItemsRecyclerView mboundView1;

    public TracksFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // There are two slots, root at index 0 and recycler at index 1, both found without an id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TracksFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TrackItemsRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls within both masks, so the constructor's call binds both the
                // background and the list on the first pass.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change no flags.
        if (BR.owner == variableId) {
            setOwner((LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TracksFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        synchronized(this) {
            // Setting the owner touches only the 0x7 mask, so the background hex is not read
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TracksFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 sits in both masks, so a new view model re-reads the style and rebinds the
            // list.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so bits set by a setter during
            // binding are kept for the next pass.
            mDirtyFlags = 0;
        }
        LifecycleOwner lifecycleOwner = this.owner;
        LiveDataHolder<List<NowPlaying>> viewModelGetNowPlaying = null;
        Startup.Station.Feature viewModelGetFeature = null;
        String viewModelStylePrimaryBackgroundColor = null;
        Styles.Style viewModelStyle = null;
        FeedItemCallback2 viewModelGetListener = null;
        TracksFragmentVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // The style is read only when the view model or invalidate bit is set. With only
                // the owner bit, the background color stays null, but it is also not applied,
                // since the 0x6 check below fails too.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.style
                            viewModelStyle = viewModel.getStyle();
                        }
                        // A null view model or a null style leaves the color null, and
                        // setBackgroundHex receives it as is.
                        if (viewModelStyle != null) {
                            // read viewModel.style.primaryBackgroundColor
                            viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                        }
                }
                // These reads run under any of the three bits because setTrackItems needs them
                // even when only the owner changed.
                if (viewModel != null) {
                    // read viewModel.getFeature()
                    viewModelGetFeature = viewModel.getFeature();
                    // read viewModel.listener
                    viewModelGetListener = viewModel.getListener();
                    // read viewModel.getNowPlaying()
                    viewModelGetNowPlaying = viewModel.getNowPlaying();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensionsKt.setBackgroundHex(this.mboundView0, viewModelStylePrimaryBackgroundColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TrackItemsRecyclerViewBindingsKt.setTrackItems(this.mboundView1, viewModelGetFeature, viewModelGetNowPlaying, lifecycleOwner, viewModelGetListener, true);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwner
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
