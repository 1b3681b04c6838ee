/*
 * Stand-in for the app's backend server, which can't be had here. A JDK HttpServer on localhost
 * with an in-memory store (seeded from dramas.json beside this file); it answers the calls both
 * generations of the app make, each answer computed from the store. start() publishes its base URL
 * in the one setting the app reads: the system property "api.base.url".
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(val store: BackendStore = BackendStore.seeded()) {

    /** One request: its query and form or JSON body fields, and the caller's token. */
    class Call(val method: String, val path: String, val params: Map<String, String>, val body: JsonObject?, val token: String?) {
        fun param(name: String): String? = params[name] ?: body?.get(name)?.takeIf { !it.isJsonNull }?.asString
    }

    private val routes = HashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null
    val gson = Gson()

    init {
        // The users' avatar picture, a placeholder shipped beside this file.
        route("GET", "/avatar") { BackendServer::class.java.getResourceAsStream("/backend/avatar.png")!!.readBytes() }
        NewerRoutes.register(this)
        OlderRoutes.register(this)
    }

    /** Registers the handler for "METHOD /path"; its return value is sent as JSON. */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method $path"] = handler
    }

    /** Starts on a free localhost port (or the given one) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        val url = "http://127.0.0.1:${http.address.port}/"
        store.baseUrl = url
        System.setProperty(BASE_URL_PROPERTY, url)
        return url
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = HashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        var body: JsonObject? = null
        if (text.isNotBlank()) {
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            if (type.contains("json") || text.trimStart().startsWith("{")) {
                body = JsonParser.parseString(text).takeIf(JsonElement::isJsonObject)?.asJsonObject
            } else {
                parseForm(text, params)
            }
        }
        val token = exchange.requestHeaders.getFirst("token")
            ?: exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val handler = routes["${exchange.requestMethod} $path"]
        val (status, answer) = if (handler == null) {
            404 to mapOf("code" to 404, "msg" to "no route $path")
        } else {
            try {
                200 to synchronized(store) { handler(Call(exchange.requestMethod, path, params, body, token)) }
            } catch (e: Exception) {
                500 to mapOf("code" to 500, "msg" to (e.message ?: e.toString()))
            }
        }
        val bytes = answer as? ByteArray ?: gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(raw: String?, into: MutableMap<String, String>) {
        raw?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val i = pair.indexOf('=')
            val key = if (i < 0) pair else pair.substring(0, i)
            val value = if (i < 0) "" else pair.substring(i + 1)
            into[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "api.base.url"

        /** Runs the server in the foreground: `java backend.BackendServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val url = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("backend stand-in at $url")
        }
    }
}
