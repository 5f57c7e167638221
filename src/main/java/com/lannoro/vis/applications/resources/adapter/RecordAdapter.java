package com.lannoro.vis.applications.resources.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.mq.model.Record;
import com.lannoro.vis.applications.resources.utils.DateFormatUtils;
import com.lannoro.vis.applications.resources.widget.NumImageView;

import java.util.List;

/**
 * Inbox rows: the partner's picture with the unread count, name, last message and its time.
 */
public class RecordAdapter extends BaseQuickAdapter<Record, QuickViewHolder> {

    public RecordAdapter(List<Record> data) {
        super(data);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_record, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, Record item) {
        NumImageView avatar = holder.getView(R.id.iv_avatar);
        avatar.setNum(item.getNum() == null ? 0 : item.getNum());
        if (item.getImg() != null) {
            Glide.with(getContext()).load(item.getImg()).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.app_ic_chat_user);
        }
        holder.setText(R.id.tv_name, item.getAvatar())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime() == null ? "" : DateFormatUtils.getTime(item.getTime()));
    }
}
