package com.meldemex.hongxing.util;

import android.content.Context;

import com.meldemex.hongxing.netword.RetrofitManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.reactivex.schedulers.Schedulers;

public class UtilBox {
    /**
     * Sends msg to the backend's error record, tagged with the screen (the context's class). A
     * failure of the record itself is dropped.
     */
    public static void postRecordError(Context context, String msg) {
        String page = context == null ? "" : context.getClass().getSimpleName();
        RetrofitManager.getInstance().getApiService().recordError(page, msg)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, e -> { });
    }

    public static double calculateAverage(long a, long b) {
        return (a + b) / 2.0;
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static BigDecimal divide(double v1, long v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP);
    }
}
