/*
 * Describes the "registration_getDoctorListByScreen" call, which fetches a filtered, paged doctor
 * list. Callers subclass the request with area, two faculty ids, sort and paging values; getParams
 * maps these to the server's parameter names. Callers also subclass the response, whose getClazz
 * names DoctorListEntity as the type to parse the reply into. Both objects reach BaseAPI through
 * the constructor.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;

import java.util.HashMap;
import java.util.Map;

public class GetHomeDoctorListApi extends BaseAPI {
    /**
     * onSuccess and onError are empty here, so a subclass overrides only the outcomes it cares
     * about.
     */
    public static abstract class GetHomeDoctorListApiRespone extends AbsAPIResponse<DoctorListEntity> {

        @Override
        public Class getClazz() {
            return DoctorListEntity.class;
        }

        @Override
        public void onSuccess(DoctorListEntity entity) {

        }

        @Override
        public void onError(int errorCode, String errorMessage) {

        }
    }

    public static abstract class GetHomeDoctorListApiRequest extends AbsAPIRequest {

        String area;
        String firstFacultyId;
        String secondFacultyId;
        String sort;
        String mPageId;
        String mPageSize;

        /**
         * Arguments come in the order area, first faculty, second faculty, sort, page id, page
         * size, which differs from the order of the assignments below.
         */
        public GetHomeDoctorListApiRequest(String area, String firstFacultyId, String secondFacultyId, String sort, String pageId, String pageSize) {
            this.firstFacultyId = firstFacultyId;
            this.secondFacultyId = secondFacultyId;
            this.mPageId = pageId;
            this.mPageSize = pageSize;
            this.sort = sort;
            this.area = area;
        }

        @Override
        public String getApi() {
            return "registration_getDoctorListByScreen";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on every call. For example, pageId "2" and pageSize "20" give
            // nowPage=2 and pageSize=20 next to the filter keys.
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put(FIRST_FACULTY_ID, firstFacultyId);
            mapParams.put(SECEND_FACULTY_ID, secondFacultyId);
            mapParams.put(PAGE_ID, mPageId);
            mapParams.put(PAGE_SIZE, mPageSize);
            mapParams.put(SORT, sort);
            mapParams.put(AREA, area);
            return mapParams;
        }
    }

    /**
     * These are the wire names used as keys in getParams; the page id goes out as "nowPage".
     */
    private static final String FIRST_FACULTY_ID = "firstFacultyId";
    private static final String SECEND_FACULTY_ID = "secondFacultyId";
    private static final String PAGE_ID = "nowPage";
    private static final String PAGE_SIZE = "pageSize";
    private static final String SORT = "sort";
    private static final String AREA = "area";

    public GetHomeDoctorListApi(GetHomeDoctorListApiRequest request, GetHomeDoctorListApiRespone respone) {
        super(request, respone);
    }
}
