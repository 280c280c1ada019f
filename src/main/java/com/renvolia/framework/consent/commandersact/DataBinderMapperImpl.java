/*
 * Provides this module's data binding lookups and lists four dependency mappers, adding the debug
 * module alongside base adapters, base and utils. The layout id table and tag-name map hold
 * nothing, so getLayoutId returns 0 and both getDataBinder methods return null, deferring bindings
 * to those dependencies.
 */
package com.renvolia.framework.consent.commandersact;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray viewLayoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 fits the four mappers, added in the order listed.
        List<DataBinderMapper> result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any id missing from the table reads as 0, so the check is skipped and null is returned;
        // for example, getDataBinder(c, v, 5) gives null.
        if (viewLayoutIds.get(layoutId) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Null or empty arrays go straight to null; otherwise only view[0] is inspected.
        if (view != null && view.length != 0) {
            if (viewLayoutIds.get(layoutId) > 0) {
                Object tag = view[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }

    private static class LayoutIdLookup {
        /**
         * Map from tag name to layout id; it is empty here, so lookups through getLayoutId end in
         * 0.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<>(0);

        private LayoutIdLookup() {
        }
    }
}
