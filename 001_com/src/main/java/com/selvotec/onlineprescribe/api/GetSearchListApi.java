/*
 * Describes the doctor search for a department as a BaseAPI built from a request object and a
 * response object. Callers subclass GetSearchListAPIRequest, giving its constructor the
 * department, page, page size, hide flag, sort and area; getParams turns these into request
 * parameters. The response subclass reads the reply as SerachResultEntity and overrides the empty
 * callbacks to use it.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.onlineprescribe.entity.SerachResultEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSearchListApi extends BaseAPI
{

	public GetSearchListApi(GetSearchListAPIRequest request,
			GetSearchListAPIRespone response)
	{
		super(request, response);
	}

	public static abstract class GetSearchListAPIRequest extends
			AbsAPIRequest
	{
		String mSystem;
		String mKeyWord;
		String mFacultyId;
		String mPageId;
		String mPageSize;
		String mDocTag;
		String hideFaculty;
		String sort;
		String area;

		/**
		 * All values are kept as the strings given; the address argument is stored as area and
		 * later sent under the key "area".
		 */
		public GetSearchListAPIRequest(String facultyId, String page,
				String pageSize, String hideFaculty, String sort,
				String address)
		{
			super();
			mFacultyId = facultyId;
			mPageId = page;
			mPageSize = pageSize;
			this.hideFaculty = hideFaculty;
			this.sort = sort;
			area = address;
		}

		@Override
		public String getApi()
		{
			return "patientrecipe_searchDoctorsOfRecipeFaculty";
		}

		@Override
		public Map<String, String> getParams()
		{
			// Page, facultyId, pageSize, sort, hideFaculty and area are put in the map. A
			// null field is still put in the map with a null value.
			Map<String, String> map = new HashMap<String, String>();
			// The page value goes out under the key "page", not "pageId"; the key names come from
			// the constants at the end of the class.
			map.put(PAGE_ID, mPageId);
			map.put(FACULTY_ID, mFacultyId);
			map.put(PAGE_SIZE, mPageSize);
			map.put(SORT, sort);
			map.put(HIDEFACULTY, hideFaculty);
			map.put(AREA, area);
			return map;
		}
	}

	public static abstract class GetSearchListAPIRespone extends
			AbsAPIResponse<SerachResultEntity>
	{

		@Override
		public void onSuccess(SerachResultEntity t)
		{
			
		}

		@Override
		public void onError(int code, String msg)
		{
		}

		@Override
		public Class getClazz()
		{
			return SerachResultEntity.class;
		}
	}

	private static final String PAGE_ID = "page";
	private static final String FACULTY_ID = "facultyId";
	private static final String PAGE_SIZE = "pageSize";
	private static final String HIDEFACULTY = "hideFaculty";
	private static final String SORT = "sort";
	private static final String AREA = "area";
}
