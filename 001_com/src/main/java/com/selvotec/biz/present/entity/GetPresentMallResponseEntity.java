package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * present_getPresentList4Mall: one page of the gift shop's presents.
 */
public class GetPresentMallResponseEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<PresentInfo> presents;
    }
}
