package com.lannoro.auto.business.amap.util

/**
 * The AMap POI type codes searched for a destination: the top-level groups (a code ending in 00
 * covers its whole group), from car services to public facilities.
 */
object PoiCode {
    private val codes = listOf(
        "010000", // 汽车服务
        "020000", // 汽车销售
        "030000", // 汽车维修
        "040000", // 摩托车服务
        "050000", // 餐饮服务
        "060000", // 购物服务
        "070000", // 生活服务
        "080000", // 体育休闲服务
        "090000", // 医疗保健服务
        "100000", // 住宿服务
        "110000", // 风景名胜
        "120000", // 商务住宅
        "130000", // 政府机构及社会团体
        "140000", // 科教文化服务
        "150000", // 交通设施服务
        "160000", // 金融保险服务
        "170000", // 公司企业
        "180000", // 道路附属设施
        "190000", // 地名地址信息
        "200000", // 公共设施
    )

    fun codeStr(): String = codes.joinToString("|")
}
