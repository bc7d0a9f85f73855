/*
 * Typed getters and setters over one GlobalConfig key-value store, each bound to a fixed key name.
 * Every setter writes its value and then calls commit, so each change is persisted on its own.
 * Some keys are per entity: a doctor id, login id or user id is concatenated onto a base name, for
 * example "qrc_img" with id 42 becomes "qrc_img42". Getters either supply a default (false, 0, ""
 * or a city name) or call the GlobalConfig overload without one. asyncInit hands initialisation
 * straight to the store, so values are read and written through whatever state that store holds.
 */
package com.selvotec.base.modules.config;

import com.selvotec.base.app.IPolicy;
import com.selvotec.android.utils.UtilLog;

public class GlobalConfigHelper implements IPolicy {
    private static final String ASYNC_GROUP = "patient_group";
    private static final String TAG = "GlobalConfigHelper";
    private static final String KNOWLEDGE_TAB_USED = "knowledge_tab_used";
    private static final String TIME_ZERO = "time_zero";
    private static final String UPDATE_CHECK_TIME = "UpdateCheckTime";
    private static final String PTT_USEDRUG_DIARY_USED = "ptt_usedrug_diary_used";
    private static final String TEL_YIZHEN_USED = "tel_yizhen_used";
    private static final String BIZ_VIPORDER_USED = "biz_vip_used";   // for vip order
    private static final String SERVER_ORDER_NEW_USED = "server_order_new_used";   // for server order
    private static final String FIND_DOCTOR_ORDER_NEW_USED = "find_doctor_order_new_used";   // for find doctor order
    private static final String FIND_DOCTOR_YIZHEN_NEW_USED = "find_doctor_yizhen_new_used";   // for find doctor yizhen
    private static final String HAS_OPENED_MEDICINE_DIARY = "has_opened_diary";
    private static final String BIZ_WARM_HEART_FIRST_IN = "biz_warm_heart";
    private static final String BIZ_RED_PACKET_FIRST_IN = "biz_red_packet";
    private static final String PTT_DIARY_ISFIRST_USED = "ptt_diary_isfirst_used";
    private static final String SELECTED_CITY = "pediatrics_doctor_selected_city";
    private static final String REMIND_TIME = "remind_time";
    private static final String QRCIMG = "qrc_img";
    private static final String DOC_HOSTPITAL = "doc_hospital";
    private static final String SHARE_LAST_DOCTORID = "cur_doctorId";

    private static final String DOCTOR_USERNAME = "userName";
    private static final String DOCTOR_HOSTNAME = "hostName";
    private static final String DOCTOR_HEADIMAGE = "headImage";
    private static final String DOCTOR_BIGHEADIMAGE = "bigHeadImage";
    /**
     * Each helper builds its own GlobalConfig instance; all keys below are read and written
     * through it.
     */
    private GlobalConfig mGlobalConfig = new GlobalConfig();

    private static final String TEST = "test";

    public String getDoctorUsername() {
        return mGlobalConfig.getString(DOCTOR_USERNAME);
    }

    /**
     * The value is written and committed in one call, so a crash afterwards does not lose it.
     */
    public void putDoctorUsername(String userName) {
        mGlobalConfig.putString(DOCTOR_USERNAME, userName);
        mGlobalConfig.commit();
    }

    public String getHostName() {
        return mGlobalConfig.getString(DOCTOR_HOSTNAME);
    }

    /**
     * Writes the fixed value "1223" under the host-name key; nothing is taken from the caller.
     */
    public void putHostName() {
        mGlobalConfig.putString(DOCTOR_HOSTNAME, "1223");
        mGlobalConfig.commit();
    }

    public String getTEST() {
        return mGlobalConfig.getString(TEST);
    }

    /**
     * Also writes the fixed value "1223", under the "test" key.
     */
    public void putTEST() {
        mGlobalConfig.putString(TEST, "1223");
        mGlobalConfig.commit();
    }

    /**
     * 保存最后一次提醒 强制软件升级的时间
     *
     * @param time
     */
    public void putAppUpdateTime(long time) {
        // Stored under "remind_time" and read back by getAppUpdateTime with 0 as default.
        mGlobalConfig.putLong(REMIND_TIME, time);
        mGlobalConfig.commit();
    }

    public void putQRCImg(long docid, String qrcimgPath) {
        UtilLog.i(TAG, "sos putQRCImgid=" + docid + ", path = " + qrcimgPath);
        // The doctor id is appended to the base key, so id 42 stores under "qrc_img42" and each
        // doctor keeps a separate path.
        mGlobalConfig.putString(QRCIMG + docid, qrcimgPath);
        mGlobalConfig.commit();
    }

    public void removeQRCImg(long docid) {
        // Uses the same id-suffixed key as putQRCImg, so only that doctor's entry is removed.
        mGlobalConfig.remove(QRCIMG + docid);
        mGlobalConfig.commit();
    }

    public String getQRCImg(long docid) {
        UtilLog.i(getClass().getSimpleName(), "sos getQRCImgid=" + docid);
        // Returns "" when no path has been stored for this doctor.
        return mGlobalConfig.getString(QRCIMG + docid, "");
    }

    /**
     * 保存医生点击 更多 中所显示的信息（医院信息）
     *
     * @param doctorId
     * @param hospitalInfo
     */
    public void saveDocHospitalInfo(long doctorId, String hospitalInfo) {
        // Keyed as "doc_hospital" plus the doctor id, for example "doc_hospital7".
        mGlobalConfig.putString(DOC_HOSTPITAL + doctorId, hospitalInfo);
        mGlobalConfig.commit();
    }
    /**
     * 获取医生点击 更多 中所显示的信息（医院信息）
     *
     * @param doctorId
     */
    public String getDocHospitalInfo(long doctorId) {
        // Uses the overload without a default, so the missing-key result is whatever GlobalConfig
        // returns.
        return mGlobalConfig.getString(DOC_HOSTPITAL + doctorId);
    }



    /**
     * 获取上次医生登录的id
     */
    public String getLastDoctorId() {
        // Returns "" until putLastDoctorId has stored an id.
        return mGlobalConfig.getString(SHARE_LAST_DOCTORID, "");
    }
    /**
     * 存放上次医生登录的id
     *
     * @param iLastDoctorId
     */
    public void putLastDoctorId(String iLastDoctorId) {
        mGlobalConfig.putString(SHARE_LAST_DOCTORID, iLastDoctorId);
        mGlobalConfig.commit();
    }

    /**
     * 获取最后一次提醒 强制软件升级的时间
     *
     * @return
     */
    public long getAppUpdateTime() {
        // 0 means no upgrade reminder has been recorded yet.
        return mGlobalConfig.getLong(REMIND_TIME, 0);
    }


    /**
     * 同步全局配置文件
     */
    @Override
    public void asyncInit() {
        // Initialisation is delegated entirely to the underlying store.
        mGlobalConfig.asyncInit();
    }

    /**
     * 从配置文件中拿到同步的版本
     */
    public long getPatientGroupVersion() {
        // The patient-group sync version is kept under "patient_group"; 0 is returned before any
        // version is stored.
        return mGlobalConfig.getLong(ASYNC_GROUP, 0);
    }

    /**
     * 存储同步版本
     *
     * @param version
     */
    public void setPatientGroupVersion(long version) {
        mGlobalConfig.putLong(ASYNC_GROUP, version);
        mGlobalConfig.commit();
    }

    /**
     * 存放更新检查时间
     * @param loginId 当前医生id
     * @param updataCheckTime
     */
    public void putUpdateCheckTime(String loginId, String updataCheckTime) {
        // Here the login id is a prefix rather than a suffix: login "1001" stores under
        // "1001UpdateCheckTime".
        mGlobalConfig.putString(loginId + UPDATE_CHECK_TIME, updataCheckTime);
        mGlobalConfig.commit();
    }

    public String getUpdateCheckTime(String loginId) {
        return mGlobalConfig.getString(loginId + UPDATE_CHECK_TIME, "");
    }

    // -------------------------------------patient 定制的东西---------------------------------------

    public boolean getDiary() {
        // Each flag getter below defaults to false, so an unset flag reads as not used or not
        // opened.
        return mGlobalConfig.getBoolean(PTT_USEDRUG_DIARY_USED, false);
    }

    public void setDiary(boolean isUsed) {
        mGlobalConfig.putBoolean(PTT_USEDRUG_DIARY_USED, isUsed);
        mGlobalConfig.commit();
    }

    public boolean getKnowledge() {
        return mGlobalConfig.getBoolean(KNOWLEDGE_TAB_USED, false);
    }

    public void setKnowledge(boolean isUsed) {
        mGlobalConfig.putBoolean(KNOWLEDGE_TAB_USED, isUsed);
        mGlobalConfig.commit();
    }

    public long getZeroTime() {
        // Read without a default, so an unset value depends on GlobalConfig's own getLong
        // behaviour.
        return mGlobalConfig.getLong(TIME_ZERO);
    }

    public void setZeroTime(long milliseconds) {
        mGlobalConfig.putLong(TIME_ZERO, milliseconds);
        mGlobalConfig.commit();
    }


    public boolean getYiZhen() {
        return mGlobalConfig.getBoolean(TEL_YIZHEN_USED, false);
    }

    public void setYiZhen(boolean isUsed) {
        mGlobalConfig.putBoolean(TEL_YIZHEN_USED, isUsed);
        mGlobalConfig.commit();
    }

    public boolean getVipOrder() {
        return mGlobalConfig.getBoolean(BIZ_VIPORDER_USED, false);
    }

    public void setVipOrder(boolean isUsed) {
        mGlobalConfig.putBoolean(BIZ_VIPORDER_USED, isUsed);
        mGlobalConfig.commit();
    }

    // for server order new
    public boolean getServerOrder() {
        return mGlobalConfig.getBoolean(SERVER_ORDER_NEW_USED, false);
    }
    // for server order new
    public void setServerOrder(boolean isUsed) {
        mGlobalConfig.putBoolean(SERVER_ORDER_NEW_USED, isUsed);
        mGlobalConfig.commit();
    }

    // for find doctor order new
    public boolean getFindDoctorOrder() {
        return mGlobalConfig.getBoolean(FIND_DOCTOR_ORDER_NEW_USED, false);
    }

    // for find doctor order new
    public void setFindDoctorOrder(boolean isUsed) {
        mGlobalConfig.putBoolean(FIND_DOCTOR_ORDER_NEW_USED, isUsed);
        mGlobalConfig.commit();
    }


    // 是否打开过  用药记录
    public void setHasOpenedDiary(boolean isOpen) {
        mGlobalConfig.putBoolean(HAS_OPENED_MEDICINE_DIARY, isOpen);
        mGlobalConfig.commit();
    }

    public boolean getHasOpenedDiary() {
        return mGlobalConfig.getBoolean(HAS_OPENED_MEDICINE_DIARY, false);
    }

    public void setHasOpenFlowWarmHeart(boolean isOpen) {
        mGlobalConfig.putBoolean(BIZ_WARM_HEART_FIRST_IN, isOpen);
        mGlobalConfig.commit();
    }

    public boolean getHasOpenFlowWarmHeart() {
        return mGlobalConfig.getBoolean(BIZ_WARM_HEART_FIRST_IN, false);
    }

    public void setHasOpenFlowRedPacket(String puid, boolean isOpen) {
        // The user id is appended to "biz_red_packet", so each user keeps an independent flag.
        mGlobalConfig.putBoolean(BIZ_RED_PACKET_FIRST_IN + puid, isOpen);
        mGlobalConfig.commit();
    }

    public boolean getHasOpenFlowRedPacket(String puid) {
        return mGlobalConfig.getBoolean(BIZ_RED_PACKET_FIRST_IN + puid, false);
    }

    /**
     * 获取科普版本已选择的城市
     */
    public String getSelectedCity() {
        // "北京" is returned only while the key is absent; a stored empty string is returned as is.
        return mGlobalConfig.getString(SELECTED_CITY, "北京");
    }

    /**
     * 存放科普版本已选择的城市
     */
    public void putSelectedCity(String cityName) {
        // A null or blank name is stored as an empty string, and the "北京" default applies only
        // while the key has never been written.
        if (cityName == null || cityName.trim().length() == 0) {
            mGlobalConfig.putString(SELECTED_CITY, "");
        } else {
            mGlobalConfig.putString(SELECTED_CITY, cityName);
        }
        mGlobalConfig.commit();
    }

}
