/*
 * Shows the pictures in FileActivity.photoBean as pages of five-column grids, ten entries each,
 * opens a tapped picture in an external viewer and deletes marked pictures from disk. onCreateView
 * binds the views, sets up pull-to-refresh and calls init(), which copies the shared list into
 * photoArrayList and builds one GridView and ImageViewAdapter per page for the ViewPager. Handler
 * messages drive the rebuilds: 0, from notifyData(), also stops the loading spinner, and 1 follows
 * a rescan of the Pictures folder and ends the refresh. The static photoRemov list carries the
 * entries to delete until the confirm or cancel button clears it.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ImageViewAdapter;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ViewPagerAdapter;
import com.lannoro.vis.applications.eagvisresmanager.model.PhotoBean;
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc :  图片Fragment
 */

public class PictureFragment extends Fragment implements AdapterView.OnItemLongClickListener {

    TextView text_vis;
    ViewPager viewpager;
    /**
     * Snapshot of FileActivity.photoBean refilled by each init(); the adapters and the tap handler
     * index into this list, not into the shared one.
     */
    private ArrayList<PhotoBean> photoArrayList = new ArrayList<>();
    ImageView ivProgress;
    LinearLayout lin_remove_yes;//移除YES
    LinearLayout lin_remove_no;//移除NO
    /**
     * Confirm and cancel bar, shown by a long press and hidden by either button.
     */
    RelativeLayout relative_layout;

    //每页的GridView
    ArrayList<GridView> gridViewArrayList = new ArrayList<>();
    /**
     * Receives the rebuilt grid list at the end of every init().
     */
    ViewPagerAdapter viewPagerAdapter;
    List<ImageViewAdapter> list = new ArrayList<>();
    //页数
    int pageCout;
    /**
     * Entries marked for deletion; the confirm handler deletes their files, and both buttons clear
     * the list.
     */
    public static ArrayList<PhotoBean> photoRemov = new ArrayList<>();
    /**
     * Ended by refreshComplete() in message 1 once the rescan and rebuild are done.
     */
    RefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_image_eagaudioimage, null);

        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        text_vis = (TextView) view.findViewById(R.id.text_vis_i);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);

        relative_layout = (RelativeLayout) view.findViewById(R.id.relative_layout);
        lin_remove_yes = (LinearLayout) view.findViewById(R.id.lin_remove_yes);
        lin_remove_no = (LinearLayout) view.findViewById(R.id.lin_remove_no);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        QQRefreshHeader header = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        // The rescan is posted to the handler's thread, the same thread that reads the list. It clears the shared list first so rescanned
        // pictures are not added to old entries. Message 1 then rebuilds the pages and ends the
        // refresh.
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FileActivity.photoBean != null) {
                            FileActivity.photoBean.clear();
                        }
                        // The rescan runs synchronously in this Runnable, so message 1 is queued
                        // only after the shared list has been refilled.
                        FileActivity.getImageFile(new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Pictures"));
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        });

        viewPagerAdapter = new ViewPagerAdapter();
        // Attached before the first init() so the pages built there have an adapter to go to.
        viewpager.setAdapter(viewPagerAdapter);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        // The spinner runs until message 0; the init() below may find the shared list still empty
        // and build no pages.
        ivProgress.startAnimation(hyperspaceJumpAnimation);
        init();
        return view;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, since no Looper is passed;
     * the posted rescan and every message run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //隐藏加载动画
                    if (FileActivity.photoBean == null || FileActivity.photoBean.isEmpty()) {
                        // Sets only the wording; init() shows or hides the text on every build.
                        text_vis.setText(R.string.no_resource);
                    }
                    ivProgress.clearAnimation();
                    ivProgress.setVisibility(View.GONE);

                    //初始化图片列表
                    init();
                    break;
                case 1:
                    // Refresh path: rebuild from the rescanned list, then stop the refresh header.
                    init();
                    refreshLayout.refreshComplete();
                    break;
            }
        }
    };

    /**
     * If FileActivity.photoBean is null, the addAll below throws; the catch only logs it, leaving
     * the local copy emptied and the pager with the grids it last received.
     */
    private void init() {
        try {

            if (photoArrayList != null)
                photoArrayList.clear();

            photoArrayList.addAll(FileActivity.photoBean);

            if (gridViewArrayList != null)
                gridViewArrayList.clear();
            // Ten pictures per page, rounded up: 15 pictures give 1.5, so 2 pages, and the second
            // page's adapter gets index 1.
            double arrValue = photoArrayList.size() * 1.0 / 10.0;
            pageCout = (int) Math.ceil(arrValue);

            for (int i = 0; i < pageCout; i++) {
                final GridView gridView = new GridView(getActivity());
                gridView.setNumColumns(5);
                // The adapter receives the whole list and its page index rather than a sublist.
                final ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getActivity(), photoArrayList, i);
                gridView.setAdapter(imageViewAdapter);
                gridViewArrayList.add(gridView);

                //网格页面长按 弹出删除提示框
                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i("test", "onItemLongClick: 执行了长按 ");
                        // Only the long-pressed page's adapter enters select mode before the bar
                        // is shown.
                        imageViewAdapter.enterSelectMode();
                        imageViewAdapter.notifyDataSetChanged();
                        relative_layout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //打开当前选择的图片
                        final File file = new File(photoArrayList.get(viewpager.getCurrentItem() * 10 + position).getPhotoPath());
                        // The entry index is taken before the thread starts, assuming ten entries
                        // per page: page 0, position 7 is entry 7; page 3, position 0 is entry 30.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //判断Android版本
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //Android7.0之后获取uri要用contentProvider
                                    // On 7.0 and later the file must be shared through the
                                    // FileProvider; the authority has to match the declared
                                    // provider or getUriForFile throws.
                                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.lannoro.vis.fileprovider", file);  //传入Activity、authority和文件
                                    Intent intent = new Intent(Intent.ACTION_VIEW);             //开启系统能识别该uri的应用
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    //给该URI添加读权限
                                    intent.setDataAndType(uri, "image/*");           //设置该uri的数据类型
                                    startActivity(intent);
                                } else {
                                    // Older versions accept a plain file URI, so no read grant
                                    // flag is set.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);  //设置动作
                                    intent.setDataAndType(Uri.fromFile(file), "image/*");//得到该文件的Uri
                                    startActivity(intent);
                                }

                            }
                        }).start();

                    }
                });


                //OK
                lin_remove_yes.setOnClickListener(new View.OnClickListener() {
                    // This button's listener is replaced on every loop pass, so only the last
                    // page's adapter gets exitSelectMode() after a rebuild.
                    @Override
                    public void onClick(View view) {
                        //删除选中项
                        if (photoRemov != null) {
                            // Files are deleted one by one; an entry leaves the shared list only
                            // when its file no longer exists afterwards.
                            for (int i = 0; i < photoRemov.size(); i++) {
                                File file = new File(photoRemov.get(i).getPhotoPath());
                                // A false result is skipped only if the file still exists, so a
                                // picture that was already missing still has its entry dropped.
                                if (!file.delete() && file.exists()) {
                                    Log.e("newClient", "删除失败: " + file.getPath());
                                    continue;
                                }
                                // Shared entries are matched by path string rather than by object
                                // identity.
                                for (int j = 0; j < FileActivity.photoBean.size(); j++) {
                                    if (photoRemov.get(i).getPhotoPath().equals(FileActivity.photoBean.get(j).getPhotoPath())) {
                                        FileActivity.photoBean.remove(j);
                                    }
                                }
                            }
                        }
                        // The rebuild reads the edited shared list, so the deleted pictures
                        // vanish; photoRemov is cleared after the rebuild.
                        imageViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();
                        if (photoRemov != null) {
                            photoRemov.clear();
                        }

                    }
                });
                // Cancel
                lin_remove_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel drops the marks without deleting anything, then leaves select
                        // mode and rebuilds every page with new adapters.
                        if (photoRemov != null) {
                            photoRemov.clear();
                        }

                        imageViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();
                    }
                });

            }

            // The text's visibility follows the local snapshot on each build.
            if (photoArrayList == null || photoArrayList.isEmpty()) {
                text_vis.setVisibility(View.VISIBLE);
            } else {
                text_vis.setVisibility(View.GONE);
            }

            // Logs the number of grids built, which equals pageCout.
            Log.i("Music", "init: pageCout  ====  " + gridViewArrayList.size());
            //将View加载到Adapter中
            viewPagerAdapter.add(gridViewArrayList);
        } catch (Exception e) {
            Log.e("newClient", "加载失败");
        }
    }


    /**
     * Queues message 0 so the spinner is stopped and the pages rebuilt on the handler's thread,
     * whichever thread calls this.
     */
    public void notifyData() {
        handler.sendEmptyMessage(0);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("test", "onItemLongClick:   长按事件  ");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
