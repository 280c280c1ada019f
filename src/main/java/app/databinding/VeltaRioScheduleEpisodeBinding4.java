/*
 * Declares an abstract binding base for a schedule episode layout, holding a thumbnail, a title
 * and a subtitle as final fields and a bindable VeltaRioScheduleEpisodeVM set by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;

public abstract class VeltaRioScheduleEpisodeBinding4 extends ViewDataBinding {
  @NonNull
  public final AIMImageView thumbnail;

  @NonNull
  public final AimTextView titleText;

  @NonNull
  public final AimTextView subtitleText;

  @Bindable
  protected VeltaRioScheduleEpisodeVM mViewModel;

  /**
   * The three views are fixed after the super call and never reassigned.
   */
  protected VeltaRioScheduleEpisodeBinding4(Object _bindingComponent, View _root,
      int _localFieldCount, AIMImageView thumbnail, AimTextView titleText,
      AimTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable VeltaRioScheduleEpisodeVM viewModel);
}
