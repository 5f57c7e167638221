/*
 * Backs one page of a music grid. The constructor takes up to ten tracks from the given list,
 * starting at the page index times ten, and getView shows each as a square cover image with its
 * name. In select mode, a tap on the cover adds the track to, or removes it from,
 * MusicFragment.musicRemov, a static list shared with the fragment, and the checkbox shows whether
 * the track is in that list. The select-mode flag affects rows only when they are next bound.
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
import com.lannoro.vis.applications.eagvisresmanager.fragment.MusicFragment;
import com.lannoro.vis.applications.eagvisresmanager.model.MusicBean;
import com.lannoro.vis.applications.resources.base.BaseAdapter;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class MusicViewAdapter extends BaseAdapter {
    Context context;
    int start, gridColumns, curIndex;
    private int imgRealWidth = 0;
    ArrayList<MusicBean> musicBeanArrayList;
    LayoutInflater inflater;
    private boolean selectMode = false;

    /**
     * Needs an Activity context for the display metrics cast.
     */
    public MusicViewAdapter(Context context, ArrayList<MusicBean> musicBeanList, int curIndex) {
        inflater = LayoutInflater.from(context);
        musicBeanArrayList = new ArrayList<MusicBean>();
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Cover side length is one fifth of the screen width; a 1440 px wide screen gives 288 px.
        imgRealWidth = dm.widthPixels / 5;
        this.curIndex = curIndex;
        // For curIndex 0 the slice is indices 0 to 9; for curIndex 1 with 14 tracks it holds
        // indices 10 to 13.
        start = curIndex * (2 * 5);// 每页10项
        int temp = start;// 记录初始位置
        int end = start + (2 * 5);
        EagLog.i("test", "VideoGridViewAdapter: start = sssss    " + start);
        // Logs every track name in the full list, not only this page's.
        for (int i = 0; i < musicBeanList.size(); i++) {
            Log.i("test", "init: ++++++++   " + musicBeanList.get(i).getMusicName());
        }
        while (start < musicBeanList.size() && start < end) {
            Log.i("test", "VideoGridViewAdapter: start = 33333333333    " + start);
            musicBeanArrayList.add(musicBeanList.get(start));
            // Always logs the name at the page's first index.
            Log.i("test", "VideoGridViewAdapter: start = name    " + musicBeanList.get(temp).getMusicName());
            start++;
        }
    }

    @Override
    public int getCount() {
        if (musicBeanArrayList == null) {
            return 0;
        }
        return musicBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        if (musicBeanArrayList == null) {
            return null;
        }
        return musicBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflates only when no recycled view is passed; the holder saved in the tag avoids
        // repeated lookups.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = loadSDCardLayout(inflater, viewGroup, R.layout.item_music_eagaudioimage, context);
            holder = new ViewHolder();
            holder.item_music = (ImageView) view.findViewById(R.id.item_music);
            holder.music_name = (TextView) view.findViewById(R.id.music_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // The checkbox only displays selection; clicks reach the cover's listener.
        holder.checkBox.setClickable(false);
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Checked when the shared list holds an equal track, by the bean's equals.
            holder.checkBox.setChecked(MusicFragment.musicRemov.contains(musicBeanArrayList.get(position)));
            holder.item_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle: an equal entry already in the list is removed, otherwise the track
                    // is appended; the checkbox is updated directly, without rebinding.
                    if (Collections.frequency(MusicFragment.musicRemov,musicBeanArrayList.get(position))>0) {
                        for(int i=0;i<MusicFragment.musicRemov.size();i++){
                            if(MusicFragment.musicRemov.get(i).equals(musicBeanArrayList.get(position))){
                                MusicFragment.musicRemov.remove(i);
                            }
                        }
                        holder.checkBox.setChecked(false);
                    }else {
                        MusicFragment.musicRemov.add(musicBeanArrayList.get(position));
                        holder.checkBox.setChecked(true);
                    }
                }
            });

        } else {
            // Leaving select mode hides the checkbox and drops any listener a recycled row may
            // carry.
            holder.checkBox.setVisibility(View.GONE);
            holder.item_music.setOnClickListener(null);
            holder.item_music.setClickable(false);
        }
        // The cover and name are bound only when the track has a path.
        if (musicBeanArrayList.get(position).getMusicPath() != null) {
            if (imgRealWidth != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgRealWidth, imgRealWidth);
                holder.item_music.setLayoutParams(layoutParams);
                holder.item_music.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Uses the track's bitmap if it has one, or else decodes the placeholder resource; the
            // stream is closed after decoding, and a close failure is only logged.
            if (musicBeanArrayList.get(position).getMusicBitmap() != null) {
                holder.item_music.setImageBitmap(musicBeanArrayList.get(position).getMusicBitmap());
            } else {
                InputStream inputStream = context.getResources().openRawResource(R.drawable.ic_no_cover);
                Bitmap bitmap = new BitmapDrawable(inputStream).getBitmap();
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.w("test", "getView: close failed", e);
                }
                holder.item_music.setImageBitmap(bitmap);
            }
            holder.music_name.setText(musicBeanArrayList.get(position).getMusicName());
        }
        return view;
    }

    private static class ViewHolder {
        private ImageView item_music;
        private TextView music_name;
        private CheckBox checkBox;
    }

    /**
     * Only sets the flag; rows switch on their next bind.
     */
    public void enterSelectMode(){
        selectMode=true;
    }
    public void exitSelectMode(){
        selectMode=false;
    }
}
