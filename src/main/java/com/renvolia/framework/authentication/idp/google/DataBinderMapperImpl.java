/*
 * Resolves data binding lookups for this module: tag names to layout ids, layout ids to bindings,
 * and its dependent mappers. With both tables empty, getLayoutId returns 0 for every tag and each
 * getDataBinder returns null, so binding falls to the mappers listed by collectDependencies.
 */
package com.renvolia.framework.authentication.idp.google;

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
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only a layout with a positive entry here demands a tagged root view; an empty table
        // gives 0 for every id, so no exception is thrown.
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
        // The array form inspects only the first view, and only when the array is non-null and
        // non-empty; otherwise it returns null at once.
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
            // Unknown tags and a null tag both map to 0, so callers see one value for no layout.
            Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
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
