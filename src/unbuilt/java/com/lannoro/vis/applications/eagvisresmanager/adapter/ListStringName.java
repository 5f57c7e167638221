/*
 * Adapter that turns a list of strings into rows, each inflated from one layout holding an icon, a
 * label and a background. The icon is chosen by the row's position. The row at index mSelect is
 * drawn highlighted with its extra view shown. notifySelected moves that highlight and asks the
 * list to redraw.
 */
package com.lannoro.vis.applications.eagvisresmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;

import java.util.List;

/**
 * 主界面listview适配器
 */

public class ListStringName extends BaseAdapter {

    Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * call to notifySelected.
     */
    int mSelect = 0;  //选中项
    List<String> list;

    public ListStringName(Context context, List<String> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id follows its place in the list rather
        // than its content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CiewHandler ciewHandler = new CiewHandler();
        // A new row is inflated on every call and convertView is not reused. The CiewHandler
        // instance only gathers this row's views for the steps below.
        convertView = LayoutInflater.from(context).inflate(R.layout.string_item_eagaudioimage, null);
        ciewHandler.imager_circle = (ImageView) convertView.findViewById(R.id.imager_circle);
        ciewHandler.item_string = (TextView) convertView.findViewById(R.id.item_string);
        ciewHandler.view_text = convertView.findViewById(R.id.view_text);
        ciewHandler.item_string.setText(list.get(position));
        ciewHandler.lin_bg = (LinearLayout) convertView.findViewById(R.id.lin_bg);

        // Only the first four positions get an icon here. A row at position 4 or beyond has no
        // background set on imager_circle by this method.
        if (position == 0) {
            ciewHandler.imager_circle.setBackgroundResource(R.drawable.icon_video_eagaudioimage);
        } else if (position == 1) {
            ciewHandler.imager_circle.setBackgroundResource(R.drawable.icon_image_eagaudioimage);
        } else if (position == 2) {
            ciewHandler.imager_circle.setBackgroundResource(R.drawable.icon_music_eagaudioimage);
        } else if (position == 3) {
            ciewHandler.imager_circle.setBackgroundResource(R.drawable.icon_other_eagaudioimage);
        }

        // Every row is restyled on each call, so a row that was selected earlier loses its
        // highlight and hides view_text once mSelect points elsewhere.
        if (mSelect == position) {
            ciewHandler.lin_bg.setBackgroundResource(R.drawable.dise_1_eagaudioimage);
            ciewHandler.view_text.setVisibility(View.VISIBLE);
        } else {
            ciewHandler.lin_bg.setBackgroundResource(R.drawable.dise_2_eagaudioimage);
            ciewHandler.view_text.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class CiewHandler {
        private ImageView imager_circle;
        private TextView item_string;
        private View view_text;
        private LinearLayout lin_bg;
    }

    /**
     * 更新选择项
     *
     * @param selecItem
     */
    public void notifySelected(int selecItem) {
        // Choosing the same row again skips the redraw. A new index triggers notifyDataSetChanged,
        // which makes the list call getView again and restyle the visible rows.
        if (selecItem != mSelect) {
            mSelect = selecItem;
            notifyDataSetChanged();
        }
    }
}
