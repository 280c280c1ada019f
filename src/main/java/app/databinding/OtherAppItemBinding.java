/*
 * Binding for a row with an image and a text, paired with an OtherAppVM that a subclass binds
 * through setVm.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM;

public abstract class OtherAppItemBinding extends ViewDataBinding {

    // views
    public final AimTextView textView;
    public final AIMImageView imageView;
    // variables
    protected OtherAppVM vm;

    /**
     * The image view comes before the text view here, the reverse of the field order.
     */
    protected OtherAppItemBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , AimTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }


    public abstract void setVm(OtherAppVM Vm);
}
