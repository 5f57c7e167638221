/*
 * Applies a selectable skin to the app: the static SkinInit(Context) builds the single shared
 * instance, reads the persisted "openskin" flag and "userSkinName" through SpUtil, copies the name
 * into Constants.skinName and loads that skin's colors. getInstance returns null until
 * SkinInit(Context) has run, and the static loadSDCardLayout overloads read the shared field, so
 * that call must come first. setOpenSkin switches skins, persists the choice and reloads colors.
 * The loadSDCardLayout overloads hand a view tree to SynchronizedLayout.loadDataFile, keyed by the
 * layout's entry name.
 */
package com.lannoro.vis.applications.resources.skinfunction.skin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStream;

public class SkinInit {
    private boolean isOpenSkin;//判断是否打开皮肤
    private String nowSkinName;//当前皮肤名
    private Context context;//上下文
    private static SkinInit skinInit;

    /**
     * Each call replaces the shared instance, so earlier references from getInstance keep the old
     * state.
     */
    public static void SkinInit(Context con) {
        skinInit = new SkinInit();
        skinInit.context = con;

        // A missing key yields false, so skinning stays off until setOpenSkin is called.
        skinInit.isOpenSkin = SpUtil.getBoolean(skinInit.context, "openskin", false);

        skinInit.nowSkinName = SpUtil.getString(skinInit.context, "userSkinName");
        Constants.skinName = skinInit.nowSkinName;
        skinInit.setColorXml();
    }

    public void setColorXml() {
        try {
            // Reads the flag from the shared instance rather than this object.
            if (skinInit.isOpenSkin) {
                // For skin name "1" the asset path becomes "1/xml/colors.xml".
                InputStream open = context.getAssets().open(Constants.skinName + "/xml/colors.xml");
                try {
                    SynchronizedLayout.loadDataColor(open, skinInit.context);
                } finally {
                    // The finally block closes the stream even when loadDataColor throws.
                    open.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            EagLog.e("BackgroudXml错误了", "xxx");
            // Clears the cached map so no partially loaded values stay in use after a failed read.
            SynchronizedLayout.stringMap.clear();
        }
    }

    public void loadSDCardLayout(String nam, Context context, View root) {
        if (isOpenSkin) {
            SynchronizedLayout.loadDataFile(nam, root, context);
        }
    }

    /**
     * 获取皮肤是否开启
     */
    public boolean IsOpenSkin() {
        return isOpenSkin;
    }

    /**
     * 获取当前皮肤名
     */
    public String getNowSkinName() {
        return nowSkinName;
    }


    /**
     * 更改皮肤名
     */
    public void setOpenSkin(String nowSkinName) {
        // Always turns skinning on; nothing in this class turns it off again.
        this.isOpenSkin = true;
        this.nowSkinName = nowSkinName;
        Constants.skinName = this.nowSkinName;
        // Persisting lets the next SkinInit(Context) call restore the same skin.
        SpUtil.putBoolean(context, "openskin", isOpenSkin);
        SpUtil.putString(context, "userSkinName", this.nowSkinName);
        setColorXml();
    }


    public static SkinInit getInstance() {
        return skinInit;
    }


    public static View loadSDCardLayout(@NonNull LayoutInflater inflater, ViewGroup container, int mViewResourceId, Context context) {
        // With attachToRoot true and a non-null container, inflate returns the container, so the
        // skin is applied to the container's whole tree; with a null container the layout root is
        // returned.
        View root = inflater.inflate(mViewResourceId, container, true);
        if (skinInit.isOpenSkin) {

            loadSDCardLayout(mViewResourceId, root, context);
        }
        return root;
    }


    public static void loadSDCardLayout(int tvid, View root, Context context) {
        // Checks only for an empty skin name, not the open flag.
        if (TextUtils.isEmpty(skinInit.nowSkinName)) return;
        SynchronizedLayout.loadDataFile(context.getResources().getResourceEntryName(tvid), root, context);
    }
}
