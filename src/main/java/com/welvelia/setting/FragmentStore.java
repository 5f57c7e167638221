/*
 * Shows the store's apps for one category as a paged grid and downloads an app when its icon is
 * tapped. onCreateView reads the category that create put in the arguments, shows a progress
 * dialog and requests the list. A one-shot layout listener measures the pager to set the column
 * count and the number of apps per page. When the list arrives in onSuccess it is cut into pages,
 * each a GridView whose adapter reports taps to onItemClick. A tap starts at most one download per
 * app name, which stays in taskMap until its callback removes it; onDestroy cancels any that
 * remain.
 */
package com.welvelia.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.resources.adapter.GuideViewPagerAdapter;
import com.welvelia.setting.netswitch.Network;
import com.welvelia.setting.utils.Common;
import com.welvelia.setting.utils.MyDialog;
import com.welvelia.setting.utils.PackagerUtils;
import com.welvelia.settings.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * app商店列表
 */

public class FragmentStore extends Fragment implements PackagerUtils.Callback,
        ViewTreeObserver.OnGlobalLayoutListener, AppAdapter.OnItemClickListener {

    private static final String TAG = FragmentStore.class.getSimpleName();
    private ViewPager viewPager;
    private MyDialog dialog;
    /**
     * Full list from the last onSuccess; getPageList slices it into pages.
     */
    private List<AppInfo> appList = new ArrayList<>();
    /**
     * Apps per page (columns times rows), set in onGlobalLayout; while it is still 0, getViewList
     * builds no pages.
     */
    private int itemCount;
    private int column;

    public static final String TYPE_APP = "app";// 全部app
    public static final String  TYPE_EAGVIS = "0";
    public static final String  TYPE_PHONE = "1";
    public static final String  TYPE_MUSIC = "2";
    public static final String  TYPE_NAVIGATION = "3";
    public static final String  TYPE_OTHER = "4";

    private String type;

    private List<String> downloadList = new ArrayList<>();// 正在下载的app列表

    /**
     * Download calls still running, keyed by app name; while a name is present, tapping that app
     * only shows a toast instead of starting a second download.
     */
    private Map<String, Call> taskMap = new HashMap<>();

    /**
     * Use this factory so onCreateView finds the category under the "type" argument.
     */
    public static FragmentStore create(String type) {
        FragmentStore fragment = new FragmentStore();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, re-applies the hidden or shown state that onSaveInstanceState stored,
        // so a fragment hidden behind another tab stays hidden.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("hidden");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (isHidden)
                ft.hide(this);
            else
                ft.show(this);
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The dialog is created before getAppInfo runs, because getAppInfo shows it and onSuccess
        // dismisses it.
        dialog = MyDialog.showDialog(getContext());
        View view = inflater.inflate(R.layout.fragment_app_yxsettings, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        ViewTreeObserver viewTreeObserver = viewPager.getViewTreeObserver();
        // The pager has no size until layout, so the grid dimensions are computed later in
        // onGlobalLayout.
        viewTreeObserver.addOnGlobalLayoutListener(this);
        type = getArguments().getString("type");
        if (!TextUtils.isEmpty(type)) {
            getAppInfo();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hidden", isHidden());
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener makes the sizing run once; later layout changes keep the first
        // column count and page size.
        ViewTreeObserver obs = viewPager.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
        int viewHeight = viewPager.getHeight();
        int viewWidth = viewPager.getWidth();
        // Example: 1200 px wide at density 2 is 600 dp, giving 4 columns; 700 px high is 350 dp,
        // giving 3 rows, so itemCount is 12. Integer division drops any leftover space.
        column = pxToDp(viewWidth) / 150;// 确定显示列数
        int row = pxToDp(viewHeight) / 100;// 确定循环次数
        itemCount = column * row;// 确定一页显示多少个
    }

    // app列表回调
    @Override
    public void onSuccess(final List<AppInfo> list) {
        // A result that arrives after the fragment has left its activity is dropped; otherwise the
        // pages are rebuilt on the main thread, where views must be changed.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appList.clear();
                appList.addAll(list);
                // Every page is rebuilt from the new list; if layout has not run yet, itemCount is
                // 0 and the pager gets no pages.
                viewPager.setAdapter(new GuideViewPagerAdapter(getViewList()));
                dialog.dismiss();
            }
        });
    }

    // 获取商店app列表
    private void getAppInfo() {
        dialog.show();
        PackagerUtils.getMarketAppInfo(type,this);
    }

    // 获取全部商店app
    private void getEagvisApp() {
        // Fills the list with the apps that PackagerUtils.getAppInfo reports, then checkUpdate
        // reports back through the same onSuccess, which replaces the list again.
        appList = new ArrayList<>();
        appList.addAll(PackagerUtils.getAppInfo(getContext()));
        dialog.show();
        PackagerUtils.checkUpdate(appList, this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskMap.size() >= 0) {
            // Cancels every download call still recorded.
            for (Map.Entry<String,Call> entry : taskMap.entrySet()) {
                entry.getValue().cancel();
            }
        }
        taskMap.clear();
        appList.clear();
        downloadList.clear();
    }


    private List<View> getViewList() {
        List<View> viewList = new ArrayList<>();// 要显示的界面
        if (appList.size() > 0 && itemCount > 0) {
            // Rounds the page count up. Example: 25 apps at 12 per page gives 25 / 12 = 2 with
            // remainder 1, so 3 pages holding 12, 12 and 1 apps.
            int pageCount = appList.size() / itemCount;// 需要循环显示多少页
            if (appList.size() % itemCount != 0) {
                pageCount ++;
            }
            for (int i = 0; i < pageCount; i++) {
                // 一页
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_app_yxsettings,
                        viewPager, false);
                GridView gridView = (GridView) v.findViewById(R.id.grid_view);
                gridView.setNumColumns(column);
                gridView.setHorizontalSpacing(8);
                // Each adapter gets only its own page's slice and sends taps back to onItemClick.
                AppAdapter adapter = new AppAdapter(getContext(), getPageList(i));
                adapter.setListener(this);
                gridView.setAdapter(adapter);
                viewList.add(v);
            }
        }
        return viewList;
    }

    // 获取每页要显示的app列表
    private List<AppInfo> getPageList(int page) {
        List<AppInfo> list = new ArrayList<>();
        // Page p covers indices p*itemCount up to but not including (p+1)*itemCount, stopping at
        // the list's end; with 25 apps and 12 per page, page 2 holds only index 24.
        for (int i = page * itemCount; i < itemCount  + page * itemCount && i < appList.size(); i++) {
            list.add(appList.get(i));
        }
        return list;
    }

    // 图标点击回调
    @Override
    public void onItemClick(AppInfo appInfo, ProgressBar pb) {
        Call task = taskMap.get(appInfo.getAppName());
        if (task != null) {
            EagvisApplication.EagToast(getResources().getString(R.string.downloading), Toast.LENGTH_SHORT);
        } else {
            pb.setVisibility(View.VISIBLE);
            // The callback keeps the tapped icon's progress bar, so progress and completion show
            // on that icon.
            Call download = PackagerUtils.startDownBySelf(appInfo, new MyDownloadCallback(appInfo.getAppName(), pb));
            taskMap.put(appInfo.getAppName(), download);
        }
    }

    /**
     * Reports one app's download to its progress bar and removes the app's taskMap entry when the
     * download ends, so the app can be tapped again.
     */
    private class MyDownloadCallback implements Network.DownloadCallback {

        private ProgressBar pb;
        private String path;
        private String appName;

        MyDownloadCallback(String appName, ProgressBar pb) {
            this.pb = pb;
            // The path that installApk opens on success and deleteFile removes on failure.
            path = Common.APK_PATH + appName + ".apk";
            this.appName = appName;
        }


        @Override
        public void onSuccess() {
            // View changes are posted through the pager so they run on the main thread.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pb.setVisibility(View.GONE);
                    EagvisApplication.EagToast(getResources().getString(R.string.download_ok), Toast.LENGTH_SHORT);
                }
            });
            PackagerUtils.installApk(getContext(), path);
            if (downloadList.contains(appName)) {
                downloadList.remove(appName);
            }
            if (taskMap.containsKey(appName)) {
                taskMap.remove(appName);
            }
        }

        @Override
        public void onFailure() {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    EagvisApplication.EagToast(getResources().getString(R.string.download_fail), Toast.LENGTH_SHORT);
                    pb.setVisibility(View.GONE);
                }
            });
            // Removes whatever was written at the path for this app.
            deleteFile(path);
            if (downloadList.contains(appName)) {
                downloadList.remove(appName);
            }
            if (taskMap.containsKey(appName)) {
                taskMap.remove(appName);
            }
        }

        @Override
        public void onProgress(final int progress) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                }
            });
        }
    }

    /**
     * Does nothing for a null or empty path or a missing file; the result of delete is ignored.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds half up: 301 px at
     * density 2 gives 150.5 + 0.5, which is 151 dp.
     */
    public static int pxToDp(float px){
        float density= EagvisApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int)(px / density + 0.5F);
    }
}
