package com.selvotec.android.flow.entity;

/**
 * Parameters of a flow button, float bar or state button, as ButtonOperator and the bottom boxes
 * read them; solid "0" draws a state button as an outline.
 */
public class Params {
    public String id;
    public String doctorId;
    public String doctorTeamHotId;
    public String patientId;
    public String spaceId;
    public String appUrl;
    public String askPackageUrl;
    public String isAuth;
    public String authUrl;
    public String sourceUrl;
    public String solid;
}
