/*
 * Wraps one AIMSearchView, with protected slots for an enabled flag, an Integer limit and a query
 * string. It declares no setters of its own.
 */
package app.databinding;

import android.view.View;

import com.renvolia.framework.mvvvm.view.AIMSearchView;

public abstract class SearchViewBinding extends androidx.databinding.ViewDataBinding {

    protected Boolean mEnabled;

    protected Integer mLimit;

    protected String mQuery;

    public final AIMSearchView searchView;

    protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AIMSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
    }


}
