package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldemex.hongxing.R;
import com.meldemex.hongxing.bean.VideoBean;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;

import java.util.List;

/**
 * The hot grid: each drama's cover and name; a tap reports the position. setNewData shows the
 * dramas of another block.
 */
public class RMPHGridAdapter extends RecyclerView.Adapter<RMPHGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final Context context;
    private List<ShortPlayListBean.InfoData> list;
    private OnItemClickListener listener;

    public RMPHGridAdapter(Context context, List<ShortPlayListBean.InfoData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(VideoBean.VideoItemBean bean) {
        this.list = bean.getBztj();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rmph_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShortPlayListBean.InfoData item = list.get(position);
        holder.name.setText(item.getName());
        Glide.with(context).load(item.getCover()).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_rmph_cover);
            name = view.findViewById(R.id.tv_rmph_name);
        }
    }
}
