/*
 * Holds typed references to the views of a now-playing card driven by NowPlaying1VM. These are a
 * check box, play and favourite buttons, logo and icon images, an aspect-ratio frame, a controls
 * row, a horizontal progress panel and three text views. Every reference is final and set exactly
 * once by the constructor, so rebinding changes view content but never which views are referenced.
 * The model sits in a protected field filled by the subclass's setViewModel and read through
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM;

public abstract class NowPlaying1Binding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMCheckBox checkBox;
    @NonNull
    public final AIMImageButton playButton;
    @NonNull
    public final ImageButton favouriteButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AIMAspectRatioFrameLayout aspectFrame;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final AIMHorizontalProgressPanel progressPanel;
    @NonNull
    public final AimTextView title;
    @NonNull
    public final AimTextView subtitle;
    @NonNull
    public final AimTextView time;
    protected NowPlaying1VM viewModel;

    /**
     * The view arguments must arrive in this exact order. Swapping two of the same type, such as
     * title and subtitle or logo and icon, would still compile but bind content to the wrong view.
     */
    protected NowPlaying1Binding(Object _bindingComponent, View _root, int _localFieldCount
            , com.renvolia.framework.mvvvm.view.AIMCheckBox checkBox
            , AIMImageButton playButton
            , ImageButton favouriteButton
            , ImageView logo
            , ImageView icon
            , AIMAspectRatioFrameLayout aspectFrame
            , LinearLayout controls
            , AIMHorizontalProgressPanel progressPanel
            , AimTextView title
            , AimTextView subtitle
            , AimTextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.playButton = playButton;
        this.favouriteButton = favouriteButton;
        this.logo = logo;
        this.icon = icon;
        this.aspectFrame = aspectFrame;
        this.controls = controls;
        this.progressPanel = progressPanel;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    public abstract void setViewModel(@Nullable NowPlaying1VM viewModel);

    /**
     * Null until a model has been stored in the field.
     */
    @Nullable
    public NowPlaying1VM getViewModel() {
        return viewModel;
    }
}
