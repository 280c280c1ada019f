/*
 * Declares an abstract binding base holding a bindable NewsListItemVM. A subclass implements
 * setViewModel, and getViewModel returns the stored model, or null before one is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public abstract class NewsListItemBinding2 extends ViewDataBinding {
  @Bindable
  protected NewsListItemVM mViewModel;

  protected NewsListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsListItemVM viewModel);

  public NewsListItemVM getViewModel() {
    return mViewModel;
  }
}
