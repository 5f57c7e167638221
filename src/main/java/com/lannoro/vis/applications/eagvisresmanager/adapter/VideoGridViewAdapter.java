/*
 * Shows one page of up to ten videos in a grid, each cell with a square thumbnail, a name and a
 * checkbox. The constructor copies only the page's slice of the given list, from curIndex*10 up to
 * ten items, into the adapter's own list, and getView binds positions within that slice. In remove
 * mode, a tap on a thumbnail adds the bean to the static VideoFragment.videoRemov or takes it out,
 * and every bind re-reads that shared list to set the checkbox. enterSelectMode and exitSelectMode
 * only flip the mode flag.
 */
package com.lannoro.vis.applications.eagvisresmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.fragment.VideoFragment;
import com.lannoro.vis.applications.eagvisresmanager.model.VideoBean;
import com.lannoro.vis.applications.resources.base.BaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class VideoGridViewAdapter extends BaseAdapter {


    private Context context;

    private ArrayList<VideoBean> videoBeans;


    /**
     * imgRealWidth is the side in pixels of each square thumbnail, set in the constructor; at 0,
     * getView keeps the layout's own image size.
     */
    private int gridColumns, imgRealWidth = 0;


    /**
     * When true, getView shows checkboxes and makes thumbnails toggle selection; only
     * exitSelectMode sets it back to false.
     */
    private boolean removeMode = false;

    /**
     * curIndex is the zero-based page number; with 25 videos, page 2 copies indices 20 to 24 (five
     * items), and a page past the end copies none.
     */
    public VideoGridViewAdapter(Context context, ArrayList<VideoBean> videoBeans, int curIndex) {
        this.context = context;
        this.videoBeans = new ArrayList<>();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One fifth of the screen width, so 1080 px gives 216 px squares.
        imgRealWidth = dm.widthPixels / 5;

        this.curIndex = curIndex;
        // The start field is reused as the loop cursor, so after construction it holds the index
        // just past the last copied item.
        start = curIndex * 10;
        int first = start;
        int end = start + 10;

        Log.i("test", "VideoGridViewAdapter: start = sssss    " + start);

        for (int i = 0; i < videoBeans.size(); i++) {
            Log.i("test", "init: ++++++++   " + videoBeans.get(i).getVideoName());
        }

        // Stops at the end of the source list or after ten items, whichever comes first.
        for (; start < videoBeans.size() && start < end; start++) {
            Log.i("test", "VideoGridViewAdapter: start = 33333333333    " + start);
            this.videoBeans.add(videoBeans.get(start));
            Log.i("test", "VideoGridViewAdapter: start = name    " + videoBeans.get(first).getVideoName());
        }

    }

    @Override
    public int getCount() {
        return (videoBeans == null) ? 0 : videoBeans.size();
    }

    int start;

    @Override
    public Object getItem(int position) {
        // position is relative to this page's slice, not to the full list.
        return (videoBeans == null) ? null : videoBeans.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled views keep their holder in the tag, so the view lookups run only when a new
        // cell is inflated.
        if (convertView == null) {
            convertView = loadSDCardLayout(LayoutInflater.from(context), parent, R.layout.item_video_grid_view_eagaudioimage, context);
            viewHolder = new ViewHolder();
            viewHolder.img_video = convertView.findViewById(R.id.item_img_video);
            viewHolder.video_name = convertView.findViewById(R.id.video_name);
            viewHolder.checkBox_video = convertView.findViewById(R.id.checkBox_video);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int curIndex = this.curIndex;
        int gridColumns = this.gridColumns;
        final ViewHolder finalViewHolder = viewHolder;
        // The checkbox takes no taps itself; the thumbnail listener below updates the shared list
        // and the checkbox together.
        finalViewHolder.checkBox_video.setClickable(false);


        if (removeMode) {
            finalViewHolder.checkBox_video.setVisibility(View.VISIBLE);
            // Set on every bind, because a recycled cell would otherwise keep the check state of
            // the bean it showed before.
            finalViewHolder.checkBox_video.setChecked(VideoFragment.videoRemov.contains(videoBeans.get(position)));


            final ViewHolder clickHolder = viewHolder;
            viewHolder.img_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership uses equals on the beans; a selected bean is removed from the
                    // list and unchecked, and any other bean is added and checked.
                    if (Collections.frequency(VideoFragment.videoRemov, videoBeans.get
                            (position)) > 0) {

                        for (int i = 0; i < VideoFragment.videoRemov.size(); i++) {
                            if (VideoFragment.videoRemov.get(i).equals(videoBeans.get(position))) {
                                //更改选中项的状态
                                VideoFragment.videoRemov.remove(i);
                            }
                        }
                        clickHolder.checkBox_video.setChecked(false);
                    } else {

                        VideoFragment.videoRemov.add(videoBeans.get(position));
                        clickHolder.checkBox_video.setChecked(true);
                    }
                }
            });


        } else {
            // Clearing the listener stops a cell recycled from remove mode from still toggling
            // selection.
            viewHolder.checkBox_video.setVisibility(View.GONE);
            viewHolder.img_video.setOnClickListener(null);
            viewHolder.img_video.setClickable(false);
        }

        // Cells whose bean has no path get no new image or name here.
        if (videoBeans.get(position).getVideoPath() != null) {
            Log.i("test", "getView: position    sssssssssssssss= " + position);
            if (imgRealWidth != 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgRealWidth, imgRealWidth);
                viewHolder.img_video.setLayoutParams(params);
                viewHolder.img_video.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (videoBeans.get(position).getVideoBitmap() != null) {
                viewHolder.img_video.setImageBitmap(videoBeans.get(position).getVideoBitmap());
            } else {

                // The placeholder cover is decoded from the raw resource on each such bind, and
                // the stream is closed in finally even if decoding throws.
                InputStream is = context.getResources().openRawResource(R.drawable.ic_no_cover);

                Bitmap mBitmap;
                try {
                    mBitmap = new BitmapDrawable(is).getBitmap();
                } finally {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }

                viewHolder.img_video.setImageBitmap(mBitmap);
            }
            viewHolder.video_name.setText(videoBeans.get(position).getVideoName());
        }

        return convertView;
    }


    /**
     * enterSelectMode turns remove mode on; the caller has to call notifyDataSetChanged so the checkboxes
     * appear.
     */
    public void enterSelectMode() {
        removeMode = true;
    }


    /**
     * exitSelectMode turns remove mode off; checkboxes are hidden on the next bind.
     */
    public void exitSelectMode() {
        removeMode = false;
    }



    /**
     * Holds a cell's child views so rebinding skips findViewById.
     */
    static class ViewHolder {
        private TextView video_name;
        private ImageView img_video;
        private CheckBox checkBox_video;
    }


    int curIndex;

    public static final String CLICK_BEAN_VIDEO_PATH = "click_bean_video_path";

}
