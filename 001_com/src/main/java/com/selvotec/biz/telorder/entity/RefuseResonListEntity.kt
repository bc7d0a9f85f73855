/*
 * Response model for the refund reason list: a title and the reasons. Each reason carries display
 * texts, an isShowTextBox flag, and isSelect and editTextStr, which RefundResonItem reads to draw
 * the selection and the typed text.
 */
package com.selvotec.biz.telorder.entity

import com.selvotec.android.base.http.ResponseEntity

class RefuseResonListEntity : ResponseEntity() {

    var content: Content? = null

    class Content {
        var title: String? = ""

        var reasonInfo: MutableList<ResonInfo>? = mutableListOf()
    }

    class ResonInfo {
        var isSelect: Boolean = false
        var reasonType: String? = ""
        var displayName: String? = ""
        var subTitle: String? = ""
        var isShowTextBox: String? = ""
        var hint: String? = ""
        var emptyToast: String? = ""
        var editTextStr: String? = ""
    }
}
