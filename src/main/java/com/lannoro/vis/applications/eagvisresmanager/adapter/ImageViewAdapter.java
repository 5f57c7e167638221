/*
 * Backs one page of a photo grid. The constructor copies up to ten photos from the given list,
 * starting at the page index times ten, and getView draws each as a square thumbnail with its
 * name. In select mode, tapping a thumbnail adds that photo to, or removes it from,
 * PictureFragment.photoRemov, a static list shared with the fragment, and a checkbox mirrors
 * membership. enterSelectMode and exitSelectMode only flip a flag, so rows change when they are
 * next rebound.
 */
package com.lannoro.vis.applications.eagvisresmanager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.fragment.PictureFragment;
import com.lannoro.vis.applications.eagvisresmanager.model.PhotoBean;
import com.lannoro.vis.applications.resources.base.BaseAdapter;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ImageViewAdapter extends BaseAdapter {
    Context contexts;
    int start;
    int curIndex;
    /**
     * One fifth of the screen width, giving five square thumbnails per row; a 1080 px wide screen
     * gives 216 px.
     */
    private int imgRealWidth = 0;
    ArrayList<PhotoBean> photoArrayLists;
    private boolean selectMode=false;
    /**
     * The context must be an Activity, because it is cast to read the display metrics.
     */
    public ImageViewAdapter(Context context, ArrayList<PhotoBean> photoArrayList, int curIndex) {
        this.contexts = context;
        photoArrayLists = new ArrayList<PhotoBean>();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
            imgRealWidth = dm.widthPixels / 5;
        this.curIndex = curIndex;
        // Page slice: for curIndex 2, start is 20 and end is 30; with 25 photos, indices 20 to 24
        // are copied, and a page past the list's end yields an empty adapter.
        start = curIndex * (2 * 5);// 每页10项
        int temp = start;// 记录初始位置
        int end = start + (2 * 5);
        EagLog.i("test", "VideoGridViewAdapter: start = sssss    "+start);
        while (start < photoArrayList.size() && start < end) {
            EagLog.i("test", "VideoGridViewAdapter: start = 33333333333    " + start);
            photoArrayLists.add(photoArrayList.get(start));
            // Logs the page's first name on every pass, not the current item's.
            EagLog.i("test", "VideoGridViewAdapter: start = name    "+photoArrayList.get(temp).getPhotoName());
            start++;
        }
    }

    @Override
    public int getCount() {
        if (photoArrayLists == null) {
            return 0;
        }
        return photoArrayLists.size();
    }

    @Override
    public Object getItem(int position) {
        if (photoArrayLists == null) {
            return null;
        }
        return photoArrayLists.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a new view is inflated only when none is given, and its holder is
        // stored in the tag for later calls.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(contexts);
            view = loadSDCardLayout(inflater, viewGroup, R.layout.item_iamger_eagaudioimage, contexts);
            holder = new ViewHolder();
            holder.item_img = (ImageView) view.findViewById(R.id.item_img);
            holder.image_name = (TextView) view.findViewById(R.id.image_name);
            holder.checkBox_image = (CheckBox) view.findViewById(R.id.checkBox_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The checkbox takes no clicks; selection is toggled only through the image's listener.
        holder.checkBox_image.setClickable(false);
        if (selectMode) {
            holder.checkBox_image.setVisibility(View.VISIBLE);
            // Membership uses the bean's equals, so a different object equal to a listed photo
            // also shows as checked.
            holder.checkBox_image.setChecked(PictureFragment.photoRemov.contains(photoArrayLists.get(position)));
            holder.item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matching entries of a photo already in the shared list are removed;
                    // otherwise the photo is added, and the checkbox is set to match.
                    if (Collections.frequency(PictureFragment.photoRemov, photoArrayLists.get(position)) > 0) {
                        for (int i = 0; i < PictureFragment.photoRemov.size(); i++) {
                            if (PictureFragment.photoRemov.get(i).equals(photoArrayLists.get(position))) {
                                PictureFragment.photoRemov.remove(i);
                            }
                        }
                        holder.checkBox_image.setChecked(false);
                    } else {
                        PictureFragment.photoRemov.add(photoArrayLists.get(position));
                        holder.checkBox_image.setChecked(true);
                    }

                }
            });
        } else {
            // Outside select mode the listener is cleared, so a recycled view does not keep one
            // set during select mode.
            holder.checkBox_image.setVisibility(View.GONE);
            holder.item_img.setOnClickListener(null);
            holder.item_img.setClickable(false);
        }
        // The image and name are bound only for photos with a path.
        if (photoArrayLists.get(position).getPhotoPath() != null) {
            if (imgRealWidth != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgRealWidth, imgRealWidth);
                holder.item_img.setLayoutParams(layoutParams);
                holder.item_img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // A stored bitmap is used when present; otherwise the placeholder is decoded from the
            // raw resource on every bind, and its stream is closed in finally.
            if (photoArrayLists.get(position).getPhotoBitmap() != null) {
                holder.item_img.setImageBitmap(photoArrayLists.get(position).getPhotoBitmap());
            } else {
                InputStream inputStream = contexts.getResources().openRawResource(R.drawable.ic_no_cover);
                Bitmap bitmap;
                try {
                    bitmap= new BitmapDrawable(inputStream).getBitmap();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                holder.item_img.setImageBitmap(bitmap);
            }
            holder.image_name.setText(photoArrayLists.get(position).getPhotoName());

        }

        return view;
    }
    /**
     * Only sets the flag; visible rows pick it up on their next getView.
     */
    public void enterSelectMode(){
        selectMode=true;
    }
    public void exitSelectMode(){
        selectMode=false;
    }
    private static class ViewHolder {
        private ImageView item_img;
        private CheckBox checkBox_image;
        private TextView image_name;
    }
}
