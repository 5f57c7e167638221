/*
 * List adapter base that inflates row layouts and then has SkinInit restyle them, keyed by the
 * layout's resource name, for example "item_user" for R.layout.item_user.
 */
package com.lannoro.vis.applications.resources.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;

public abstract class BaseAdapter extends android.widget.BaseAdapter
{
    public View loadSDCardLayout(@NonNull LayoutInflater inflater, ViewGroup parent, int resource, Context mContext)
    {
        // attachToRoot is false, so the row takes layout params from parent but is not added to
        // it, as getView must return a detached view.
        View view = inflater.inflate(resource,parent,false);
        SkinInit.getInstance().loadSDCardLayout(mContext.getResources().getResourceEntryName(resource),mContext,view);
        return view;
    }
}
