/*
 * Describes one community and its doctor, with follower and topic counts kept as strings; every
 * field from the constructor list up to routeUrl is nullable and defaults to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.entity

data class CommunityInfoEntity(
    val auditSerialNumber: String? = null,
    val communityId: String? = null,
    val countFollower: String? = null,
    val countTopic: String? = null,
    val countUnreadTopic: String? = null,
    val doctorGrade: String? = null,
    val doctorName: String? = null,
    val doctorPicUrl: String? = null,
    val facultyName: String? = null,
    var followStatus: String? = null,//关注状态
    val hospitalName: String? = null,
    val introduce: String? = null,
    val name: String? = null,
    val notice: String? = null,
    var noticeStatus: String? = null,//通知状态
    val routeUrl: String? = null,
    var isMyFollow: Boolean = false,//是否是我的关注
    var isEmpty: Boolean = false,//是否是空view
    var isEndView: Boolean = false//是否是尾view
)
