/*
 * Exposes the app bar, content container and toolbar of the web view screen, and the
 * WebViewActivityVM set through an abstract setter. It also holds a ToolbarCommonActionsBinding,
 * the base type that ToolbarViewBinding extends.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM;

public abstract class WebViewActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMAppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final AIMToolbar toolbar;
    @Bindable
    protected WebViewActivityVM mViewModel;
    public final ToolbarCommonActionsBinding mContentLayout;
    protected WebViewActivityBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                     final int localFieldCount, @NonNull final AIMAppBarLayout appBarLayout, @NonNull final FrameLayout contentContainer, @NonNull final AIMToolbar toolbar, final ToolbarCommonActionsBinding mContentLayout) {
        // The views and the nested toolbar binding are stored exactly as passed, after
        // ViewDataBinding is set up with localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.mContentLayout = mContentLayout;
    }

    public abstract void setViewModel(@Nullable WebViewActivityVM viewModel);
}
