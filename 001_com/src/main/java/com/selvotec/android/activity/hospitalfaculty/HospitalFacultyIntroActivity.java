/*
 * Fetches one hospital faculty's introduction text by the faculty id in the intent. It shows the
 * text in a scrolling view, which is made visible only once a reply with an entity arrives.
 */
package com.selvotec.android.activity.hospitalfaculty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.utils.StringUtils;

import java.util.Map;

/**
 * 医院-科室-简介
 */
public class HospitalFacultyIntroActivity extends ProfileLogicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setChildContentView(R.layout.layout_scroll_text);
		super.closeSystemBarTint();
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		getHospitalFacultyIntroByHospitalFacultyId();
	}

	/**
	 * 获取科室简介
	 */
	private void getHospitalFacultyIntroByHospitalFacultyId() {
		HttpClient client = this.getOldHttpClient();
		client.setServiceName("getHospitalFacultyIntroByHospitalFacultyId");
		client.setGetParam("hospitalFacultyId", getIntent().getStringExtra("hospitalFacultyId"));
		// The cache cycle here is 7200 * 1000 = 7,200,000, in the client's own units.
		client.setCacheCycle(7200 * 1000);
		this.commit(client);
		this.showProgress("加载中");
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEntityCallback(String action, int error, String msg, Map<String, Object> entity) {
		super.onEntityCallback(action, error, msg, entity);
		// Progress is cleared for every reply, including those with a null entity, which leave the
		// scroll view as it was.
		this.removeProgress();
		if (entity != null) {
			((TextView) this.findViewById(R.id.tv_scroll_text)).setText(getIntro(entity));
			// Made visible only after the text is set, so a null entity never shows an empty view.
			this.findViewById(R.id.layout_scroll).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 整理简介文本，为空时返回“暂无”
	 */
	private String getIntro(Map<String, Object> entity) {
		// Null intro yields "暂无"; otherwise markup is cleaned, &nbsp; becomes a space and the
		// result is trimmed.
		String intro = entity.get("intro") == null ? "暂无" : StringUtils.replaceTwo(StringUtils.replaceOne(entity.get(
				"intro").toString()))
				.replaceAll("&nbsp;", " ").trim();
		// Blank text after cleanup and trimming gets the same "暂无" as a missing intro, so the view
		// never shows an empty body.
		if (intro.length() <= 0) {
			intro = "暂无";
		}
		return intro;
	}

}
