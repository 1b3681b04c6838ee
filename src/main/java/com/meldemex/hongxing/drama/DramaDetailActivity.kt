package com.meldemex.hongxing.drama

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.djx.DJXDramaDetailWidget
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXDramaDetailConfig
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.meldemex.hongxing.R
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.bean.SysConfigBean
import com.meldemex.hongxing.util.AdUtilBox

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The older generation's drama detail page: the drama SDK's detail widget driven by
 * DramaDetailListenerFactory, with the five red-pack checkpoints of the current episode above it.
 * NewMyFragment sets the drama and where it was entered from on the companion before it starts
 * this activity, and the item's id as the extra "id".
 */
class DramaDetailActivity : AppCompatActivity() {
    companion object {
        var hongxingouterDrama: DJXDrama? = null
        var hongxingenterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom? = null
    }

    var hongxingdrama: DJXDrama? = null
    var hongxingdetailConfig: DJXDramaDetailConfig? = null
    var hongxingdramaWidget: DJXDramaDetailWidget? = null
    var hongxingcustomView: View? = null
    var hongxingplayStatus = false
    var hongxingindex: Int? = null

    // From the sys config: interstitials on (chaping_shortplay), their rule (chapingStatus),
    // the red-pack checkpoints on (shortplay_money).
    var hongxingchaping_shortplay = 0
    var hongxingchapingStatus = 0
    var hongxingshortplay_money = 0
    var hongxinguserUUID = ""
    var hongxinguserUUIDEcpm1 = 0L
    var hongxinguserUUIDEcpm2 = 0L

    var hongxingprogress = 0L
    var hongxingoverallProgress = 0L
    var hongxingoneProgress = 0L
    var hongxingtwoProgress = 0L
    var hongxingthreeProgress = 0L
    var hongxingfourProgress = 0L
    var hongxingfiveProgress = 0L
    var hongxingonestatus = 0
    var hongxingtwostatus = 0
    var hongxingthreestatus = 0
    var hongxingfourstatus = 0
    var hongxingfivestatus = 0
    var hongxingredpackProgress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hongxing_drama_detail)
        hongxingdrama = hongxingouterDrama
        hongxingchaping_shortplay = MySelfInfo.getInstance().chaping_shortplay
        hongxinguserUUID = MySelfInfo.getInstance().id ?: ""
        hongxingdetailConfig = DJXDramaDetailConfig()
        hongxingdramaWidget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams(
            hongxingdrama, hongxingenterFrom, hongxingdetailConfig, DramaDetailListenerFactory(this)))
        findViewById<FrameLayout>(R.id.fl_dramadetail_container).addView(hongxingdramaWidget!!.getView(this))
        getSysConfig()
        // The backend records the watch, so the drama joins the user's history.
        RetrofitManager.getInstance().apiService.getDetail(intent.getStringExtra("id"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetDetailObserver())
    }

    private fun getSysConfig() {
        RetrofitManager.getInstance().apiService.getSysConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<SysConfigBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseDataBaseBean<SysConfigBean>) {
                    if (t.code == 1) {
                        hongxingchaping_shortplay = t.data.chaping_shortplay
                        hongxingchapingStatus = t.data.chaping_status
                        hongxingshortplay_money = t.data.shortplay_money
                    } else {
                        Log.e("请求系统配置", t.msg)
                    }
                }
                override fun onError(e: Throwable) {
                    Log.e("请求系统配置", e.message.toString())
                }
                override fun onComplete() {}
            })
    }

    /** Shows an interstitial. */
    fun goChaPing() {
        AdUtilBox.getCP(this)
    }

    /**
     * Fills the red pack by one fifth for each awarded checkpoint: the grey cover over it shrinks
     * towards its top (an animation kept after it ends, so a new episode's clearAnimation covers
     * the red pack again).
     */
    fun setRedPackProgress() {
        val cover = (5 - hongxingredpackProgress).coerceIn(0, 5) / 5f
        findViewById<View>(R.id.view_proredpack).startAnimation(ScaleAnimation(1f, 1f, cover, cover,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f).apply { fillAfter = true })
    }
}
