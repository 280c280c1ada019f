/*
 * Binds a localized strings object to a news feed layout. The only bound value is the "no data"
 * text, which is written as the content description of the progress layout. setStrings sets bit 1
 * and requests a rebind, invalidateAll sets bit 2, and executeBindings acts when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.generated.BR;
import app.generated.R;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.NewsFeedItemsRecyclerView;

public class NewsFeedItemsBinding extends NewsFeedFragmentBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The recycler view, text view and image view are found by their ids into slots 2–4 of the
        // bindings array. Only slots 0 and 1 are found by tag, which is why only those get their
        // tags cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsFeedRecyclerView, 2);
        sViewsWithIds.put(R.id.newsFeedTextView, 3);
        sViewsWithIds.put(R.id.newsFeedImageView, 4);
    }

    @NonNull
    private final FrameLayout container;
    private long mDirtyFlags = -1;

    public NewsFeedItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root container, the progress layout and the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsFeedItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: strings is a plain variable, so onFieldChange has nothing
        // to handle and always returns false.
        super(bindingComponent, root, 0, (AIMImageView) bindings[4], (LinearLayout) bindings[1], (NewsFeedItemsRecyclerView) bindings[2], (AimTextView) bindings[3]);
        this.progressLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStrings(@Nullable Languages.Language.Strings strings) {
        this.mStrings = strings;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Languages.Language.Strings strings = this.mStrings;
        long stringsFlags = dirtyFlags & 3;
        // A null strings object clears the description to null.
        String rssNoData = stringsFlags != 0 && strings != null ? strings.getRss_no_data() : null;
        // setContentDescription exists from API level 4, hence the guard.
        if (stringsFlags != 0 && getBuildSdkInt() >= 4) {
            this.progressLayout.setContentDescription(rssNoData);
        }
    }

}
