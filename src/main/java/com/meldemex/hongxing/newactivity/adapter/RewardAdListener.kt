/*
 * Implements the reward-video interaction listener of the Pangle (bytedance openadsdk) SDK. Each
 * callback only writes a log line under Const.TAG. None of them grants a reward, changes state or
 * calls other code.
 */
package com.meldemex.hongxing.newactivity.adapter

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.meldemex.hongxing.bean.Const

class RewardAdListener : TTRewardVideoAd.RewardAdInteractionListener{

    override fun onAdShow() {
        Log.i(Const.TAG, "11reward show");
    }

    override fun onAdVideoBarClick() {
        Log.i(Const.TAG, "11reward click");
    }

    override fun onAdClose() {
        Log.i(Const.TAG, "reward close");
    }

    override fun onVideoComplete() {
        Log.i(Const.TAG, "11reward onVideoComplete");
    }

    override fun onVideoError() {
        Log.i(Const.TAG, "11reward onVideoError");
    }

    /**
     * The verification result, amount, name and error values are ignored. Only the fact that the
     * callback fired is logged.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
        Log.i(Const.TAG, "11reward onRewardVerify");
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
        Log.i(Const.TAG, "11reward onRewardArrived")
    }

    override fun onSkippedVideo() {
        Log.i(Const.TAG, "11reward onSkippedVideo");
    }
}
