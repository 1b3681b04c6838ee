/*
 * Settings screen that offers a logout button only to a logged-in user; tapping it clears the
 * stored user, drops the network token and closes the screen.
 */
package com.meldemex.hongxing.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldemex.hongxing.R;
import com.meldemex.hongxing.model.MySelfInfo;
import com.meldemex.hongxing.netword.RetrofitManager;
import com.meldemex.hongxing.util.AppUtils;

/**
 * Settings: a logged-in user can log out here (back to a guest).
 */
public class MySettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.hx_setting_title);
        Button logout = findViewById(R.id.btn_page);
        logout.setText(R.string.hx_logout);
        // Visibility is decided once at creation, so it does not follow a login state that changes
        // while the screen is open.
        logout.setVisibility(AppUtils.isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            MySelfInfo.getInstance().reset(this);
            RetrofitManager.getInstance().resetToken();
            finish();
        });
    }
}
