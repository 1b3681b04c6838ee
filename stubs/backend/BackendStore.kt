/*
 * The backend stand-in's in-memory store (see BackendServer): the drama catalogue read from
 * dramas.json, the users and their tokens, and what each route keeps. Routes change it under the
 * server's lock.
 */
package backend

import com.google.gson.Gson
import java.util.UUID

class BackendStore(val dramas: List<Drama>) {

    /** One drama of the catalogue, with the fields of dramas.json. */
    data class Drama(
        val id: Int,
        val sourceId: Long,
        val name: String,
        val description: String,
        val coverImage: String?,
        val total: Int,
        val finishedStatus: Int,
        val cornerMark: Int?,
        val icpNumber: String,
        val categoryName: String,
        val hotNum: Int
    )

    /** One user; token is null until the user logs in. vi is the user's AES key for the ecpm report. */
    data class User(
        val id: Int,
        var name: String,
        val password: String,
        var avatar: String,
        var phone: String,
        var token: String? = null,
        var gold: Int = 0,
        val vi: String = UUID.randomUUID().toString().replace("-", "").substring(0, 16),
        var isNew: Boolean = true
    )

    val users = ArrayList<User>()

    fun addUser(name: String, password: String, phone: String = ""): User =
        User(users.size + 1, name, password, "avatar?id=${users.size + 1}", phone)
            .also { users.add(it) }

    /** Logs the user in: a new token each time. Null for an unknown name or a wrong password. */
    fun login(name: String?, password: String?): User? =
        users.firstOrNull { it.name == name && it.password == password }
            ?.also { it.token = UUID.randomUUID().toString() }

    /** The base URL the server runs at, set by BackendServer.start(); avatars are served under it. */
    var baseUrl = ""

    fun avatarUrl(user: User): String = baseUrl + user.avatar

    fun userByToken(token: String?): User? = token?.let { t -> users.firstOrNull { it.token == t } }

    fun drama(id: Int): Drama? = dramas.firstOrNull { it.id == id }

    /** One ad placement: the backend's id, the ad SDK's placement id, and the ad type and scene it serves. */
    data class Placement(val id: Int, val positionId: String, val adType: Int, val scene: Int, val name: String)

    /** Newer generation: the ad placements (type 1 scene 1 is the reward video). */
    val placements = arrayListOf(Placement(1, "1001", 1, 1, "reward"))

    /** Newer generation: the app config handed out at start; sigmobAppid is the ad SDK's app id. */
    val appConfig = linkedMapOf<String, Any?>(
        "id" to 1, "name" to "duanju", "packageName" to "com.meldemex.hongbao", "sigmobAppid" to "10001",
        "icpNumber" to "ICP备00000号", "serviceTel" to "400-000-0000", "serviceWechat" to "service",
        "serviceEmail" to "service@example.invalid", "serviceWorkingHours" to "09:00-18:00", "adDisplayInterval" to 30, "videoPlayCount" to 3, "enable" to 1
    )

    /** Newer generation: the phone info and app list of each app-config call, in arrival order. */
    val deviceReports = ArrayList<Pair<String, String>>()

    // The older generation's state (OlderRoutes).

    /** Ad placements by ad type: "3" interstitial, "4" reward. */
    val olderPlacements = hashMapOf("3" to "older_interstitial", "4" to "older_reward")

    /** A daily-welfare task: a reward ad of its own placement. */
    data class Task(val id: Int, val name: String, val intro: String, val placementId: String)

    val tasks = arrayListOf(
        Task(1, "看视频领金币", "看完一段视频领金币", "older_task_1"),
        Task(2, "再看一次领金币", "每天可看多次", "older_task_2")
    )

    /** Log ids handed out for task ad watches -> task id. */
    val adLogs = HashMap<String, Int>()

    /** Decrypted ecpm reports, as sent. */
    val ecpmReports = ArrayList<Map<String, String>>()

    /** Dates ("yyyy-MM-dd") each user signed in on, patch sign-ins included; by user id. */
    val signIns = HashMap<Int, MutableSet<String>>()

    /** Drama ids each user watched, the latest first; by user id. */
    val watchHistory = HashMap<Int, MutableList<Int>>()

    /** Guest accounts by device id. */
    val deviceUsers = HashMap<String, User>()

    /** The older generation's sys config. */
    val sysConfig = linkedMapOf<String, Any>(
        "index_chaping_ad" to 1, "index_chaping_time" to "30", "index_rv_ad" to 1, "init_ad" to 1,
        "chaping_shortplay" to 1, "chaping_status" to 1, "shortplay_money" to 1
    )

    /** Error records: (page, content). */
    val errorRecords = ArrayList<Pair<String, String>>()

    companion object {
        /** The catalogue from dramas.json and two users: "demo"/"123456" and "test"/"654321". */
        fun seeded(): BackendStore {
            val text = BackendStore::class.java.getResourceAsStream("/backend/dramas.json")!!
                .readBytes().toString(Charsets.UTF_8)
            val store = BackendStore(Gson().fromJson(text, Array<Drama>::class.java).toList())
            store.addUser("demo", "123456", "13800000001")
            store.addUser("test", "654321", "13800000002")
            return store
        }
    }
}
