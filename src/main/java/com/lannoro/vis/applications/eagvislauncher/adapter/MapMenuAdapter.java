/*
 * A ListView adapter that shows each installed map entry as an icon plus a title. It reuses row
 * views through a holder stored in each view's tag. setMapList only swaps the list reference, and
 * nothing in this class refreshes the list view afterwards.
 */
package com.lannoro.vis.applications.eagvislauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvislauncher.model.Map;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 已安装地图列表适配器
 */
public class MapMenuAdapter extends BaseAdapter {
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    private List<Map> mMapList=new ArrayList<>();
    private Context mContext;

    public MapMenuAdapter(Context context, List<Map> mapList){
        mContext=context;
        mMapList = mapList;
    }
    public void setMapList(List<Map> mapList){
        mMapList = mapList;
    }
    @Override
    public int getCount() {
        // Count and getView both read the current list, so after setMapList they follow the new
        // list.
        return mMapList.size();
    }

    @Override
    public Object getItem(int position) {
       return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its views are cached in a holder set as the tag. A recycled
        // row reads that holder back, so the tag must always be a ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView= loadSDCardLayout(LayoutInflater.from(mContext),parent,R.layout.item_menu_map,mContext);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_map_logo);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_map_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind overwrites both the icon and the title, so nothing from a recycled row's
        // previous item remains.
        Map map=mMapList.get(position);
        viewHolder.icon.setImageDrawable(map.getImageDrawable());
        viewHolder.name.setText(map.getTitle());
        return convertView;
    }
    static class ViewHolder {
        public ImageView icon;
        public TextView name;
    }
}
