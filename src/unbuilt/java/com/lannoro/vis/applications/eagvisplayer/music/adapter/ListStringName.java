/*
 * Adapts a list of User entries into rows, each with an icon, a name label and a background that
 * marks one selected row. getView inflates a fresh row on every call. Row 0 always gets the
 * tupiao_2 icon and every other row gets tupiao_1, whatever the selection. The row whose index
 * equals mSelect gets the dise_1 background and a visible view_text. notifySelected updates
 * mSelect and redraws only when the index actually changes. The list is stored by reference, so
 * later changes to it appear after notifyDataSetChanged.
 */
package com.lannoro.vis.applications.eagvisplayer.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.music.bean.User;

import java.util.List;

public class ListStringName extends BaseAdapter {
    public ListStringName(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * The first row is selected until notifySelected is called.
     */
    int mSelect = 0; //选中项
    Context context;
    List<User> list;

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
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        CiewHandler handler=new CiewHandler();
        // convertView is always overwritten, and the null parent means the root layout parameters
        // of the item layout are not applied.
        convertView= LayoutInflater.from(context).inflate(R.layout.string_item_eagvisentertainment,null);
        handler.imager_circle=(ImageView)convertView.findViewById(R.id.imager_circle);
        handler.item_string=(TextView)convertView.findViewById(R.id.item_string);
        handler.view_text=convertView.findViewById(R.id.view_text);
        handler.item_string.setText(list.get(positon).getName());
        handler.lin_bg=(LinearLayout)convertView.findViewById(R.id.lin_bg);

        if(positon ==0){
            //播放效果
            handler.imager_circle.setBackgroundResource(R.drawable.tupiao_2_eagvisentertainment);
        }else{
            handler.imager_circle.setBackgroundResource(R.drawable.tupiao_1_eagvisentertainment);

        }
        if(mSelect==positon){
            handler.lin_bg.setBackgroundResource(R.drawable.dise_1_eagvisentertainment);
            handler.view_text.setVisibility(View.VISIBLE);//选中的 底部可见
        }else{
            handler.lin_bg.setBackgroundResource(R.drawable.dise_2_eagvisentertainment);
            handler.view_text.setVisibility(View.GONE);//不可见
        }
        return convertView;
    }
    //设置选中
    public void notifySelected(int pos){
        if (pos != mSelect){
            mSelect = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the view lookups for one row; getView refills it on every call instead of storing it
     * as a tag.
     */
    public class CiewHandler{
        private ImageView  imager_circle;
        private TextView item_string;
        private LinearLayout lin_bg;
        private View view_text;
    }
}
