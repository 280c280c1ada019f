/*
 * Abstract base for a station list item binding. It keeps the logo, icon and container views that
 * a subclass passes in, plus a protected StationListItemVM field for subclasses, each of which
 * must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationListItemVM;

public abstract class StationListItemBinding extends ViewDataBinding {

    @NonNull
    public final AIMImageView logo;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout container;
    protected StationListItemVM viewModel;

    /**
     * i is the local observable field count handed to ViewDataBinding; target becomes logo,
     * drawerMenuIcon becomes icon and state becomes container.
     */
    protected StationListItemBinding(Object obj, View root, int i, AIMImageView target, ImageView drawerMenuIcon, FrameLayout state) {
        super(obj, root, i);
        this.logo = target;
        this.icon = drawerMenuIcon;
        this.container = state;
    }


    public abstract void setViewModel(@Nullable StationListItemVM stationListItemVM);

}
