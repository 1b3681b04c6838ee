/*
 * Lets the user switch teenager mode, a boolean kept in local config under "teenagers_mode" that
 * defaults to off. The button flips the stored value, then show redraws the state text and button
 * label from storage, so the screen reflects what was saved rather than a local copy.
 */
package com.meldemex.hongxing.newactivity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldemex.hongxing.R;
import com.meldemex.hongxing.utils.LocalDataConfigImpl;

/**
 * Teenager mode: its state, and a button turning it on or off (kept under "teenagers_mode").
 */
public class TeenagersActivity extends AppCompatActivity {
    private TextView state;
    private Button button;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeenagersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.hx_qsn_title);
        state = findViewById(R.id.tv_page_text);
        button = findViewById(R.id.btn_page);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            LocalDataConfigImpl config = LocalDataConfigImpl.getLocalDataConfigImpl();
            // Absent counts as false, so the first tap ever stores true.
            config.setBoolean("teenagers_mode", !config.getBoolean("teenagers_mode", false));
            show();
        });
        show();
    }

    private void show() {
        // The label names the opposite action: with the mode on it shows the turn-off text, with
        // it off the turn-on text.
        boolean on = LocalDataConfigImpl.getLocalDataConfigImpl().getBoolean("teenagers_mode", false);
        state.setText(on ? R.string.hx_teen_state_on : R.string.hx_teen_state_off);
        button.setText(on ? R.string.hx_teen_off : R.string.hx_teen_on);
    }
}
