/*
 * Shows a list of apps, handed in through the fragment arguments, as a ViewPager of pages with
 * five slots each, and opens a detail screen when a filled slot is tapped. onCreateView reads the
 * list and calls dataLoad. dataLoad inflates one view per page, wraps each slot's widgets in a
 * ViewObject stored in the static map under a running slot index, fills the slots that have an app
 * and hides the leftover slots on the last page. The static MyHandler later finds slots in that
 * same map by index to move their progress bars, so map keys must match positions in mAppInfoList.
 * refreshData repeats the whole build for a new list.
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
 * Instances get their data only through getArguments under the key "list", which onCreateView
 * reads.
 */
@SuppressLint("ValidFragment")
public class OtherFragment extends BaseFragment {

    /**
     * Slot widgets keyed by global slot index, so page i owns keys 5*i to 5*i+4. The map is static
     * so MyHandler can reach it without a fragment reference, and each dataLoad writes keys from 0
     * upward over the earlier entries.
     */
    public static Map<Integer, ViewObject> map = new HashMap<>();
    /**
     * Created in onCreateView, so the no-argument Handler constructor binds it to the UI thread's
     * Looper, which lets handleMessage change views directly.
     */
    public static MyHandler myHandler;
    private ViewPager mViewPager;
    /**
     * One inflated page per entry, in page order. It is cleared before every rebuild so pages are
     * not appended twice.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Apps in display order. Slot index j shows element j, and downloadClick uses the same index
     * to pick the app to open.
     */
    private List<AppInfo> mAppInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadSDCardLayout comes from BaseFragment, and the returned root must contain
        // vp_shop_map.
        View view = loadSDCardLayout(inflater, container, R.layout.fragment_shop_map);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_shop_map);
        // ViewPager.setPageMargin takes pixels, so adjacent pages are 20 px apart.
        mViewPager.setPageMargin(20);
        // Replaced on every view creation, so messages sent to myHandler reach the handler made
        // for the newest view.
        myHandler = new MyHandler();

        // Requires arguments holding a parcelable ArrayList under "list", because dataLoad reads
        // its size right away.
        mAppInfoList = getArguments().getParcelableArrayList("list");

        // viewList is an instance field that outlives the view, so pages from an earlier
        // onCreateView on the same fragment would otherwise remain.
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

        // Running map key across all pages. It restarts at 0 on every build so that keys line up
        // with list positions.
        int count = 0;
        int num = 5;    //每页加载显示的个数
        int total = mAppInfoList.size();
        //计算页数
        Pageable pageable = new Pageable(num, total);
        int pages = pageable.getPages();

        for (int i = 0; i < pages; ++i) {
            // Inflated without a parent so the pager adapter can attach it. Each page has five
            // fixed slots with numbered ids.
            view = inflater.inflate(R.layout.page_shop_map, null);

            linearLayoutLL1 = (LinearLayout) view.findViewById(R.id.ll_app_layout1);
            linearLayoutLL2 = (LinearLayout) view.findViewById(R.id.ll_app_layout2);
            linearLayoutLL3 = (LinearLayout) view.findViewById(R.id.ll_app_layout3);
            linearLayoutLL4 = (LinearLayout) view.findViewById(R.id.ll_app_layout4);
            linearLayoutLL5 = (LinearLayout) view.findViewById(R.id.ll_app_layout5);

            // Both the slot layout and its image open the detail screen. downloadClick reads the
            // index from whichever view was clicked, so both carry the same tag.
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

            // These bars are made visible below only when PackagerUtils.taskMap already has a task
            // for the slot's app. MyHandler only changes their progress.
            progressBar1 = (ProgressBar) view.findViewById(R.id.progress_bar1);
            progressBar2 = (ProgressBar) view.findViewById(R.id.progress_bar2);
            progressBar3 = (ProgressBar) view.findViewById(R.id.progress_bar3);
            progressBar4 = (ProgressBar) view.findViewById(R.id.progress_bar4);
            progressBar5 = (ProgressBar) view.findViewById(R.id.progress_bar5);

            //将控件实例化类放入map中
            ViewObject viewObject1 = new ViewObject(linearLayoutLL1, imageIV1, textTV1, versionTV1, updateTV1, progressBar1);
            ViewObject viewObject2 = new ViewObject(linearLayoutLL2, imageIV2, textTV2, versionTV2, updateTV2, progressBar2);
            ViewObject viewObject3 = new ViewObject(linearLayoutLL3, imageIV3, textTV3, versionTV3, updateTV3, progressBar3);
            ViewObject viewObject4 = new ViewObject(linearLayoutLL4, imageIV4, textTV4, versionTV4, updateTV4, progressBar4);
            ViewObject viewObject5 = new ViewObject(linearLayoutLL5, imageIV5, textTV5, versionTV5, updateTV5, progressBar5);

            // Keys continue across pages: the second page (i = 1) writes keys 5 to 9, which is i *
            // num plus the slot position counted from 0.
            map.put(count++, viewObject1);
            map.put(count++, viewObject2);
            map.put(count++, viewObject3);
            map.put(count++, viewObject4);
            map.put(count++, viewObject5);

            //显示对应位置的应用信息
            for (int j = i * num; j < total && j != (i + 1) * num; ++j) {
                // Walks this page's part of the list. With 12 apps, page 0 shows 0–4 and page 1
                // shows 5–9, both ended by j != (i + 1) * num. Page 2 shows 10–11 and stops
                // because j < total fails at 12.
                AppInfo appInfo = mAppInfoList.get(j);
                // Key j was just written for this page, so the lookup returns a slot on the page
                // being built.
                ViewObject viewObject = map.get(j);

                LinearLayout linearLayoutLL = viewObject.getLinearLayoutLL();
                ImageView imageIV = viewObject.getImageIV();
                TextView textTV = viewObject.getTextTV();
                TextView versionTV = viewObject.getVersionTV();
                TextView updateTV = viewObject.getUpdateTV();
                ProgressBar progressBar = viewObject.getProgressBar();

                // A local drawable is shown first. A non-empty icon URL then has Glide load the
                // remote image into the same view, replacing it.
                if (appInfo.getAppIcon() != null) {
                    imageIV.setImageDrawable(appInfo.getAppIcon());
                }

                versionTV.setText(appInfo.getAppVersionName());

                //显示图片
                if (!TextUtils.isEmpty(appInfo.getIconUrl())) {
                    // Every backslash is removed, so an escaped sequence such as \/ in the URL
                    // becomes /.
                    String iconUrl = appInfo.getIconUrl().replace("\\", "");
                    Glide.with(getActivity())
                            .load(iconUrl)
                            .into(imageIV);
                }

                // The tag is the list index that downloadClick reads back. Slots past the end of
                // the list never get a tag here.
                imageIV.setTag(j);
                linearLayoutLL.setTag(j);
                textTV.setText(appInfo.getAppName());

                // State 2 shows the uninstall label and forces it visible. States 1 and 3 change
                // only the text and keep the inflated visibility, and any other value leaves the
                // label untouched.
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
                    // A download already running for this app's update URL takes precedence. The
                    // state label is hidden and the bar is restored from the stored total and
                    // progress, both narrowed to int.
                    DownloadInfo downloadInfo = PackagerUtils.taskMap.get(appInfo.getUpdateURL());
                    updateTV.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax((int) downloadInfo.getTotal());
                    progressBar.setProgress((int) downloadInfo.getProgress());
                }
            }

            //最后一页隐藏空位
            if (i + 1 == pages) {
                int slotCount = pages * num;
                int extra = slotCount - total; //最后一页不够5个应用
                if (extra > 0) {
                    // With 12 apps in 3 pages, slotCount = 15 and extra = 3, so keys 14, 13 and 12 are
                    // hidden.
                    for (int j = slotCount - 1; j >= slotCount - extra; --j) {
                        // Only the child widgets are hidden, so the slot layout stays clickable.
                        // Because the fill loop never tagged these slots, downloadClick's null-tag
                        // check turns such a click into a no-op.
                        ViewObject viewObject = map.get(j);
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

            // Pages are added in order, so pager position i shows list items starting at i * 5.
            viewList.add(view);
        }
        // A fresh adapter replaces any earlier one on each build, which is how refreshData brings
        // the new list on screen.
        MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(viewList);
        mViewPager.setAdapter(mapPagerAdapter);
    }

    /**
     * Rebuilds every page for a new list. It needs the view to exist already, because dataLoad
     * sets the adapter on mViewPager.
     */
    public void refreshData(List<AppInfo> list) {
        mAppInfoList = list;
        viewList.clear();
        dataLoad();
    }

    /**
     * Moves a slot's progress bar when download progress arrives. It is static, so it holds no
     * fragment reference and reads the static map instead.
     */
    public static class MyHandler extends Handler {

        MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 100 carries pro as the new progress, tagId as the slot key and appInfo
                // as the app being downloaded.
                case 100:
                    Bundle data = msg.getData();
                    int pro = data.getInt("pro");
                    int tagId = data.getInt("tagId");
                    AppInfo appInfo = data.getParcelable("appInfo");
                    // Progress is applied only while taskMap still holds the app's update URL and
                    // flagMap maps that URL to 0. Otherwise the message is dropped.
                    if (PackagerUtils.taskMap.containsKey(appInfo.getUpdateURL()) && PackagerUtils.flagMap.get(appInfo.getUpdateURL()) == 0) {
                        // tagId is used as a global slot key, the same number that served as the
                        // list index when dataLoad tagged the slot.
                        ViewObject viewObject = map.get(tagId);
                        TextView updateTV = viewObject.getUpdateTV();
                        ProgressBar progressBar = viewObject.getProgressBar();
                        // The state label is hidden so the bar takes its place. The bar's max is
                        // not changed here, so it keeps whatever dataLoad or the layout set.
                        updateTV.setVisibility(View.INVISIBLE);
                        progressBar.setProgress(pro);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the app detail screen for a clicked slot. The view is a slot layout or image whose tag
     * holds the list index.
     */
    private void downloadClick(View view, Map<Integer, ViewObject> map) {
        // Only slots past the end of the list lack a tag, so taps on empty slots are ignored.
        if (view.getTag() == null) {
            return;
        }
        Intent intent = new Intent();
        // The target component is built by EagvisApplication from the market package name and the
        // detail activity's class name.
        intent.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvismarket", "com.lannoro.vis.applications.eagvismarket.ui.ShopAppInfoActivity"));
        intent.putExtra("tag", (Integer) view.getTag());
        // This fragment passes type "4" to the detail screen, while SocialFragment passes "1".
        intent.putExtra("type", "4");
        // The app is taken from the current list by the tag index, so the list must still hold
        // that index when the slot is tapped.
        intent.putExtra("appInfo", mAppInfoList.get((int) view.getTag()));
        startActivity(intent);
    }
}
