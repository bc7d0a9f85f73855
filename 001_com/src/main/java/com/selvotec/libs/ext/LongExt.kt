/*
 * Formats epoch milliseconds as a date-time string, building a new Chinese-locale SimpleDateFormat
 * on each call.
 */
package com.selvotec.libs.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式化为 yyyy-MM-dd HH:mm:ss 格式
 */
fun Long.formatDateTime(template: String = "yyyy-MM-dd HH:mm:ss"): String {
    val format = SimpleDateFormat(template, Locale.CHINESE)
    return format.format(Date(this))
}
