/*
 * Exposes a track list item's parts as final fields: play and menu buttons, an artwork image,
 * container, frame and info layouts, and date, duration, subtitle and title texts. The
 * VeltaRioTrackItemVM is kept in mVm for a subclass's setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;

public abstract class VeltaRioTrackItemBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView artwork;

    public final RelativeLayout container;

    public final FrameLayout frame;

    public final LinearLayout info;

    protected VeltaRioTrackItemVM mVm;

    public final ImageButton menuButton;

    public final AIMImageButton playButton;

    public final AimTextView date;

    public final AimTextView duration;

    public final AimTextView subtitle;

    public final AimTextView title;

    /**
     * Views are passed as playButton, menuButton, artwork, container, frame, info, date, duration,
     * subtitle, title. The four AimTextView parameters share a type, so their order must be
     * matched exactly or text ends up in the wrong view.
     */
    protected VeltaRioTrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AIMImageButton playButton, ImageButton menuButton, ImageView artwork,
                                          RelativeLayout container, FrameLayout frame, LinearLayout info,
                                          AimTextView date, AimTextView duration, AimTextView subtitle,
                                          AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.artwork = artwork;
        this.container = container;
        this.frame = frame;
        this.info = info;
        this.date = date;
        this.duration = duration;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setVm(VeltaRioTrackItemVM Vm);


}
