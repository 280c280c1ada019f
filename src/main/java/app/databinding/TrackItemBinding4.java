/*
 * Declares the binding base for one track list item. It holds references to the action and menu
 * buttons, icon, layouts and four text views, plus a bindable TrackItemVM. A subclass maps these
 * views from the layout, passes them to the constructor, and sets the model through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

public abstract class TrackItemBinding4 extends ViewDataBinding {

    @NonNull
    public final AIMImageButton actionButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final AimTextView titleText;

    @NonNull
    public final AimTextView subtitleText;

    @NonNull
    public final AimTextView timeText;

    @NonNull
    public final AimTextView dateText;

    /**
     * Bindable, so storing a new model can be followed by notifyPropertyChanged for its BR id.
     */
    @Bindable
    protected TrackItemVM mViewModel;

    /**
     * Views arrive from the subclass in this order and are each assigned once to their final
     * field.
     */
    protected TrackItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        AIMImageButton actionButton, ImageButton menuButton, ImageView iconImage,
        RelativeLayout rootLayout, LinearLayout textLayout, AimTextView titleText,
        AimTextView subtitleText, AimTextView timeText, AimTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.textLayout = textLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
    }

    /**
     * Implementations store the model; null is accepted.
     */
    public abstract void bindViewModel(@Nullable TrackItemVM viewModel);
}
