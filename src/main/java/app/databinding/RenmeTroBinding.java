/*
 * Abstract data-binding holder for the RenmeTro screen: it keeps one ViewPager2 and two values set
 * by subclass setters, a view model and a Fragment that is passed in through setFragmentManager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class RenmeTroBinding extends ViewDataBinding {


    protected RenmeTroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 pager
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;




    }

    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Typed as Fragment and filled through setFragmentManager.
     */
    protected androidx.fragment.app.Fragment fragmentManager;
    protected com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM vm;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM Vm);
    public abstract void setFragmentManager(@Nullable androidx.fragment.app.Fragment FragmentManager);


}
