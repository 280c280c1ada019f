/*
 * Base binding for a catch-up schedule list item. It stores the image, layouts, play-and-progress
 * button, progress panel, title and date views that a subclass passes in, and leaves binding a
 * ScheduleCatchupListItemVM to the subclass's bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM;

public abstract class ScheduleCatchupListItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final FrameLayout container;

  /**
   * The item layout is a RelativeLayout inside the FrameLayout container, and infoLayout is a
   * LinearLayout.
   */
  public final RelativeLayout itemLayout;

  public final LinearLayout infoLayout;

  public final AIMPlayAndProgressButton playButton;

  public final AIMHorizontalProgressPanel progressPanel;

  public final AimTextView titleView;

  public final AimTextView dateView;

  /**
   * Protected for subclasses; this class never assigns it, so it stays null until a subclass does.
   */
  protected ScheduleCatchupListItemVM mViewModel;

  protected ScheduleCatchupListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, FrameLayout container, RelativeLayout itemLayout,
      LinearLayout infoLayout, AIMPlayAndProgressButton playButton,
      AIMHorizontalProgressPanel progressPanel, AimTextView titleView, AimTextView dateView) {
    // The constructor only copies references after the superclass is set up; it attaches no
    // listeners and reads no view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.itemLayout = itemLayout;
    this.infoLayout = infoLayout;
    this.playButton = playButton;
    this.progressPanel = progressPanel;
    this.titleView = titleView;
    this.dateView = dateView;
  }

  public abstract void bindViewModel(ScheduleCatchupListItemVM viewModel);
}
