/*
 * Abstract binding that carries a single String variable, mText, and leaves setText to a subclass;
 * the constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected String mText;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setText(@Nullable String Text);

}
