/*
 * Binds a list of app entries to RecyclerView rows that show the app's name, size, icon and a
 * label for its pending operation. An icon comes from the caller-supplied map keyed by package
 * name when one is present. Otherwise it is loaded with Glide from the entry's icon URL. The
 * adapter stores the caller's list and map by reference, so changes made through them show up on
 * the next bind.
 */
package com.lannoro.vis.applications.eagvislauncher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.appmanagement.AppManagement;

import java.util.List;
import java.util.Map;

/**
 * 动态应用对话框可更新的应用列表数据适配器
 */

public class AppDialogAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppManagement.AnyType> anyTypes;
    private Map<String, Drawable> appIconMap;
    public AppDialogAdapter(List<AppManagement.AnyType> anyTypes, Context context, Map<String, Drawable> appIconMap) {
        this.anyTypes = anyTypes;
        this.context = context;
        this.appIconMap = appIconMap;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the item layout's own root width and height attributes are not
        // applied, and RecyclerView gives the row its default layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_app_dialog, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder= (MyHolder)holder;
        // A load still pending from the row's earlier item must not put that item's icon back.
        Glide.with(context).clear(myHolder.icon);
        myHolder.appName.setText(anyTypes.get(position).getAppName());
        myHolder.appSize.setText(anyTypes.get(position).getSize());
        // A locally held drawable takes precedence over downloading from the URL.
        if(appIconMap.containsKey(anyTypes.get(position).getPackageName())){
            myHolder.icon.setImageDrawable(appIconMap.get(anyTypes.get(position).getPackageName()));
        }else{
            // Entries with no URL get an empty image, so a recycled row does not show the previous
            // item's icon.
            if(!TextUtils.isEmpty(anyTypes.get(position).getIconUrl()))
                Glide.with(context).load(anyTypes.get(position).getIconUrl()).into(myHolder.icon);
            else
                myHolder.icon.setImageDrawable(null);
        }
//        1卸载 2安装 3更新
        switch (anyTypes.get(position).getOperation()){
            // Operation codes are 1 for uninstall, 2 for install and 3 for update. Any other value
            // sets no text and leaves whatever the reused row already shows.
            case 1:
                myHolder.appState.setText("卸载");
                break;
            case 2:
                myHolder.appState.setText("安装");
                break;
            case 3:
                myHolder.appState.setText("更新");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return anyTypes.size();
    }

    /**
     * Caches the four child views once per row so that binding does not repeat findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView appName,appState,appSize;
        public MyHolder(View itemView) {
            super(itemView);
            icon= (ImageView) itemView.findViewById(R.id.app_icon);
            appName= (TextView) itemView.findViewById(R.id.app_name);
            appState= (TextView) itemView.findViewById(R.id.app_state);
            appSize=(TextView)itemView.findViewById(R.id.app_size);
        }
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return position;
    }
}
