/*
 * Process-wide singleton that carries one application flow's state between screens: doctor,
 * patient, space, conversation and disease fields, picked image entities, the activities opened
 * during the flow, and a back-navigation value. getInstance creates it lazily with double-checked
 * locking. String fields start as empty strings rather than null. clear resets the flow for reuse
 * but leaves conversationId and source as they were.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;

import com.selvotec.android.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  申请流程数据
 */

public class ApplyDao implements Serializable{
    /**
     * The BACK_ values are stored in backValue and decide what back does in ApplyFinishActivity.
     * BACK_DISEASE finishes that screen, BACK_LODING refuses while submitting, and BACK_SOURCE
     * finishes every recorded activity.
     */
    public static final String BACK_DISEASE="BACK_DISEASE";
    public static final String BACK_LODING="BACK_LODING";
    public static final String BACK_SOURCE="BACK_SOURCE";
    public static final String NO_CONVERSATION="0";
    public static final String HAVE_CONVERSATION="1";
    public static final String DOCTOR_INFO="3";
    public static final String DETAIL_INFO="4";

    public static final int SENSITIVE_WORD = 2306;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    private static volatile ApplyDao singletonDao;
    private ArrayList<BaseEntity> imgresult=new ArrayList<>();
    /**
     * Public and also returned by its getter. It keeps strong references to every added activity
     * until clear or setActivities.
     */
    public List<Activity> activities =new ArrayList<>();
    /**
     * Starts as "" because ApplyFinishActivity calls equals on it directly, so it must not be set
     * to null.
     */
    public String backValue="";
    private String doctorName="";
    private String patientId="";
    private String spaceId="";
    private String conversationId="";
    private String diseaseName="";
    private String diseaseDetail="";
    private String isSuperiosDoctor="";
    private String source="";
    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ApplyDao(){

    }
    public static ApplyDao getInstance(){
        if(null==singletonDao){
            synchronized (ApplyDao.class){
                if(null == singletonDao){
                    singletonDao=new ApplyDao();
                }
            }
        }
        return singletonDao;
    }

    /**
     * Empties the two lists in place, so anyone holding them sees them empty. conversationId and
     * source keep their values.
     */
    public void clear() {
        imgresult.clear();
        activities.clear();
        doctorName="";
        patientId="";
        spaceId="";
        diseaseName="";
        diseaseDetail="";
        isSuperiosDoctor="";
        backValue="";
    }
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Names longer than three characters are cut to three plus "...", for example "ABCDE" gives
     * "ABC...". Shorter names are returned unchanged, and null is returned as null.
     */
    public String getDoctorNameForTitle() {
        String outputStr = doctorName;
        if(doctorName != null && doctorName.length() >3){
            outputStr = doctorName.substring(0,3)+"...";
        }
        return outputStr;
    }
    public ArrayList<BaseEntity> getImgresult() {
        return imgresult;
    }

    /**
     * Stores the caller's list itself, so a later clear empties that same list.
     */
    public void setImgresult(ArrayList<BaseEntity> imgresult) {
        this.imgresult = imgresult;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseDetail() {
        return diseaseDetail;
    }

    public void setDiseaseDetail(String diseaseDetail) {
        this.diseaseDetail = diseaseDetail;
    }

    public String getIsSuperiosDoctor() {
        return isSuperiosDoctor;
    }

    public void setIsSuperiosDoctor(String isSuperiosDoctor) {
        this.isSuperiosDoctor = isSuperiosDoctor;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }

    public String getBackValue(){
        return backValue;
    }
    public void setBackValue(String value){
        backValue=value;
    }
}
