/*
 * Reports this module's layouts to the data binding library and names the three mappers it depends
 * on. No layouts are registered, so a tag lookup yields 0 and each getDataBinder call yields null;
 * the work of binding is left to the dependency mappers.
 */
package com.renvolia.framework.consent;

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
        // Raw ArrayList sized for the three mappers, with the base adapters mapper added first.
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get defaults to 0 for missing ids, so the tag requirement here applies
        // only to registered layouts.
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
        // Only a non-null, non-empty array reaches the first-view tag check; either branch ends in
        // null.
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
            // A tag absent from the map maps to 0, the same answer as a null tag.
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
        static final HashMap<String, Integer> idsByName = new HashMap<>(0);

        private LayoutIdLookup() {
        }
    }
}
