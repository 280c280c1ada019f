/*
 * Keeps the button, image and aspect-ratio frame of a WebLink1 layout and the WebLink1VM bound to
 * it. It has the same shape as Default1Binding, except that its button is a plain ImageButton. The
 * view model is read through getWebLink1VM and replaced through the abstract setWebLink1VM, which
 * a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

public abstract class WebLink1Binding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageButton button;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image;
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout frame;
    protected com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM mWebLink1VM;
    protected WebLink1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , com.renvolia.framework.mvvvm.view.AIMImageView image
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout frame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.frame = frame;
    }
    public abstract void setWebLink1VM(com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM webLink1VM);

    public com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM getWebLink1VM() {
        return mWebLink1VM;
    }
}
