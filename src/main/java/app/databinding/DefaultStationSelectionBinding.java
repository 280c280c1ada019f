/*
 * Abstract binding for a station-selection screen layout. It exposes the app bar, content frame
 * and toolbar views that a concrete subclass constructor passes in, and keeps a view-model slot
 * that subclasses fill through setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM;

public abstract class DefaultStationSelectionBinding extends ViewDataBinding {

	protected DefaultStationSelectionActivityVM mVm;

    public final AppBarLayout appBarLayout;
    @NonNull
	public final FrameLayout contentFrame;
    @NonNull
	public final AIMToolbar toolbar;

	/**
	 * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
	 * subclass can register.
	 */
	protected DefaultStationSelectionBinding(Object bindingComponent, View root, final int localFieldCount
			, AppBarLayout appBarLayout
			, FrameLayout contentFrame
			, AIMToolbar toolbar) {
		super(bindingComponent, root, localFieldCount);

		this.appBarLayout = appBarLayout;

		this.contentFrame = contentFrame;
		this.toolbar = toolbar;
	}

	public abstract void setVm(@Nullable final DefaultStationSelectionActivityVM vm);

}
