/*
 * Base binding for a video items layout that holds a logo, container, recycler view and title
 * view. It adds static inflate helpers for the youtube_items_fragment layout and a strings
 * property whose setter a subclass implements.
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
import com.renvolia.templateapp.view.view.YouTubeItemRecyclerView;


public abstract class YouTubeItemsFragmentBinding extends ViewDataBinding {
  public final AIMImageView logoView;

  public final LinearLayout container;

  public final YouTubeItemRecyclerView recyclerView;

  public final AimTextView titleView;

  /**
   * Protected for subclasses; this class never assigns it, so getStrings returns null until a
   * subclass does.
   */
  protected Languages.Language.Strings mStrings;

  protected YouTubeItemsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AIMImageView logoView, LinearLayout container, YouTubeItemRecyclerView recyclerView,
      AimTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setStrings(
      Languages.Language.Strings strings);

  public static YouTubeItemsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component, so callers do not pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YouTubeItemsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates youtube_items_fragment into root, attaching it only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.inflateInternal(inflater, app.generated.R.layout.youtube_items_fragment, root, attachToRoot, component);
  }

    /**
     * Returns the strings object last stored by a subclass, or null if none has been stored.
     */
    public com.renvolia.templateapp.core.languages.Languages.Language.Strings getStrings() {
        return mStrings;
    }
}
