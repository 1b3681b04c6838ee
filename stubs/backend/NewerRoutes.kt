/*
 * The newer generation's calls on the backend stand-in (see BackendServer), the ones
 * app.data.DataRepository makes. Every answer is {code, msg, data, timestamp}; code 200 is success.
 */
package backend

object NewerRoutes {
    fun register(server: BackendServer) {
        val store = server.store

        // A page of the catalogue: current counts from 1, size defaults to 10.
        server.route("GET", "/api/drama/page") { call ->
            val current = call.param("current")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val size = call.param("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val total = store.dramas.size
            ok(
                mapOf(
                    "current" to current, "size" to size, "total" to total,
                    "pages" to (total + size - 1) / size,
                    "records" to store.dramas.drop((current - 1) * size).take(size)
                )
            )
        }

        server.route("POST", "/api/user/login") { call ->
            val user = store.login(call.param("name"), call.param("password"))
            if (user == null) fail(500, "用户名或密码错误") else ok(store.userAnswer(user))
        }

        server.route("GET", "/api/user/info") { call ->
            val user = store.userByToken(call.token)
            if (user == null) fail(401, "请先登录") else ok(store.userAnswer(user))
        }

        server.route("POST", "/api/app/config") { call ->
            store.deviceReports.add((call.param("phoneInfo") ?: "") to (call.param("phoneAppList") ?: ""))
            ok(store.appConfig)
        }

        server.route("POST", "/api/advertise") { call ->
            val adType = call.param("adType")?.toIntOrNull()
            val scene = call.param("scene")?.toIntOrNull()
            val placement = store.placements.firstOrNull { it.adType == adType && it.scene == scene }
            if (placement == null) {
                fail(404, "没有广告位")
            } else {
                ok(
                    mapOf(
                        "id" to placement.id, "positionId" to placement.positionId, "adType" to placement.adType,
                        "name" to placement.name, "switchFlag" to 1
                    )
                )
            }
        }
    }

    private fun BackendStore.userAnswer(user: BackendStore.User) = mapOf(
        "id" to user.id, "name" to user.name, "avatar" to avatarUrl(user), "phone" to user.phone, "token" to user.token
    )

    private fun ok(data: Any?) = mapOf("code" to 200, "msg" to "ok", "data" to data, "timestamp" to System.currentTimeMillis())

    private fun fail(code: Int, msg: String) =
        mapOf("code" to code, "msg" to msg, "data" to null, "timestamp" to System.currentTimeMillis())
}
