/*
 * Binding for a contacts screen that exposes no views, only two variables: a lifecycle owner and a
 * ContactsFragmentVM.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM;

public abstract class ContactsFragmentBinding extends ViewDataBinding {

    // variables
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected ContactsFragmentVM vm;

    protected ContactsFragmentBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    /**
     * Neither variable field is assigned in this class; both setters are left to a subclass.
     */
    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setVm(ContactsFragmentVM Vm);
}
