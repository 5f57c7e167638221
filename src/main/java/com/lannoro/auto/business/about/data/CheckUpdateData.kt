package com.lannoro.auto.business.about.data

/**
 * Answer of the update check (forceUpdate): a newer version has a download url.
 */
data class CheckUpdateData(var respCode: Int = -1, var respMsg: String = "", var downUrl: String = "") {
    /** Whether there is a newer version, and its download url. */
    fun isUpdate(): Pair<Boolean, String> = Pair(respCode == 200 && downUrl.isNotEmpty(), downUrl)
}
