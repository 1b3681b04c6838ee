/*
 * Binds watch-history dramas to rows of the shared image-and-name adapter, setting each row's name
 * text and loading its cover URL with Glide.
 */
package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldemex.hongxing.R;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;

import java.util.List;

/**
 * The watch-history strip: each drama's cover and name; a tap reports the position.
 */
public class HistoryHListAdapter extends ImageNameAdapter<ShortPlayListBean.InfoData> {

    public HistoryHListAdapter(List<ShortPlayListBean.InfoData> list, Context context) {
        super(context, list, R.layout.item_history_hlist, R.id.iv_history_cover, R.id.tv_history_name);
    }

    public void setNewData(List<ShortPlayListBean.InfoData> list) {
        // Swaps the list reference rather than copying items, then redraws every row; later
        // changes the caller makes to that list show on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    void bind(ShortPlayListBean.InfoData item, int position, ImageView cover, TextView name) {
        name.setText(item.getName());
        Glide.with(context).load(item.getCover()).into(cover);
    }
}
