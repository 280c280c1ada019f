/*
 * Holds the button, image and aspect-ratio frame of a Default1 layout together with its
 * Default1VM. The views are fixed at construction and handed to ViewDataBinding's constructor
 * along with the binding component and local field count. The view model is exposed through
 * getDefault1VM and replaced through the abstract setDefault1VM.
 */
package app.databinding;

import android.view.View;

public abstract class Default1Binding extends androidx.databinding.ViewDataBinding {
    public final com.renvolia.framework.mvvvm.view.AIMImageButton button;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image;
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout frame;
    protected com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM mDefault1VM;
    protected Default1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMImageButton button
        , com.renvolia.framework.mvvvm.view.AIMImageView image
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout frame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.frame = frame;
    }
    public abstract void setDefault1VM(com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM default1VM);

    public com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM getDefault1VM() {
        return mDefault1VM;
    }
}
