/*
 * Declares what every toolbar binding shares: the cast button view passed in by the subclass
 * constructor, plus a toolbar view model and a cast title, which subclasses store and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;

/**
 * Binding for the toolbar. It exposes the cast button and carries a title string that subclasses
 * apply.
 */
public abstract class ToolbarCommonActionsBinding extends ViewDataBinding {

    // variables
    protected ToolbarViewVM viewModel;
    protected String castTitle;
    // views
    public final ThemeableMediaRouteButton castButton;

    /**
     * localFieldCount is the number of observable fields the subclass watches, and the base sizes
     * its listener slots from it.
     */
    protected ToolbarCommonActionsBinding(Object _bindingComponent, View _root, int localFieldCount
            , ThemeableMediaRouteButton castButton) {
        super(_bindingComponent, _root, localFieldCount);
        this.castButton = castButton;
    }

    public abstract void setViewModel(ToolbarViewVM viewModel);

    public abstract void setCastTitle(String castTitle);
}
