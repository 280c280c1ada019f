/*
 * Binding for a row with an image and a text inside a FrameLayout, bound to a ContentVm whose
 * setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.content.ContentVm;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;
    public final AimTextView textView;
    public final AIMImageView imageView;
    // variables
    protected ContentVm vm;

    /**
     * The views arrive in the order image, frame, text, which is not the field order.
     */
    protected ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , FrameLayout frameLayout
            , AimTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }


    /**
     * Returns the protected vm field, which this class never assigns, so it is null until a
     * subclass stores a value.
     */
    public ContentVm getVm() {
        return vm;
    }

    public abstract void setVm(ContentVm Vm);
}
