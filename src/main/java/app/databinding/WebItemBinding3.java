/*
 * Declares the abstract binding for a web content item. An icon image, an AIMImageView thumbnail,
 * a relative content layout and a title view are stored from the constructor. A WebItemVM sits in
 * the protected mViewModel for the abstract setItemVm to provide. No getter is declared, so the
 * model can be read only within the class hierarchy or this package.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM;

public abstract class WebItemBinding3 extends androidx.databinding.ViewDataBinding {
    protected WebItemVM mViewModel;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView thumbnailImage;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;
    protected WebItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , com.renvolia.framework.mvvvm.view.AIMImageView thumbnailImage
        , android.widget.RelativeLayout contentLayout
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }
    //getters and abstract setters.
            public abstract void setItemVm(@Nullable WebItemVM itemVm);

}
