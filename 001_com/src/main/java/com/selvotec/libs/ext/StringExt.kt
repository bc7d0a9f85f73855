/*
 * Converts strings to colored text, numbers and timestamps, returning a caller-chosen default
 * instead of throwing when parsing fails.
 */
package com.selvotec.libs.ext

import com.selvotec.libs.utils.ColorString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun String.asColorString(): ColorString {
    val string = ColorString()
    string.append(this)
    return string
}

/**
 * "12" gives 12, while "12a" or "" throws NumberFormatException inside and returns def.
 */
fun String.asInt(def: Int = 0): Int {
    var result = def
    try {
        result = this.toInt()
    } catch (e: NumberFormatException) {
    }
    return result
}

fun String.asBoolean(def: Boolean = false): Boolean {
    var result = def
    try {
        // toBoolean is true only for "true" in any letter case and false for every other string.
        result = this.toBoolean()
    } catch (e: NumberFormatException) {
    }
    return result
}

fun String.asLong(def: Long = 0): Long {
    var result = def
    try {
        result = this.toLong()
    } catch (e: NumberFormatException) {
    }
    return result
}

fun String.asFloat(def: Float = 0.0f): Float {
    var result = def
    try {
        result = this.toFloat()
    } catch (e: NumberFormatException) {
    }
    return result
}

fun String.asDouble(def: Double = 0.0): Double {
    var result = def
    try {
        result = this.toDouble()
    } catch (e: NumberFormatException) {
    }
    return result
}

fun String.asByte(def: Byte = 0): Byte {
    var result = def
    try {
        result = this.toByte()
    } catch (e: NumberFormatException) {
    }
    return result
}

/**
 * 时间格式化为 yyyy-MM-dd HH:mm:ss 格式
 */
fun String.formatDateTime(template: String = "yyyy-MM-dd HH:mm:ss"): String {
    // A non-numeric string becomes 0 through asLong, so it formats as the epoch start in the
    // device time zone.
    return asLong().formatDateTime(template)
}

/**
 * Returns epoch milliseconds for a string matching template, or the milliseconds argument (the
 * current time by default) when parsing throws ParseException.
 */
fun String.parseDateTime(
    template: String = "yyyy-MM-dd HH:mm:ss",
    milliseconds: Long = System.currentTimeMillis()
): Long {
    var result = milliseconds
    val format = SimpleDateFormat(template, Locale.CHINESE)
    try {
        result = format.parse(this).time
    } catch (e: ParseException) {
    }
    return result
}
