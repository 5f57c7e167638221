package com.lannoro.vis.applications.resources.mq;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place to share: places matching the typed keyword; choosing one returns it as extra
 * "PoiItem" with result code 2001.
 */
public class ShareLocActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private final List<PoiItem> pois = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private PoiSearch.Query currentQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_loc);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView poiLV = (ListView) findViewById(R.id.lv_poi);
        poiLV.setAdapter(adapter);
        poiLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(2001, new Intent().putExtra("PoiItem", pois.get(position)));
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_keyword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        search("");
    }

    private void search(String keyword) {
        try {
            final PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
            currentQuery = query;
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (query == currentQuery) {
                        ShareLocActivity.this.onPoiSearched(result, rCode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rCode) {
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        pois.clear();
        adapter.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            for (PoiItem poi : result.getPois()) {
                pois.add(poi);
                adapter.add(poi.getTitle() + "\n" + poi.getSnippet());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
