/*
 * Abstract binding with no views of its own that holds one nullable title string, which subclasses
 * store through setTitle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class TitleBinding extends ViewDataBinding {


    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
            super(_bindingComponent, _root, _localFieldCount);


    }

    protected java.lang.String title;


    public abstract void setTitle(@Nullable java.lang.String Title);


}
