/*
 * Keeps a news search screen's icon, container, actions row, action label, subtitle and title
 * views as final fields. It also has protected slots for a lifecycle owner and the
 * NewsSearchFragmentVM that subclasses set through setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM;

public abstract class NewsSearchFragmentBinding extends androidx.databinding.ViewDataBinding {

    public final AimTextView action;

    public final LinearLayout actions;

    public final RelativeLayout container;

    public final ImageView icon;

    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    protected NewsSearchFragmentVM mVm;

    public final AimTextView subtitle;

    public final AimTextView title;

    /**
     * Views arrive as icon, container, actions, action, subtitle, title, which is not the field
     * order. Because action, subtitle and title share a type, swapping them would compile but bind
     * the wrong text view.
     */
    protected NewsSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView icon, RelativeLayout container, LinearLayout actions,
                                        AimTextView action, AimTextView subtitle, AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.actions = actions;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setVm(NewsSearchFragmentVM Vm);


}
