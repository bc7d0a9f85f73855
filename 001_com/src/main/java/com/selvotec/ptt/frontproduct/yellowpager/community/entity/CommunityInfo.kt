/*
 * Pairs one page of community entries, possibly null, with its paging info.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.entity

data class CommunityInfo(
    val list: List<CommunityInfoEntity>?,
    val pageInfo: PageInfo
)
