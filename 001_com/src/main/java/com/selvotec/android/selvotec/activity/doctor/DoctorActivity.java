/*
 * Shows one doctor's details under five radio tabs: basic info, introduction, schedule, disease
 * votes and comments. Each tab builds its own adapter over a freshly created Doctor and sends an
 * async request whose code is kept in chooseId; replies come back through callBackHandler, which
 * refreshes the adapter. The basic tab takes two steps: ExtendUrl is fetched first with code 76,
 * then its URLs are handed to the Doctor before basic request 9. Once basic info arrives, the
 * doctor's state flags set up a popup bar whose vote, comment and thanks buttons open
 * CommentActivity. Back-navigation parameters are kept in a static array with one slot per tab-bar
 * button.
 */
package com.selvotec.android.selvotec.activity.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.activity.zase.NewCaseActivity;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.SelvotecTabBar;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.adapter.doctor.DoctorBaseDetailAdapter;
import com.selvotec.android.platform.data.adapter.doctor.DoctorCommentAdapter;
import com.selvotec.android.platform.data.adapter.doctor.DoctorDiseaseVoteAdapter;
import com.selvotec.android.platform.data.adapter.doctor.DoctorScheduleAdapter;
import com.selvotec.android.platform.data.adapter.hospital.HospitalIntroAdapter;
import com.selvotec.android.platform.data.datasource.ExtendUrl;
import com.selvotec.android.platform.data.datasource.doctor.Doctor;
import com.selvotec.android.platform.data.datasource.favorite.Favorite;

import java.util.List;

/**
 * @Description: 疾病---医生
 */
public class DoctorActivity extends SelvotecActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/** 恢复 当前界面 参数 */
	private static SelvotecBackACInfo[] defaultACinfos = new SelvotecBackACInfo[30];
	
	/** 复用 Extendurl */
	private ExtendUrl extendUrl;
	/** 适配器 */
	private SelvotecBaseAdapter adapter;
	/** 医生 */
	private Doctor doctor;
	/** 医生id */
	private String requestKey;
	/** 所在医院 */
	private String contentInfo = null;
	/** group选择项 */
	private int chooseId = 0;
	/** 标题 */
	private StringBuilder title;
	/** 扩展地址请求进行中 */
	private boolean extendUrlPending = false;

	/** 弹出窗口 */
	private PopupWindow popupWindow;
	/**
	 * Inflated popup content; onDestroy sets it to null, and setPopuBarVisible skips its button
	 * updates while it is null.
	 */
	private View popupView;
	
	/**
	 * Created once and reused by surpportIntent, so each launch overwrites the previous extras
	 * instead of building a new Intent.
	 */
	private Intent intentSupport;
	/**
	 * Overlay view that onCheckedChanged hides on every tab change and the back key hides before
	 * the activity may close.
	 */
	private View viewcreenContent;
	/**
	 * Navigation parameters: index 0 is the doctor id sent as doctorId, and index 1 is the doctor
	 * name that starts the title and appears in the favorite hint.
	 */
	private List<String> params;
	/**
	 * Vote and comment state flags filled by setPopuBarVisible; index 2 equal to "1" is passed to
	 * CommentActivity as isStrict.
	 */
	public String[] canSelect;

	/**
	 * 初始化弹出窗口
	 */
	private void initPopupView() {
		popupView = getLayoutInflater().inflate(R.layout.popup, null);
		if (null != popupView) {
			// The popup is as wide as its parent and 62 pixels tall; openMenu anchors it below the
			// diseaseDoctor view.
			popupWindow = new PopupWindow(popupView,
					LinearLayout.LayoutParams.FILL_PARENT, 62);

			popupWindow.setAnimationStyle(R.style.PopupAnimation);

			((Button) popupView.findViewById(R.id.btn_vote))
					.setOnClickListener(this);
			((Button) popupView.findViewById(R.id.btn_comment))
					.setOnClickListener(this);
			((Button) popupView.findViewById(R.id.btn_thanks))
					.setOnClickListener(this);

		}
	}
	/**
	 * 获取状态 投票，评论等
	 */
	private void setPopuBarVisible(){
		canSelect = doctor.getVoteCommentState();
		// Anything other than exactly three flags returns early, so the trigger button and popup
		// buttons keep their current visibility.
		if (null == canSelect || canSelect.length != 3) {
			return;
		}
		if (null != popupView) {
			// The button that opens the popup is revealed only after a valid set of flags has been
			// read.
			findViewById(R.id.btn_popupwindow).setVisibility(View.VISIBLE);;
			// A flag of "0" hides the matching action; any other value shows it.
			popupView.findViewById(R.id.btn_vote).setVisibility(canSelect[0].equals("0") ? View.GONE : View.VISIBLE);
			popupView.findViewById(R.id.btn_comment).setVisibility(canSelect[1].equals("0") ? View.GONE : View.VISIBLE);
			popupView.findViewById(R.id.btn_thanks).setVisibility(canSelect[1].equals("0") ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * type is the action code sent to CommentActivity: onClick passes 0 for vote, 2 for comment
	 * and 1 for thanks. Needs canSelect to hold at least three entries and title to be set.
	 */
	private Intent surpportIntent(int type){
		if (null==intentSupport) {
			intentSupport = new Intent(DoctorActivity.this,CommentActivity.class);
		}
		intentSupport.putExtra("doctorId", requestKey);
		intentSupport.putExtra("doctorName", title.toString());
		intentSupport.putExtra("type", type);
		intentSupport.putExtra("isStrict", canSelect[2].equals("1"));
		return intentSupport;
	}

	/** 3点按钮监听器 */
	private View.OnClickListener btnClickListener = new View.OnClickListener() {

		// The view's tag chooses the target: a tag starting with http: opens through ACTION_VIEW
		// in whatever app handles the URL, and any other tag is parsed as a number. Views without
		// a tag are ignored.
		public void onClick(View v) {
			if (null != v.getTag()) {
				if (v.getTag().toString().startsWith("http:")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(v.getTag().toString());

					intent.setData(content_url);
					startActivity(intent);
				} else {
					// 跳转模块

					Intent intent = new Intent(DoctorActivity.this,
							NewCaseActivity.class);
					intent.putExtra("backIndex", 0);
					// Integer.parseInt throws NumberFormatException for a non-numeric tag. The
					// parsed tag is sent under the doctorId key.
					intent.putExtra("doctorId", Integer.parseInt(v.getTag()
							.toString()));
					intent.putExtra("doctorName", title.toString());
					intent.putExtra("doctorRequire", doctor.getDoctorRequire());

					selvotecStartActivity(intent);
				}
			}
		}
	};

	@Override
	protected void onCallBackHandler() {
		// Every async result from ExtendUrl and Doctor lands here; msg.what carries the code of
		// the request that finished.
		callBackHandler = new Handler() {
			public void handleMessage(Message msg) {
				removeProgress();
				// What 0 or a missing adapter counts as a failed request, and the error shown is
				// the extend-url one while that request is pending, otherwise the doctor's.
				if (msg.what == 0 || adapter == null) {
					EUtil.showRequestDialog(DoctorActivity.this, extendUrlPending
							? extendUrl.errorObject.getErrorMsg() : doctor.errorObject.getErrorMsg());
					extendUrlPending = false;
					super.handleMessage(msg);
					return;
				}
				// The ExtendUrl step of the basic tab has finished. The handler returns before
				// touching the adapter because no doctor data has been fetched yet.
				if (msg.what == 76) {

					// 扩展地址获取后,请求医生信息
					extendUrlPending = false;
					extendUrl.errorObject.setErrorCode(0);
					// onDestroy sets doctor to null, so a reply that arrives afterwards gets a
					// fresh Doctor here before the chained request goes out.
					if (null == doctor) {
						doctor = new Doctor();
						doctor.setOnRequestCallBack(selvotecCallBack);
					}
					// The extended URLs must be set before request 9, the basic-info request the
					// basic tab is waiting for.
					doctor.setExtendUrl(extendUrl.getExtendUrls());
					doctor.putRequestParams("doctorId", requestKey);
					showProgress();
					doctor.asyncRequest(9);
					return;
				}
				// Basic info arrived. The title becomes the name plus the hospital in brackets:
				// name "A" with hospital "B" gives "A(B)", while an empty hospital leaves just
				// "A".
				if (msg.what == 9) {
					contentInfo = doctor.getDoctorBaseInfo().get("所在医院")
							.toString();
					// The builder is cleared first so that reloading the basic tab does not append
					// the hospital a second time.
					title.setLength(0);
					title.append(params.get(1));
					title.append(contentInfo = contentInfo == null
							|| contentInfo.length() == 0 ? "" : "("
							+ contentInfo + ")");
					((TextView) findViewById(R.id.doctor_TextNames))
							.setText(title);
					// The vote and comment flags are read from the doctor only after its basic
					// info has loaded, so the popup bar is set up at this point.
					setPopuBarVisible();
				}
				// Every successful reply except code 76 refreshes the current tab's adapter,
				// including a code 9 reply after the title update above.
				adapter.notifyDataSetInvalidatedByFetch(true);
				super.handleMessage(msg);
			}
			};
		super.onCallBackHandler();
	}

	/**
	 * 信息初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			setSelvotecContentView(R.layout.layout_disease_doctor);

			/** 初始化返回信息 */
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				// SelvotecTabBar.radioButtonId must lie between 0 and 29 to index the 30-slot
				// array.
				defaultACinfos[SelvotecTabBar.radioButtonId] = currentAcInfo;
				addBackAcivityInfo(defaultACinfos[SelvotecTabBar.radioButtonId]);
			} else {
				addBackAcivityInfo(defaultACinfos[SelvotecTabBar.radioButtonId]);
			}

			/** 获取选择项Id 构建新信息 */
			setRadioIndexAcInfo(new SelvotecBackACInfo(DoctorActivity.class,
					"医生信息", true, defaultACinfos[SelvotecTabBar.radioButtonId]
							.getParams()));

			/** 根据导航条转换状态 找出信息获取 参数 */
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				EUtil.LogD("params:", "" + defaultACinfos[SelvotecTabBar.radioButtonId].getParams());
				params = defaultACinfos[SelvotecTabBar.radioButtonId].getParams();

			} else {
				try {
					// If the stored info cannot supply parameters, the catch checks the home radio
					// button and params stays null.
					params = getRadioIndexAcInfo().getParams();
				} catch (Exception e) {
					// 参数获取失败,跳转首页
					CustomRadioButton myButton = (CustomRadioButton) findViewById(R.id.radio_home);
					myButton.setChecked(true);
				}
			}

			// With no params the doctor id falls back to an empty string.
			requestKey = params == null ? "" : params.get(0);

			/** 初始化相关信息 */
			extendUrl = new ExtendUrl();
			// Both sources report to the same selvotecCallBack, so callBackHandler tells their
			// replies apart by message code and by extendUrlPending.
			extendUrl.setOnRequestCallBack(selvotecCallBack);
			doctor = new Doctor();
			doctor.setOnRequestCallBack(selvotecCallBack);

			/** 收藏医生 按钮 */
			Button doctorFavorite = (Button) findViewById(R.id.doctor_favorite);
			doctorFavorite.setOnClickListener(this);

			/** 医生导航 条目 */
			RadioGroup groupNavigate = (RadioGroup) findViewById(R.id.diseaseDoctor_navigate_rd);
			groupNavigate.setOnCheckedChangeListener(this);

			/** 弹出bar */
			((Button) findViewById(R.id.btn_popupwindow))
					.setOnClickListener(this);
			/** 医生名字 */
			title = new StringBuilder(params.get(1));

			((TextView) findViewById(R.id.doctor_TextNames)).setText(title);

			listView = (ListView) findViewById(R.id.listView_doctor_segListView);

			/** 暂用来遮掩布局 */
			viewcreenContent = findViewById(R.id.scrollview_layout_comment_content);

			((RadioButton) findViewById(R.id.basic)).setChecked(true);

			// The basic tab was checked just before this line, which already started the ExtendUrl
			// request through onCheckedChanged. The popup is created afterwards, ready for when
			// callBackHandler configures it.
			initPopupView();
		} catch (Exception e) {
			new SelvotecException(e);
		}
	}

	/**
	 * 销毁释放
	 */
	@Override
	protected void onDestroy() {
		// Dismissing the popup here keeps its window from outliving the activity.
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
		if (null != popupView) {
			popupView = null;
		}
		if (null != doctor) {
			doctor.release();
		}
		doctor = null;
		requestKey = null;
		listView = null;
		super.onDestroy();
	}

	/**
	 * 当group发生改变时
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each tab change releases the previous Doctor and creates a new one, so the new adapter
		// binds to the new instance's lists.
		findViewById(R.id.scrollview_layout_comment_content).setVisibility(
				View.GONE);
		if (null != doctor) {
			doctor.release();
		}
		doctor = new Doctor();
		doctor.setOnRequestCallBack(selvotecCallBack);
		/** 判断当前选项 */
		switch (checkedId) {
		case R.id.basic:
			/*
			 * 基本信息
			 */
			adapter = new DoctorBaseDetailAdapter(this, listView, btnClickListener,doctor, doctor.getPageEntity(),R.layout.item_doctor_baseinfo,"",false,false);
			// 76 marks the ExtendUrl stage: the doctor request waits until callBackHandler
			// receives code 76 and then sends request 9.
			chooseId = 76;
			if (null == extendUrl) {
				extendUrl = new ExtendUrl();
			}
			showProgress();
			// Set before the request so that a failure reply shows the ExtendUrl error rather than
			// the doctor's.
			extendUrlPending = true;
			extendUrl.asyncRequest(76);

			break;
		case R.id.person:
			/*
			 * 医生介绍
			 */
			adapter = new HospitalIntroAdapter(this, listView, doctor.getDoctorIntroInfo(),doctor.getPageEntity(), R.layout.item_hospital_intro,"",false,false);
			chooseId = 10;

			break;
		case R.id.time:
			/*
			 * 出诊时间
			 */
			adapter = new DoctorScheduleAdapter(this, listView,  doctor.getScheduleData(),doctor.getPageEntity(), 0,"",false,false);
			chooseId = 12;

			break;
		case R.id.poll:
			/*
			 * 疾病投票
			 */
			adapter = new DoctorDiseaseVoteAdapter(this, listView, doctor.getDiseaseVoteList(),doctor.getPageEntity(), R.layout.item_vote_disease,"",false,false);
			chooseId = 11;
			break;
		case R.id.experience:
			/*
			 * 医生点评
			 */
			adapter = new DoctorCommentAdapter(this, listView, doctor.getDoctorCommentList() ,doctor.getPageEntity(), R.layout.item_doctor_exprience,"点评",false,false);
			chooseId = 13;
			break;
		}
		/** 根据选项 监听器 */
		if (null != listView) {
			// Comments get a clear divider and background with 8, 8, 8, 12 margins, votes get the
			// separator divider with zero margins, and other tabs keep the separator with a
			// list-shape background.
			if (checkedId == R.id.experience) {
				listView.setDivider(getResources().getDrawable(R.color.clear));
				listView.setBackgroundResource(R.color.clear);
				lp.setMargins(8, 8, 8, 12);
				listView.setLayoutParams(lp);
			}else if (checkedId == R.id.poll) {
				listView.setDivider(getResources().getDrawable(R.drawable.new_icon_separate_2));
				listView.setBackgroundResource(R.color.clear);
				lp.setMargins(0, 0, 0, 0);
				listView.setLayoutParams(lp);
			} else {
				lp.setMargins(8, 8, 8, 12);
				listView.setDivider(getResources().getDrawable(
						R.drawable.new_icon_separate_2));
				listView.setBackgroundResource(R.drawable.shape_list);
			}
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Every tab except basic requests its data right away. The comment tab alone orders
		// results by time, and the parameter is removed for the other tabs.
		if (chooseId != 76) {
			if (chooseId == 13) {
				doctor.putRequestParams("orderBy", "time");
			}else {
				doctor.removeRequestParam("orderBy");
			}
			doctor.putRequestParams("doctorId", requestKey);
			showProgress();

			doctor.asyncRequest(chooseId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doctor_favorite:
			try {
				// Stores the doctor under the category 医生 with the full title and the current time
				// in milliseconds. The hint naming the doctor appears only when addFavorite
				// returns true.
				if (Favorite.newInstance().addFavorite(requestKey, "医生",
						title.toString(), "" + System.currentTimeMillis())) {

					EUtil.HintDialog(DoctorActivity.this, params.get(1)).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_vote:
			startActivity(surpportIntent(0));
			break;
		case R.id.btn_comment:
			startActivity(surpportIntent(2));
			break;
		case R.id.btn_thanks:
			startActivity(surpportIntent(1));
			break;
		case R.id.btn_popupwindow:	
			openMenu();	
			break;
		default:
			break;
		}
	}

	@Override
	protected void requestNextPage() {
		// Reuses chooseId, so the next page is requested for whichever tab is selected.
		doctor.putRequestParams("doctorId", requestKey);
		showProgress();

		doctor.asyncRequest(chooseId);

		super.requestNextPage();
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides the overlay. Returning false without calling super keeps the activity
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& viewcreenContent.getVisibility() == View.VISIBLE) {
			viewcreenContent.setVisibility(View.GONE);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void openMenu() {
		if (null != popupWindow) {
			// Toggles the popup and swaps the trigger text: 写评价 while the popup is closed, 返回
			// while it is open.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				((Button) findViewById(R.id.btn_popupwindow)).setText("写评价");
			} else {
				popupWindow.showAsDropDown(findViewById(R.id.diseaseDoctor), 0, 0);
				popupWindow.update();
				((Button) findViewById(R.id.btn_popupwindow)).setText("返回");
			}
		}
	}
}
