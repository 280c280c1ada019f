/*
 * Declares the binding for an action bottom sheet. It holds fixed references to an icon, a
 * recycler list, a subtitle and a title view. Setting the footer owner and the view model is left
 * to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.ActionBottomSheetRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM;

public abstract class ActionBottomSheetBinding extends ViewDataBinding {
    public final AIMImageView iconView;
    public final ActionBottomSheetRecyclerView recyclerView;
    public final AimTextView subtitleView;
    public final AimTextView titleView;
    protected androidx.lifecycle.LifecycleOwner mFooter;
    protected ActionBottomSheetFragmentVM mViewModel;

    /**
     * The base class takes the binding component, the root view and the number of observed local
     * fields. The four views are then kept in final fields so callers can reach them directly.
     */
    protected ActionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, AIMImageView iconView, ActionBottomSheetRecyclerView recyclerView, AimTextView subtitleView, AimTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setFooter(androidx.lifecycle.LifecycleOwner footer);

    public abstract void setViewModel(ActionBottomSheetFragmentVM actionBottomSheetFragmentVM);
}
