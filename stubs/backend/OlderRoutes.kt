/*
 * The older generation's calls on the backend stand-in (see BackendServer), paths as in
 * com.meldemex.hongxing.netword.ApiService. Answers are {code, msg, data}: code 1 success,
 * 4001 no user behind the token, 0 a refusal.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt

object OlderRoutes {
    private const val PAGE_SIZE = 10

    private fun ok(data: Any?, msg: String = "成功") = mapOf("code" to 1, "msg" to msg, "data" to data)
    private fun fail(msg: String, code: Int = 0) = mapOf("code" to code, "msg" to msg)
    private val noUser = fail("请先登录", 4001)

    private fun BackendStore.userinfo(u: BackendStore.User) = mapOf(
        "userinfo" to mapOf(
            "id" to u.id.toString(), "user_id" to u.id, "token" to u.token, "username" to u.name,
            "nickname" to u.name, "avatar" to avatarUrl(u), "mobile" to u.phone, "gold" to u.gold,
            "money" to String.format(Locale.ROOT, "%.2f", u.gold / 10000.0), "is_vip" to false,
            "bind_ali_account" to "", "bind_ali_name" to "",
            "vi" to Base64.getEncoder().encodeToString(u.vi.toByteArray()),
            "is_new" to if (u.isNew) "0" else "1"
        )
    )

    private fun row(d: BackendStore.Drama) = mapOf(
        "id" to d.id.toString(), "name" to d.name, "cover" to d.coverImage,
        "third_movie_id" to d.sourceId.toString(), "player_type" to "2"
    )

    private fun page(list: List<BackendStore.Drama>, page: String?): Map<String, Any> {
        val from = ((page?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * PAGE_SIZE
        return mapOf("data" to list.drop(from).take(PAGE_SIZE).map(::row))
    }

    /** The report m (Base64 of the URL-encoded Base64 of AES-CBC under vi), or null if vi doesn't open it. */
    private fun decrypt(m: String, vi: String): JsonObject? = try {
        val url = String(Base64.getDecoder().decode(m), Charsets.UTF_8)
        val key = vi.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        val plain = cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(url, "UTF-8")))
        JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        null
    }

    fun register(server: BackendServer) {
        val store = server.store

        server.route("POST", "/api/hongxing/user/login") { call ->
            store.login(call.param("username"), call.param("password"))?.let { ok(store.userinfo(it)) }
                ?: fail("账号或密码错误")
        }
        server.route("POST", "/api/hongxing/user/deviceLogin") { call ->
            val device = call.param("device_id") ?: return@route fail("缺少设备号")
            val user = store.deviceUsers.getOrPut(device) {
                store.addUser("游客" + (store.users.size + 1), UUID.randomUUID().toString())
            }
            user.token = UUID.randomUUID().toString()
            ok(store.userinfo(user))
        }
        server.route("GET", "/api/hongxing/user/info") { call ->
            val user = store.userByToken(call.param("token")?.takeIf { it.isNotEmpty() } ?: call.token)
            if (user == null) noUser else ok(store.userinfo(user))
        }
        server.route("GET", "/api/hongxing/ad/guanggaowei") { call ->
            store.olderPlacements[call.param("type")]?.let { ok(mapOf("guanggaoweiid" to it)) } ?: fail("没有该广告位")
        }
        server.route("GET", "/api/hongxing/ad/task") { call ->
            val task = store.tasks.firstOrNull { it.id.toString() == call.param("id") } ?: return@route fail("任务不存在")
            val logId = UUID.randomUUID().toString()
            store.adLogs[logId] = task.id
            ok(mapOf("guanggaoweiid" to task.placementId, "log_id" to logId))
        }
        // The report names no user: it is the user whose vi opens it and whose id it carries.
        server.route("POST", "/api/hongxing/ad/ecpm") { call ->
            val m = call.param("m") ?: return@route fail("上报数据无效")
            val (user, report) = store.users.firstNotNullOfOrNull { u ->
                decrypt(m, u.vi)?.takeIf { it.get("user_id")?.asString == u.id.toString() }?.let { u to it }
            } ?: return@route fail("上报数据无效")
            val reward = report.get("reward")?.asBoolean == true
            // eCPM is CNY per thousand shows; 10000 gold make one CNY.
            val gold = if (reward) ((report.get("ecpm")?.asString?.toDoubleOrNull() ?: 0.0) * 10).roundToInt() else 0
            user.gold += gold
            if (reward && report.get("scene")?.asString == "xinrenfuli") user.isNew = false
            store.ecpmReports.add(report.entrySet().associate { it.key to it.value.asString })
            ok(mapOf("gold" to gold.toString()))
        }
        server.route("POST", "/api/hongxing/sign/today") { call ->
            val user = store.userByToken(call.token) ?: return@route noUser
            val today = LocalDate.now().toString()
            if (store.signIns.getOrPut(user.id) { HashSet() }.add(today)) ok(today, "签到成功") else fail("今天已经签到过了")
        }
        server.route("POST", "/api/hongxing/sign/patch") { call ->
            val user = store.userByToken(call.token) ?: return@route noUser
            val date = runCatching { LocalDate.parse(call.param("date")) }.getOrNull() ?: return@route fail("日期无效")
            when {
                !date.isBefore(LocalDate.now()) -> fail("只能补签今天以前的日期")
                !store.signIns.getOrPut(user.id) { HashSet() }.add(date.toString()) -> fail("该日期已签到")
                else -> ok(date.toString(), "补签成功")
            }
        }
        server.route("GET", "/api/hongxing/sys/config") { ok(store.sysConfig) }
        server.route("GET", "/api/hongxing/fuli/list") {
            val tasks = store.tasks.map { mapOf("id" to it.id, "ad_name" to it.name, "jianjie" to it.intro) }
            ok(listOf(mapOf("id" to 0, "ad_name" to "签到", "jianjie" to "")) + tasks +
                    mapOf("id" to 0, "ad_name" to "看短剧", "jianjie" to ""))
        }
        server.route("GET", "/api/hongxing/drama/hot") { call ->
            ok(page(store.dramas.sortedByDescending { it.hotNum }, call.param("page")))
        }
        server.route("GET", "/api/hongxing/drama/history") { call ->
            val user = store.userByToken(call.token)
            val ids = user?.let { store.watchHistory[it.id] }.orEmpty()
            ok(page(ids.mapNotNull(store::drama), call.param("page")))
        }
        server.route("GET", "/api/hongxing/drama/detail") { call ->
            val drama = call.param("id")?.toIntOrNull()?.let(store::drama) ?: return@route fail("短剧不存在")
            store.userByToken(call.token)?.let { u ->
                val history = store.watchHistory.getOrPut(u.id) { ArrayList() }
                history.remove(drama.id)
                history.add(0, drama.id)
            }
            ok(row(drama) + mapOf("desc" to drama.description, "total" to drama.total))
        }
        server.route("POST", "/api/hongxing/error/record") { call ->
            store.errorRecords.add((call.param("page") ?: "") to (call.param("content") ?: ""))
            ok(null)
        }
    }
}
