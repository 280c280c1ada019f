/*
 * Binds a news-list row that holds one advert. When the view model is set or the binding is
 * invalidated, it reads the advert view model's ad request and listener and passes both to
 * AdBindings.bindAd for the ad view. A two-bit dirty mask, guarded by the binding's own lock,
 * connects the setters to executeBindings: the setters mark bits, and executeBindings takes a
 * snapshot, clears the mask and applies the values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adverts.AdBindings;
import adrequest.AdRequest2;
import adverts.AdModel;
import app.generated.BR;
import com.renvolia.framework.adverts.view.AIMAdView;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM;

public class NewsAdvertItemBinding extends NewsListItemBinding2
{
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final FrameLayout container;
  private final AIMAdView advert;
  // dirty flag
  private long dirtyFlags = -1;
  public NewsAdvertItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a two-slot array from the inflated views: slot 0 is the outer FrameLayout
    // and slot 1 is the ad view. No includes or ID-only views are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private NewsAdvertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered, which is why onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.advert = (AIMAdView) bindings[1];
    this.advert.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 mask with 0x2, so the first pass still calls bindAd, with nulls,
    // before any view model arrives.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
    @Override
  public void setViewModel(NewsListItemVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the new view model, and requestRebind only schedules executeBindings instead
      // of running it here.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter called during this pass marks bits for
      // a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewsListItemVM viewModel = this.mViewModel;
    AdModel adAdapterAdRequest = null;
    MPUAdvertVM advertVmAdvertVM = null;
    AdRequest2 adAdapterListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model or a null advert view model leaves both the request and the listener
        // null, and bindAd is still called with those nulls.
        if (viewModel != null) {
          // read viewModel.advertVM
          advertVmAdvertVM = viewModel.getAdvertVM();
        }


        if (advertVmAdvertVM != null) {
          // read viewModel.advertVM.adRequest
          adAdapterAdRequest = advertVmAdvertVM.getAdRequest();
          // read viewModel.advertVM.listener
          adAdapterListener = advertVmAdvertVM.getListener();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      AdBindings.bindAd(this.advert, adAdapterAdRequest, adAdapterListener);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id is refused with false, so the caller can tell the variable does not
    // belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((NewsListItemVM) variable);
      return true;
    }
    return false;
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
    flag mapping end*/
}
