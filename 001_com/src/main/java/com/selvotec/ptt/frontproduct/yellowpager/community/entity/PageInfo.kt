/*
 * Carries paging numbers as non-null strings, so callers must parse them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.entity

data class PageInfo(
    val page: String,
    val size: String,
    val total: String,
    val totalPage: String
)
