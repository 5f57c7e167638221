/*
 * Pages through a fixed list of views that are built in advance. Instantiating a page adds its
 * view to the container and returns that same view as the page key, which isViewFromObject then
 * matches by identity.
 */
package com.lannoro.vis.applications.eagvismarket.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MapPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public MapPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only detaches the view; it stays in viewList, so instantiateItem can add it again
        // later.
        container.removeView(viewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }
}
