package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of familydoctor_inviteDoctorOpenService; only its success matters.
 */
public class InviteDoctorOpenServiceEntity extends ResponseData {
}
