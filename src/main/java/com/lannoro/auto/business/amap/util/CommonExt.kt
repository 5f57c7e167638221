/*
 * Collects shared UI and JSON helpers plus three functions that broadcast commands to AMap
 * navigation. Click debouncing keeps its state in one top-level timestamp that every view shares.
 * The JSON helpers go through a shared Gson with a fixed date format, except jsonToClassList,
 * which builds its own. Each broadcast helper puts a KEY_TYPE and extras on an Intent and sends it
 * with a UserHandle read back from a Parcel holding -1.
 */
package com.lannoro.auto.business.amap.util

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.UserHandle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Shared by every view using onClick, so a tap on one view within the interval of a tap on another
 * is dropped.
 */
var lastClickTime: Long = 0

fun View.onClick(interval: Long = 500L, action: (v: View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // 每次点击都刷新时间，间隔内的连续点击被忽略
        val pass = lastClickTime == 0L || currentTimeMillis - lastClickTime >= interval
        lastClickTime = currentTimeMillis
        if (pass) {
            action(it)
        }
    }
}


/**
 * gson单例
 */
val gson: Gson = GsonBuilder()
    .setDateFormat("yyyy-MM-dd HH:mm:ss")
    .create()


/**
 * JSON字符串转实体Bean
 */
inline fun <reified T> fromJson(json: String): T {
    // The anonymous TypeToken keeps generic arguments, so List<Foo> gets Foo elements, whereas
    // jsonToClass uses T::class.java, which loses them.
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}


/**
 * JSON字符串转实体Bean
 */
inline fun <reified T> String.jsonToClass(gs: Gson = gson): T = gs.fromJson(this, T::class.java)

/**
 * json 转指定的实体list
 * @param json 需要进行转换的json字段
 * @param clazz 需要转换的实体类
 */
fun <T> jsonToClassList(json: String, clazz: Class<T>): MutableList<T> {
    // Builds the MutableList<clazz> type at runtime; the new Gson() here has no date format set.
    val type: Type = `$Gson$Types`.newParameterizedTypeWithOwner(null, MutableList::class.java, clazz)
    return Gson().fromJson(json, type)
}


/**
 * 把对象转成JSON字符串
 */
fun Any.jsonToString(gs: Gson = gson): String = gs.toJson(this)

/**
 * 将距离(米) 转换成可读性更高的字符串
 */
fun Double.calculateDistanceWithUnit(defaultStr: String = ""): String {
    return when {
        // Anything under 1 metre, including NaN, which converts to 0, becomes "0米".
        this.toInt() == 0 -> "0米"
        this < 100 -> {
            "${this.roundToInt()}米"
        }
        this in 100.0..<1000.0 -> {
            "${this.roundToInt()}米"
        }
        this in 1000.0..<10000.0 -> {
            // Division and multiplication on a Double cancel out, so 1500.0 gives 1.5, which
            // rounds to "2公里", and 1499.0 gives "1公里".
            val distance = this / 10 * 10
            "${(distance / 1000).roundToInt()}公里"
        }
        this in 10000.0..<100000.0 -> {
            // 15500.0 gives 15.5, which rounds up to "16公里".
            val distance = this / 100 * 100
            "${(distance / 1000).roundToInt()}公里"
        }
        else -> {
            val distance = this
            "${(distance / 1000).roundToInt()}公里"
        }
    }
}


/**
 * 便于扩展控件显示隐藏
 */

fun View?.visibleOrGone(flag: Boolean) {
    // A null view is ignored.
    this?.let {
        visibility = if (flag) View.VISIBLE else View.GONE
    }
}


fun View?.visibleOrInvisible(flag: Boolean) {
    this?.let {
        visibility = if (flag) View.VISIBLE else View.INVISIBLE
    }
}


/**
 * The watcher is registered when collection starts and removed by awaitClose when the collector
 * cancels.
 */
fun EditText.textChangeFlow(): Flow<Editable> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only onTextChanged emits; trySend does not suspend, so a value is dropped when the
            // channel buffer is full.
            s?.let { trySend(it as Editable) }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}


/**
 * 开关声音
 */
fun Context.sendMute(open: Boolean) {

    val keyType = 10047
    val intent = Intent()
    /**************对第三方APP广播配置**********************/
    //高德导航  接收广播的actio n
    intent.action = "AUTONAVI_STANDARD_BROADCAST_RECV"
    // KEY_TYPE表明：指令的类型
    intent.putExtra("KEY_TYPE", keyType)
    // The mute extra is sent as 1 when open is true and 0 otherwise.
    intent.putExtra("EXTRA_MUTE", if (open) 1 else 0)
    //SOURCE_APP:   可自定义标识
    intent.putExtra("SOURCE_APP", "Third App")
    Timber.d("onReceive:--sendMute--${intent.toURI()}")
    // -1：发给所有用户
    val parcel = Parcel.obtain();
    parcel.writeInt(-1);
    // The Parcel is rewound so that the UserHandle constructor reads the -1 that was just written.
    parcel.setDataPosition(0)
    sendBroadcastAsUser(intent, UserHandle(parcel))
}

fun Context.navi() {
    val keyType = 10007 // 开始导航
    val intent = Intent()
    /**************对第三方APP广播配置**********************/
    //高德导航  接收广播的actio n
    intent.action = "AUTONAVI_STANDARD_BROADCAST_RECV"
    // KEY_TYPE表明：指令的类型
    intent.putExtra("KEY_TYPE", keyType)
    // All destination values, coordinates included, are sent as String extras.
    intent.putExtra("EXTRA_DNAME", "上海市")
    intent.putExtra("EXTRA_DLAT", "31.23052406311035")
    intent.putExtra("EXTRA_DLON", "121.47366333007812")
    intent.putExtra("EXTRA_M", "0")
    intent.putExtra("EXTRA_DEV", "1")
    //SOURCE_APP:   可自定义标识
    intent.putExtra("SOURCE_APP", "Third App")
    // -1：发给所有用户
    val parcel = Parcel.obtain();
    parcel.writeInt(-1);
    parcel.setDataPosition(0)
    sendBroadcastAsUser(intent, UserHandle(parcel))
}


fun Context.black() {
    val keyType = 12201
    val intent = Intent()
    /**************对第三方APP广播配置**********************/
    intent.action = AmapConstants.AMAP_THIRD_INTENT_ACTION_SEND//"AUTONAVI_STANDARD_BROADCAST_SEND"
    // KEY_TYPE表明：指令的类型
    intent.putExtra("KEY_TYPE", keyType)
    // Every paging and list flag, the choice and the POI count are fixed values.
    intent.putExtra("EXTRA_IS_LAST_PAGE", false)
    intent.putExtra("EXTRA_IS_LIST_TOP", false)
    intent.putExtra("EXTRA_IS_LIST_BOTTOM", true)
    intent.putExtra("EXTRA_PLAN_ROUTE", false)//路线规划
    intent.putExtra("EXTRA_IS_FIRST_PAGE", true)
    intent.putExtra("EXTRA_BACK", false)
    intent.putExtra("EXTRA_CHOICE", 0)

    intent.putExtra("EXTRA_POINUM", 10)

    // -1：发给所有用户
    val parcel = Parcel.obtain();
    parcel.writeInt(-1);
    parcel.setDataPosition(0)
    sendBroadcastAsUser(intent, UserHandle(parcel))
}
