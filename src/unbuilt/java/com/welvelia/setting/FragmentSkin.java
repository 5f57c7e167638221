/*
 * Shows three buttons that switch between the default theme and two skin files, and marks the
 * current choice with a "(当前)" suffix on its button label. onCreateView binds the buttons and
 * calls initView, which reads the stored "themeFlag" to set the labels and attaches a click
 * listener to each button. The default button goes through onSkinResetClick, which restores the
 * theme through SkinManager. The other two rewrite the shared static skin path and call
 * onSkinSetClick, which loads the file and changes labels and the stored flag only in its success
 * callback. Both paths check the isOfficalSelected field before acting.
 */
package com.welvelia.setting;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.feng.skin.manager.listener.ILoaderListener;
import cn.feng.skin.manager.loader.SkinManager;

import com.lannoro.vis.car.EagvisApplication;
import com.welvelia.setting.utils.SpUtil;
import com.welvelia.settings.R;

import java.io.File;

/**
 * Switches between the default theme and two skin files on external storage. The choice is stored
 * under "themeFlag" as "0", "1" or "2".
 */
public class FragmentSkin extends Fragment implements View.OnClickListener {
    private static final String TAG = "FragmentSkin";

    private Button setOfficalSkinBtn;
    private Button setNightSkinBtn;
    private Button setCoolSkinBtn;
    /**
     * Guard flag: false lets a reset run, true lets a skin load run. Every click handler sets it
     * before calling, so the guard always passes.
     */
    private boolean isOfficalSelected = true;
    /**
     * Holds the flag read in initView; the click paths write the preference directly and do not
     * update this field.
     */
    private String themeFlag = "0";
    /**
     * Static, so the last chosen skin path is shared by all instances of this class.
     */
    private static String SKIN_NAME = "BlackFantacy.skin";
    /**
     * Built once, when the class loads, from the external storage root plus the file name, e.g.
     * "<root>/BlackFantacy.skin"; each skin button rebuilds it before loading.
     */
    private static String SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator + SKIN_NAME;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it to the container.
        View frag = inflater.inflate(R.layout.fragment_skin_yxsettings, container, false);
        setOfficalSkinBtn = (Button) frag.findViewById(R.id.set_default_skin);
        setNightSkinBtn = (Button) frag.findViewById(R.id.set_night_skin);
        setCoolSkinBtn = (Button) frag.findViewById(R.id.set_cool_skin);

        // Must run after the three findViewById calls, since initView sets text and listeners on
        // those button fields.
        initView();

        return frag;
    }

    /**
     * Empty; the buttons get their own anonymous listeners in initView rather than this one.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether the fragment is hidden under the key "hidden"; nothing in this class reads
        // it back.
        outState.putBoolean("hidden", isHidden());
    }

    private void initView() {
        // Any value other than "1" or "2" marks the default theme as current.
        themeFlag = SpUtil.getString(getContext(), "themeFlag");
        if ("1".equals(themeFlag)) {
            setNightSkinBtn.setText("黑色幻想(当前)");
            setOfficalSkinBtn.setText("官方默认");
            setCoolSkinBtn.setText("黑色炫酷");
        } else if ("2".equals(themeFlag)) {
            setNightSkinBtn.setText("黑色幻想");
            setOfficalSkinBtn.setText("官方默认");
            setCoolSkinBtn.setText("黑色炫酷(当前)");
        } else {
            setOfficalSkinBtn.setText("官方默认(当前)");
            setNightSkinBtn.setText("黑色幻想");
            setCoolSkinBtn.setText("黑色炫酷");
        }

        // Clearing the flag before the call is what lets onSkinResetClick pass its guard.
        setOfficalSkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOfficalSelected = false;
                onSkinResetClick();
            }
        });

        setNightSkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both static fields are updated before the call, so onSkinSetClick and any other
                // instance of this class see this file as the current skin path.
                SKIN_NAME = "BlackFantacy.skin";
                SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator + SKIN_NAME;
                isOfficalSelected = true;
                onSkinSetClick(SKIN_DIR, 1);
            }
        });

        setCoolSkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the night button, but with "BlackCool.skin" and flag 2, which
                // takes the else branch in onSuccess.
                SKIN_NAME = "BlackCool.skin";
                SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator + SKIN_NAME;
                isOfficalSelected = true;
                onSkinSetClick(SKIN_DIR, 2);
            }
        });
    }

    /**
     * Restores the default theme, then records flag "0".
     */
    private void onSkinResetClick() {
        if (!isOfficalSelected){
            // After the restore, a toast is shown, the labels move the suffix to the default
            // button and "0" is saved as the stored flag.
            SkinManager.getInstance().restoreDefaultTheme();
            EagvisApplication.EagToast("切换成功", Toast.LENGTH_SHORT);

            setOfficalSkinBtn.setText("官方默认(当前)");
            setNightSkinBtn.setText("黑色幻想");
            setCoolSkinBtn.setText("黑色炫酷");
            isOfficalSelected = true;
            SpUtil.putString(getContext(), "themeFlag", "0");
        }
    }

    private void onSkinSetClick(String filePath, final int flag) {
        if (isOfficalSelected) {
            File destDir = new File(filePath);
            // If the skin file is missing, a toast shows its path and the stored flag is
            // unchanged.
            if(destDir != null && destDir.exists()){
                // Results come back through the listener; labels and the stored flag change only
                // in onSuccess, so a failed load leaves the previous choice recorded.
                SkinManager.getInstance().load(destDir.getAbsolutePath(), new ILoaderListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Resources mResources) {
                        EagvisApplication.EagToast("切换成功", Toast.LENGTH_SHORT);
                        // The flag is the int passed by the button: 1 for the night file, and any
                        // other value, such as 2 from the cool button, takes the else branch.
                        if (flag == 1) {
                            setNightSkinBtn.setText("黑色幻想(当前)");
                            setCoolSkinBtn.setText("黑色炫酷");
                            SpUtil.putString(getContext(), "themeFlag", "1");

                            // Skin 1 also replaces the activity's content with the skin package's
                            // fragment_main_launcher layout, looked up by name.
                            int launcherBackgroundId = mResources.getIdentifier("fragment_main_launcher", "layout", SkinManager.getInstance().getSkinPackageName());
                            // getIdentifier returns 0 when the skin package has no such layout,
                            // and in that case the activity keeps its current content.
                            if (launcherBackgroundId != 0) {
                                // The layout comes from the skin's Resources but is inflated with
                                // the activity's inflater and a null parent.
                                getActivity().setContentView(getActivity().getLayoutInflater().inflate(mResources.getLayout(launcherBackgroundId), null));
                            }
                        } else {
                            setNightSkinBtn.setText("黑色幻想");
                            setCoolSkinBtn.setText("黑色炫酷(当前)");
                            SpUtil.putString(getContext(), "themeFlag", "2");
                        }
                        setOfficalSkinBtn.setText("官方默认");
                        // Clears the flag so the default button can reset the theme afterwards.
                        isOfficalSelected = false;
                    }

                    @Override
                    public void onFailed() {

                        // Only a toast is shown; labels, the stored flag and isOfficalSelected
                        // stay as they were.
                        EagvisApplication.EagToast("切换失败", Toast.LENGTH_SHORT);
                    }
                });
            }else{
                // The message includes the absolute path, so the user can see where the skin file
                // is expected.
                EagvisApplication.EagToast("请检查" + destDir.getAbsolutePath() + "是否存在" , Toast.LENGTH_SHORT);
            }
        }
    }
}
