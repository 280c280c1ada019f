/*
 * Binds a search bar to a DisposableViewModel through Android data binding. It maps a frame
 * container and the search bar, observes no LiveData, and reapplies the view model's active flag,
 * session and preferences when the view model is set or the binding is invalidated. Bit 0x1 marks
 * a new view model and 0x2 a full invalidation. executeBindings clears both bits and does its work
 * when either was set.
 */
package app.tv.player;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;

import com.renvolia.framework.tv.view.view.AIMTVSearchBar;

import app.lifecycle4.ActivityHost;
import permissions.request.PermissionTexts;
import tvui.SearchBarKt;
import viewmodels.DisposableViewModel;

public class SearchBarBinding extends SearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout searchBarContainer;
    @NonNull
    private final AIMTVSearchBar searchBar;
    /**
     * All ones until invalidateAll() narrows it, so hasPendingBindings() reports pending work from the start.
     */
    private long dirtyFlags = -1L;

    public SearchBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Resolves two view slots, the container at 0 and the search bar at 1, with no included
        // layouts and no lookups by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }

    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, matching onFieldChange, which reports no change for any
        // id.
        super(bindingComponent, root, 0
                );
        this.searchBarContainer = (android.widget.FrameLayout) bindings[0];
        this.searchBarContainer.setTag(null);
        this.searchBar = (com.renvolia.framework.tv.view.view.AIMTVSearchBar) bindings[1];
        this.searchBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "RestrictedApi"})
    public void invalidateAll(){
        synchronized(this) {
            // 0x2 alone is enough, since executeBindings tests 0x3, which covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DisposableViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 makes the next pass reread every value from the new view model.
     */
    public void setViewModel(DisposableViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "RestrictedApi"})
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // context vars from outside
        final viewmodels.DisposableViewModel vm = this.viewModel;
        // local vars
        boolean localSearchBarIsKeyboardVisible = false;
        permissions.request.PermissionTexts localVMGetPreferences = null;
        app.lifecycle4.ActivityHost localVMSession = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the keyboard flag stays false and session and preferences
                // stay null, yet bindSearch still runs with all of them and the null view model.
                if (vm != null) {
                    // read vm.preferences
                    localVMGetPreferences = vm.getPreferences();
                    // read vm.isActive
                    localSearchBarIsKeyboardVisible = vm.isActive();
                    // read vm.session
                    localVMSession = vm.getSession();
                }
        }

        // Both writes share the 0x3 guard, so the search bar is updated only after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchBar.setKeyboardVisible(localSearchBarIsKeyboardVisible);
            SearchBarKt.bindSearch(this.searchBar, localVMSession, localVMGetPreferences, vm);
        }
    }

}
