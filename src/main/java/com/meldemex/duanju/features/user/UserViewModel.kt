/*
 * Holds the user screen's state in one LiveData and updates it from two repository calls, one for
 * the signed-in user's latest profile and one for pages of recommended dramas. All input arrives
 * through handleEvent. Each handler replaces the state with a copy that changes a single field, so
 * user info and recommendations update independently. The recommendation page counter lives here
 * and advances only after a successful fetch.
 */
package com.meldemex.duanju.features.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.meldemex.duanju.data.DramaInfoData
import com.meldemex.duanju.features.drama.DramaDetailActivity
import com.meldemex.m_base.BaseViewModel

import kotlinx.coroutines.launch

import app.core.LogUtil
import app.data.DataRepository
import app.store.UserPrefs

import userstate.LoadRecommended
import userstate.LoadUserInfo
import userstate.NoOp
import userstate.OpenDrama
import userstate.UserEvent
import userstate.UserInfo
import userstate.UserState

class UserViewModel : BaseViewModel() {

    private val stateData = MutableLiveData(UserState())
    val uiState: LiveData<UserState> = stateData

    private val repository = DataRepository()
    /**
     * Next page to request, starting at 1; it is bumped only on success, so a failed request is
     * retried with the same page.
     */
    private var recommendPage = 1

    fun handleEvent(event: UserEvent) {
        when (event) {
            is LoadUserInfo -> loadUserInfo()
            is LoadRecommended -> loadRecommended()
            is OpenDrama -> openDramaDetail(event.data)
            is NoOp -> onNothing()
        }
    }
    private fun openDramaDetail(data: DramaInfoData) {
        // Uses the topmost activity as the launch context, since the view model holds no context
        // of its own.
        val activity = ActivityUtils.getTopActivity()
        DramaDetailActivity.start(activity, data)
    }
    private fun onNothing() {
    }


    fun loadRecommended() {
        viewModelScope.launch {
            // The page size is fixed at 10, and each raw item is converted to DramaInfoData before
            // being stored.
            repository.fetchPage(recommendPage, 10)
                .onSuccess { list ->
                    val converted = list.map { DramaInfoData.from(it) }
                    LogUtil.log("loadRecommended 结束 ," + "线程：${Thread.currentThread().name}")
                    // The state carries only the latest page, not the whole accumulated list; the
                    // fragment appends each page to its adapter.
                    stateData.value = stateData.value?.copy(recommended = converted)
                    recommendPage += 1
                }
                .onFailure {
                    LogUtil.log("loadRecommended 结束 ," + "线程：${Thread.currentThread().name}")
                    // An empty list on failure makes the fragment end a pending load-more, the
                    // same as a final page.
                    stateData.value = stateData.value?.copy(recommended = emptyList())
                }
        }
    }

    private fun loadUserInfo() {
        val isLoggedIn = UserPrefs.isLoggedIn
        // Logged-out users get a default UserInfo without any network call, which replaces
        // whatever profile was shown before.
        if (!isLoggedIn) {
            stateData.value = stateData.value?.copy(userInfo = UserInfo())
            return
        }
        viewModelScope.launch {
            repository.fetchLatest()
                .onSuccess {
                    // The fetched profile is saved to prefs before it is mapped into the state,
                    // and the numeric id becomes a string for display.
                    UserPrefs.saveLogin(it, false)
                    stateData.value = stateData.value?.copy(
                        userInfo = UserInfo(
                            id = it.id.toString(),
                            name = it.name,
                            avatar = it.avatar,
                            phone = it.phone
                        )
                    )
                }
                .onFailure { throwable ->
                    LogUtil.log("用户信息获取失败" + throwable.message)
                }
        }
    }
}
