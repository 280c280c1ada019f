/*
 * Declares the abstract binding for a now-playing layout that exposes 37 views as final non-null
 * public fields, ranging from buttons, images and art frames to text labels and a horizontal
 * progress panel. A subclass passes every view into the protected constructor, which stores each
 * one in its matching field. The subclass also supplies setViewModel. The NowPlaying3VM sits in
 * mViewModel, which getViewModel returns. Nothing in this class reads the model or changes a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM;

public abstract class NowPlaying3Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Never assigned in this class, so getViewModel returns null until a subclass stores a model
     * here.
     */
    protected NowPlaying3VM mViewModel;
    /**
     * The two interactive controls of the layout: a check box and an image button.
     */
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMCheckBox checkBox;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageButton imageButton;
    /**
     * heroImage, heroThumbnail, trackImage and episodeImage share the AIMImageView type with the
     * three art views below, so only their names tell them apart at the call site.
     */
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView heroImage;
    /**
     * slideIcon1, slideIcon2, iconOne and iconTwo are plain ImageViews, unlike the AIM image
     * fields around them.
     */
    @NonNull
    public final android.widget.ImageView slideIcon1;
    @NonNull
    public final android.widget.ImageView slideIcon2;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView heroThumbnail;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView trackImage;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView episodeImage;
    @NonNull
    public final android.widget.ImageView iconOne;
    @NonNull
    public final android.widget.ImageView iconTwo;
    /**
     * Three play buttons, each declared next to its art image, for the track, the episode and the
     * hero.
     */
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMPlayButton trackPlayButton;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView trackArt;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMPlayButton episodePlayButton;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView episodeArt;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMPlayButton heroPlayButton;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView heroArt;
    /**
     * Container views. The three art layouts are AIMAspectRatioFrameLayout, and the others are
     * plain linear or frame layouts.
     */
    @NonNull
    public final android.widget.LinearLayout trackLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout trackArtLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout episodeArtLayout;
    @NonNull
    public final android.widget.LinearLayout heroLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout heroArtLayout;
    @NonNull
    public final android.widget.LinearLayout episodeLayout;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;
    @NonNull
    public final android.widget.LinearLayout textLayout;
    @NonNull
    public final android.widget.FrameLayout heroSlideLayout;
    @NonNull
    public final android.widget.FrameLayout trackFrame;
    @NonNull
    public final android.widget.FrameLayout episodeFrame;
    @NonNull
    public final android.widget.LinearLayout heroIconLayout;
    @NonNull
    public final android.widget.LinearLayout favouritesLayout;
    /**
     * The only view of its type, so it cannot be confused with another argument in the constructor
     * call.
     */
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel progressPanel;
    /**
     * Seven AimTextView labels for the title, description, episode, track and hero text.
     */
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView descriptionLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView episodeTitleLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView episodeTimeLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView trackTitleLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView trackArtistLabel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView heroTimeLabel;
    /**
     * Arguments bind by position only, and many share a type: seven AIMImageView, seven
     * LinearLayout and seven AimTextView. A subclass that swaps two of them still compiles but
     * wires the wrong view, so keep its argument order identical to this list.
     */
    protected NowPlaying3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMCheckBox checkBox
        , com.renvolia.framework.mvvvm.view.AIMImageButton imageButton
        , com.renvolia.framework.mvvvm.view.AIMImageView heroImage
        , android.widget.ImageView slideIcon1
        , android.widget.ImageView slideIcon2
        , com.renvolia.framework.mvvvm.view.AIMImageView heroThumbnail
        , com.renvolia.framework.mvvvm.view.AIMImageView trackImage
        , com.renvolia.framework.mvvvm.view.AIMImageView episodeImage
        , android.widget.ImageView iconOne
        , android.widget.ImageView iconTwo
        , com.renvolia.framework.mvvvm.view.AIMPlayButton trackPlayButton
        , com.renvolia.framework.mvvvm.view.AIMImageView trackArt
        , com.renvolia.framework.mvvvm.view.AIMPlayButton episodePlayButton
        , com.renvolia.framework.mvvvm.view.AIMImageView episodeArt
        , com.renvolia.framework.mvvvm.view.AIMPlayButton heroPlayButton
        , com.renvolia.framework.mvvvm.view.AIMImageView heroArt
        , android.widget.LinearLayout trackLayout
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout trackArtLayout
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout episodeArtLayout
        , android.widget.LinearLayout heroLayout
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout heroArtLayout
        , android.widget.LinearLayout episodeLayout
        , android.widget.LinearLayout controlsLayout
        , android.widget.LinearLayout textLayout
        , android.widget.FrameLayout heroSlideLayout
        , android.widget.FrameLayout trackFrame
        , android.widget.FrameLayout episodeFrame
        , android.widget.LinearLayout heroIconLayout
        , android.widget.LinearLayout favouritesLayout
        , com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel progressPanel
        , com.renvolia.framework.mvvvm.view.AimTextView titleLabel
        , com.renvolia.framework.mvvvm.view.AimTextView descriptionLabel
        , com.renvolia.framework.mvvvm.view.AimTextView episodeTitleLabel
        , com.renvolia.framework.mvvvm.view.AimTextView episodeTimeLabel
        , com.renvolia.framework.mvvvm.view.AimTextView trackTitleLabel
        , com.renvolia.framework.mvvvm.view.AimTextView trackArtistLabel
        , com.renvolia.framework.mvvvm.view.AimTextView heroTimeLabel
    ) {
        // The binding component, root view and local field count go to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageButton = imageButton;
        this.heroImage = heroImage;
        this.slideIcon1 = slideIcon1;
        this.slideIcon2 = slideIcon2;
        this.heroThumbnail = heroThumbnail;
        this.trackImage = trackImage;
        this.episodeImage = episodeImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.trackPlayButton = trackPlayButton;
        this.trackArt = trackArt;
        this.episodePlayButton = episodePlayButton;
        this.episodeArt = episodeArt;
        this.heroPlayButton = heroPlayButton;
        this.heroArt = heroArt;
        this.trackLayout = trackLayout;
        this.trackArtLayout = trackArtLayout;
        this.episodeArtLayout = episodeArtLayout;
        this.heroLayout = heroLayout;
        this.heroArtLayout = heroArtLayout;
        this.episodeLayout = episodeLayout;
        this.controlsLayout = controlsLayout;
        this.textLayout = textLayout;
        this.heroSlideLayout = heroSlideLayout;
        this.trackFrame = trackFrame;
        this.episodeFrame = episodeFrame;
        this.heroIconLayout = heroIconLayout;
        this.favouritesLayout = favouritesLayout;
        this.progressPanel = progressPanel;
        this.titleLabel = titleLabel;
        this.descriptionLabel = descriptionLabel;
        this.episodeTitleLabel = episodeTitleLabel;
        this.episodeTimeLabel = episodeTimeLabel;
        this.trackTitleLabel = trackTitleLabel;
        this.trackArtistLabel = trackArtistLabel;
        this.heroTimeLabel = heroTimeLabel;
    }
    //getters and abstract setters.
            public abstract void setViewModel(@Nullable NowPlaying3VM viewModel);

    @Nullable
    public NowPlaying3VM getViewModel() {
        return mViewModel;
    }

}
