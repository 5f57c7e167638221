/*
 * Shows the track list for the selected source and starts playback when a row is tapped. The list
 * comes from the static MusicActivity.musicsMap keyed by MusicActivity.selectIp, so the fragment
 * and MusicActivity share state through static fields. Pull-to-refresh reloads tracks on a worker
 * thread, either through the activity for a remote source or by scanning local storage. After a
 * fixed delay the fragment handler ends the refresh and calls refreshData. refreshData creates
 * MyHandler and queues message 100, which rebuilds the adapter; refreshFlag (200) and refreshTile
 * (300) post to that same handler, so refreshData must have run first.
 */
package com.lannoro.vis.applications.eagvisplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.adapter.MusicListAdapter;
import com.lannoro.vis.applications.eagvisplayer.model.Music;
import com.lannoro.vis.applications.eagvisplayer.model.MusicLocalData;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity;
import com.lannoro.vis.applications.eagvisplayer.utils.FolderFileScanner;
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory;
import com.lannoro.vis.applications.eagvisplayer.utils.SpUtil;
import com.lannoro.vis.applications.resources.base.BaseFragment;
import com.lannoro.vis.applications.resources.model.MusicIo;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;
import com.lannoro.vis.car.EagvisApplication;

import java.util.ArrayList;
import java.util.List;

public class CarTerminalMusicFragment extends BaseFragment {
    private ListView mListView;          //获取界面的ListView
    private List<Music> musicList = new ArrayList<>();
    private MusicListAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Tracks currently shown; this stays null until MyHandler handles message 100, and onItemClick
     * indexes into it by row position.
     */
    private ArrayList<? extends MusicIo> list = null;
    /**
     * Holds the result of the last local scan made by pull-to-refresh before it is saved and put
     * into the shared map.
     */
    ArrayList<MusicIo> musicsList = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                refreshLayout.refreshComplete();
                refreshData();
                EagvisApplication.EagToast(getString(R.string.refresh_finish), Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = loadSDCardLayout(inflater, container, R.layout.fragment_music_list);
        mListView = (ListView) view.findViewById(R.id.lv_music_list);
        // If an earlier message 100 already loaded the list, the adapter is rebuilt at once;
        // otherwise the view starts empty until refreshData runs.
        if (list != null) {
            mAdapter = new MusicListAdapter(getContext(), list, false);
            mListView.setAdapter(mAdapter);
            MusicFactory.musicListAdapter = mAdapter;
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tracks are matched by title only, so any row whose title equals the current
                // track counts as the same track.
                if (MusicActivity.musicIo != null && MusicActivity.musicIo.getTitle().equals(list.get(position).getTitle())) {
                    // If that track is playing, the player screen is reopened, after message 100
                    // is queued to its handler when one exists, and playback is not restarted.
                    if (MusicActivity.isPlay) {
                        if (MusicPlayerActivity.myHandler != null) {
                            try {
                                Message message = new Message();
                                message.what = 100;
                                Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
                        startActivity(intent);
                        mListView.setSelection(position);
                        return;
                    }
                }
                // From here a new track starts: the tapped position becomes the highlighted row,
                // and notifyDataSetInvalidated redraws the rows with the new highlight.
                MusicPlayerActivity.isForeground = true;
                MusicActivity.playPosition = position;
                mAdapter.notifyDataSetInvalidated();
                MusicActivity.musicIo = list.get(position);
                MusicActivity activity = (MusicActivity) getActivity();
                // The loopback value in selectIp means local storage. For any other source the
                // host is recorded as curPlayIp, which MyHandler compares to restore the scroll
                // position, and the activity plays the remote file.
                if (!"127.0.0.1".equals(MusicActivity.selectIp)) {
                    MusicActivity.curPlayIp = MusicActivity.selectIp;
                    activity.oneFile(MusicActivity.selectIp, MusicActivity.musicIo.getUrl(), position);
                } else {
                    activity.oneFileLocal(MusicActivity.musicIo.getUrl(), true);
                }
                // Example: tapping row 4 stores 4 here and in playPosition and sets isPlay, so a
                // second tap on row 4 takes the reopen branch above.
                MusicActivity.position = position;
                MusicActivity.isPlay = true;
                mListView.setSelection(position);
            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        final QQRefreshHeader header = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MusicActivity activity = (MusicActivity) getActivity();
                            if (!"127.0.0.1".equals(MusicActivity.selectIp)) {
                                activity.musicAll(MusicActivity.selectIp);
                            } else {
                                // Local refresh first scans a folder without descending into
                                // subfolders and falls back to the MediaStore scan only when that
                                // finds nothing.
                                musicsList = FolderFileScanner.scanFilesWithNoRecursion();
                                if (musicsList.isEmpty()) {
                                    MusicLocalData data = new MusicLocalData(activity);
                                    musicsList = data.scanAllAudioFiles();
                                }
                                // The list is saved to preferences both alone and inside the whole
                                // source map; the map entry is also what message 100 will show.
                                SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", musicsList);
                                MusicActivity.musicsMap.put(MusicActivity.selectIp, musicsList);
                                SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);
                            }
                            // The finish message follows 5000 ms later on both paths, and the list
                            // is rebuilt from whatever musicsMap holds then; if an exception is
                            // thrown earlier, it is never sent and the refresh animation keeps
                            // running.
                            handler.sendEmptyMessageDelayed(1, 5000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        return view;
    }

    /**
     * Static so other classes can post to this fragment; each refreshData call replaces it.
     */
    public static MyHandler myHandler;

    /**
     * Creates a fresh MyHandler on the calling thread's looper and queues message 100 to it; the
     * Messenger only wraps that local handler, so send just enqueues.
     */
    public void refreshData() {
        myHandler = new MyHandler();
        try {
            Message message = new Message();
            message.what = 100;
            Messenger messenger = new Messenger(myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void refreshFlag() {
        try {
            Message message = new Message();
            message.what = 200;
            Messenger messenger = new Messenger(myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Queues message 300 with obj attached; the handler only redraws the rows and does not read
     * obj.
     */
    public void refreshTile(String obj) {
        try {
            Message message = new Message();
            message.what = 300;
            message.obj = obj;
            Messenger messenger = new Messenger(myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies list changes on the thread that created it: 100 reloads from the shared map, 200
     * clears the highlight and 300 only redraws.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        list = MusicActivity.musicsMap.get(MusicActivity.selectIp);
                        // A source with no entry yet shows an empty list and asks the activity to
                        // fetch it; the fetched tracks appear on a later message 100.
                        if (list == null) {
                            list = new ArrayList<>();
                            MusicActivity activity = (MusicActivity) getActivity();
                            activity.musicAll(MusicActivity.selectIp);
                        }
                        mAdapter = new MusicListAdapter(getContext(), list, false);
                        // The view may not exist yet when the message arrives, in which case only
                        // the adapter is built.
                        if (mListView != null) {
                            mListView.setAdapter(mAdapter);
                            MusicFactory.musicListAdapter = mAdapter;
                            MusicFactory.mListView = mListView;
                            // The scroll position is restored only when the shown list belongs to
                            // the source that is playing.
                            if (MusicActivity.selectIp.equals(MusicActivity.curPlayIp)) {
                                mListView.setSelection(MusicActivity.position);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    //单纯的改变已选状态
                    MusicActivity.playPosition = -1;
                    mAdapter.notifyDataSetInvalidated();
                    break;
                case 300:
                    //改变选择文件
                    mAdapter.notifyDataSetInvalidated();
                    break;
                default:
                    break;
            }
        }
    }


}
