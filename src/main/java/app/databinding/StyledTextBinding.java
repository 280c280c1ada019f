/*
 * Binding for a styled row with an image and a text inside two linear layouts. It is driven by
 * four separate variables (title, subtitle, style and click listener) rather than a single view
 * model, and each has an abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

public abstract class StyledTextBinding extends ViewDataBinding {

    // views
    public final AIMImageView imageView;
    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final AimTextView textView;
    // variables
    protected java.lang.String title;
    protected Styles.Style style;
    protected java.lang.String subtitle;
    /**
     * The listener is held as a variable, so the caller supplies it rather than the binding
     * creating one.
     */
    protected View.OnClickListener clickListener;

    /**
     * container and contentLayout share a type, so swapping them here compiles but binds the wrong
     * views.
     */
    protected StyledTextBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , LinearLayout container
            , LinearLayout contentLayout
            , AimTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }


    public abstract void setClickListener(View.OnClickListener ClickListener);

    public abstract void setTitle(java.lang.String Title);

    public abstract void setStyle(Styles.Style Style);

    public abstract void setSubtitle(java.lang.String Subtitle);
}
