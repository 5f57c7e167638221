package com.lannoro.telephone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannoro.telephone.R;

import org.json.JSONObject;

import java.util.List;

/**
 * The phones online: each row shows the user's nick (user_nick) and the phone's address (Ip).
 */
public class DrivingAdapter extends BaseAdapter {
    private final Context context;
    private List<JSONObject> list;

    public DrivingAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshniDriverList(List<JSONObject> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_record, parent, false);
        }
        JSONObject client = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(client.optString("user_nick"));
        ((TextView) convertView.findViewById(R.id.tv_record_number)).setText(client.optString("Ip"));
        return convertView;
    }
}
