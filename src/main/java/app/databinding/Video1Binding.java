/*
 * Declares the binding base for a video hero item, holding a play button, thumbnail and
 * aspect-ratio frame, plus a bindable Video1VM that a subclass sets through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM;

public abstract class Video1Binding extends ViewDataBinding {

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final AIMImageView videoThumbnail;

    @NonNull
    public final AIMAspectRatioFrameLayout videoFrame;

    @Bindable
    protected Video1VM mViewModel;

    /**
     * The subclass passes the three mapped views, which are stored once in final fields.
     */
    protected Video1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton playButton, AIMImageView videoThumbnail,
        AIMAspectRatioFrameLayout videoFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.videoThumbnail = videoThumbnail;
        this.videoFrame = videoFrame;
    }

    /**
     * Null is accepted here; implementations store the model for the next bind.
     */
    public abstract void bindViewModel(@Nullable Video1VM viewModel);
}
