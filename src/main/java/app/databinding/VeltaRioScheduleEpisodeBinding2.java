/*
 * Holds the artwork, container, and title and subtitle text views of a schedule episode item. A
 * VeltaRioScheduleEpisodeVM is set through the abstract setViewModel and kept in a protected field
 * without a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;

public abstract class VeltaRioScheduleEpisodeBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageView artwork;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AimTextView title;
    @NonNull
    public final AimTextView subtitle;
    protected VeltaRioScheduleEpisodeVM viewModel;

    /**
     * title and subtitle share a type, so their argument order is not checked by the compiler.
     */
    protected VeltaRioScheduleEpisodeBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AIMImageView artwork
            , LinearLayout container
            , AimTextView title
            , AimTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artwork = artwork;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable VeltaRioScheduleEpisodeVM viewModel);
}
