package com.meldemex.hongxing.newactivity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldemex.hongxing.R;

import java.util.List;

/**
 * The "my" page's entries: each label with the icon at the same index; a tap reports the position.
 */
public class NewMyAdapter extends ImageNameAdapter<String> {

    private final int[] icons;

    public NewMyAdapter(List<String> list, Context context, int[] icons) {
        super(context, list, R.layout.item_new_my, R.id.iv_newmy_icon, R.id.tv_newmy_name);
        this.icons = icons;
    }

    @Override
    void bind(String item, int position, ImageView icon, TextView name) {
        name.setText(item);
        icon.setImageResource(icons[position]);
    }
}
