/*
 * Binds a podcasts empty-state layout to a strings object. The only bound value is the container's
 * content description, taken from the podcasts no-data string. setStrings sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings acts on either.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.YouTubeItemRecyclerView;

import app.generated.BR;

public class PodcastsEmptyBinding
  extends YouTubeItemsFragmentBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;
  private final FrameLayout rootFrame;
  
  static
  {
    // The recycler view, no-data text and no-data image are located by id into slots 2, 3 and 4;
    // slot 0 is the root frame and slot 1 the container.
    sViewsWithIds.put(app.generated.R.id.itemsRecyclerView, 2);
    sViewsWithIds.put(app.generated.R.id.noDataText, 3);
    sViewsWithIds.put(app.generated.R.id.noDataImage, 4);
  }
  
  public PodcastsEmptyBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private PodcastsEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AIMImageView)bindings[4], (LinearLayout)bindings[1], (YouTubeItemRecyclerView)bindings[2], (AimTextView)bindings[3]);
    this.container.setTag(null);
    this.rootFrame = ((FrameLayout)bindings[0]);
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Called last, so the first pass runs with every view field assigned.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing observable is registered; only setStrings marks this binding dirty.
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Languages.Language.Strings localStrings = this.mStrings;
    long stringsFlags = flags & 0x3;
    // With null strings the description is set to null, which clears any earlier one.
    String str = stringsFlags != 0L && localStrings != null ? localStrings.getPodcasts_no_data() : null;
    // The description is applied only when the build SDK level is at least 4.
    if (stringsFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
      this.container.setContentDescription(str);
    }
  }
  
  @Override
  public void setStrings(Languages.Language.Strings strings)
  {
    this.mStrings = strings;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the strings id is accepted; any other id returns false.
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
