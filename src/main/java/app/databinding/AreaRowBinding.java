/*
 * Gives an area list row typed access to its image, divider, container, details layout and title
 * text, and to the row view model it shows. The view model is read through getAreaRow and replaced
 * through the abstract setAreaRow, so applying a new row to the views is left to the concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

public abstract class AreaRowBinding extends androidx.databinding.ViewDataBinding {
    public final com.renvolia.framework.mvvvm.view.AIMImageView image;
    public final android.view.View divider;
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout detailsLayout;
    public final com.renvolia.framework.mvvvm.view.AimTextView titleText;
    protected com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM mAreaRow;
    protected AreaRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMImageView image
        , android.view.View divider
        , android.widget.FrameLayout container
        , android.widget.LinearLayout detailsLayout
        , com.renvolia.framework.mvvvm.view.AimTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
    }
    /**
     * Returns whatever is stored in mAreaRow, which is null if nothing has been stored yet.
     */
    public com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM getAreaRow() {
        return mAreaRow;
    }
    public abstract void setAreaRow(com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM areaRow);
}
