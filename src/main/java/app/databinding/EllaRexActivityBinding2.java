/*
 * Binds an activity layout's root container, logo image and progress bar to an EllaRexActivityVM,
 * using a bit mask of pending changes to decide what to refresh. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes the mask and clears it
 * under the instance lock. It then reads the style's background color, the station's switcher logo
 * URL and the primary color, and pushes them into the views. After construction, reads and writes
 * of mDirtyFlags hold the instance lock, so marking and consuming bits from different threads
 * doesn't lose updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import view.corners.VisibilityBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.ProgressBarExtKt;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMProgressBar;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM;

public class EllaRexActivityBinding2 extends EllaRexActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AIMProgressBar progressBar;
    private final LinearLayout containerLayout;
    // 0x1: view model changed, 0x2: initial binding
    private long mDirtyFlags = -1L;

    public EllaRexActivityBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root with no includes and no id map; the
        // private constructor's casts show slot 0 is the container, slot 1 the logo and slot 2 the
        // progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EllaRexActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AIMImageView) bindings[1]
        );
        this.logo.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.progressBar = (AIMProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Leaves only the initial-binding bit 0x2 set, so the first executeBindings pushes values
        // even if no view model is ever set, and it also applies the logo visibility once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask counts as pending, including the 0x2 left by the constructor.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR makes the mask exactly 0x2. That still passes the 0x3 test
            // in executeBindings, so every value is re-read and the logo visibility is applied
            // again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no field change
        // callbacks to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false to tell the
        // caller it wasn't bound here.
        if (BR.viewModel == variableId) {
            setViewModel((EllaRexActivityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EllaRexActivityVM viewModel) {
        // A null view model is allowed; executeBindings then passes null for the logo URL,
        // background color and tint.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final EllaRexActivityVM viewModel = this.viewModel;
        Styles.Style vmStyle = null;
        Startup.Station station = null;
        ColorCode primaryColor = null;

        String backgroundColor = null;
        String stationLogoUrl = null;
        String primaryColorCode = null;

        // Either bit (0x1 or 0x2) triggers a full read. After construction the mask is 0x2, and
        // 0x2 & 0x3 = 0x2, so the values are fetched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                vmStyle = viewModel.getStyle();
                station = viewModel.getStation();
                primaryColor = viewModel.getPrimaryColor();
            }

            // Each lookup is null-guarded on its own, so a missing style, station or color leaves
            // only that value null while the others still apply.
            if (vmStyle != null) {
                backgroundColor = vmStyle.getPrimaryBackgroundColor();
            }

            if (station != null) {
                stationLogoUrl = station.getSwitcherSelectedLogoUrl();
            }

            if (primaryColor != null) {
                primaryColorCode = primaryColor.getColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageExtensionsKt.loadImage(this.logo, stationLogoUrl, null, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.containerLayout, backgroundColor);
            ProgressBarExtKt.tintIndeterminateFromString(this.progressBar, primaryColorCode);
        }
        // Logo visibility is forced to visible only on the initial or invalidateAll pass, not when
        // only the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            VisibilityBindingAdapter.setVisibility(this.logo, Boolean.TRUE, null, null, null);
        }
    }
}
