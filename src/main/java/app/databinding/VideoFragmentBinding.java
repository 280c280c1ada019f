/*
 * Holds the single video view of the video screen and the VideoFragmentVM that a concrete binding
 * supplies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.videoplayer.AIMVideoView;
import com.renvolia.templateapp.viewmodel.fragment.video.VideoFragmentVM;

public abstract class VideoFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMVideoView videoView;
    @Bindable
    protected VideoFragmentVM mViewModel;
    protected VideoFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                   final int localFieldCount, @NonNull final AIMVideoView videoView) {
        // The AIMVideoView is the only view this class stores.
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }

    public abstract void setViewModel(@Nullable VideoFragmentVM viewModel);
}
