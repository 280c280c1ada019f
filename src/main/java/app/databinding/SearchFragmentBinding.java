/*
 * Declares the search screen's binding base, which holds final references to its clear button,
 * results container, root layout, results recycler and title view. It also carries a lifecycle
 * owner and a SearchVM for subclasses to fill. Subclasses create it with the mapped views and
 * supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM;

public abstract class SearchFragmentBinding extends androidx.databinding.ViewDataBinding {

  public final ImageButton clearButton;
  public final LinearLayout resultsContainer;
  public final ConstraintLayout rootLayout;
  public final SearchItemRecyclerView recyclerView;
  public final AimTextView titleView;
  protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
  protected SearchVM viewModel;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then keeps each mapped
   * view for subclasses and callers.
   */
  protected SearchFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final ImageButton clearButton, final LinearLayout resultsContainer,
      final ConstraintLayout rootLayout,
      final SearchItemRecyclerView recyclerView, final AimTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.resultsContainer = resultsContainer;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * Each subclass decides how the SearchVM is stored and applied to these views.
   */
  public abstract void setViewModel(final SearchVM vm);
}
