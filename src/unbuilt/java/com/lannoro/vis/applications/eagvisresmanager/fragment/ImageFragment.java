/*
 * Fragment that shows the photos held in MainActivity.photoBean as ViewPager pages of ten
 * thumbnails in five-column grids. init copies that shared list and rebuilds every page. It runs
 * on creation, on handler message 0 (sent by notifyData) and on message 1, which follows a
 * pull-to-refresh rescan of the EAGVIS/Pictures folder. A long press on a grid shows a confirm bar
 * whose buttons either delete the files in the static photoRemov list or discard that list; both
 * then rebuild the pages.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.lannoro.vis.applications.eagvisresmanager.MainActivity;
import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ImageViewAdapter;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ViewPagerAdapter;
import com.lannoro.vis.applications.eagvisresmanager.bean.PhotoBean;
import com.lannoro.vis.applications.eagvisresmanager.tools.QQRefreshHeader;
import com.lannoro.vis.applications.eagvisresmanager.tools.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片Fragment
 */

public class ImageFragment extends Fragment implements AdapterView.OnItemLongClickListener{
    /**
     * Static, so one list is shared by every instance of this fragment. The code here only reads
     * entries from it to delete their files, and clears it.
     */
    public static ArrayList<PhotoBean> photoRemov = new ArrayList<>();
    ViewPager viewpager;
    ViewPagerAdapter viewPagerAdapter;
    ImageView ivProgress;
    /**
     * Local copy of MainActivity.photoBean. The grid adapters and the click handler index into
     * this copy, not into the shared list.
     */
    private ArrayList<PhotoBean> photoArrayList = new ArrayList<>();
    /**
     * Number of pages, at ten photos per page.
     */
    int pageCout;
    ArrayList<GridView> gridViewArrayList = new ArrayList<>();
    List<ImageViewAdapter> list = new ArrayList<>();
    TextView text_vis;
    RelativeLayout relative_layout;
    LinearLayout lin_remove_yes;
    LinearLayout lin_remove_no;
    RefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The storage scan is posted to the handler's thread, which also reads the shared
                // list; message 1 then runs the rebuild there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The shared list is emptied first so the rescan through
                        // MainActivity.getImageFile starts from nothing.
                        if (MainActivity.photoBean != null) {
                            MainActivity.photoBean.clear();
                        }
                        File fileFather = new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Pictures");
                        MainActivity.getImageFile(fileFather);
                        handler.sendEmptyMessage(1);

                    }
                });

            }

        });

        viewPagerAdapter = new ViewPagerAdapter();
        viewpager.setAdapter(viewPagerAdapter);
        // The spinner keeps animating until message 0 arrives and hides it.
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        ivProgress.startAnimation(loadAnimation);
        // Builds pages from whatever photoBean holds now. An empty list gives no pages, and init
        // then shows text_vis.
        init();
        return view;
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment.
     * All UI work for messages 0 and 1 runs there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The no-resource text is set only here. init decides whether text_vis is
                    // visible.
                    if (MainActivity.photoBean == null || MainActivity.photoBean.isEmpty()) {
                        text_vis.setText(R.string.no_resource);
                    }
                    ivProgress.clearAnimation();
                    ivProgress.setVisibility(View.GONE);
                    init();
                    break;
                case 1:
                    init();
                    // Ends the pull-to-refresh animation only after the pages have been rebuilt
                    // from the rescanned list.
                    refreshLayout.refreshComplete();
                    break;
            }
        }
    };

    /**
     * Rebuilds all pages from scratch on each call, replacing the previous grids and adapters. Any
     * exception is caught and only logged, leaving the pager with whatever it last received. For
     * example, a null MainActivity.photoBean makes addAll throw.
     */
    private void init() {
        try {
            // 准备数据

            if (photoArrayList != null) {
                photoArrayList.clear();
            }
            photoArrayList.addAll(MainActivity.photoBean);

            if (gridViewArrayList != null) {
                gridViewArrayList.clear();
            }
            // Rounds up: 23 photos give ceil(2.3) = 3 pages, the last holding three. 0 photos give
            // 0 pages and the loop never runs.
            pageCout = (int) Math.ceil(photoArrayList.size() * 1.0 / 10);
            for (int k = 0; k < pageCout; k++) {
                final GridView gridView = new GridView(getActivity());
                gridView.setNumColumns(5);

                // Each adapter receives the whole list plus its page index k rather than a
                // sub-list.
                final ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getActivity(), photoArrayList, k);
                gridView.setAdapter(imageViewAdapter);
                gridViewArrayList.add(gridView);
                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i("test", "onItemLongClick: 执行了长按 ");
                        imageViewAdapter.getV(); //更新显示多选框
                        imageViewAdapter.notifyDataSetChanged();
                        relative_layout.setVisibility(View.VISIBLE);  //显示删除确认框
                        // Returning true consumes the long press, so no ordinary item click
                        // follows it.
                        return true;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // 设置Intent action属性
                        intent.setAction(Intent.ACTION_VIEW);
                        // 设置Intent data属性
                        Uri uri = Uri.fromFile(new File(photoArrayList.get((viewpager.getCurrentItem()) * 10 + position).getPhotoPath()));
                        intent.setDataAndType(uri, "image/*");
                        // 调用系统的图片查看器
                        startActivity(intent);
                        Log.i("test", "onItemLongClick: 执行了点击事件 " +
                                photoArrayList.get((viewpager.getCurrentItem()) * 10 + position).getPhotoPath()
                                + "      viewPager.getPageMargin() = " + viewpager.getCurrentItem());
                    }
                });


                /**
                 * 确认删除
                 */
                lin_remove_yes.setOnClickListener(new View.OnClickListener() {
                    // Each pass of the page loop replaces the listener set on the previous pass,
                    // so after init the button acts through the last page's adapter. With zero
                    // pages, no new listener is set.
                    @Override
                    public void onClick(View v) {
                        if (photoRemov != null) {
                            for (int j = 0; j < photoRemov.size(); j++) {
                                File file = new File(photoRemov.get(j).getPhotoPath());
                                // Entries are removed from MainActivity.photoBean by matching
                                // path, whatever delete returns.
                                file.delete();
                                for (int i = 0; i < MainActivity.photoBean.size(); i++) {
                                    if (photoRemov.get(j).getPhotoPath().equals(MainActivity.photoBean.get(i).getPhotoPath())) {
                                        MainActivity.photoBean.remove(i);
                                    }
                                }
                            }
                        }
                        imageViewAdapter.getG();
                        relative_layout.setVisibility(View.GONE);  //隐藏删除确认框
                        // The rebuild reads the pruned shared list. photoRemov is cleared only
                        // afterwards.
                        init();

                        if (photoRemov != null) {
                            photoRemov.clear();
                        }

                    }
                });

                /**
                 * 取消删除
                 */
                lin_remove_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoRemov != null) {
                            photoRemov.clear();
                        }
                        // Cancel deletes nothing: it empties the pending list and rebuilds the
                        // pages from the unchanged shared list.
                        imageViewAdapter.getG();
                        relative_layout.setVisibility(View.GONE);  //隐藏删除确认框
                        init();
                    }
                });
            }
            // The empty-state text shows only when the copied list has no photos.
            if (photoArrayList == null || photoArrayList.isEmpty()) {
                text_vis.setVisibility(View.VISIBLE);
            } else {
                text_vis.setVisibility(View.GONE);
            }
            Log.i("Music", "init: pageCout  ====  " + gridViewArrayList.size());
            // The same gridViewArrayList object is handed to the pager adapter on every call,
            // after being refilled above.
            viewPagerAdapter.add(gridViewArrayList);
        } catch (Exception e) {
            Log.e("newClient", "加载失败");
        }

    }

    public void notifyData() {
        // The rebuild runs on the handler's thread rather than on the caller's.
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
