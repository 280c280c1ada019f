/*
 * Declares an abstract binding base for a sleep timer fragment layout. It exposes a root layout, a
 * scroll view, a RadioGroup, seven radio options and a title as final fields. A bindable
 * SleepTimerFragmentVM is stored by a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMRadioButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM;

public abstract class SleepTimerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AIMRadioButton option1;

  @NonNull
  public final AIMRadioButton option2;

  @NonNull
  public final AIMRadioButton option3;

  @NonNull
  public final AIMRadioButton option4;

  @NonNull
  public final AIMRadioButton option5;

  @NonNull
  public final AIMRadioButton option6;

  /**
   * Declared between option6 and option7, and the constructor keeps that order, so callers pass
   * the group before the seventh option.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AIMRadioButton option7;

  @NonNull
  public final AimTextView titleText;

  @Bindable
  protected SleepTimerFragmentVM viewModel;

  /**
   * Each view is assigned once after the super call, so the fields cannot later point at other
   * views.
   */
  protected SleepTimerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ScrollView scrollView, AIMRadioButton option1,
      AIMRadioButton option2, AIMRadioButton option3, AIMRadioButton option4,
      AIMRadioButton option5, AIMRadioButton option6, RadioGroup optionGroup,
      AIMRadioButton option7, AimTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.optionGroup = optionGroup;
    this.option7 = option7;
    this.titleText = titleText;
  }

  /**
   * Null is allowed; the subclass decides how the options and title react to a missing model.
   */
  public abstract void setViewModel(@Nullable SleepTimerFragmentVM viewModel);
}
