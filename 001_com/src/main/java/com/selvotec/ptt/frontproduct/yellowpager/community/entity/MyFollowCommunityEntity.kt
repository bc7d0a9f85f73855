/*
 * Wraps one community page as a ResponseEntity whose content may be null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.entity

import com.selvotec.android.base.http.ResponseEntity

data class MyFollowCommunityEntity(
        val content: CommunityInfo?
) : ResponseEntity()
