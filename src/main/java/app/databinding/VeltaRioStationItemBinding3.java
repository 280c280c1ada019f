/*
 * Base binding for a station item that holds a logo, artwork and two FrameLayouts. Binding a
 * VeltaRioStationItemVM is left to a subclass through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;

public abstract class VeltaRioStationItemBinding3 extends ViewDataBinding {
  public final AIMImageView logoView;

  public final AIMImageView artworkView;

  public final FrameLayout container;

  /**
   * overlayContainer is a second FrameLayout held apart from container.
   */
  public final FrameLayout overlayContainer;

  /**
   * Protected for subclasses; this class never assigns it.
   */
  protected VeltaRioStationItemVM mViewModel;

  protected VeltaRioStationItemBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AIMImageView logoView, AIMImageView artworkView,
      FrameLayout container, FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.artworkView = artworkView;
    this.container = container;
    this.overlayContainer = overlayContainer;
  }

  public abstract void bindViewModel(VeltaRioStationItemVM viewModel);
}
