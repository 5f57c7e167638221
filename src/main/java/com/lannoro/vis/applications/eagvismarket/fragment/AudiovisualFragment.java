/*
 * Shows a list of AppInfo, read from the "list" argument, as ViewPager pages of five app slots
 * each. Each slot shows an icon, name, version, update label and download progress. dataLoad
 * builds every page and wraps each slot's views in a ViewObject stored in the static map under a
 * running slot index, which equals the app's index in the list. The same index goes on the slot's
 * icon and layout as their tag: a click reads it to open the app's detail screen, and the static
 * MyHandler uses the slot index sent in a progress message to find the progress bar. onCreateView
 * must run before dataLoad or refreshData, since it sets the pager, the handler and the list.
 */
package com.lannoro.vis.applications.eagvismarket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.adapter.MapPagerAdapter;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.eagvismarket.model.ViewObject;
import com.lannoro.vis.applications.eagvismarket.util.DownloadInfo;
import com.lannoro.vis.applications.eagvismarket.util.PackagerUtils;
import com.lannoro.vis.applications.eagvislauncher.util.Pageable;
import com.lannoro.vis.applications.resources.base.BaseFragment;
import com.lannoro.vis.car.EagvisApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AudiovisualFragment extends BaseFragment {

    /**
     * Index i in this list is slot key i in map and tag i on that slot's views.
     */
    private List<AppInfo> mAppInfoList;
    /**
     * Cleared before each rebuild so pages from an earlier load do not pile up in the adapter.
     */
    private List<View> viewList = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Static, so all instances of this fragment and MyHandler share one map. Each dataLoad
     * rewrites its keys from 0 upward.
     */
    public static Map<Integer, ViewObject> map = new HashMap<>();

    /**
     * Set anew on every onCreateView call, so it always refers to the handler made by the most
     * recent call.
     */
    public static MyHandler myHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = loadSDCardLayout(inflater, container, R.layout.fragment_shop_map);
        mViewPager = view.findViewById(R.id.vp_shop_map);
        // setPageMargin takes pixels, so pages are 20 px apart.
        mViewPager.setPageMargin(20);
        myHandler = new MyHandler();

        // The fragment must be given arguments holding a parcelable list under "list"; without
        // arguments this line throws.
        mAppInfoList = getArguments().getParcelableArrayList("list");
        viewList.clear();
        dataLoad();
        return view;
    }

    @SuppressLint("ShowToast")
    public void dataLoad() {
        LayoutInflater layoutIn = LayoutInflater.from(getContext());
        // 软件的总数
        int mAppCount = mAppInfoList.size();
        // 总共有几页
        int mPages = new Pageable(5, mAppCount).getPages();
        // A running slot key across all pages: page i fills keys 5i to 5i+4, so page 2 holds keys
        // 10 to 14.
        int mapCount = 0;
        // 循环，填充分页
        for (int i = 0; i < mPages; i++) {
            // 填充分页布局
            View view = layoutIn.inflate(R.layout.page_shop_map, null);
            LinearLayout LLOne = view.findViewById(R.id.ll_app_layout1);
            LinearLayout LLTwo = view.findViewById(R.id.ll_app_layout2);
            LinearLayout LLThree = view.findViewById(R.id.ll_app_layout3);
            LinearLayout LLFour = view.findViewById(R.id.ll_app_layout4);
            LinearLayout LLFive = view.findViewById(R.id.ll_app_layout5);

            // Both the slot layout and its icon open the detail screen. Pages are freshly inflated
            // on each dataLoad, so slots without an app never get a tag and their clicks return
            // early in downloadClick.
            LLOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            LLTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            LLThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });

            LLFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });

            LLFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });


            ImageView ivOne = view.findViewById(R.id.iv_app_image1);
            ImageView ivTwo = view.findViewById(R.id.iv_app_image2);
            ImageView ivThree = view.findViewById(R.id.iv_app_image3);
            ImageView ivFour = view.findViewById(R.id.iv_app_image4);
            ImageView ivFive = view.findViewById(R.id.iv_app_image5);

            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });

            ivTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ivThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ivFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ivFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });


            TextView textOne = view.findViewById(R.id.tv_app_text1);
            TextView textTwo = view.findViewById(R.id.tv_app_text2);
            TextView textThree = view.findViewById(R.id.tv_app_text3);
            TextView textFour = view.findViewById(R.id.tv_app_text4);
            TextView textFive = view.findViewById(R.id.tv_app_text5);

            TextView versionOne = view.findViewById(R.id.tv_app_version1);
            TextView versionTwo = view.findViewById(R.id.tv_app_version2);
            TextView versionThree = view.findViewById(R.id.tv_app_version3);
            TextView versionFour = view.findViewById(R.id.tv_app_version4);
            TextView versionFive = view.findViewById(R.id.tv_app_version5);

            TextView UOne = view.findViewById(R.id.tv_app_update1);
            TextView UTwo = view.findViewById(R.id.tv_app_update2);
            TextView UThree = view.findViewById(R.id.tv_app_update3);
            TextView UFour = view.findViewById(R.id.tv_app_update4);
            TextView UFive = view.findViewById(R.id.tv_app_update5);

            ProgressBar proOne = view.findViewById(R.id.progress_bar1);
            ProgressBar proTwo = view.findViewById(R.id.progress_bar2);
            ProgressBar proThree = view.findViewById(R.id.progress_bar3);
            ProgressBar proFour = view.findViewById(R.id.progress_bar4);
            ProgressBar proFive = view.findViewById(R.id.progress_bar5);

            // A ViewObject bundles one slot's six views, so later code, including the static
            // handler, can reach all of them from the slot key alone.
            ViewObject vo1 = new ViewObject(LLOne, ivOne, textOne, versionOne, UOne, proOne);
            ViewObject vo2 = new ViewObject(LLTwo, ivTwo, textTwo, versionTwo, UTwo, proTwo);
            ViewObject vo3 = new ViewObject(LLThree, ivThree, textThree, versionThree, UThree, proThree);
            ViewObject vo4 = new ViewObject(LLFour, ivFour, textFour, versionFour, UFour, proFour);
            ViewObject vo5 = new ViewObject(LLFive, ivFive, textFive, versionFive, UFive, proFive);

            map.put(mapCount++, vo1);
            map.put(mapCount++, vo2);
            map.put(mapCount++, vo3);
            map.put(mapCount++, vo4);
            map.put(mapCount++, vo5);


            // 装载应用的数据
            for (int j = i * 5; j < mAppCount && j != (i + 1) * 5; j++) {
                // j runs from 5i up to whichever comes first, 5(i+1) or the app count; with 12
                // apps, page 2 covers only 10 and 11. Because map keys use the same numbering,
                // map.get(j) is this page's slot for app j.
                AppInfo appInfo = mAppInfoList.get(j);
                ViewObject vo = map.get(j);
                LinearLayout linLayout = vo.getLinearLayoutLL();
                ImageView imageView = vo.getImageIV();
                TextView mAppName = vo.getTextTV();
                TextView mAppVersion = vo.getVersionTV();
                TextView mAppUpdate = vo.getUpdateTV();
                ProgressBar proBar = vo.getProgressBar();

                // A local drawable is set first. When there is an icon URL, Glide then loads that
                // image into the same view.
                if (appInfo.getAppIcon() != null) {
                    imageView.setImageDrawable(appInfo.getAppIcon());
                }
                mAppVersion.setText(appInfo.getAppVersionName());

                if (!TextUtils.isEmpty(appInfo.getIconUrl())) {
                    // Backslashes are removed from the URL before it is loaded.
                    String iconUrl = appInfo.getIconUrl().replace("\\", "");
                    Glide.with(getActivity()).load(iconUrl).into(imageView);
                }

                // downloadClick uses this index to pick the AppInfo and forwards it as the "tag"
                // extra.
                imageView.setTag(j);
                linLayout.setTag(j);
                mAppName.setText(appInfo.getAppName());

                // Only codes 1, 2 and 3 change the label, and only code 2 also sets it visible
                // here; any other value leaves the label's text and visibility as the layout gives
                // them.
                int updateState = appInfo.isUpdate();
                if (updateState == 2) {
                    mAppUpdate.setText(R.string.uninstall);
                    mAppUpdate.setVisibility(View.VISIBLE);
                } else if (updateState == 1) {
                    mAppUpdate.setText(R.string.update);
                } else if (updateState == 3) {
                    mAppUpdate.setText(R.string.no_update);
                }

                // When PackagerUtils.taskMap already holds a task for this app's update URL, the
                // slot shows that task's progress instead of the label, so a rebuilt page reflects
                // a download in progress. The long total and progress are cast to int for the bar.
                if (PackagerUtils.taskMap.containsKey(appInfo.getUpdateURL())) {
                    DownloadInfo info = PackagerUtils.taskMap.get(appInfo.getUpdateURL());
                    mAppUpdate.setVisibility(View.INVISIBLE);
                    proBar.setVisibility(View.VISIBLE);
                    proBar.setMax((int) info.getTotal());
                    proBar.setProgress((int) info.getProgress());
                }

            }

            // On the last page the unused slots are hidden from the end backwards. If getPages
            // gives 3 for 12 apps: total 15, emptySlots 3, so slots 14, 13 and 12 are hidden.
            if (i + 1 == mPages) {
                int total = mPages * 5;
                int emptySlots = total - mAppCount;
                if (emptySlots > 0) {
                    for (int slot = total - 1; slot >= total - emptySlots; slot--) {
                        ViewObject vo = map.get(slot);
                        ImageView imageView = vo.getImageIV();
                        TextView mAppName = vo.getTextTV();
                        TextView mAppVersion = vo.getVersionTV();
                        TextView mAppUpdate = vo.getUpdateTV();
                        ProgressBar proBar = vo.getProgressBar();
                        imageView.setVisibility(View.GONE);
                        mAppName.setVisibility(View.GONE);
                        mAppVersion.setVisibility(View.GONE);
                        mAppUpdate.setVisibility(View.GONE);
                        proBar.setVisibility(View.GONE);
                    }
                }
            }

            // 添加view
            viewList.add(view);
        }
        // The adapter is created only after every page exists, and each dataLoad sets a new
        // adapter in place of the old one.
        MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(viewList);
        mViewPager.setAdapter(mapPagerAdapter);
    }

    /**
     * Rebuilds every page from the new list. It needs onCreateView to have run first, because
     * dataLoad uses mViewPager and inflates with getContext.
     */
    public void refreshData(List<AppInfo> list) {
        viewList.clear();
        mAppInfoList = list;
        dataLoad();
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the thread where
     * onCreateView created it.
     */
    public static class MyHandler extends Handler {
        MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 100 is handled. Such a message carries the new progress as "pro", the slot
            // key as "tagId" and the app as "appInfo".
            if (msg.what == 100) {
                Bundle data = msg.getData();
                int pro = data.getInt("pro");
                int tagId = data.getInt("tagId");
                AppInfo ai = data.getParcelable("appInfo");
                if (PackagerUtils.taskMap.containsKey(ai.getUpdateURL())) {
                    // The bar moves only while the URL is in taskMap and its flagMap entry is 0.
                    // INVISIBLE hides the label but, unlike GONE, keeps its space.
                    if (PackagerUtils.flagMap.get(ai.getUpdateURL()) == 0) {
                        // tagId is looked up in the static map, so it must be a slot key from the
                        // most recent dataLoad.
                        ViewObject vo = map.get(tagId);
                        TextView mAppUpdate = vo.getUpdateTV();
                        ProgressBar proBar = vo.getProgressBar();
                        mAppUpdate.setVisibility(View.INVISIBLE);
                        proBar.setProgress(pro);
                    }
                }
            }
        }
    }

    private void downloadClick(View v, Map<Integer, ViewObject> map) {
        // Views without a tag belong to slots that have no app, so the click does nothing.
        if (v.getTag() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvismarket",
                "com.lannoro.vis.applications.eagvismarket.ui.ShopAppInfoActivity"));
        // The extras carry the slot index as "tag", the fixed type "2", and the AppInfo found at
        // that index in mAppInfoList.
        intent.putExtra("tag", (Integer) v.getTag());
        intent.putExtra("type", "2");
        AppInfo ai = mAppInfoList.get((int) v.getTag());
        intent.putExtra("appInfo", ai);
        startActivity(intent);
    }
}
