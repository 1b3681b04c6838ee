package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldemex.hongxing.R;
import com.meldemex.hongxing.bean.VideoBean;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;

import java.util.List;

/**
 * The hot grid: each drama's cover and name; a tap reports the position. setNewData shows the
 * dramas of another block.
 */
public class RMPHGridAdapter extends ImageNameAdapter<ShortPlayListBean.InfoData> {

    public RMPHGridAdapter(Context context, List<ShortPlayListBean.InfoData> list) {
        super(context, list, R.layout.item_rmph_grid, R.id.iv_rmph_cover, R.id.tv_rmph_name);
    }

    public void setNewData(VideoBean.VideoItemBean bean) {
        this.list = bean.getBztj();
        notifyDataSetChanged();
    }

    @Override
    void bind(ShortPlayListBean.InfoData item, int position, ImageView cover, TextView name) {
        name.setText(item.getName());
        Glide.with(context).load(item.getCover()).into(cover);
    }
}
