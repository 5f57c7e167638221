package com.lannoro.auto.http

/**
 * Common envelope of the backend's answers: respCode 200 is success, data is the payload.
 * A new instance (no-arg or with only respMsg) stands for a failure.
 */
open class ResponseData<T>(
    var respCode: Int = -1,
    var respMsg: String = "",
    var data: T? = null
) {
    fun isSuccess(): Boolean = respCode == SUCCESS

    fun isNotSuccess(): Boolean = !isSuccess()

    override fun toString(): String = "ResponseData(respCode=$respCode, respMsg=$respMsg, data=$data)"

    companion object {
        const val SUCCESS = 200

        /** A failed answer carrying only a message. */
        @JvmStatic
        fun <T> getInstance(respMsg: String): ResponseData<T> = ResponseData(respMsg = respMsg)
    }
}
