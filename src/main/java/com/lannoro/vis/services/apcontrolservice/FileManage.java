/*
 * Static file helpers: recursive deletion of a file or directory tree, and concatenation of
 * several files into one. deleteDir removes children depth-first before the directory itself,
 * because a directory can only be deleted once it is empty. merge checks every path before opening
 * anything, then streams each origin in turn through one buffered output. No state is kept between
 * calls.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.util.Log;

import com.lannoro.vis.utils.EagLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件删除命令，可删除空文件夹，或者文件夹下包含文件的文件夹
 */
public class FileManage {
    /**
     * A plain file works too: isDirectory is false, so it goes straight to delete. The first child
     * that cannot be removed returns false at once, leaving earlier siblings deleted and later
     * ones in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
                Log.e("newClient", "成功删除一个文件：" + children[i]);
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Concatenates the origin files, in argument order, into destFilePath and overwrites it. A
     * null or empty path aborts before the destination is opened, so the destination is left
     * untouched. Returns false then, or when a file cannot be read or written; the destination may
     * then hold part of the origins.
     */
    public static boolean merge(String destFilePath, String... originFilePaths) {
        if(destFilePath == null || "".equals(destFilePath) || originFilePaths == null) {
            EagLog.i("merge", "合并失败");
            return false;
        }
        for (String path:originFilePaths
             ) {
           // Any single null or empty origin rejects the whole merge before the destination is
           // created or truncated.
           if("".equals(path) || path == null ) {
               EagLog.i("merge", "合并失败");
               return false;
           }
        }

        OutputStream os = null;
        BufferedOutputStream bos = null;
        File destFile = new File(destFilePath);
        try {
            // Opening a FileOutputStream truncates an existing destination, so its old content is
            // lost from here on.
            os = new FileOutputStream(destFile);
            bos = new BufferedOutputStream(os);

            for (String originFilePath : originFilePaths) {
                File originFile = new File(originFilePath);
                InputStream is = new FileInputStream(originFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    byte[] buffer = new byte[1024 * 1024];
                    int len = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    // Closing in finally releases each origin even when a read or write throws,
                    // before the outer catch returns false.
                    bis.close();
                    is.close();
                }
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
            return false;
        }catch(IOException e){
            e.printStackTrace();
            return false;
        }finally {
            try{
                // Closing the buffered stream first flushes its remaining bytes, so the tail of
                // the last origin reaches the file.
                if(bos != null)bos.close();
                if(os != null)os.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
        return true;
    }
}
