/*
 * Top-level data binding mapper for the app module, which has no layouts or binding variables
 * itself. collectDependencies returns 25 mapper instances: the base adapters mapper plus one for
 * each listed module. This class's own tables are empty. So getLayoutId maps every tag to 0 and
 * convertBrIdToString gives null. Both getDataBinder overloads return null, throwing first only
 * when a looked-up layout id is positive and its view lacks a tag.
 */
package com.renvolia.u105;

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
   * Maps layout ids to local ids. With no entries, get yields 0 for any key, so each getDataBinder
   * skips its tag check and returns null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 25 matches the number of mappers added below; each further module's mapper needs
    // its own add line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.appupdater.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.audioplayer.obleno.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.audioplayer.exo.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.audioplayer.triton.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.consent.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.consent.commandersact.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.core.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.feed.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.feed.okhttp.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.gson.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.exo.common.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.authentication.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.authentication.prisa.proser.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.core.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.ninessologin.DataBinderMapperImpl());
    result.add(new com.renvolia.templateapp.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // a mapped layout needs a tagged view
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive id from the lookup requires the view to have a tag. Without one a
    // RuntimeException is thrown; with one the method still returns null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Guards views[0] below: a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    // a mapped layout needs a tagged view
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // A missing key gives null from the HashMap; it is turned into 0 here instead of failing with
    // a NullPointerException on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app module declares no binding variables of its own.
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
