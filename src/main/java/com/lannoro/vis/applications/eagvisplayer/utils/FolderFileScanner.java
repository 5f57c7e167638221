/*
 * Finds files under a folder in three ways: a recursive walk that returns every plain file path, a
 * breadth-first walk of the external storage root that turns .mp3 files into MusicIo records, and
 * a walk that checks .mp3 names inside a FileFilter callback. The recursive walk and the
 * breadth-first walk keep their state in static fields shared by all callers. The recursive walk
 * uses scanDepth to tell the outer call from nested ones, so that only the outer call starts a
 * fresh list.
 */
package com.lannoro.vis.applications.eagvisplayer.utils;

import android.os.Environment;

import com.lannoro.vis.applications.resources.model.MusicIo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedList;

public class FolderFileScanner {
    /**
     * 存储扫描到的文件
     */
    private static ArrayList<Object> scanFiles = new ArrayList<Object>();
    /**
     * Nesting level of the recursive scan; 0 means an outer call.
     */
    private static int scanDepth = 0;
    /**
     * Work queue of directories still to read for the breadth-first walk; it is static and is
     * cleared at the start of each scanFilesWithNoRecursion call.
     */
    private static LinkedList<File> queueFiles = new LinkedList<File>();

    /**
     * 传入初始化的地址，开始进行递归回调方法
     *
     * @param folderPath
     * @return ArrayList<Object>
     */
    public static ArrayList<Object> scanFilesWithRecursion(String folderPath) {
        // Only the outer call resets the list; nested calls append into the same list, so one
        // outer call returns the files of the whole tree, e.g. a.txt and sub/b.txt both as
        // absolute paths.
        if (scanDepth == 0) {
            scanFiles = new ArrayList<Object>();
        }
        ArrayList<String> dirctorys = new ArrayList<String>();
        File directory = new File(folderPath);
        if (!directory.isDirectory()) {
        }
        if (directory.isDirectory()) {
            File[] filelist = directory.listFiles();
            // 无读取权限时listFiles返回null
            if (filelist == null) {
                // At the top level this returns the fresh empty list; inside recursion the parent
                // simply goes on with its next entry.
                return scanFiles;
            }
            for (int i = 0; i < filelist.length; i++) {
                // Directory paths themselves are never added to the result, only files.
                if (filelist[i].isDirectory()) {
                    dirctorys.add(filelist[i].getAbsolutePath());
                    scanDepth++;
                    // The finally keeps scanDepth balanced even if a nested call throws, so a
                    // later outer call still sees 0 and resets the list.
                    try {
                        scanFilesWithRecursion(filelist[i].getAbsolutePath());
                    } finally {
                        scanDepth--;
                    }
                } else {
                    scanFiles.add(filelist[i].getAbsolutePath());
                }
            }
        }
        return scanFiles;
    }

    /**
     * 获取sd卡的根路径
     */
    public static String getSDPath() {

        File sdDir = null;
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

        //获取跟目录
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        // When storage is not mounted, or the directory is null, the root path "/" is used
        // instead.
        if (sdDir == null) {
            return "/";
        } else {
            return sdDir.toString();
        }

    }

    /**
     * 非递归方式（广度遍历）获取sd卡下的mp3文件
     */
    public static ArrayList<MusicIo> scanFilesWithNoRecursion() {
        String folderPath = getSDPath();
        // Leftovers from an earlier call are dropped before the walk starts.
        queueFiles.clear();
        ArrayList<MusicIo> musicsList = new ArrayList<>();
        File directory = new File(folderPath);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // 无读取权限时listFiles返回null
            if (files == null) {
                return musicsList;
            }
            // The top folder is handled here: its files are checked now and its subfolders queued
            // for the loop below.
            for (int i = 0; i < files.length; i++) {
                String name = "";
                if (files[i].isDirectory()) {
                    queueFiles.add(files[i]);
                } else {
                    File file = files[i];
                    name = file.getName();
                    // The extension starts at the last dot: "a.b.mp3" gives ".mp3".
                    int dotIndex = name.lastIndexOf('.');
                    if (dotIndex != -1) {
                        String extension = name.substring(dotIndex);
                        if (extension.equalsIgnoreCase(".mp3")) {

                            MusicIo musicio = new MusicIo();
                            // The artist is the text before the first hyphen: "Singer-Song.mp3"
                            // gives "Singer"; with no hyphen no artist is set.
                            if (file.getName().indexOf("-") != -1) {
                                String result = file.getName().substring(0, file.getName().indexOf("-"));

                                musicio.setArtist(result);
                            }

                            musicio.setId(0);
                            musicio.setSize("0");
                            musicio.setUrl(file.getAbsolutePath());
                            musicio.setAlbum("123");
                            musicio.setTitle(file.getName());
                            musicio.setTime("0");
                            musicio.setEgvisUrl("");
                            // Files whose path contains "EAGVIS/Temp" are built but left out of
                            // the result.
                            if (file.toString().indexOf("EAGVIS/Temp") == -1) {

                                musicsList.add(musicio);
                            }


                        }
                    }
                }
            }
            // 广度遍历
            while (!queueFiles.isEmpty()) {
                // Taking from the head and adding subfolders at the tail visits folders level by
                // level; a folder whose listFiles returns null is skipped.
                File headDirectory = queueFiles.removeFirst();
                File[] currentFiles = headDirectory.listFiles();
                if (currentFiles != null) {
                    for (int i = 0; i < currentFiles.length; i++) {
                        String name = "";
                        if (currentFiles[i].isDirectory()) {
                            queueFiles.add(currentFiles[i]);
                        } else {
                            File file = currentFiles[i];
                            name = file.getName();
                            int dotIndex = name.lastIndexOf('.');
                            if (dotIndex != -1) {
                                String extension = name.substring(dotIndex);
                                // Case is ignored, so "Song.MP3" also matches.
                                if (extension.equalsIgnoreCase(".mp3")) {

                                    MusicIo musicio = new MusicIo();
                                    if (file.getName().indexOf("-") != -1) {
                                        String result = file.getName().substring(0, file.getName().indexOf("-"));

                                        musicio.setArtist(result);
                                    }

                                    musicio.setId(0);
                                    musicio.setSize("0");
                                    musicio.setUrl(file.getAbsolutePath());
                                    musicio.setAlbum("123");
                                    musicio.setTitle(file.getName());
                                    musicio.setTime("0");
                                    musicio.setEgvisUrl("");
                                    if (file.toString().indexOf("EAGVIS/Temp") == -1) {

                                        musicsList.add(musicio);

                                    }


                                }
                            }

                        }
                    }
                }
            }

        }
        return musicsList;
    }

    /**
     * Walks a folder through listFiles with a FileFilter whose accept method does the work;
     * exceptions thrown during the walk are printed and not passed on.
     */
    public void getVideoFile(final File file) {// 遍历目录中的mp3文件

        try {
            file.listFiles(new FileFilter() {

                @Override
                public boolean accept(File f) {

                    String name = f.getName();
                    // Here the suffix starts at the first dot, so "a.b.mp3" gives ".b.mp3", which
                    // does not match.
                    int dotIndex = name.indexOf('.');
                    if (dotIndex != -1) {
                        String extension = name.substring(dotIndex);
                        if (extension.equalsIgnoreCase(".mp3")) {

                            MusicIo musicio = new MusicIo();
                            if (f.getName().indexOf("-") != -1) {
                                String result = f.getName().substring(0, f.getName().indexOf("-"));

                                musicio.setArtist(result);
                            }

                            musicio.setId(0);
                            musicio.setSize("0");
                            musicio.setUrl(f.getAbsolutePath());
                            musicio.setAlbum("123");
                            musicio.setTitle(f.getName());
                            musicio.setTime("0");
                            musicio.setEgvisUrl("");
                            if (f.toString().indexOf("EAGVIS/Temp") == -1) {

                            }

                            return true;
                        }

                    } else if (f.isDirectory()) {
                        // Only names with no dot reach this check, so only such directories are
                        // walked recursively.
                        getVideoFile(f); // 如果是文件夹，进行递归查询
                    }

                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
