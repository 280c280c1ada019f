/*
 * Exposes a web detail list item's artwork image, container and title as final fields. Its
 * WebDetailListItemViewVM is held in mVm for setVm to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM;

public abstract class WebDetailListItemBinding4 extends androidx.databinding.ViewDataBinding {

    public final ImageView artwork;

    public final RelativeLayout container;

    protected WebDetailListItemViewVM mVm;

    public final AimTextView title;

    /**
     * The parameter order is artwork, container, title, and each view is stored once.
     */
    protected WebDetailListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView artwork, RelativeLayout container, AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artwork = artwork;
        this.container = container;
        this.title = title;
    }

    public abstract void setVm(WebDetailListItemViewVM Vm);


}
