/*
 * Wraps the default MMKV store as typed properties for login state, device ids and teenager-mode
 * settings. saveLogin writes only the non-null fields of a LoginResult, so absent fields keep
 * their old values, and by default posts LoginStateEvent(true) on EventBus; clearLogin nulls the
 * user id, token, phone and avatar and posts LoginStateEvent(false). Login status comes only from
 * whether a token is stored.
 */
package app.store

import org.greenrobot.eventbus.EventBus
import app.api.model.LoginResult
import com.tencent.mmkv.MMKV
import deviceinfo.HashUtils
import event.LoginStateEvent

object UserPrefs {


    fun saveLogin(loginResult: LoginResult, postEvent: Boolean = true) {
        loginResult.id?.let { userId = it.toString() }// 保存用户 ID
        loginResult.token?.let { token = it } // 保存 Token
        loginResult.phone?.let { phone = it }
        loginResult.avatar?.let { setAvatar(it) } //保存头像
        // 更新登录状态
        if (postEvent) EventBus.getDefault().post(
            LoginStateEvent(
                true
            )
        )
    }

    fun clearLogin() {
        userId = null
        token = null
        phone = null
        setAvatar(null)
        EventBus.getDefault().post(
            LoginStateEvent(
                false
            )
        )
    }

    val isLoggedIn: Boolean
        get() = token != null

    var isPersonalStyle: Boolean
        get() = prefs.getBoolean("is_personal_style", true)
        set(value) {
            prefs.putBoolean("is_personal_style", value)
        }


    private val prefs: MMKV = MMKV.defaultMMKV()

    var userId: String?
        get() = prefs.getString("userId", null)
        set(value) {
            prefs.putString("userId", value)
        }

    var phone: String?
        get() = prefs.getString("phone", null)
        set(value) {
            prefs.putString("phone", value)
        }

    fun setAvatar(value: String?) {
        prefs.putString("avatar", value)
    }


    var oaId: String?
        get() = prefs.getString("oaId", null)
        set(value) {
            prefs.putString("oaId", value)
        }

    var oaidMd5: String?
        get() = prefs.getString("oaidmd5", null)
        set(value) {
            prefs.putString("oaidmd5", value)
        }

    var token: String?
        get() = prefs.getString("token", null)
        set(value) {
            prefs.putString("token", value)
        }

    val wechat: String?
        get() = prefs.getString("wechat", null)


    fun getUserUuid(): String {
        // The uuid is created once and then persisted, so every later call returns the same six
        // characters.
        var uuid = MMKV.defaultMMKV().getString("userUuid", null)
        if (uuid == null) {
            // 取当前时间戳哈希值的前 6 位
            uuid = HashUtils.hash(System.currentTimeMillis().toString()).substring(0, 6)
            prefs.putString("userUuid", uuid)
        }
        return uuid
    }


    fun shouldShowTeenDialog(): Boolean {
        // The default is true, so only the first call on a fresh store returns true and every
        // later call returns false.
        val isFirstLaunch = prefs.getBoolean("is_show_teen_dialog", true)
        if (isFirstLaunch) {
            // 只要执行过这一行，持久化存储里就会立刻记录下“false”
            prefs.putBoolean("is_show_teen_dialog", false)
            return true
        }
        return false

    }


    var isTeenagerMode: Boolean
        get() = MMKV.defaultMMKV().getBoolean("teenager_mode", false)
        set(value) {
            MMKV.defaultMMKV().putBoolean("teenager_mode", value)
        }

    var teenagerPassword: String
        get() = MMKV.defaultMMKV().getString("teenager_password", "")!!
        set(value) {
            MMKV.defaultMMKV().putString("teenager_password", value)
        }

}
