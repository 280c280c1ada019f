/*
 * Binds three values to one AIMSearchView: a query string, an Integer applied as the accent colour
 * and a Boolean applied as iconified-by-default. The query sets bit 0x1, the colour 0x2 and the
 * iconified value 0x4. invalidateAll sets 0x8, which every mask in executeBindings includes, so a
 * full invalidation reapplies all three values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aim.ui.ext.SearchViewExtKt;

import com.renvolia.framework.mvvvm.view.AIMSearchView;

public class SearchViewBinding2 extends SearchViewBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor resets it to 0x8 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SearchViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SearchViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AIMSearchView) bindings[0]
        );
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int accentColorUnwrapped = 0;
        boolean iconifiedUnwrapped = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String query = mQuery;
        java.lang.Integer accentColor = mLimit;
        java.lang.Boolean iconified = mEnabled;
        // The mask 0xa is 0x8 or 0x2. safeUnbox turns a null Integer into 0, so a missing value
        // applies colour 0.
        if ((dirtyFlags & 0xaL) != 0) {


            // read ViewDataBinding.safeUnbox(accentColor)
            accentColorUnwrapped = ViewDataBinding.safeUnbox(accentColor);
        }
        // The mask 0xc is 0x8 or 0x4, and a null Boolean unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {
            // read ViewDataBinding.safeUnbox(iconified)
            iconifiedUnwrapped = ViewDataBinding.safeUnbox(iconified);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.searchView.setIconifiedByDefault(iconifiedUnwrapped);
        }
        // The mask 0x9 is 0x8 or 0x1, so the query is set only on a full invalidation or when its
        // own bit is set.
        if ((dirtyFlags & 0x9L) != 0) {

            this.searchView.setQuery(query, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            SearchViewExtKt.applyAccentColor(this.searchView, accentColorUnwrapped);
        }
    }

    /**
     * No variable id is accepted, so setting a variable by id always returns false; the values
     * come from mQuery, mLimit and mEnabled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
