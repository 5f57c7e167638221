/*
 * Produces Bitmap previews of local media files: a full frame from a video, and image or video
 * thumbnails center-cropped to an exact requested size, with the intermediate bitmap recycled.
 */
package com.lannoro.vis.applications.eagvisresmanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class LocalVideoUtil {

    /**
     * 获取视频截图
     */
    public static Bitmap createVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        // Any failure in setDataSource or frame extraction is swallowed and the method returns
        // null; release runs either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try{
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        }catch(Exception e){
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * 获取图片缩略图
     */
    public static Bitmap imageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into options; the bitmap it returns is
        // null.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;

        int outwidth = options.outWidth;
        int outheight = options.outHeight;
        int sampleSize = 1;

        // width and height must be non-zero. The smaller ratio is used so neither side decodes
        // below target: 4000x3000 to 400x400 gives width ratio 10 and height ratio 7, so sample
        // size 7.
        int heightRatio = outheight / height;
        int widthRatio = outwidth / width;
        if(widthRatio < heightRatio){
            sampleSize = widthRatio;
        } else {
            sampleSize = heightRatio;
        }

        // An image smaller than the target gives a ratio of 0, which falls back to 1.
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        bitmap = BitmapFactory.decodeFile(imagePath, options);

        // Center-crops to exactly width x height and recycles the decoded bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    /**
     * 获取压缩视频截图
     */
    public static Bitmap videoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
