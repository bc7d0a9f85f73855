/*
 * Response model for a notification list. It extends ResponseData and holds a list of
 * NotificationDetailEntity items, each carrying one message's text, ids, button flags and routing
 * keys as strings. NotificationDto reads these items to choose an icon, to decide whether a button
 * shows, and to pick the screen to open. Most getters return the stored value as it is.
 * getSourceType and getSourceId turn null or empty into "". getId, getContent and getTitle trim
 * their values and throw NullPointerException on null.
 */
package com.selvotec.ptt.notification.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 通知详情Entity
 */
public class NotificationDetailListEntity extends ResponseData {

    /**
     * 通知列表数据
     */

    private List<NotificationDetailEntity> content;

    /**
     * The list is stored as passed, without copying; it may be null if never set.
     */
    public void setContent(List<NotificationDetailEntity> content) {
        this.content = content;
    }

    public List<NotificationDetailEntity> getContent() {
        return content;
    }

    /**
     * One notification item. The button flags detail, bookingDetailBtn, reapply,
     * subscriptDetailBtn and shareBtn count as shown in NotificationDto only when equal to "1".
     * startPatientFile follows its own code table.
     */
    public static class NotificationDetailEntity {
        private String id;// 消息id
        /**
         * NotificationDto uses this value as the id for booking detail, case detail and flow
         * detail screens.
         */
        private String sourceId;// 迁移后差的医生治疗计划id
        private String sourceType;// 迁移后查的医生治疗计划类型
        private String complete;// 迁移后查的医生治疗计划是否完成，0否1是
        private String content;// 消息文字
        private String sign;// 消息标签类型 如 礼物（目前写死）
        private String title;// 消息标题
        private String time;// 发送或发布消息的时间
        private String senderName;// 消息发布者名称
        private String doctorId;// 医生ID
        private String doctorName;// 医生名字
        private String patientId;// 用户ID -- 疾病屋
        /**
         * sourceUrl, operationLetter and recipeDetailId have getters but no setters in this class.
         */
        private String sourceUrl;
        private String operationLetter;
        private String recipeDetailId;
        private String shareTitle;// 分享标题
        private String shareContent;// 分享内容
        private String bookingdetail;// 预约详情（目前写死）
        private String patientFriendsUrl;// 疾病屋链接
        private String bookingDetailBtn;// 预约详情按钮
        private String reapply;// 重新申请预约按钮
        private String subscriptDetailBtn;// 入口按钮(沟通详情)
        private String caseType;// 病例类型
        /**
         * Used two ways by NotificationDto: passed as an intent extra when reopening the diary,
         * and saved to shared preferences when starting it.
         */
        private String patientName;
        private String detail;// 查看详情
        /**
         * 开启/重新开启 电子病历
         * startPatientFile 0 无按钮 1开启电子病历 2重新开启电子病历 3无跳转
         */
        private String startPatientFile;// 开启/重新开启 电子病历
        private String patientFriends;// 患友通知
        private String isReduce;// 复诊按钮
        private String shareBtn;// 分享按钮
        /**
         * NotificationDto matches "TEL", "FLOW" and "BOOKING" case-sensitively; any other value,
         * or null, routes to the flow detail screen.
         */
        private String serviceDef;// "TEL".equals(serviceDef)电话 "FLOW".equals(serviceDef)流程 "BOOKING"预约
        /**
         * NotificationDto maps "intention" to 241 and "proposal" to 242, and anything else to 0.
         */
        private String threadType;// 相对应的threadType

        /**
         * Selection flag kept on the item itself, read by isSelected and written by setIsSelected;
         * it defaults to false.
         */
        private boolean isSelected;

        public String getSubscriptDetailBtn() {
            return subscriptDetailBtn;
        }

        public void setSubscriptDetailBtn(String subscriptDetailBtn) {
            this.subscriptDetailBtn = subscriptDetailBtn;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getServiceDef() {
            return serviceDef;
        }

        public void setServiceDef(String serviceDef) {
            this.serviceDef = serviceDef;
        }

        public String getThreadType() {
            return threadType;
        }

        public void setThreadType(String threadType) {
            this.threadType = threadType;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setStartPatientFile(String startPatientFile) {
            this.startPatientFile = startPatientFile;
        }

        public void setPatientFriends(String patientFriends) {
            this.patientFriends = patientFriends;
        }

        public void setIsReduce(String isReduce) {
            this.isReduce = isReduce;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setBookingDetailBtn(String bookingDetailBtn) {
            this.bookingDetailBtn = bookingDetailBtn;
        }

        public void setReapply(String reapply) {
            this.reapply = reapply;
        }

        public void setShareBtn(String shareBtn) {
            this.shareBtn = shareBtn;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setBookingdetail(String bookingdetail) {
            this.bookingdetail = bookingdetail;
        }

        public void setPatientFriendsUrl(String patientFriendsUrl) {
            this.patientFriendsUrl = patientFriendsUrl;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getSourceType() {
            // Never returns null: null or "" both come back as "".
            return StringUtils.isEmpty(sourceType) ? "" : sourceType;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getDetail() {
            return detail;
        }

        public String getStartPatientFile() {
            return startPatientFile;
        }

        public String getPatientFriends() {
            return patientFriends;
        }

        public String getIsReduce() {
            return isReduce;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getBookingDetailBtn() {
            return bookingDetailBtn;
        }

        public String getReapply() {
            return reapply;
        }

        public String getShareBtn() {
            return shareBtn;
        }

        public String getSourceId() {
            // Never returns null, so callers can pass the result into intents and equals checks
            // without a null check.
            return StringUtils.isEmpty(sourceId) ? "" : sourceId;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getId() {
            // Trims surrounding whitespace; throws NullPointerException when id is null.
            return id.trim();
        }

        public String getContent() {
            // Trims surrounding whitespace; throws NullPointerException when content is null.
            return content.trim();
        }

        public String getSign() {
            return sign;
        }

        public String getTitle() {
            // Trims surrounding whitespace; throws NullPointerException when title is null.
            return title.trim();
        }

        public String getTime() {
            return time;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getComplete() {
            return complete;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getBookingdetail() {
            return bookingdetail;
        }

        public String getPatientFriendsUrl() {
            return patientFriendsUrl;
        }

        public String getDoctorName() {
            return doctorName;
        }
        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getOperationLetter() {
            return operationLetter;
        }

        public String getRecipeDetailId() {
            return recipeDetailId;
        }
    }
}
