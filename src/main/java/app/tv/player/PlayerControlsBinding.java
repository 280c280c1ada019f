/*
 * Abstract base binding that holds public references to a player-controls layout (an options
 * button, a play button, a play-type stop button, the controls row, a back button and a spacer),
 * plus a protected FlagViewModel for subclasses to bind.
 */
package app.tv.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.tv.view.view.AIMTVImageButton;
import com.renvolia.framework.tv.view.view.AIMTVPlayButton;

import viewmodels.FlagViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final AIMTVImageButton optionsButton;

    public final AIMTVImageButton playButton;

    public final AIMTVPlayButton stopButton;

    public final LinearLayout controlsLayout;

    public final AIMTVImageButton backButton;

    public final Space spacer;

    protected FlagViewModel viewModel;

    /**
     * Parameter names differ from the fields: aimtvImageButton becomes optionsButton,
     * bottomPlayButton becomes playButton, spacerFlexible becomes spacer. The value i goes to
     * ViewDataBinding as its local field count.
     */
    protected PlayerControlsBinding(Object component, View view, int i,
                                    AIMTVImageButton aimtvImageButton, AIMTVImageButton bottomPlayButton,
                                    AIMTVPlayButton stopButton, LinearLayout controlsLayout,
                                    AIMTVImageButton backButton, Space spacerFlexible) {
        super(component, view, i);
        optionsButton = aimtvImageButton;
        playButton = bottomPlayButton;
        this.stopButton = stopButton;
        this.controlsLayout = controlsLayout;
        this.backButton = backButton;
        spacer = spacerFlexible;
    }
}
