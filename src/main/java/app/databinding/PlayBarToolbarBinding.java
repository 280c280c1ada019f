/*
 * Abstract data-binding base for a toolbar layout that embeds a nested ToolbarCommonActionsBinding
 * and a schedule text view, and declares setters for a station color, language strings, a play bar
 * view model and a toolbar view model, whose values subclasses keep in the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.theme.ColorCode;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;

public abstract class PlayBarToolbarBinding extends ViewDataBinding {
    protected ColorCode mStation;
    protected Languages.Language.Strings mStrings;
    protected PhoneAndTabletPlayBarVM mPlayBarVm;
    protected ToolbarViewVM mToolbarVm;

    public final ToolbarCommonActionsBinding playBarActions;
    public final AimTextView scheduleText;
  /**
   * The background argument becomes playBarActions and title becomes scheduleText; the other
   * arguments pass unchanged to ViewDataBinding.
   */
  protected PlayBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarCommonActionsBinding background, AimTextView title) {
    super(_bindingComponent, _root, _localFieldCount);

    this.playBarActions = background;

    this.scheduleText = title;
  }
  public abstract void setStation(ColorCode station);

  public abstract void setStrings(Languages.Language.Strings strings);

  public abstract void setPlayBarVm(PhoneAndTabletPlayBarVM playBarVm);

  public abstract void setToolbarVm(ToolbarViewVM toolbarVm);

}
