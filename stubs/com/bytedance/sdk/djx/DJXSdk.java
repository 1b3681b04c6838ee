/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): its entry point.
 * init reads the settings file the app ships as an asset ({"site_id": ...}) and starts when its
 * site id is the one handed over; the service answers from the drama catalogue that the backend
 * stand-in ships too (classpath resource /backend/dramas.json); the factory makes the detail
 * widget, a plain player (DJXDramaDetailWidget).
 */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {
    private static final String TAG = "DJXSdk";
    private static boolean started;
    private static final IDJXService SERVICE = DJXSdk::requestDrama;
    private static final DJXWidgetFactory FACTORY = new DJXWidgetFactory();

    private DJXSdk() {
    }

    /** Starts the SDK with the settings asset settingsFile, which must be that of siteId. */
    public static void init(Context context, String settingsFile, String siteId) {
        try (InputStream in = context.getAssets().open(settingsFile)) {
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            started = siteId.equals(settings.getString("site_id"));
        } catch (Exception e) {
            started = false;
        }
        if (!started) {
            Log.e(TAG, "init failed: " + settingsFile + " is not the settings asset of site " + siteId);
        }
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static DJXWidgetFactory factory() {
        return FACTORY;
    }

    private static void requestDrama(List<Long> ids,
            IDJXService.IDJXCallback<List<? extends DJXDrama>> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!started) {
            main.post(() -> callback.onError(new DJXError(-1, "DJXSdk is not started")));
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        try (InputStream in = DJXSdk.class.getResourceAsStream("/backend/dramas.json")) {
            JSONArray catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Long id : ids) {
                DJXDrama drama = null;
                for (int i = 0; i < catalogue.length() && drama == null; i++) {
                    JSONObject item = catalogue.getJSONObject(i);
                    if (item.getLong("sourceId") == id) {
                        drama = new DJXDrama();
                        drama.id = id;
                        drama.title = item.getString("name");
                        drama.desc = item.getString("description");
                        drama.coverImage = item.optString("coverImage");
                        drama.total = item.getInt("total");
                        // The catalogue marks a finished drama with finishedStatus 1; the SDK with status 0.
                        drama.status = item.getInt("finishedStatus") == 1 ? 0 : 1;
                        drama.icpNumber = item.getString("icpNumber");
                    }
                }
                if (drama == null) {
                    main.post(() -> callback.onError(new DJXError(-2, "no drama with id " + id)));
                    return;
                }
                found.add(drama);
            }
        } catch (Exception e) {
            main.post(() -> callback.onError(new DJXError(-3, String.valueOf(e))));
            return;
        }
        main.post(() -> callback.onSuccess(found, new DJXOthers()));
    }
}
