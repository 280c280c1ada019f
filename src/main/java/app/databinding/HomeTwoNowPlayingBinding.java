/*
 * Abstract data-binding holder for the home now-playing item: a subclass constructor passes in a
 * check box, two image buttons, an icon, two layouts and two text views, which stay fixed as
 * public final fields. setVm, implemented by a subclass, stores the view model that getVm later
 * returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class HomeTwoNowPlayingBinding extends ViewDataBinding {


    protected HomeTwoNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMCheckBox audioButton
        , com.renvolia.framework.mvvvm.view.AIMImageButton button
        , android.widget.ImageButton button1
        , android.widget.ImageView icon
        , android.widget.LinearLayout layout
        , android.widget.FrameLayout layout1
        , com.renvolia.framework.mvvvm.view.AimTextView text1
        , com.renvolia.framework.mvvvm.view.AimTextView text2
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // The audioButton parameter is stored as checkBox, while every other parameter keeps its
        // own name as its field.
        this.checkBox = audioButton;
        this.button = button;
        this.button1 = button1;
        this.icon = icon;
        this.layout = layout;
        this.layout1 = layout1;
        this.text1 = text1;
        this.text2 = text2;




    }

    public final com.renvolia.framework.mvvvm.view.AIMCheckBox checkBox;
    public final com.renvolia.framework.mvvvm.view.AIMImageButton button;
    public final android.widget.ImageButton button1;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout layout;
    public final android.widget.FrameLayout layout1;
    public final com.renvolia.framework.mvvvm.view.AimTextView text1;
    public final com.renvolia.framework.mvvvm.view.AimTextView text2;

    /**
     * Stays null until a subclass's setVm stores a view model, and this is the value getVm hands
     * back.
     */
    protected com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM vm;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM Vm);

    /**
     * May return null when no view model has been set yet, or when setVm was given null.
     */
    @Nullable
    public com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM getVm() {
        return vm;
    }

}
