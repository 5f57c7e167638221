/*
 * Shows a titleless dialog listing users and acts on the one the user taps. A tap dismisses the
 * dialog and sends a "selectClient" broadcast that carries a ClientEntity, built from the user's
 * fields and marked as current. It then saves the user's IP and name joined by "@" under the key
 * "driver" in shared preferences. If SyncPacketFragment.myHandler is set, it also sends that
 * handler a message with what = 100.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.adapter.UserAdapter;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.entity.ClientEntity;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ConnectUserDialogFragment extends DialogFragment {

    private Context mContext;
    private ArrayList<User> mUserList;

    /**
     * The no-argument form leaves mContext null and the user list empty, so the dialog then lists
     * no users.
     */
    public ConnectUserDialogFragment() {
        mUserList = new ArrayList<User>();
    }

    @SuppressLint("ValidFragment")
    public ConnectUserDialogFragment(Context context, ArrayList<User> userList) {
        mContext = context;
        mUserList = userList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_user_dialog, container);
        ListView lvUser = view.findViewById(R.id.lv_user);

        // Falls back to the host activity when no context was passed in.
        UserAdapter adapter = new UserAdapter(mContext != null ? mContext : getActivity(), mUserList);
        lvUser.setAdapter(adapter);
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDialog().dismiss();

                // position indexes mUserList, the same list the adapter was given, so rows and
                // users stay in step.
                User user = mUserList.get(position);
                ClientEntity mClientEntity = new ClientEntity();
                mClientEntity.setDeclaredFields(user.getDeclaredFields());
                mClientEntity.setIsCurrent(true);
                Intent broadcast = new Intent();
                broadcast.setAction("selectClient");
                broadcast.putExtra("clientEntity", mClientEntity);
                mContext.sendBroadcast(broadcast);
                // Stored as "<IP>@<name>".
                SpUtil.putString(EagvisApplication.getInstance(), "driver", user.getIPadress()+"@"+user.getName());

                if (SyncPacketFragment.myHandler!=null){
                    try {
                        // Wraps the local handler in a Messenger and sends the message through it;
                        // send declares RemoteException, so it is caught here.
                        Message msg2 = new Message();
                        msg2.what = 100;
                        new Messenger(SyncPacketFragment.myHandler).send(msg2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return view;
    }
}
