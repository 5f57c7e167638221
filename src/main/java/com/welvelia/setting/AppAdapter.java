/*
 * Adapter that fills a grid of app rows with icon, name, version and an update-state label, and
 * reports row clicks. getView binds each AppInfo and attaches a click handler. That handler either
 * shows a toast when no update applies, or hides the label and hands the app and that row's
 * progress bar to the listener set through setListener.
 */
package com.welvelia.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.welvelia.settings.R;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> list = new ArrayList<>();

    private OnItemClickListener listener;

    public AppAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        // Holds the caller's list object in place of the empty initial list; getCount and getView
        // read it directly.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the AppInfo at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;

    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call, so nothing from a recycled view carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_yxsettings, viewGroup, false);

        final AppInfo info = list.get(i);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        final TextView ivUpdate = (TextView) convertView.findViewById(R.id.tv_update);
        TextView tvVersion = (TextView) convertView.findViewById(R.id.tv_version);
        TextView ivName = (TextView) convertView.findViewById(R.id.tv_name);
        final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);

        if (info.getAppIcon() != null) {
            ivIcon.setImageDrawable(info.getAppIcon());
        }
        tvVersion.setText(info.getAppVersionName());

        if (!TextUtils.isEmpty(info.getIconUrl())) {
            // Backslashes are stripped before loading, so a\/b.png becomes a/b.png; the Glide
            // image replaces any drawable set above.
            String patch = info.getIconUrl().replace("\\", "");
            Glide.with(context).load(patch).into(ivIcon);
        }
        ivName.setText(info.getAppName());

        //是否有更新
        int updateState = info.isUpdate();
        // Only state 2 forces the label visible; states 1 and 3 change its text alone, and other
        // values leave the layout's text.
        if (updateState == 2) {
            ivUpdate.setText(R.string.uninstall);
            ivUpdate.setVisibility(View.VISIBLE);
        } else if (updateState == 1) {
            ivUpdate.setText(R.string.update);
        } else if (updateState == 3) {
            ivUpdate.setText(R.string.no_update);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No update URL, or state 3, shows the latest-version toast and stops here.
                if (TextUtils.isEmpty(info.getUpdateURL()) || info.isUpdate() == 3) {
                    EagvisApplication.EagToast(context.getString(R.string.new_version), Toast.LENGTH_SHORT);
                    return;
                }

                // Without a listener the click does nothing more and the label stays visible; with
                // one, the label is hidden and this row's progress bar is passed along.
                if (listener != null) {
                    ivUpdate.setVisibility(View.INVISIBLE);
                    listener.onItemClick(list.get(i), progressBar);
                }

            }
        });
        return convertView;

    }

    void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AppInfo info, ProgressBar progressBar);
    }

}
