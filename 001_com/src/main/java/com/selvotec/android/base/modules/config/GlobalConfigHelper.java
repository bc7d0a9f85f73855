/*
 * Stores and reads app-wide settings as key-value pairs through one GlobalConfig instance that the
 * constructor creates and the helper keeps for its lifetime. Every setter writes with putString,
 * putBoolean or putLong and then calls commit on that instance. Getters read with getString,
 * getBoolean or getLong, and most pass a default label or flag for the case where nothing is
 * stored. Many keys join a constant prefix with an id or a suffix such as "title" or "desc", so
 * per-doctor, per-flow and per-user values sit side by side with single global slots. asyncInit,
 * required by IPolicy, only forwards to GlobalConfig.asyncInit.
 */
package com.selvotec.android.base.modules.config;

import android.text.TextUtils;

import com.selvotec.base.app.IPolicy;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

/**
 * 用于存取全局的一些配置
 */
public class GlobalConfigHelper implements IPolicy {
    /**
     * Log tag passed to UtilLog by putQRCImg; getQRCImg logs through the one-argument UtilLog.i
     * without it.
     */
    private static final String TAG = "GlobalConfigHelper";

    /**
     * Each value is read and written under exactly this key string, so renaming a key leaves
     * values already stored under the old name unreachable.
     */
    private static final String DOCTOR_USERNAME = "userName";
    private static final String DOCTOR_HOSTNAME = "hostName";
    private static final String TEST = "test";
    private static final String SHARE_LAST_DOCTORID = "cur_doctorId";

    /**
     * Read by getZeroTime through the one-argument getLong, so no explicit default is supplied for
     * this key.
     */
    private static final String TIME_ZERO = "time_zero";
    /**
     * Backs the YiZhen get/set pair; like the other usage flags here it is read with false as the
     * default.
     */
    private static final String TEL_YIZHEN_USED = "tel_yizhen_used";
    private static final String REMIND_TIME = "remind_time";
    /**
     * 二维码图片(id后缀)
     */
    private static final String QRCIMG = "qrc_img";

    /**
     * Prefix joined directly to a doctor id, e.g. doctor 42 gives "doc_hospital42", so each doctor
     * keeps a separate hospital entry.
     */
    private static final String DOC_HOSTPITAL = "doc_hospital";

    private static final String BIZ_VIPORDER_USED = "biz_vip_used";
    /**
     * Suffixed with a doctor id in the red-packet methods, whereas the warm-heart key on the next
     * line stays a single global flag.
     */
    private static final String BIZ_RED_PACKET_FIRST_IN = "biz_red_packet";
    private static final String BIZ_WARM_HEART_FIRST_IN = "biz_warm_heart";

    private static final String SERVER_ORDER_NEW_USED = "server_order_new_used";

    private static final String FIND_DOCTOR_ORDER_NEW_USED = "find_doctor_order_new_used";

    private static final String HAS_OPENED_MEDICINE_DIARY = "has_opened_diary";

    /**
     * Holds a long version number for the patient group, written by setPatientGroupVersion and
     * read with 0 as the default.
     */
    private static final String ASYNC_GROUP = "patient_group";

    /**
     * Appended after the doctor id rather than before it, e.g. doctor "7" gives the key
     * "7UpdateCheckTime".
     */
    private static final String UPDATE_CHECK_TIME = "UpdateCheckTime";

    /**
     * 备孕宝典
     */
    private static final String PTT_DIARY_ISFIRST_USED = "ptt_diary_isfirst_used";
    /**
     * 用药宝典
     */
    private static final String PTT_USEDRUG_DIARY_USED = "ptt_usedrug_diary_used";
    /**
     * 知识库
     */
    private static final String KNOWLEDGE_TAB_USED = "knowledge_tab_used";
    /**
     * 是否展示老版看图
     */
    private static final String IS_SHOW_OLD_SEEPIC = "IS_SHOW_OLD_SEEPIC";
    /**
     * 新订单推送
     */
    private static final String PUSH_NEW_MY_ORDER = "push_new_my_order";

    /**
     * Backs the selected-city pair; getSelectedCity passes a fixed city name as its default.
     */
    private static final String SELECTED_CITY = "pediatrics_doctor_selected_city";
    /**
     * 是否展现广播视频
     */
    private static final String SHOW_FLOW_VIDEO = "show_flow_video";


    /**
     * Appended after the current user's id, so each user id gets its own stored comment text.
     */
    private static final String COMMENT = "comment";


    private static final String ONLINE_PRESCRIBE = "online_prescribe";

    /**
     * 切换病历
     */
    private static final String HYP_PATIENT_ID = "hyp_patient_id";

    private static final String HYP_IS_ONLY_ONE_PATIENT = "hyp_is_only_one_patient";

    /**
     * 待办事宜
     */
    private static final String UNDO_REVIEW_TASK = "undo_review_task";

    /**
     * Prefixes for entry-card text: "title" or "desc" is appended with no separator, e.g.
     * FREE_CONSULT yields "free_consulttitle" and "free_consultdesc".
     */
    private static final String FREE_CONSULT = "free_consult";
    private static final String QUICK_TEL = "quick_tel";

    private static final String BOOK_REFERRAL = "book_referral";
    /**
     * Public, as are FIND_DOCTOR, ONLINE_SEE_DOCTOR, FAMOUS_DOCTOR and FAMOUS_DOCTOR_TEL; inside
     * this class each is used as a key prefix followed by "title" or "desc".
     */
    public static final String OPERATION_APPOINTMENT = "operation_appointment";
    private static final String REMOTE_CLINIC = "remote_clinic";

    /**
     * 找医生模块
     */
    public static final String FIND_DOCTOR = "find_doctor";

    /**
     * 在线看病模块
     */
    public static final String ONLINE_SEE_DOCTOR = "online_see_doctor";
    public static final String FAMOUS_DOCTOR = "famous_doctor";
    public static final String FAMOUS_DOCTOR_TEL = "mingyi_tel";
    /**
     * Besides "title" and "desc", this prefix also forms "family_doctorisBuyFamilyDoctor" for the
     * purchase flag.
     */
    private static final String FAMILY_DOCTOR = "family_doctor";

    /**
     * Read by getSearchTitle, which supplies placeholder search text as its default.
     */
    private static final String SEARCH_TITLE = "search_title";
    /**
     * 是否点击过预约专家按钮
     */
    private static final String CLICK_INQUIRY_BUTTON = "click_inquiry_button";
    /**
     * 是否从口腔模块进入
     */
    private static final String IS_FROM_ORAL = "isFromOral";

    /**
     * 是否显示个人中心新的改版
     */
    private static final String IS_SHOW_NEW_HOME = "is_show_new_home";
    /**
     * 未保存用药提醒是否展现
     */
    private static final String WAIT_RECIPE_ASSISTANT_TIPS = "ptt_recipe_tips";

    /**
     * 未保存用药匡的内容
     */
    public static final String NO_SAVE_RECIPE = "no_save_recipe";
    /**
     * Created by the constructor and used by every method; setters stage one value and commit it
     * before returning.
     */
    private GlobalConfig mGlobalConfig;

    /**
     * Builds the store eagerly; asyncInit forwards to it later through the IPolicy hook.
     */
    public GlobalConfigHelper() {
        mGlobalConfig = new GlobalConfig();
    }

    /**
     * 存/取用户所在省份
     */
    private static final String LOCATION_PROVINCE = "location_province";

    /**
     * Each put method pairs a single write with its own commit, so values are committed one at a
     * time rather than batched.
     */
    public void putLocationProvince(String province) {
        mGlobalConfig.putString(LOCATION_PROVINCE, province);
        mGlobalConfig.commit();
    }

    /**
     * Uses the one-argument getString, so unlike getLastDoctorId no "" default is passed here.
     */
    public String getLocationProvince() {
        return mGlobalConfig.getString(LOCATION_PROVINCE);
    }

    public String getDoctorUsername() {
        return mGlobalConfig.getString(DOCTOR_USERNAME);
    }

    public void putDoctorUsername(String userName) {
        mGlobalConfig.putString(DOCTOR_USERNAME, userName);
        mGlobalConfig.commit();
    }

    public String getHostName() {
        return mGlobalConfig.getString(DOCTOR_HOSTNAME);
    }

    /**
     * Takes no argument and always stores the same fixed literal under the host-name key, whatever
     * the caller wants.
     */
    public void putHostName() {
        mGlobalConfig.putString(DOCTOR_HOSTNAME, "1223");
        mGlobalConfig.commit();
    }

    public String getTEST() {
        return mGlobalConfig.getString(TEST);
    }

    /**
     * Same pattern as putHostName: writes a fixed literal under TEST.
     */
    public void putTEST() {
        mGlobalConfig.putString(TEST, "1223");
        mGlobalConfig.commit();
    }

    /**
     * Writes REMIND_TIME, which getAppUpdateTime reads back with 0 as the default.
     */
    public void putAppUpdateTime(long time) {
        mGlobalConfig.putLong(REMIND_TIME, time);
        mGlobalConfig.commit();
    }

    /**
     * Key is the prefix plus the numeric id, e.g. id 42 gives "qrc_img42"; the id and path are
     * logged before the write.
     */
    public void putQRCImg(long id, String path) {
        UtilLog.i(TAG, "sos putQRCImgid=" + id + ", path = " + path);
        mGlobalConfig.putString(QRCIMG + id, path);
        mGlobalConfig.commit();
    }

    /**
     * Removes only the entry for this id and commits, so a later getQRCImg for that id falls to
     * its "" default.
     */
    public void removeQRCImg(long id) {
        mGlobalConfig.remove(QRCIMG + id);
        mGlobalConfig.commit();
    }

    /**
     * Passes "" as the default, so callers get an empty path string for an id with no stored
     * image.
     */
    public String getQRCImg(long id) {
        UtilLog.i("sos getQRCImgid=" + id);
        return mGlobalConfig.getString(QRCIMG + id, "");
    }

    /**
     * The id is concatenated with no separator, e.g. ids 1 and 12 give distinct keys
     * "doc_hospital1" and "doc_hospital12".
     */
    public void saveDocHospitalInfo(long docId, String info) {
        mGlobalConfig.putString(DOC_HOSTPITAL + docId, info);
        mGlobalConfig.commit();
    }

    public String getDocHospitalInfo(long docId) {
        return mGlobalConfig.getString(DOC_HOSTPITAL + docId);
    }

    /**
     * 上一次的医生id
     */
    public String getLastDoctorId() {
        // Reads with "" as the default, matching putLastDoctorId's single global slot.
        return mGlobalConfig.getString(SHARE_LAST_DOCTORID, "");
    }

    public void putLastDoctorId(String doctorid) {
        mGlobalConfig.putString(SHARE_LAST_DOCTORID, doctorid);
        mGlobalConfig.commit();
    }

    public long getAppUpdateTime() {
        return mGlobalConfig.getLong(REMIND_TIME, 0);
    }

    @Override
    public void asyncInit() {
        // Delegates straight to the store; this helper adds no work of its own to the
        // initialisation.
        mGlobalConfig.asyncInit();
    }

    /**
     * Reads the version written by setPatientGroupVersion, with 0 as the default.
     */
    public long getPatientGroupVersion() {
        return mGlobalConfig.getLong(ASYNC_GROUP, 0);
    }

    public void setPatientGroupVersion(long version) {
        mGlobalConfig.putLong(ASYNC_GROUP, version);
        mGlobalConfig.commit();
    }

    /**
     * 版本更新日期
     *
     * @param doctorId
     */
    public void putUpdateCheckTime(String doctorId, String time) {
        // Key puts doctorId first, e.g. "abc" gives "abcUpdateCheckTime", so each doctor keeps a
        // separate check time stored as a string.
        mGlobalConfig.putString(doctorId + UPDATE_CHECK_TIME, time);
        mGlobalConfig.commit();
    }

    public String getUpdateCheckTime(String doctorId) {
        // Reads the same doctor-prefixed key with "" as the default.
        return mGlobalConfig.getString(doctorId + UPDATE_CHECK_TIME, "");
    }

    // 判断是否有过用药提醒
    public boolean getDiary() {
        // getDiary and setDiary share PTT_USEDRUG_DIARY_USED; this flag is distinct from
        // HAS_OPENED_MEDICINE_DIARY used by setHasOpenedDiary.
        return mGlobalConfig.getBoolean(PTT_USEDRUG_DIARY_USED, false);
    }

    public boolean getOnlinePrescribe() {
        return mGlobalConfig.getBoolean(ONLINE_PRESCRIBE, false);
    }

    public void setDiary(boolean flag) {
        mGlobalConfig.putBoolean(PTT_USEDRUG_DIARY_USED, flag);
        mGlobalConfig.commit();
    }

    public void setOnlinePrescribe(boolean onlinePrescribe) {
        mGlobalConfig.putBoolean(ONLINE_PRESCRIBE, onlinePrescribe);
        mGlobalConfig.commit();
    }

    public boolean getKnowledge() {
        return mGlobalConfig.getBoolean(KNOWLEDGE_TAB_USED, false);
    }

    public void setKnowledge(boolean flag) {
        mGlobalConfig.putBoolean(KNOWLEDGE_TAB_USED, flag);
        mGlobalConfig.commit();
    }

    public long getZeroTime() {
        // One-argument getLong: no default is passed, unlike getAppUpdateTime and
        // getPatientGroupVersion.
        return mGlobalConfig.getLong(TIME_ZERO);
    }

    public void setZeroTime(long time) {
        mGlobalConfig.putLong(TIME_ZERO, time);
        mGlobalConfig.commit();
    }

    public boolean getYiZhen() {
        return mGlobalConfig.getBoolean(TEL_YIZHEN_USED, false);
    }

    public void setYiZhen(boolean flag) {
        mGlobalConfig.putBoolean(TEL_YIZHEN_USED, flag);
        mGlobalConfig.commit();
    }

    public boolean getVipOrder() {
        return mGlobalConfig.getBoolean(BIZ_VIPORDER_USED, false);
    }

    public void setVipOrder(boolean isVipOrderUsed) {
        mGlobalConfig.putBoolean(BIZ_VIPORDER_USED, isVipOrderUsed);
        mGlobalConfig.commit();
    }

    /**
     * Writes the flag that isShowOldSeePic reads back with false as the default.
     */
    public void putIsShowOldSeePic(boolean aBoolean) {
        mGlobalConfig.putBoolean(IS_SHOW_OLD_SEEPIC, aBoolean);
        mGlobalConfig.commit();
    }

    private static final String IS_NEW_NET_CONSULT_SUBMIT = "is_new_net_consult_submit";

    /**
     * Whether the consult request is filled in on the new submit page (NewNetConsultSubmitActivity),
     * which the current routes open; true until a value is stored.
     */
    public boolean isNewNetConsultSubmit() {
        // Defaults to true, the reverse of most flags in this class.
        return mGlobalConfig.getBoolean(IS_NEW_NET_CONSULT_SUBMIT, true);
    }

    public boolean isShowOldSeePic() {
        // Reads with false as the default and returns the value unchanged.
        boolean aBoolean = mGlobalConfig.getBoolean(IS_SHOW_OLD_SEEPIC, false);
        return aBoolean;
    }


    public boolean getServerOrder() {
        return mGlobalConfig.getBoolean(SERVER_ORDER_NEW_USED, false);
    }

    public void setServerOrder(boolean used) {
        mGlobalConfig.putBoolean(SERVER_ORDER_NEW_USED, used);
        mGlobalConfig.commit();
    }

    public boolean getFindDoctorOrder() {
        return mGlobalConfig.getBoolean(FIND_DOCTOR_ORDER_NEW_USED, false);
    }

    public void setFindDoctorOrder(boolean used) {
        mGlobalConfig.putBoolean(FIND_DOCTOR_ORDER_NEW_USED, used);
        mGlobalConfig.commit();
    }

    public void setHasOpenedDiary(boolean hasOpened) {
        mGlobalConfig.putBoolean(HAS_OPENED_MEDICINE_DIARY, hasOpened);
        mGlobalConfig.commit();
    }

    public boolean getHasOpenedDiary() {
        return mGlobalConfig.getBoolean(HAS_OPENED_MEDICINE_DIARY, false);
    }

    /**
     * A single global flag, unlike setHasOpenFlowRedPacket, which keys its flag by doctor id.
     */
    public void setHasOpenFlowWarmHeart(boolean hasOpened) {
        mGlobalConfig.putBoolean(BIZ_WARM_HEART_FIRST_IN, hasOpened);
        mGlobalConfig.commit();
    }
    /**
     * Writes the same key WAIT_RECIPE_ASSISTANT_TIPS as setWaitRecipeAssistantTips, so both
     * setter/getter pairs overwrite and read one shared value.
     */
    public void setIsEverApply(String hasSeed) {
        mGlobalConfig.putString(WAIT_RECIPE_ASSISTANT_TIPS, hasSeed);
        mGlobalConfig.commit();
    } public String getIsEverApply() {
        // Default is the NO_SAVE_RECIPE constant itself, "no_save_recipe", the same default
        // getWaitRecipeAssistantTips uses.
        return mGlobalConfig.getString(WAIT_RECIPE_ASSISTANT_TIPS, NO_SAVE_RECIPE);
    }

    public void setWaitRecipeAssistantTips(String hasSeed) {
        mGlobalConfig.putString(WAIT_RECIPE_ASSISTANT_TIPS, hasSeed);
        mGlobalConfig.commit();
    }

    public String getWaitRecipeAssistantTips() {
        return mGlobalConfig.getString(WAIT_RECIPE_ASSISTANT_TIPS, NO_SAVE_RECIPE);
    }

    public boolean getHasOpenFlowWarmHeart() {
        return mGlobalConfig.getBoolean(BIZ_WARM_HEART_FIRST_IN, false);
    }

    public void setHasOpenFlowRedPacket(String doctorId, boolean hasOpened) {
        // Key is prefix plus doctorId, e.g. doctor "9" gives "biz_red_packet9"; a null doctorId
        // becomes "biz_red_packetnull" through string concatenation.
        mGlobalConfig.putBoolean(
                BIZ_RED_PACKET_FIRST_IN + doctorId, hasOpened);
        mGlobalConfig.commit();
    }

    public boolean getHasOpenFlowRedPacket(String doctorId) {
        // Reads the doctor-specific key with false as the default.
        return mGlobalConfig.getBoolean(BIZ_RED_PACKET_FIRST_IN + doctorId, false);
    }

    public boolean getHasOpenFlowVideo() {
        return mGlobalConfig.getBoolean(SHOW_FLOW_VIDEO, false);
    }

    public void setHasOpenFlowVideo(boolean hasOpened) {
        mGlobalConfig.putBoolean(SHOW_FLOW_VIDEO, hasOpened);
        mGlobalConfig.commit();
    }

    /**
     * 存取医生儿科模块选中的城市
     */
    public String getSelectedCity() {
        // Passes a fixed city name as the default for when no city is stored under the key.
        return mGlobalConfig.getString(SELECTED_CITY, "北京");
    }

    public void putSelectedCity(String city) {
        // Null or whitespace-only input is stored as "", e.g. "  " becomes ""; any other city is
        // stored exactly as given, untrimmed.
        if (city == null || city.trim().length() == 0) {
            mGlobalConfig.putString(SELECTED_CITY, "");
        } else {
            mGlobalConfig.putString(SELECTED_CITY, city);
        }
        // Commits on both branches, so a blank city is persisted just like a real one.
        mGlobalConfig.commit();
    }

    public void setCommentInfo(String commentInfo) {
        // Key is User.newInstance().getUserId() followed by "comment", so the entry depends on the
        // user id returned at call time.
        mGlobalConfig.putString(User.newInstance().getUserId() + COMMENT, commentInfo);
        mGlobalConfig.commit();
    }

    public String getCommentInfo() {
        // Default is null, unlike most string getters here, which pass "" or a label.
        return mGlobalConfig.getString(User.newInstance().getUserId() + COMMENT, null);
    }


    public void putHypSelectedPatientId(String patientId) {
        // A single global slot: storing a new patient id replaces the previous one.
        mGlobalConfig.putString(HYP_PATIENT_ID, patientId);
        mGlobalConfig.commit();
    }

    public String getHypSelectedPatientId() {
        return mGlobalConfig.getString(HYP_PATIENT_ID, "");
    }

    public void putHypIsOnlyOnePatient(boolean value) {
        mGlobalConfig.putBoolean(HYP_IS_ONLY_ONE_PATIENT, value);
        mGlobalConfig.commit();
    }

    public boolean getHypIsOnlyOnePatient() {
        return mGlobalConfig.getBoolean(HYP_IS_ONLY_ONE_PATIENT, false);
    }


    public void putFlowReviewTask(String FlowId, String StringUndoTask) {
        // FlowId is concatenated directly, e.g. "55" gives "undo_review_task55", keeping one task
        // string per flow.
        mGlobalConfig.putString(UNDO_REVIEW_TASK + FlowId, StringUndoTask);
        mGlobalConfig.commit();
    }

    public String getFlowReviewTask(String FlowId) {
        return mGlobalConfig.getString(UNDO_REVIEW_TASK + FlowId, "");
    }

    public String getFlowReviewNeedTask() {
        // This entry shares the prefix and yields "undo_review_taskneed", so a FlowId of "need"
        // would address the same entry.
        return mGlobalConfig.getString(UNDO_REVIEW_TASK + "need", "");
    }

    public void putFlowReviewNeedTask(String key) {
        mGlobalConfig.putString(UNDO_REVIEW_TASK + "need", key);
        mGlobalConfig.commit();
    }

    /**
     * 免费咨询标题
     */
    public void putFreeConsultTitle(String title) {
        // Stored under "free_consulttitle", which getFreeConsultTitle reads with a default label.
        mGlobalConfig.putString(FREE_CONSULT + "title", title);
        mGlobalConfig.commit();
    }

    public void putFindDoctorTtile(String subTitle) {
        // Writes "find_doctortitle", the key getFinddoctorTitle reads despite the differing method
        // spelling.
        mGlobalConfig.putString(FIND_DOCTOR + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putFindDoctorDesc(String subContent) {
        mGlobalConfig.putString(FIND_DOCTOR + "desc", subContent);
        mGlobalConfig.commit();
    }

    public void putOnlineSeedoctorTitle(String subTitle) {
        mGlobalConfig.putString(ONLINE_SEE_DOCTOR + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putOnlineSeedoctorDesc(String subContent) {
        mGlobalConfig.putString(ONLINE_SEE_DOCTOR + "desc", subContent);
        mGlobalConfig.commit();
    }

    public String getFreeConsultTitle() {
        return mGlobalConfig.getString(FREE_CONSULT + "title", "免费咨询");
    }

    /**
     * 免费咨询副标题
     */
    public void putFreeConsultDesc(String title) {
        mGlobalConfig.putString(FREE_CONSULT + "desc", title);
        mGlobalConfig.commit();
    }

    public String getFreeConsultDesc() {
        return mGlobalConfig.getString(FREE_CONSULT + "desc", "17万医生在线");
    }

    public void putDoctorExNumber(String exNumber) {
        // Empty or null input is replaced by "170000", the same value getDoctorExNumber passes as
        // default, so clearing and never setting read alike.
        mGlobalConfig.putString(FREE_CONSULT + "doctor_ex_num", TextUtils.isEmpty(exNumber) ? "170000" : exNumber);
        mGlobalConfig.commit();
    }

    public String getDoctorExNumber() {
        return mGlobalConfig.getString(FREE_CONSULT + "doctor_ex_num", "170000");
    }

    public void putDoctorApNumber(String exNumber) {
        // Same guard as putDoctorExNumber, using the short label that getDoctorApNumber also uses
        // as its default.
        mGlobalConfig.putString(FREE_CONSULT + "doctor_ap_num", TextUtils.isEmpty(exNumber) ? "17万" : exNumber);
        mGlobalConfig.commit();
    }

    public String getDoctorApNumber() {
        return mGlobalConfig.getString(FREE_CONSULT + "doctor_ap_num", "17万");
    }

    /**
     * 极速电话标题
     */
    public void putQuickTelTitle(String title) {
        mGlobalConfig.putString(QUICK_TEL + "title", title);
        mGlobalConfig.commit();
    }

    public String getQuickTelTitle() {
        return mGlobalConfig.getString(QUICK_TEL + "title", "极速电话");
    }

    public String getFinddoctorTitle() {
        return mGlobalConfig.getString(FIND_DOCTOR + "title", "找医生");
    }

    public String getFinddoctorDesc() {
        return mGlobalConfig.getString(FIND_DOCTOR + "desc", "查擅长、看评价、联系医生");
    }

    public String getOnlineSeedoctorTitle() {
        return mGlobalConfig.getString(ONLINE_SEE_DOCTOR + "title", "在线看病");
    }

    public String getOnlineSeedoctorDesc() {
        return mGlobalConfig.getString(ONLINE_SEE_DOCTOR + "desc", "诊断、开药、预约手术");
    }

    public String getFamousDoctorTitle() {
        // Reads the key written by putFamousDoctorTitle further down, with a default label.
        return mGlobalConfig.getString(FAMOUS_DOCTOR + "title", "名医挂号");
    }

    public String getFamousDoctorDesc() {
        return mGlobalConfig.getString(FAMOUS_DOCTOR + "desc", "挂大牛专家号");
    }

    public String getOperationAppointmentTitle() {
        return mGlobalConfig.getString(OPERATION_APPOINTMENT + "title", "预约手术");
    }

    public String getOperationAppointmentDesc() {
        return mGlobalConfig.getString(OPERATION_APPOINTMENT + "desc", "申请专家手术");
    }

    public String getRemoteClinicTitle() {
        return mGlobalConfig.getString(REMOTE_CLINIC + "title", "远程门诊");
    }

    public String getRemoteClinicDesc() {
        return mGlobalConfig.getString(REMOTE_CLINIC + "desc", "不出本地，看上专家");
    }

    /**
     * 极速电话副标题
     */
    public void putQuickTelDesc(String title) {
        mGlobalConfig.putString(QUICK_TEL + "desc", title);
        mGlobalConfig.commit();
    }

    public String getQuickTelDesc() {
        return mGlobalConfig.getString(QUICK_TEL + "desc", "10分钟接通医生");
    }

    /**
     * 预约转诊标题
     */
    public void putBookReferralTitle(String title) {
        // An empty or null title is replaced by the getter's default; putBookReferralDesc has no
        // such guard and stores its input unchanged.
        mGlobalConfig.putString(BOOK_REFERRAL + "title", TextUtils.isEmpty(title) ? "预约转诊" : title);
        mGlobalConfig.commit();
    }

    public String getBookReferralTitle() {
        return mGlobalConfig.getString(BOOK_REFERRAL + "title", "预约转诊");
    }

    /**
     * 名医电话标题
     */
    public String getMingyiTelTitle() {
        // FAMOUS_DOCTOR_TEL is "mingyi_tel", so this reads "mingyi_teltitle".
        return mGlobalConfig.getString(FAMOUS_DOCTOR_TEL + "title", "名医电话"); // 设置默认值
    }

    public String getMingyiTelDesc() {
        return mGlobalConfig.getString(FAMOUS_DOCTOR_TEL + "desc", "和专家充分沟通");
    }

    public void putMingyiTelTitle(String subTitle) {
        mGlobalConfig.putString(FAMOUS_DOCTOR_TEL + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putMingyiTelDesc(String subContent) {
        mGlobalConfig.putString(FAMOUS_DOCTOR_TEL + "desc", subContent);
        mGlobalConfig.commit();
    }

    public void putFamousDoctorTitle(String subTitle) {
        mGlobalConfig.putString(FAMOUS_DOCTOR + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putFamousDoctorDesc(String subContent) {
        mGlobalConfig.putString(FAMOUS_DOCTOR + "desc", subContent);
        mGlobalConfig.commit();
    }

    public void putIsBuyFamilyDoctor(String isBuyFamilyDoctor) {
        // The purchase flag is a string; getIsBuyFamilyDoctor passes "0" as its default.
        mGlobalConfig.putString(FAMILY_DOCTOR + "isBuyFamilyDoctor", isBuyFamilyDoctor);
        mGlobalConfig.commit();
    }

    public String getIsBuyFamilyDoctor() {
        return mGlobalConfig.getString(FAMILY_DOCTOR + "isBuyFamilyDoctor", "0");
    }

    /**
     * 预约转诊副标题
     */
    public void putBookReferralDesc(String title) {
        mGlobalConfig.putString(BOOK_REFERRAL + "desc", title);
        mGlobalConfig.commit();
    }

    public String getBookReferralDesc() {
        return mGlobalConfig.getString(BOOK_REFERRAL + "desc", "病情优先转诊");
    }

    /**
     * 预约手术标题
     */
    public void putOperationAppointmentTitle(String subTitle) {
        mGlobalConfig.putString(OPERATION_APPOINTMENT + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putOperationAppointmentDesc(String subContent) {
        mGlobalConfig.putString(OPERATION_APPOINTMENT + "desc", subContent);
        mGlobalConfig.commit();
    }

    public void putRemoteClinicTitle(String subTitle) {
        mGlobalConfig.putString(REMOTE_CLINIC + "title", subTitle);
        mGlobalConfig.commit();
    }

    public void putRemoteClinicDesc(String subContent) {
        mGlobalConfig.putString(REMOTE_CLINIC + "desc", subContent);
        mGlobalConfig.commit();
    }

    // ~~~~~~~~~~~~~~~家庭医生标题~~~~~~~~~~~~~~~~~~~~~
    // 家庭医生标题
    public void putFamilyDoctorTitle(String title) {
        mGlobalConfig.putString(FAMILY_DOCTOR + "title", title);
        mGlobalConfig.commit();
    }

    public String getFamilyDoctorTitle() {
        return mGlobalConfig.getString(FAMILY_DOCTOR + "title", "私人医生");
    }

    // 家庭医生副标题
    public void putFamilyDoctorDesc(String title) {
        mGlobalConfig.putString(FAMILY_DOCTOR + "desc", title);
        mGlobalConfig.commit();
    }

    public String getFamilyDoctorDesc() {
        return mGlobalConfig.getString(FAMILY_DOCTOR + "desc", "长期疾病管理和健康管理");
    }

    // ~~~~~~~~~~~~~~~简单门诊标题~~~~~~~~~~~~~~~~~~~~~

    // 标题
    public void putSimpleClinicTitle(String title) {
        // Literal prefix with an underscore gives "simple_clinic_title", unlike the constant-based
        // keys that append "title" with no separator.
        mGlobalConfig.putString("simple_clinic" + "_title", title);
        mGlobalConfig.commit();
    }

    public String getSimpleClinicTitle() {
        return mGlobalConfig.getString("simple_clinic" + "_title", "小病&开药");
    }

    // 简单门诊副标题
    public void putSimpleClinicDesc(String title) {
        mGlobalConfig.putString("simple_clinic" + "_desc", title);
        mGlobalConfig.commit();
    }

    public String getSimpleClinicDesc() {
        return mGlobalConfig.getString("simple_clinic" + "_desc", "快速开处方药");
    }

    public void putClickQuiryButton(boolean isClickQuiryButton) {
        mGlobalConfig.putBoolean(CLICK_INQUIRY_BUTTON, isClickQuiryButton);
        mGlobalConfig.commit();
    }

    public boolean getIsClickQuiryButton() {
        return mGlobalConfig.getBoolean(CLICK_INQUIRY_BUTTON, false);
    }

    public void putMyNewOrderList(String key) {
        mGlobalConfig.putString(PUSH_NEW_MY_ORDER, key);
        mGlobalConfig.commit();
    }

    public String getNewMyOrder() {
        return mGlobalConfig.getString(PUSH_NEW_MY_ORDER, "");
    }

    public void setZhuanJiaKanPianTitle(String title) {
        // Same literal pattern as the simple clinic keys: "zhuanjiakanpian_title" and
        // "zhuanjiakanpian_desc".
        mGlobalConfig.putString("zhuanjiakanpian" + "_title", title);
        mGlobalConfig.commit();
    }

    public String getZhuanJiaKanPianTitle() {
        return mGlobalConfig.getString("zhuanjiakanpian" + "_title", "专家看片");
    }

    public void setZhuanJiaKanPianDesc(String desc) {
        mGlobalConfig.putString("zhuanjiakanpian" + "_desc", desc);
        mGlobalConfig.commit();
    }

    public String getZhuanJiaKanPianDesc() {
        return mGlobalConfig.getString("zhuanjiakanpian" + "_desc", "诊断准确才放心");
    }

    // 口腔模块
    public void putOralTitle(String title) {
        // Uses the fixed literal key "oral_title"; getOralTitle reads it with a default label.
        mGlobalConfig.putString("oral_title", title);
        mGlobalConfig.commit();
    }

    public String getOralTitle() {
        return mGlobalConfig.getString("oral_title", "好大夫口腔");
    }

    public void putOralDesc(String title) {
        mGlobalConfig.putString("oral_desc", title);
        mGlobalConfig.commit();
    }

    public String getOralDesc() {
        return mGlobalConfig.getString("oral_desc", "让看牙省心可靠");
    }

    public String getSearchTitle() {
        return mGlobalConfig.getString(SEARCH_TITLE, "疾病、医生+城市、医院等");
    }

    /**
     * 是否展现新的改版个人中心
     */
    public void putIsShowNewHome(boolean isShow) {
        // Read back by getIsShowNewHome, which defaults to true.
        mGlobalConfig.putBoolean(IS_SHOW_NEW_HOME, isShow);
        mGlobalConfig.commit();
    }

    public boolean getIsShowNewHome() {
        return mGlobalConfig.getBoolean(IS_SHOW_NEW_HOME, true);
    }

    /**
     * Used by putBookingServiceName and getBookingServiceName further down.
     */
    private static final String BOOKING_SERVICE_NAME = "bookingServiceName";
    /**
     * The order fields below use fixed literal keys with no id, so every put overwrites the one
     * stored order and a new order replaces each field it writes.
     */
    public void putOrderNumber(String OrderNumber) {
        mGlobalConfig.putString("OrderNumber", OrderNumber);
        mGlobalConfig.commit();
    }

    public String getOrderNumber() {
        // One-argument getString, like the other order and doctor-card getters, so no default is
        // supplied.
        return mGlobalConfig.getString( "OrderNumber");
    }

    public void putOrderName(String OrderName) {
        mGlobalConfig.putString( "OrderName", OrderName);
        mGlobalConfig.commit();
    }

    public String getOrderName() {
        return mGlobalConfig.getString("OrderName");
    }

    public void putDrName(String DrName) {
        mGlobalConfig.putString("DrName", DrName);
        mGlobalConfig.commit();
    }

    public String getDrName() {
        return mGlobalConfig.getString("DrName");
    }

    public void putBookTime(String BookTime) {
        mGlobalConfig.putString("BookTime", BookTime);
        mGlobalConfig.commit();
    }

    public String getBookTime() {
        return mGlobalConfig.getString("BookTime");
    }

    public void putOrderQuantity(String OrderQuantity) {
        mGlobalConfig.putString("OrderQuantity", OrderQuantity);
        mGlobalConfig.commit();
    }

    public String getOrderQuantity() {
        return mGlobalConfig.getString("OrderQuantity");
    }

    public void putInstruction(String Instruction) {
        mGlobalConfig.putString("Instruction", Instruction);
        mGlobalConfig.commit();
    }

    public String getInstruction() {
        return mGlobalConfig.getString("Instruction");
    }
    public void putTotalPayment(Double TotalPayment) {
        // Stored as text: 12.5 becomes "12.5", and a null Double becomes "null" through
        // concatenation.
        mGlobalConfig.putString("TotalPayment", TotalPayment+"");
        mGlobalConfig.commit();
    }

    public Double getTotalPayment() {
        String totalPayment = mGlobalConfig.getString("TotalPayment");
        // Reverses putTotalPayment: empty text or "null" gives null, "12.5" parses back to 12.5,
        // and other non-numeric text makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(totalPayment) || "null".equals(totalPayment)) {
            return null;
        }
        return Double.parseDouble(totalPayment);
    }
    public void putPaymentExplain(String PaymentExplain) {
        mGlobalConfig.putString("PaymentExplain", PaymentExplain);
        mGlobalConfig.commit();
    }

    public String getPaymentExplain() {
        return mGlobalConfig.getString("PaymentExplain");
    }

    public void putPayTime(Long PayTime) {
        // The only order field stored through putLong; getPayTime reads it with the one-argument
        // getLong.
        mGlobalConfig.putLong("PayTime", PayTime);
        mGlobalConfig.commit();
    }

    public Long getPayTime() {
        return mGlobalConfig.getLong("PayTime");
    }

    public void putServiceType(String ServiceType) {
        mGlobalConfig.putString("ServiceType", ServiceType);
        mGlobalConfig.commit();
    }

    public String getServiceType() {
        return mGlobalConfig.getString("ServiceType");
    }

    public void putClassName(String ClassName) {
        mGlobalConfig.putString("ClassName", ClassName);
        mGlobalConfig.commit();
    }

    public String getClassName() {
        return mGlobalConfig.getString("ClassName");
    }


    /**
     * Doctor-card fields also share fixed global keys, so storing a new doctor's details
     * overwrites the previous one field by field.
     */
    public void putDoctorPic(String doctorPic) {
        mGlobalConfig.putString("doctorPic", doctorPic);
        mGlobalConfig.commit();
    }

    public String getDoctorPic() {
        return mGlobalConfig.getString("doctorPic");
    }

    public void putDoctorName(String doctorName) {
        mGlobalConfig.putString("doctorName", doctorName);
        mGlobalConfig.commit();
    }

    public String getDoctorName() {
        return mGlobalConfig.getString("doctorName");
    }

    public void putHelpPatientCount(String helpPatientCount) {
        mGlobalConfig.putString("helpPatientCount", helpPatientCount);
        mGlobalConfig.commit();
    }

    public String getHelpPatientCount() {
        return mGlobalConfig.getString("helpPatientCount");
    }


    /**
     * Percentages and counts are kept as strings exactly as passed, with no parsing or range
     * check.
     */
    public void putEffectPreCent(String effectPreCent) {
        mGlobalConfig.putString("effectPreCent", effectPreCent);
        mGlobalConfig.commit();
    }

    public String getEffectPreCent() {
        return mGlobalConfig.getString("effectPreCent");
    }

    public void putAttitudePreCent(String attitudePreCent) {
        mGlobalConfig.putString("attitudePreCent", attitudePreCent);
        mGlobalConfig.commit();
    }

    public String getAttitudePreCent() {
        return mGlobalConfig.getString("attitudePreCent");
    }

    public void putEvaluateNum(String evaluateNum) {
        mGlobalConfig.putString("evaluateNum", evaluateNum);
        mGlobalConfig.commit();
    }

    public String getEvaluateNum() {
        return mGlobalConfig.getString("evaluateNum");
    }


    public void putBusinessType(String businessType) {
        mGlobalConfig.putString("businessType", businessType);
        mGlobalConfig.commit();
    }

    public String getBusinessType() {
        return mGlobalConfig.getString("businessType");
    }


    public void putBusinessContent(String businessContent) {
        mGlobalConfig.putString("businessContent", businessContent);
        mGlobalConfig.commit();

    }

    public String getBusinessContent(){
        return mGlobalConfig.getString("businessContent");
    }
    public void putBookingServiceName(String name){
        // An empty or null name falls back to the same label getBookingServiceName passes as
        // default.
        mGlobalConfig.putString(BOOKING_SERVICE_NAME, TextUtils.isEmpty(name)?"预约转诊":name);
        mGlobalConfig.commit();
    }

    public String getBookingServiceName(){
        return mGlobalConfig.getString(BOOKING_SERVICE_NAME,"预约转诊");
    }

    private static final String ORG_BOOKING_SERVICE_NAME = "orgBookingServiceName";
    public void putOrgBookingServiceName(String name){
        // Same empty-input fallback as putBookingServiceName, with this pair's own default label.
        mGlobalConfig.putString(ORG_BOOKING_SERVICE_NAME, TextUtils.isEmpty(name)?"加号订单":name);
        mGlobalConfig.commit();
    }

    public String getOrgBookingServiceName(){
        return mGlobalConfig.getString(ORG_BOOKING_SERVICE_NAME,"加号订单");
    }

    private static final String BOOKING_SHORT_NAME = "bookingShortName";
    public void putBookingShortName(String name){
        // Same guard again; the stored value and getter default agree when input is empty.
        mGlobalConfig.putString(BOOKING_SHORT_NAME, TextUtils.isEmpty(name)?"转诊":name);
        mGlobalConfig.commit();
    }

    public String getBookingShortName(){
        return mGlobalConfig.getString(BOOKING_SHORT_NAME,"转诊");
    }

    public void putIsFromOral(boolean isFromOral){
        mGlobalConfig.putBoolean(IS_FROM_ORAL, isFromOral);
        mGlobalConfig.commit();
    }

    public boolean isFromOral(){
        return mGlobalConfig.getBoolean(IS_FROM_ORAL, false);
    }

    // Vip会员start
    /**
     *
     * 是否开通vip
     * @param isOpen
     */
    public void setVipIsOpen(String isOpen){
        // Vip values are all strings; getters default to "0" for the open state and the two info
        // flags, and to "1" for the privilege flag.
        mGlobalConfig.putString("Vip_isOpen", isOpen);
        mGlobalConfig.commit();
    }

    /**
     * title
     * @param subTitle
     */
    public void setVipSubTitle(String subTitle){
        mGlobalConfig.putString("Vip_subTitle", subTitle);
        mGlobalConfig.commit();
    }

    /**
     * subcontent
     * @param subContent
     */
    public void setVipSubContent(String subContent){
        mGlobalConfig.putString("Vip_subContent", subContent);
        mGlobalConfig.commit();
    }

    /**
     * vip信息是否展示
     * @param vipIsshowxin
     */
    public void setVipFlagXin(String vipIsshowxin){
        mGlobalConfig.putString("Vip_vipIsshowxin", vipIsshowxin);
        mGlobalConfig.commit();
    }

    /**
     * vip简介是否展示
     * @param vipIsshowjian
     */
    public void setVipFlagJian(String vipIsshowjian){
        mGlobalConfig.putString("Vip_vipIsshowjian", vipIsshowjian);
        mGlobalConfig.commit();
    }

    /**
     * vip特权是否展示
     * @param flag
     */
    public void setVipFlagTequan(String flag){
        mGlobalConfig.putString("Vip_vipIsShowTequan", flag);
        mGlobalConfig.commit();
    }

    public String getVipIsOpen(){
        return mGlobalConfig.getString("Vip_isOpen", "0");
    }

    public String getVipSubTitle(){
        return mGlobalConfig.getString("Vip_subTitle", "好大夫VIP");
    }

    public String getVipSubContent(){
        return mGlobalConfig.getString("Vip_subContent", "全程绿色通道");
    }

    public String getVipFlagXin(){
        return mGlobalConfig.getString("Vip_vipIsshowxin", "0");
    }

    public String getVipFlagJian(){
        return mGlobalConfig.getString("Vip_vipIsshowjian", "0");
    }

    public String getVipFlagTequan(){
        // Defaults to "1", unlike the other Vip flags, so the privilege section reads as shown
        // until a value is stored.
        return mGlobalConfig.getString("Vip_vipIsShowTequan", "1");
    }

    //VIP会员end

    //开药门诊入口
    private static final String  KAIYAO_MENZHEN_TITLE = "kaiyao_menzhen_title";
    private static final String  KAIYAO_MENZHEN_DESC = "kaiyao_menzhen_desc";
    private static final String  KAIYAO_MENZHEN_ICONTYPE = "kaiyao_menzhen_icon";

    public String getKaiYaoMenZhenTitle() {
        return mGlobalConfig.getString(KAIYAO_MENZHEN_TITLE, "开药门诊");
    }

    public void putKaiYaoMenZhenTitle(String title) {
        mGlobalConfig.putString(KAIYAO_MENZHEN_TITLE, title);
        mGlobalConfig.commit();
    }

    public String getKaiYaoMenZhenDesc() {
        return mGlobalConfig.getString(KAIYAO_MENZHEN_DESC, "快速开药,免费配送");
    }

    public void putKaiYaoMenZhenDesc(String str) {
        mGlobalConfig.putString(KAIYAO_MENZHEN_DESC, str);
        mGlobalConfig.commit();
    }

    public String getKaiYaoMenZhenIconType() {
        // The icon type is kept as a string, with "0" as the default.
        return mGlobalConfig.getString(KAIYAO_MENZHEN_ICONTYPE, "0");
    }

    public void putKaiYaoMenZhenIconType(String str) {
        mGlobalConfig.putString(KAIYAO_MENZHEN_ICONTYPE, str);
        mGlobalConfig.commit();
    }

}
