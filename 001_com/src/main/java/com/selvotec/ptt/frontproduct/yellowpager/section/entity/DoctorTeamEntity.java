package com.selvotec.ptt.frontproduct.yellowpager.section.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorTeamEntity extends ResponseEntity implements Serializable {
    public List<String> membersImgList;
    public String teamName;
    public String memberCount;
    public String leaderName;
    public String specialty;
    public String helpPatientCnt;
    public String replyTips;
    public String replyValue;
    public String teamId;
}
