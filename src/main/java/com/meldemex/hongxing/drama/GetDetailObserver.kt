/*
 * Only logs failures of the detail request: a response whose code is not 1 logs its msg, and a
 * stream error logs the exception message. Successful responses trigger nothing.
 */
package com.meldemex.hongxing.drama

import android.util.Log

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.newactivity.bean.ShortPlayDetailBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class GetDetailObserver : Observer<ResponseDataBaseBean<ShortPlayDetailBean>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseDataBaseBean<ShortPlayDetailBean>) {
        if (t.code != 1) {
            Log.e("请求剧详情", t.msg)
        }
    }

    override fun onError(e: Throwable) {
        Log.e("请求剧详情", e.message.toString())
    }

    override fun onComplete() {}
}
