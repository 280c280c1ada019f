/*
 * Abstract binding for a pager screen. It holds the ViewPager2 and tab layout views passed in by a
 * subclass, plus protected slots for a Home2PagerFragmentVM and a Fragment used as lifecycle
 * owner, which subclasses fill through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvolia.framework.mvvvm.view.AIMTabLayout;
import com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM;

public abstract class Home2PagerBinding extends ViewDataBinding {

    // variables
    protected Home2PagerFragmentVM viewModel;
    public final ViewPager2 pager;
    public final AIMTabLayout tabLayout;

    protected androidx.fragment.app.Fragment lifecycleOwner;

    /**
     * localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
     * fields.
     */
    protected Home2PagerBinding(Object _bindingComponent, View _root, int localFieldCount
            , ViewPager2 pager, AIMTabLayout tabLayout) {
        super(_bindingComponent, _root, localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(Home2PagerFragmentVM viewModel);

    public abstract void setLifecycleOwner(androidx.fragment.app.Fragment lifecycleOwner);
}
