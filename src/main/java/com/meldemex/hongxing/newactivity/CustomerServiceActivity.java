/*
 * Shows the customer-service notice: a fixed title and body text from string resources, placed in
 * the shared single-page layout, with nothing else to do.
 */
package com.meldemex.hongxing.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldemex.hongxing.R;

/**
 * Customer service: the service notice.
 */
public class CustomerServiceActivity extends AppCompatActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen fills only the title and text views of the shared layout; other screens
        // reuse the layout and reveal its list or button themselves.
        setContentView(R.layout.activity_hx_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.hx_kefu_title);
        ((TextView) findViewById(R.id.tv_page_text)).setText(R.string.hx_kefu_text);
    }
}
