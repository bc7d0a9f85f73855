/*
 * Shows the common-questions screen for one consultation category, chosen by the "type" extra that
 * startActivity puts in the intent. init binds the action bar, makes the back arrow finish and
 * hides the right button. It then calls initTitle, which maps the type to a title and a UmengUtil
 * click key. onResume and onPause map the type again to report page resume and pause under the
 * same key. The launcher checks the network first and opens nothing when offline.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类问题Activity
 */
public class ClassQuestionActivity extends AbsBaseActivity {

	@InjectView(R.id.action_bar_left)
	ImageView back;
	@InjectView(R.id.action_bar_right)
	TextView rightButton;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;
	// 网络咨询 ask 电话咨询 phone 免费转诊 booking 其它问题 other
	public static final String TYPE_ASK = "ask";
	public static final String TYPE_PHONE = "phone";
	public static final String TYPE_BOOKING = "booking";
	public static final String TYPE_OTHER = "other";
	/**
	 * Read again from the intent in initTitle, onResume and onPause, so each lifecycle step works
	 * from the same extra.
	 */
	private String type;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_class_question_activity;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// Passes the clicked view to MobileDispatcher, together with the listener class,
				// method name and JVM signature strings, before the screen finishes.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/feedback/activity/ClassQuestionActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				finish();
			}
		});
		rightButton.setVisibility(View.GONE);
		initTitle();
	}

	private void initTitle() {
		// Example: type "phone" sets the title 电话咨询常见问题 and the click key "Telephoneconsultation".
		// A type that matches none of the four constants finishes the screen without setting a
		// title.
		type = getIntent().getStringExtra("type");
		if (type.equals(TYPE_ASK)) {
			title.setText("网络咨询常见问题");
			UmengUtil.umengClick(this, "Onlineconsultation");
		} else if (type.equals(TYPE_PHONE)) {
			title.setText("电话咨询常见问题");
			UmengUtil.umengClick(this, "Telephoneconsultation");
		} else if (type.equals(TYPE_BOOKING)) {
			title.setText("免费转诊常见问题");
			UmengUtil.umengClick(this, "Reservation plus");
		} else if (type.equals(TYPE_OTHER)) {
			title.setText("其它常见问题");
			UmengUtil.umengClick(this, "Otherproblems");
		} else {
			finish();
		}
	}

	public static void startActivity(Activity activity, String type, String url) {
		// When offline, only a long toast of R.string.ptt_no_net is shown and no activity starts.
		// Otherwise both type and url go into the intent.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.ptt_no_net);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ClassQuestionActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		type = getIntent().getStringExtra("type");
		// Uses the same key strings as initTitle, so each category's click, resume and pause
		// records share one name. An unknown type reports nothing.
		if (type.equals(TYPE_ASK)) {
			UmengUtil
					.umengOnActivityResume(this, "Onlineconsultation");
		} else if (type.equals(TYPE_PHONE)) {
			UmengUtil.umengOnActivityResume(this,
					"Telephoneconsultation");
		} else if (type.equals(TYPE_BOOKING)) {
			UmengUtil.umengOnActivityResume(this,
					"Reservation plus");
		} else if (type.equals(TYPE_OTHER)) {
			UmengUtil.umengOnActivityResume(this,
					"Otherproblems");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		type = getIntent().getStringExtra("type");
		if (type.equals(TYPE_ASK)) {
			UmengUtil.umengOnActivityPause(this,
					"Onlineconsultation");
		} else if (type.equals(TYPE_PHONE)) {
			UmengUtil.umengOnActivityPause(this,
					"Telephoneconsultation");
		} else if (type.equals(TYPE_BOOKING)) {
			UmengUtil.umengOnActivityPause(this,
					"Reservation plus");
		} else if (type.equals(TYPE_OTHER)) {
			UmengUtil.umengOnActivityPause(this,
					"Otherproblems");
		}
	}
}
