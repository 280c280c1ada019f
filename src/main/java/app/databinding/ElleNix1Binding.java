/*
 * Exposes a hero item layout as final view fields fixed at construction: artwork and thumbnail
 * images; badge, icon and overlay images; title, subtitle and duration texts; play/pause,
 * play-with-progress and menu buttons; an aspect-ratio artwork frame; and a vertical progress
 * panel. The ElleNix1VM lives in mVm, written by a subclass's setVm and read through getVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM;

public abstract class ElleNix1Binding extends androidx.databinding.ViewDataBinding {

    public final AIMImageView artwork;

    public final ImageView badge;

    public final FrameLayout frame;

    public final ImageButton playPauseButton;

    protected ElleNix1VM mVm;

    public final AIMImageView thumbnail;

    public final AIMPlayAndProgressButton playButton;

    public final AIMAspectRatioFrameLayout artworkFrame;

    public final AimTextView title;

    public final AimTextView duration;

    public final AimTextView subtitle;

    public final ImageButton menuButton;

    public final ImageView icon;

    public final ImageView overlay;

    public final LinearLayout info;

    public final AIMVerticalProgressPanel progressPanel;

    /**
     * The parameter order is playPauseButton, playButton, menuButton, artwork, icon, badge,
     * thumbnail, overlay, artworkFrame, frame, info, progressPanel, title, subtitle, duration.
     * This differs from the field declaration order, so a subclass must follow the parameters.
     * Swapping two views of the same type, such as title and subtitle, would still compile but
     * would bind the wrong view.
     */
    protected ElleNix1Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton playPauseButton, AIMPlayAndProgressButton playButton,
                                    ImageButton menuButton, AIMImageView artwork, ImageView icon,
                                    ImageView badge, AIMImageView thumbnail, ImageView overlay,
                                    AIMAspectRatioFrameLayout artworkFrame, FrameLayout frame,
                                    LinearLayout info, AIMVerticalProgressPanel progressPanel,
                                    AimTextView title, AimTextView subtitle, AimTextView duration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playPauseButton = playPauseButton;
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.artwork = artwork;
        this.icon = icon;
        this.badge = badge;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.artworkFrame = artworkFrame;
        this.frame = frame;
        this.info = info;
        this.progressPanel = progressPanel;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
    }

    public abstract void setVm(ElleNix1VM Vm);



    /**
     * Returns the current mVm, which is null until it is assigned.
     */
    public ElleNix1VM getVm() {
        return mVm;
    }
}
