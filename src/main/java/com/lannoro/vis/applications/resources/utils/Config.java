package com.lannoro.vis.applications.resources.utils;

import android.os.Environment;

/**
 * Where the old apps keep their files.
 */
public class Config {

    /**
     * Root of the apps' folders (EAGVIS/, LANNORO/, VIOCES/) on the shared storage; ends with "/".
     */
    public static String PRIVATE_FILES_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}
