package com.lannoro.vis.applications.eagvisplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.resources.base.BaseAdapter;
import com.lannoro.vis.applications.resources.model.MusicIo;

import java.util.ArrayList;

/**
 * A song list: number, title and artist; the row at {@link MusicActivity#playPosition} is marked
 * as playing. {@code inPlayer} is the now-playing screen's own (narrow) list.
 */
public class MusicListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<? extends MusicIo> list;
    private final boolean inPlayer;

    public MusicListAdapter(Context context, ArrayList<? extends MusicIo> list, boolean inPlayer) {
        this.context = context;
        this.list = list;
        this.inPlayer = inPlayer;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = loadSDCardLayout(LayoutInflater.from(context), parent, R.layout.item_music_list_eagvisplayer, context);
        }
        MusicIo music = list.get(position);
        boolean playing = position == MusicActivity.playPosition;
        TextView number = convertView.findViewById(R.id.tv_music_number);
        TextView title = convertView.findViewById(R.id.tv_music_title);
        TextView artist = convertView.findViewById(R.id.tv_music_artist);
        number.setText(String.valueOf(position + 1));
        title.setText(music.getTitle());
        artist.setText(music.getArtist() == null ? context.getString(R.string.unknown_singer) : music.getArtist());
        artist.setVisibility(inPlayer ? View.GONE : View.VISIBLE);
        int color = context.getResources().getColor(playing ? R.color.oldplayer_playing : R.color.oldlauncher_text);
        number.setTextColor(color);
        title.setTextColor(color);
        return convertView;
    }
}
