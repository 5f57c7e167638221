/*
 * Shows the videos found under the EAGVIS/Movies folder as pages of a ViewPager, each page a
 * five-column GridView of up to ten items. The data comes from the static FileActivity.videoBean
 * list. The activity's scan thread calls notifyData and a pull-to-refresh rescans the folder; both
 * reach init through the handler, which copies the list and rebuilds every page. A tap opens the
 * video in an external player. A long press puts that page's adapter into select mode and shows a
 * confirm bar, whose buttons either delete the entries in videoRemov or drop the selection, then
 * rebuild.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.annotation.SuppressLint;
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
import com.lannoro.vis.applications.eagvisresmanager.adapter.VideoGridViewAdapter;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ViewPagerAdapter;
import com.lannoro.vis.applications.eagvisresmanager.model.VideoBean;
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends Fragment {
    ImageView ivProgress;
    TextView text_vis ;
    ViewPager viewpager;
    private LayoutInflater inflater;
    ViewPagerAdapter viewPagerAdapter;
    Animation animation;
    /**
     * Private copy of the shared list that init refills on every call; item clicks index into it,
     * so it has to match the pages currently built.
     */
    ArrayList<VideoBean>videoBean = new ArrayList<VideoBean>();
    ViewPagerAdapter viewPagerVedio;
    RefreshLayout refreshLayout;
    ArrayList<GridView> gridViewArrayList = new ArrayList<>();
    ArrayList<VideoGridViewAdapter> adapters = new ArrayList<>();
    /**
     * Page count from the last init: the number of videos divided by ten, rounded up.
     */
    int pageCout ;
    RelativeLayout relative_layout ;
    LinearLayout lin_remove_yes , lin_remove_no;
    /**
     * Static selection for the delete bar; the confirm button deletes its files and then clears
     * it, and cancel only clears it.
     */
    public static ArrayList<VideoBean> videoRemov = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_eagaudioimage , null);
        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        text_vis = (TextView) view.findViewById(R.id.text_vis);
        viewpager = view.findViewById(R.id.viewpager);
        relative_layout = view.findViewById(R.id.relative_layout);
        lin_remove_yes = view.findViewById(R.id.lin_remove_yes);
        lin_remove_no = view.findViewById(R.id.lin_remove_no);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        QQRefreshHeader qqRefreshHeader = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(qqRefreshHeader);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The folder scan runs on the handler's thread, which also reads the shared list.
                // Message 1 then rebuilds the pages there and ends the refresh animation.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps the rescan from adding duplicates, because
                        // getVideoFile only appends to the list.
                        if (FileActivity.videoBean != null) {
                            FileActivity.videoBean.clear();
                        }
                        String       path      = Environment.getExternalStorageDirectory() + "/EAGVIS/Movies";
                        File         parentDir = new File(path);
                        FileActivity.getVideoFile(parentDir);
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        });
        // Created once per view; each init hands it the newly built list of GridViews.
        viewPagerVedio = new ViewPagerAdapter();
        viewpager.setAdapter(viewPagerVedio);
        // The spinner keeps turning until message 0 clears its animation and hides it.
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        ivProgress.startAnimation(animation);
        // Builds pages from whatever the shared list holds now; if the scan has not finished yet,
        // message 0 rebuilds them later.
        init();
        return view ;
    }
    /**
     * Rebuilds all pages from FileActivity.videoBean. It refills videoBean and clears
     * gridViewArrayList first, so repeated calls replace pages instead of adding to them. An
     * exception while copying returns before any page is built; one while building is only logged.
     */
    private void init(){
        int count = 0;
        try {
            if (videoBean != null) {
                videoBean.clear();
            }
            if (FileActivity.videoBean != null) {
                videoBean.addAll(FileActivity.videoBean);
            }
            if (gridViewArrayList != null) {
                gridViewArrayList.clear();
            }
            count = videoBean.size();
        } catch (Exception e) {
            Log.e("newClient", "加载失败");
            return;
        }
        // ten videos per page
        double pageCount = 1.0 * count / 10.0;
        try {
            // Example: 23 videos give 2.3, rounded up to 3 pages holding 10, 10 and 3. With 0
            // videos no page is built, and text_vis is made visible below.
            pageCout = (int) Math.ceil(pageCount);
            for (int i = 0; i < pageCout; i++) {
                final GridView gridView = new GridView(getActivity());
                gridView.setNumColumns(5);
                // Each adapter receives the whole list and its page index i, not a sublist.
                final VideoGridViewAdapter gridViewAdapter = new VideoGridViewAdapter(getActivity(), videoBean, i);
                gridView.setAdapter(gridViewAdapter);
                gridViewArrayList.add(gridView);
                final long[] getTime = new long[1];
                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i("test", "onItemLongClick: 执行了长按 ");
                        // Only the adapter of the pressed page enters select mode; relative_layout
                        // is the confirm bar for deleting.
                        gridViewAdapter.enterSelectMode();
                        Log.i("test", "onItemLongClick: adapters = " + adapters.size() + "   viewpager.getCurrentItem() = " + viewpager.getCurrentItem());
                        gridViewAdapter.notifyDataSetChanged();

                        relative_layout.setVisibility(View.VISIBLE);

                        return true;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The page index and the position give the list index: position 3 on the
                        // third page (index 2) is 2 * 10 + 3 = 23. This relies on videoBean
                        // keeping the order the adapters were built from.
                        final File file = new File(videoBean.get((viewpager.getCurrentItem()) * 10 + position).getVideoPath());

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.lannoro.vis.fileprovider", file);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(uri,  "video/*");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                                    startActivity(intent);
                                }

                            }
                        }).start();
                    }
                });
                // For each selected entry the file is deleted and every entry with the same path
                // is removed from the shared list. If the delete fails and the file is still
                // there, the failure is logged and the entry stays listed.
                lin_remove_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoRemov != null){
                            for( int j = 0 ; j < videoRemov.size() ; j++){
                                File file = new File(videoRemov.get(j).getVideoPath());
                                // A failed delete of a file that no longer exists still counts as
                                // removed, so its entry leaves the list.
                                if (!file.delete() && file.exists()) {
                                    Log.e("newClient", "删除失败: " + file.getPath());
                                    continue;
                                }
                                for (int k = 0; k < FileActivity.videoBean.size(); k++){
                                    if (videoRemov.get(j).getVideoPath().equals(FileActivity.videoBean.get(k).getVideoPath())){
                                        FileActivity.videoBean.remove(k);
                                    }
                                }
                            }
                        }

                        gridViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        // init copies from FileActivity.videoBean, so the removals made above
                        // appear in the rebuilt pages; videoRemov is cleared only after that.
                        init();
                        if (videoRemov != null){
                            videoRemov.clear();
                        }

                    }
                });
                // Cancel clears the selection first, then leaves select mode and rebuilds without
                // deleting anything.
                lin_remove_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoRemov != null){
                            videoRemov.clear();
                        }
                        gridViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();
                    }
                });
            }
            // The empty-state text stays visible only when no video was copied.
            if(videoBean != null && !videoBean.isEmpty()){
                text_vis.setVisibility(View.GONE);
            }else {
                text_vis.setVisibility(View.VISIBLE);
            }
            Log.i("Music", "init: pageCout  ====  " + gridViewArrayList.size());
            viewPagerVedio.add(gridViewArrayList);
        }catch (Exception e){
            Log.e("newClient", "加载失败");
        }

    }
    /**
     * The handler is built with the fragment object, so it runs on the looper of the thread that
     * constructed it. Message 0 comes from notifyData after a scan and message 1 from
     * pull-to-refresh; both rebuild through init. Exceptions are printed and dropped, such as the
     * one getString throws when the fragment is detached.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The no-resource text is set only when the scan found nothing; init then
                        // decides whether text_vis is shown.
                        if (FileActivity.videoBean == null || FileActivity.videoBean.isEmpty()){
                            text_vis.setText(getString(R.string.no_resource));
                        }
                        ivProgress.clearAnimation();
                        ivProgress.setVisibility(View.GONE);
                        init();
                        break;
                    case 1:
                        init();
                        // refreshComplete comes after init, so the refresh header closes once the
                        // pages are rebuilt.
                        refreshLayout.refreshComplete();
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Called from FileActivity's scan thread; sending a message moves the rebuild onto the
     * handler's thread.
     */
    public void notifyData() {
        handler.sendEmptyMessage(0);
    }
}
