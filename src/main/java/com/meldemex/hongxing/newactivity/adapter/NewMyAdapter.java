package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.hongxing.R;

import java.util.List;

/**
 * The "my" page's entries: each label with the icon at the same index; a tap reports the position.
 */
public class NewMyAdapter extends RecyclerView.Adapter<NewMyAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<String> list;
    private final Context context;
    private final int[] icons;
    private OnItemClickListener listener;

    public NewMyAdapter(List<String> list, Context context, int[] icons) {
        this.list = list;
        this.context = context;
        this.icons = icons;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_my, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position));
        holder.icon.setImageResource(icons[position]);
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
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_newmy_icon);
            name = view.findViewById(R.id.tv_newmy_name);
        }
    }
}
