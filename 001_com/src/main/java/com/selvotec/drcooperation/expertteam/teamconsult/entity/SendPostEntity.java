/*
 * Adds nothing to ResponseData, so only the base response fields are available.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.entity;

import com.selvotec.android.base.api.ResponseData;

public class SendPostEntity extends ResponseData {
}
