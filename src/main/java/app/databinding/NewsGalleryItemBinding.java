/*
 * Abstract data-binding holder for a news gallery item with one play-and-progress button; a
 * subclass's setVm stores the item view model, and getVm returns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class NewsGalleryItemBinding extends ViewDataBinding {


    protected NewsGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;




    }

    public final com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton;

    /**
     * Null until setVm stores a view model, so callers of getVm must handle null.
     */
    protected com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM vm;


    @Nullable
    public com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM Vm);


}
