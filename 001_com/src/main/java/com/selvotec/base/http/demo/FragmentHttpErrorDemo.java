/*
 * Fragment version of the error demo. init posts one request. On error it passes this fragment to
 * ErrorPageHelper and switches the base fragment into its error status. No view is injected here:
 * the error layout id comes from ErrorPageHelper through getErrorLayout, and getErrorViewLayout
 * returns whatever the inherited getErrorPageLayout gives.
 */
package com.selvotec.base.http.demo;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.base.http.BaseRequest;
import com.selvotec.base.http.HttpHelper;
import com.selvotec.base.http.ParamsMap;

public class FragmentHttpErrorDemo extends AbsBaseFragment implements IErrorPage {
	public FragmentHttpErrorDemo() {
	}

	@Override
	protected int getContentLayout() {
		return 0;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		doRequest();
	}

	private void doRequest() {

		HttpHelper.getInstance().post(new BaseRequest<HttpErrorDemoEntity>() {

			@Override
			protected String getAPI() {
				// Uses the same pageId "1" parameter as the activity demo, but a different API
				// name.
				return "hospital_getFacultyList4FindDoctor";
			}

			@Override
			protected void onParams(ParamsMap params) {
				params.put("pageId", "1");
			}

			@Override
			protected Class getClazz() {
				return HttpErrorDemoEntity.class;
			}

			// Success does nothing, so a good response leaves the fragment status unchanged.
			@Override
			protected void onResponse(HttpErrorDemoEntity entity) {

			}

			@Override
			protected void onError(int errorCode, String message, Object errorTag) {
				//需要判断Activity是否finish，否则使用Context会报错
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				//显示错误页面
				ErrorPageHelper.displayErrorPage(FragmentHttpErrorDemo.this, errorCode, message, errorTag);
				//显示错误页面View
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
		});
	}


	@Override
	protected int getErrorLayout() {
		return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
	}

	@Override
	protected void onErrorLayoutInit(View errorView) {

	}

	@Override
	public void onErrorRefresh() {
	}

	@Override
	public View getErrorViewLayout() {
		//页面中的ErrorView
		return getErrorPageLayout();
	}

	@Override
	public String getPageSource() {
		//页面来源
		return "页面来源";
	}
}
