/*
 * Builds the sign-in dialog in its constructor: the optional content line, three fixed buttons,
 * and a row of patch-sign date cells worked out from the current calendar. Sign, ad and date taps
 * go straight to the listener; the dialog does not dismiss itself on them, and only the close
 * button closes it here.
 */
package com.meldemex.hongxing.newactivity.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldemex.hongxing.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The sign-in dialog: sign today, watch an ad, or patch-sign one of the six days before today.
 * It shows itself when built; the listener decides what each button does.
 */
public class DialogFileName extends Dialog {

    public interface setOnDialogClickListener {
        /** Sign today. */
        void onClick(View v);

        /** Watch an ad. */
        void onGoguanggao(View v);

        /** Patch-sign date ("yyyy-MM-dd"). */
        void onSignClick(View v, String date);
    }

    public DialogFileName(Context context, String content, setOnDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qiandao);
        TextView contentView = findViewById(R.id.tv_qd_content);
        contentView.setText(content);
        // Empty or null content hides the line instead of leaving a blank gap.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_qd_sign).setOnClickListener(listener::onClick);
        findViewById(R.id.tv_qd_ad).setOnClickListener(listener::onGoguanggao);
        findViewById(R.id.tv_qd_close).setOnClickListener(v -> dismiss());
        LinearLayout dates = findViewById(R.id.ll_qd_dates);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // Steps back a day before formatting, so the first cell is yesterday and today is
            // never offered.
            day.add(Calendar.DAY_OF_MONTH, -1);
            String date = format.format(day.getTime());
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_qd_date, dates, false);
            // substring(5) drops the year and its dash from the date, leaving month and day above
            // the patch label.
            item.setText(date.substring(5) + "\n" + context.getString(R.string.fuli_sign_patch));
            item.setOnClickListener(v -> listener.onSignClick(v, date));
            // Inserting each cell at index 0 puts the oldest day first, so the six cells run from
            // six days ago to yesterday.
            dates.addView(item, 0);
        }
        // show() runs from the constructor, so building the dialog displays it at once.
        show();
    }
}
