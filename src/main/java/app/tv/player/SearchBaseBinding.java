/*
 * Holds the DisposableViewModel that SearchBarBinding sets and reads, and passes binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.tv.player;

import android.view.View;

import viewmodels.DisposableViewModel;

public abstract class SearchBaseBinding extends androidx.databinding.ViewDataBinding {

	// model object
	protected DisposableViewModel viewModel;

	protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
