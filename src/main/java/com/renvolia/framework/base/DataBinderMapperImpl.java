/*
 * Data binding mapper for the base module: its only dependency is the library's base adapters
 * mapper, and it registers no layouts of its own. Other modules' mappers list this one among their
 * dependencies. With empty tables, getLayoutId gives 0 for any tag and both getDataBinder
 * overloads give null.
 */
package com.renvolia.framework.base;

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
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Layouts with no entry read as 0 from the SparseIntArray, so the tagged-root requirement
        // is skipped for them and null is returned.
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
        // Empty or null arrays return null before the first element is touched.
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
        }
        // For example, any tag looked up in the empty map yields null, which is converted here to
        // 0.
        Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }

    private static class LayoutIdLookup {

        static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);

        private LayoutIdLookup() {
        }
    }
}
