/*
 * Binds the daily-welfare list and runs the sign-in, ad and reward-reporting network calls that
 * its rows start. Row 0 is a sign-in entry and the last row is a drama-watching entry with a
 * horizontal strip of levels. Every row in between shows an ad task from hongxingcontents, and its
 * button opens InterActivity. The network chains fetch on the RxJava io scheduler and handle
 * results on the main thread. The ad chains share hongxingmDialog as their single loading dialog,
 * and each failing step dismisses it and sets it to null. logEcpmInfo refreshes the stored "vi"
 * value, encrypts an ECPMBean built from an AdInfo and hands the encoded payload to postECPM,
 * which stores the returned gold in hongxinggoldnum on success.
 */
package com.meldemex.hongxing.newactivity.adapter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.meldemex.hongxing.R
import com.meldemex.hongxing.bean.Const
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.InterActivity
import com.meldemex.hongxing.newactivity.bean.ECPMBean
import com.meldemex.hongxing.newactivity.bean.EcpmInfo
import com.meldemex.hongxing.newactivity.bean.FuLiListBean
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.newactivity.bean.PatchSignReserveEntity
import com.meldemex.hongxing.newactivity.bean.SendEcpmBean
import com.meldemex.hongxing.newactivity.util.AesUtil
import com.meldemex.hongxing.newactivity.util.DialogFileName
import com.meldemex.hongxing.util.CustomProgressDialog
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64

import org.greenrobot.eventbus.EventBus

/**
 * hongxingcontents sets both the row count and the ad-row text, and setNewData1 replaces it.
 * hongxingcontext is the host activity used to inflate views, show toasts and dialogs, and call
 * startActivityForResult.
 */
class RiChangFuLiAdapter(
    var hongxingcontents: ArrayList<FuLiListBean>,
    val hongxingcontext: FragmentActivity,
    var hongxinginfo: GuangGaoBean
) :
    RecyclerView.Adapter<RiChangFuLiAdapter.ViewHolder>() {

    /**
     * One loading dialog is shared by the getCP and hongxinggetGuangGao chains. Every dismissal
     * sets it back to null, so each failure handler checks for null and isShowing before touching
     * it.
     */
    internal var hongxingmDialog: Dialog? = null
    //穿山甲广告
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * This stays null until initListeners builds it inside the goGuanggao success path.
     */
    private var rewardVideoListener: TTAdNative.RewardVideoAdListener? = null
    /**
     * This also stays null until initListeners runs, and showRewardVideoAd attaches whatever value
     * it holds at show time.
     */
    private var rewardVideoAdInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    @JvmField
    var hongxingqiandaoDialog: DialogFileName? = null

    /**
     * It holds only the adapter made by the most recent bind of the last row, because each such
     * bind creates a new one.
     */
    private var dangAdapter: RiChangFuLiDangAdapter? = null


    /**
     * Each view is looked up once per inflated item, so rebinding a recycled holder only sets
     * text, images and visibility.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val hongxingitem_iv_xrfl: ImageView = view.findViewById(R.id.item_iv_xrfl)
        val hongxingitemxrfl_tv_title: TextView = view.findViewById(R.id.itemxrfl_tv_title)
        val hongxingitemxrfl_tv_content: TextView = view.findViewById(R.id.itemxrfl_tv_content)
        val hongxingitemxrfl_tv_btn: TextView = view.findViewById(R.id.itemxrfl_tv_btn)
        val hongxingitemxrfl_tv_jb: TextView = view.findViewById(R.id.itemxrfl_tv_jb)
        val hongxingitemxrfl_tv_contentred: TextView = view.findViewById(R.id.itemxrfl_tv_contentred)
        val hongxingrl_lqjl: RelativeLayout = view.findViewById(R.id.rl_lqjl)
        val hongxingll_jryk: LinearLayout = view.findViewById(R.id.ll_jryk)
        val hongxingrv_dangwei: RecyclerView = view.findViewById(R.id.rv_dangwei)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_newfuli, parent, false)
        return ViewHolder(view)
    }

    /**
     * The row type comes from the position alone, and position 0 is checked before the last index.
     * With five items, row 0 is sign-in, rows 1 to 3 are ad tasks and row 4 is the drama row. With
     * one item, row 0 is still the sign-in row and no drama row appears.
     */
    override fun onBindViewHolder(holder: ViewHolder, point: Int) {

        if (point == 0) {
            holder.hongxingll_jryk.visibility = View.VISIBLE
            holder.hongxingitem_iv_xrfl.setBackgroundResource(R.mipmap.jinbi)
            holder.hongxingitemxrfl_tv_btn.text = "去签到"
            holder.hongxingitemxrfl_tv_content.text = "连续签到7天领超级大奖，可补签！"
            holder.hongxingitemxrfl_tv_title.text = "签到领金币"
            holder.hongxingitemxrfl_tv_content.visibility = View.VISIBLE
            holder.hongxingitemxrfl_tv_jb.visibility = View.GONE
            holder.hongxingitemxrfl_tv_contentred.visibility = View.GONE
            holder.hongxingrl_lqjl.visibility = View.GONE
        } else if (point == hongxingcontents.size - 1) {
            holder.hongxingll_jryk.visibility = View.GONE
            holder.hongxingitem_iv_xrfl.setBackgroundResource(R.mipmap.hongbao)
            holder.hongxingitemxrfl_tv_btn.text = "去看剧"
            holder.hongxingitemxrfl_tv_content.text = ""
            holder.hongxingitemxrfl_tv_title.text = "看短剧赢金币,每日可领取"
            holder.hongxingitemxrfl_tv_contentred.text =""
            holder.hongxingitemxrfl_tv_content.visibility = View.GONE
            holder.hongxingitemxrfl_tv_contentred.visibility = View.GONE
            holder.hongxingitemxrfl_tv_jb.visibility = View.GONE
            // contentred ends up visible here, but its text was set to empty above, so it takes
            // space without showing any words.
            holder.hongxingitemxrfl_tv_contentred.visibility = View.VISIBLE
            holder.hongxingrl_lqjl.visibility = View.VISIBLE
            // A recycled holder may have served another row, so the horizontal layout manager and
            // adapter are set again on every bind of this row.
            val manager = LinearLayoutManager(hongxingcontext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.hongxingrv_dangwei.layoutManager = manager


            // Both lists hold six entries in the order they are added, and both are passed
            // together to RiChangFuLiDangAdapter.
            var list = ArrayList<String>()
            list.add("80")
            list.add("100")
            list.add("120")
            list.add("160")
            list.add("180")
            list.add("200")
            var list1 = ArrayList<String>()
            list1.add("5分钟")
            list1.add("10分钟")
            list1.add("20分钟")
            list1.add("30分钟")
            list1.add("45分钟")
            list1.add("60分钟")
            dangAdapter = RiChangFuLiDangAdapter(hongxingcontext, list, list1)
            holder.hongxingrv_dangwei.adapter = dangAdapter
        } else {
            holder.hongxingll_jryk.visibility = View.VISIBLE
            holder.hongxingitem_iv_xrfl.setBackgroundResource(R.mipmap.hongbao)
            holder.hongxingitemxrfl_tv_btn.text = "去观看"
            // Ad rows read their text from the list entry at the same position, so
            // hongxingcontents must include entries for index 0 and the last index even though
            // those rows ignore them.
            holder.hongxingitemxrfl_tv_content.text = hongxingcontents[point].jianjie
            holder.hongxingitemxrfl_tv_title.text = hongxingcontents[point].ad_name
            holder.hongxingitemxrfl_tv_content.visibility = View.VISIBLE
            holder.hongxingitemxrfl_tv_jb.text = ""
            // The gold label is shown on ad rows but its text is empty, while the other two row
            // types hide it.
            holder.hongxingitemxrfl_tv_jb.visibility = View.VISIBLE
            holder.hongxingitemxrfl_tv_contentred.visibility = View.GONE
            holder.hongxingrl_lqjl.visibility = View.GONE
        }
        holder.itemView.setOnClickListener(PointClickListener(this, point))
        // The lambda captures point at bind time and compares it with hongxingcontents.size when
        // tapped. Rebinding after a list change through setNewData1 keeps the two in step.
        holder.hongxingitemxrfl_tv_btn.setOnClickListener {

            if (point == 0) {
                //签到
                hongxinggoSign()
            } else if (point == hongxingcontents.size - 1) {
                //看剧
                EventBus.getDefault().post("去看剧")
            } else {
                //去广告
                var intent = Intent(hongxingcontext, InterActivity::class.java)
                var bundle = Bundle()
                // The row index goes to InterActivity under the key "position".
                bundle.putInt("position", point)
                intent.putExtras(bundle)
                // The result comes back to hongxingcontext with request code 777, so the host
                // activity's result handler must check that code.
                hongxingcontext.startActivityForResult(intent, 777)

            }
        }

    }

    /**
     * The loading dialog is dismissed here on error or on a code other than 1. A successful
     * response goes on to HongxinggetCPObserver, which closes it as the interstitial loads.
     */
    private fun getCP() {

        hongxingmDialog = null
        hongxingmDialog = CustomProgressDialog.createLoadingDialog(hongxingcontext, "")
        // The dialog is shown before the asynchronous request starts, and every exit path in the
        // observer is responsible for closing it.
        hongxingmDialog!!.show()
        RetrofitManager.getInstance()
            .apiService
            .getguanggaowei("3", Const.GuanggaoweiC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<GuangGaoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    if (hongxingmDialog != null) {
                        if (hongxingmDialog!!.isShowing) {
                            hongxingmDialog!!.dismiss()
                            hongxingmDialog = null
                        }
                    }
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onNext(typeListBaseBean: ResponseDataBaseBean<GuangGaoBean>) {
                    // Every response in this file treats code 1 as success. Any other code shows
                    // msg in a long toast and records it as an error.
                    if (typeListBaseBean.code != 1) {
                        if (hongxingmDialog != null) {
                            if (hongxingmDialog!!.isShowing) {
                                hongxingmDialog!!.dismiss()
                                hongxingmDialog = null
                            }
                        }
                        ToastUtils.showToastLong(hongxingcontext, typeListBaseBean.msg)
                        UtilBox.postRecordError(hongxingcontext, typeListBaseBean.msg)
                    } else HongxinggetCPObserver(this@RiChangFuLiAdapter).onNext(typeListBaseBean)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * This starts a chain: fetch the ad slot, store guanggaoweiid, refresh user info and store
     * "vi", then build the reward-video listeners and play the reward ad through
     * HongxinggoGuanggaoObserver. The shared loading dialog is dismissed at
     * whichever step fails, or at the user-info step.
     */
    internal fun hongxinggetGuangGao(id: Int) {

        // The numeric id is sent as a string. On success this chain goes on to goGuanggao, and the
        // dialog is closed there.
        RetrofitManager.getInstance()
            .apiService.getAd(id.toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<GuangGaoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    if (hongxingmDialog != null) {
                        if (hongxingmDialog!!.isShowing()) {
                            hongxingmDialog!!.dismiss()
                            hongxingmDialog = null
                        }

                    }
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onNext(typeListBaseBean: ResponseDataBaseBean<GuangGaoBean>) {
                    if (typeListBaseBean.code == 1) {
                        // The slot id is stored before the next request starts, so
                        // hongxingguanggaoId is already set for any code that reads it during the
                        // rest of the chain.
                        hongxingguanggaoId = typeListBaseBean.data.guanggaoweiid
                        // The response's log_id, not the caller's id, is passed on to the
                        // user-info step.
                        goGuanggao(typeListBaseBean.data.log_id)
                    } else {
                        if (hongxingmDialog != null) {

                            if (hongxingmDialog!!.isShowing) {
                                hongxingmDialog!!.dismiss()
                                hongxingmDialog = null
                            }
                        }
                        ToastUtils.showToastLong(hongxingcontext, typeListBaseBean.msg)
                        UtilBox.postRecordError(hongxingcontext, typeListBaseBean.msg)
                    }
                }


                override fun onComplete() {
                }
            })
    }


    private fun goGuanggao(id: String) {
        // If no token has been saved, an empty string is sent as the token.
        val token = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "")
        RetrofitManager.getInstance()
            .apiService.getUserInfo(token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<NewLoginBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ResponseDataBaseBean<NewLoginBean>) {
                    // The dialog is dismissed before the code is checked, so it closes on this
                    // step whether or not the response succeeds.
                    if (hongxingmDialog != null) {
                        if (hongxingmDialog!!.isShowing) {
                            hongxingmDialog!!.dismiss()
                            hongxingmDialog = null
                        }
                    }
                    if (t.code == 1) {
                        // With code 1, data must be non-null, because data!! throws otherwise. The
                        // fresh vi is saved so that later reads of "vi" from local config get this
                        // value.
                        LocalDataConfigImpl.getLocalDataConfigImpl().setString("vi", t.data!!.userinfo.vi)
                        // The listeners are built before the hand-off, so both listener fields are
                        // non-null when HongxinggoGuanggaoObserver runs.
                        initListeners()
                        HongxinggoGuanggaoObserver(this@RiChangFuLiAdapter, id).onNext(t)
                    } else {
                        ToastUtils.showToastLong(hongxingcontext, t.msg)
                        UtilBox.postRecordError(hongxingcontext, t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (hongxingmDialog != null) {
                        if (hongxingmDialog!!.isShowing) {
                            hongxingmDialog!!.dismiss()
                            hongxingmDialog = null
                        }
                    }
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onComplete() {
                }
            })
    }

    //补签
    internal fun hongxinggoPatchSign(date: String?) {

        var entity = PatchSignReserveEntity()
        // date must be non-null, because date!! throws before any request is made.
        entity.date = date!!
        RetrofitManager.getInstance()
            .apiService.patchSign(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<String>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onNext(typeListBaseBean: ResponseDataBaseBean<String>) {
                    if (typeListBaseBean.code == 1) {
                        Toast.makeText(hongxingcontext, typeListBaseBean.msg, Toast.LENGTH_LONG).show()
                        // On success this posts the same plain String event as hongxinggoSign, so
                        // EventBus subscribers cannot tell a make-up sign-in from a normal one.
                        EventBus.getDefault().post("签到成功")
                    } else {
                        ToastUtils.showToastLong(hongxingcontext, typeListBaseBean.msg)
                        UtilBox.postRecordError(hongxingcontext, typeListBaseBean.msg)
                    }
                }


                override fun onComplete() {
                }
            })
    }

    //签到
    internal fun hongxinggoSign() {

        // Unlike the ad chains, neither sign-in call shows or dismisses the loading dialog.
        // Failures only produce a toast or an error record.
        RetrofitManager.getInstance()
            .apiService.gosign()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<String>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onNext(typeListBaseBean: ResponseDataBaseBean<String>) {
                    if (typeListBaseBean.code == 1) {
                        Toast.makeText(hongxingcontext, typeListBaseBean.msg, Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post("签到成功")
                    } else {
                        ToastUtils.showToastLong(hongxingcontext, typeListBaseBean.msg)
                        UtilBox.postRecordError(hongxingcontext, typeListBaseBean.msg)
                    }
                }


                override fun onComplete() {
                }
            })
    }

    //穿山甲广告

    private fun initListeners() {

        rewardVideoListener = object : TTAdNative.RewardVideoAdListener {
            // A load failure logs the SDK's error code and message but shows the user only a
            // generic retry toast.
            override fun onError(i: Int, s: String) {
                Log.i(Const.TAG, "reward load fail: errCode: $i, errMsg: $s")
                ToastUtils.showToastLong(hongxingcontext, "广告异常，请稍后重试")
            }

            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd) {
                Log.i(Const.TAG, "reward load success")
                // The loaded ad is stored in the adapter field, not the callback parameter of the
                // same name, and is shown at once.
                this@RiChangFuLiAdapter.rewardVideoAd = rewardVideoAd
                showRewardVideoAd()
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
                Log.i(Const.TAG, "reward cached success")
            }

            override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
                Log.i(Const.TAG, "reward cached success 2")
                // The cached callback replaces any ad stored by the load callback with the cached
                // instance.
                rewardVideoAd = ttRewardVideoAd
            }
        }
        rewardVideoAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
            }

            override fun onAdVideoBarClick() {
            }

            override fun onAdClose() {
            }

            override fun onVideoComplete() {
            }

            override fun onVideoError() {
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            }

            override fun onSkippedVideo() {
            }
        }
    }

    private fun showRewardVideoAd() {
        // The method returns quietly when no ad has been stored yet, so calling it early does
        // nothing apart from a log line.
        if (rewardVideoAd == null) {
            Log.i(Const.TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
            return
        }
        // The interaction listener is attached before showRewardVideoAd. If initListeners has not
        // run, the value passed here is null.
        rewardVideoAd!!.setRewardAdInteractionListener(rewardVideoAdInteractionListener)
        rewardVideoAd!!.showRewardVideoAd(hongxingcontext)
    }

    @JvmField
    var hongxingwindInterstitialAd: WMInterstitialAd? = null
    private var windRewardedVideoAd: WMRewardAd? = null
    /**
     * All eight arguments are forwarded unchanged to logEcpmInfo.
     */
    fun printShowInfo(adInfo: AdInfo, s: String, s1: String, id: String, reward: Boolean,
                      loadEcpm: String, adtype: String, uuid: String) {

        logEcpmInfo(adInfo, s, s1, id, reward, loadEcpm, adtype, uuid)

    }

    /**
     * s becomes trans_id, s1 becomes scene, id becomes log_id, and the rest map to the fields of
     * the same meaning. Each report first makes a fresh user-info request, so the encryption input
     * comes from the server's current vi.
     */
    fun logEcpmInfo(item: AdInfo, s: String, s1: String, id: String, reward: Boolean, loadEcpm: String, adtype: String, uuid: String) {
        val token = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "")
        RetrofitManager.getInstance().apiService.getUserInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<NewLoginBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ResponseDataBaseBean<NewLoginBean>) {
                    if (t.code == 1) {

                        // This write must come before the read of "vi" below, because the
                        // encryption input is read back from local config, not taken from t
                        // directly.
                        LocalDataConfigImpl.getLocalDataConfigImpl().setString("vi", t.data!!.userinfo.vi)

                        var ecpmBean = ECPMBean()
                        Log.d("lance", "------onVideoAdLoadSuccess------" + item.geteCPM())

                        ecpmBean.ecpm = item.geteCPM()
                        ecpmBean.prime_rit = item.getPlacementId()
                        // The time is in whole seconds: 1700000000123 ms becomes "1700000000". The
                        // same string is sent again as the time field of SendEcpmBean.
                        ecpmBean.time = (System.currentTimeMillis() / 1000).toString()
                        ecpmBean.trans_id = s
                        ecpmBean.user_id = MySelfInfo.getInstance().getUid().toString()
                        ecpmBean.scene = s1
                        ecpmBean.ad_id = item.getNetworkPlacementId()
                        ecpmBean.ad_network = item.getNetworkName()
                        ecpmBean.log_id = id
                        ecpmBean.reward = reward
                        ecpmBean.loadEcpm = loadEcpm
                        ecpmBean.ad_uuid = uuid
                        ecpmBean.ad_type = adtype
                        val jsonString: String =
                            Gson().toJson(ecpmBean) //将ecpmBean对象转为json格式的字符串
                        // decodeString turns the stored vi into the first argument for cbcEncode.
                        // If vi was never stored, the default empty string is passed in.
                        val decodeString = AesUtil.decodeString(
                            LocalDataConfigImpl.getLocalDataConfigImpl().getString(
                                "vi",
                                ""
                            )
                        )
                        val cbcEncode = AesUtil.cbcEncode(decodeString, jsonString)
                        // The ciphertext is URL-encoded as UTF-8 first, and the result is then
                        // Base64-encoded. So the payload is Base64 of a percent-encoded string,
                        // and the receiver must undo the steps in reverse order.
                        val urlEncoded = URLEncoder.encode(cbcEncode, "UTF-8")
                        val payload = Base64.getEncoder().encodeToString(urlEncoded.toByteArray(StandardCharsets.UTF_8))


                        postECPM(payload, ecpmBean.time)
                    } else {
                        ToastUtils.showToastLong(hongxingcontext, t.msg)

                        UtilBox.postRecordError(hongxingcontext, t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onComplete() {


                }
            })
    }


    /**
     * This starts as an empty string and changes only when postECPM gets code 1. It is exposed as
     * a plain Java field so Java callers can read it directly.
     */
    @JvmField
    var hongxinggoldnum: String? = ""
    /**
     * This is set by hongxinggetGuangGao from the ad-slot response and is exposed as a plain Java
     * field.
     */
    @JvmField
    var hongxingguanggaoId: String? = ""
    /**
     * Despite its name, cbcEncode receives the Base64 payload from logEcpmInfo, and it must be
     * non-null because of the !! below.
     */
    private fun postECPM(cbcEncode: String?, time: String) {

        var entity = SendEcpmBean()
        entity.m = cbcEncode!!
        entity.time = time
        Log.d("提交奖励", "---------------提交-------------")
        RetrofitManager.getInstance().apiService.postEcpm(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<EcpmInfo>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ResponseDataBaseBean<EcpmInfo>) {
                    if (t.code == 1) {
                        // On code 1, data must be non-null. Each successful report overwrites the
                        // previous gold value, so only the latest is kept.
                        hongxinggoldnum = t.data!!.gold
                    } else {
                        ToastUtils.showToastLong(hongxingcontext, t.msg)
                        UtilBox.postRecordError(hongxingcontext, t.msg)
                    }

                }

                override fun onError(e: Throwable) {
                    UtilBox.postRecordError(hongxingcontext, e.message.toString())
                }

                override fun onComplete() {

                }
            })

    }



    /**
     * This replaces hongxinginfo and rebinds every visible row.
     */
    fun setNewData(info: GuangGaoBean) {

        this.hongxinginfo = info

        notifyDataSetChanged()
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in
     * getItemCount without another call here. The adapter is told about them only when
     * notifyDataSetChanged runs again.
     */
    fun setNewData1(list1: ArrayList<FuLiListBean>) {

        this.hongxingcontents = list1

        notifyDataSetChanged()
        Log.e("请求关闭", hongxingcontents.size.toString())
    }

    /**
     * The count is the full list size, including the entries behind the sign-in and drama rows.
     */
    override fun getItemCount(): Int {
        return this.hongxingcontents.size
    }





}
