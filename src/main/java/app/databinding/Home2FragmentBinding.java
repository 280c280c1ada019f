/*
 * Base for a fragment layout binding that holds fixed references to a floating action button, a
 * coordinator layout, the hero header binding, the belt list and a toolbar. Subclasses implement
 * setViewModel and setOwner to supply the view model and lifecycle owner that the layout's
 * expressions use.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMFloatingActionButton;
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM;

public abstract class Home2FragmentBinding extends ViewDataBinding {

  // views
  public final AIMFloatingActionButton fab;
  public final CoordinatorLayout coordinator;
  /**
   * Typed as HomeHeroBinding rather than a View, so the header's views are reached through that
   * binding object and not directly from this class.
   */
  public final HomeHeroBinding appBar;
  public final VeltaRioRecyclerView beltList;
  public final Toolbar toolbar;
  protected Home2FragmentVM viewModel;
  /**
   * Holder for the lifecycle owner set through setOwner, used for LiveData-backed
   * expressions.
   */
  protected androidx.lifecycle.LifecycleOwner lifecycleOwner;

  /**
   * Each view argument is assigned to the public final field of the same name, so these references
   * cannot change for the life of the binding.
   */
  protected Home2FragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AIMFloatingActionButton fab, final CoordinatorLayout coordinator, final HomeHeroBinding appBar, final VeltaRioRecyclerView beltList, final Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.beltList = beltList;
    this.toolbar = toolbar;
  }

  public abstract void setOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner);

  public abstract void setViewModel(final Home2FragmentVM viewModel);
}
