/*
 * Shows the text introduction of one hospital department, looked up by the department id passed in
 * the launching Intent. startHospitalFacltyIntroActivity puts the id under the extra key
 * hospitalFacultyId. onRequest reads the id back from that key and commits a cached HTTP request
 * with a progress indicator. onEntityCallback removes the indicator and, when an entity arrives,
 * puts the cleaned intro text into the scroll view and makes that view visible.
 */
package com.selvotec.ptt.me.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

/**
 * 科室简介
 */
public class HospitalFacultyIntroActivity extends ProfileLogicActivity implements View.OnClickListener {
	TextView bar_title, bar_right;
	ImageView bar_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.ptt_faculty_layout_scroll_text);
		// The action bar views are looked up only after setChildContentView, because findViewById
		// returns them only once the layout is attached.
		injectMyView();
	}

	private void injectMyView() {
		bar_title = (TextView) findViewById(R.id.action_bar_title);
		bar_left = (ImageView) findViewById(R.id.action_bar_left);
		bar_right = (TextView) findViewById(R.id.action_bar_right);
		bar_title.setText("科室简介");

		// INVISIBLE hides the right action but keeps its space, so the title stays where the
		// layout puts it.
		bar_right.setVisibility(View.INVISIBLE);
		bar_right.setClickable(false);

		bar_left.setOnClickListener(this);
	}

	@Override
	protected void onRequest() {
		super.onRequest();

		// 根据科室ID获取科室简介
		getHospitalFacultyIntroByHospitalFacultyId();
	}

	public static void startHospitalFacltyIntroActivity(Activity activity, String facltyId) {
		// Nothing happens when the activity is null or the id is empty, because no Intent is built
		// then.
		if (null != activity && !TextUtils.isEmpty(facltyId)) {
			// The offline toast is only a warning, and the activity still starts.
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
			}
			Intent intent = new Intent(activity, HospitalFacultyIntroActivity.class);
			intent.putExtra("hospitalFacultyId", facltyId);
			activity.startActivity(intent);
		}
	}

	/**
	 * 根据科室ID获取科室简介
	 */
	private void getHospitalFacultyIntroByHospitalFacultyId() {
		final HttpClient client = getHttpClient();
		client.setServiceName("hospital_getHospitalFacultyIntroByHospitalFacultyId");
		client.setGetParam("hospitalFacultyId", getIntent().getStringExtra("hospitalFacultyId"));
		// 缓存两小时
		client.setCacheCycle(7200000L);
		commit(client);
		// The indicator shown here is removed in onEntityCallback for every callback, even one
		// with a null entity.
		showProgress("加载中");
	}

	@Override
	public void onEntityCallback(String serviceName, int showError, String msg, Map<String, Object> entity) {
		super.onEntityCallback(serviceName, showError, msg, entity);
		removeProgress();
		// The scroll layout is made visible only when an entity arrives, so on a null entity only
		// the progress indicator changes.
		if (null != entity) {
			((MTextView) findViewById(R.id.tv_scroll_text)).setMText(getIntro(entity));
			findViewById(R.id.layout_scroll).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Falls back to "暂无" when intro is missing or is empty after the replacements, &nbsp;
	 * conversion and trimming.
	 */
	private String getIntro(Map<String, Object> entity) {
		Object personIntro = entity.get("intro");
		if (null == personIntro) {
			return "暂无";
		} else {
			String text = StringUtils.replaceTwo(StringUtils.replaceOne(personIntro.toString()));
			// Example: an intro of "&nbsp;&nbsp;" becomes two spaces, then trims to "", so "暂无" is
			// returned.
			text = text.replaceAll("&nbsp;", " ").trim();
			if (text.length() > 0) {
				return text;
			} else {
				return "暂无";
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Each click is reported to the NBS event trace before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.action_bar_left:
				finish();
				break;
			default:
				break;
		}

	}
}
