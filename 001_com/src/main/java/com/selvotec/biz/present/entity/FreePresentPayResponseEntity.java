package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * present_createFreePresentOrder: a free present is created and given in one call; the content
 * says whether it was sent and which presents to offer next.
 */
public class FreePresentPayResponseEntity extends ResponseData {
    public GetPresentListResponseEntity.GetPresentListResponseContent content;
}
