/*
 * Shows a page titled with the about text and one line made of the app name followed by the
 * installed version name.
 */
package com.meldemex.hongxing.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldemex.hongxing.R;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    /**
     * Lets a caller open the page without building the Intent itself.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.hx_about_title);
        String version = "";
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For a version name V the line reads the app name, a space, then V; a null name or a
            // package not found leaves just the app name.
            version = name == null ? "" : " " + name;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_page_text)).setText(getString(R.string.app_name) + version);
    }
}
