/*
 * Lays out a received app list as a ViewPager of five-slot pages and opens the market's app detail
 * activity when an app slot is tapped. onCreateView takes the list from the arguments and calls
 * dataLoad. dataLoad inflates one view per page, keeps each slot's widgets as a ViewObject in the
 * static map under a running index, fills slots that have an app and disables the unused slots of
 * the last page. The static MyHandler uses that index to find a slot and update its download
 * progress, and downloadClick uses the same index, stored as the view tag, to pick the app.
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

/**
 * Data arrives only through getArguments under the key "list". The view must exist before
 * refreshData is called.
 */
@SuppressLint("ValidFragment")
public class SocialFragment extends BaseFragment {

    /**
     * Static registry of slot widgets keyed by running slot index, so keys 5*i to 5*i+4 belong to
     * page i. MyHandler reads it without holding a fragment, and every build writes keys from 0
     * upward again.
     */
    public static Map<Integer, ViewObject> map = new HashMap<>();
    /**
     * Constructed on the UI thread in onCreateView, so its messages are handled on that thread and
     * may touch views.
     */
    public static MyHandler myHandler;
    private ViewPager mViewPager;
    /**
     * Pages for the adapter, one per page count, in display order.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Source list. Element j belongs to slot key j, and that index travels as a view tag into
     * downloadClick.
     */
    private List<AppInfo> mAppInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = loadSDCardLayout(inflater, container, R.layout.fragment_shop_map);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_shop_map);
        // The gap between neighbouring pages is given in pixels.
        mViewPager.setPageMargin(20);
        // A new handler replaces the old one each time the view is created, and it then updates
        // the map filled by this view's dataLoad.
        myHandler = new MyHandler();

        // dataLoad calls size() on this list, so arguments without "list" stop the view build.
        mAppInfoList = getArguments().getParcelableArrayList("list");

        // Drops pages kept from an earlier view of the same fragment instance.
        viewList.clear();
        dataLoad();

        return view;
    }

    public void dataLoad() {
        View view;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout linearLayoutLL1, linearLayoutLL2, linearLayoutLL3, linearLayoutLL4, linearLayoutLL5;
        ImageView imageIV1, imageIV2, imageIV3, imageIV4, imageIV5;
        TextView textTV1, textTV2, textTV3, textTV4, textTV5, versionTV1, versionTV2, versionTV3, versionTV4, versionTV5,
                updateTV1, updateTV2, updateTV3, updateTV4, updateTV5;
        ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5;

        // Restarts at 0 each build so map keys equal list indices.
        int count = 0;

        int num = 5;    //每页加载显示的个数
        int total = mAppInfoList.size();
        //计算页数
        Pageable pageable = new Pageable(num, total);
        int pages = pageable.getPages();

        for (int i = 0; i < pages; ++i) {

            // Each page is inflated detached, leaving attachment to MapPagerAdapter.
            view = inflater.inflate(R.layout.page_shop_map, null);

            linearLayoutLL1 = (LinearLayout) view.findViewById(R.id.ll_app_layout1);
            linearLayoutLL2 = (LinearLayout) view.findViewById(R.id.ll_app_layout2);
            linearLayoutLL3 = (LinearLayout) view.findViewById(R.id.ll_app_layout3);
            linearLayoutLL4 = (LinearLayout) view.findViewById(R.id.ll_app_layout4);
            linearLayoutLL5 = (LinearLayout) view.findViewById(R.id.ll_app_layout5);

            // Layout and image of a slot share one handler. Which slot was hit is known only from
            // the clicked view's tag.
            linearLayoutLL1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            linearLayoutLL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            linearLayoutLL3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            linearLayoutLL4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            linearLayoutLL5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });

            imageIV1 = (ImageView) view.findViewById(R.id.iv_app_image1);
            imageIV2 = (ImageView) view.findViewById(R.id.iv_app_image2);
            imageIV3 = (ImageView) view.findViewById(R.id.iv_app_image3);
            imageIV4 = (ImageView) view.findViewById(R.id.iv_app_image4);
            imageIV5 = (ImageView) view.findViewById(R.id.iv_app_image5);

            imageIV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            imageIV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            imageIV3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            imageIV4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });
            imageIV5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadClick(view, map);
                }
            });

            textTV1 = (TextView) view.findViewById(R.id.tv_app_text1);
            textTV2 = (TextView) view.findViewById(R.id.tv_app_text2);
            textTV3 = (TextView) view.findViewById(R.id.tv_app_text3);
            textTV4 = (TextView) view.findViewById(R.id.tv_app_text4);
            textTV5 = (TextView) view.findViewById(R.id.tv_app_text5);

            versionTV1 = (TextView) view.findViewById(R.id.tv_app_version1);
            versionTV2 = (TextView) view.findViewById(R.id.tv_app_version2);
            versionTV3 = (TextView) view.findViewById(R.id.tv_app_version3);
            versionTV4 = (TextView) view.findViewById(R.id.tv_app_version4);
            versionTV5 = (TextView) view.findViewById(R.id.tv_app_version5);

            updateTV1 = (TextView) view.findViewById(R.id.tv_app_update1);
            updateTV2 = (TextView) view.findViewById(R.id.tv_app_update2);
            updateTV3 = (TextView) view.findViewById(R.id.tv_app_update3);
            updateTV4 = (TextView) view.findViewById(R.id.tv_app_update4);
            updateTV5 = (TextView) view.findViewById(R.id.tv_app_update5);

            // Progress bars start with the layout's visibility and are shown only when a running
            // download is found for the slot's app.
            progressBar1 = (ProgressBar) view.findViewById(R.id.progress_bar1);
            progressBar2 = (ProgressBar) view.findViewById(R.id.progress_bar2);
            progressBar3 = (ProgressBar) view.findViewById(R.id.progress_bar3);
            progressBar4 = (ProgressBar) view.findViewById(R.id.progress_bar4);
            progressBar5 = (ProgressBar) view.findViewById(R.id.progress_bar5);

            ViewObject viewObject1 = new ViewObject(linearLayoutLL1, imageIV1, textTV1, versionTV1, updateTV1, progressBar1);
            ViewObject viewObject2 = new ViewObject(linearLayoutLL2, imageIV2, textTV2, versionTV2, updateTV2, progressBar2);
            ViewObject viewObject3 = new ViewObject(linearLayoutLL3, imageIV3, textTV3, versionTV3, updateTV3, progressBar3);
            ViewObject viewObject4 = new ViewObject(linearLayoutLL4, imageIV4, textTV4, versionTV4, updateTV4, progressBar4);
            ViewObject viewObject5 = new ViewObject(linearLayoutLL5, imageIV5, textTV5, versionTV5, updateTV5, progressBar5);

            // Writes five consecutive keys per page, e.g. keys 10 to 14 on the third page.
            map.put(count++, viewObject1);
            map.put(count++, viewObject2);
            map.put(count++, viewObject3);
            map.put(count++, viewObject4);
            map.put(count++, viewObject5);

            //显示对应位置的应用信息
            for (int j = i * num; j < total && j != (i + 1) * num; ++j) {
                // Covers this page's share of the list. With 8 apps, page 0 runs j = 0..4 and ends
                // at j != 5, while page 1 runs j = 5..7 and stops because j < total fails at 8.
                AppInfo appInfo = mAppInfoList.get(j);

                // Always a slot from the page being built, since its five keys were stored just
                // before this loop.
                ViewObject viewObject = map.get(j);

                LinearLayout linearLayoutLL = viewObject.getLinearLayoutLL();
                ImageView imageIV = viewObject.getImageIV();
                TextView textTV = viewObject.getTextTV();
                TextView versionTV = viewObject.getVersionTV();
                TextView updateTV = viewObject.getUpdateTV();
                ProgressBar progressBar = viewObject.getProgressBar();

                // The local drawable is a first image. When an icon URL exists, Glide later
                // replaces it with the downloaded one.
                if (appInfo.getAppIcon() != null) {
                    imageIV.setImageDrawable(appInfo.getAppIcon());
                }

                versionTV.setText(appInfo.getAppVersionName());

                //显示图片
                if (!TextUtils.isEmpty(appInfo.getIconUrl())) {
                    // Removes every backslash from the URL, so a JSON-style escaped \/ becomes /
                    // before loading.
                    String iconUrl = appInfo.getIconUrl().replace("\\", "");
                    Glide.with(getActivity())
                            .load(iconUrl)
                            .into(imageIV);
                }

                // Both clickable views get the list index, and downloadClick casts it back to pick
                // the app.
                imageIV.setTag(j);
                linearLayoutLL.setTag(j);
                textTV.setText(appInfo.getAppName());

                // Only state 2 forces the label visible, with the uninstall text. States 1 and 3
                // set text alone, and other values leave the label as inflated.
                int updateState = appInfo.isUpdate();
                if (updateState == 2) {
                    updateTV.setText(R.string.uninstall);
                    updateTV.setVisibility(View.VISIBLE);
                } else if (updateState == 1) {
                    updateTV.setText(R.string.update);
                } else if (updateState == 3) {
                    updateTV.setText(R.string.no_update);
                }

                if (PackagerUtils.taskMap.containsKey(appInfo.getUpdateURL())) {    //用appInfo更新页面
                    // A task already present for the update URL means a download is in progress,
                    // so the bar replaces the label and resumes from the stored total and
                    // progress, cast to int.
                    DownloadInfo downloadInfo = PackagerUtils.taskMap.get(appInfo.getUpdateURL());
                    updateTV.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax((int) downloadInfo.getTotal());
                    progressBar.setProgress((int) downloadInfo.getProgress());
                }
            }

            //最后一页隐藏空位
            if (i + 1 == pages) {
                // Slots the list cannot fill: e.g. 2 pages of 5 with 7 apps give 10 - 7 = 3 empty
                // slots, keys 7 to 9.
                int slotCount = pages * num;
                int extra = slotCount - total; //最后一页不够5个应用
                if (extra > 0) {
                    // With 8 apps in 2 pages, slotCount = 10 and extra = 2, so keys 9 and 8 are hidden.
                    for (int j = slotCount - 1; j >= slotCount - extra; --j) {
                        ViewObject viewObject = map.get(j);
                        // With the listener removed here and the image set to GONE below, an empty
                        // slot has no clickable view left, so downloadClick only ever sees tagged
                        // views.
                        viewObject.getLinearLayoutLL().setOnClickListener(null);
                        ImageView imageIV = viewObject.getImageIV();
                        TextView textTV = viewObject.getTextTV();
                        TextView versionTV = viewObject.getVersionTV();
                        TextView updateTV = viewObject.getUpdateTV();
                        ProgressBar progressBar = viewObject.getProgressBar();

                        //多余按钮隐藏
                        imageIV.setVisibility(View.GONE);
                        textTV.setVisibility(View.GONE);
                        versionTV.setVisibility(View.GONE);
                        updateTV.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            // Page i of the pager shows list items from i * 5 upward.
            viewList.add(view);
        }
        // A new adapter is set on every build, which replaces whatever pages the pager showed
        // before.
        MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(viewList);
        mViewPager.setAdapter(mapPagerAdapter);
    }

    /**
     * Clears the old pages, then rebuilds every slot and page from the new list.
     */
    public void refreshData(List<AppInfo> list) {
        viewList.clear();
        mAppInfoList = list;
        dataLoad();
    }

    /**
     * Applies download progress posted for a slot. Being static, it reaches slots only through the
     * static map.
     */
    public static class MyHandler extends Handler {

        MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 100 carries pro (new progress), tagId (slot key) and appInfo (the app
                // being downloaded).
                case 100:
                    Bundle data = msg.getData();
                    int pro = data.getInt("pro");
                    int tagId = data.getInt("tagId");
                    AppInfo appInfo = data.getParcelable("appInfo");
                    // Progress changes only while the update URL is still a running task in
                    // taskMap and flagMap holds 0 for it.
                    if (PackagerUtils.taskMap.containsKey(appInfo.getUpdateURL()) && PackagerUtils.flagMap.get(appInfo.getUpdateURL()) == 0) {
                        ViewObject viewObject = map.get(tagId);
                        // A tagId with no stored slot leaves the message without effect instead of
                        // failing.
                        if (viewObject != null) {
                            TextView updateTV = viewObject.getUpdateTV();
                            ProgressBar progressBar = viewObject.getProgressBar();
                            updateTV.setVisibility(View.INVISIBLE);
                            // Only progress changes, and the bar keeps the max set in dataLoad or
                            // by the layout.
                            progressBar.setProgress(pro);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Launches the detail activity for the tapped slot. Every view reaching here has a tag,
     * because empty slots lose their listeners in dataLoad.
     */
    private void downloadClick(View view, Map<Integer, ViewObject> map) {
        Intent intent = new Intent();
        intent.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvismarket", "com.lannoro.vis.applications.eagvismarket.ui.ShopAppInfoActivity"));
        // The slot index travels as "tag", so the detail screen knows which slot started it.
        intent.putExtra("tag", (Integer) view.getTag());
        // This fragment identifies itself with type "1", while OtherFragment sends "4".
        intent.putExtra("type", "1");
        // Picks the app by the tag index from the current list, so the list must still contain
        // that index when tapped.
        intent.putExtra("appInfo", mAppInfoList.get((int) view.getTag()));
        startActivity(intent);
    }
}
