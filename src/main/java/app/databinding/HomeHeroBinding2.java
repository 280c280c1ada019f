/*
 * Binding for a hero section inside a FrameLayout: a title, a ViewPager2 pager and a LinearLayout
 * for indicators, paired with a HomeHeroVM. A subclass passes the views in through the constructor
 * and implements setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM;

public abstract class HomeHeroBinding2 extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;
    public final LinearLayout indicatorLayout;
    public final ViewPager2 pager;
    public final AimTextView titleText;
    // variables
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * The lifecycle owner and vm fields are protected and never assigned here; this class declares
     * a setter only for vm.
     */
    protected HomeHeroVM vm;

    /**
     * The views are passed in the same order as the fields are declared.
     */
    protected HomeHeroBinding2(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , LinearLayout indicatorLayout
            , ViewPager2 pager
            , AimTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.indicatorLayout = indicatorLayout;
        this.pager = pager;
        this.titleText = titleText;
    }


    public abstract void setVm(HomeHeroVM Vm);
}
