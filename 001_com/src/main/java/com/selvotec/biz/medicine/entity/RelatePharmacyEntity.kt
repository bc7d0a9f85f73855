/*
 * Response entity whose optional content holds a pharmacy phone number and a non-working text,
 * both empty by default.
 */
package com.selvotec.biz.medicine.entity

import com.selvotec.android.base.http.ResponseEntity

class RelatePharmacyEntity : ResponseEntity() {
    class Content {
        var pharmacyPhone: String = ""
        var nonworkingText: String = ""
    }

    var content: Content? = null
}
