/*
 * Shows the music files in FileActivity.musicBean as ViewPager pages of ten, each page a
 * five-column grid. init copies that static list, builds one GridView with a MusicViewAdapter for
 * each page, and hands the grids to ViewPagerAdapter. init runs again when notifyData posts
 * message 0 after the first load, when a pull-to-refresh posts message 1, and after a removal is
 * confirmed or cancelled. A tap opens the file in an external audio player, and a long press shows
 * the remove bar. Beans picked for deletion sit in the static musicRemov list, and confirming
 * deletes their files and list entries.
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
import com.lannoro.vis.applications.eagvisresmanager.adapter.MusicViewAdapter;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ViewPagerAdapter;
import com.lannoro.vis.applications.eagvisresmanager.model.MusicBean;
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;

import java.io.File;
import java.util.ArrayList;

public class MusicFragment extends Fragment {
    private LayoutInflater inflater;
    ArrayList<MusicBean> musicBean = new ArrayList<>();
    ArrayList<GridView> gridViewArrayList = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;
    ImageView ivProgress;
    TextView text_vis;
    ViewPager viewPager;
    /**
     * Beans picked for deletion; it is static, so it outlives this fragment, and both the confirm
     * and cancel handlers clear it.
     */
    public static ArrayList<MusicBean> musicRemov = new ArrayList<>();
    RelativeLayout relative_layout;
    LinearLayout lin_remove_yes, lin_remove_no;
    RefreshLayout refreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_eagaudioimage, null);
        ivProgress = view.findViewById(R.id.ivProgress);
        text_vis = view.findViewById(R.id.text_vis_m);

        viewPager = view.findViewById(R.id.viewpager);

        relative_layout = view.findViewById(R.id.relative_layout);
        lin_remove_yes = view.findViewById(R.id.lin_remove_yes);
        lin_remove_no = view.findViewById(R.id.lin_remove_no);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //设置下拉刷新的头部样式
        QQRefreshHeader qqRefreshHeader = new QQRefreshHeader(getActivity());//传入上下文
        refreshLayout.setRefreshHeader(qqRefreshHeader);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rescans /EAGVIS/Music on the handler's thread, which also reads the shared list.
                // Message 1 then rebuilds the pages on that thread and ends the refresh.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FileActivity.musicBean != null) {
                            FileActivity.musicBean.clear();
                        }
                        FileActivity.getMusicFile(new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Music"));
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        });
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        Animation a = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        // The spinner keeps turning until message 0 stops and hides it.
        ivProgress.startAnimation(a);
        init();
        return view;
    }


    /**
     * Adds ".mp3" to the new name and renames only if no bean already has that name; stay counts
     * the beans that differ, so it equals the list size only when none match. The old file name is
     * replaced in the path, so /x/a.mp3 renamed to "b" becomes /x/b.mp3; the method returns false
     * when the name is taken.
     */
    private boolean rename(int position, String name) {
        boolean rename = false;

        name = name + ".mp3";

        int stay = 0;
        for (int i = 0; i < musicBean.size(); i++) {
            if (name.equals(musicBean.get(i).getMusicName())) {
                rename = false;
            } else {
                stay++;
            }
        }
        if (stay == musicBean.size()) {
            rename = true;
        }

        if (rename) {
            File file = new File(musicBean.get(position).getMusicPath());
            String path = musicBean.get(position).getMusicPath();
            String replace = musicBean.get(position).getMusicName();

            path = path.replace(replace, name);

            File desFile = new File(path);

            file.renameTo(desFile);
        }
        return rename;
    }

    int pageCout;

    private void init() {

        try {
            if (musicBean != null) {
                musicBean.clear();
            }
            if (gridViewArrayList != null) {
                gridViewArrayList.clear();
            }


            musicBean.addAll(FileActivity.musicBean);
            // Ten items per page, so 25 files give 2.5, which rounds up to 3 pages, and an empty
            // list gives 0 pages.
            Double musicPageCout = Double.valueOf(
                    musicBean.size() * 1.0 / 10.0);
            pageCout = (int) Math.ceil(musicPageCout);


            for (int currentpage = 0; currentpage < pageCout; currentpage++) {

                final GridView gridView = new GridView(getActivity());
                // Five columns with ten items make two rows per page.
                gridView.setNumColumns(5);
                final MusicViewAdapter musicViewAdapter = new MusicViewAdapter(getActivity(), musicBean, currentpage);
                gridView.setAdapter(musicViewAdapter);

                gridViewArrayList.add(gridView);

                long[] mesItem = {0};


                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                        Log.i("test", "onItemLongClick: 执行了长按 ");
                        // Only the long-pressed page's adapter enters select mode, and only that
                        // adapter is refreshed.
                        musicViewAdapter.enterSelectMode();
                        musicViewAdapter.notifyDataSetChanged();
                        relative_layout.setVisibility(View.VISIBLE);


                        return true;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {

                        // Turns the position within the page into a list index, so page 2, cell 3
                        // gives 23.
                        int itemPosition = (viewPager.getCurrentItem()) * 10;
                        String url = musicBean.get(itemPosition + _position).getMusicPath();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.lannoro.vis.fileprovider", new File(url));
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.putExtra("url", url);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(contentUri, "audio/*");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.fromFile(new File(url)), "audio/*");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }

                            }
                        }).start();
                    }
                });
                // Each loop pass sets this listener again, so the one left in place comes from the
                // last pass; its init call rebuilds every page's adapter, so afterwards no grid is
                // in select mode.
                lin_remove_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (musicRemov != null) {
                            for (int i = 0; i < musicRemov.size(); i++) {

                                File file = new File(musicRemov.get(i).getMusicPath());
                                // A failed delete skips the entry only if the file still exists; a
                                // file that is already gone is still taken out of the list.
                                if (!file.delete() && file.exists()) {
                                    Log.e("newClient", "删除失败: " + file.getPath());
                                    continue;
                                }
                                // Matches by path, and removes the entries from the static source
                                // list that init copies from.
                                for (int j = 0; j < FileActivity.musicBean.size(); j++) {
                                    if (musicRemov.get(i).getMusicPath().equals(FileActivity.musicBean.get(j).getMusicPath())) {
                                        FileActivity.musicBean.remove(j);
                                    }
                                }
                            }

                        }
                        musicViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        // Rebuilds the pages from the updated source list before the selection is
                        // cleared.
                        init();
                        if (musicRemov != null) {
                            musicRemov.clear();

                        }
                    }
                });

                lin_remove_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (musicRemov != null) {
                            musicRemov.clear();

                        }
                        musicViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();
                    }
                });


            }

            if (musicBean == null || musicBean.isEmpty()) {
                text_vis.setVisibility(View.VISIBLE);
            } else {
                text_vis.setVisibility(View.GONE);
            }
            Log.i("Music", "init: pageCout  ====  " + gridViewArrayList.size());
            // Hands the new grids to the pager, which replaces its old pages with them.
            viewPagerAdapter.add(gridViewArrayList);
        } catch (Exception e) {
            Log.e("newClient", "加载失败");
        }
    }

    /**
     * Sends message 0 so the loading-done work runs on the handler's thread.
     */
    public void notifyData() {
        handler.sendEmptyMessage(0);
    }

    /**
     * Created without a Looper, so it binds to the thread that creates the fragment. Message 0
     * ends the first load and message 1 ends a refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The "no resource" text is set only when the source list is empty; init then
                    // decides whether it is shown.
                    if (FileActivity.musicBean == null || FileActivity.musicBean.isEmpty()) {
                        text_vis.setText(getString(R.string.no_resource));
                    }
                    ivProgress.clearAnimation();
                    ivProgress.setVisibility(View.GONE);
                    init();
                    break;
                case 1:
                    init();
                    refreshLayout.refreshComplete();
                    break;
            }
        }


    };


}
