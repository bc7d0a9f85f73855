/*
 * Demo screen that posts one request and shows or hides an error layout depending on the outcome.
 * init binds the views and then fires the request. A successful response hides the layout. An
 * error hands the code, message and tag to ErrorPageHelper, with this activity as the IErrorPage,
 * and then shows the layout.
 */
package com.selvotec.base.http.demo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.base.http.BaseRequest;
import com.selvotec.base.http.HttpHelper;
import com.selvotec.base.http.ParamsMap;

public class ActivityHttpErrorDemo extends AbsBaseActivity implements IErrorPage {

	@InjectView(R.id.layout_error)
	RelativeLayout layoutError;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_http_error_demo;
	}

	@Override
	protected void init() {
		// Must run before doRequest, because both callbacks use layoutError, which stays null
		// until it is injected.
		ButterKnife.inject(this);

		doRequest();
	}

	private void showErrorView() {
		layoutError.setVisibility(View.VISIBLE);
	}

	private void hiddenErrorView() {
		layoutError.setVisibility(View.GONE);
	}

	private void doRequest() {

		HttpHelper.getInstance().post(new BaseRequest<HttpErrorDemoEntity>() {

			@Override
			protected String getAPI() {
				return "telorder_seeRayGetDoctorList";
			}

			@Override
			protected void onParams(ParamsMap params) {
				// The page id is sent as the string "1", so only the first page is requested.
				params.put("pageId", "1");
			}

			@Override
			protected Class getClazz() {
				return HttpErrorDemoEntity.class;
			}

			@Override
			protected void onResponse(HttpErrorDemoEntity entity) {
				hiddenErrorView();
			}

			@Override
			protected void onError(int errorCode, String message, Object errorTag) {
				//显示错误页面
				ErrorPageHelper.displayErrorPage(ActivityHttpErrorDemo.this, errorCode, message, errorTag);
				//显示错误页面View
				showErrorView();
			}
		});
	}

	@Override
	public void onErrorRefresh() {

	}

	@Override
	public View getErrorViewLayout() {
		// Returns the injected layout, so it is null if called before init.
		return layoutError;
	}

	@Override
	public String getPageSource() {
		return "页面来源";
	}
}
