/*
 * Binds a video hero slide to a Video1VM. The thumbnail comes from the view model's URL LiveData
 * and the play button's content description from its localized strings; a tap on the play button
 * calls playSlide. Setting the view model or a change in the URL LiveData sets a dirty bit and
 * requests a rebind, and executeBindings applies only the parts those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.images.ImageExtensionsKt;
import view.corners.EnabledBindingAdapter;
import app.generated.BR;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM;

public class Video1Binding2 extends Video1Binding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View.OnClickListener callback1;
    /**
     * Dirty bits: 0x1 URL LiveData, 0x2 view model, 0x4 full invalidation. Starting at -1 keeps
     * bindings pending until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    public Video1Binding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    private Video1Binding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {

        // One observed local field, id 0, which holds the LiveData returned by getUrl.
        super(bindingComponent, root, 1,

                (ImageButton) bindings[2],
                (AIMImageView) bindings[1],
                (AIMAspectRatioFrameLayout) bindings[0]
        );
        playButton.setTag(null);
        videoThumbnail.setTag(null);
        videoFrame.setTag(null);

        setRootTag(root);

        callback1 = new ClickListener(this, 1);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private boolean onChangePlayLabel(@NonNull androidx.lifecycle.MutableLiveData<String> playLabel, int bindingFieldId) {
        // Handles local field 0, which executeBindings registers with the LiveData from getUrl.
        // Only a whole-value change marks bit 0x1.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingFieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayLabel((androidx.lifecycle.MutableLiveData) object, bindingFieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The only listener, so the callback id is ignored. The tap does nothing while no view
        // model is bound.
        Video1VM vm = mViewModel;
        if (vm != null) {
            vm.playSlide();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for viewModel, so callers can tell whether the variable belongs to
        // this layout.
        if (app.generated.BR.viewModel == variableId) {
            bindViewModel((com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(@Nullable Video1VM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in both the 0x6 and 0x7 masks, so both the content description and the
            // thumbnail are refreshed.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and resets the bits under the lock, so a change arriving mid-pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Video1VM vm = mViewModel;
        long dirtyFlagsImage = dirtyFlags & 0x7L;
        String vmPlayLabelsAccessHomePlayButton;
        String vmImageUrlValue;
        if (dirtyFlagsImage != 0L) {
            androidx.lifecycle.LiveData vmImageUrl;
            if (vm != null) {
                vmImageUrl = vm.getUrl();
            } else {
                vmImageUrl = null;
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData,
            // or drops it when the view model or LiveData is null.
            updateLiveDataRegistration(0, vmImageUrl);
            vmImageUrlValue = vmImageUrl != null ? (String) vmImageUrl.getValue() : null;
            // The strings are not observable, so they are re-read only for a new view model or a
            // full invalidation. Example: a URL change alone sets 0x1, which reloads the thumbnail
            // but leaves the content description as it was.
            if ((dirtyFlags & 0x6L) != 0L) {
                Languages.Language.Strings vmPlayLabels;
                if (vm != null) {
                    vmPlayLabels = vm.getStrings();
                } else {
                    vmPlayLabels = null;
                }
                if (vmPlayLabels != null) {
                    vmPlayLabelsAccessHomePlayButton = vmPlayLabels.getAccess_home_play_button();
                } else {
                    vmPlayLabelsAccessHomePlayButton = null;
                }
            } else {
                vmPlayLabelsAccessHomePlayButton = null;
            }
        } else {
            vmPlayLabelsAccessHomePlayButton = null;
            vmImageUrlValue = null;
        }
        // Content descriptions need API 4, hence the build check.
        if ((dirtyFlags & 0x6L) != 0L && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            playButton.setContentDescription(vmPlayLabelsAccessHomePlayButton);
        }
        // One-time setup on full invalidation: the play listener, a 1.6 aspect ratio for the
        // frame, and the frame forced to enabled.
        if ((dirtyFlags & 0x4L) != 0L) {
            playButton.setOnClickListener(callback1);
            videoFrame.setAspectRatio(1.6F);
            EnabledBindingAdapter.setEnabled(videoFrame, Boolean.TRUE, null, null, null);
        }
        if (dirtyFlagsImage != 0L) {
            // Runs for any of the three bits, so a null URL, from a missing view model or an empty
            // LiveData, is also passed to loadImage.
            ImageExtensionsKt.loadImage(videoThumbnail, vmImageUrlValue, null, null, null, null, null, null, null, null, null);
        }
    }

}
