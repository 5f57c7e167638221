/*
 * Shows a list of User entries as rows that carry only the user's name. Each row is inflated
 * through the skin-aware loadSDCardLayout when no recycled view is given, and is reused through
 * its ViewHolder tag. Later calls only replace the text.
 */
package com.lannoro.vis.applications.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseAdapter;
import com.lannoro.vis.applications.resources.model.User;

import java.util.ArrayList;

public class UserAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so its size at each getCount call sets the row
     * count.
     */
    private ArrayList<User> mUserList;

    public UserAdapter(Context mContext, ArrayList<User> mUserList) {
        super();
        this.mContext = mContext;
        this.mUserList = mUserList;
    }

    @Override
    public int getCount() {
        return mUserList.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = loadSDCardLayout(LayoutInflater.from(mContext), parent, R.layout.item_user, mContext);
            // Only the name view is looked up for this row layout; the other holder fields stay
            // null.
            holder.name = (TextView) convertView.findViewById(R.id.user_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be below mUserList.size(), which is what getCount reports to the list
        // view.
        User user = mUserList.get(position);

        holder.name.setText(user.getName());

        return convertView;
    }

    class ViewHolder {
        public ImageView indicator;
        public LinearLayout container;
        public ImageView icon;
        public TextView name;
    }

}
