/*
 * Plays WindMill reward and interstitial ads and reports each closed reward ad's ecpm to the
 * backend. goADjili builds a reward ad and shows it as soon as it loads. When play starts it
 * shifts the stored ecpm pair, and on close it hands the show to postEcpm, whose reply decides the
 * last callback steps. postEcpm turns an ECPMBean into JSON, encrypts and encodes it, posts it on
 * an IO thread and answers on the main thread. getCP asks the backend for the interstitial
 * placement before loading that ad, and only records its failures.
 */
package com.meldemex.hongxing.util

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.meldemex.hongxing.bean.Const
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.bean.ECPMBean
import com.meldemex.hongxing.newactivity.bean.EcpmInfo
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.newactivity.bean.SendEcpmBean
import com.meldemex.hongxing.newactivity.util.AesUtil
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.UUID

class AdUtilBox {
    companion object {
        /**
         * Steps of a reward ad, in the order they come:
         * 0 the ad failed to load or play (nothing follows);
         * 1 the user earned the reward;
         * 100 the backend answered the ecpm report: num is the gold it credited ("0" for none);
         * 3 the ad closed with the reward earned;
         * 5 the ad closed (always the last).
         */
        interface Callback {
            /**
             * num holds the SDK's error message for 0, an empty string for 1, and the credited
             * gold for 100, 3 and 5.
             */
            fun success(code: Int, num: String?)
        }

        /**
         * Plays a reward ad of placementId for userId. When it closes, its ecpm is reported like
         * RiChangFuLiAdapter.logEcpmInfo does (encrypted with the stored "vi", which the caller
         * saves first); id is the log id of a task's watch, scene tags the report. On play start
         * the user's last two ecpm values (in fen) are kept under "<userId>ecpm1" (the older) and
         * "<userId>ecpm2".
         */
        fun goADjili(userId: String?, activity: Activity?, placementId: String?, scene: String, id: String, callback: Callback) {
            // One uuid per call ties this show together: it goes into the SDK request options,
            // into the report's trans_id as scene + "_" + uuid, and into its ad_uuid.
            val adUuid = UUID.randomUUID().toString()
            val options: MutableMap<String, Any> = HashMap()
            // toString turns a null userId into the text "null", so this option is always present.
            options["user_id"] = userId.toString()
            options["ad_uuid"] = adUuid
            // The listener is attached before loadAd at the end, so every load and play callback
            // reaches it.
            val ad = WMRewardAd(activity, WMRewardAdRequest(placementId, userId, options))
            ad.setRewardedAdListener(object : WMRewardAdListener {
                // Set only by a valid reward; read at close for the report's reward flag and to
                // decide whether step 3 is sent.
                var rewarded = false

                override fun onVideoAdLoadSuccess(placementId: String) {
                    // Shown the moment it loads, so each call plays at most one ad.
                    ad.show(activity, HashMap())
                }

                override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
                    // Recorded on the backend and sent as step 0 with the SDK's message; nothing
                    // retries the load.
                    UtilBox.postRecordError(activity, error.message)
                    callback.success(0, error.message)
                }

                override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
                    // Handled like a load error, so the caller cannot tell the two apart by code.
                    UtilBox.postRecordError(activity, error.message)
                    callback.success(0, error.message)
                }

                override fun onVideoAdPlayStart(adInfo: AdInfo) {
                    val config = LocalDataConfigImpl.getLocalDataConfigImpl()
                    // Shifts the pair: the previous ecpm2 moves to ecpm1 before this show's value
                    // replaces ecpm2, so on a user's first show ecpm1 gets the default 0.
                    config.setLong(userId + "ecpm1", config.getLong(userId + "ecpm2", 0L))
                    config.setLong(userId + "ecpm2", (adInfo.geteCPM().toDouble() * 100).toLong())
                }

                override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
                    // A reward the SDK marks invalid sends nothing and leaves rewarded false.
                    if (rewardInfo.isReward) {
                        rewarded = true
                        callback.success(1, "")
                    }
                }

                override fun onVideoAdPlayEnd(adInfo: AdInfo) {}

                override fun onVideoAdClicked(adInfo: AdInfo) {}

                override fun onVideoAdClosed(adInfo: AdInfo) {
                    // The report uses ad type "4" and this show's ecpm again as loadEcpm; every
                    // close step waits for its reply.
                    postEcpm(activity, adInfo, scene + "_" + adUuid, userId.toString(), scene, id, rewarded,
                        adInfo.geteCPM(), adUuid, "4") { t ->
                        val gold = if (t?.code == 1) t.data.gold else {
                            if (t != null) UtilBox.postRecordError(activity, t.msg)
                            "0"
                        }
                        // Fixed order: 100, then 3 only when rewarded, then 5. A watched ad
                        // credited "20" yields (100, "20"), (3, "20"), (5, "20"); an unwatched one
                        // skips 3.
                        callback.success(100, gold)
                        if (rewarded) callback.success(3, gold)
                        callback.success(5, gold)
                    }
                }
            })
            ad.loadAd()
        }

        /**
         * Builds one show's ecpm report (encrypted with the stored "vi") and posts it; answer gets
         * the backend's reply, or null after a failed call (recorded as an error).
         */
        fun postEcpm(activity: Activity?, item: AdInfo, transId: String, userId: String?, scene: String, logId: String,
                     reward: Boolean, loadEcpm: String, uuid: String, adType: String,
                     answer: (ResponseDataBaseBean<EcpmInfo>?) -> Unit) {
            val ecpmBean = ECPMBean()
            ecpmBean.ecpm = item.geteCPM()
            ecpmBean.prime_rit = item.placementId
            // Unix seconds as text; the same value is sent again outside the encrypted body as
            // entity.time.
            ecpmBean.time = (System.currentTimeMillis() / 1000).toString()
            ecpmBean.trans_id = transId
            ecpmBean.user_id = userId
            ecpmBean.scene = scene
            ecpmBean.ad_id = item.networkPlacementId
            ecpmBean.ad_network = item.networkName
            ecpmBean.log_id = logId
            ecpmBean.reward = reward
            ecpmBean.loadEcpm = loadEcpm
            ecpmBean.ad_uuid = uuid
            ecpmBean.ad_type = adType
            // The key is read from storage for each report, so a newly saved "vi" applies to the
            // next report.
            val key = AesUtil.decodeString(LocalDataConfigImpl.getLocalDataConfigImpl().getString("vi", ""))
            // Order of encoding: Gson JSON, AES-CBC under the key, URL-encoding as UTF-8, then
            // Base64 of those bytes into m.
            val urlEncoded = URLEncoder.encode(AesUtil.cbcEncode(key, Gson().toJson(ecpmBean)), "UTF-8")
            val entity = SendEcpmBean()
            entity.m = Base64.getEncoder().encodeToString(urlEncoded.toByteArray(StandardCharsets.UTF_8))
            entity.time = ecpmBean.time
            // Runs the call on an IO thread and delivers the answer on the main thread, so answer
            // may touch views.
            RetrofitManager.getInstance().apiService.postEcpm(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseDataBaseBean<EcpmInfo>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: ResponseDataBaseBean<EcpmInfo>) {
                        answer(t)
                    }

                    override fun onError(e: Throwable) {
                        // Recorded first, then answer(null), so the caller still finishes its
                        // steps.
                        UtilBox.postRecordError(activity, e.message.toString())
                        answer(null)
                    }

                    override fun onComplete() {}
                })
        }

        /** Loads the interstitial placement (ad type "3") and shows it once loaded. */
        fun getCP(activity: Activity) {
            // Asks for placement type "3" first; the ad object exists only once the backend
            // answers.
            RetrofitManager.getInstance().apiService.getguanggaowei("3", Const.GuanggaoweiC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseDataBaseBean<GuangGaoBean>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: ResponseDataBaseBean<GuangGaoBean>) {
                        // Any code but 1 is recorded and no ad is made.
                        if (t.code != 1) {
                            UtilBox.postRecordError(activity, t.msg)
                            return
                        }
                        val options: MutableMap<String, Any> = HashMap()
                        // The current user's uid is both the request's user id and its user_id
                        // option.
                        options["user_id"] = MySelfInfo.getInstance().uid.toString()
                        val ad = WMInterstitialAd(activity, WMInterstitialAdRequest(
                            t.data.guanggaoweiid, MySelfInfo.getInstance().uid.toString(), options))
                        ad.setInterstitialAdListener(object : WMInterstitialAdListener {
                            override fun onInterstitialAdLoadSuccess(placementId: String) {
                                ad.show(activity, HashMap())
                            }

                            override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                                // Load and play errors are only recorded; the caller of getCP
                                // hears nothing.
                                UtilBox.postRecordError(activity, error.message)
                            }

                            override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
                                UtilBox.postRecordError(activity, error.message)
                            }

                            override fun onInterstitialAdPlayStart(adInfo: AdInfo) {
                                Log.d(Const.TAG, "interstitial show " + adInfo.placementId)
                            }

                            override fun onInterstitialAdPlayEnd(adInfo: AdInfo) {}

                            override fun onInterstitialAdClicked(adInfo: AdInfo) {}

                            override fun onInterstitialAdClosed(adInfo: AdInfo) {}
                        })
                        ad.loadAd()
                    }

                    override fun onError(e: Throwable) {
                        // A failed placement call is recorded and no ad is tried.
                        UtilBox.postRecordError(activity, e.message.toString())
                    }

                    override fun onComplete() {}
                })
        }
    }
}
