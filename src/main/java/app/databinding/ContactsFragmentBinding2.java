/*
 * Binds the contacts screen: a container holding one recycler view, whose contents come from the
 * view model's contact list and item callback together with the lifecycle owner. setVm and
 * setLifecycleOwner each set a dirty bit under the lock and request a rebind. executeBindings
 * takes a snapshot of the bits and, when any bit is set, passes the list, owner and callback to
 * ContactsBindings.setContacts in a single call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.renvolia.templateapp.view.view.ContactsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM;

import java.util.List;

import app.contact.Contact;
import app.generated.BR;
import app.binding.adapters.ContactsBindings;
import app.binding.adapters.ContactsCallback;

public class ContactsFragmentBinding2 extends ContactsFragmentBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * These are the views at binding indices 0 and 1. They are held here because the parent binding
   * is given no view fields.
   */
  private final LinearLayout contactsContainer;
  private final ContactsRecyclerView contactsList;

  // 0x1: lifecycle owner changed, 0x2: vm changed, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public ContactsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ContactsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.contactsContainer = (LinearLayout) bindings[0];
    this.contactsContainer.setTag(null);
    this.contactsList = (ContactsRecyclerView) bindings[1];
    this.contactsList.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 alone is enough, because every bit passes the 0x7 mask, so a full rebind and a
        // changed vm follow the same path.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (the 0 passed to super), so every call falls through
    // and returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is stored in the field and flagged 0x1, so the next pass gives the new owner to
    // setContacts.
    this.lifecycleOwner = lifecycleOwner;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycle);
    super.requestRebind();
  }
  @Override
  public void setVm(com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM vm) {
    this.vm = vm;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
    com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM vm = this.vm;
    ContactsCallback vmItemListener = null;
    java.util.List<Contact> vmItems = null;

    // Any of the three bits re-reads both getters. A null vm sends a null list and a null
    // callback.
    if ((dirtyFlags & 0x7L) != 0) {

        if (vm != null) {
            // read vm.getItemListener()
            vmItemListener = vm.getItemListener();
            // read vm.getItems()
            vmItems = vm.getItems();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // The trailing true is passed on every call; what it controls is decided inside
        // ContactsBindings.
        ContactsBindings.setContacts(this.contactsList, vmItems, lifecycleOwner, vmItemListener, true);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only vm can be set by id; a lifecycle owner must be set through setLifecycleOwner.
        if (BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
