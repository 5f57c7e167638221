/*
 * Shows a list of five categories beside a frame in which one of five fragments is visible at a
 * time. On creation it fills the category list, builds the fragments, and starts four background
 * threads. Each thread walks a folder under external storage /EAGVIS, fills a static list of
 * video, picture, music or other entries, and then calls notifyData on the matching fragment. A
 * category click hides the current fragment and shows the chosen one. The activity and the scan
 * threads share the static lists and the static context; the video, picture and music scans also
 * recurse into subfolders and build a thumbnail or artwork for each match.
 */
package com.lannoro.vis.applications.eagvisresmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvisresmanager.adapter.ListStringName;
import com.lannoro.vis.applications.eagvisresmanager.bean.MusicBean;
import com.lannoro.vis.applications.eagvisresmanager.bean.OtherBean;
import com.lannoro.vis.applications.eagvisresmanager.bean.PhotoBean;
import com.lannoro.vis.applications.eagvisresmanager.bean.VideoBean;
import com.lannoro.vis.applications.eagvisresmanager.fragment.ImageFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.MusicFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.PackageFragment;
import com.lannoro.vis.applications.eagvisresmanager.fragment.VideoFragment;
import com.lannoro.vis.applications.eagvisresmanager.utils.LocalVideoUtil;
import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the support-library FragmentActivity so that getSupportFragmentManager can add, hide and
 * show the category fragments.
 */
public class MainActivity extends FragmentActivity {
    ListView list_Name;
    /**
     * Container that holds all five category fragments once initData has run, with only one shown
     * at a time.
     */
    FrameLayout viewpager_main;
    /**
     * Set in onCreate before initData, because musicBitmap reads it on the music scan thread.
     */
    private static Context context;
    /**
     * fragment切换 用的这个来进行 转换不同的数据
     */
    Fragment fragment;
    /**
     * Filled by initData; showFragment and the scan threads both look fragments up in it by
     * position.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    ImageFragment imageFragment;
    MusicFragment musicFragment;
    VideoFragment videoFragment;
    OtherFragment otherFragment;
    PackageFragment packageFragment;
    /**
     * ListViewName
     */
    ListStringName listStringName;
    /**
     * Static, so scan results outlive the activity, and initData rescans a category only when its
     * list is empty. The lists are filled from background threads.
     */
    public static ArrayList<VideoBean> videoBean = new ArrayList<VideoBean>();
    public static ArrayList<PhotoBean> photoBean = new ArrayList<PhotoBean>();
    public static ArrayList<MusicBean> musicBean = new ArrayList<MusicBean>();
    public static ArrayList<OtherBean> otherBean = new ArrayList<OtherBean>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragments are rebuilt by initData, so saved fragment state is not restored here.
        super.onCreate(null);
        setContentView(R.layout.activity_main_eagaudioimage);
        context = this;
        init();
        initData();
    }

    private void init() {

        viewpager_main = (FrameLayout) findViewById(R.id.viewpager_main);
        list_Name = (ListView) findViewById(R.id.list_Name);

        // Order must match fragmentList: 0 package, 1 video, 2 picture, 3 music, 4 other.
        List<String> stringList = new ArrayList<String>();
        stringList.add(getResources().getString(R.string.syncpackage));
        stringList.add(getResources().getString(R.string.video));
        stringList.add(getResources().getString(R.string.picture));
        stringList.add(getResources().getString(R.string.music));
        stringList.add(getResources().getString(R.string.other));
        listStringName = new ListStringName(this, stringList);
        list_Name.setAdapter(listStringName);
        list_Name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row position is used directly as the fragmentList index, which works
                // because both lists are built in the same order.
                listStringName.notifySelected(position);
                showFragment(position);
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first makes the five adds below always land at indices 0 to 4, even if initData
        // runs again.
        if (fragmentList != null)
            fragmentList.clear();
        // Fresh instances on every call, so fragments from an earlier activity instance are never
        // reused.
        imageFragment = new ImageFragment();
        musicFragment = new MusicFragment();
        videoFragment = new VideoFragment();
        otherFragment = new OtherFragment();
        packageFragment = new PackageFragment();

        // The scan threads fetch fragments by these indices, so reordering here breaks their
        // casts.
        fragmentList.add(packageFragment);
        fragmentList.add(videoFragment);
        fragmentList.add(imageFragment);
        fragmentList.add(musicFragment);
        fragmentList.add(otherFragment);

        // Each category is scanned on its own thread, concurrently with the fragment transactions
        // below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A list that is not empty from an earlier activity instance is reused as it is,
                // and only notifyData runs, so files added to the folder since then are not picked
                // up.
                if (videoBean != null && !videoBean.isEmpty()) {
                    VideoFragment videoFragments = (VideoFragment) fragmentList.get(1);
                    videoFragments.notifyData();
                } else {
                    // External storage root plus /EAGVIS/Movies; the other categories use sibling
                    // folders.
                    File file = new File(Environment.getExternalStorageDirectory() + "/EAGVIS" + "/Movies");
                    // Blocks this thread for the whole recursive walk, including a 120 by 150
                    // thumbnail per matching file, before the fragment is notified.
                    getVideoFile(file);
                    VideoFragment videoFragments = (VideoFragment) fragmentList.get(1);
                    videoFragments.notifyData();
                    EagLog.i("test", "run: videoBean.,size() =   " + videoBean.size());
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                EagLog.i("newClient", "run: 进入图片获取");
                // Same reuse-or-scan pattern as the video thread, here for index 2 and the
                // Pictures folder.
                if (photoBean != null && !photoBean.isEmpty()) {
                    ImageFragment imageFragments = (ImageFragment) fragmentList.get(2);
                    imageFragments.notifyData();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/EAGVIS" + "/Pictures");
                    getImageFile(file);
                    ImageFragment imageFragments = (ImageFragment) fragmentList.get(2);
                    imageFragments.notifyData();
                    EagLog.i("test", "run: photoBean.,size() =   " + photoBean.size());
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                EagLog.i("newClient", "run: 进入音乐获取");
                // Same pattern for index 3 and the Music folder; this scan also reads each file's
                // embedded artwork through musicBitmap.
                if (musicBean != null && !musicBean.isEmpty()) {
                    MusicFragment musicFragments = (MusicFragment) fragmentList.get(3);
                    musicFragments.notifyData();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/EAGVIS" + "/Music");
                    getMusicFile(file);
                    MusicFragment musicFragments = (MusicFragment) fragmentList.get(3);
                    musicFragments.notifyData();
                    EagLog.i("newClient", "run: musicBean.,size() =   " + musicBean.size());
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pattern for index 4 and the Other folder, which lists only direct entries.
                if (otherBean != null && !otherBean.isEmpty()) {
                    OtherFragment otherFragments = (OtherFragment) fragmentList.get(4);
                    otherFragments.notifyData();
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/EAGVIS" + "/Other");
                    getOtherFile(file);
                    OtherFragment otherFragments = (OtherFragment) fragmentList.get(4);
                    otherFragments.notifyData();
                }
            }
        }).start();


        // Adding all five in reverse leaves each one attached and hidden except index 0, which
        // ends up shown. Later clicks only hide and show.
        showFragment(4);
        showFragment(3);
        showFragment(2);
        showFragment(1);
        // Showing index 0 last leaves the field fragment pointing at packageFragment, so the first
        // click hides it.
        showFragment(0);
    }

    /*切换fragment*/
    void showFragment(int index) {
        // The current fragment is hidden, and the target is added on first use or shown otherwise.
        // commit runs asynchronously.
        Fragment f = fragmentList.get(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The field is null only on the first call of an activity instance, when there is nothing
        // to hide yet.
        if (fragment != null) {
            ft.hide(fragment);
        }
        // For example, clicking row 2 while row 0 is shown hides packageFragment and, because
        // initData already added imageFragment, only shows it again rather than adding it twice.
        if (!f.isAdded()) {
            ft.add(R.id.viewpager_main, f);
        } else {
            ft.show(f);
        }
        EagLog.i("TextVideo_main", "showFragment: listFragment  =  " + fragmentList.size());
        // Recorded before commit, so the next call hides this fragment even if its transaction has
        // not yet executed.
        fragment = f;
        ft.commit();
    }


    /**
     * Walks the tree depth first and appends one VideoBean per matching file to the static
     * videoBean list; it never clears the list, so scanning the same folder twice would duplicate
     * entries.
     */
    public static void getVideoFile(final File file) {// 获取视频文件
        // The filter is used only to visit entries. It always returns false, and the listFiles
        // result is discarded. A missing directory yields null here and adds nothing.
        file.listFiles(new FileFilter() {

            public boolean accept(File file) {
                // sdCard找到视频名称
                String name = file.getName();

                // The extension starts at the last dot, so "a.b.mp4" gives ".mp4". Directories are
                // always searched, whatever their names.
                int i = name.lastIndexOf('.');
                if (i != -1 && !file.isDirectory()) {
                    name = name.substring(i);
                    // Comparison ignores case, so "clip.MOV" gives ".MOV" and matches, and
                    // "clip.Mp4" matches ".mp4".
                    if (name.equalsIgnoreCase(".mp4") || name.equalsIgnoreCase(".MOV") || name.equalsIgnoreCase(".3gp") || name.equalsIgnoreCase(".asf")
                            || name.equalsIgnoreCase(".ts") || name.equalsIgnoreCase(".avi") || name.equalsIgnoreCase(".m4u")
                            || name.equalsIgnoreCase(".m4v") || name.equalsIgnoreCase(".mpe")) {

                        VideoBean bean = new VideoBean();
                        // The id is left empty; the entry is described only by its path, name and
                        // thumbnail.
                        bean.setVideoId("");
                        bean.setVideoPath(file.getAbsolutePath());
                        bean.setVideoName(file.getName());
                        bean.setVideoBitmap(LocalVideoUtil.videoThumbnail(file.getAbsolutePath(), 120, 150));

                        if (bean != null) {
                            videoBean.add(bean);
                        }
                        EagLog.i("Video", "accept:    bean   =====    " + file.getAbsolutePath());
                    }
                } else if (file.isDirectory()) {// 判断是文件还是文件夹
                    getVideoFile(file);// 递归
                }
                return false;
            }
        });
    }

    /**
     * Same walk as getVideoFile, for .jpg, .png and .gif; for example, "photo.JPEG" yields
     * ".JPEG", which is not in the list, so it is skipped.
     */
    public static void getImageFile(final File file) {// 获取图片文件
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {
                String tmp = file.getName();
                // Same last-dot extension rule and directory recursion as getVideoFile.
                int i = tmp.lastIndexOf('.');
                if (i != -1 && !file.isDirectory()) {
                    tmp = tmp.substring(i);
                    if (tmp.equalsIgnoreCase(".jpg") || tmp.equalsIgnoreCase(".png") || tmp.equalsIgnoreCase(".gif")) {
                        PhotoBean photoB = new PhotoBean();
                        photoB.setPhotoPath(file.getAbsolutePath());
                        photoB.setPhotoName(file.getName());
                        photoB.setPhotoBitmap(LocalVideoUtil.imageThumbnail(file.getAbsolutePath(), 120, 150));
                        photoBean.add(photoB);
                    }
                } else if (file.isDirectory()) {
                    getImageFile(file);
                }
                return false;
            }
        });
    }

    /**
     * Accepts only .mp3 and .m4a, and opens every match with MediaMetadataRetriever through
     * musicBitmap, so scan time grows with the number of music files.
     */
    public static void getMusicFile(final File file) {// 获取音乐文件
        file.listFiles(new FileFilter() {

            public boolean accept(File file) {
                // 判断手机内存音乐文件

                String tmp = file.getName();

                // Same last-dot extension rule as getVideoFile; artwork extraction runs for every
                // match.
                int i = tmp.lastIndexOf('.');
                if (i != -1 && !file.isDirectory()) {
                    tmp = tmp.substring(i);
                    if (tmp.equalsIgnoreCase(".mp3") || tmp.equalsIgnoreCase(".m4a")) {
                        MusicBean musicB = new MusicBean();
                        musicB.setMusicName(file.getName());
                        musicB.setMusicPath(file.getAbsolutePath());
                        // musicBitmap can return null, so a music entry may have no artwork.
                        musicB.setMusicBitmap(musicBitmap(file.getAbsolutePath()));
                        musicBean.add(musicB);
                    }
                } else if (file.isDirectory()) {
                    getMusicFile(file);
                }

                return false;
            }

        });

    }

    /**
     * Unlike the other scanners, nothing here reads file contents; each entry carries only a name
     * and an absolute path.
     */
    public static void getOtherFile(File file) {
        file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {
                // No filtering or recursion: every direct entry, directories included, is listed.
                OtherBean otherB = new OtherBean();
                otherB.setOtherName(file.getName());
                otherB.setOtherPath(file.getAbsolutePath());
                otherBean.add(otherB);
                return false;
            }
        });
    }

    /**
     * Returns the embedded cover as a Bitmap, or null when the file cannot be read, has no
     * picture, or its bytes do not decode.
     */
    private static Bitmap musicBitmap(String path) {
        Bitmap bitmap = null;
        // The absolute path is wrapped with Uri.parse because setDataSource is called in its
        // Context and Uri form.
        Uri uri = Uri.parse(path);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Depends on the static context that onCreate sets; read errors arrive as
            // RuntimeException and are logged instead of propagating to the scan thread.
            mediaMetadataRetriever.setDataSource(context, uri);
            // Returns null when the file has no embedded picture.
            byte[] artwork = mediaMetadataRetriever.getEmbeddedPicture();
            if (artwork != null) {
                bitmap = BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
            }
        } catch (RuntimeException e) {
            EagLog.i("newClient", "musicBitmap: cannot read " + path + " " + e);
        } finally {
            try {
                // Runs in finally so that the retriever is freed after both a successful read and
                // a failed one.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                EagLog.i("newClient", "musicBitmap: release failed " + e);
            }
        }
        return bitmap;
    }

    /**
     * The static lists and context are not cleared here, so a later onCreate can reuse the scan
     * results.
     */
    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }


}
