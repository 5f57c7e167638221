package com.lannoro.vis.applications.resources.skinfunction.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoro.vis.applications.resources.skinfunction.skin.SynchronizedLayout;
import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;

public class BaseFragment extends Fragment {
    /**
     * 页面跟随皮肤更改
     *
     * @param mViewResourceId    页面的布局的ID
     * @param container          传进来的VIEW的容器
     * @return 返回的View
     */
    public View loadSDCardLayout(@NonNull LayoutInflater inflater, ViewGroup container, int mViewResourceId) {
        // With attachToRoot false, inflate returns the layout's own root, so the skin and the
        // result cover the inflated layout, which the fragment manager then attaches.
        View view = inflater.inflate(mViewResourceId, container, false);
        loadSDCardLayout(mViewResourceId, view);
        return view;
    }

    public void loadSDCardLayout(int vid, View root) {
        // An empty skin name skips skinning, so the layout keeps its packaged look.
        if (TextUtils.isEmpty(Constants.skinName)) return;
        SynchronizedLayout.loadDataFile(getResources().getResourceEntryName(vid), root, getContext());
    }
}
