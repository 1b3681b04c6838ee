/*
 * Logs a user in by name and password. The button passes the two field texts to login, which calls
 * the backend on an IO thread and handles the answer on the main thread. On success code 1 it
 * stores the token and the whole answer as JSON in local config, copies the user fields into the
 * shared MySelfInfo singleton, marks it logged in, and finishes with result code 1. A failing code
 * only shows the server message and keeps the screen open.
 */
package com.meldemex.hongxing.newactivity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.meldemex.hongxing.R;
import com.meldemex.hongxing.bean.ResponseDataBaseBean;
import com.meldemex.hongxing.model.MySelfInfo;
import com.meldemex.hongxing.netword.RetrofitManager;
import com.meldemex.hongxing.newactivity.bean.NewLoginBean;
import com.meldemex.hongxing.util.ToastUtils;
import com.meldemex.hongxing.util.UtilBox;
import com.meldemex.hongxing.utils.LocalDataConfigImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Log in with name and password: the token and the user are stored as the user-info answer stores
 * them, and the screen closes with result code 1.
 */
public class NewLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        EditText name = findViewById(R.id.et_login_name);
        EditText password = findViewById(R.id.et_login_password);
        // The field texts are read at tap time, and empty fields are sent as empty strings with no
        // check here.
        findViewById(R.id.btn_login).setOnClickListener(v ->
                login(name.getText().toString(), password.getText().toString()));
    }

    private void login(String name, String password) {
        RetrofitManager.getInstance().getApiService().login(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<NewLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseDataBaseBean<NewLoginBean> commonBean) {
                        // Any code but 1 shows the server's message and returns before anything is
                        // stored, so the previous login state is left untouched.
                        if (commonBean.getCode() != 1) {
                            ToastUtils.showToastLong(NewLoginActivity.this, commonBean.getMsg());
                            return;
                        }
                        NewLoginBean.UserinfoBean user = commonBean.getData().getUserinfo();
                        LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", user.getToken());
                        // The whole response wrapper is kept as JSON under "login_bean", not only
                        // the user object.
                        LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", new Gson().toJson(commonBean));
                        MySelfInfo info = MySelfInfo.getInstance();
                        info.setUid(user.getUser_id());
                        info.setAvatar(user.getAvatar());
                        info.setId(user.getId());
                        info.setIs_vip(user.is_vip());
                        info.setMobile(user.getMobile());
                        info.setMoney(user.getMoney());
                        info.setNickname(user.getNickname());
                        info.setUsername(user.getUsername());
                        // Of the answer's fields, is_new, gold and vi are not copied into
                        // MySelfInfo here.
                        info.setIsLogin(true);
                        info.setBind_ali_account(user.getBind_ali_account());
                        info.setBind_ali_name(user.getBind_ali_name());
                        // Result code 1 tells the caller the login succeeded; a failed or
                        // abandoned login leaves the default cancelled result.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure is passed to the error recorder, and the
                        // screen stays open.
                        UtilBox.postRecordError(NewLoginActivity.this, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
