/*
 * Runs a paged doctor search. The request keeps a keyword, a doctor tag, a page id and a page size
 * as strings and sends them under the four key constants, and the response reads the reply as
 * SerachResultEntity. All four values are fixed at construction, so each new page or keyword needs
 * a new request object.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSearchResultListApi extends BaseAPI {

	/**
	 * Parameter names sent to the server, used by the request's getParams.
	 */
	private static final String KEY_WORD = "keyWord";
	private static final String PAGE_ID = "pageId";
	private static final String PAGE_SIZE = "pageSize";
	private static final String DOC_TAG = "docTag";

	public GetSearchResultListApi(GetSearchListAPIRequest request, GetSearchListAPIRespone response) {
		super(request, response);
	}

	public static abstract class GetSearchListAPIRespone extends AbsAPIResponse<SerachResultEntity> {

		@Override
		public void onSuccess(SerachResultEntity response) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class getClazz() {
			return SerachResultEntity.class;
		}
	}

	public static abstract class GetSearchListAPIRequest extends AbsAPIRequest {

		/**
		 * Package-private and stored exactly as given, including null.
		 */
		String mKeyWord;
		String mPageId;
		String mPageSize;
		String mDocTag;

		/**
		 * The argument order differs from the field order: docTag comes second, before pageId and
		 * pageSize. For example ("heart", "t1", "1", "20") sends keyWord=heart, docTag=t1,
		 * pageId=1, pageSize=20.
		 */
		public GetSearchListAPIRequest(String keyWord, String docTag, String pageId, String pageSize) {
			this.mKeyWord = keyWord;
			this.mDocTag = docTag;
			this.mPageId = pageId;
			this.mPageSize = pageSize;
		}

		@Override
		public String getApi() {
			return "freediagnosis_getDoctorListBySearch";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			params.put(KEY_WORD, mKeyWord);
			params.put(PAGE_ID, mPageId);
			params.put(PAGE_SIZE, mPageSize);
			params.put(DOC_TAG, mDocTag);
			return params;
		}
	}
}
