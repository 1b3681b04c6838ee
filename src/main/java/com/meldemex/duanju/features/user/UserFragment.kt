/*
 * Shows the user profile screen: a header with name, avatar and id, shortcuts to other screens,
 * and a paged list of recommended dramas. Clicks and scrolling become events for UserViewModel,
 * and each emission of its state is drawn back into the views. Recommended pages are requested
 * once when observation starts and again each time the list's load-more fires. User info is
 * requested on every resume, so the header is refreshed each time the screen comes back to the
 * foreground.
 */
package com.meldemex.duanju.features.user

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.meldemex.duanju.data.DramaInfoData
import com.meldemex.duanju.features.history.HistoryActivity
import com.meldemex.duanju.features.login.LoginActivity
import com.meldemex.duanju.features.web.WebActivity
import com.meldemex.hongbao.R
import com.meldemex.hongbao.databinding.FragmentUserBinding
import com.meldemex.m_base.BaseFragment

import loadmore.widget.DefaultLoadMoreView

import app.store.UserPrefs

import viewutil.ViewInsets

import userstate.LoadRecommended
import userstate.LoadUserInfo
import userstate.NoOp
import userstate.OpenDrama
import userstate.UserInfo
import userstate.UserState

class UserFragment : BaseFragment<FragmentUserBinding, UserViewModel>() {

    private val adapter = RecommendedAdapter()

    override fun initView() {
        ViewInsets.applyTo(binding.llUserInfo)
        binding.ivUserHeader.setOnClickListener {
            // Only a logged-out user is sent to the login screen; tapping the avatar while logged
            // in does nothing.
            if (!UserPrefs.isLoggedIn) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
        binding.ivDramaHistory.setOnClickListener {
            startActivity(Intent(requireContext(), HistoryActivity::class.java))
        }
        binding.ivKefu.setOnClickListener {
            startActivity(Intent(requireContext(), CustomerActivity::class.java))
        }
        binding.ivVersionCheck.setOnClickListener {
            // The version-check tap sends NoOp, which the view model handles with an empty method,
            // so the tap has no visible effect.
            viewModel.handleEvent(NoOp)
        }
        binding.ivUserAgreement.setOnClickListener {
            val title = "用户协议"
            val url = "https://portal.example/article/用户协议.html"
            WebActivity.start(requireContext(), title, url)
        }
        binding.viewPrivacy.setOnClickListener {
            val title = "隐私政策"
            val url = "https://portal.example/article/隐私政策.html"
            WebActivity.start(requireContext(), title, url)
        }
        binding.viewChildren.setOnClickListener {
            startActivity(Intent(requireContext(), TeenagersSettingActivity::class.java))
        }
        binding.viewAbout.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        binding.viewSetting.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        // The clicked item is cast to DramaInfoData before the detail screen opens; a null item at
        // that position is ignored.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            quickAdapter.getItem(position)?.let { data -> viewModel.handleEvent(OpenDrama(data as DramaInfoData)) }
        }
        adapter.loadMoreModule.loadMoreView = DefaultLoadMoreView()
        // Each load-more trigger asks for the next page without passing a number, because the view
        // model keeps the page counter.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.handleEvent(LoadRecommended)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        // Requests the first recommended page once the state observer is in place.
        viewModel.handleEvent(LoadRecommended)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the profile on every resume, so a login or logout done in another activity
        // shows up when this screen returns.
        viewModel.handleEvent(LoadUserInfo)
    }

    private fun renderState(state: UserState) {
        renderUserInfo(state.userInfo)
        showRecommended(state.recommended)
    }

    private fun renderUserInfo(userInfo: UserInfo) {
        // A null name shows the guest label, a null avatar the bundled default drawable, and a
        // null id an empty text.
        binding.tvUserName.setText(userInfo.name ?: "游客")
        if (userInfo.avatar != null) {
            Glide.with(binding.ivUserHeader)
                .load(userInfo.avatar)
                .circleCrop()
                .into(binding.ivUserHeader)
        } else {
            binding.ivUserHeader.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_default_avatar
                )
            )
        }
        binding.tvUserId.text = userInfo.id ?: ""
    }

    private fun showRecommended(list: List<DramaInfoData>?) {
        // The section is only ever made visible here and never hidden again, so it stays shown
        // once any page had items.
        if (!list.isNullOrEmpty()) {
            binding.clRecommendLayout.visibility = View.VISIBLE
        }
        // Only the first delivered list fills the adapter; later state emissions leave a filled
        // adapter alone unless a load-more is in progress.
        if (adapter.data.isEmpty() && list != null) {
            adapter.setNewInstance(list.toMutableList())
        }
        // Trace: page 1 with 10 items fills the empty adapter above. Scrolling then triggers
        // load-more, and page 2 arrives while isLoading is true, so loadMoreComplete runs and its
        // items are appended. An empty page, which the view model also sends on failure, calls
        // loadMoreEnd(false) and ends further loading.
        if (adapter.loadMoreModule.isLoading) {
            if (list != null) {
                if (list.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                adapter.addData(list)
            }
        }
    }
}
