/*
 * Binds an Image1VM to a layout made of a frame and an image inside it. setVm and invalidateAll
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then reapplies only the views they cover. The image URL follows the vm, while
 * the frame's fixed 1.6 aspect ratio and enabled state are applied only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.image1.Image1VM;

public class Image1Binding2 extends Image1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // 0x1 vm, 0x2 rebind everything
    private long dirtyFlags = -1L;

    public Image1Binding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                 androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private Image1Binding2(androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The 0 passed up means no LiveData or observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[1]
            , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0]
            );
        this.image.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.generated.BR.vm == variableId) {
            setVm((Image1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable Image1VM Vm) {
        this.viewModel = Vm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.generated.BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setVm made during binding from being
            // lost: its bit stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUrl = null;
        Image1VM viewModel = this.viewModel;

        // Mask 0x3 matches either a new vm or a full rebind. A null vm leaves the URL null, and
        // loadImage is still called with that null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.images.ImageExtensionsKt.loadImage(this.image, viewModelUrl, null, null, null, null, null, null, null, null, null);
        }
        // Only bit 0x2 is checked, so setVm (0x1) never reapplies these constant frame settings.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frame.setAspectRatio(1.6f);
            view.corners.EnabledBindingAdapter.setEnabled(this.frame, Boolean.TRUE, null, null, null);
        }
    }
}
