package com.meldemex.hongxing.newactivity.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldemex.hongxing.R;

/**
 * A tip dialog: the text and two buttons. It shows itself when made; the confirm button closes it
 * and calls the listener, cancel only closes it.
 */
public class DialogTishi extends Dialog {

    public interface setOnDialogClickListener {
        void onSuccess(View view);
    }

    public DialogTishi(Context context, String text, setOnDialogClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_tishi);
        ((TextView) findViewById(R.id.tv_tishi_text)).setText(text);
        findViewById(R.id.tv_tishi_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_tishi_ok).setOnClickListener(v -> {
            dismiss();
            listener.onSuccess(v);
        });
        show();
    }
}
