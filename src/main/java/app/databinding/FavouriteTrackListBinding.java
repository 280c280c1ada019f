/*
 * Declares an abstract binding base for the favourite_track_list layout. It exposes that layout's
 * image, container, recycler view and title as final fields, and holds a bindable Strings object.
 * The inflate overloads build an instance by inflating the layout. The subclass's setStrings
 * stores the Strings that getStrings later returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.FavouriteTrackItemsRecyclerView;


public abstract class FavouriteTrackListBinding extends ViewDataBinding {
  @NonNull
  public final AIMImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FavouriteTrackItemsRecyclerView recyclerView;

  @NonNull
  public final AimTextView titleText;

  @Bindable
  protected Languages.Language.Strings strings;

  /**
   * Receives views already located in the inflated layout and fixes them for the binding's
   * lifetime. The local field count is passed to ViewDataBinding, which sizes its observer slots
   * from it.
   */
  protected FavouriteTrackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AIMImageView image, LinearLayout container, FavouriteTrackItemsRecyclerView recyclerView,
      AimTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setStrings(@Nullable Languages.Language.Strings strings);

  @NonNull
  public static FavouriteTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one, then
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static FavouriteTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates favourite_track_list and wraps it in a binding. With attachToRoot
    // false, root only supplies layout parameters, as with LayoutInflater.
    return inflateInternal(inflater, app.generated.R.layout.favourite_track_list, root, attachToRoot, component);
  }

    /**
     * Returns null until the subclass's setStrings has stored a value.
     */
    public com.renvolia.templateapp.core.languages.Languages.Language.Strings getStrings() {
        return strings;
    }
}
