/*
 * Holds the views of a VeltaRio section layout: a root LinearLayout, a ConstraintLayout container,
 * a VeltaRioItemRecyclerView list, and title and subtitle texts. It also declares a VeltaRioVM
 * field and a lifecycle owner field. The view model arrives through the abstract setVeltaRioVM,
 * and no code in this class assigns either protected field.
 */
package app.databinding;

import android.view.View;

public abstract class VeltaRioBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView itemList;
    public final com.renvolia.framework.mvvvm.view.AimTextView titleText;
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitleText;
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    protected com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM mVeltaRioVM;
    protected VeltaRioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView itemList
        , com.renvolia.framework.mvvvm.view.AimTextView titleText
        , com.renvolia.framework.mvvvm.view.AimTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter named root is the LinearLayout and is stored as rootLayout. It
        // is a separate argument from _root, which goes to ViewDataBinding.
        this.rootLayout = root;
        this.container = container;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setVeltaRioVM(com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM veltaRioVM);
}
