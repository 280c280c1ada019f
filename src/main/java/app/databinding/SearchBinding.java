/*
 * Declares a search layout's views, among them the results list and two text views, plus slots for
 * a lifecycle owner and the search view model. Concrete subclasses pass the views in and implement
 * both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM;

public abstract class SearchBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;
  public final ConstraintLayout contentLayout;
  public final SearchItemRecyclerView resultsList;
  public final AimTextView titleText;
  public final AimTextView subtitleText;

  /**
   * Both protected slots exist for subclasses; this class never reads or assigns them.
   */
  protected androidx.lifecycle.LifecycleOwner lifecycleOwner;

  protected SearchVM searchVm;

  protected SearchBinding(Object component, View view, int localFieldCount, LinearLayout rootLayout,
      ConstraintLayout contentLayout, SearchItemRecyclerView resultsList, AimTextView titleText,
      AimTextView subtitleText) {
    // localFieldCount goes straight to the base class, and the five views are stored unchanged.
    super(component, view, localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.resultsList = resultsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void bindLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);

  public abstract void setSearchVm(SearchVM searchVm);
}
