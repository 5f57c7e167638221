package com.welvelia.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelia.settings.R;

import java.util.List;

/**
 * The navigation list on the left: icon and name per entry, the selected entry marked.
 */
public class NavigationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private final List<Integer> icons;
    private int selected = -1;

    public NavigationListAdapter(Context context, List<String> names, List<Integer> icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    public void notifySelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_navigation_yxsettings, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_nav_icon)).setImageResource(icons.get(position));
        ((TextView) convertView.findViewById(R.id.tv_nav_name)).setText(names.get(position));
        convertView.setSelected(position == selected);
        convertView.setBackgroundColor(position == selected ? 0xFFE74E3E : 0);
        return convertView;
    }
}
