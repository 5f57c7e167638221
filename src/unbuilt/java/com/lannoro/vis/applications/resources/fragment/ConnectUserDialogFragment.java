/*
 * Shows a dialog listing users. Tapping one turns it into the current ClientEntity, announces it
 * with a "selectClient" broadcast, and saves it under "driver". The list comes from the
 * constructor. Nothing in this class keeps the list across recreation.
 */
package com.lannoro.vis.applications.resources.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.resources.App;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.adapter.UserAdapter;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.entity.ClientEntity;

import java.util.ArrayList;

public class ConnectUserDialogFragment extends DialogFragment {
	private ArrayList<User> mUserList;

	/**
	 * The framework recreates fragments through this no-arg constructor, and such an instance
	 * starts with an empty list.
	 */
	public ConnectUserDialogFragment() {
		this(new ArrayList<User>());
	}

	public ConnectUserDialogFragment(ArrayList<User> userList) {
		mUserList = userList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.view_user_dialog, container);
		ListView lv_user = (ListView) view.findViewById(R.id.lv_user);
		// The adapter and the click handler share mUserList, so a clicked position indexes the
		// same list that is shown.
		lv_user.setAdapter(new UserAdapter(App.getInstance(), mUserList));
		lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				getDialog().dismiss();
				User user = mUserList.get(position);
				ClientEntity entity = new ClientEntity();
				// The entity takes the user's declared fields and is flagged as current before it
				// travels in the intent's "clientEntity" extra.
				entity.setDeclaredFields(user.getDeclaredFields());
				entity.setIsCurrent(true);
				Intent intent = new Intent();
				intent.setAction("selectClient");
				intent.putExtra("clientEntity", entity);
				App.getInstance().sendBroadcast(intent);
				// The stored value is the user's IP address, then "@", then the name.
				SpUtil.putString(EagvisApplication.getInstance(), "driver",
						user.getIPadress() + "@" + user.getName());
			}

		});
		return view;
	}

}
