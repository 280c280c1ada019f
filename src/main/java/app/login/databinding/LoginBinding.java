/*
 * Abstract data binding for the login layout. It holds the progress bar and message text views and
 * the bound LoginViewModel, and leaves setViewModel to the subclass that tracks changes and
 * rebinds.
 */
package app.login.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView messageText;

  protected LoginViewModel mViewModel;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
