/*
 * Describes the doctor search request. The request holds nine string filters given at
 * construction, and getParams copies each one into a map under a fixed key. The response base
 * declares SerachResultEntity as its result type. Callers subclass both abstract classes and hand
 * them to the constructor, which passes them on to BaseAPI.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSearchListApi extends BaseAPI {
    public GetSearchListApi(GetSearchListAPIRequest request, GetSearchListAPIRespone respone) {
        super(request, respone);
    }

    /**
     * These constants are the exact parameter names put into the request map, so renaming one
     * changes the key that is sent.
     */
    private static final String KEY_WORD = "keyWord";
    private static final String SYSTEM = "system";

    private static final String PAGE_ID = "pageId";
    private static final String FACULTY_ID = "facultyId";
    private static final String DOC_TAG = "docTag";
    private static final String PAGE_SIZE = "pageSize";
    private static final String HIDEFACULTY = "hideFaculty";
    private static final String SORT = "sort";
    private static final String AREA = "area";

    public static abstract class GetSearchListAPIRequest extends AbsAPIRequest {

        String mKeyWord;
        String mSystem;
        String mPageId;
        String mFacultyId;
        String mDocTag;
        String mPageSize;
        String hideFaculty;
        String sort;
        String area;


        /**
         * The argument order differs from the field order: facultyId and docTag come before pageId
         * and pageSize, so mixing up positions swaps paging values with filter values. Each value
         * is stored as given, null included.
         */
        public GetSearchListAPIRequest(String keyword, String system, String facultyid, String docTag, String pageId, String pagesize, String isHideFaculty, String sortType, String areaBar) {
            mKeyWord = keyword;
            mSystem = system;
            mFacultyId = facultyid;
            mDocTag = docTag;
            mPageId = pageId;
            mPageSize = pagesize;
            hideFaculty = isHideFaculty;
            sort = sortType;
            area = areaBar;
        }

        @Override
        public String getApi() {
            return "freediagnosis_getDoctorListBySearch";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put(KEY_WORD, mKeyWord);
            params.put(SYSTEM, mSystem);
            params.put(PAGE_ID, mPageId);
            params.put(FACULTY_ID, mFacultyId);
            params.put(DOC_TAG, mDocTag);
            params.put(PAGE_SIZE, mPageSize);
            params.put(HIDEFACULTY, hideFaculty);
            params.put(SORT, sort);
            params.put(AREA, area);
            return params;
        }
    }

    /**
     * Empty onError and onSuccess let a subclass override only the outcomes it handles.
     */
    public static abstract class GetSearchListAPIRespone extends AbsAPIResponse<SerachResultEntity> {

        @Override
        public void onError(int errorCode, String errorMessage) {

        }

        @Override
        public void onSuccess(SerachResultEntity serachResultEntity) {

        }

        @Override
        public Class getClazz() {
            return SerachResultEntity.class;
        }
    }


}
