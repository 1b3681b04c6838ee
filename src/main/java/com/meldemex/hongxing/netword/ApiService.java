package com.meldemex.hongxing.netword;

import com.meldemex.hongxing.bean.ResponseDataBaseBean;
import com.meldemex.hongxing.newactivity.bean.EcpmInfo;
import com.meldemex.hongxing.newactivity.bean.FuLiListBean;
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean;
import com.meldemex.hongxing.newactivity.bean.NewLoginBean;
import com.meldemex.hongxing.newactivity.bean.PatchSignReserveEntity;
import com.meldemex.hongxing.newactivity.bean.SendEcpmBean;
import com.meldemex.hongxing.newactivity.bean.ShortPlayDetailBean;
import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;
import com.meldemex.hongxing.newactivity.bean.SysConfigBean;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older generation's backend calls. The stored token also travels with each call as the
 * "token" header (RetrofitManager).
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/hongxing/user/login")
    Observable<ResponseDataBaseBean<NewLoginBean>> login(@Field("username") String username, @Field("password") String password);

    /** Logs in the guest account of this device (made on its first call). */
    @FormUrlEncoded
    @POST("api/hongxing/user/deviceLogin")
    Observable<ResponseDataBaseBean<NewLoginBean>> deviceLogin(@Field("device_id") String deviceId);

    /** Code 4001 when no user has this token. */
    @GET("api/hongxing/user/info")
    Observable<ResponseDataBaseBean<NewLoginBean>> getUserInfo(@Query("token") String token);

    /** Placement of an ad type ("3" interstitial, "4" reward). */
    @GET("api/hongxing/ad/guanggaowei")
    Observable<ResponseDataBaseBean<GuangGaoBean>> getguanggaowei(@Query("type") String type, @Query("c") String c);

    /** Placement of a welfare task's reward ad, with the log id of this watch. */
    @GET("api/hongxing/ad/task")
    Observable<ResponseDataBaseBean<GuangGaoBean>> getAd(@Query("id") String id);

    @POST("api/hongxing/ad/ecpm")
    Observable<ResponseDataBaseBean<EcpmInfo>> postEcpm(@Body SendEcpmBean entity);

    @POST("api/hongxing/sign/today")
    Observable<ResponseDataBaseBean<String>> gosign();

    @POST("api/hongxing/sign/patch")
    Observable<ResponseDataBaseBean<String>> patchSign(@Body PatchSignReserveEntity entity);

    @GET("api/hongxing/sys/config")
    Observable<ResponseDataBaseBean<SysConfigBean>> getSysConfig();

    /** The daily-welfare rows: sign-in, the tasks, watching dramas. */
    @GET("api/hongxing/fuli/list")
    Observable<ResponseDataBaseBean<ArrayList<FuLiListBean>>> getFuLiList();

    @GET("api/hongxing/drama/hot")
    Observable<ResponseDataBaseBean<ShortPlayListBean>> getHotlist(@Query("page") String page);

    @GET("api/hongxing/drama/history")
    Observable<ResponseDataBaseBean<ShortPlayListBean>> getHistory(@Query("page") String page);

    /** Detail of a drama by its id; records the watch for the logged-in user. */
    @GET("api/hongxing/drama/detail")
    Observable<ResponseDataBaseBean<ShortPlayDetailBean>> getDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/hongxing/error/record")
    Observable<ResponseDataBaseBean<String>> recordError(@Field("page") String page, @Field("content") String content);
}
