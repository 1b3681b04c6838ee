/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): the drama detail
 * widget, a plain player. It shows one episode at a time: a coloured "video" of VIDEO_SECONDS
 * with the episode number, a bottom line (episode of total, seek bar) and the listener's custom
 * view on top. Playback advances by TICK_MS through Handler.postDelayed on the main looper
 * (onDurationChange each step); a tap on the video pauses/continues; letting go of the seek bar
 * seeks; at the end it fires completion and over, and after NEXT_PAGE_DELAY_MS pages to the next
 * episode. play(index) starts an episode (the episode choice uses it), seekTo(ms) seeks.
 */
package com.bytedance.sdk.djx;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailWidget {
    public static final int VIDEO_SECONDS = 30;
    public static final long TICK_MS = 500;
    public static final long NEXT_PAGE_DELAY_MS = 1500;

    private final DJXWidgetDramaDetailParams params;
    private final IDJXDramaListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final Runnable next = () -> play(getCurrentIndex() + 1);
    private FrameLayout root;
    private TextView label;
    private LinearLayout bottomInfo;
    private SeekBar seekBar;
    private Map<String, Object> map;
    private int index;
    private long position;
    private boolean playing;

    DJXDramaDetailWidget(DJXWidgetDramaDetailParams params) {
        this.params = params;
        this.listener = params.listener;
    }

    /** The player's view: once attached it plays the drama's start episode; detached, it stops. */
    public View getView(Context context) {
        if (root == null) {
            root = new FrameLayout(context);
            root.setBackgroundColor(Color.BLACK);
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (map == null) {
                        play(Math.max(1, params.drama.index));
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                    playing = false;
                }
            });
        }
        return root;
    }

    public int getCurrentIndex() {
        return index;
    }

    /** Shows episode (1..total) from its start: a new page, its custom view, page change, play. */
    public void play(int episode) {
        handler.removeCallbacksAndMessages(null);
        DJXDrama drama = params.drama;
        index = episode;
        position = 0;
        playing = true;
        map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("desc", drama.desc);
        map.put("status", drama.status);
        map.put("total", drama.total);
        map.put("index", episode);
        map.put("icpNumber", drama.icpNumber);
        map.put("video_duration", VIDEO_SECONDS);
        // The previous episode's page leaves the window before the new one is made.
        root.removeAllViews();
        Context context = root.getContext();
        View video = new View(context);
        video.setBackgroundColor(episode % 2 == 0 ? 0xFF283593 : 0xFF4E342E);
        video.setOnClickListener(v -> togglePlay());
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView line = new TextView(context);
        line.setTextColor(Color.WHITE);
        line.setText("第" + episode + "集 / 共" + drama.total + "集");
        seekBar = new SeekBar(context);
        seekBar.setMax(VIDEO_SECONDS * 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress());
            }
        });
        bottomInfo = new LinearLayout(context);
        bottomInfo.setOrientation(LinearLayout.VERTICAL);
        bottomInfo.setPadding(24, 0, 24, 24);
        bottomInfo.addView(line);
        bottomInfo.addView(seekBar);
        root.addView(bottomInfo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View custom = listener.createCustomView(root, map);
        if (custom != null) {
            root.addView(custom);
        }
        listener.onDJXPageChange(episode - 1, map);
        listener.onDJXVideoPlay(map);
        update();
        handler.postDelayed(tick, TICK_MS);
    }

    /** A tap on the video: pauses, or continues where it stopped (nothing once it has ended). */
    public void togglePlay() {
        if (position >= VIDEO_SECONDS * 1000L) {
            return;
        }
        playing = !playing;
        if (playing) {
            listener.onDJXVideoContinue(map);
            handler.postDelayed(tick, TICK_MS);
        } else {
            handler.removeCallbacks(tick);
            listener.onDJXVideoPause(map);
        }
        update();
    }

    /** Moves the current episode to time (ms); playing or paused stays as it was. */
    public void seekTo(long time) {
        position = Math.max(0, Math.min(time, VIDEO_SECONDS * 1000L));
        listener.onDJXSeekTo(index, position);
        update();
    }

    /** The episode choice: a list of the drama's episodes; choosing one plays it. */
    public void openDramaGallery() {
        String[] items = new String[params.drama.total];
        for (int i = 0; i < items.length; i++) {
            items[i] = "第" + (i + 1) + "集";
        }
        new AlertDialog.Builder(root.getContext())
                .setTitle(params.drama.title)
                .setItems(items, (dialog, which) -> play(which + 1))
                .show();
    }

    private void tick() {
        position = Math.min(position + TICK_MS, VIDEO_SECONDS * 1000L);
        listener.onDurationChange(position);
        if (position < VIDEO_SECONDS * 1000L) {
            handler.postDelayed(tick, TICK_MS);
        } else {
            playing = false;
            listener.onDJXVideoCompletion(map);
            listener.onDJXVideoOver(map);
            if (index < params.drama.total) {
                handler.postDelayed(next, NEXT_PAGE_DELAY_MS);
            }
        }
        update();
    }

    private void update() {
        label.setText("第" + index + "集" + (playing ? "" : " ‖"));
        seekBar.setProgress((int) position);
        boolean hidden = params.config != null && params.config.isBottomInfoHidden();
        bottomInfo.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
