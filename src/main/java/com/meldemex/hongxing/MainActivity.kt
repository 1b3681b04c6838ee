package com.meldemex.hongxing

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DeviceUtils
import com.meldemex.hongxing.bean.Const
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.NewMyFragment
import com.meldemex.hongxing.newactivity.adapter.PointClickListener
import com.meldemex.hongxing.newactivity.adapter.RiChangFuLiAdapter
import com.meldemex.hongxing.newactivity.bean.FuLiListBean
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.util.AppUtils
import com.meldemex.hongxing.util.CustomProgressDialog
import com.meldemex.hongxing.util.ImageUtils
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.models.AdInfo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The older generation's launcher: the daily-welfare list above the "my" page. On start it fetches
 * the sys config (SysConfigObserver: interstitials, their timer, the reward ad without login),
 * shows the teen-mode notice on the first start of a day and asks for the newcomer state.
 */
class MainActivity : AppCompatActivity() {
    /** The loading dialog of the ad requests; whoever closes it nulls the field. */
    @JvmField
    var hongxingmDialog: Dialog? = null
    /** The home interstitial: LoadCP loads it, the timer shows it. */
    @JvmField
    var hongxingwindInterstitialAd: WMInterstitialAd? = null
    /** The newcomer dialog (newDia); the reward ad's end closes it. */
    @JvmField
    var hongxingredpack: Dialog? = null
    /** Interval of the interstitial timer in ms, from the sys config's index_chaping_time. */
    @JvmField
    var hongxingCP_TIME: Long = 20 * 1000L
    /** 1 while the interstitial timer runs (it pauses with the activity). */
    @JvmField
    var hongxingisDingshi = 0
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /** The daily-welfare list; its rows come from the backend in one call (getFuLiList). */
    @JvmField
    var hongxingfuliAdapter: RiChangFuLiAdapter? = null
    /** One tick: show the interstitial loaded since the last one and load the next, then again. */
    @JvmField
    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (hongxingwindInterstitialAd != null && hongxingwindInterstitialAd!!.isReady) {
                hongxingwindInterstitialAd!!.show(this@MainActivity, HashMap())
                LoadCP()
            }
            handler.postDelayed(this, hongxingCP_TIME)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hongxing_main)
        hongxingfuliAdapter = RiChangFuLiAdapter(ArrayList(), this, GuangGaoBean())
        val fuli = findViewById<RecyclerView>(R.id.rv_fuli)
        fuli.layoutManager = LinearLayoutManager(this)
        fuli.adapter = hongxingfuliAdapter
        getFuLiList()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_newmy, NewMyFragment()).commit()
        }
        hongxingredpack = Dialog(this)
        hongxingredpack!!.setContentView(R.layout.dialog_xinren)
        hongxingredpack!!.findViewById<TextView>(R.id.tv_xinren_close).setOnClickListener { newDia(false) }
        hongxingredpack!!.findViewById<TextView>(R.id.tv_xinren_go).setOnClickListener { getJiLiGuanggaonoLogin() }
        getSysConfig()
        // The teen-mode notice once a day: its buttons store today under firstTimeBox, then ask
        // for the newcomer state; on a later start the same day that is asked at once.
        val firstTime = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (firstTime != LocalDataConfigImpl.getLocalDataConfigImpl().getString("firstTimeBox", "")) {
            handler.post(FragmentRunnable(this, firstTime))
        } else {
            newReward()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** "去看剧" from the welfare list or the sign dialog: the dramas to watch are the hot list below it. */
    @Subscribe
    fun onGoWatch(event: String) {
        if (event != "去看剧") return
        val hot = findViewById<View>(R.id.rv_rebo) ?: return
        hot.requestRectangleOnScreen(Rect(0, 0, hot.width, hot.height), true)
    }

    override fun onResume() {
        super.onResume()
        if (hongxingisDingshi == 1) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, hongxingCP_TIME)
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        hongxingwindInterstitialAd?.destroy()
        super.onDestroy()
    }

    /** Login from the list (200, result 1) refreshes the user; the task screen (777) plays its row's ad. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == 1) setInfo()
        if (requestCode == 777 && resultCode == RESULT_OK && data != null) {
            PointClickListener(hongxingfuliAdapter!!, data.getIntExtra("position", -1)).onClick(null)
        }
    }

    private fun getFuLiList() {
        RetrofitManager.getInstance().apiService.getFuLiList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<ArrayList<FuLiListBean>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseDataBaseBean<ArrayList<FuLiListBean>>) {
                    if (t.code == 1) {
                        hongxingfuliAdapter!!.setNewData1(t.data)
                    } else {
                        ToastUtils.showToastLong(this@MainActivity, t.msg)
                        UtilBox.postRecordError(this@MainActivity, t.msg)
                    }
                }
                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(this@MainActivity, e.message.toString())
                }
                override fun onComplete() {}
            })
    }

    private fun getSysConfig() {
        RetrofitManager.getInstance().apiService.getSysConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SysConfigObserver(this))
    }

    /** Loads the home interstitial of the interstitial placement (LoadCPObserver). */
    fun LoadCP() {
        RetrofitManager.getInstance().apiService.getguanggaowei("3", Const.GuanggaoweiC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadCPObserver(this))
    }

    /** Asks for the user's newcomer state (NewRewardObserver). */
    fun newReward() {
        val token = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "")
        RetrofitManager.getInstance().apiService.getUserInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NewRewardObserver(this))
    }

    /** Shows (true) or closes (false) the newcomer dialog. */
    fun newDia(show: Boolean) {
        if (show) hongxingredpack!!.show() else hongxingredpack!!.dismiss()
    }

    /**
     * The newcomer reward ad, also for a user who never logged in (the device's guest account):
     * the reward placement, then the user, then GoGuanggaoObserver plays the ad. The interstitial
     * timer starts here on this path.
     */
    fun getJiLiGuanggaonoLogin() {
        hongxingisDingshi = 1
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, hongxingCP_TIME)
        hongxingmDialog = CustomProgressDialog.createLoadingDialog(this, "")
        hongxingmDialog!!.show()
        RetrofitManager.getInstance().apiService.getguanggaowei("4", Const.GuanggaoweiC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<GuangGaoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: ResponseDataBaseBean<GuangGaoBean>) {
                    if (value.code == 1) {
                        user().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GoGuanggaoObserver(this@MainActivity, value.data.guanggaoweiid))
                    } else {
                        closeLoading()
                        ToastUtils.showToastLong(this@MainActivity, value.msg)
                        UtilBox.postRecordError(this@MainActivity, value.msg)
                    }
                }
                override fun onError(e: Throwable) {
                    closeLoading()
                    UtilBox.postRecordError(this@MainActivity, e.message.toString())
                }
                override fun onComplete() {}
            })
    }

    /** The logged-in user, else the device's guest account. */
    private fun user(): Observable<ResponseDataBaseBean<NewLoginBean>> {
        val api = RetrofitManager.getInstance().apiService
        return if (AppUtils.isLogin()) {
            api.getUserInfo(LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", ""))
        } else {
            api.deviceLogin(DeviceUtils.getUniqueDeviceId())
        }
    }

    private fun closeLoading() {
        if (hongxingmDialog != null && hongxingmDialog!!.isShowing) {
            hongxingmDialog!!.dismiss()
            hongxingmDialog = null
        }
    }

    /** Reports an interstitial's show for the logged-in user. */
    fun printShowInfo(adInfo: AdInfo, transId: String, scene: String, logId: String, loadEcpm: String, reward: Boolean,
                      adType: String, uuid: UUID) {
        logEcpmInfo(user(), adInfo, transId, scene, logId, reward, loadEcpm, adType, uuid.toString())
    }

    /** Reports an interstitial's show for a user who is not logged in (the device's guest account). */
    fun unPrintShowInfo(adInfo: AdInfo, transId: String, scene: String, logId: String, reward: Boolean, uuid: UUID) {
        logEcpmInfo(user(), adInfo, transId, scene, logId, reward, "", "", uuid.toString())
    }

    /** As RiChangFuLiAdapter.logEcpmInfo: the user's vi, then the AES-encrypted report. */
    private fun logEcpmInfo(user: Observable<ResponseDataBaseBean<NewLoginBean>>, item: AdInfo, transId: String,
                            scene: String, logId: String, reward: Boolean, loadEcpm: String, adType: String, uuid: String) {
        user.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<NewLoginBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseDataBaseBean<NewLoginBean>) {
                    if (t.code != 1) {
                        ToastUtils.showToastLong(this@MainActivity, t.msg)
                        UtilBox.postRecordError(this@MainActivity, t.msg)
                        return
                    }
                    LocalDataConfigImpl.getLocalDataConfigImpl().setString("vi", t.data.userinfo.vi)
                    AdUtilBox.postEcpm(this@MainActivity, item, transId, t.data.userinfo.id, scene, logId, reward, loadEcpm,
                        uuid, adType) { response ->
                        if (response?.code == 1) {
                            Log.d(Const.TAG, "interstitial reported, gold " + response.data.gold)
                        } else if (response != null) {
                            ToastUtils.showToastLong(this@MainActivity, response.msg)
                            UtilBox.postRecordError(this@MainActivity, response.msg)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(this@MainActivity, e.message.toString())
                }
                override fun onComplete() {}
            })
    }

    /** Shows the user as MySelfInfo holds them (a guest as "游客") in the "my" page's header. */
    fun setInfo() {
        val name = findViewById<TextView?>(R.id.tv_myusername) ?: return
        name.text = if (MySelfInfo.getInstance().isLogin) MySelfInfo.getInstance().nickname else "游客"
        ImageUtils.setCircleImage(this, findViewById<ImageView>(R.id.img_head), MySelfInfo.getInstance().avatar,
            R.mipmap.avatar)
    }
}
