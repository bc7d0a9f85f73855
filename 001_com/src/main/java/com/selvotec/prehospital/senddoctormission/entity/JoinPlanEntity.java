package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to joining a follow-up plan.
 */
public class JoinPlanEntity extends ResponseData {
}
