// Stands for the company's skin shop server (skins, orders, payment state, skin files) within the backend replacement.
package com.lannoro.stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The skin shop's part of [BackendServer]: the products of the data file skinshop.json (each with
 * its skin file, served under files/skins/), orders, their payment state and the vehicle info call.
 * No call of the server marks an order paid: payment happens elsewhere, so orders stay unpaid
 * unless an order number is put in [paidOrders] from outside.
 */
class SkinShopBackend(private val server: BackendServer) {

    class Order(val orderNo: String, val productId: String, val eagCode: String, val payType: Int, val buyCount: Int)

    /** Products as the data file gives them (JSON objects in the server's answer form). */
    val skins: List<JsonObject> = JsonParser.parseReader(
        checkNotNull(javaClass.getResourceAsStream("skinshop.json")) { "skinshop.json is missing" }.reader()
    ).asJsonObject.getAsJsonArray("skins").map { it.asJsonObject }

    val orders = ConcurrentHashMap<String, Order>()

    /** Numbers of the orders that were paid. */
    val paidOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Vehicle users: deviceId -> uid. */
    val vehicleUids = ConcurrentHashMap<String, Int>()

    private val orderCount = AtomicInteger()

    init {
        for (skin in skins) {
            val code = skin.get("productCode").asString
            server.files["files/skins/$code.skin"] = skin.get("skinFile").asString.toByteArray(Charsets.UTF_8)
        }
        server.soap["getVehicleInfo"] = { call ->
            val deviceId = call.params["deviceId"] ?: ""
            val uid = vehicleUids.computeIfAbsent(deviceId) { 1000 + vehicleUids.size }
            BackendServer.success(null).apply {
                add("vehicleInfo", JsonObject().apply { addProperty("uid", uid) })
            }.toString()
        }
        server.api["front/product/list"] = { call -> productPage(call.params) }
        server.api["front/order/create"] = { call -> createOrder(call.params) }
        server.api["front/order/payQrCode"] = { call ->
            withOrder(call.name) { order ->
                BackendServer.success(mapOf(
                    "payType" to order.payType,
                    "qrCodeUrl" to server.rootUrl + "pay/" + order.orderNo,
                    "qrCodeUrlExpireTime" to System.currentTimeMillis() + 15 * 60 * 1000
                ))
            }
        }
        server.api["front/order/orderStatus"] = { call ->
            withOrder(call.name) { order -> BackendServer.success(if (order.orderNo in paidOrders) 1 else 0) }
        }
        server.api["front/order/interPayConfig"] = { call ->
            withOrder("front/order/interPayConfig/" + call.params["orderNo"]) { order ->
                BackendServer.success("pi_${order.orderNo}_secret_local")
            }
        }
    }

    private fun productPage(params: Map<String, String>): String {
        val pageNum = params["pageNum"]?.toIntOrNull() ?: 1
        val pageSize = params["pageSize"]?.toIntOrNull() ?: 15
        val eagCode = params["eagCode"] ?: ""
        val rows = skins.drop((pageNum - 1) * pageSize).take(pageSize).map { skin ->
            skin.deepCopy().apply {
                remove("skinFile")
                addProperty("productSkinUrl", server.rootUrl + "files/skins/${get("productCode").asString}.skin")
                addProperty("isBuy", if (isBought(eagCode, get("id").asString)) 1 else 0)
            }
        }
        return BackendServer.success(mapOf(
            "rowList" to rows,
            "totalPage" to (skins.size + pageSize - 1) / pageSize,
            "totalRecord" to skins.size
        )).toString()
    }

    private fun isBought(eagCode: String, productId: String) =
        orders.values.any { it.eagCode == eagCode && it.productId == productId && it.orderNo in paidOrders }

    /** Checks the product, its stock and its price; failReasonType 1 sold out, 2 off sale, 3 stock changed, 4 price changed. */
    private fun createOrder(params: Map<String, String>): String {
        val productId = params["productId"] ?: ""
        val buyCount = params["buyCount"]?.toIntOrNull() ?: 1
        val skin = skins.firstOrNull { it.get("id").asString == productId }
        val stock = skin?.get("stock")?.asInt ?: 0
        val failReason = when {
            skin == null -> "2"
            stock == 0 -> "1"
            buyCount < 1 || buyCount > stock -> "3"
            params["buyPrice"]?.toDoubleOrNull() != skin.get("discountPrice").asDouble -> "4"
            else -> null
        }
        if (failReason != null) {
            return failure("order not created", JsonObject().apply { addProperty("failReasonType", failReason) })
        }
        val order = Order("SO%06d".format(orderCount.incrementAndGet()), productId, params["eagCode"] ?: "",
            params["payType"]?.toIntOrNull() ?: 0, buyCount)
        orders[order.orderNo] = order
        return BackendServer.success(mapOf("orderNo" to order.orderNo)).toString()
    }

    /** [path] is API/orderNo[/userType]; an unknown order is answered with a failure. */
    private fun withOrder(path: String, answer: (Order) -> JsonObject): String {
        val orderNo = path.split('/').getOrNull(3)
        val order = orders[orderNo] ?: return failure("no order $orderNo", null)
        return answer(order).toString()
    }

    private fun failure(message: String, data: JsonObject?): String = JsonObject().apply {
        addProperty("respCode", 500)
        addProperty("respMsg", message)
        add("data", data)
    }.toString()
}
