/*
 * Exposes the views of a schedule hero item: play and action buttons, an image, an aspect-ratio
 * frame, a linear layout, a progress panel, and title, subtitle and time texts. It also holds the
 * Schedule1VM that a concrete binding sets through setViewModel and that getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM;

public abstract class Schedule1Binding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageButton playButton;
    /**
     * A plain ImageButton, whereas playButton is an AIMImageButton.
     */
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AIMAspectRatioFrameLayout aspectFrame;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final AIMHorizontalProgressPanel progressPanel;
    @NonNull
    public final AimTextView titleText;
    @NonNull
    public final AimTextView subtitleText;
    @NonNull
    public final AimTextView timeText;
    /**
     * Read back by getViewModel; it is null until a view model is stored.
     */
    @Bindable
    protected Schedule1VM mViewModel;
    protected Schedule1Binding(@Nullable final Object bindingComponent, @NonNull final View root,
                               final int localFieldCount, @NonNull final AIMImageButton playButton, @NonNull final ImageButton actionButton, @NonNull final ImageView imageView, @NonNull final AIMAspectRatioFrameLayout aspectFrame, @NonNull final LinearLayout linearLayout, @NonNull final AIMHorizontalProgressPanel progressPanel, @NonNull final AimTextView titleText, @NonNull final AimTextView subtitleText, @NonNull final AimTextView timeText) {
        // All nine views are stored in the order they are passed, and each is marked @NonNull.
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.aspectFrame = aspectFrame;
        this.linearLayout = linearLayout;
        this.progressPanel = progressPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable Schedule1VM viewModel);

    /**
     * Returns the current view model as is, so callers must handle null before any value is
     * stored.
     */
    @Nullable
    public Schedule1VM getViewModel() {
        return mViewModel;
    }
}
