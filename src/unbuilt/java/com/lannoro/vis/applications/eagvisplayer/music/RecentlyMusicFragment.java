package com.lannoro.vis.applications.eagvisplayer.music;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.adapter.RecentlyMusicAdapter;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicLocalData;
import com.lannoro.vis.applications.eagvisplayer.tools.FolderFileScanner;
import com.lannoro.vis.applications.eagvisplayer.tools.NLPullRefreshView;
import com.lannoro.vis.applications.eagvisplayer.tools.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;

public class RecentlyMusicFragment extends Fragment implements NLPullRefreshView.RefreshListener{
    private ListView list_Recently;
    /**
     * Null until the first handlers message fills it from musicsMap; item clicks index into it.
     */
    private ArrayList<? extends MusicIo> list = null;
    private RecentlyMusicAdapter musicAdapter;
    //下拉刷新
    private NLPullRefreshView mPullRefreshView;
    private static String TAG = "RecentlyMusicFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recently_fragment_eagvisplayer,null);
        try {
            list_Recently = (ListView) view.findViewById(R.id.list_Recently);

            //下拉刷新
            mPullRefreshView  = (NLPullRefreshView) view.findViewById(R.id.refresh_root);
            mPullRefreshView.setRefreshListener(this);

            // On first creation list is null, so no adapter is set until refreshData runs; a
            // recreated view reuses the last list.
            if (list != null) {
                musicAdapter = new RecentlyMusicAdapter(EagvisApplication.getInstance(), list);
                list_Recently.setAdapter(musicAdapter);
            }

            init();

        } catch (Exception e) {
            EagLog.i("logError", this.getClass().getName() + e.toString());
        }

        return view;
    }

    public void init() {

      try {

          list_Recently.setOnItemClickListener(new AdapterView.OnItemClickListener() {

              @Override
              public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                  // The click position indexes the list currently bound to the adapter, so it
                  // matches the row shown.
                  MusicIo musicIo = list.get(position);

                  MusicActivity musicActivity = (MusicActivity) getActivity();

                  // Remote row: playback moves to the selected address by setting curPlayIp and
                  // requesting the file by URL and index. Local row: plays the file directly and
                  // switches MusicActivity to the player fragment for this song.
                  if (!"127.0.0.1".equals(MusicActivity.selectIp)) {

                      MusicActivity.curPlayIp = MusicActivity.selectIp;

                      musicActivity.oneFile(MusicActivity.selectIp, musicIo.getUrl(), position);

                  } else {
                      musicActivity.oneFileLocal(musicIo.getUrl());
                      musicActivity.fragmentChange(false, musicIo);
                      musicActivity.icon_change_flag[0]=true;
                  }

                   // Set in both branches after the request, so MusicFragment's seek and progress
                   // code use this index.
                   MusicActivity.position = position;
                   MusicActivity.isPlay = true;
              }
          });

      } catch (Exception e) {
          e.printStackTrace();
      }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshData() {
        Log.e("newClient","sendListview: newClient  进入fragment更新数据");
        // The rebuild runs later on handlers' looper, not inside this call.
        handlers.sendEmptyMessage(0);
    }

    ArrayList<MusicIo> musicsList = new ArrayList<MusicIo>();

    //下拉刷新
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                mPullRefreshView.finishRefresh();
                refreshData();
                EagvisApplication.EagToast(getString(R.string.refresh_finish),0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    //下拉刷新
    @Override
    public void onRefresh(NLPullRefreshView view) {
        try{

            MusicActivity musicActivity = (MusicActivity) getActivity();

            if (!"127.0.0.1".equals(MusicActivity.selectIp)) {
                musicActivity.musicAll(MusicActivity.selectIp);
            }else{
                // A local refresh uses the media scan and falls back to a non-recursive folder
                // scan when that finds nothing.
                musicsList.clear();
                MusicLocalData md=new MusicLocalData(musicActivity);
                musicsList= md.scanAllAudioFiles();
                if(musicsList.isEmpty()){
                    musicsList =FolderFileScanner.scanFilesWithNoRecursion();
                }
                //缓存机制
                SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", musicsList);
                MusicActivity.musicsMap.put(MusicActivity.selectIp, musicsList);
                SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);


            }

            // The refresh ends after a fixed 5000 ms in both branches; the handler does not check
            // whether new data has arrived.
            handler.sendEmptyMessageDelayed(1, 5000);

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @SuppressLint("HandlerLeak")
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                // A missing entry for selectIp becomes an empty list, so the adapter and item
                // clicks never see null; the list_Recently check covers messages handled before
                // onCreateView.
                list = MusicActivity.musicsMap.get(MusicActivity.selectIp);

                if (list == null) {
                    list = new ArrayList<MusicIo>();
                }
                musicAdapter = new RecentlyMusicAdapter(EagvisApplication.getInstance(), list);

                if (list_Recently != null) {
                    list_Recently.setAdapter(musicAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
