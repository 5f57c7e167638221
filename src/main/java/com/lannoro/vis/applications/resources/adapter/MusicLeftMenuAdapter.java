/*
 * Fills a list of menu rows from a list of MusicMenu entries and marks one row as chosen. getView
 * inflates a row through the skin-aware loadSDCardLayout only when no recycled view is given, and
 * keeps the row's child views in a ViewHolder tag. On every call it sets the row's background
 * color, both images and the name, then shows the indicator only on the row whose position equals
 * checkPosition.
 */
package com.lannoro.vis.applications.resources.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseAdapter;
import com.lannoro.vis.applications.resources.model.MusicMenu;

import java.util.ArrayList;

public class MusicLeftMenuAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * The caller's list itself is kept, not copied, so adding or removing items changes getCount
	 * and the rows once the list view is refreshed.
	 */
	private ArrayList<MusicMenu> mMenuList;
	/**
	 * Starts at 0, so the first row is marked until another position is set.
	 */
	private int  checkPosition;  

	public MusicLeftMenuAdapter(Context mContext, ArrayList<MusicMenu> mMenuList) {
		super();
		this.mContext = mContext;
		this.mMenuList = mMenuList;
	}


	public int getCheckPosition() {
		return checkPosition;
	}

	/**
	 * Only stores the position; rows show the change once the list view redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setCheckPosition(int checkPosition) {
		this.checkPosition = checkPosition;
	}

	@Override
	public int getCount() {
		return mMenuList.size();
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
		if(convertView == null){
			holder = new ViewHolder();  			

			convertView = loadSDCardLayout(LayoutInflater.from(mContext),parent,R.layout.item_music_left_menu, mContext);
			holder.indicator = (ImageView) convertView.findViewById(R.id.iv_music_menu_indicator);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_music_menu_container);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_music_menu_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_music_menu_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		MusicMenu menu = mMenuList.get(position);
		// menu.getColor() must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
		// it throws IllegalArgumentException.
		holder.container.setBackgroundColor(Color.parseColor(menu.getColor()));
		holder.indicator.setImageResource(menu.getImage());
		holder.icon.setImageResource(menu.getMark());
		holder.name.setText(menu.getName());

		// Both branches are needed because a recycled row keeps the indicator visibility set for
		// the position it showed before.
		if (checkPosition==position) {
			holder.indicator.setVisibility(View.VISIBLE);
		}else{
			holder.indicator.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView indicator;
		public LinearLayout container;
		public ImageView icon;
		public TextView name;
	}

}
