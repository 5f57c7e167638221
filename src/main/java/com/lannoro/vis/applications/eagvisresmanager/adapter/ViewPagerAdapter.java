/*
 * Serves a list of ready-made GridView pages to a ViewPager, adding the page's view to the
 * container when it is created and removing it when it is destroyed.
 */
package com.lannoro.vis.applications.eagvisresmanager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<GridView> gridList = new ArrayList<>();

    /**
     * Replaces the current pages with a copy of the given list's elements, so the caller can later
     * clear its own list without emptying the pager.
     */
    public void add(ArrayList<GridView> list) {
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(list);
        notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // newly built grids replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
