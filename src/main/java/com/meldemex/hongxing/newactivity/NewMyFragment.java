/*
 * Builds a profile screen with a user header (nickname and round avatar), a three-column grid of
 * six menu entries, a horizontal watch-history strip and a two-column hot list. onCreateView binds
 * the views, builds the lists and adapters in hongxinginitView, then attaches listeners in
 * hongxingSetListener; it fetches the user profile only when logged in, and always fetches the hot
 * list. Every network call runs on the io scheduler and delivers its result on the main thread.
 * Each subscription goes into one CompositeDisposable that is cleared in onDestroyView. Tapping a
 * history or hot item resolves the drama through DJXSdk before opening DramaDetailActivity.
 */
package com.meldemex.hongxing.newactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.google.gson.Gson;
import com.meldemex.hongxing.R;
import com.meldemex.hongxing.bean.ResponseDataBaseBean;
import com.meldemex.hongxing.bean.VideoBean;
import com.meldemex.hongxing.drama.DramaDetailActivity;
import com.meldemex.hongxing.model.MySelfInfo;
import com.meldemex.hongxing.netword.RetrofitManager;
import com.meldemex.hongxing.newactivity.activity.TeenagersActivity;
import com.meldemex.hongxing.newactivity.adapter.HistoryHListAdapter;
import com.meldemex.hongxing.newactivity.adapter.NewMyAdapter;
import com.meldemex.hongxing.newactivity.adapter.RMPHGridAdapter;
import com.meldemex.hongxing.newactivity.bean.NewLoginBean;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;
import com.meldemex.hongxing.newactivity.util.DialogTishi;
import com.meldemex.hongxing.util.AppUtils;
import com.meldemex.hongxing.util.ImageUtils;
import com.meldemex.hongxing.util.ToastUtils;
import com.meldemex.hongxing.util.UtilBox;
import com.meldemex.hongxing.utils.LocalDataConfigImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewMyFragment extends Fragment {
    private RecyclerView hongxingrv_my;
    private NewMyAdapter hongxingadapter = null;
    private RecyclerView hongxingrv_historyhlist;
    private HistoryHListAdapter hongxinghistoryAdapter = null;
    private RMPHGridAdapter hongxinghotAdapter = null;
    private TextView hongxingtv_myusername;
    private ImageView hongxingimg_head;
    private LinearLayout hongxingll_liulanlishi;
    private RecyclerView rv_rebo;
    /**
     * Holds the drama ids sent to DJXSdk.requestDrama; goDetails empties it before each request,
     * so it carries one id at a time.
     */
    private ArrayList<Long> hongxingnewlist = new ArrayList<>();
    /**
     * The history adapter keeps this list instance, so responses clear and refill it in place and
     * the adapter keeps seeing current items; the history click handler indexes into it directly.
     */
    private ArrayList<ShortPlayListBean.InfoData> hongxinghistorylist = new ArrayList<>();
    /**
     * hongxinginitView hands this bean's bztj list to the hot adapter. getHotVideoList later
     * replaces the bean and passes the new one through setNewData. The hot click handler reads
     * from this field, so its positions follow the most recent response.
     */
    VideoBean.VideoItemBean hongxingbean1 = new VideoBean.VideoItemBean();
    VideoBean.VideoItemBean hongxingbean2 = new VideoBean.VideoItemBean();
    private ArrayList<Long> hongxinglist = new ArrayList<>();

    /**
     * Receives a copy of each successful hot-list response; it is cleared before each fill so
     * items never accumulate.
     */
    private List<ShortPlayListBean.InfoData> hongxingmShowItem = new ArrayList<>();
    private List<ShortPlayListBean.InfoData> hongxingmShowItem1 = new ArrayList<>();
    /**
     * Rebuilt on every successful hot-list response and given that response's single item bean.
     */
    private VideoBean hongxingvideoBean = new VideoBean();
    // The pending requests; cleared when the view goes, so no answer reaches a destroyed view.
    private final CompositeDisposable hongxingdisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached here; the container attaches the returned view.
        View view = inflater.inflate(R.layout.new_my_fragment, container, false);
        hongxingrv_my = view.findViewById(R.id.rv_my);
        hongxingll_liulanlishi = view.findViewById(R.id.ll_liulanlishi);
        hongxingimg_head = view.findViewById(R.id.img_head);
        hongxingtv_myusername = view.findViewById(R.id.tv_myusername);
        hongxingrv_historyhlist = view.findViewById(R.id.rv_historyhlist);
        rv_rebo = view.findViewById(R.id.rv_rebo);
        // Must run before hongxingSetListener, which sets a listener on the menu adapter created
        // inside hongxinginitView and would hit a null adapter otherwise.
        hongxinginitView();
        hongxingSetListener();
        if (AppUtils.isLogin()) {
            hongxinggetUserInfo();
        }
        getHotVideoList();
        return view;
    }

    /**
     * Fetches the hot list with the argument "1" and shows it in the two-column grid.
     */
    private void getHotVideoList() {
        RetrofitManager.getInstance().getApiService().getHotlist("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<ShortPlayListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        hongxingdisposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseDataBaseBean<ShortPlayListBean> commonBean) {
                        // Only code 1 is treated as success; any other code shows the server
                        // message and records it as an error.
                        if (commonBean.getCode() == 1) {
                            // An empty result returns before anything is cleared, so the grid
                            // keeps whatever it showed before.
                            if(commonBean.getData().getData().size() == 0) {
                                return;
                            }
                            hongxingmShowItem.clear();
                            hongxingvideoBean = new VideoBean();
                            hongxingmShowItem1.clear();
                            hongxingmShowItem.addAll(commonBean.getData().getData());
                            // The response items are copied from hongxingmShowItem into
                            // hongxingmShowItem1 and then into the new bean's bztj list, which is
                            // the list the click handler reads.
                            for (int i = 0; i < hongxingmShowItem.size(); i++) {
                                hongxingmShowItem1.add(hongxingmShowItem.get(i));
                            }
                            hongxingbean1 = new VideoBean.VideoItemBean();
                            for (int i = 0; i < hongxingmShowItem1.size(); i++) {
                                hongxingbean1.getBztj().add(hongxingmShowItem1.get(i));
                            }
                            // The bean's type is set to 0 before it goes into hongxingvideoBean
                            // and is handed to the adapter.
                            hongxingbean1.setType(0);
                            hongxingvideoBean.getList().add(hongxingbean1);
                            hongxinghotAdapter.setNewData(hongxingbean1);
                        } else {
                            ToastUtils.showToastLong(getActivity(), commonBean.getMsg());
                            UtilBox.postRecordError(getActivity(), commonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with an empty string turns a null exception message into
                        // the text "null" instead of passing null.
                        UtilBox.postRecordError(getActivity(), "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refreshes the logged-in profile with the stored token, or "" if none is stored, and updates
     * the session and header from the answer.
     */
    private void hongxinggetUserInfo(){
        String token = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "");
        RetrofitManager.getInstance().getApiService().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<NewLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        hongxingdisposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseDataBaseBean<NewLoginBean> commonBean) {
                        if (commonBean.getCode() == 1) {
                            if (commonBean.getData().getUserinfo() != null) {
                                // Saves the token the server returns and the whole response as
                                // JSON under "login_bean", so the next request uses the refreshed
                                // token.
                                LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", commonBean.getData().getUserinfo().getToken());
                                LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", new Gson().toJson(commonBean));

                                // Copies each profile field into the MySelfInfo singleton;
                                // onResume and onActivityResult read the header from there later.
                                MySelfInfo.getInstance().setUid(commonBean.getData().getUserinfo().getUser_id());
                                MySelfInfo.getInstance().setAvatar(commonBean.getData().getUserinfo().getAvatar());
                                MySelfInfo.getInstance().setId(commonBean.getData().getUserinfo().getId());
                                MySelfInfo.getInstance().setIs_vip(commonBean.getData().getUserinfo().is_vip());
                                MySelfInfo.getInstance().setMobile(commonBean.getData().getUserinfo().getMobile());
                                MySelfInfo.getInstance().setMoney(commonBean.getData().getUserinfo().getMoney());
                                MySelfInfo.getInstance().setNickname(commonBean.getData().getUserinfo().getNickname());
                                MySelfInfo.getInstance().setUsername(commonBean.getData().getUserinfo().getUsername());

                                MySelfInfo.getInstance().setIsLogin(true);
                                MySelfInfo.getInstance().setBind_ali_account(commonBean.getData().getUserinfo().getBind_ali_account());
                                MySelfInfo.getInstance().setBind_ali_name(commonBean.getData().getUserinfo().getBind_ali_name());
                                hongxingtv_myusername.setText(MySelfInfo.getInstance().getNickname());
                                ImageUtils.setCircleImage(getActivity(), hongxingimg_head, commonBean.getData().getUserinfo().getAvatar(), R.mipmap.avatar);
                            } else {
                                // A successful code with no user info is handled the same way as
                                // code 4001. The session and the Retrofit token are reset, then
                                // the lists and listeners are rebuilt.
                                MySelfInfo.getInstance().reset(getActivity());
                                RetrofitManager.getInstance().resetToken();
                                Log.e("网络请求", commonBean.getMsg());
                                // Rebuilding creates new adapters, so hongxingSetListener must
                                // follow it to reattach the menu click listener to the new menu
                                // adapter.
                                hongxinginitView();
                                hongxingSetListener();
                            }
                        } else if (commonBean.getCode() == 4001) {
                            MySelfInfo.getInstance().reset(getActivity());
                            RetrofitManager.getInstance().resetToken();
                            Log.e("网络请求", commonBean.getMsg());
                            hongxinginitView();
                            hongxingSetListener();
                        } else {
                            ToastUtils.showToastLong(getActivity(), commonBean.getMsg());
                            UtilBox.postRecordError(getActivity(), commonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UtilBox.postRecordError(getActivity(), "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据登录状态显示用户信息
        if (MySelfInfo.getInstance().isLogin()){
            hongxingtv_myusername.setText(MySelfInfo.getInstance().getNickname());
            ImageUtils.setCircleImage(getActivity(), hongxingimg_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
        } else {
            hongxingtv_myusername.setText("游客");
            ImageUtils.setCircleImage(getActivity(), hongxingimg_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
        }
        hongxingadapter.notifyDataSetChanged();
        // History is reloaded on every resume, so titles watched in a detail screen show up when
        // the user returns.
        hongxinggetHistoryList();
    }

    private void hongxinggetHistoryList() {
        RetrofitManager.getInstance().getApiService().getHistory("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<ShortPlayListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        hongxingdisposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseDataBaseBean<ShortPlayListBean> commonBean) {
                        // On success the history list is replaced wholesale. On failure only a
                        // toast is shown and the old items stay, unlike the other requests, which
                        // also record the message.
                        if (commonBean.getCode() == 1) {
                            hongxinghistorylist.clear();
                            hongxinghistorylist.addAll(commonBean.getData().getData());
                            hongxinghistoryAdapter.setNewData(hongxinghistorylist);
                        } else {
                            ToastUtils.showToastLong(getActivity(), commonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UtilBox.postRecordError(getActivity(), "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Attaches click handlers to the avatar, the history row and the menu grid; it depends on
     * hongxinginitView having created hongxingadapter.
     */
    private void hongxingSetListener() {
        hongxingimg_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user tapping the avatar does nothing. Otherwise the login screen
                // opens with request code 200, which onActivityResult checks.
                if (AppUtils.isLogin()){
                    return;
                }   else {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });

        // 观看历史列表
        hongxingll_liulanlishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.startActivity(getActivity());
            }
        });

        hongxingadapter.setOnItemClickListener(new NewMyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hongxingJumpActivity(position);
            }
        });
    }
    /**
     * 客服
     */
    private void hongxinggoKeFu() {
        CustomerServiceActivity.startActivity(getActivity());
    }
    /**
     * 扫一扫
     */
    private void hongxinggoSaoYiSao() {
        // Scanning requires login; the stored "firstSYSQX" flag (default true) decides whether the
        // explanatory dialog appears before the permission request.
        if (AppUtils.isLogin()){
            hongxingisCameraPermissionGranted(LocalDataConfigImpl.getLocalDataConfigImpl().getBoolean("firstSYSQX",  true));
        } else {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            // This call starts the login screen through the host activity, while the avatar
            // handler starts it through the fragment; both use request code 200.
            getActivity().startActivityForResult(intent, 200);
        }


    }

    /**
     * 设置
     */
    private void hongxinggoSetting() {
         startActivity(new Intent(getActivity(), MySettingActivity.class));
    }

    /**
     * Positions match the order of the labels and icons built in hongxinginitView, from 0
     * (customer service) to 5 (settings); any other position does nothing.
     */
    private void hongxingJumpActivity(int position) {
        switch (position) {
            case 0:
                hongxinggoKeFu();
                break;
            case 1:
                AboutUsActivity.startActivity(getActivity());
                break;
            case 2:
                // 开启一个WebView activity 用于显示用户协议
                Intent yonghuIntent = new Intent(getActivity(), WebActivity2.class);
                // The page address goes in the "data" extra and type 0 goes in the "type" extra,
                // as in the privacy-policy case below.
                yonghuIntent.putExtra("data", "https://app.example/article/用户协议.html");
                yonghuIntent.putExtra("type", 0);
                startActivity(yonghuIntent);
                break;
            case 3:
                // 开启一个WebView activity 用于显示隐私政策
                Intent intent = new Intent(getActivity(), WebActivity2.class);
                intent.putExtra("data", "https://app.example/article/隐私政策.html");
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 4:
                TeenagersActivity.startActivity(getActivity());
                break;
            case 5:
                hongxinggoSetting();
                break;
        }
    }

    /**
     * With the camera permission already granted, the scanner opens at once. Otherwise the first
     * attempt shows an explanation dialog, and later attempts only show a toast pointing to system
     * settings.
     */
    private void hongxingisCameraPermissionGranted( boolean firstSYSQX) {
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (firstSYSQX) {
                new DialogTishi(getActivity(), "该功能需要申请您的摄像头权限：用于扫描二维码", new DialogTishi.setOnDialogClickListener() {
                    @Override
                    public void onSuccess(View view) {
                        // The flag is written false only when the dialog's confirm callback runs,
                        // just before the permission request with code 200.
                        LocalDataConfigImpl.getLocalDataConfigImpl().setBoolean("firstSYSQX",false);
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                200);
                    }
                });

            } else {
                // 已申请过权限时提示用户手动开启
                ToastUtils.showToastLong(getActivity(), "摄像头权限未开启，请前往设置页面手动开启权限");
            }
        } else {
            ScanActivity.startActivity(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the scanner only for request code 200 when the first result is granted; an empty
        // results array, as after a cancelled request, is ignored.
        if (requestCode == 200 && grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            ScanActivity.startActivity(getActivity());
        }
    }

    /**
     * Builds all three lists and their adapters; calling it again replaces every adapter, and the
     * history adapter reuses the same hongxinghistorylist instance.
     */
    private void hongxinginitView() {
        List<String> list = new ArrayList<>();
        list.add("联系客服");
        list.add("关于我们");
        list.add("用户协议");
        list.add("隐私政策");
        list.add("青少年模式");
        list.add("系统设置");
        // Six entries in three columns give two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        hongxingrv_my.setLayoutManager(layoutManager);
        // The label list and the icon array are matched by index, so adding, removing or
        // reordering an entry means changing both and the switch in hongxingJumpActivity.
        hongxingadapter = new NewMyAdapter(list, getActivity(),
                new int[]{R.mipmap.lianxikefu,R.mipmap.guanyuwomen,R.mipmap.yonghuxieyi,R.mipmap.yinsizhengce,
                        R.mipmap.qingshaonian,R.mipmap.setting});
        hongxingrv_my.setAdapter(hongxingadapter);
        // 观看历史列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        hongxingrv_historyhlist.setLayoutManager(layoutManager1);
        hongxinghistoryAdapter = new HistoryHListAdapter(hongxinghistorylist, getActivity());
        hongxingrv_historyhlist.setAdapter(hongxinghistoryAdapter);
        hongxinghistoryAdapter.setOnItemClickListener(new HistoryHListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 跳转短剧详情
                goDetails(Long.parseLong(hongxinghistorylist.get(position).getThird_movie_id()), hongxinghistorylist.get(position).getId());
            }
        });

        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 2);
        rv_rebo.setLayoutManager(layoutManager2);
        // The adapter starts with the bztj list of the bean created at field initialisation; later
        // responses reach it only through setNewData.
        hongxinghotAdapter = new RMPHGridAdapter(getActivity(), hongxingbean1.getBztj());
        rv_rebo.setAdapter(hongxinghotAdapter);
        // Nested scrolling is disabled so the grid scrolls together with its enclosing layout
        // instead of on its own.
        rv_rebo.setNestedScrollingEnabled(false);
        hongxinghotAdapter.setOnItemClickListener(new RMPHGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only items whose player_type is "2" open a detail page; taps on any other type
                // do nothing.
                if (hongxingbean1.getBztj().get(pos).getPlayer_type().equals("2")) {
                    goDetails(Long.parseLong(hongxingbean1.getBztj().get(pos).getThird_movie_id()), hongxingbean1.getBztj().get(pos).getId());
                }
            }
        });
    }

    /**
     * id is the item's own id and is passed on to the detail page separately.
     */
    private void goDetails(long dramaId, String id) {
        // The list is emptied first so the request always carries exactly the one id passed in.
        if (hongxingnewlist.size() > 0) {
            hongxingnewlist.clear();
        }
        hongxingnewlist.add(dramaId);
        // requestDrama answers asynchronously, and the detail screen opens from the success
        // callback.
        DJXSdk.service().requestDrama(hongxingnewlist, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {

            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                // An unknown or removed drama id comes back as an empty list.
                if (data.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DramaDetailActivity.class);
                // The resolved drama goes into static properties on DramaDetailActivity's
                // companion rather than into an extra, so it must be set before startActivity.
                // Only the first result is used.
                DramaDetailActivity.Companion.setHongxingouterDrama(data.get(0));
                DramaDetailActivity.Companion.setHongxingenterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                // The extras set the common unlock-ad mode, hide the like and favourite buttons,
                // leave the reward dialog and back button visible, and pass the item id under
                // "id".
                intent.putExtra("key_drama_ad_mode", DJXDramaUnlockAdMode.MODE_COMMON);
                intent.putExtra("key_drama_hide_like_button", true);
                intent.putExtra("key_drama_hide_favor_button", true);
                intent.putExtra("key_drama_hide_reward_dialog", false);
                intent.putExtra("id", id);
                intent.putExtra("key_drama_hide_back", false);
                startActivity(intent);
            }

            @Override
            public void onError(DJXError error) {
                // On a failed lookup only the SDK's message is shown, and no screen opens.
                ToastUtils.showToastLong(getActivity(), error.msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending requests but, unlike dispose(), leaves the composite
        // usable, so requests started after the view is recreated can still be added to it.
        hongxingdisposables.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result code 1 refreshes the header, reading the nickname and
        // avatar from MySelfInfo.
        if (requestCode == 200 && resultCode == 1){
            hongxingtv_myusername.setText(MySelfInfo.getInstance().getNickname());
            ImageUtils.setCircleImage(getActivity(), hongxingimg_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
        }
    }
}
