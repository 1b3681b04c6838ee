package com.meldemex.hongxing.newactivity.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldemex.hongxing.R;

/**
 * The red pack: the gold just credited and one button. It shows itself when made; the button
 * closes it and calls the listener.
 */
public class DialogRedPack extends Dialog {

    public interface setOnDialogClickListener {
        void onClick(View view);
    }

    public DialogRedPack(Context context, String goldnum, setOnDialogClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_redpack);
        ((TextView) findViewById(R.id.tv_redpack_gold)).setText("+" + goldnum + "金币");
        findViewById(R.id.tv_redpack_take).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        show();
    }
}
