/*
 * Binds the areas screen's toolbar to an AreasActivityVM. setViewModel stores the model and raises
 * a dirty bit. executeBindings reads and clears the bits, takes strings, style, area config,
 * navigation listener and the enabled state from the model, and applies them to the toolbar. The
 * enabled state picks one of two toolbar height dimensions and hides the navigation control when
 * true. The app bar and content frame are only located by id and receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM;

import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import aim.ui.ext.AreaStyleHelper;
import aim.ui.ext.ToolbarBinder;

@SuppressWarnings({"unchecked","deprecation"}) public class AreasActivityBinding extends ActivityAreasBinding   {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // These views carry no binding tag, so they are matched by id: appBarLayout goes to slot 2 and
    // contentFrame to slot 3 of the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(app.generated.R.id.appBarLayout, 2);
        sViewsWithIds.put(app.generated.R.id.contentFrame, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AreasActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is the toolbar, and 2 and 3 are the id-mapped
        // views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AreasActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (AIMToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because every gate in executeBindings tests 0x3, which
                // includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable AreasActivityVM ViewModel) {
        // The field is written before bit 0x1 is raised under the lock, so the next pass reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass schedules another
        // one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AreasActivityVM viewModel = this.viewModel;
        // enabled defaults to false, so a null view model shows navigation and uses the disabled
        // toolbar height.
        boolean enabled = false;
        String accessBackButton;
        String primaryBackgroundColor;
        boolean showNavigation;
        String title;
        String menuTextColor;
        AreaStyleHelper navListener;

        if ((dirtyFlags & 0x3L) != 0) {
                Startup.AreaConfig areaConfig;
                Languages.Language.Strings strings;
                Styles.Style style;

                if (viewModel != null) {
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                    navListener = viewModel.getNavListener();
                    enabled = viewModel.getEnabled();
                    areaConfig = viewModel.getAreaConfig();
                }
                else {
                    areaConfig = null;
                    strings = null;
                    style = null;
                    navListener = null;
                }

                // Records the enabled branch in the local flags, as 0x8 when true and 0x4 when
                // false, so only the matching height dimension is loaded below.
                if((dirtyFlags & 0x3L) != 0) {

                        if(enabled) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }

                accessBackButton = (strings != null) ? strings.getAccess_back_button() : null;

                if(style != null) {
                        primaryBackgroundColor = style.getPrimaryBackgroundColor();
                        menuTextColor = style.getMenuTextColor();
                }
                else {
                        primaryBackgroundColor = null;
                        menuTextColor = null;
                }

                // The navigation control is shown only while the area is not enabled.
                showNavigation = !enabled;

                if(areaConfig != null) {
                        title = areaConfig.getTitle();
                }
                else {
                        title = null;
                }
        }
        else {
                showNavigation = false;
                title = null;
                accessBackButton = null;
                menuTextColor = null;
                primaryBackgroundColor = null;
                navListener = null;
        }

        // Example: enabled true sets 0x8, so enabledHeight holds toolbarHeightEnabled,
        // disabledHeight stays 0.0F, and toolbarHeight takes the enabled value.
        float enabledHeight;
        if ((dirtyFlags & 0x8L) != 0) {
            enabledHeight = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarHeightEnabled);
        }
        else {
            enabledHeight = 0.0F;
        }
        float disabledHeight;
        if ((dirtyFlags & 0x4L) != 0) {
            disabledHeight = getRoot().getContext().getResources().getDimension(app.generated.R.dimen.toolbarHeightDisabled);
        }
        else {
            disabledHeight = 0.0F;
        }
        float toolbarHeight = ((dirtyFlags & 0x3L) != 0) ? (enabled ? enabledHeight : disabledHeight) : 0.0F;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a missing model, the null colours, description and title are passed straight
            // into these calls.
            ViewExtensionsKt.setHeightDp(this.toolbar, toolbarHeight);
            ViewExtensionsKt.setBackgroundHex(this.toolbar, primaryBackgroundColor);
            this.toolbar.setNavigationContentDescription(accessBackButton);
            this.toolbar.setTitle(title);
            ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
            // bindNavigation receives two null arguments, then the showNavigation flag and the
            // model's listener.
            ToolbarBinder.bindNavigation(this.toolbar, null, null, showNavigation, navListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
        0x4L: viewModel.isEnabled() is false
        0x8L: viewModel.isEnabled() is true
    */

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false. A value that is not an
        // AreasActivityVM throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AreasActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
