/*
 * Listens to one WindMill interstitial created by LoadCPObserver. Every callback first dismisses
 * the activity's hongxingmDialog if it is showing and nulls the field, so the dialog goes away on
 * load, start, end, click, close or failure alike. On play start it reports the shown ad to the
 * activity, with the request's uuid, through printShowInfo when logged in or unPrintShowInfo
 * otherwise. Load errors are also sent to UtilBox.postRecordError, while play errors only close
 * the dialog.
 */
package com.meldemex.hongxing

import android.util.Log

import com.meldemex.hongxing.util.AppUtils
import com.meldemex.hongxing.util.UtilBox
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo

import java.util.UUID

/**
 * uuid is the value placed under ad_uuid in the request that created the listened ad, and it also
 * forms the show tag, which is "chaping_" followed by that UUID's text.
 */
class LoadCPAdListener(
    private val observer: LoadCPObserver,
    private val uuid: UUID
) :
    WMInterstitialAdListener {
    override fun onInterstitialAdLoadSuccess(placementId: String) {
        Log.d("lance", "------onInterstitialAdLoadSuccess------" + placementId)
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo) {
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
        // The logged-in branch passes the tag "chaping_"+uuid and the extra value "3". The other
        // branch passes an empty tag and no such value. Both pass the uuid itself as the last
        // argument.
        if(AppUtils.isLogin()){
            observer.activity.printShowInfo(adInfo,"chaping_"+uuid,"chaping","","",true,"3",
                uuid)
        }else{
            observer.activity.unPrintShowInfo(adInfo,"","chaping","",true,uuid)
        }
    }

    override fun onInterstitialAdPlayEnd(adInfo: AdInfo) {
        Log.d("lance", "------onInterstitialAdPlayEnd------" + adInfo.getPlacementId())
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
    }

    override fun onInterstitialAdClicked(adInfo: AdInfo) {
        Log.d("lance", "------onInterstitialAdClicked------" + adInfo.getPlacementId())
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
    }

    override fun onInterstitialAdClosed(adInfo: AdInfo) {
        Log.d("lance", "------onInterstitialAdClosed------" + adInfo.getPlacementId())
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
    }

    override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
        Log.d("lance", "------onInterstitialAdLoadError------" + error + ":" + placementId)
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
        // Only error.message is recorded; the placement id goes to the log alone.
        UtilBox.postRecordError(observer.activity,error.message)
    }

    override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
        if (observer.activity.hongxingmDialog != null && observer.activity.hongxingmDialog!!.isShowing) {
            observer.activity.hongxingmDialog!!.dismiss()
            observer.activity.hongxingmDialog=null
        }
    }
}
