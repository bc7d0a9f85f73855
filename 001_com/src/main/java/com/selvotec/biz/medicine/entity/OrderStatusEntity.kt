/*
 * Response entity whose optional content carries a single order status string, empty by default.
 */
package com.selvotec.biz.medicine.entity

import com.selvotec.android.base.http.ResponseEntity

class OrderStatusEntity : ResponseEntity() {
    class Content {
        var orderStatus: String = ""
    }

    var content: Content? = null
}
