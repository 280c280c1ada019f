/*
 * Base for the on-demand list layout binding. It holds the image, container, item list and title
 * views plus a localized Strings object. Its static inflate methods build the binding from
 * R.layout.on_demand_list, and the two-argument-less overload delegates to the one that takes a
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.ODItemRecyclerView;
import app.generated.R;

public abstract class OnDemandListBinding extends ViewDataBinding {

  // views
  public final AIMImageView image;
  public final android.widget.LinearLayout container;
  public final ODItemRecyclerView itemList;
  public final AimTextView title;
  /**
   * Localized strings bound into the layout; null until setStrings stores a value.
   */
  protected Languages.Language.Strings strings;

  protected OnDemandListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AIMImageView image, final android.widget.LinearLayout container, final ODItemRecyclerView itemList, final AimTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.itemList = itemList;
    this.title = title;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component, so callers need
   * no component of their own.
   */
  public static OnDemandListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
  @Deprecated
  public static OnDemandListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
      // The cast assumes the layout yields an OnDemandListBinding; any other binding type would
      // throw ClassCastException here.
      return (OnDemandListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.on_demand_list, root, attachToRoot, component);
   }

  public Languages.Language.Strings getStrings() {
    return strings;
  }

  /**
   * OnDemandListBindingImpl implements this by storing the value, marking it dirty and requesting
   * a rebind.
   */
  public abstract void setStrings(final Languages.Language.Strings strings);
}
