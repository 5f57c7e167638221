/*
 * Converts byte counts to a short string in binary units and parses such strings back to bytes.
 * dataConverter divides by 1024 step by step and takes the largest unit from KB to TB whose value
 * is at least 1. dataConverterReverse matches the unit suffix and multiplies by the matching power
 * of 1024. Both methods share the unit constants, so a string made by one can be read by the
 * other.
 */
package com.lannoro.auto.business.service.appropriate

import java.text.DecimalFormat
import javax.inject.Singleton
import kotlin.math.roundToLong

/**
 *
 * @description: 文件大小单位转换
 */
@Singleton
object AppSizeConverter {
    private const val TB = "TB"
    private const val GB = "GB"
    private const val MB = "MB"
    private const val KB = "KB"

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1.50 prints as "1.5" and 2.00
     * as "2".
     */
    private val df: DecimalFormat = DecimalFormat("#.##") //设置保留位数

    /**
     * 单位转换，由小到大
     * @param bytes
     * @return "文件大小带单位"
     */
    fun dataConverter(bytes: Long): String {
        var resultSize: String
        var kbSize = bytes / 1024.0 //除以1024得到KB
        var mbsize = kbSize / 1024.0 //除以1024得到mb
        var gbSize = mbsize / 1024.0 //除以1024得到GB
        var tbSize = gbSize / 1024.0 //除以1024得到TB
        // The checks run from the largest unit down, and KB is the fallback, so small values still
        // show in KB: 1536 bytes gives 1.5 KB, and 500 bytes gives 0.49 KB.
        when {
            tbSize >= 1 -> {
                resultSize = "${df.format(tbSize)} $TB"
            }
            gbSize >= 1 -> {
                resultSize = "${df.format(gbSize)} $GB"
            }
            mbsize >= 1 -> {
                resultSize = "${df.format(mbsize)} $MB"
            }
            else -> resultSize = "${df.format(kbSize)} $KB"
        }
        return resultSize
    }


    /**
     * 逆向转化文件大小
     * @param converter 带Byte单位的文件大小。如885.2KB
     * @return 占用内存Byte数
     */
    fun dataConverterReverse(converter: String): Long{
        // size stays 0 when no suffix matches or the number fails to parse, so those inputs return
        // 0.
        var size = 0F
        try {
            when {
                converter.endsWith(KB) -> {
                    // Removing the unit leaves any space before it, as in "1.5 ", and the parse
                    // still accepts that; "885.2KB" gives 885.2 × 1024 = 906444.8.
                    val num = converter.replace(KB,"").toFloat()
                    size = num*1024
                }
                converter.endsWith(MB) -> {
                    val num = converter.replace(MB,"").toFloat()
                    size = num*1024*1024
                }
                converter.endsWith(GB) -> {
                    val num = converter.replace(GB,"").toFloat()
                    size = num*1024*1024*1024
                }
                converter.endsWith(TB) -> {
                    val num = converter.replace(TB,"").toFloat()
                    size = num*1024*1024*1024*1024
                }
            }
        }catch (e: Exception){

        }
    // Rounding gives the nearest whole byte, so 906444.8 becomes 906445.
    return size.roundToLong()

    }
}
