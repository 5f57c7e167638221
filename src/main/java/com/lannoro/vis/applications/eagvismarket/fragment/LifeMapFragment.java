/*
 * Builds a paged grid of app entries from the list passed in the fragment arguments, with five
 * slots on each ViewPager page. Each slot's views are kept in the static map under a running slot
 * index that equals the app's position in the list. dataLoad inflates each page, fills the slots
 * that have an app, shows download progress for apps whose update URL has a running task in
 * PackagerUtils, hides the unused slots on the last page and installs a new adapter. Tapping a
 * filled slot opens the app detail screen with that index, and the static handler later uses the
 * same index to move that slot's progress bar. refreshData swaps in a new list and rebuilds
 * everything, so the map describes the most recently built pages.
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
public class LifeMapFragment extends BaseFragment {

    private ViewPager mViewPager;
    /**
     * Holds one inflated page per entry. dataLoad clears and refills it, then hands it to a fresh
     * MapPagerAdapter.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Static so that the static MyHandler can reach it. It is keyed by global slot index (page * 5
     * + position on the page), so key k holds the views for mAppInfoList entry k.
     */
    public static Map<Integer, ViewObject> map = new HashMap<>();
    /**
     * Replaced on every onCreateView. As a static nested class it holds no reference to the
     * fragment and touches only the static map.
     */
    public static MyHandler myHandler;

    private List<AppInfo> mAppInfoList; //列表数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = loadSDCardLayout(inflater, container, R.layout.fragment_shop_map);
        mViewPager = view.findViewById(R.id.vp_shop_map);
        // Leaves a 20 pixel gap between adjacent pages.
        mViewPager.setPageMargin(20);
        // The no-argument Handler constructor binds to the looper of the calling thread. Here that
        // is the main thread creating the view, so handleMessage runs on the thread that may
        // change views.
        myHandler = new MyHandler();

        //获取Adapter适配的数据
        mAppInfoList = getArguments().getParcelableArrayList("list");
        // dataLoad reads both mViewPager and mAppInfoList, so they must be set before this call.
        dataLoad();
        return view;
    }

    public void dataLoad() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final List<AppInfo> appInfoList = mAppInfoList;
        // Number of slots on each page. The layout ids 1 to 5 and the literal 5 used below must
        // stay in step with it.
        int pageSize = 5;
        int appNum = mAppInfoList.size();
        Pageable pageable = new Pageable(pageSize, appNum);
        int pageNum = pageable.getPages();
        // i is the running slot key for map and is also reused as the app index in the fill loop.
        // j is the page number.
        int i = 0;
        int j = 0;
        // Clearing first keeps views from an earlier build out of the handler's reach.
        map.clear();
        viewList.clear();
        while (j < pageNum) {
            View view = inflater.inflate(R.layout.page_shop_map, null);

            final LinearLayout layout1 = view.findViewById(R.id.ll_app_layout1);
            final LinearLayout layout2 = view.findViewById(R.id.ll_app_layout2);
            final LinearLayout layout3 = view.findViewById(R.id.ll_app_layout3);
            final LinearLayout layout4 = view.findViewById(R.id.ll_app_layout4);
            final LinearLayout layout5 = view.findViewById(R.id.ll_app_layout5);
            // Every layout and image on the page routes to downloadClick, which finds the app
            // through the tapped view's tag.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });

            ImageView ImageIV1 = view.findViewById(R.id.iv_app_image1);
            ImageView ImageIV2 = view.findViewById(R.id.iv_app_image2);
            ImageView ImageIV3 = view.findViewById(R.id.iv_app_image3);
            ImageView ImageIV4 = view.findViewById(R.id.iv_app_image4);
            ImageView ImageIV5 = view.findViewById(R.id.iv_app_image5);
            ImageIV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ImageIV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ImageIV3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ImageIV4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });
            ImageIV5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(v, map);
                }
            });

            TextView nameTV1 = view.findViewById(R.id.tv_app_text1);
            TextView nameTV2 = view.findViewById(R.id.tv_app_text2);
            TextView nameTV3 = view.findViewById(R.id.tv_app_text3);
            TextView nameTV4 = view.findViewById(R.id.tv_app_text4);
            TextView nameTV5 = view.findViewById(R.id.tv_app_text5);

            TextView versionTV1 = view.findViewById(R.id.tv_app_version1);
            TextView versionTV2 = view.findViewById(R.id.tv_app_version2);
            TextView versionTV3 = view.findViewById(R.id.tv_app_version3);
            TextView versionTV4 = view.findViewById(R.id.tv_app_version4);
            TextView versionTV5 = view.findViewById(R.id.tv_app_version5);

            TextView updateTV1 = view.findViewById(R.id.tv_app_update1);
            TextView updateTV2 = view.findViewById(R.id.tv_app_update2);
            TextView updateTV3 = view.findViewById(R.id.tv_app_update3);
            TextView updateTV4 = view.findViewById(R.id.tv_app_update4);
            TextView updateTV5 = view.findViewById(R.id.tv_app_update5);

            ProgressBar progressBar1 = view.findViewById(R.id.progress_bar1);
            ProgressBar progressBar2 = view.findViewById(R.id.progress_bar2);
            ProgressBar progressBar3 = view.findViewById(R.id.progress_bar3);
            ProgressBar progressBar4 = view.findViewById(R.id.progress_bar4);
            ProgressBar progressBar5 = view.findViewById(R.id.progress_bar5);

            ViewObject viewObject1 = new ViewObject(layout1, ImageIV1, nameTV1, versionTV1, updateTV1, progressBar1);
            ViewObject viewObject2 = new ViewObject(layout2, ImageIV2, nameTV2, versionTV2, updateTV2, progressBar2);
            ViewObject viewObject3 = new ViewObject(layout3, ImageIV3, nameTV3, versionTV3, updateTV3, progressBar3);
            ViewObject viewObject4 = new ViewObject(layout4, ImageIV4, nameTV4, versionTV4, updateTV4, progressBar4);
            ViewObject viewObject5 = new ViewObject(layout5, ImageIV5, nameTV5, versionTV5, updateTV5, progressBar5);

            // Keys continue from the previous page. On page 1, i enters at 5 after page 0's fill
            // loop, so these puts use keys 5 to 9. This depends on the fill loop leaving i at
            // index + 5, which happens when the previous page was full.
            map.put(i++, viewObject1);
            map.put(i++, viewObject2);
            map.put(i++, viewObject3);
            map.put(i++, viewObject4);
            map.put(i++, viewObject5);

            // First app index on page j. For j = 2 it is 10, and the loop below fills apps 10 to
            // 14, or stops earlier at the end of the list.
            final int index = j * 5;
            for (i = index; i < appInfoList.size(); i++) {
                if (i == (index + 5)) {
                    break;
                }
                AppInfo appInfo = appInfoList.get(i);
                // i is both the list index and the map key, so this is a slot registered for this
                // page just above.
                ViewObject viewObject = map.get(i);

                LinearLayout layoutLL = viewObject.getLinearLayoutLL();
                ImageView imageIV = viewObject.getImageIV();
                TextView textTV = viewObject.getTextTV();
                TextView versionTV = viewObject.getVersionTV();
                TextView updateTV = viewObject.getUpdateTV();
                ProgressBar progressBar = viewObject.getProgressBar();

                // Skipped when there is no local icon, which leaves whatever the layout shows.
                if (appInfo.getAppIcon() != null) {
                    imageIV.setImageDrawable(appInfo.getAppIcon());
                }
                versionTV.setText(appInfo.getAppVersionName());


                //更各新图标
                if (!TextUtils.isEmpty(appInfo.getIconUrl())) {
                    // Backslashes are removed before loading. Glide then replaces any drawable set
                    // above once the image arrives.
                    String iconUrl = appInfo.getIconUrl().replace("\\", "");
                    Glide.with(getActivity()).load(iconUrl).into(imageIV);
                }

                // The tag is the app's index in mAppInfoList. downloadClick reads it back from
                // whichever of the two tagged views is tapped.
                imageIV.setTag(i);
                layoutLL.setTag(i);
                textTV.setText(appInfo.getAppName());
                int updateState = appInfo.isUpdate();
                // updateState 2 is the only case that forces the label visible. The other values change
                // only its text.
                if (updateState == 2) {
                    updateTV.setText(R.string.uninstall);
                    updateTV.setVisibility(View.VISIBLE);
                } else if (updateState == 1) {
                    updateTV.setText(R.string.update);
                } else if (updateState == 3) {
                    updateTV.setText(R.string.no_update);
                }

                String updateUrl = appInfo.getUpdateURL();
                // A running download in the shared task map takes precedence over the update
                // label. The label is hidden and the bar is seeded with the current totals, so a
                // rebuilt page shows progress before the next handler message arrives.
                if (PackagerUtils.taskMap.containsKey(updateUrl)) {
                    DownloadInfo downloadInfo = PackagerUtils.taskMap.get(updateUrl);
                    updateTV.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Both values are narrowed to int for the ProgressBar.
                    progressBar.setMax((int) downloadInfo.getTotal());
                    progressBar.setProgress((int) downloadInfo.getProgress());
                }
            }
            // Hide the unused slots on the last page
            if (j + 1 == pageNum) {
                // slotCount is the number of all slots and emptySlots is the number of empty slots on the last page.
                // For example, with 12 apps over 3 pages, slotCount = 15 and emptySlots = 3, so slots 14, 13 and 12
                // are hidden.
                int slotCount = pageNum * 5;
                int emptySlots = slotCount - appInfoList.size();
                if (emptySlots > 0) {
                    for (int slot = slotCount - 1; slot >= slotCount - emptySlots; slot--) {
                        ViewObject viewObject = map.get(slot);
                        ImageView imageIV = viewObject.getImageIV();
                        TextView textTV = viewObject.getTextTV();
                        TextView versionTV = viewObject.getVersionTV();
                        TextView updateTV = viewObject.getUpdateTV();
                        ProgressBar progressBar = viewObject.getProgressBar();

                        // The slot's LinearLayout stays visible but never gets a tag, so taps on
                        // it end early in downloadClick.
                        imageIV.setVisibility(View.GONE);
                        textTV.setVisibility(View.GONE);
                        versionTV.setVisibility(View.GONE);
                        updateTV.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
            j++;
            viewList.add(view);
        }
        // A new adapter is built on every load rather than updating the old one, so the pager
        // shows the freshly built viewList.
        final MapPagerAdapter pagerAdapter = new MapPagerAdapter(viewList);
        mViewPager.setAdapter(pagerAdapter);
    }

    public void refreshData (List<AppInfo> appInfoList) {
        // Rebuilds every page from the new list, so slots and tags are renumbered from 0.
        viewList.clear();
        mAppInfoList = appInfoList;
        dataLoad();
    }

    private void downloadClick(View v, Map<Integer, ViewObject> map) {
        Intent intent = new Intent();
        intent.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvismarket", "com.lannoro.vis.applications.eagvismarket.ui.ShopAppInfoActivity"));
        // Slots left empty on the last page never receive a tag, so taps there return here and the
        // intent built above is dropped.
        if (v.getTag() == null) {
            return;
        }
        // The tag is a list index and points into the list as it stood at the last dataLoad.
        // refreshData rebuilds the tags together with the list.
        int tag = (int) v.getTag();
        intent.putExtra("tag", tag);
        // Besides the AppInfo itself, the detail screen receives the slot index as tag and the
        // fixed type string "3".
        intent.putExtra("type", "3");
        intent.putExtra("appInfo", mAppInfoList.get(tag));
        startActivity(intent);
    }

    public static class MyHandler extends Handler {
        MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            // Only message code 100 is handled, and all others are ignored. The bundle carries the
            // progress under "pro", the slot index under "tagId", and the AppInfo whose update URL
            // identifies the task.
            if (msg.what == 100) {
                Bundle args = msg.getData();
                int progress = args.getInt("pro");
                int tag = args.getInt("tagId");

                AppInfo appInfo = args.getParcelable("appInfo");
                // A message for a task that is no longer in the task map is dropped.
                if (PackagerUtils.taskMap.containsKey(appInfo.getUpdateURL())) {

                    // Only flag 0 moves the bar. The flag is read from PackagerUtils.flagMap under
                    // the same update URL.
                    int flag = PackagerUtils.flagMap.get(appInfo.getUpdateURL());
                    if (flag == 0) {
                        // tagId is looked up in the static map, so it must be a slot index from
                        // the latest dataLoad.
                        ViewObject viewObject = map.get(tag);
                        TextView updateTV = viewObject.getUpdateTV();
                        updateTV.setVisibility(View.INVISIBLE);
                        ProgressBar progressBar = viewObject.getProgressBar();
                        progressBar.setProgress(progress);
                    }
                }
            }
        }
    }
}
