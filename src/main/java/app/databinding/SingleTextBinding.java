/*
 * Binds a one-line text layout: a LinearLayout root containing a single AimTextView. setText
 * stores the string in the inherited mText, marks dirty flag 1 and requests a rebind, while
 * invalidateAll marks flag 2. executeBindings then clears the flags under the lock and, if either
 * was set, writes mText to the text view through TextBindingAdapter. No observables are
 * registered, so only these two calls trigger updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.binding.TextBindingAdapter;
import app.generated.BR;

public class SingleTextBinding extends BackToLiveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: no view is looked up by id alone, and mapBindings fills just the two slots, 0 for the
     * root and 1 for the text view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final AimTextView titleView;

    // Androidx data binding internal
    private long mDirtyFlags = -1L;

    public SingleTextBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes,
            sViewsWithIds));

    }

    private SingleTextBinding(DataBindingComponent _bindingComponent, View _root,
        Object[] _bindings) {
        // Local field count 0 means this binding observes nothing, which is why onFieldChange
        // always returns false.
        super(_bindingComponent, _root, 0);

        // initialize components
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AimTextView) _bindings[1];
        this.titleView.setTag(null);


        setRootTag(_root);
        // schedules a full rebind
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 alone is enough because executeBindings tests the 0x3 mask, so either flag
            // rewrites the text.
            mDirtyFlags = 2;
        }
        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int _mLocalFieldId,
        Object Object,
        int fieldId) {
        return false;

    }


    /**
     * Only BR.text is accepted, with the value cast to String; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.text == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        // Null is accepted and passed unchanged to TextBindingAdapter.setText on the next pass.
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();

    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textValue = mText;


        // Example: setText("Live") sets flag 1, so here dirtyFlags & 3 is 1 and the view receives
        // "Live"; a pass with no flags set leaves the view untouched.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.titleView, textValue);
        }
    }

}
