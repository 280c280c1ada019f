/*
 * Binds a single string, title, into an AimTextView that sits inside a LinearLayout. setTitle sets
 * bit 0x1 and invalidateAll sets 0x2 in pendingFlags while holding the object's lock; each then
 * requests a rebind. executeBindings takes and clears the bits and writes the title through
 * TextBindingAdapter when either bit is set. No observable fields are registered, so the text
 * changes only through setTitle or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.generated.BR;
import app.binding.TextBindingAdapter;

public class TextItemBinding extends TitleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final AimTextView textView;

  // dirty bits: 0x1 title, 0x2 full rebind
  private long pendingFlags = -1L;

  public TextItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The two slots hold the container (0) and the text view (1).
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private TextItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView = (AimTextView) bindings[1];
    this.textView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; it replaces the initial -1 so the first pass writes the title.
      this.pendingFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable final java.lang.String Title) {
    this.title = Title;
    synchronized (this) {
      this.pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    final String Title = this.title;
    // Mask 0x3 covers both bits. For example, setTitle gives 0x1, and 0x1 & 0x3 is nonzero, so the
    // text is written; a pass with no bits set skips it.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.textView, Title);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.title is recognised; a value of another type would fail the String cast, and
        // other ids return false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
