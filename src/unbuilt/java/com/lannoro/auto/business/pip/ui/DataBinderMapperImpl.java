/*
 * Answers the data binding library's mapper queries for this module, whose own lookup tables are
 * empty. As a result, binder lookups return null and tag lookups return 0. collectDependencies
 * lists the mappers of other modules and libraries, so lookups this mapper cannot answer can be
 * resolved there.
 */
package com.lannoro.auto.business.pip.ui;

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
     * This table is empty and never filled, so get returns the default 0 for every layoutId and
     * the tag check below never fires.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        //noinspection ConstantConditions
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the check, so views[0] is never read out of bounds.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        //noinspection ConstantConditions
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Returns 0 for a null or unknown tag; since sKeys is empty, every tag maps to 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        int layoutId = tmpVal;
        return layoutId;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Only id 0 maps to "_all"; any other id gets null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // A new list of eleven mappers is built on each call, sized to hold them without growing.
        List<DataBinderMapper> result = new ArrayList<>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.business.select.app.dialog.ui.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.business.widget.ui.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.config.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.framework.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.http.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.imageloader.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.modules.services.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.vis.autosize.DataBinderMapperImpl());
        result.add(new com.lannoro.auto.xxutils.DataBinderMapperImpl());
        result.add(new com.lannoro.vis.business.res.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
