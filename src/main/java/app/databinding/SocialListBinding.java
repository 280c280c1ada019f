/*
 * Binds a social list layout to a Strings object. The one bound value is the social no-data text,
 * which is set as the content description of the LinearLayout holding the list and the no-data
 * views. setStrings marks bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags and applies the text when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.generated.BR;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.SocialItemRecyclerView;

public class SocialListBinding extends SocialViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id, with their array slots: the recycler at 2, the no-data text at 3
     * and the no-data image at 4; slots 0 and 1 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;
    private final FrameLayout container;

    static {
        sViewsWithIds.put(app.generated.R.id.socialRecyclerView, 2);
        sViewsWithIds.put(app.generated.R.id.noDataText, 3);
        sViewsWithIds.put(app.generated.R.id.noDataImage, 4);
    }

    public SocialListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SocialListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts must follow the slot numbers in the id table above.
        super(bindingComponent, root, 0
                , (AIMImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (SocialItemRecyclerView) bindings[2]
                , (AimTextView) bindings[3]
                );
        this.contentLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is included in the strings mask 0x3.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Languages.Language.Strings strings = mStrings;
        long stringsDirty = dirtyFlags & 0x3L;
        // A clean pass or a null strings object gives null; null is still written when the bits
        // are dirty, which clears any older description.
        java.lang.String socialNoData = stringsDirty != 0 && strings != null ? strings.getSocial_no_data() : null;
        // The description is applied only when the build SDK level is 4 or higher.
        if (stringsDirty != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            this.contentLayout.setContentDescription(socialNoData);
        }
    }

    @Override
    public void setStrings(Languages.Language.Strings strings) {
        this.mStrings = strings;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
