/*
 * Data-binding mapper for a module that has no binding layouts of its own. Its lookup tables are
 * empty except for BR id 0, so both getDataBinder overloads return null and getLayoutId returns 0
 * for any tag. The real work lies in collectDependencies, which lists the mappers of the library
 * and business modules for the data-binding framework to consult.
 */
package com.lannoro.vis.applications.eaglauncher;

import android.util.SparseArray;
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
   * This table is empty, so get returns its default of 0 for every layoutId and the tag checks
   * below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A value above 0 would mean the layout belongs to this module; a view without a tag would
    // then fail, and otherwise the method still falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The array form reads the tag from the first view only, so a null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching HashMap.get; an unknown tag also gives 0, the value
    // that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, so only 0 converts, giving "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 31 matches the 31 mappers added below; the list still grows if more are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.about.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.about.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.appropriate.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.dact.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.external.navigation.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.init.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.music.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.music.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.pip.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.positioning.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.sdk.gd.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.select.app.dialog.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.service.appropriate.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.skin.floating.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.skinshop.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.skinshop.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.weather.service.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.weather.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.business.widget.ui.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.config.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.framework.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.http.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.imageloader.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.modules.services.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.skin.frame.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.vis.autosize.DataBinderMapperImpl());
    result.add(new com.lannoro.auto.xxutils.DataBinderMapperImpl());
    result.add(new com.lannoro.car.auto.pay.DataBinderMapperImpl());
    result.add(new com.lannoro.plugin.skin.res.DataBinderMapperImpl());
    result.add(new com.lannoro.vis.business.res.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id-to-name table; id 0 maps to "_all", the name used for the all-properties id.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout-id table. It is empty, so getLayoutId finds no tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
