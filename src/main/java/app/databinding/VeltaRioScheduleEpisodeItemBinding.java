/*
 * Binding for a schedule episode row with an image, a title and a subtitle, paired with a
 * VeltaRioScheduleEpisodeVM that a subclass binds in setVm.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;

public abstract class VeltaRioScheduleEpisodeItemBinding extends ViewDataBinding {

    // views
    public final AIMImageView imageView;
    public final AimTextView titleText;
    public final AimTextView subtitleText;
    // variables
    protected VeltaRioScheduleEpisodeVM vm;

    /**
     * titleText and subtitleText share a type, so passing them in swapped order compiles but binds
     * the wrong views.
     */
    protected VeltaRioScheduleEpisodeItemBinding(Object bindingComponent, View root, int localFieldCount
            , AIMImageView imageView
            , AimTextView titleText
            , AimTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    public abstract void setVm(VeltaRioScheduleEpisodeVM Vm);
}
