package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * What the older "my" page's lists share: rows of an image and a name (from the row layout and
 * its two view ids), one per list item; a tap reports the position.
 */
public abstract class ImageNameAdapter<T> extends RecyclerView.Adapter<ImageNameAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    final Context context;
    List<T> list;
    private final int layout;
    private final int imageId;
    private final int nameId;
    private OnItemClickListener listener;

    ImageNameAdapter(Context context, List<T> list, int layout, int imageId, int nameId) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.imageId = imageId;
        this.nameId = nameId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Fills a row's image and name from the item at position. */
    abstract void bind(T item, int position, ImageView image, TextView name);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view, view.findViewById(imageId), view.findViewById(nameId));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(list.get(position), position, holder.image, holder.name);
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
        final ImageView image;
        final TextView name;

        ViewHolder(View view, ImageView image, TextView name) {
            super(view);
            this.image = image;
            this.name = name;
        }
    }
}
