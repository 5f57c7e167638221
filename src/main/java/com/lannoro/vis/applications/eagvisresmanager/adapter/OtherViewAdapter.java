/*
 * Backs one page of a grid of other resources. Up to ten entries are copied, starting at the page
 * index times ten, and each row shows the fixed placeholder image with the entry's name. In select
 * mode, tapping the image toggles the entry in OtherFragment.otherRemov, a static list shared with
 * the fragment, and the row's checkbox mirrors whether the entry is there. Mode changes made
 * through enterSelectMode and exitSelectMode take effect as rows are rebound.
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
import com.lannoro.vis.applications.eagvisresmanager.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvisresmanager.model.OtherBean;
import com.lannoro.vis.applications.resources.base.BaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class OtherViewAdapter extends BaseAdapter {
    Context context;
    int start, gridColumns, curIndex;
    private int imgRealWidth = 0;
    ArrayList<OtherBean> otherBeanArrayList;
    LayoutInflater inflater;
    private boolean selectMode = false;

    /**
     * The context is cast to Activity to read the screen width.
     */
    public OtherViewAdapter(Context context, ArrayList<OtherBean> otherBeanList, int curIndex) {
        inflater = LayoutInflater.from(context);
        otherBeanArrayList = new ArrayList<OtherBean>();
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // The square tile side is a fifth of the screen width; a 720 px wide screen gives 144 px.
        imgRealWidth = dm.widthPixels / 5;
        this.curIndex = curIndex;
        // curIndex 3 gives the slice 30 to 39; with only 32 entries, the slice holds 30 and 31.
        start = curIndex * (2 * 5);// 每页10项
        int temp = start;// 记录初始位置
        int end = start + (2 * 5);
        Log.i("test", "VideoGridViewAdapter: start = sssss    " + start);
        // Logs every name in the whole list before slicing.
        for (int i = 0; i < otherBeanList.size(); i++) {
            Log.i("test", "init: ++++++++   " + otherBeanList.get(i).getOtherName());
        }
        while (start < otherBeanList.size() && start < end) {
            Log.i("test", "VideoGridViewAdapter: start = 33333333333    " + start);
            otherBeanArrayList.add(otherBeanList.get(start));
            // The logged name is always the one at the slice's first index.
            Log.i("test", "VideoGridViewAdapter: start = name    " + otherBeanList.get(temp).getOtherName());
            start++;
        }
    }

    @Override
    public int getCount() {
        if (otherBeanArrayList == null) {
            return 0;
        }
        return otherBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        if (otherBeanArrayList == null) {
            return null;
        }
        return otherBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A passed-in view is reused with the holder kept in its tag; otherwise the layout is
        // inflated.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = loadSDCardLayout(inflater, viewGroup, R.layout.item_other_eagaudioimage, context);
            holder = new ViewHolder();
            holder.item_other = (ImageView) view.findViewById(R.id.item_other);
            holder.other_name = (TextView) view.findViewById(R.id.other_name);
            holder.checkBox_other = (CheckBox) view.findViewById(R.id.checkBox_other);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Checkbox clicks are disabled; the image listener does the toggling.
        holder.checkBox_other.setClickable(false);
        if (selectMode) {
            holder.checkBox_other.setVisibility(View.VISIBLE);
            // Checked when any equal entry is in the shared list, counted with
            // Collections.frequency.
            holder.checkBox_other.setChecked(Collections.frequency(OtherFragment.otherRemov, otherBeanArrayList.get(position)) > 0);
            holder.item_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes equal entries if present, or else appends this one, then sets the
                    // checkbox directly.
                    if (Collections.frequency(OtherFragment.otherRemov, otherBeanArrayList.get(position)) > 0) {
                        for (int i = 0; i < OtherFragment.otherRemov.size(); i++) {
                            if (OtherFragment.otherRemov.get(i).equals(otherBeanArrayList.get(position))) {
                                OtherFragment.otherRemov.remove(i);
                            }
                        }
                        holder.checkBox_other.setChecked(false);
                    } else {
                        OtherFragment.otherRemov.add(otherBeanArrayList.get(position));
                        holder.checkBox_other.setChecked(true);
                    }
                }
            });
        } else {
            // Outside select mode the listener from an earlier bind is removed.
            holder.checkBox_other.setVisibility(View.GONE);
            holder.item_other.setOnClickListener(null);
            holder.item_other.setClickable(false);
        }
        // Only entries with a path get a size, an image and a name.
        if (otherBeanArrayList.get(position).getOtherPath() != null) {
            if (imgRealWidth != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgRealWidth, imgRealWidth);
                holder.item_other.setLayoutParams(layoutParams);
                holder.item_other.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // No per-entry image is read: the placeholder is decoded on every bind, and a close
            // failure is only logged.
            InputStream inputStream = context.getResources().openRawResource(R.drawable.ic_no_cover);
            Bitmap bitmap = new BitmapDrawable(inputStream).getBitmap();
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.w("test", "getView: close failed", e);
            }
            holder.item_other.setImageBitmap(bitmap);
            holder.other_name.setText(otherBeanArrayList.get(position).getOtherName());
        }

        return view;
    }

    private static class ViewHolder {
        private ImageView item_other;
        private TextView other_name;
        private CheckBox checkBox_other;
    }

    /**
     * Only sets the flag; the adapter does not refresh rows itself.
     */
    public void enterSelectMode() {
        selectMode = true;
    }

    public void exitSelectMode() {
        selectMode = false;
    }
}
