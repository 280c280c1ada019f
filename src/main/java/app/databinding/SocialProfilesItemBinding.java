/*
 * Binds a single image view to one social profile: the profile's icon resource and content
 * description, plus a click that calls the view model's sendSocialProfile. There is no observable
 * data, so rebinds come only from setViewModel (bit 0x1) and invalidateAll (bit 0x2).
 * executeBindings applies the icon for either bit, and attaches the click listener only for 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SocialProfilesItemBinding extends VeltaRioSocialProfilesBinding implements app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    private final android.view.View.OnClickListener callback0;
    /**
     * Starts at -1, and the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SocialProfilesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, and it is the root, so the root view is the image view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SocialProfilesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        callback0 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public final void onItemClick(int position, View clickedView) {
        // localize variables for thread safety
        // viewModel
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A click with no view model set is ignored.
            viewModel.sendSocialProfile();
        }
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.generated.BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM viewModel = this.viewModel;
        int viewModelSocialProfileIcon = 0;
        app.social.SocialLink viewModelSocialProfile = null;
        java.lang.String viewModelSocialProfileContentDescription = null;


        // Example: a null view model or null profile leaves the icon at 0 and the description
        // null, and both are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.socialProfile
                viewModelSocialProfile = viewModel.getSocialProfile();
            }


            if (viewModelSocialProfile != null) {
                // read viewModel.socialProfile.icon
                viewModelSocialProfileIcon = viewModelSocialProfile.getIcon();
                // read viewModel.socialProfile.contentDescription
                viewModelSocialProfileContentDescription = viewModelSocialProfile.getContentDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(viewModelSocialProfileContentDescription);
            }
            this.imageView.setImageResource(viewModelSocialProfileIcon);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The click listener is attached only on full refreshes, not on model swaps.
            this.imageView.setOnClickListener(callback0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel; other ids leave the binding untouched.
        boolean variableSet = true;
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
