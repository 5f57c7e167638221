/*
 * Hosts five tabs picked from a left-hand menu: a sync screen plus video, picture, music and
 * other-file lists. The scanned file lists live in static fields that the fragments read.
 * showFragment hides every tab, then adds the chosen one or shows it again. For tabs 1 to 4 it
 * also starts a thread that fills that tab's list by walking a folder under EAGVIS on external
 * storage, when the list is empty, and then calls the fragment's notifyData. The scanners use
 * listFiles only as a visitor: the filter appends each match to a static list and rejects it.
 */
package com.lannoro.vis.applications.eagvisresmanager.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.fragment.ConnectUserDialogFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.MusicFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.PictureFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.SyncPacketFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.VideoFragment;
import com.lannoro.vis.applications.eagvisresmanager.model.MusicBean;
import com.lannoro.vis.applications.eagvisresmanager.model.OtherBean;
import com.lannoro.vis.applications.eagvisresmanager.model.PhotoBean;
import com.lannoro.vis.applications.eagvisresmanager.model.VideoBean;
import com.lannoro.vis.applications.eagvisresmanager.utils.LocalVideoUtil;
import com.lannoro.vis.applications.resources.adapter.MusicLeftMenuAdapter;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.model.MusicMenu;
import com.lannoro.vis.applications.resources.ui.CommunicationUtil;
import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class FileActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView      backIV;

    private ArrayList<MusicMenu>     menuList = new ArrayList<>();
    private MusicLeftMenuAdapter     mAdapter;
    private ListView                 mListView;
    /**
     * Static, so the fragments and dialog can share it; onCreate registers its action and
     * category, and the menu long press reads its users.
     */
    public  static CommunicationUtil communicationUtil = new CommunicationUtil();
    /**
     * Filled by the scan methods below and read by the fragments. Being static, the lists outlive
     * this activity, so a tab opened again finds its list filled and skips the scan.
     */
    public static ArrayList<VideoBean>videoBean = new ArrayList<VideoBean>();
    public static ArrayList<PhotoBean>photoBean = new ArrayList<PhotoBean>();
    public static ArrayList<MusicBean>musicBean = new ArrayList<MusicBean>();
    public static ArrayList<OtherBean>otherBean = new ArrayList<OtherBean>();
    private FragmentManager fm;
    private SyncPacketFragment syncPacketFragment;
    private VideoFragment videoFragment;
    private PictureFragment pictureFragment;
    private MusicFragment musicFragment;
    private OtherFragment otherFragment;
    /**
     * Application context used by the static musicBitmap; onCreate sets it before showFragment can
     * start any scan thread.
     */
    private static Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Order matters here: context must be set before a scan runs, and the existing fragments
        // must be looked up before showFragment(0) decides between adding and showing.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file);
        context = getApplicationContext();
        fm = getSupportFragmentManager();
        // Looking up by tag finds the fragments the manager restored after recreation, so
        // showFragment shows them instead of adding a second copy.
        syncPacketFragment = (SyncPacketFragment) fm.findFragmentByTag("sync");
        videoFragment = (VideoFragment) fm.findFragmentByTag("video");
        pictureFragment = (PictureFragment) fm.findFragmentByTag("picture");
        musicFragment = (MusicFragment) fm.findFragmentByTag("music");
        otherFragment = (OtherFragment) fm.findFragmentByTag("other");

        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(this);

        communicationUtil.initCommunicationGates("com.lannoro.vis.applications.eagvisresmanager.action",
                "android.intent.category.DEFAULT", null);
        // menuList has to be filled before the adapter is built from it; its order gives the
        // positions that showFragment switches on.
        initData();
        mListView = (ListView) findViewById(R.id.lv_music_menu);
        mAdapter = new MusicLeftMenuAdapter(this, menuList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row, redraws the menu, then swaps the content tab.
                mAdapter.setCheckPosition(position);
                mAdapter.notifyDataSetChanged();
                showFragment(position);
            }
        });


        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first entry, the sync tab, reacts. Returning true consumes the long
                // press on every row, so no tap follows it.
                if (position == 0) {
                    ConnectUserDialogFragment dialogFragment = new ConnectUserDialogFragment(FileActivity.this, communicationUtil.getUsers());
                    dialogFragment.show(getSupportFragmentManager(), "FileEditNameDialog");
                }
                return true;
            }
        });
        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(this);

        // Opens the sync tab at start, matching the first menu entry, which initData marks as
        // selected.
        showFragment(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds one transaction that hides all tabs, then adds the chosen tab the first time or shows
     * it again, and commits at the end. Positions 0 to 4 follow menuList; any other position only
     * hides the current tab.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (syncPacketFragment == null) {
                    syncPacketFragment = new SyncPacketFragment();
                    transaction.add(R.id.id_content, syncPacketFragment, "sync");
                } else {
                    transaction.show(syncPacketFragment);
                }
                break;
            case 1:
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    transaction.add(R.id.id_content, videoFragment, "video");
                } else {
                    transaction.show(videoFragment);
                }
                // Scans only while the list is empty, holding the list's lock so that threads
                // started by quick repeated taps do not scan at once. notifyData is called after
                // the lock is released, even when nothing was scanned.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FileActivity.videoBean) {
                            if (FileActivity.videoBean == null || FileActivity.videoBean.isEmpty()){
                                String       path      = Environment.getExternalStorageDirectory() + "/EAGVIS/Movies";
                                File         parentDir = new File(path);
                                getVideoFile(parentDir);
                            }
                        }
                        videoFragment.notifyData();
                    }
                }).start();
                break;
            case 2:
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();
                    transaction.add(R.id.id_content, pictureFragment, "picture");
                } else {
                    transaction.show(pictureFragment);
                }
                // Unlike the video case, a list that is already filled is reported from inside the
                // lock, and the thread returns early.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EagLog.i("newClient", "run: 进入图片获取");
                        synchronized (FileActivity.photoBean) {
                            if (FileActivity.photoBean != null && !FileActivity.photoBean.isEmpty()){
                                pictureFragment.notifyData();
                                return;
                            }
                            String path = Environment.getExternalStorageDirectory() + "/EAGVIS/Pictures";
                            File parentDir = new File(path);
                            FileActivity.getImageFile(parentDir);
                        }
                        pictureFragment.notifyData();
                        EagLog.i("test", "run: photoBean.,size() =   " + photoBean.size());
                    }
                }).start();

                break;
            case 3:
                if (musicFragment == null) {
                    musicFragment = new MusicFragment();
                    transaction.add(R.id.id_content, musicFragment, "music");
                } else {
                    transaction.show(musicFragment);
                }
                // Same pattern as pictures: a filled list is reported at once; otherwise the Music
                // folder is walked and the embedded art of each track is read.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EagLog.i("newClient", "run: 进入音乐获取");
                        synchronized (FileActivity.musicBean) {
                            if (FileActivity.musicBean != null && !FileActivity.musicBean.isEmpty()){
                                musicFragment.notifyData();
                                return;
                            }
                            String path = Environment.getExternalStorageDirectory() + "/EAGVIS/Music";
                            File parentDir = new File(path);
                            FileActivity.getMusicFile(parentDir);
                        }
                        musicFragment.notifyData();

                        EagLog.i("newClient", "run: musicBean.,size() =   " + musicBean.size());
                    }
                }).start();
                break;
            case 4:
                if (otherFragment == null) {
                    otherFragment = new OtherFragment();
                    transaction.add(R.id.id_content, otherFragment, "other");
                } else {
                    transaction.show(otherFragment);
                }
                // Video pattern: scan under the lock only when the list is empty, then notify.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FileActivity.otherBean) {
                            if (FileActivity.otherBean == null || FileActivity.otherBean.isEmpty()){
                                String path = Environment.getExternalStorageDirectory() + "/EAGVIS/Other";
                                File parentDir = new File(path);
                                FileActivity.getOtherFile(parentDir);
                            }
                        }
                        otherFragment.notifyData();
                    }
                }).start();
                break;
            default:
                break;
        }
        // commit is queued and applied later on the main thread.
        transaction.commit();
    }

    //隐藏所有的fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Hides every tab created so far; a null field was never added and is skipped.
        if (syncPacketFragment != null) {
            transaction.hide(syncPacketFragment);


        }
        if (videoFragment != null){
            transaction.hide(videoFragment);
        }
        if (pictureFragment != null){
            transaction.hide(pictureFragment);
        }
        if (musicFragment != null){
            transaction.hide(musicFragment);
        }
        if (otherFragment != null){
            transaction.hide(otherFragment);
        }
    }
    //初始化数据
    private void initData() {
        // Five entries in tab order: sync, video, picture, music and other. Each gets an icon, a
        // colour, an arrow image and a selected flag, which is true only for the first.
        MusicMenu menu = new MusicMenu();
        menu.setMark(R.mipmap.ic_sync_packet);
        menu.setName(getString(R.string.syncpackage));
        menu.setColor("#3598DB");
        menu.setImage(R.mipmap.ic_trigon_blue);
        menu.setSelected(true);
        menuList.add(menu);

        menu = new MusicMenu();
        menu.setMark(R.mipmap.ic_other_video);
        menu.setName(getString(R.string.video)+"    ");
        menu.setColor("#E74E3E");
        menu.setImage(R.mipmap.ic_trigon_red);
        menu.setSelected(false);
        menuList.add(menu);

        menu = new MusicMenu();
        menu.setMark(R.mipmap.ic_other_picture);
        menu.setName(getString(R.string.picture)+"    ");
        menu.setColor("#5ECC59");
        menu.setImage(R.mipmap.ic_trigon_green);
        menu.setSelected(false);
        menuList.add(menu);

        menu = new MusicMenu();
        menu.setMark(R.mipmap.ic_other_music);
        menu.setName(getString(R.string.music)+"    ");
        menu.setColor("#FFAA23");
        menu.setImage(R.mipmap.ic_trigon_yellow);
        menu.setSelected(false);
        menuList.add(menu);

        menu = new MusicMenu();
        menu.setMark(R.mipmap.ic_other_other);
        menu.setName(getString(R.string.other)+"    ");
        menu.setColor("#5F5F5F");
        menu.setImage(R.mipmap.ic_trigon_gray);
        menu.setSelected(false);
        menuList.add(menu);
    }
    /**
     * Walks the folder tree and appends matches to the static videoBean. The extension runs from
     * the last dot, so "a.b.mp4" yields ".mp4". Every folder is entered, whatever its name.
     */
    public static void getVideoFile(final File file) {// 获得视频文件
        // Only the filter's callback matters: it returns false for every entry, so the returned
        // array is empty and ignored, and matches go to the static list.
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file2) {
                String name = file2.getName();
                int dotIndex=name.lastIndexOf('.');
                // Names without a dot are skipped unless they are folders; a folder named
                // "clip.mp4" still goes to the else branch because isDirectory is checked here.
                if (dotIndex != -1 && !file2.isDirectory()) {
                    String extension=name.substring(dotIndex);
                    if (extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".MOV") || extension.equalsIgnoreCase(".3gp")
                            || extension.equalsIgnoreCase(".asf") || extension.equalsIgnoreCase(".ts") || extension.equalsIgnoreCase(".avi")
                            || extension.equalsIgnoreCase(".m4u") || extension.equalsIgnoreCase(".m4v") || extension.equalsIgnoreCase(".mpe")) {
                        VideoBean videoBean1 = new VideoBean();
                        videoBean1.setVideoId("");
                        videoBean1.setVideoPath(file2.getAbsolutePath());
                        videoBean1.setVideoName(file2.getName());
                        // The thumbnail is built during the walk, with 120 and 150 as size
                        // arguments, so it is ready before a fragment reads the list.
                        videoBean1.setVideoBitmap(LocalVideoUtil.videoThumbnail(file2.getAbsolutePath(), 120, 150));
                        videoBean.add(videoBean1);
                        EagLog.i("Video", "accept:    bean   =====    " + file2.getAbsolutePath());
                    }
                }else if(file2.isDirectory()){
                    getVideoFile(file2);
                }

                return false;
            }
        });
    }
    /**
     * Same walk as getVideoFile for jpeg, jpg, png, gif and bmp, compared without case from the
     * last dot. Each match gets a thumbnail with the same size arguments and is appended to
     * photoBean.
     */
    public static void getImageFile(final File file) {// 获得图片文件
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file2) {

                String name = file2.getName();
                int dotIndex=name.lastIndexOf('.');
                if(dotIndex!=-1 && !file2.isDirectory()) {
                    String extension=name.substring(dotIndex);
                    if (extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")
                            || extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".gif")
                            || extension.equalsIgnoreCase(".bmp")) {
                        PhotoBean photoBean1 = new PhotoBean();
                        photoBean1.setPhotoPath(file2.getAbsolutePath());
                        photoBean1.setPhotoName(file2.getName());
                        photoBean1.setPhotoBitmap(LocalVideoUtil.imageThumbnail(file2.getAbsolutePath(), 120, 150));
                        photoBean.add(photoBean1);

                    }
                }else if(file2.isDirectory()){
                    getImageFile(file2);
                }
                return false;
            }
        });
    }
    /**
     * Same walk for mp3, m4a, wav and flac. Each track's bitmap comes from musicBitmap and is null
     * when no art is embedded or the file can't be read.
     */
    public static void getMusicFile(final File file) {
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file2) {
                String name = file2.getName();
                int dotIndex=name.lastIndexOf('.');

                if(dotIndex!=-1 && !file2.isDirectory()) {
                    String extension = name.substring(dotIndex);
                    if (extension.equalsIgnoreCase(".mp3") || extension.equalsIgnoreCase(".m4a") || extension.equalsIgnoreCase(".wav")
                            || extension.equalsIgnoreCase(".flac")) {
                        MusicBean bean = new MusicBean();
                        bean.setMusicName(file2.getName());
                        bean.setMusicPath(file2.getAbsolutePath());
                        bean.setMusicBitmap(musicBitmap(file2.getAbsolutePath()));
                        musicBean.add(bean);
                    }
                }  else  if(file2.isDirectory()){
                    getMusicFile(file2);
                }

                return false;
            }
        });
    }

    /**
     * Unlike the other scanners, this one lists only the folder's direct entries, files and
     * subfolders alike. It checks no extension, does not recurse and sets no bitmap.
     */
    public static void getOtherFile(final File file) {// 获得其他文件
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file2) {
                OtherBean otherBean1 = new OtherBean();
                otherBean1.setOtherName(file2.getName());
                otherBean1.setOtherPath(file2.getAbsolutePath());
                otherBean.add(otherBean1);
                return false;
            }
        });
    }
    //    获取音乐图片
    private static Bitmap musicBitmap(String path) {
        // Reads the embedded cover through MediaMetadataRetriever, using the static context. It
        // returns null when there is no picture or when setDataSource throws a RuntimeException.
        // release runs in finally in either case, and a failure there is only logged.
        Bitmap bitmap = null;
        // The plain path is parsed as given, with no scheme added.
        Uri urlpath = Uri.parse(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, urlpath);
            byte[] picture = retriever.getEmbeddedPicture();

            if (picture != null) {
                bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (RuntimeException e) {
            EagLog.i("newClient", "musicBitmap: cannot read " + path);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                EagLog.i("newClient", "musicBitmap: release failed");
            }
        }
        return bitmap;
    }
}
