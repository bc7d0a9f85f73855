package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of a flow action that only reports whether it worked (e.g. familydoctor_shortEvaluate).
 */
public class SuccessEntity extends ResponseData {
}
