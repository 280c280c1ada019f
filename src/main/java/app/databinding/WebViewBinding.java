/*
 * Declares the binding for a web view screen. It holds back, forward, reload and share buttons
 * plus a toolbar layout, and leaves the view model setter abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM;

public abstract class WebViewBinding extends ViewDataBinding {
    public final AIMImageButton backButton;
    public final AIMImageButton forwardButton;
    public final AIMImageButton reloadButton;
    public final AIMImageButton shareButton;
    public final LinearLayout toolbarLayout;
    protected WebViewFragmentVM mViewModel;

    /**
     * All four buttons share one type, so callers must pass them in the order back, forward,
     * reload, share; a swap would still compile but wire the wrong field.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AIMImageButton backButton, AIMImageButton forwardButton, AIMImageButton reloadButton, AIMImageButton shareButton, LinearLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.reloadButton = reloadButton;
        this.shareButton = shareButton;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(WebViewFragmentVM webViewFragmentVM);
}
