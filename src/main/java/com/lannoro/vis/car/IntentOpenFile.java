package com.lannoro.vis.car;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统中能处理的应用打开文件或网址
 */
public class IntentOpenFile {

    /**
     * 与 manifest 中 FileProvider 的 authorities 一致
     */
    public static final String FILE_PROVIDER = "com.lannoro.vis.fileprovider";

    public static void open(String path) {
        open(EagvisApplication.getInstance(), path);
    }

    /**
     * 按扩展名的 MIME 类型打开文件，未知类型为 *&#47;*
     */
    public static void open(Context context, String path) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, FILE_PROVIDER, file), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void openUrl(String url) {
        openUrl(EagvisApplication.getInstance(), url);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
