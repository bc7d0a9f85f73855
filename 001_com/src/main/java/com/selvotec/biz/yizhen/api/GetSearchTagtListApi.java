/*
 * Loads the tags that match a search keyword for SearchHistoryFragment. The outer class only
 * groups the nested request type, which sends the keyword and passes the tag list to the fragment.
 * Both outcomes end with the fragment set to FRAGMENT_STATUS_SUCCESS, so a failed load does not
 * leave it in an error status.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.SearchHistoryFragment;
import com.selvotec.biz.yizhen.bean.SearchTagListEntity;

/**
 *
 * 获取标签列表
 * 
 */
public class GetSearchTagtListApi {

	public static class GetSearchTagtListAPI extends AbsAPIRequestNew<SearchHistoryFragment, SearchTagListEntity> {

		public GetSearchTagtListAPI(SearchHistoryFragment searchHistoryFragment, String keyWord) {
			super(searchHistoryFragment);
			putParams("keyWord", keyWord);
		}

		@Override
		public Class<SearchTagListEntity> getClazz() {
			return SearchTagListEntity.class;
		}

		@Override
		public String getApi() {
			return "freediagnosis_getTagListForSearch";
		}

		@Override
		public void onSuccess(SearchHistoryFragment searchHistoryFragment, SearchTagListEntity searchTagListEntity) {
			// Both the entity and its content are checked, so an empty reply skips setTagListData
			// but still sets the success status.
			if (searchTagListEntity != null && searchTagListEntity.content != null) {

				searchHistoryFragment.setTagListData(searchTagListEntity.content.tagList);
			}
			searchHistoryFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		}

		@Override
		public void onError(SearchHistoryFragment searchHistoryFragment, int errorCode, String msg) {
			// An errorCode of -1 shows no toast; any other code shows the server message.
			if (errorCode != -1) {
				ToastUtil.longShow(msg);
			}

			searchHistoryFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		}

	}
}
