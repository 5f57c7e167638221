package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.PackagerInfo;

/**
 * 关于我们: the desktop's version and the device's unique id.
 */
public class AboutUsFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getString(R.string.about_version, PackagerInfo.getVersionName(getActivity())) + "\n"
                + getString(R.string.about_device_id, EagvisDevice.getUniqueID(getActivity()));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.about_us)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
