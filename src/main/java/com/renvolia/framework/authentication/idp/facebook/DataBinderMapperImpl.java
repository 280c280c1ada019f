/*
 * Answers the data binding library's lookups for this module: tag name to layout id, layout id to
 * binding, and the list of mappers it depends on. Its tables hold no entries, so getLayoutId gives
 * 0 and each getDataBinder gives null, which leaves bindings to the mappers from
 * collectDependencies.
 */
package com.renvolia.framework.authentication.idp.facebook;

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
     * SparseIntArray.get returns 0 for absent keys, so with no entries the tag checks below are
     * not reached for any layout id.
     */
    private static final SparseIntArray viewLayoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the three mappers added below, in this order.
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        if (viewLayoutIds.get(layoutId) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] view, int layoutId) {
        // Null or empty arrays return early so that view[0] is never read out of bounds.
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
        // A missing name gives 0, matching the null-tag case; with an empty map every tag gives 0.
        Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class LayoutIdLookup {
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
