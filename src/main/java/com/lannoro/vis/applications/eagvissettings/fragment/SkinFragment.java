/*
 * Settings screen with three buttons that switch between the default theme and two skin files
 * under EAGVIS/Skin on external storage. The chosen theme is persisted as "themeFlag" through
 * SpUtil ("0" default, "1" YellowClassic.skin, "2" BlackCool.skin). initView reads it to give the
 * selected button its _c label variant and the others plain labels. Choosing a skin only checks
 * that its file exists, then saves the flag and reruns initView; resetting saves "0".
 */
package com.lannoro.vis.applications.eagvissettings.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lannoro.vis.applications.eagvissettings.R;
import com.lannoro.vis.applications.resources.base.BaseFragment;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;

import java.io.File;

public class SkinFragment extends BaseFragment  implements View.OnClickListener {
    private static final String TAG = "FragmentSkin";
    private Button setOfficalSkinBtn;
    private Button setNightSkinBtn;
    private Button setCoolSkinBtn;
    /**
     * Static, so shared by all instances; it starts as the storage root and is overwritten with
     * the full skin file path on each skin click.
     */
    private static String SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator;
    private static String SKIN_DIR_1 = Environment.getExternalStorageDirectory()
            + File.separator + "EAGVIS"
            + File.separator + "Skin"
            + File.separator;
    /**
     * Overwritten by the skin button handlers before the path is built.
     */
    private static String SKIN_NAME = "BlackFantacy.skin";

    /**
     * Guard read by both handlers; each listener sets it to the value its handler requires right
     * before calling it.
     */
    private boolean isOfficalSelected = true;
    /**
     * Holds the value read back from SpUtil, so the labels match the saved theme when the fragment
     * is recreated.
     */
    private String themeFlag="0"; //fragment重新创建后，判断模式

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the base class's loadSDCardLayout; the buttons must be looked up before
        // initView uses them.
        View v = loadSDCardLayout(inflater,container,R.layout.fragment_set_skin);
        setOfficalSkinBtn = v.findViewById(R.id.set_default_skin);
        setNightSkinBtn = v.findViewById(R.id.set_night_skin);
        setCoolSkinBtn = v.findViewById(R.id.set_cool_skin);
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current hidden state under "hidden" in the saved state bundle.
        outState.putBoolean("hidden", this.isHidden());
    }

    private void initView(){
            // Any value other than "1" or "2", including a missing one, falls to the default-theme
            // labels.
            themeFlag= SpUtil.getString(getContext(), "themeFlag");
            if ("1".equals(themeFlag)) {
                setNightSkinBtn.setText(getString(R.string.yellow_classic_c));
                setOfficalSkinBtn.setText(getString(R.string.official_default));
                setCoolSkinBtn.setText(getString(R.string.blue_sea));
            } else if ("2".equals(themeFlag)) {
                setNightSkinBtn.setText(getString(R.string.yellow_classics));
                setOfficalSkinBtn.setText(getString(R.string.official_default));
                setCoolSkinBtn.setText(getString(R.string.blue_sea_c));
            } else {
                setOfficalSkinBtn.setText(getString(R.string.official_default_c));
                setNightSkinBtn.setText(getString(R.string.yellow_classics));
                setCoolSkinBtn.setText(getString(R.string.blue_sea));
            }
        // Listeners are set again on every initView call; setOnClickListener replaces the previous
        // one, so reruns don't stack handlers.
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
                // The night button maps to the yellow classic skin and flag 1, e.g. the path
                // becomes <storage>/EAGVIS/Skin/YellowClassic.skin.
                SKIN_NAME = "YellowClassic.skin";
                SKIN_DIR = SKIN_DIR_1 + SKIN_NAME;
                isOfficalSelected = true;
                onSkinSetClick(SKIN_DIR, 1);
            }
        });
        setCoolSkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SKIN_NAME = "BlackCool.skin";
                SKIN_DIR = SKIN_DIR_1 + SKIN_NAME;
                isOfficalSelected = true;
                onSkinSetClick(SKIN_DIR, 2);
            }
        });
    }

    /**
     * Restores the default labels directly rather than through initView, then stores "0".
     */
    private void onSkinResetClick(){
        if(isOfficalSelected){
            return ;
        }
        EagvisApplication.EagToast(getString(R.string.handover_success),Toast.LENGTH_SHORT);
        setOfficalSkinBtn.setText(getString(R.string.official_default_c));
        setNightSkinBtn.setText(getString(R.string.yellow_classics));
        setCoolSkinBtn.setText(getString(R.string.blue_sea));
        isOfficalSelected = true;

        SpUtil.putString(getContext(), "themeFlag", "0");
    }

    /**
     * The themeFlag parameter shadows the field; only the parameter's value is saved.
     */
    private void onSkinSetClick(String skinDir, int themeFlag){
        if(!isOfficalSelected){
            return ;
        }
        File skinFile = new File(skinDir);
        // A missing skin file shows a toast and leaves the saved flag and the labels unchanged.
        if(!skinFile.exists()){
            EagvisApplication.EagToast(getString(R.string.corresponding_skin),Toast.LENGTH_SHORT);
            return ;
        }
        EagvisApplication.EagToast(getString(R.string.handover_success),Toast.LENGTH_SHORT);
        SpUtil.putString(getContext(), "themeFlag", String.valueOf(themeFlag));
        // Rerunning initView rereads the flag just saved, moving the _c label to the chosen
        // button.
        initView();

    }

    @Override
    public void onClick(View v) {
    }
}
