package com.lannoro.vis.applications.eagvisphone.adapter;

import android.content.Context;

import com.lannoro.vis.applications.resources.adapter.UserAdapter;
import com.lannoro.vis.applications.resources.model.User;

import java.util.ArrayList;

/**
 * The phones online, one row each (the user list of the old apps), that can show a new list.
 */
public class DriversAdapter extends UserAdapter {
    private final ArrayList<User> users;

    public DriversAdapter(Context context, ArrayList<User> users) {
        super(context, users);
        this.users = users;
    }

    public void refreshData(ArrayList<User> list) {
        if (list != users) {
            users.clear();
            users.addAll(list);
        }
        notifyDataSetChanged();
    }
}
