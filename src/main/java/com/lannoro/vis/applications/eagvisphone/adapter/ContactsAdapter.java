package com.lannoro.vis.applications.eagvisphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisphone.R;
import com.lannoro.vis.applications.eagvisphone.model.Contacts;

import java.util.ArrayList;

/**
 * Rows of call records: name (or the number when there is none), number and time.
 */
public class ContactsAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<Contacts> list;

    public ContactsAdapter(Context context, ArrayList<Contacts> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows {@code list}; no list shows none. */
    public void refreshData(ArrayList<Contacts> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        Contacts contacts = list.get(position);
        boolean named = contacts.getName() != null && !contacts.getName().isEmpty();
        ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(named ? contacts.getName() : contacts.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_record_number)).setText(contacts.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(contacts.getTime());
        return convertView;
    }
}
