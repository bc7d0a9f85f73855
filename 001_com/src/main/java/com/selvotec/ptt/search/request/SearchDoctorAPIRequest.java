/*
 * Builds a paged search request for the "user_search4new" API. The constructor puts the search
 * key, target type, page number and a fixed page size into the request parameters. getClazz tells
 * the base class to parse the response into a SearchDoctorEntity.
 */
package com.selvotec.ptt.search.request;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

public class SearchDoctorAPIRequest extends
		AbsAPIRequestNew<Fragment, SearchDoctorEntity> {
	/**
	 * The SEARCH_TYPE_ strings are public values a caller can pass as mTargetType, which the
	 * constructor sends under the targetType parameter.
	 */
	public final static String SEARCH_TYPE_ALL = "all";
	public final static String SEARCH_TYPE_DOCTOR = "doctor";// 医生
	public final static String SEARCH_TYPE_HOSPITAL = "hospital";// 医院
	public final static String SEARCH_TYPE_HOSPITAL_FACULTY = "hospitalfaculty";// 科室
	public final static String SEARCH_TYPE_DISEASE = "disease";// 疾病
	public final static String SEARCH_TYPE_ARTICLE = "article";// 文章
	public final static String SEARCH_TYPE_MEDICINE = "ypmedicine";// 药品
    public final static String SEARCH_TYPE_AD = "advert"; //广告
	public final static String SEARCH_TYPE_CONSULT = "flow";

	private static final String PARAMS_KEY = "key";
	private static final String PARAMS_TARGETTYPE = "targetType";
	private static final String PARAMS_PAGEID = "pageId";
	private static final String PARAMS_PAGESIZE = "pageSize";
	public static final String PARAMS_PAGESIZE_DEFAULT = "30";
	public static final int PARAMS_PAGEID_DEFAULT = 1;

	public SearchDoctorAPIRequest(Fragment reference, String mKey,
			String mTargetType, int mPageId) {
		super(reference);
		putParams(PARAMS_KEY, mKey);
		putParams(PARAMS_TARGETTYPE, mTargetType);
		// The page number goes out as a decimal string, so 2 becomes "2". Page size is not a
		// constructor argument and is always "30".
		putParams(PARAMS_PAGEID, "" + mPageId);
		putParams(PARAMS_PAGESIZE, PARAMS_PAGESIZE_DEFAULT);
	}

	@Override
	public Class<SearchDoctorEntity> getClazz() {
		return SearchDoctorEntity.class;
	}

	@Override
	public String getApi() {
		return "user_search4new";
	}

	@Override
	public void onSuccess(Fragment fragment, SearchDoctorEntity searchEntity) {
		
		
	}

	@Override
	public void onError(Fragment fragment, int errorCode, String msg) {
	}

}
