// Stand-in for the POS API server (POS API 服务器的替身), used for runs and tests.
// A small in-memory HTTP server on 127.0.0.1 that answers the routes of
// com.melledor.biz.library.api.Api under /pos/, with state loaded from /posapi/pos-data.json.
package posapi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

class PosApiServer(port: Int = 0) {
    private class Reply(val code: Int, val body: String, val json: Boolean)

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private val tokens = HashSet<String>()
    private val today: String = LocalDate.now().toString()
    private val data: JsonObject = load()
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    /** The port actually bound (a free one when 0 was asked). */
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/pos/"

    init {
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): PosApiServer { server.start(); return this }

    fun stop() { server.stop(0) }

    /** Each instance parses the data file anew, so it has its own state. */
    private fun load(): JsonObject {
        val stream = PosApiServer::class.java.getResourceAsStream("/posapi/pos-data.json")
            ?: throw IllegalStateException("posapi/pos-data.json not on the classpath")
        val d = gson.fromJson(String(stream.use { it.readBytes() }, Charsets.UTF_8), JsonObject::class.java)
        for (o in objs(d, "orders")) {
            // Every order in the data is today's; the shop object is filled from shop_id.
            o.addProperty("day", today)
            o.addProperty("create_time", today + " " + o.get("create_time").asString)
            o.addProperty("order_status_name", statusName(o.get("order_status").asInt))
            objs(d, "shops").firstOrNull { it.get("id").asInt == o.get("shop_id").asInt }
                ?.let { o.add("shop", it.deepCopy()) }
        }
        return d
    }

    private fun objs(d: JsonObject, name: String): List<JsonObject> = d.getAsJsonArray(name).map { it.asJsonObject }

    private fun find(name: String, key: String, id: String): JsonObject? =
        objs(data, name).firstOrNull { it.get(key).asString == id }

    private fun statusName(status: Int): String = when (status) {
        1 -> "未确认"; 2 -> "已确认"; 3 -> "已完成"; 5 -> "已取消"; else -> ""
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = String(ex.requestBody.use { it.readBytes() }, Charsets.UTF_8)
            val query = HashMap<String, String>()
            ex.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
                val kv = it.split("=", limit = 2)
                query[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            synchronized(lock) {
                route(ex.requestMethod, ex.requestURI.path, query, ex.requestHeaders.getFirst("Authorization"), body)
            }
        } catch (e: Exception) {
            Reply(500, "服务器错误: " + e, false)
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        val type = if (reply.json) "application/json" else "text/plain"
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun ok(e: JsonElement) = Reply(200, gson.toJson(e), true)
    private fun text(code: Int, msg: String) = Reply(code, msg, false)
    private val notFound get() = text(404, "未找到")

    private fun success(): Reply {
        val r = JsonObject()
        r.addProperty("success", 1); r.addProperty("message", "ok"); r.addProperty("total", 0)
        return ok(r)
    }

    private fun route(method: String, path: String, q: Map<String, String>, token: String?, body: String): Reply {
        if (!path.startsWith("/pos/")) return notFound
        val p = path.removePrefix("/pos/").trim('/').split("/")
        if (method == "POST" && p == listOf("auth")) return auth(body)
        if (token == null || token !in tokens) return text(401, "未登录或登录已过期")
        return when {
            method == "GET" && p.size == 2 && p[0] == "staff" -> find("staff", "uid", p[1])?.let { ok(it) } ?: notFound
            method == "GET" && p == listOf("shop") -> ok(data.get("shops"))
            method == "GET" && p == listOf("company") -> ok(data.get("company"))
            method == "GET" && p == listOf("catering", "order") -> orders(q)
            p.size == 3 && p[0] == "catering" && p[1] == "order" -> {
                val order = find("orders", "id", p[2]) ?: return notFound
                when (method) {
                    "GET" -> ok(order)
                    "PUT" -> putOrder(order, parseMap(body) ?: return text(400, "参数错误"))
                    else -> notFound
                }
            }
            method == "GET" && p == listOf("catering", "food") -> foods(q)
            method == "PUT" && p.size == 3 && p[0] == "catering" && p[1] == "food" -> {
                val food = find("foods", "id", p[2]) ?: return notFound
                putFood(food, parseMap(body) ?: return text(400, "参数错误"))
            }
            else -> notFound
        }
    }

    private fun parseMap(body: String): Map<String, String>? = try {
        val o = gson.fromJson(body, JsonObject::class.java)
        o?.entrySet()?.associate { it.key to (if (it.value.isJsonNull) "" else it.value.asString) } ?: emptyMap()
    } catch (e: Exception) {
        null
    }

    private fun auth(body: String): Reply {
        val m = parseMap(body) ?: emptyMap()
        val user = objs(data, "users").firstOrNull {
            it.get("username").asString == m["username"] && it.get("password").asString == m["password"]
        } ?: return text(401, "用户名或密码错误")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens.add(token)
        val r = JsonObject()
        r.addProperty("staff_id", user.get("staff_id").asInt)
        r.addProperty("domain", data.get("domain").asString)
        r.addProperty("token", token)
        r.addProperty("expire", (System.currentTimeMillis() / 1000 + 7 * 24 * 3600).toInt())
        return ok(r)
    }

    private fun orders(q: Map<String, String>): Reply {
        val shopId = q["shop_id"]
        val wanted: (Int) -> Boolean = when (q["type"]) {
            "unfinished" -> { s -> s == 1 || s == 2 }
            "finished" -> { s -> s == 3 }
            "all" -> { _ -> true }
            else -> return text(400, "type 参数错误")
        }
        val day = q["day"] ?: "today"
        val out = JsonArray()
        if (day == "today" || day == today) {
            objs(data, "orders").filter {
                it.get("shop_id").asString == shopId && wanted(it.get("order_status").asInt)
            }.forEach { out.add(it) }
        }
        return ok(out)
    }

    private fun putOrder(order: JsonObject, m: Map<String, String>): Reply {
        m["order_status"]?.let {
            val s = it.toIntOrNull()
            if (s == null || statusName(s).isEmpty()) return text(400, "order_status 参数错误")
            order.addProperty("order_status", s)
            order.addProperty("order_status_name", statusName(s))
        }
        m["remark"]?.let { order.addProperty("remark", it) }
        return success()
    }

    private fun foods(q: Map<String, String>): Reply {
        val shopId = q["shop_id"]
        val r = JsonObject()
        r.add("foods", JsonArray().also { a -> objs(data, "foods").filter { it.get("shop_id").asString == shopId }.forEach { a.add(it) } })
        r.add("categories", JsonArray().also { a -> objs(data, "categories").filter { it.get("shop_id").asString == shopId }.forEach { a.add(it) } })
        return ok(r)
    }

    private fun putFood(food: JsonObject, m: Map<String, String>): Reply {
        val price = m["price"]?.let { it.toDoubleOrNull() ?: return text(400, "price 参数错误") }
        val online = m["status_online"]?.let { it.toIntOrNull() ?: return text(400, "status_online 参数错误") }
        val sale = m["status_sale"]?.let { it.toIntOrNull() ?: return text(400, "status_sale 参数错误") }
        price?.let { food.add("price", JsonPrimitive(it)) }
        online?.let { food.addProperty("status_online", it) }
        sale?.let { food.addProperty("status_sale", it) }
        return success()
    }
}

/** Starts the stand-in on args[0] (default 8080) and keeps running. */
fun main(args: Array<String>) {
    val server = PosApiServer(args.getOrNull(0)?.toIntOrNull() ?: 8080).start()
    println("POS API stand-in at " + server.baseUrl)
    Thread.currentThread().join()
}
