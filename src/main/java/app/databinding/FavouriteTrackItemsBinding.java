/*
 * Binds a Strings language object to a favourite-tracks list layout rooted at a FrameLayout. It
 * uses the strings' no-data text as the content description of the container. setStrings raises
 * bit 0x1 and a full invalidation uses 0x2. executeBindings takes and clears both bits under the
 * lock and updates the description when either one is set.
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
import com.renvolia.templateapp.view.view.FavouriteTrackItemsRecyclerView;
import app.generated.BR;

public class FavouriteTrackItemsBinding extends FavouriteTrackListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to indexes in the bindings array so that mapBindings can place these views
     * by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final FrameLayout frameLayout;
    /**
     * Starts all-ones so pending bindings are reported until invalidateAll sets the value to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(app.generated.R.id.spacer_3, 2);
        viewsWithIds.put(app.generated.R.id.recyclerView, 3);
        viewsWithIds.put(app.generated.R.id.logoAIMImageView, 4);
    }

    public FavouriteTrackItemsBinding(DataBindingComponent bindingComponent,
                                      View root) {
        // Five slots are mapped: the three ids above fill slots 2 to 4, and the constructor reads
        // the root FrameLayout from slot 0 and the container from slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FavouriteTrackItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views from slots 4, 1, 2 and 3 in that order; the container
        // tagged just below is one of its fields.
        super(bindingComponent, root, 0
                , (AIMImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (FavouriteTrackItemsRecyclerView) bindings[2]
                , (AimTextView) bindings[3]
        );
        this.container.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since zero local fields are passed to the
        // superclass, so there is never a change to react to.
        return false;
    }

    @Override
    public void setStrings(Languages.Language.Strings strings) {
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Languages.Language.Strings strings = this.strings;

        String stringsEvmeTraNoData = null;

        // Mask 0x3 means either a strings change or a full invalidation; with null strings the
        // description value stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (strings != null) {
                    // read strings.getFavourite_tracks_no_data()
                    stringsEvmeTraNoData = strings.getFavourite_tracks_no_data();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is only set when getBuildSdkInt() is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                // A null strings object therefore clears the content description instead of
                // keeping the old text.
                this.container.setContentDescription(stringsEvmeTraNoData);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Strings is the only variable accepted by id; any other id returns false.
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
