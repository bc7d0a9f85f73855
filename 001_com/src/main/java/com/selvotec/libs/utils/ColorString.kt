/*
 * Builds styled text by appending pieces to one SpannableStringBuilder, optionally coloring or
 * striking through each piece; every append returns this object so calls chain, and asString hands
 * back the live builder.
 */
package com.selvotec.libs.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

class ColorString {
    private val builder: SpannableStringBuilder = SpannableStringBuilder()
    fun append(text: String): ColorString {
        builder.append(text)
        return this
    }

    fun append(text: String, textColor: Int): ColorString {
        var start = builder.length
        builder.append(text)
        val end = builder.length
        // EXCLUSIVE_EXCLUSIVE keeps later appends from taking this color; for example, appending
        // "ab" after "xyz" gives a span from 3 to 5.
        builder.setSpan(ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendDelete(text: String): ColorString {
        var start = builder.length
        builder.append(text)
        val end = builder.length
        builder.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun asString(): SpannableStringBuilder {
        return builder
    }

}
