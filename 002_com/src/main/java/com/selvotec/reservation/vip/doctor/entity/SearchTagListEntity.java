/*
 * A response carrying a list of search tag strings in its content object.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SearchTagListEntity extends ResponseData {

    public SearchTagListResp content;

    public class SearchTagListResp{
        public List<String> tagList;
    }
}
