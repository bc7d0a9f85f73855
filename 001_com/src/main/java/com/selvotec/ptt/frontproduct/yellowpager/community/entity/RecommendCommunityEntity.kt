/*
 * Same shape as the follow response: a ResponseEntity whose community page may be null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.entity

import com.selvotec.android.base.http.ResponseEntity

data class RecommendCommunityEntity(
        val content: CommunityInfo?
) : ResponseEntity()
