/*
 * Abstract data-binding base for a layout with an icon, a container and a title view, held as
 * final fields, plus an item view model in mItem that subclasses store through setItem and callers
 * read back with getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.actions.ActionItemViewModel;
import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class ContentBinding extends ViewDataBinding {
    protected ActionItemViewModel mItem;

    public final ImageView mIcon;
    public final LinearLayout mContainer;
    public final AimTextView mTitle;
  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout container, AimTextView title) {
    super(_bindingComponent, _root, _localFieldCount);

    this.mIcon = icon;
    this.mContainer = container;
    this.mTitle = title;
  }
  public abstract void setItem(ActionItemViewModel item);
    public ActionItemViewModel getItem() {
        return mItem;
    }
}
