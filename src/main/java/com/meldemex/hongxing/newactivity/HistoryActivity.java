/*
 * Shows the user's watch history as a three-column grid of covers and names. onCreate binds the
 * grid to an adapter over the field list, then fetches history page "1" on an IO thread and
 * handles the answer on the main thread. Only that first page is requested.
 */
package com.meldemex.hongxing.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.hongxing.R;
import com.meldemex.hongxing.bean.ResponseDataBaseBean;
import com.meldemex.hongxing.netword.RetrofitManager;
import com.meldemex.hongxing.newactivity.adapter.HistoryHListAdapter;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;
import com.meldemex.hongxing.util.ToastUtils;
import com.meldemex.hongxing.util.UtilBox;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The watch history: the user's dramas from the backend.
 */
public class HistoryActivity extends AppCompatActivity {
    /**
     * Shared by reference with the adapter and refilled in place when the answer arrives, so the
     * grid stays empty until then.
     */
    private final ArrayList<ShortPlayListBean.InfoData> list = new ArrayList<>();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.hx_history);
        RecyclerView recyclerView = findViewById(R.id.rv_page);
        recyclerView.setVisibility(View.VISIBLE);
        // Three cells per row, in the shared layout's list that this screen makes visible just
        // above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        HistoryHListAdapter adapter = new HistoryHListAdapter(list, this);
        recyclerView.setAdapter(adapter);
        RetrofitManager.getInstance().getApiService().getHistory("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<ShortPlayListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseDataBaseBean<ShortPlayListBean> commonBean) {
                        // Only code 1 counts as success; clearing first keeps a repeated answer
                        // from duplicating entries.
                        if (commonBean.getCode() == 1) {
                            list.clear();
                            list.addAll(commonBean.getData().getData());
                            // The adapter already holds this same list, so passing it back mostly
                            // serves to trigger the full redraw.
                            adapter.setNewData(list);
                        } else {
                            // Any other code shows the server's message and leaves the current
                            // list as it was.
                            ToastUtils.showToastLong(HistoryActivity.this, commonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The "" + prefix turns a null message into the text "null" rather than
                        // passing null on.
                        UtilBox.postRecordError(HistoryActivity.this, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
