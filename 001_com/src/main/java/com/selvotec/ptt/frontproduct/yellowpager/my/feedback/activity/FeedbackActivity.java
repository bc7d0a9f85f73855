/*
 * Shows the help-and-feedback screen, whose form sits in the FeedbackFragment found in the layout.
 * The static start methods pack the caller's source and ids into the intent, and init reads the
 * "from" extra to choose the title and which controls show. Back presses from both the toolbar
 * arrow and the hardware key go to the fragment's judgeExit instead of finishing directly. Photo
 * results arriving in onActivityResult are re-posted on the default EventBus as PhotoCallBack
 * events, and the activity listens there for LoginEvent between init and onDestroy. Touches
 * outside a focused EditText hide the soft keyboard.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment.FeedbackFragment;
import com.selvotec.ptt.me.netcase.NetCaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class FeedbackActivity extends AbsBaseActivity implements
		FragmentShowData_n.IFragmentShowData {

	@InjectView(R.id.action_bar_left)
	ImageView back;
	@InjectView(R.id.action_bar_right)
	TextView rightButton;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;
	/**
	 * Looked up once in init. The back arrow and the back key both call into it, so the layout
	 * must contain R.id.feedback_fragment.
	 */
	private FeedbackFragment feedbackFragment;
	public static final String FROM_RECIPE = "recipe";	//反馈 来自电子处方
	public static final String FROM_CHECK_SHEET="checksheet";
	public static final String FROM_GROUP_FLOW="groupflow";
	public static final String FROM_IMAGE_ASK = "intention" ;  // 图解咨询来源
	public static final String ACTION_TO_MY_NET_CASE = "to_intention_net_case" ;

	public static final String KEY_RECIPE_ORDER_ID="recipeorderId";// 电子处方对应的处方id
	public static final String KEY_PHONE = "phone";
	public static final String KEY_ORDER_ADVICE_NAME = "orderAdviceName";	// 医嘱名称
	public static final String KEY_BASEFLOW_ID="baseflowId";
	/**
	 * Same string as the literal "from" that init reads, so the start methods and init agree on
	 * the key.
	 */
	public static final String KEY_FROM = "from";

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_feedback_activity;
	}

	@Override
	protected void init() {
		// 消掉默认的背景
		getWindow().setBackgroundDrawable(null);
		ButterKnife.inject(this);
		// Registered here and unregistered in onDestroy, so onEvent(LoginEvent) is delivered only
		// between these two points.
		EventBus.getDefault().register(this);
		KeyboardUtils.hideSoftInput(this);
		feedbackFragment = (FeedbackFragment) getSupportFragmentManager()
				.findFragmentById(R.id.feedback_fragment);

		// Check sheet and group flow entries both get the complaints title and lose the right
		// button. Group flow also hides the phone row and its two divider lines. Any other value,
		// including null, gets the help title and a right button that opens FindQuestionActivity.
		String from = getIntent().getStringExtra("from");
		if(FROM_CHECK_SHEET.equals(from)){	//医生给的检查单过来的
			title.setText("投诉与建议");
			rightButton.setVisibility(View.GONE);
		}else if(FROM_GROUP_FLOW.equals(from)){
			title.setText("投诉与建议");
			rightButton.setVisibility(View.GONE);
			View tvPhone = findViewById(R.id.layoutPhone);
			tvPhone.setVisibility(View.GONE);
			View viewAbovePhone = findViewById(R.id.lineAbovePhone);
			viewAbovePhone.setVisibility(View.GONE);
			View viewBelowPhone = findViewById(R.id.lineBelowPhone);
			viewBelowPhone.setVisibility(View.GONE);
		}else{
			title.setText("帮助与反馈");
			rightButton.setText("查找问题");
			rightButton.setVisibility(View.VISIBLE);
		}
		title.setVisibility(View.VISIBLE);
		setOnClick();
		UmengUtil.umengClick(this, "Helpandfeedback");// 统计点击次数
	}

	private void setOnClick() {
		back.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/feedback/activity/FeedbackActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// Lets the fragment decide whether and how to leave, the same path onKeyDown uses.
				feedbackFragment.judgeExit();
			}
		});
		rightButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/feedback/activity/FeedbackActivity$2", "onClick",
						"onClick(Landroid/view/View;)V");
				FindQuestionActivity.startActivity(FeedbackActivity.this);
			}
		});
	}

	public static void startActivity(Activity activity, String from) {
		// The shortest form delegates with empty extId and extType, and that overload stores an
		// empty recipe order id.
		startActivity(activity, from, "", "");
	}

	public static void startActivity(Activity activity, String from,
			String extId, String extType) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra(KEY_FROM, from);
		// The recipe order id extra is set to an empty string rather than left out.
		intent.putExtra(KEY_RECIPE_ORDER_ID,"");
		intent.putExtra("extId", extId);
		intent.putExtra("extType", extType);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, String from,
			String recipeOrderId, String extId, String extType) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra(KEY_FROM, from);
		intent.putExtra(KEY_RECIPE_ORDER_ID,recipeOrderId);
		intent.putExtra("extId", extId);
		intent.putExtra("extType", extType);
		activity.startActivity(intent);
	}


	public static void startActivity(Activity activity, String from,
			String recipeOrderId, String orderAdviceName, String extId, String extType) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra(KEY_FROM, from);
		intent.putExtra(KEY_RECIPE_ORDER_ID,recipeOrderId);
		intent.putExtra(KEY_ORDER_ADVICE_NAME,orderAdviceName);
		intent.putExtra("extId", extId);
		intent.putExtra("extType", extType);
		activity.startActivity(intent);
	}

	/**
	 * 从检查单过来需要检查的电话
	 * @param activity
	 * @param extId
	 * @param extType
	 */
	public static void startFromCheckList(Activity activity, String phone,
			String extId, String extType) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra(KEY_FROM, FROM_CHECK_SHEET);
		// A null phone is stored as an empty string.
		intent.putExtra(KEY_PHONE, phone == null ? "" : phone);
		intent.putExtra("extId", extId);
		intent.putExtra("extType", extType);
		activity.startActivity(intent);
	}
	/**
	 * 从 groupflow 进入，携带 baseflowId
	 * @param activity
	 * @param extId
	 * @param extType
	 */
	public static void startFromGroupFlow(Activity activity, String baseFlowId,
			String extId, String extType) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra(KEY_FROM, FROM_GROUP_FLOW);
		// Only this entry puts KEY_BASEFLOW_ID, and it matches FROM_GROUP_FLOW, which init uses to
		// hide the phone row.
		intent.putExtra(KEY_BASEFLOW_ID, baseFlowId);
		intent.putExtra("extId", extId);
		intent.putExtra("extType", extType);
		activity.startActivity(intent);
	}
	@Override
	public int getType() {
		return 56577;
	}

	@Override
	public ArrayList<BaseEntity> initData() {
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press (repeat count 0) goes to the fragment and is
		// consumed. Repeats from holding back, and all other keys, fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			feedbackFragment.judgeExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/* 隐藏虚拟软键盘 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a gesture's ACTION_DOWN is checked. The event is always passed on afterwards, so
		// the touched view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, ev)) {
				if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.isActive()) {
					UtilLog.v("dispatchTouchEvent： hide soft key");
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideSoftInput(View v, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch falls outside its
		// rectangle. The strict comparisons count a touch exactly on an edge as outside. Example:
		// an EditText at (10, 100) sized 200 by 50 gives right 210 and bottom 150, so a touch at x
		// 220 returns true and one at (50, 120) returns false. A null or non-EditText focus
		// returns false.
		boolean flag = false;
		if (v != null && (v instanceof EditText)) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if ((event.getRawX() > left) && (event.getRawY() > top)
					&& (event.getRawX() < right) && (event.getRawY() < bottom)) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 289 carries the list under "photos" and the page tag under "pageSource",
		// while code 17 uses "selected_photos" and "flag". Both become the same PhotoCallBack
		// post, and a null data intent posts nothing.
		if (requestCode == 289) {// 返回选中的照片列表
			if (data != null) {
				@SuppressWarnings("unchecked")
				ArrayList<PhotoEntity> photolist = (ArrayList<PhotoEntity>) data
						.getSerializableExtra("photos");
				String pageSource = data.getStringExtra("pageSource");
				EventBus.getDefault().post(
						new PhotoCallBack(photolist, pageSource));
			}
		}

		 if (requestCode == 17) {
			if (data != null) {
				String pageSource = data.getStringExtra("flag");
				@SuppressWarnings("unchecked")
				ArrayList<PhotoEntity> photolist = (ArrayList<PhotoEntity>) data
						.getSerializableExtra("selected_photos");
				EventBus.getDefault().post(
						new PhotoCallBack(photolist, pageSource));
			}
		}
	}

	public void onEvent(LoginEvent event) {
		// Ignores null events, events without an action and any event arriving while the activity
		// is finishing. Only ACTION_TO_MY_NET_CASE has a case, which opens NetCaseActivity with
		// isFrom set to intentionHome.
		if(event == null || event.action == null || isFinishing())
			return ;

		switch (event.action) {
			case ACTION_TO_MY_NET_CASE:
				Intent intent = new Intent(this,NetCaseActivity.class) ;
				intent.putExtra("isFrom","intentionHome");
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
