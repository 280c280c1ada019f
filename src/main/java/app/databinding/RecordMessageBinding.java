/*
 * Declares the binding for a record-message screen. It keeps a root linear layout, a content frame
 * and four text views for title, message, hint and action, and leaves assigning the view model to
 * a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM;

public abstract class RecordMessageBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final AimTextView hintView;
    public final AimTextView messageView;
    public final LinearLayout rootLayout;
    public final AimTextView titleView;
    public final AimTextView actionView;
    protected RecordMessageFragmentVM mViewModel;

    /**
     * Four parameters share the AimTextView type, so their order alone decides which field each
     * view lands in. The base class first receives the component, the root view and the observed
     * field count.
     */
    protected RecordMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, FrameLayout contentFrame, AimTextView titleView, AimTextView messageView, AimTextView hintView, AimTextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.messageView = messageView;
        this.hintView = hintView;
        this.actionView = actionView;
    }

    public abstract void setViewModel(RecordMessageFragmentVM recordMessageFragmentVM);

}
