/*
 * Abstract binding for a podcast hero item. It exposes, as public final fields, its play and pause
 * buttons, artwork and logo images, aspect-ratio artwork frame, text container, horizontal
 * progress panel, and title and subtitle texts, so callers can reach them directly. The
 * Podcasts1VM lives in a protected field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM;

public abstract class Podcasts1Binding extends ViewDataBinding {

    // variables
    protected Podcasts1VM viewModel;
    // views
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageView artwork;
    public final ImageView logo;
    public final AIMAspectRatioFrameLayout artworkFrame;
    public final LinearLayout textContainer;
    public final AIMHorizontalProgressPanel progressPanel;
    public final AimTextView titleText;
    public final AimTextView subtitleText;

    /**
     * Each view argument is stored as is in its matching field. Several share a type (the two
     * buttons, the two images, the two texts), so only parameter order decides which view lands
     * where, and subclasses must keep this order.
     */
    protected Podcasts1Binding(Object _bindingComponent, View _root, int localFieldCount
            , ImageButton playButton, ImageButton pauseButton, ImageView artwork
            , ImageView logo, AIMAspectRatioFrameLayout artworkFrame
            , LinearLayout textContainer, AIMHorizontalProgressPanel progressPanel
            , AimTextView titleText, AimTextView subtitleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.artwork = artwork;
        this.logo = logo;
        this.artworkFrame = artworkFrame;
        this.textContainer = textContainer;
        this.progressPanel = progressPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(Podcasts1VM viewModel);

    /**
     * Returns the stored view model, or null before one has been set.
     */
    public com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM getViewModel() {
        return viewModel;
    }
}
