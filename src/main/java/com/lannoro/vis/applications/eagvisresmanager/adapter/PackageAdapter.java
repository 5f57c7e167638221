/*
 * Lists packages as single text rows, using the caller's list directly rather than a copy, so
 * changes to it show on the next bind. The label depends on the bean's type: 1 shows the last path
 * segment of its URL, 2 its name, and 3 a fixed string resource.
 */
package com.lannoro.vis.applications.eagvisresmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.model.PackageBean;
import com.lannoro.vis.applications.resources.base.BaseAdapter;

import java.io.File;
import java.util.ArrayList;

public class PackageAdapter extends BaseAdapter {

    ArrayList<PackageBean> packageBeen;
    Context context;


    public PackageAdapter(Context context,ArrayList<PackageBean> data) {
        this.context = context;
        this.packageBeen = data;
    }

    @Override
    public int getCount() {
        return packageBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return packageBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates only when no view is recycled; the holder is kept in the tag.
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = loadSDCardLayout(layoutInflater, parent, R.layout.item_package_eagaudioimage, context);
            holder = new ViewHolder();
            holder.text_package = (TextView) convertView
                    .findViewById(R.id.text_package);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (packageBeen != null && !packageBeen.isEmpty()) {
            // Type 1 treats the URL as a file path, so /a/b/pack.zip is labelled pack.zip.
            if(packageBeen.get(position).getType()==1){
                File file=new File(packageBeen.get(position).getUrl());
                holder.text_package.setText(file.getName());
            }
            if(packageBeen.get(position).getType()==2){
                holder.text_package.setText(packageBeen.get(position).getName());
            }
            if(packageBeen.get(position).getType()==3){
                holder.text_package.setText(R.string.intent_address);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView text_package;
    }

}
