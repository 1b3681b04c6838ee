/*
 * Handles the server reply naming an interstitial placement and drives loading of the activity's
 * hongxingwindInterstitialAd. On code 1 it makes a fresh UUID and puts the user id and that UUID
 * in the request options. It creates a new WMInterstitialAd with a LoadCPAdListener only when none
 * is ready, and calls loadAd either way. On other codes or a stream error it closes
 * hongxingmDialog if showing and records the message through UtilBox.postRecordError. On success
 * the dialog stays open until a LoadCPAdListener callback closes it.
 */
package com.meldemex.hongxing

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.util.UtilBox
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.UUID

class LoadCPObserver(var activity: MainActivity) :
    Observer<ResponseDataBaseBean<GuangGaoBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: ResponseDataBaseBean<GuangGaoBean>) {
        if(value.code==1){
            val adUuid=UUID.randomUUID()
            val options: MutableMap<String, Any> = HashMap()
            options["user_id"] = MySelfInfo.getInstance().uid.toString()
            options["ad_uuid"] = adUuid.toString()
            // Reuse the interstitial only when it is already loaded and ready
            if (activity.hongxingwindInterstitialAd == null || !activity.hongxingwindInterstitialAd!!.isReady) {
                val request =
                    WMInterstitialAdRequest(value.data.guanggaoweiid, MySelfInfo.getInstance().uid.toString(), options)
                activity.hongxingwindInterstitialAd = WMInterstitialAd(activity, request)
                // Set with the ad only, so a reused ad keeps the listener of its own request's
                // ad_uuid.
                activity.hongxingwindInterstitialAd!!.setInterstitialAdListener(LoadCPAdListener(this,adUuid))
            }
            // Runs for a reused ready ad as well as for a freshly created one.
            activity.hongxingwindInterstitialAd!!.loadAd()
        }else{
            if (activity.hongxingmDialog != null && activity.hongxingmDialog!!.isShowing) {
                activity.hongxingmDialog!!.dismiss()
                activity.hongxingmDialog=null
            }
            UtilBox.postRecordError(activity,value.msg)
        }
    }

    override fun onError(e: Throwable) {
        if (activity.hongxingmDialog != null && activity.hongxingmDialog!!.isShowing) {
            activity.hongxingmDialog!!.dismiss()
            activity.hongxingmDialog=null
        }
        // e.message may be null, and toString then records the text "null".
        UtilBox.postRecordError(activity,e.message.toString())
    }

    override fun onComplete() {}
}
