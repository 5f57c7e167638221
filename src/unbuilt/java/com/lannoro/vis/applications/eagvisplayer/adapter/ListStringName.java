/*
 * Adapter that turns a list of strings into ListView rows, each with a circle icon, a text and a
 * background, and highlights one selected row. getView reads mSelect to pick the selected look,
 * and notifySelected changes mSelect and triggers a redraw.
 */
package com.lannoro.vis.applications.eagvisplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisplayer.R;

import java.util.List;

public class ListStringName extends BaseAdapter {

	Context context;
	List<String> list;

	public ListStringName(Context contexts, List<String> listll) {
		context = contexts;
		list = listll;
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
		// The row id is just the position.
		return position;
	}
	
	
	/** 被选中的postion*/
	int mSelect = 0;
	
	public class CiewHandler {
		private ImageView imager_circle;
		private TextView item_string;
		private LinearLayout lin_bg;
		private View view_text;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		CiewHandler viewHandler = new CiewHandler();
		
		// A row is inflated on every call and the passed-in view is not reused, so the holder
		// object only lives for this call.
		view = LayoutInflater.from(context).inflate(
				R.layout.string_item_eagvisplayer, null);
		
		viewHandler.imager_circle = (ImageView) view.findViewById(R.id.imager_circle);
		viewHandler.item_string = (TextView) view.findViewById(R.id.item_string);
		viewHandler.view_text = view.findViewById(R.id.view_text);
		viewHandler.item_string.setText((CharSequence) list.get(position));
		viewHandler.lin_bg = (LinearLayout) view.findViewById(R.id.lin_bg);
		// Row 0 gets its own circle icon, and every other row shares the second one.
		if(0 == position) {
			viewHandler.imager_circle.setBackgroundResource(R.drawable.tupiao_2_eagvisplayer);
		} else {
			viewHandler.imager_circle.setBackgroundResource(R.drawable.tupiao_1_eagvisplayer);
		}
		
		// 设定背景图
		if (mSelect == position) {
			// Only the row equal to mSelect gets the first background and shows view_text. The
			// rest hide view_text with GONE, which also frees its space.
			viewHandler.lin_bg.setBackgroundResource(R.drawable.dise_1_eagvisplayer);
			viewHandler.view_text.setVisibility(View.VISIBLE);
		} else {
			viewHandler.lin_bg.setBackgroundResource(R.drawable.dise_2_eagvisplayer);
			viewHandler.view_text.setVisibility(View.GONE);
		}
		return view;
	}
	
	/** 通知被选中的位置*/
	public void notifySelected(int postion) {
		// Passing the already selected position does nothing, so repeated calls cause no extra
		// redraw.
		if (postion != mSelect){
			mSelect = postion;
			notifyDataSetChanged();
		}
	}

}
