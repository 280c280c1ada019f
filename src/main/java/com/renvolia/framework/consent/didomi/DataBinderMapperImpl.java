/*
 * Gives the data binding library this module's tag and layout lookups and the three mappers it
 * depends on: base adapters, base and utils. With no layouts or names registered, each
 * getDataBinder overload returns null and getLayoutId returns 0, so bindings come from the
 * dependency mappers.
 */
package com.renvolia.framework.consent.didomi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty layout id table; its zero default for absent keys keeps the tag checks below from
     * firing.
     */
    private static final SparseIntArray viewLayoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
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
        // Reading view[0] is guarded by the null and length checks; an empty array returns null.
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
            // Null from the map, for any tag not present, is turned into 0 instead of being
            // unboxed.
            Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    private static class LayoutIdLookup {
        /**
         * Static nested holder for the name map, initialized when getLayoutId first touches it.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<>(0);

        private LayoutIdLookup() {
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }
}
