/*
 * Holds the three views of a contact row and a ContactVM; a subclass passes the views in through
 * the constructor and implements setVm to bind them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM;

public abstract class ContactItemBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;
    public final AimTextView textView;
    protected ContactVM vm;
    public final AIMImageView imageView;

    /**
     * The views arrive in the order image, frame, text, which differs from the order the fields
     * are declared in.
     */
    protected ContactItemBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , FrameLayout frameLayout
            , AimTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public abstract void setVm(ContactVM Vm);

    /**
     * Returns the protected vm field, which this class never assigns, so it stays null until a
     * subclass stores a value.
     */
    public ContactVM getVm() {
        return vm;
    }

}
