/*
 * Shows a dialog listing users and turns a tap into a client selection. The tapped user's declared
 * fields are copied into a ClientEntity marked as current. That entity is broadcast with action
 * "selectClient", and the user's address and name are saved as "address@name" under the preference
 * key "driver". The host activity must be MainActivity, because getActivity is cast to it.
 */
package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.eaglauncher.R;
import com.lannoro.vis.applications.eagvislauncher.ui.MainActivity;
import com.lannoro.vis.applications.resources.adapter.UserAdapter;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.entity.ClientEntity;

import java.util.ArrayList;

/**
 * The framework recreates fragments through the no-argument constructor, so a recreated dialog
 * lists no users.
 */
@SuppressLint("ValidFragment")
public class ConnectUserDialogFragment extends DialogFragment {
    private ArrayList<User> mUserList;
    MainActivity activity;

    public ConnectUserDialogFragment() {
        this.mUserList = new ArrayList<User>();
    }

    @SuppressLint("ValidFragment")
    public ConnectUserDialogFragment(ArrayList<User> mUserList) {
        this.mUserList = mUserList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_user_dialog, container);

        ListView listView = (ListView) view.findViewById(R.id.lv_user);
        // The cast throws if the dialog is hosted by any other activity.
        activity = (MainActivity) getActivity();
        listView.setAdapter(new UserAdapter(activity, mUserList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mUserList, the list the adapter shows. The dialog closes
                // before the selection is sent.
                getDialog().dismiss();
                User user = mUserList.get(position);
                ClientEntity mClient = new ClientEntity();
                mClient.setDeclaredFields(user.getDeclaredFields());
                mClient.setIsCurrent(true);
                Intent mIntent = new Intent();
                mIntent.setAction("selectClient");
                mIntent.putExtra("clientEntity", mClient);
                // Receivers of "selectClient" read the entity from the extra "clientEntity". After
                // the broadcast, the driver preference is written with the address, an @ and the
                // name.
                activity.sendBroadcast(mIntent);
                //保存主驾的名字
                SpUtil.putString(EagvisApplication.getInstance(), "driver", user.getIPadress() + "@" + user.getName());
            }
        });

        return view;
    }
}
