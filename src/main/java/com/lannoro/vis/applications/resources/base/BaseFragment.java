/*
 * Fragment base that inflates layouts and then has SkinInit restyle them by layout name. It also
 * hands out its activity's LayoutInflater in place of its own.
 */
package com.lannoro.vis.applications.resources.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;

/**
 * 皮肤fragment基类
 *
 */
public class BaseFragment extends Fragment{

    private LayoutInflater mLayoutInflater;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    public View loadSDCardLayout(@NonNull LayoutInflater inflater, ViewGroup parent, int resource)
    {
        View view = inflater.inflate(resource,parent,false);
        // Uses getResources() and getContext(), so it only works while the fragment is attached to
        // an activity.
        SkinInit.getInstance().loadSDCardLayout(getResources().getResourceEntryName(resource),getContext(),view);
        return view;
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // getActivity() is null before attach and after detach, so this inflater is only available
        // while attached.
        return getActivity().getLayoutInflater();
    }

}
