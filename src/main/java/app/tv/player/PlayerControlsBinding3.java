/*
 * Abstract binding that exposes ten views (a card, a bar, buttons and a seek bar) as public final
 * fields and keeps a ControlViewModel for subclasses; it has no binding logic of its own.
 */
package app.tv.player;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMSeekBar;
import com.renvolia.framework.tv.view.view.AIMTVImageButton;
import com.renvolia.framework.tv.view.view.AIMTVPlayButton;

import viewmodels.ControlViewModel;

public abstract class PlayerControlsBinding3 extends ViewDataBinding {

    public final CardView card;

    public final LinearLayout controlsBar;

    public final AIMTVImageButton fastForwardButton;

    public final AIMTVImageButton fastRewindButton;

    public final AIMTVImageButton closeButton;

    public final AIMTVPlayButton playButton;

    public final AIMSeekBar seekBar;

    public final AIMTVImageButton skipBackButton;

    public final AIMTVImageButton skipForwardButton;

    public final AIMTVImageButton stopButton;

    /**
     * Nothing in this class assigns it, so subclasses own setting it.
     */
    protected ControlViewModel viewModel;

    /**
     * Parameter order differs from field order and most buttons share one type, so swapping two
     * arguments still compiles but wires the wrong view; container becomes controlsBar and
     * progressBar becomes seekBar.
     */
    protected PlayerControlsBinding3(
            Object component,
            View root,
            int localFieldCount,
            CardView card,
            AIMTVImageButton skipBackBtn,
            AIMTVImageButton fastRewindBtn,
            AIMTVPlayButton playBtn,
            AIMTVImageButton fastForwardBtn,
            AIMTVImageButton skipForwardBtn,
            AIMTVImageButton stopBtn,
            AIMTVImageButton closeBtn,
            LinearLayout container,
            AIMSeekBar progressBar) {
        super(component, root, localFieldCount);
        this.card = card;
        this.skipBackButton = skipBackBtn;
        this.fastRewindButton = fastRewindBtn;
        this.playButton = playBtn;
        this.fastForwardButton = fastForwardBtn;
        this.skipForwardButton = skipForwardBtn;
        this.stopButton = stopBtn;
        this.closeButton = closeBtn;
        this.controlsBar = container;
        this.seekBar = progressBar;
    }
}
