/*
 * Gson model for the telorder_doReminder response. content holds the HTML main text, the two
 * button labels in checks, and the contentOnNo string list. Every field is nullable, so keys
 * missing from the JSON stay null.
 */
package com.selvotec.biz.telorder

import com.google.gson.annotations.SerializedName
import com.selvotec.android.base.http.ResponseEntity

class ReminderInfoEntity : ResponseEntity() {

    @SerializedName("content")
    var content: ContentBean? = null

    class ContentBean {
        @SerializedName("purchaseOrderId")
        var purchaseOrderId: String? = null

        @SerializedName("mainContent")
        var mainContent: String? = null

        @SerializedName("checks")
        var checks: ChecksBean? = null

        @SerializedName("contentOnNo")
        var contentOnNo: List<String>? = null

        class ChecksBean {
            @SerializedName("checkNo")
            var checkNo: String? = null

            @SerializedName("checkYes")
            var checkYes: String? = null
        }
    }
}
