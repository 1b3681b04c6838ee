package com.meldemex.hongxing.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldemex.hongxing.R;

/**
 * The task screen of a reward-ad row of the daily-welfare list. "去观看" answers RESULT_OK with the
 * row's "position" extra, so the list's host plays that row's ad (request code 777).
 */
public class InterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter);
        findViewById(R.id.tv_inter_go).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
