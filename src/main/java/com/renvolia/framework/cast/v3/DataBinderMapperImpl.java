/*
 * Handles data binding lookups for this module and chains to three dependency mappers: base
 * adapters, base and utils. Since its layout table and tag map are empty, getLayoutId returns 0
 * and both getDataBinder variants return null, so binding is resolved by those dependencies.
 */
package com.renvolia.framework.cast.v3;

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
     * Per-layout flag keyed by layout id; only a value above 0 triggers the tag check, and absent
     * keys read as 0.
     */
    private static final SparseIntArray viewLayoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is created fresh on each call, with room for exactly the three entries added.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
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
        // In the array variant, a null or empty array is answered with null before view[0] is
        // accessed.
        if (view == null || view.length == 0) {
            return null;
        }
        if (viewLayoutIds.get(layoutId) > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // Null from the map for an unknown tag becomes 0 rather than being unboxed into a
            // NullPointerException.
            Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);

        private LayoutIdLookup() {
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }
}
