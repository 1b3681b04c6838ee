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
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;

import java.util.List;

/**
 * The watch-history strip: each drama's cover and name; a tap reports the position.
 */
public class HistoryHListAdapter extends RecyclerView.Adapter<HistoryHListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<ShortPlayListBean.InfoData> list;
    private final Context context;
    private OnItemClickListener listener;

    public HistoryHListAdapter(List<ShortPlayListBean.InfoData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<ShortPlayListBean.InfoData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_hlist, parent, false));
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
            cover = view.findViewById(R.id.iv_history_cover);
            name = view.findViewById(R.id.tv_history_name);
        }
    }
}
