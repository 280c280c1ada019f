/*
 * Concrete binding for the on-demand list layout that maps views out of the inflated tree and
 * keeps the container's content description in step with the localized strings. setStrings and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes a copy of
 * those bits, clears them under the lock and, when either bit is set, reads the no-data text from
 * the strings. The layout observes no fields, so onFieldChange always reports no change.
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
import com.renvolia.templateapp.view.view.ODItemRecyclerView;
import app.generated.BR;

public class OnDemandListBindingImpl extends OnDemandListBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 2 to 4 of the bindings array; slots 0 and 1, the frame and the
     * container, have no entry and are located by mapBindings without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(app.generated.R.id.item_list, 2);
        sViewsWithIds.put(app.generated.R.id.list_title, 3);
        sViewsWithIds.put(app.generated.R.id.list_image, 4);
    }
    // views
    private final FrameLayout frame;
    // bit 0: strings set, bit 1: invalidate all
    private long dirtyFlags = -1;

    public OnDemandListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: 0 frame, 1 container, 2 item list, 3 title and 4 image. These indexes must
        // match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private OnDemandListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields because no observable variable is registered; the views are passed in
        // the base class's order: image, container, item list, title.
        super(bindingComponent, root, 0
            , (AIMImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (ODItemRecyclerView) bindings[2]
            , (AimTextView) bindings[3]
        );
        // Resets the container's tag to null now that its reference is held; the frame gets the
        // same treatment below.
        this.container.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        // set the root
        setRootTag(root);
        // data and invalidate all
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields exist, so every id falls through and false is returned.
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // dirtyFlags starts at -1 and the constructor sets it to 0x2, so a new binding reports
            // pending work until executeBindings first runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of OR-ing them, leaving only bit 0x2; executeBindings
            // handles that bit the same way as a strings change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // setter

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the strings variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStrings(final Languages.Language.Strings strings) {
        this.strings = strings;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to copy and clear the flags, so a
            // change that lands after that copy stays set for the next pass.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is requested.
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // variables
        long dirtyFlags;
        String podcastsNoDataLANGSTRINGSpodcastsNoData = null;

        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so setters that run during this pass
            // mark a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        // Reads the field once into a local, so the whole pass works with one strings object.
        final Languages.Language.Strings strings = this.strings;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, so
        // 0x3 & 0x2 = 0x2 and the description is set even though setStrings has never run.
        if ((0x3L & dirtyFlags) != 0) {
            // When strings is null, the description is set to null, which clears any earlier text.
            if (strings != null) {
                podcastsNoDataLANGSTRINGSpodcastsNoData = strings.getPodcasts_no_data();
            }
            // The description is applied only when the build SDK value is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(podcastsNoDataLANGSTRINGSpodcastsNoData);
            }
        }
    }

}
