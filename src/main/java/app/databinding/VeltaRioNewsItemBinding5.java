/*
 * Abstract binding for a news item. It exposes its image, logo, outer container, text container
 * and title views as public final fields, and keeps a VeltaRioNewsItemVM in a protected field that
 * subclasses set through setViewModel. No getter is offered for the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM;

public abstract class VeltaRioNewsItemBinding5 extends ViewDataBinding {

    // variables
    protected VeltaRioNewsItemVM viewModel;
    // views
    public final ImageView image;
    public final AIMImageView logo;
    public final RelativeLayout container;
    public final LinearLayout textContainer;
    public final AimTextView titleText;

    /**
     * Views are stored in parameter order, so subclasses must pass image, logo, container, text
     * container and title in that sequence.
     */
    protected VeltaRioNewsItemBinding5(Object _bindingComponent, View _root, int localFieldCount
            , ImageView image, AIMImageView logo, RelativeLayout container
            , LinearLayout textContainer, AimTextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.logo = logo;
        this.container = container;
        this.textContainer = textContainer;
        this.titleText = titleText;
    }

    public abstract void setViewModel(VeltaRioNewsItemVM viewModel);
}
