/*
 * Binds a web view and a progress bar to the player of a CastMediaControl view model. Setting the
 * view model, or a change in either observed LiveData (web URL in slot 0, error-visible flag in
 * slot 1), sets dirty bits, and executeBindings re-reads the player, re-registers the LiveData it
 * needs and updates only the affected views.
 */
package app.tv.player;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMWebView;

import app.generated.BR;
import cast.ui.CastMediaControl;
import web.WebViewModel;
import aim.ui.ext.WebViewBindingAdapterKt;
import aim.ui.ext.WebViewCallback;

public class WebViewBinding extends AbstractViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;

    private final AIMWebView webView;

    private final ProgressBar progressBar;

    /**
     * Bits: 0x1 URL LiveData changed, 0x2 error flag changed, 0x4 view model set, 0x8 full
     * refresh; -1 keeps bindings pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public WebViewBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(
            DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields, one for each LiveData registration numbered 0 and 1 in
        // executeBindings.
        super(component, root, 2);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.webView = (AIMWebView) bindings[1];
        this.webView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration below: 0 is the web URL LiveData and 1 the
        // error-visible LiveData.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onBusyChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> observable, int fieldId) {
        // Only a change reported as BR._all marks the URL dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBusyChanged(MutableLiveData<Boolean> observable, int fieldId) {
        // Same rule as above, setting bit 0x2 for the error-visible LiveData.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CastMediaControl model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CastMediaControl viewModel = this.viewModel;

        boolean viewModelBusyValue = false;
        int viewModelIsBusy = 0;
        String viewModelPlayerWebUrl = null;
        WebViewCallback viewModelPlayerListener = null;
        Boolean playerErrorVisibleGetValue = null;
        LiveData<Boolean> playerErrorVisible = null;
        LiveData<String> playerWebUrl = null;
        WebViewModel viewModelPlayer = null;

        // 0xf skips all reads when no input changed; a null view model leaves the player null, so
        // both slots are registered with null and defaults reach the views.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.player
                viewModelPlayer = viewModel.getPlayer();
            }

            // 0xd covers full refresh, view model set or URL change.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModelPlayer != null) {
                    // read viewModel.player.webUrl
                    playerWebUrl = viewModelPlayer.getWebUrl();
                    // read viewModel.player.listener
                    viewModelPlayerListener = viewModelPlayer.getListener();
                }
                // Registering on each pass moves observation to the current player's LiveData, so
                // URL updates from a newly set view model arrive here.
                updateLiveDataRegistration(0, playerWebUrl);


                if (playerWebUrl != null) {
                    // read viewModel.player.webUrl.getValue()
                    viewModelPlayerWebUrl = playerWebUrl.getValue();
                }
            }
            // 0xe covers full refresh, view model set or error flag change.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModelPlayer != null) {
                    // read viewModel.player.errorVisible
                    playerErrorVisible = viewModelPlayer.getErrorVisible();
                }
                updateLiveDataRegistration(1, playerErrorVisible);


                if (playerErrorVisible != null) {
                    // read viewModel.player.errorVisible.getValue()
                    playerErrorVisibleGetValue = playerErrorVisible.getValue();
                }
                // A null or unset flag unboxes to false.
                viewModelBusyValue = ViewDataBinding.safeUnbox(playerErrorVisibleGetValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelBusyValue) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // viewModel.player.errorVisible.getValue() ? View.VISIBLE : View.GONE
                viewModelIsBusy = viewModelBusyValue ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives a null URL and listener when no player is available.
            WebViewBindingAdapterKt.bindUrl(this.webView, viewModelPlayerWebUrl, viewModelPlayerListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModelIsBusy is 0 (View.VISIBLE) when errorVisible is true and 8 (View.GONE) when
            // it is false or null.
            this.progressBar.setVisibility(viewModelIsBusy);
        }
    }
}
