/*
 * Declares an abstract binding base for a web item layout, exposing an icon, an image, a container
 * and a title as final fields and a bindable WebItemVM that a subclass stores through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM;

public abstract class WebItemBinding extends ViewDataBinding {
  /**
   * A plain ImageView, whereas image uses AIMImageView, so they accept different setters.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AIMImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AimTextView titleText;

  @Bindable
  protected WebItemVM mViewModel;

  /**
   * Views are assigned once after the super call passes the root and local field count on.
   */
  protected WebItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AIMImageView image, RelativeLayout container, AimTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable WebItemVM viewModel);
}
