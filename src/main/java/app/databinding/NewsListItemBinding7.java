/*
 * Abstract binding for a news list item that exposes its image, logo and title views and keeps a
 * NewsListItemVM in a protected field. Subclasses store the model through setViewModel, and
 * getViewModel hands back whatever was stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public abstract class NewsListItemBinding7 extends ViewDataBinding {

    // variables
    protected NewsListItemVM viewModel;
    // views
    public final ImageView image;
    public final AIMImageView logo;
    public final AimTextView titleText;

    protected NewsListItemBinding7(Object _bindingComponent, View _root, int localFieldCount
            , ImageView image, AIMImageView logo, AimTextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.logo = logo;
        this.titleText = titleText;
    }

    public abstract void setViewModel(NewsListItemVM viewModel);

    /**
     * Returns the stored view model as is, which is null until a subclass stores one.
     */
    public NewsListItemVM getViewModel() {
        return viewModel;
    }
}
