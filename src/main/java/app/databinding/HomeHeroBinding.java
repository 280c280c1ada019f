/*
 * Declares the binding contract for a hero layout. A FrameLayout and a ViewPager2 are handed in at
 * construction and kept as public final fields, and abstract setters let a concrete subclass
 * receive the HomeHeroVM and a LifecycleOwner.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.renvolia.templateapp.viewmodel.view.HomeHeroVM;

public abstract class HomeHeroBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Held for subclasses; nothing in this class sets or reads it.
     */
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    protected HomeHeroVM mVm;

    protected HomeHeroBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull FrameLayout frame, @NonNull ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.pager = pager;
    }

    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setVm(@Nullable HomeHeroVM vm);

}
