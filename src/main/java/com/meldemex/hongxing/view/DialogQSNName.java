package com.meldemex.hongxing.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldemex.hongxing.R;

/**
 * The teen-mode notice. It shows itself when made; either button closes it first, then "I know"
 * calls onClick and the teen link calls goTeenagers. A non-empty text replaces the notice text.
 */
public class DialogQSNName extends Dialog {

    public interface setOnDialogClickListener {
        void onClick(View v);

        void goTeenagers(View v);
    }

    public DialogQSNName(Context context, String text, setOnDialogClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_qsnname);
        setCancelable(false);
        if (text != null && !text.isEmpty()) {
            ((TextView) findViewById(R.id.tv_qsn_text)).setText(text);
        }
        findViewById(R.id.tv_qsn_know).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        findViewById(R.id.tv_qsn_go).setOnClickListener(v -> {
            dismiss();
            listener.goTeenagers(v);
        });
        show();
    }
}
