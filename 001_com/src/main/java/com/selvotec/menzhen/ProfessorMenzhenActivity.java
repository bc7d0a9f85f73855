/*
 * Shows a paged list of doctors for one faculty on one date, with morning, afternoon and evening
 * slot buttons and a date picker. start passes the date, faculty, optional doctor id and title as
 * extras. onRecyclerViewCreated reads them and makes the first request. Each successful response
 * replaces mentity and syncs pageId with the server's current page, clearing the list on page 1.
 * initView then appends the doctors, restyles the slot buttons and stores the page count and link
 * path. Pull-down, slot clicks and a newly picked date reset pageId to 1 and refetch; pull-up
 * requests the next page.
 */
package com.selvotec.menzhen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.dataSelectWidget.view.utils.DataUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.menzhen.adapter.ProfessorMenzhenAdapter;
import com.selvotec.menzhen.entity.ProfessorDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class ProfessorMenzhenActivity extends BaseListActivity implements View.OnClickListener {
	@InjectView(R.id.professor_today)
	TextView         professor_today;
	@InjectView(R.id.tv_professorNum)
	TextView         tv_professorNum;
	@InjectView(R.id.rl_professor_data)
	RelativeLayout   rl_professor_data;
	@InjectView(R.id.today_professor_date)
	TextView         today_professor_date;
	@InjectView(R.id.btn_morning)
	Button           btn_morning;
	@InjectView(R.id.btn_afternoon)
	Button           btn_afternoon;
	@InjectView(R.id.btn_evening)
	Button           btn_evening;
	@InjectView(R.id.professor_contents_container)
	ViewGroup        mContentContainer;
	/**
	 * Replaced by each successful response. changeBtrState, setEmptyMessage and onClick read its
	 * canUseTimeSolt flags and topInfo from here.
	 */
	ProfessorDetailEntity mentity       = new ProfessorDetailEntity();
	/**
	 * Set in onEmptyLayoutCreated; setEmptyMessage does nothing while it is still null.
	 */
	public TextView tv_empty             = null;
	public String   timedata;
	public String   path;
	public String   title                = "";
	/**
	 * Total page count as a string from the last response; pull-up compares it with pageId to
	 * decide whether more pages exist.
	 */
	public String   mPages;
	/**
	 * One-based page sent with the next request. Pull-up increments it, every filter change resets
	 * it to 1, and each success overwrites it with the server's nowpage.
	 */
	public int      pageId               = 1;
	public String   mfacultyid;
	/**
	 * Slot sent as timeSolt. It starts empty, is then taken from each response, and is set
	 * directly by the slot buttons.
	 */
	public String timesolt               = "";
	/**
	 * Request code for the date picker. REQUESTCODE_FORREFRESH results only trigger a refetch in
	 * onActivityResult.
	 */
	public static            int                            REQUESTCODE          = 99;
	public static            int                            REQUESTCODE_FORREFRESH     = 77;
	public           ArrayList<ProfessorDetailEntity.DoctorListInfo> mdoctorList = new ArrayList<>();
	public           ProfessorMenzhenAdapter        adapter;
	/**
	 * Sent only while non-empty. onSuccess sets it to null, so every request after the first
	 * successful one omits onlineDoctorId.
	 */
	@Nullable
	public           String                         mOnlineDoctorId;
	private          TitleBarLayout.TitleBar        mTitlebar;

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		mTitlebar = titlebar;
		titlebar.setTitle(title);
	}

	@Override
	public List getData() {
		return mdoctorList;
	}

	@Override
	public ListViewItem getAdapterItem(int position) {
		// Creates a new adapter item for each position, each built with this activity and the
		// faculty id.
		return new ProfessorMenzhenAdapter(this,mfacultyid);
	}

	@Override
	public void onItemClickListener(int position, Object item) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_professor_service;
	}

	@Override
	protected void onRecyclerViewCreated(View view) {
		// Views must be bound first, because the response handlers later read the injected fields.
		ButterKnife.inject(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		mfacultyid = intent.getStringExtra("facultyId");
		mOnlineDoctorId = intent.getStringExtra("onlineDoctorId");
		timedata = intent.getStringExtra("date");
		// The first load uses pageId 1 and an empty timesolt.
		getProfessorDetailData(mfacultyid, timedata);
		setCanPullDown(new ListViewLayout.PullDownListener() {
			@Override
			public void onPullDown() {
				if (NetWorkUtils.checkNetWork()) {
					// Refreshing goes back to page 1; onSuccess then clears the list before the
					// new rows are added. Without a network connection the pull indicator is just
					// stopped.
					pageId = 1;
					getProfessorDetailData(mfacultyid, timedata);
				} else {
					refreshComplete();
				}
			}
		});
		setCanPullUp(new ListViewLayout.PullUpListener() {
			@Override
			public void onPullUp() {
				// Paging stops when no page count has arrived yet or when mPages equals pageId;
				// e.g. mPages "2" and pageId 2 shows the toast and sends no request.
				if (StringUtils.isEmpty(mPages) || mPages.equals("" + pageId)) {
					ToastUtil.shortShow("没有更多数据了");
					refreshComplete();
					return;
				}
				if (NetWorkUtils.checkNetWork()) {
					// The page is advanced before the request is sent; onSuccess appends the new
					// rows to the existing ones.
					pageId++;
					getProfessorDetailData(mfacultyid, timedata);
				} else {
					refreshComplete();
				}
			}
		});
	}

	private void initView(final ProfessorDetailEntity entity) {
		professor_today.setText(entity.content.topInfo.title);
		String htmlStr = entity.content.topInfo.subTitle + "<font color='#46A0F0'>" + (entity.content.topInfo.subTitleWithColor
			) + "</font>";
		tv_professorNum.setText(Html.fromHtml(htmlStr));
		if (DataUtils.isToday(timedata)) {
			today_professor_date.setText("今日 " + timedata);
		} else {
			today_professor_date.setText(timedata);
		}
		// Rows are appended, not replaced; clearing happens only in onSuccess for page 1. For
		// example, page 2 with 20 doctors on top of page 1 gives 40 rows.
		mdoctorList.addAll(entity.content.doctorInfo.doctorList);
		notifyDataSetChanged();
		// Adopting the slot from the response keeps the same slot for the next page or refresh.
		timesolt = entity.content.doctorInfo.timeSolt;
		changeBtrState(entity.content.doctorInfo.timeSolt);
		mPages = entity.content.doctorInfo.pageInfo.pages;
		path = entity.content.topInfo.url;
		// Click listeners are attached only here, after mentity holds a response with content, so
		// onClick always reads a loaded mentity.content.
		tv_professorNum.setOnClickListener(this);
		rl_professor_data.setOnClickListener(this);
		btn_morning.setOnClickListener(this);
		btn_afternoon.setOnClickListener(this);
		btn_evening.setOnClickListener(this);
		refreshComplete();
	}

	/**
	 * The selected slot gets a blue background and white text when its flag is "1"; otherwise it
	 * gets a white background and grey #DCDCDC text. Unselected slots stay white, with #646464
	 * text when usable and #DCDCDC when not. An empty or unknown slot greys out all three buttons.
	 * Example: with "afternoon" selected, morning "1" and afternoon "0", afternoon shows white
	 * with #DCDCDC and morning shows white with #646464.
	 */
	private void changeBtrState(String timesolt) {
		if (StringUtils.isEmpty(timesolt)) {
			btn_evening.setBackgroundResource(R.drawable.right_white);
			btn_evening.setTextColor(Color.parseColor("#DCDCDC"));
			btn_afternoon.setBackgroundResource(R.drawable.meddle_white);
			btn_afternoon.setTextColor(Color.parseColor("#DCDCDC"));
			btn_morning.setBackgroundResource(R.drawable.left_white);
			btn_morning.setTextColor(Color.parseColor("#DCDCDC"));
			return;
		}
		switch (timesolt) {
			case "morning":
				btn_morning.setBackgroundResource(R.drawable.left_blue);
				// When the selected slot is not usable, the blue background set just above is
				// replaced with the white one.
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.morning)) {
					btn_morning.setTextColor(Color.parseColor("#ffffff"));
				} else {
					btn_morning.setBackgroundResource(R.drawable.left_white);
					btn_morning.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_afternoon.setBackgroundResource(R.drawable.meddle_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.afternoon)) {
					btn_afternoon.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_afternoon.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_evening.setBackgroundResource(R.drawable.right_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.evening)) {
					btn_evening.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_evening.setTextColor(Color.parseColor("#DCDCDC"));
				}
				break;
			case "afternoon":
				btn_afternoon.setBackgroundResource(R.drawable.meddle_blue);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.afternoon)) {
					btn_afternoon.setTextColor(Color.parseColor("#ffffff"));
				} else {
					btn_afternoon.setBackgroundResource(R.drawable.meddle_white);
					btn_afternoon.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_morning.setBackgroundResource(R.drawable.left_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.morning)) {
					btn_morning.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_morning.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_evening.setBackgroundResource(R.drawable.right_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.evening)) {
					btn_evening.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_evening.setTextColor(Color.parseColor("#DCDCDC"));
				}
				break;
			case "evening":
				btn_evening.setBackgroundResource(R.drawable.right_blue);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.evening)) {
					btn_evening.setTextColor(Color.parseColor("#ffffff"));
				} else {
					btn_evening.setBackgroundResource(R.drawable.right_white);
					btn_evening.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_afternoon.setBackgroundResource(R.drawable.meddle_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.afternoon)) {
					btn_afternoon.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_afternoon.setTextColor(Color.parseColor("#DCDCDC"));
				}
				btn_morning.setBackgroundResource(R.drawable.left_white);
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.morning)) {
					btn_morning.setTextColor(Color.parseColor("#646464"));
				} else {
					btn_morning.setTextColor(Color.parseColor("#DCDCDC"));
				}
				break;
			default:
				btn_evening.setBackgroundResource(R.drawable.right_white);
				btn_evening.setTextColor(Color.parseColor("#DCDCDC"));
				btn_afternoon.setBackgroundResource(R.drawable.meddle_white);
				btn_afternoon.setTextColor(Color.parseColor("#DCDCDC"));
				btn_morning.setBackgroundResource(R.drawable.left_white);
				btn_morning.setTextColor(Color.parseColor("#DCDCDC"));
				break;
		}
	}

	@Override
	public void onReload() {
		getProfessorDetailData(mfacultyid, timedata);
	}

	/**
	 * The message reads "clinic ended for today" only when the date is today and the evening flag
	 * is "0"; every other case says no doctors are available.
	 */
	public void setEmptyMessage() {
		if (tv_empty != null) {
			if (DataUtils.isToday(timedata)) {
				if ("0".equals(mentity.content.doctorInfo.canUseTimeSolt.evening)) {
					tv_empty.setText("今日门诊已结束");
				} else {
					tv_empty.setText("暂无出诊医生");
				}
			} else {
				tv_empty.setText("暂无出诊医生");
			}
		}
	}

	@Override
	protected ViewGroup getEmptyLayoutLocateAt() {
		return mContentContainer;
	}

	/**
	 * The current pageId, timesolt and mOnlineDoctorId are read at call time, so callers must set
	 * them before calling. The page size is fixed at 20.
	 */
	private void getProfessorDetailData(String facultyid, String timedata) {
		RequestBuilder builder = new RequestBuilder();
		builder.api("onlinehospital_getSpecialistFacultyDetail");
		builder.put("onlineFacultyId", facultyid);
		if (!TextUtils.isEmpty(mOnlineDoctorId)) {
			builder.put("onlineDoctorId", mOnlineDoctorId);
		}
		builder.put("pageId", "" + pageId);
		builder.put("pageSize", "20");
		builder.put("date", timedata);
		builder.put("timeSolt", timesolt);
		builder.request(new RequestCallbackV3<ProfessorDetailEntity>() {
			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
				// A failure leaves mdoctorList and mentity unchanged and shows the server message.
				ProfessorMenzhenActivity.this.setStatus(4);
				ToastUtil.longShow(message);
			}

			@NonNull
			@Override
			public Class<ProfessorDetailEntity> getClazz() {
				return ProfessorDetailEntity.class;
			}

			@Override
			public void onSuccess(@NonNull APIRequest request, @NonNull final ProfessorDetailEntity entity) {
				ProfessorMenzhenActivity.this.setStatus(3);
				if (entity != null && entity.content != null) {
					mentity = entity;
					mOnlineDoctorId = null;
					try {
						// The server's page number replaces the local count. If nowpage is not a
						// number, pageId keeps the value that was sent.
						pageId = Integer.parseInt(entity.content.doctorInfo.pageInfo.nowpage);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Page 1 means a fresh list: scroll to the top and clear it before initView
					// appends. An empty first page also restyles the buttons, switches to the
					// empty status and sets the empty text.
					if (pageId == 1) {
						mListView.getRefreshableView().scrollToPosition(0);
						mdoctorList.clear();
						if (entity.content.doctorInfo.doctorList.size() == 0) {
							changeBtrState(entity.content.doctorInfo.timeSolt);
							setStatus(1);
							setEmptyMessage();
						}
					}
					ProfessorMenzhenActivity.this.initView(mentity);
				} else {
					ToastUtil.longShow("返回数据错误~");
				}
			}
		});
	}

	/**
	 * Packs the extras that onRecyclerViewCreated reads. A null onlineDoctorId comes back as null,
	 * and TextUtils.isEmpty then keeps it out of the request.
	 */
	public static void start(Activity activity, String date, String facultyId, @Nullable String onlineDoctorId, String title) {
		Intent intent = new Intent(activity, ProfessorMenzhenActivity.class);
		intent.putExtra("date", date);
		intent.putExtra("facultyId", facultyId);
		intent.putExtra("onlineDoctorId", onlineDoctorId);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		List<Object> arguments = new ArrayList<>();
		arguments.add(v);
		// Reports each click, with the view and the method descriptor, to MobileDispatcher before
		// handling it.
		MobileDispatcher.monitorListener(arguments, "com/selvotec/menzhen/ProfessorMenzhenActivity","onClick","onClick(Landroid/view/View;)V");
		switch (v.getId()) {
			case R.id.tv_professorNum:
				// Opens the link held in path, which initView copied from topInfo.url.
				Router.go(this, null, path, -1);
				break;
			case R.id.rl_professor_data:
				// Opens the date picker with the shift list and the current date; its result
				// returns to onActivityResult under REQUESTCODE.
				SelectDataActivity.startForResult(this, REQUESTCODE, mentity.content.topInfo.shiftList, timedata);
				break;
			case R.id.btn_morning:
				// A slot button refetches only when that slot's flag is "1", starting again from
				// page 1 with the new slot.
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.morning)) {
					timesolt = "morning";
					pageId = 1;
					getProfessorDetailData(mfacultyid, timedata);
				}
				break;
			case R.id.btn_afternoon:
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.afternoon)) {
					timesolt = "afternoon";
					pageId = 1;
					getProfessorDetailData(mfacultyid, timedata);
				}
				break;
			case R.id.btn_evening:
				if ("1".equals(mentity.content.doctorInfo.canUseTimeSolt.evening)) {
					timesolt = "evening";
					pageId = 1;
					getProfessorDetailData(mfacultyid, timedata);
				}
				break;

		}
	}

	@Override
	protected void onEmptyLayoutCreated(View emptyLayout, final int wichOne, String btnLable, Object emptyLabel) {
		super.onEmptyLayoutCreated(emptyLayout, wichOne, btnLable, emptyLabel);
		tv_empty = (TextView) emptyLayout.findViewById(R.id.tv_empty);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, and the current date and list stay as they are.
		if (Activity.RESULT_OK != resultCode) {
			return;
		}
		if (requestCode == REQUESTCODE) {
			// A newly picked date resets paging and refetches. The date label is updated at once,
			// before the response arrives; initView sets it again on success.
			timedata = data.getStringExtra("selectdata");
			pageId = 1;
			getProfessorDetailData(mfacultyid, timedata);
			if (DataUtils.isToday(timedata)) {
				today_professor_date.setText("今日" + timedata);
			} else {
				today_professor_date.setText(timedata);
			}
		}
		else if (requestCode == REQUESTCODE_FORREFRESH) {
			// A refresh result reloads with the current page, slot and date unchanged.
			getProfessorDetailData(mfacultyid, timedata);
		}

	}
}
