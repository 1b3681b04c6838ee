/*
 * Shows a message as a long toast.
 */
package com.meldemex.hongxing.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastLong(Context context, String msg) {
        // The toast is shown at once.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
