/*
 * Base class for fragments that keeps the host activity from attach time and gives subclasses
 * shared helpers: child-view lookup, a back-key hook, toasts and one reusable loading dialog.
 * beginLoading and endLoading work on the same dialog field, and endLoading relies on the activity
 * saved in onAttach.
 */
package com.lannoro.vis.applications.eagvisplayer.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * 基础的Fragment
 */

public abstract class BaseFragment extends Fragment {
    Activity activity;
    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for endLoading, which uses it to reach the UI thread; it stays null until the
        // fragment is attached.
        this.activity = activity;
    }

    /**
     * 获取View中的子View，相当于rootView.findViewById(...);
     */
    protected View findViewById(int id) {
        // getView() is null before the view is created or after it is destroyed, so call this only
        // in between.
        return getView().findViewById(id);
    }

    /**
     * 按下回退键时回调
     *
     * @return 是否允许退出去
     */
    public boolean onBackPressed() {
        return false;
    }


    //region loading的控制

    /**
     * 提示信息--Toast
     */
    public void showToast(final String text) {
        final View view = getView();
        if (view == null) {
            return;
        }
        // Posting to the view lets callers on any thread show a toast; with no view the text is
        // dropped.
        view.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private ProgressDialog progressDialog;

    /**
     * 开始show出  progressDialog
     */
    public void beginLoading() {
        // One dialog is created on first use and reused, so repeated calls only change its message
        // and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void beginLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 隐藏progressDialog
     */
    public void endLoading() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
    }

    //endregion loading的控制

}
