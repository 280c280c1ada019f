/*
 * Declares the binding base for one schedule episode list item. It holds references to the toggle
 * button, image, frame, layouts, progress panel and three text views, plus a bindable
 * ScheduleEpisodeListItemVM. A subclass maps these views from the layout, passes them to the
 * constructor, and sets the model through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM;

public abstract class ScheduleEpisodeListItemBinding extends ViewDataBinding {

    @NonNull
    public final AIMImageButton toggleButton;

    @NonNull
    public final AIMImageView itemImage;

    @NonNull
    public final FrameLayout itemFrame;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final AIMHorizontalProgressPanel progressPanel;

    @NonNull
    public final AimTextView titleText;

    @NonNull
    public final AimTextView subtitleText;

    @NonNull
    public final AimTextView durationText;

    @Bindable
    protected ScheduleEpisodeListItemVM mViewModel;

    /**
     * The subclass passes the mapped views in this order; each is stored once in a final field,
     * and the root and local field count go to ViewDataBinding.
     */
    protected ScheduleEpisodeListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AIMImageButton toggleButton, AIMImageView itemImage,
        FrameLayout itemFrame, RelativeLayout itemLayout, LinearLayout progressLayout,
        AIMHorizontalProgressPanel progressPanel, AimTextView titleText,
        AimTextView subtitleText, AimTextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButton = toggleButton;
        this.itemImage = itemImage;
        this.itemFrame = itemFrame;
        this.itemLayout = itemLayout;
        this.progressLayout = progressLayout;
        this.progressPanel = progressPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void bindViewModel(@Nullable ScheduleEpisodeListItemVM viewModel);
}
