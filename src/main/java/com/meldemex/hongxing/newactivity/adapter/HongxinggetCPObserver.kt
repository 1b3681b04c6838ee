/*
 * Handles the server reply that carries an ad placement id, and turns it into a WindMill
 * interstitial ad that loads and then shows. On a code of 1 it builds the request from the
 * placement id and the current user's uid. It stores the ad on the adapter, attaches a listener
 * and starts the load. Every path through the listener, the failure branch and onError dismisses
 * the adapter's dialog. The load-success callback shows the ad on the adapter's context. Failure
 * replies and stream errors are reported through UtilBox.postRecordError, and failure replies are
 * also shown as a toast.
 */
package com.meldemex.hongxing.newactivity.adapter

import android.util.Log
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HongxinggetCPObserver : Observer<ResponseDataBaseBean<GuangGaoBean>> {
    /**
     * Every callback reads and writes this adapter's dialog, context and interstitial ad fields,
     * so it must be set before any emission arrives.
     */
    lateinit var adapter: RiChangFuLiAdapter

    public constructor(adapter: RiChangFuLiAdapter) {
        this.adapter = adapter
    }


    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseDataBaseBean<GuangGaoBean>) {
        // Only code 1 counts as success. In that branch `t.data!!` throws if the reply has no
        // data.
        if (t.code == 1) {
            val options: MutableMap<String, Any> =
                HashMap()
            options["user_id"] = MySelfInfo.getInstance().uid.toString() //用户id，最好做MD5处理
            // The first argument is the placement id from the reply. The uid string is passed as
            // the user id and also sits in the options map.
            val wmInterstitialAdRequest = WMInterstitialAdRequest(
                t.data!!.guanggaoweiid,
                MySelfInfo.getInstance().uid.toString(),
                options
            )
            // Kept on the adapter so the load-success callback can check isReady and show this
            // same instance.
            adapter.hongxingwindInterstitialAd = WMInterstitialAd(
                adapter
                .hongxingcontext, wmInterstitialAdRequest
            )
            // The listener is attached before loadAd on the last step, so the asynchronous load
            // result has somewhere to go.
            adapter.hongxingwindInterstitialAd!!.setInterstitialAdListener(object :
                WMInterstitialAdListener {
                override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                    // The dialog is dismissed and its reference cleared only while it is showing.
                    // A dialog that is not showing keeps its reference. Every callback below
                    // repeats this step.
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }

                    // A load failure only dismisses the dialog and logs the error with the
                    // placement id. Nothing is retried.
                    Log.d(
                        "adtag",
                        "------onInterstitialAdLoadError------$error:$placementId"
                    )

                }


                override fun onInterstitialAdPlayError(
                    error: WindMillError,
                    placementId: String
                ) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                }


                // Load success is the point where the ad is displayed, so showing never happens
                // before the SDK reports the load.
                override fun onInterstitialAdLoadSuccess(placementId: String) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                    Log.d(
                        "adtag",
                        "------onInterstitialAdLoadSuccess------$placementId"
                    )
                    // The option map is empty when it is passed to show.
                    val option: MutableMap<String, String> =
                        HashMap()
                    //若不使用mediaExtra对象进行错放自定义参数，可直接传入null即可使用默认安放位发起广告请求
                    if (adapter.hongxingwindInterstitialAd != null && adapter
                            .hongxingwindInterstitialAd!!.isReady
                    ) {
                        adapter.hongxingwindInterstitialAd!!.show(
                            adapter
                            .hongxingcontext, option)
                    } else {
                        Log.d("adtag", "------Ad is not Ready------")
                    }

                }


                // The play, click and close callbacks only dismiss the dialog and log the
                // placement id from AdInfo. They do not change the stored ad or the adapter.
                override fun onInterstitialAdPlayStart(info: AdInfo) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                    Log.d(
                        "adtag",
                        "------onInterstitialAdPlayStart------" + info.getPlacementId()
                    )

                }


                override fun onInterstitialAdPlayEnd(info: AdInfo) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                    Log.d(
                        "adtag",
                        "------onInterstitialAdPlayEnd------" + info.getPlacementId()
                    )

                }


                override fun onInterstitialAdClicked(info: AdInfo) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                    Log.d(
                        "adtag",
                        "------onInterstitialAdClicked------" + info.getPlacementId()
                    )

                }


                override fun onInterstitialAdClosed(info: AdInfo) {
                    if (adapter.hongxingmDialog != null) {
                        if (adapter.hongxingmDialog!!.isShowing()) {
                            adapter.hongxingmDialog!!.dismiss()
                            adapter.hongxingmDialog = null
                        }
                    }
                    Log.d(
                        "adtag",
                        "------onInterstitialAdClosed------" + info.getPlacementId()
                    )
                }
            })
            // This starts the asynchronous load. The outcome arrives through
            // onInterstitialAdLoadSuccess or onInterstitialAdLoadError.
            adapter.hongxingwindInterstitialAd!!.loadAd()
        } else {
            // A non-1 code means no ad is requested. The dialog is closed and the server message
            // is surfaced and recorded.
            if (adapter.hongxingmDialog != null) {
                if (adapter.hongxingmDialog!!.isShowing()) {
                    adapter.hongxingmDialog!!.dismiss()
                    adapter.hongxingmDialog = null
                }
            }
            ToastUtils.showToastLong(adapter.hongxingcontext, t.msg)
            UtilBox.postRecordError(
                adapter.hongxingcontext,
                t.msg
            )
        }
    }

    /**
     * A stream error is reported after the dialog is closed. If the throwable has no message,
     * `toString()` on the null message records the text "null".
     */
    override fun onError(e: Throwable) {
        if (adapter.hongxingmDialog != null) {
            if (adapter.hongxingmDialog!!.isShowing()) {
                adapter.hongxingmDialog!!.dismiss()
                adapter.hongxingmDialog = null
            }
        }
        UtilBox.postRecordError(
            adapter.hongxingcontext,
            e.message.toString()
        )
    }
}
