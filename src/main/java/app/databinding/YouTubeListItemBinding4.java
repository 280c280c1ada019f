/*
 * Abstract binding for a YouTube list item that holds an image view, a thumbnail and a title as
 * public final fields set in the constructor. setViewModel is left to subclasses, and the view
 * model is kept in the protected mViewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;

public abstract class YouTubeListItemBinding4 extends ViewDataBinding {
    public final ImageView imageView;
    public final AIMImageView thumbnail;
    public final AimTextView titleText;
    protected YouTubeListItemVM mViewModel;

    protected YouTubeListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, AIMImageView thumbnail, AimTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }

    /**
     * No getter is declared, so mViewModel is reachable only from this package and from
     * subclasses.
     */
    public abstract void setViewModel(YouTubeListItemVM viewModel);
}
