/*
 * Shows the files held in FileActivity.otherBean as swipeable pages of five-column grids, ten
 * entries per page, and lets the user open, delete or rescan them. onCreateView binds the views
 * and a pull-to-refresh listener, then calls init(), which copies the shared list into otherBean
 * and builds one GridView per page for the ViewPager. The handler rebuilds the pages on message 0,
 * queued by notifyData(), and on message 1, queued after a refresh rescan. Confirming a deletion
 * removes files from disk and their entries from the shared list, then rebuilds. The static
 * otherRemov list holds the entries to delete until the confirm or cancel button clears it.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.lannoro.vis.applications.eagvisresmanager.adapter.OtherViewAdapter;
import com.lannoro.vis.applications.eagvisresmanager.adapter.ViewPagerAdapter;
import com.lannoro.vis.applications.eagvisresmanager.model.OtherBean;
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * @Describe 其他视Fragment
 */

public class OtherFragment extends Fragment {

    private LayoutInflater inflater;
    TextView text_vis;
    ViewPager viewpager;
    ImageView ivProgress;
    /**
     * Local copy of FileActivity.otherBean, refilled by every init(); the page adapters and the
     * tap handler both index into this copy, not into the shared list.
     */
    ArrayList<OtherBean> otherBean = new ArrayList<>();

    /**
     * Bar holding the confirm and cancel buttons; a long press on any grid shows it, and either
     * button hides it again.
     */
    RelativeLayout relative_layout;
    //移除YES
    LinearLayout lin_remove_yes;
    //移除NO
    LinearLayout lin_remove_no;


    //每页的GridView
    ArrayList<GridView> gridViewArrayList = new ArrayList<>();
    /**
     * Pager adapter that receives the rebuilt GridView list at the end of each init().
     */
    ViewPagerAdapter viewPagerAdapter;
    //页数
    int pageCout;
    //删除的文件集合
    public static ArrayList<OtherBean> otherRemov = new ArrayList<>();

    /**
     * Its refresh animation is ended only by message 1 in the handler, through refreshComplete().
     */
    RefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_other_eagaudioimage, null);
        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        text_vis = (TextView) view.findViewById(R.id.text_vis_o);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        relative_layout = (RelativeLayout) view.findViewById(R.id.relative_layout);
        lin_remove_yes = (LinearLayout) view.findViewById(R.id.lin_remove_yes);
        lin_remove_no = (LinearLayout) view.findViewById(R.id.lin_remove_no);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        QQRefreshHeader header = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh runs the rescan on the handler's thread. It first clears the shared list so
        // the rescanned files are not added to old entries. Message 1 then rebuilds the pages and
        // ends the refresh on the handler's thread.
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(FileActivity.otherBean!=null)
                        {
                            FileActivity.otherBean.clear();
                        }
                        // The scan runs synchronously inside this posted Runnable, so message 1 is
                        // queued only after it returns, and init() then reads whatever the scan
                        // left in the shared list.
                        FileActivity.getOtherFile(new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Other"));
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        });
        // The adapter is attached before init() so that the first build can hand its pages to it.
        viewPagerAdapter = new ViewPagerAdapter();
        viewpager.setAdapter(viewPagerAdapter);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        // The spinner keeps turning until message 0 clears it; the init() right after this builds
        // pages from whatever the shared list already holds, which may be nothing yet.
        ivProgress.startAnimation(hyperspaceJumpAnimation);
        init();
        return view;
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment, and every message and posted Runnable runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //隐藏加载动画
                    if (FileActivity.otherBean == null || FileActivity.otherBean.isEmpty()) {
                        // Only the wording is set here; whether the text is shown is decided by
                        // init() on every build.
                        text_vis.setText(getString(R.string.no_resource));
                    }

                    ivProgress.clearAnimation();
                    ivProgress.setVisibility(View.GONE);

                    //初始化其他列表
                    init();
                    break;
                // Follows a pull-to-refresh: rebuild the pages from the rescanned list, then stop
                // the refresh header.
                case 1:
                    init();
                    refreshLayout.refreshComplete();
                    break;
            }
        }
    };

    /**
     * Rebuilds every page from scratch: refills the local copy, drops the old grids, creates one
     * grid and adapter for each ten entries, then hands the list to the pager adapter. Any
     * exception is caught and only logged, so a failed build leaves the pager with the list it
     * last received.
     */
    private void init() {
        try {
            if (otherBean != null) {
                otherBean.clear();
            }

            if (FileActivity.otherBean != null) {
                otherBean.addAll(FileActivity.otherBean);
            }

            if (gridViewArrayList != null)
                gridViewArrayList.clear();

            // Ten entries per page, rounded up: 23 entries give 2.3, so 3 pages; 20 give exactly
            // 2; an empty list gives 0 pages and no grids.
            double arrValue = otherBean.size() * 1.0 / 10.0;
            pageCout = (int) Math.ceil(arrValue);

            for (int i = 0; i < pageCout; i++) {
                final GridView gridView = new GridView(getActivity());
                gridView.setNumColumns(5);
                // Each adapter gets the whole list plus its page index i rather than a sublist.
                final OtherViewAdapter otherViewAdapter = new OtherViewAdapter(getActivity(), otherBean, i);
                gridView.setAdapter(otherViewAdapter);
                gridViewArrayList.add(gridView);


                //网格页面长按 title弹出提示框
                final long[] firstTime = {0};
                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i("test", "onItemLongClick: 执行了长按 ");
                        // Select mode is entered only on the adapter of the grid that was
                        // long-pressed, and the confirm and cancel bar is then shown.
                        otherViewAdapter.enterSelectMode();
                        otherViewAdapter.notifyDataSetChanged();
                        relative_layout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        //打开当前选择的文件
                        final File file = new File(otherBean.get(viewpager.getCurrentItem() * 10 + position).getOtherPath());
                        // The index was computed on the UI thread before this thread starts,
                        // assuming ten entries per page: page 2, position 4 maps to entry 2*10+4 =
                        // 24.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //判断Android版本
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //Android7.0之后获取uri要用contentProvider
                                    // From Android 7.0 a file URI cannot be passed to another app,
                                    // so the file goes through the FileProvider; the authority
                                    // must match the declared provider or getUriForFile throws.
                                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.lannoro.vis.fileprovider", file);  //传入Activity、authority和文件
                                    Intent intent = new Intent(Intent.ACTION_VIEW);             //开启系统能识别该uri的应用
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    //给该URI添加读权限
                                    // A path ending in ".apk" is opened as a package to install.
                                    if (file.getAbsolutePath().endsWith(".apk")) {
                                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // On Android 8.0 and later, if the app may not request
                                            // installs, the permission is requested, but the
                                            // intent below is still started without waiting for
                                            // the answer.
                                            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                                            }
                                        }
                                    } else {
                                        intent.setDataAndType(uri, "*/*");           //设置该uri的数据类型
                                    }
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);  //设置动作
                                    // Before 7.0 a plain file URI may be handed out, so no read
                                    // grant flag is added.
                                    intent.setDataAndType(Uri.fromFile(file), "*/*");//得到该文件的Uri
                                    startActivity(intent);
                                }

                            }
                        }).start();

                    }
                });

                //OK
                lin_remove_yes.setOnClickListener(new View.OnClickListener() {
                    // Each loop pass sets a new listener on this shared button, replacing the
                    // previous one. After init() only the last page's adapter gets exitSelectMode().
                    @Override
                    public void onClick(View view) {
                        //删除选中项
                        if (otherRemov != null) {
                            // Each marked entry is deleted from disk first, and its entry is
                            // dropped from the shared list only when the file is gone afterwards.
                            for (int i = 0; i < otherRemov.size(); i++) {
                                File file = new File(otherRemov.get(i).getOtherPath());
                                // A failed delete is skipped only when the file still exists; a
                                // file that was already missing falls through and its entry is
                                // still dropped.
                                if (!file.delete() && file.exists()) {
                                    Log.e("newClient", "删除失败: " + file.getPath());
                                    continue;
                                }
                                // Shared entries are matched by path string, not by object
                                // identity.
                                for (int j = 0; j < FileActivity.otherBean.size(); j++) {
                                    if (otherRemov.get(i).getOtherPath().equals(FileActivity.otherBean.get(j).getOtherPath())) {
                                        FileActivity.otherBean.remove(j);
                                    }
                                }


                            }
                        }
                        // init() rebuilds from the shared list just edited, so the deleted files
                        // disappear from the pages; otherRemov is cleared only after that rebuild.
                        otherViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();
                        if (otherRemov != null)
                            otherRemov.clear();

                    }
                });
                // Cancel
                lin_remove_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel discards the marks without touching any file, then leaves select
                        // mode and rebuilds, which creates fresh adapters for every page.
                        if (otherRemov != null) {
                            otherRemov.clear();
                        }

                        otherViewAdapter.exitSelectMode();
                        relative_layout.setVisibility(View.GONE);
                        init();

                    }
                });


            }

            // Visibility follows the local copy on every build, while the wording itself comes
            // from message 0.
            if (otherBean == null || otherBean.isEmpty()) {
                text_vis.setVisibility(View.VISIBLE);
            } else {
                text_vis.setVisibility(View.GONE);
            }

            // The logged count is the number of grids built, equal to pageCout.
            Log.i("Music", "init: pageCout  ====  " + gridViewArrayList.size());

            //将View加载到Adapter中
            viewPagerAdapter.add(gridViewArrayList);
        } catch (Exception e) {
            Log.e("newClient", "加载失败");
        }
    }

    /**
     * Queues message 0, which stops the spinner and rebuilds the pages on the handler's thread, so
     * a caller on another thread does not touch the views directly.
     */
    public void notifyData() {
        handler.sendEmptyMessage(0);
    }
}
