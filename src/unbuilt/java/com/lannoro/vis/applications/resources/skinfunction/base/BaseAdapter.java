/*
 * RecyclerView adapter base that lets item layouts follow the skin: subclasses implement
 * onCreateViewHolder and call loadSDCardLayout with the layout id passed as viewType, so each item
 * view is inflated and then updated by SynchronizedLayout. It also keeps the context and an
 * optional click listener for subclasses to use.
 */
package com.lannoro.vis.applications.resources.skinfunction.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoro.vis.applications.resources.skinfunction.skin.SynchronizedLayout;
import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Empty by default; subclasses override it to bind their data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 页面跟随皮肤更改
     *
     * @param viewType    页面的布局的ID
     * @param parent      传进来的VIEW的容器的父容器
     * @return 返回的View
     */
    public View loadSDCardLayout(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        // RecyclerView attaches item views itself, so the view must not be attached here.
        View view = inflater.inflate(viewType, parent, false);
        // viewType is used as a layout resource id; a value that is not one makes
        // getResourceEntryName throw Resources.NotFoundException.
        loadSDCardLayout(viewType, view);
        return view;
    }

    public void loadSDCardLayout(int vid, View root) {
        // TextUtils.isEmpty covers both null and "", so an unset skin leaves the view untouched.
        if (TextUtils.isEmpty(Constants.skinName)) {
            return;
        }
        // The entry name is the layout's file name, for example R.layout.item_list gives
        // "item_list".
        SynchronizedLayout.loadDataFile(mContext.getResources().getResourceEntryName(vid), root, mContext);
    }

    /**
     * What is passed as the Object argument is decided by each subclass.
     */
    public interface OnItemClickListener {

        /**
         * item  点击事件
         *
         * @param v
         */
        public void onItemClick(Object v);
    }
}
