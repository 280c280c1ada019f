/*
 * Binds a video fragment layout to a VideoFragmentVM by passing the view model's player
 * configuration, together with the view model itself, to bindPlayer on the video view. It observes
 * no fields. The only triggers are setViewModel (bit 0x1) and invalidateAll (bit 0x2), and either
 * one reruns the single binding step in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.videoplayer.AIMVideoView;
import com.renvolia.framework.videoplayer.VideoPlayerConfig;
import com.renvolia.templateapp.viewmodel.fragment.video.VideoFragmentVM;

import app.generated.BR;
import app.player4.PlayerExtensionsKt;

public class VideoFragmentBinding2 extends VideoFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;
    private final LinearLayout mainLayout;

    public VideoFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // Two view slots: 0 is the root LinearLayout and 1 is the video view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only two flags exist here, so full invalidation is bit 0x2; the 0x3 checks in
                // executeBindings include it.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
        // No LiveData or observable field is registered (the base class is given 0 local fields),
        // so this path never requests a rebind.
        return false;
    }

    @Override
    public void setViewModel(VideoFragmentVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoFragmentVM viewModel = mViewModel;
        VideoPlayerConfig viewModelPlayerConfig = null;

        // With a null view model the config stays null, and bindPlayer then receives null for both
        // of those arguments.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelPlayerConfig = viewModel.getPlayerConfig();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view model is passed along even when its config is null.
            PlayerExtensionsKt.bindPlayer(this.videoView, viewModelPlayerConfig, viewModel);
        }
    }

    private VideoFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (AIMVideoView) bindings[1]
            );
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is recognised; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
