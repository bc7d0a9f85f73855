/*
 * Builds a doctor search request for freediagnosis_getDoctorListBySearch. Callers subclass the
 * abstract request with the filter values and the abstract response to receive a
 * SerachResultEntity, then pass both to the BaseAPI constructor. The request stores the eight
 * filter strings as given and turns them into parameters only when getParams is called, dropping
 * any that are null or empty. The response's onSuccess and onError do nothing by default, so a
 * subclass must override them to see the outcome.
 */
package com.selvotec.biz.telorder.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取搜索出来的医生列表Api
 */
public class SearchDoctorApi extends BaseAPI {
    /**
     * These are the parameter names sent to the server, and each constant pairs with one field of
     * GetSearchListAPIRequest in getParams.
     */
    private static final String KEY_WORD = "keyWord";
    private static final String FACULTY_ID = "facultyId";
    private static final String DOC_TAG = "docTag";
    private static final String PAGE_ID = "pageId";
    private static final String PAGE_SIZE = "pageSize";
    private static final String HIDEFACULTY = "hideFaculty";
    private static final String SORT = "sort";
    private static final String AREA = "area";

    public SearchDoctorApi(GetSearchListAPIRequest apiRequest, GetSearchListAPIRespone apiRespone) {
        super(apiRequest, apiRespone);
    }

    abstract public static class GetSearchListAPIRequest extends AbsAPIRequest {
        String mKeyWord;      //搜索关键字(可选
        String mFacultyId;   //科室id（可选
        String mDocTag;      //医生标签（可选
        String mPageId;      //第几页(可选
        String mPageSize;    //每页几个项目(可选
        String hideFaculty;
        String sort;
        String area;


        /**
         * @param keyWord    搜索关键字(可选
         * @param facultyId  科室id（可选
         * @param area       地区id
         * @param pageId     第几页(可选
         * @param pageSize   每页几个项目(可选
         * @param docTag     医生标签(可选
         */
        public GetSearchListAPIRequest(String keyWord, String facultyId, String sort, String area,
                                       String pageId, String pageSize, String docTag, String hideFaculty) {
            // All arguments are strings passed by position, so swapping two of them still
            // compiles. Note that sort and area come before the paging values, while docTag and
            // hideFaculty come last.
            this.mKeyWord = keyWord;
            this.mFacultyId = facultyId;
            this.mDocTag = docTag;
            this.mPageId = pageId;
            this.mPageSize = pageSize;
            this.hideFaculty = hideFaculty;
            this.sort = sort;
            this.area = area;
        }

        /**
         * 请求API地址
         */
        @Override
        public String getApi() {
            return "freediagnosis_getDoctorListBySearch";
        }

        @Override
        public Map<String, String> getParams() {
            // Each filter is added only when TextUtils.isEmpty reports it non-null and non-empty.
            // For example, a request with only keyWord x and pageId 1 yields the two-entry map
            // {keyWord=x, pageId=1}. The raw HashMap is returned as Map<String, String>.
            Map map = new HashMap();
            if (!TextUtils.isEmpty(mKeyWord)) {
                map.put(KEY_WORD, mKeyWord);
            }
            if (!TextUtils.isEmpty(mPageId)) {
                map.put(PAGE_ID, mPageId);
            }
            if (!TextUtils.isEmpty(mFacultyId)) {
                map.put(FACULTY_ID, mFacultyId);
            }
            if (!TextUtils.isEmpty(mDocTag)) {
                map.put(DOC_TAG, mDocTag);
            }
            if (!TextUtils.isEmpty(mPageSize)) {
                map.put(PAGE_SIZE, mPageSize);
            }
            if (!TextUtils.isEmpty(hideFaculty)) {
                map.put(HIDEFACULTY, hideFaculty);
            }
            if (!TextUtils.isEmpty(sort)) {
                map.put(SORT, sort);
            }
            if (!TextUtils.isEmpty(area)) {
                map.put(AREA, area);
            }
            return map;
        }
    }

    abstract public static class GetSearchListAPIRespone extends AbsAPIResponse<SerachResultEntity> {
        @Override
        public Class getClazz() {
            return SerachResultEntity.class;
        }

        @Override
        public void onSuccess(SerachResultEntity result) {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
        }
    }
}
