package com.selvotec.ptt.flow.entity;

/**
 * The bottom bar's case data as the current flow screen fills it: the older holder's buttons and
 * ids plus the doctor, clinic, recipe and family-doctor states that the bar now also shows.
 */
public class ReplyData extends com.selvotec.ptt.flow.canreply.ReplyData {
    public String isShowBookingBtn;
    public String isOpenOperation;
    public String isOldPatient;
    public String needCheckPatient4Clinic;
    public String isOpenRegistration;
    public String spaceSex;
    public String spaceUserName;
    public String hospitalName;
    public String isShowDialog;
    public String clinicStatus;
    public String patientPhone;
    public String waitRecipeOrderId;
    public String nowRecipeOrderId;
    public String totalOrderId;
    public String isTreated;
    public String isSkinDoctor;
    public String isOpenRecipe;
    public String isEverApply;
    public String isFamilyDoctorOrderProcessing;
    public String ifShowTopRightFamilyDoctorBtn;
    public String presentBtn;
    public String isOpenEvection;
    public String video;
    public String registrationBtn;
    public String familyDoctor;
    public String applyClinic;
    public String isMember;
    public String presentBtnTitle;
    public String familyDoctorBtnTitle;
    public String telBtnTitle;
    public FlowDetailEntity.FlowContentEntity.DoctorServicesEntity.Recipe recipe;

    public boolean isMale() {
        return "1".equals(spaceSex) || "男".equals(spaceSex);
    }

    public boolean isFamale() {
        return "0".equals(spaceSex) || "女".equals(spaceSex);
    }
}
