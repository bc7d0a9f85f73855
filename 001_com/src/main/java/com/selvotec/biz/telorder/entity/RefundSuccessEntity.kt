/*
 * Response model for a finished refund: a result text and subtitle, plus a list of buttons, each
 * with a title, subtitle, label and type string.
 */
package com.selvotec.biz.telorder.entity

import com.selvotec.android.base.http.ResponseEntity

class RefundSuccessEntity : ResponseEntity() {

    var content: Content? = null

    class Content {
        var refundResult: String? = ""

        var buttonInfos: MutableList<ButtonInfo>? = mutableListOf()

        var subTitle: String? = ""
    }

    class ButtonInfo {
        var title: String? = ""

        var subTitle: String? = ""

        var buttonText: String? = ""

        var buttonType: String? = ""
    }
}
