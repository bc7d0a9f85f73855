package com.selvotec.drcooperation.expertteam.teamconsult.upload;

import com.selvotec.android.base.entity.PhotoEntity;

/**
 * A photo the patient sends into a team consultation; teamReceptionId is the consultation it
 * belongs to.
 */
public class TeamReceptionPhotoEntity extends PhotoEntity {
    private String teamReceptionId;

    public String getTeamReceptionId() {
        return teamReceptionId;
    }
}
