/*
 * Shows the details of one outpatient schedule of a doctor, and optionally a panel for being
 * notified about the doctor's next schedule. Launchers put a serialized Schedule into the intent,
 * and one launcher also adds doctorId and isJiahaoNotify. onViewCreated binds views, reads those
 * extras and calls fetch, whose success callback fills or hides each section from the response.
 * requestNotifyInfo fills the notify panel and stores isSubscribed, requirement, dateTime and
 * scheduleTime, which the submit button, cancelNotify and onActivityResult read later. A local
 * refresh broadcast re-requests the panel, and subscription changes are announced through another
 * local broadcast.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.privatehospital.Comment;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapMarkActivity;
import com.tencent.mars.xlog.FileLog;

import java.util.ArrayList;
import java.util.List;

public class OutpatientDetailActivity extends BaseActivity
{
	@InjectView(R.id.ll_comment) View ll_comment;
	@InjectView(R.id.rl_header) View rl_header;
	@InjectView(R.id.riv_header) RoundImageView riv_header;
	@InjectView(R.id.tv_name) TextView tv_name;
	@InjectView(R.id.tv_grade) TextView tv_grade;
	@InjectView(R.id.ll_time) View ll_time;
	@InjectView(R.id.tv_time_tip) TextView tv_time_tip;
	@InjectView(R.id.tv_goto_detail) TextView tv_goto_detail;
	@InjectView(R.id.ll_tingzhen) View ll_tingzhen;
	@InjectView(R.id.tv_tip_info) TextView tv_tip_info;
	@InjectView(R.id.ll_type) View ll_type;
	@InjectView(R.id.tv_tingzhen_time) TextView tv_tingzhen_time;
	@InjectView(R.id.tv_comment_number) TextView tv_comment_number;
	@InjectView(R.id.ll_chuzhen_time) View ll_chuzhen_time;
	@InjectView(R.id.tv_chuzhen_time) TextView tv_chuzhen_time;
	@InjectView(R.id.tv_hospital) TextView tv_hospital;
	@InjectView(R.id.rl_address) View rl_address;
	/**
	 * The layout id tv_zhankai is bound to the ToggleButton field tb_zhankai; initTextAndHandler
	 * decides whether it is shown and what it does.
	 */
	@InjectView(R.id.tv_zhankai) ToggleButton tb_zhankai;
	@InjectView(R.id.tv_address_detail) TextView tv_address_detail;
	@InjectView(R.id.ll_faculty) View ll_faculty;
	@InjectView(R.id.tv_faculty) TextView tv_faculty;
	@InjectView(R.id.ll_chuzhen_place) View ll_chuzhen_place;
	@InjectView(R.id.tv_chuzhen_place) TextView tv_chuzhen_place;
	@InjectView(R.id.tv_type) TextView tv_type;
	@InjectView(R.id.ll_guahao) View ll_guahao;
	@InjectView(R.id.tv_money_one) TextView tv_money_one;
	@InjectView(R.id.tv_money_one_del) TextView tv_money_one_del;
	@InjectView(R.id.tv_butie_one) TextView tv_butie_one;
	@InjectView(R.id.ll_two) View ll_two;
	@InjectView(R.id.tv_money_two) TextView tv_money_two;
	@InjectView(R.id.tv_money_two_del) TextView tv_money_two_del;
	@InjectView(R.id.tv_butie_two) TextView tv_butie_two;
	@InjectView(R.id.ll_menzhen_desc) View ll_menzhen_desc;
	@InjectView(R.id.ll_container_menzhen) LinearLayout ll_container_menzhen;
	@InjectView(R.id.ll_jiahao) View ll_jiahao;
	@InjectView(R.id.ll_jiahao_content) LinearLayout ll_jiahao_content;
	/**
	 * This id is a numeric literal rather than an R.id constant. The injector uses the same
	 * literal, and the two must stay equal for the bottom bar to be bound.
	 */
	@InjectView(2131301313) View rl_bottom;
	@InjectView(R.id.tv_next) TextView tv_next;
	@InjectView(R.id.layout_comment_fold) View layout_comment_fold;
	@InjectView(R.id.iv_icon_fold) ImageView iv_icon_fold;
	@InjectView(R.id.list_comment_content_fold) LinearLayout list_comment_content_fold;
	@InjectView(R.id.tv_patient_name_fold) TextView tv_patient_name_fold;
	@InjectView(R.id.tv_comment_time_fold) TextView tv_comment_time_fold;
	@InjectView(R.id.layout_comment_unfold) View layout_comment_unfold;
	@InjectView(R.id.iv_icon_unfold) ImageView iv_icon_unfold;
	@InjectView(R.id.list_comment_content_unfold) LinearLayout list_comment_content_unfold;
	@InjectView(R.id.tv_patient_name_unfold) TextView tv_patient_name_unfold;
	@InjectView(R.id.tv_comment_time_unfold) TextView tv_comment_time_unfold;
	/**
	 * Request code used by the four-argument startActivity. The caller receives RESULT_OK when the
	 * appointment link of type "1" or the other-time link is tapped; both of these finish this
	 * screen.
	 */
	public static final int REQUEST_DETAIL = 1;
	/**
	 * Subscription flag kept as a server string. "0" means not subscribed and makes the submit
	 * button subscribe; any other value makes it cancel. addNotifyInfo, onActivityResult (which
	 * sets "1") and a successful cancelNotify (which sets "0") write it.
	 */
	private String isSubscribed;
	/**
	 * Read from the "schedule" extra, which all three launchers put. fetch dereferences it without
	 * a null check, so an intent lacking it fails on the first request.
	 */
	private DoctorOutPatientInfoEntity.Schedule schedule;
	/**
	 * Only the four-argument startActivity puts this extra. Through start or
	 * startActivityForResult it stays null when requestNotifyInfo and cancelNotify build their
	 * parameters.
	 */
	private String doctorId;
	/**
	 * requirement, dateTime and scheduleTime are copied from the latest next-schedule response and
	 * passed unchanged to NotificationSetUtil.notifySubmit when the user subscribes.
	 */
	private String requirement;
	private String dateTime;
	private String scheduleTime;
	/**
	 * Defaults to false when the extra is missing. When it is true, fetch hides the appointment
	 * hint row and loads the notify panel instead.
	 */
	private boolean isJiahaoNotify;
	/**
	 * Replaced on every successful fetch that has content; while it is null, the share item
	 * ignores taps.
	 */
	private DoctorOutPatientInfoEntity.ShareInfo shareInfo;

	/**
	 * Launch used when the notify panel is wanted: it passes doctorId and isJiahaoNotify and
	 * expects a result under REQUEST_DETAIL.
	 */
	public static void startActivity(Activity ctx, DoctorOutPatientInfoEntity.Schedule schedule, String doctorId, boolean isJiahaoNotify)
	{
		Intent intent = new Intent(ctx, OutpatientDetailActivity.class);
		intent.putExtra("schedule", schedule);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("isJiahaoNotify", isJiahaoNotify);
		ctx.startActivityForResult(intent, REQUEST_DETAIL);
	}

	/**
	 * Plain launch with only the schedule. No result is expected, isJiahaoNotify reads as false
	 * and doctorId as null.
	 */
	public static void start(Activity ctx, DoctorOutPatientInfoEntity.Schedule schedule)
	{
		Intent intent = new Intent(ctx, OutpatientDetailActivity.class);
		intent.putExtra("schedule", schedule);
		ctx.startActivity(intent);
	}

	/**
	 * Like start, but the caller chooses the request code that its own onActivityResult will
	 * receive.
	 */
	public static void startActivityForResult(Activity ctx, DoctorOutPatientInfoEntity.Schedule schedule, int requestCode)
	{
		Intent intent = new Intent(ctx, OutpatientDetailActivity.class);
		intent.putExtra("schedule", schedule);
		ctx.startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_outpatient_detail;
	}

	@Override
	protected void onViewCreated(View v)
	{
		// Must come first: every view field is null until the injector fills it, and fetch's
		// callbacks write to those fields.
		ButterKnife.inject(this);
		// The numeric codes passed to setStatus are handled by the base class. Here 2 is set
		// before loading; fetch later sets 4 and, when content is present, 3.
		setStatus(2);
		// The extras are read before fetch, because fetch builds its request from schedule
		// immediately.
		schedule = (DoctorOutPatientInfoEntity.Schedule) getIntent().getSerializableExtra("schedule");
		isJiahaoNotify = getIntent().getBooleanExtra("isJiahaoNotify", false);
		doctorId = getIntent().getStringExtra("doctorId");
		fetch();
		// The receiver is registered here and unregistered in onDestroy through the same
		// LocalBroadcastManager. Any broadcast with this action calls requestNotifyInfo, whatever
		// isJiahaoNotify is.
		IntentFilter refreshFilter = new IntentFilter("com.selvotec.jiahaorefreshevent");
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshEventReceiver, refreshFilter);
	}

	/**
	 * Created together with the activity instance, so it already exists when onViewCreated
	 * registers it.
	 */
	private BroadcastReceiver refreshEventReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			requestNotifyInfo();
		}

	};

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onViewCreated, so the manager no longer holds this
		// receiver once the activity is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshEventReceiver);
		super.onDestroy();
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
	{
		titlebar.setTitle("\u95e8\u8bca\u8be6\u60c5");
		titlebar.setTitleBarBackground(R.drawable.icon_menzhen_title_bg);
		// The single right-hand title item opens the share board with title, text, thumbnail and
		// URL from the latest fetched shareInfo.
		TitleBarItem barItem = titlebar.newRightItem();
		barItem.setIcon(R.drawable.ptt_share_hospital);
		barItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				// Each listener in this class first passes its arguments and a descriptor string
				// naming the listener to MobileDispatcher.monitorListener, then does its own work.
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/OutpatientDetailActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				if (shareInfo != null)
				{
					new WebShareBuilder(OutpatientDetailActivity.this).setDefaultSharemedias()
							.setTitle(shareInfo.shareTitle).setText(shareInfo.shareContent)
							.setThumb(shareInfo.sharePic).setUrl(shareInfo.shareUrl).openShareBoard();
				}

			}
		});
	}

	@Override
	public void onReload()
	{
		// Reload repeats the same schedule request that onViewCreated started.
		fetch();
	}

	private void fetch()
	{
		RequestBuilder builder = new RequestBuilder();
		// Request parameters come from the schedule: scheduleId and appointmentType unchanged,
		// date sent as dateTime, and timeEn sent as dayTime.
		builder.api("doctorhomepage_getMenZhenInfoBySchedule");
		builder.put("scheduleId", schedule.scheduleId);
		builder.put("appointmentType", schedule.appointmentType);
		builder.put("dateTime", schedule.date);
		builder.put("dayTime", schedule.timeEn);
		builder.request(new RequestCallbackV3<OutPatientDetailEntity>() {

			@Override
			public void onSuccess(APIRequest request, OutPatientDetailEntity entity)
			{
				// Status 4 is set first and replaced by 3 only when content is present. A response
				// with null content therefore stays at status 4, and no section is filled.
				setStatus(4);
				if (entity.content != null)
				{
					shareInfo = entity.content.shareInfo;
					setStatus(3);
					if (entity.content.doctorInfo != null)
					{
						// Loads the head image through the shared image helper, with a default
						// drawable as placeholder. The header click then opens the doctor's home
						// page with this response's doctorId and doctorName.
						HelperFactory.getInstance().getImaghelper()
								.load(entity.content.doctorInfo.headIamge, riv_header,
										R.drawable.icon_default_doctor_head);
						riv_header.setRectAdius(12.0F);
						tv_name.setText(entity.content.doctorInfo.doctorName);
						tv_grade.setText(entity.content.doctorInfo.doctorGrade);
						rl_header.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view)
							{
								List<Object> list = new ArrayList<>();
								list.add(view);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$1", "onClick",
										"onClick(Landroid/view/View;)V");
								DoctorHomeActivity.startActivity(OutpatientDetailActivity.this,
										entity.content.doctorInfo.doctorId,
										entity.content.doctorInfo.doctorName);
							}
						});
					}
					// The hint row is hidden when appointmentInfo is missing or isShow is "0"; any
					// other isShow value, null included, shows it.
					if (entity.content.appointmentInfo == null || "0".equals(entity.content.appointmentInfo.isShow))
					{
						ll_time.setVisibility(View.GONE);
					}
					else
					{
						ll_time.setVisibility(View.VISIBLE);
						tv_time_tip.setText(entity.content.appointmentInfo.appointContent);
						tv_goto_detail.setText(entity.content.appointmentInfo.urlContent);
						tv_goto_detail.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v)
							{
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$2", "onClick",
										"onClick(Landroid/view/View;)V");
								// An empty or null type makes the link do nothing. So does any
								// type other than "1", "2" or "3", because the switch has no
								// default.
								if (TextUtils.isEmpty(entity.content.appointmentInfo.type))
								{
									return;
								}
								switch (entity.content.appointmentInfo.type)
								{
									case "1":
										// Type "1" hands RESULT_OK back to the launcher and closes
										// this screen.
										setResult(RESULT_OK);
										finish();
										break;
									case "2":
										// Type "2" reads doctorId and spaceId from doctorInfo at
										// click time, not when the listener is set.
										RemoteClinicsWebViewActivity
												.startActivity(OutpatientDetailActivity.this, "\u8fdc\u7a0b\u95e8\u8bca",
														entity.content.doctorInfo.doctorId,
														entity.content.doctorInfo.spaceId);
										break;
									case "3":
										// Type "3" opens GuahaoHospitalActivity without any data
										// from this response.
										GuahaoHospitalActivity.startActivity(OutpatientDetailActivity.this);
										break;
								}
							}
						});

					}


					// The stop notice appears unless stopScheduleComment is missing or its isStop
					// is "0".
					if (entity.content.stopScheduleComment == null || "0".equals(entity.content.stopScheduleComment.isStop))
					{
						ll_tingzhen.setVisibility(View.GONE);
					}
					else
					{
						ll_tingzhen.setVisibility(View.VISIBLE);
						tv_tingzhen_time.setText(entity.content.stopScheduleComment.publishTime);
						tv_tip_info.setText(entity.content.stopScheduleComment.stopScheduleContent);

					}
					// Every remaining section is handled only inside this block: description,
					// extra-slot text, bottom button, comments and the notify panel choice. With
					// menZhenInfo null, those views keep their layout defaults.
					if (entity.content.menZhenInfo != null)
					{
						// Each text field below follows the same rule: a non-empty value shows its
						// row and sets the text, while an empty or null value hides the row.
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.menZhenTime))
						{
							ll_chuzhen_time.setVisibility(View.VISIBLE);
							tv_chuzhen_time.setText(entity.content.menZhenInfo.menZhenTime);
						}
						else
						{
							ll_chuzhen_time.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.hospitalName))
						{
							tv_hospital.setVisibility(View.VISIBLE);
							// Example: hospitalName "A" with campus "B" gives "A B"; with no
							// campus, only "A" is shown.
							if (TextUtils.isEmpty(entity.content.menZhenInfo.hospitalcampusName))
							{
								tv_hospital.setText(entity.content.menZhenInfo.hospitalName);
							}
							else
							{
								tv_hospital
										.setText(entity.content.menZhenInfo.hospitalName + " " + entity.content.menZhenInfo.hospitalcampusName);
							}

						}
						else
						{
							tv_hospital.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.hospitalAddress))
						{
							rl_address.setVisibility(View.VISIBLE);
							tv_address_detail.setText(entity.content.menZhenInfo.hospitalAddress);
							if (!TextUtils.isEmpty(entity.content.menZhenInfo.latitude) && !TextUtils
									.isEmpty(entity.content.menZhenInfo.longitude))
							{
								rl_address.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v)
									{
										List<Object> list = new ArrayList<>();
										list.add(v);
										MobileDispatcher.monitorListener(list,
												"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$3", "onClick",
												"onClick(Landroid/view/View;)V");
										HospitalMapMarkActivity
												.startHospitalMapMarkActivity(OutpatientDetailActivity.this,
														Str.toDouble(entity.content.menZhenInfo.latitude),
														Str.toDouble(
																entity.content.menZhenInfo.longitude), entity.content.menZhenInfo.hospitalName);
									}
								});
							}

							//地址长度换行处理
							tv_address_detail.getViewTreeObserver()
									.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
										// Runs at the first pre-draw after the address is set,
										// when getLineCount reflects the laid-out text before
										// initTextAndHandler clamps it to one line. The listener
										// removes itself, so this runs once. Returning false
										// cancels this frame, and the next frame draws with the
										// new line limit.
										@Override
										public boolean onPreDraw()
										{
											int lineCount = tv_address_detail.getLineCount();
											tv_address_detail.getViewTreeObserver().removeOnPreDrawListener(this);
											initTextAndHandler(lineCount);
											return false;
										}
									});

						}
						else
						{
							rl_address.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.facultyName))
						{
							ll_faculty.setVisibility(View.VISIBLE);
							tv_faculty.setText(entity.content.menZhenInfo.facultyName);
						}
						else
						{
							ll_faculty.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.chuZhenAddress))
						{
							ll_chuzhen_place.setVisibility(View.VISIBLE);
							tv_chuzhen_place.setText(entity.content.menZhenInfo.chuZhenAddress);
						}
						else
						{
							ll_chuzhen_place.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.type))
						{
							ll_type.setVisibility(View.VISIBLE);
							tv_type.setText(entity.content.menZhenInfo.type);
						}
						else
						{
							ll_type.setVisibility(View.GONE);
						}

						// The first fee row shows only when firstFee is non-empty and converts to
						// non-zero. Example: firstFee "50" with secondFee "30" gives a prefixed
						// "50" text and shows ll_two. With secondFee "0", it gives "50" plus the
						// unit suffix and hides ll_two.
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.firstFee) && Str.toDouble(entity.content.menZhenInfo.firstFee, 0) != 0)
						{
							if (Str.toDouble(entity.content.menZhenInfo.secondFee, 0) != 0)
							{
								tv_money_one.setText("\u521d\u8bca" + entity.content.menZhenInfo.firstFee + "\u5143");
								ll_two.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_money_one.setText(entity.content.menZhenInfo.firstFee + "\u5143");
								ll_two.setVisibility(View.GONE);
							}
							tv_money_one.setVisibility(View.VISIBLE);
							ll_guahao.setVisibility(View.VISIBLE);
						}
						else
						{
							tv_money_one.setVisibility(View.GONE);
							ll_guahao.setVisibility(View.GONE);
						}

						// Original prices that are non-zero are shown with strike-through beside
						// the charged fee.
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.firstFeeOri) && Str.toDouble(entity.content.menZhenInfo.firstFeeOri, 0) != 0)
						{
							tv_money_one_del.setVisibility(View.VISIBLE);
							tv_money_one_del.setText(entity.content.menZhenInfo.firstFeeOri + "\u5143");
							// Strike-through is added to the existing paint flags.
							tv_money_one_del.getPaint().setFlags(tv_money_one_del.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

						}
						else
						{
							tv_money_one_del.setVisibility(View.GONE);
						}
						// The benefit rows use the same non-empty and non-zero test as the fees,
						// with a prefix and the unit suffix.
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.firstBenefit) && Str.toDouble(entity.content.menZhenInfo.firstBenefit, 0) != 0)
						{
							tv_butie_one.setVisibility(View.VISIBLE);
							tv_butie_one.setText("\u516c\u76ca\u8865\u8d34" + entity.content.menZhenInfo.firstBenefit + "\u5143");
						}
						else
						{
							tv_butie_one.setVisibility(View.GONE);
						}
						// The second fee text is set independently of ll_two, whose visibility was
						// already decided from secondFee in the first fee block.
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.secondFee) && Str.toDouble(entity.content.menZhenInfo.secondFee, 0) != 0)
						{
							tv_money_two.setVisibility(View.VISIBLE);
							tv_money_two.setText("\u590d\u8bca" + entity.content.menZhenInfo.secondFee + "\u5143");
						}
						else
						{
							tv_money_two.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.secondFeeOri) && Str.toDouble(entity.content.menZhenInfo.secondFeeOri, 0) != 0)
						{
							tv_money_two_del.setVisibility(View.VISIBLE);
							tv_money_two_del.setText(entity.content.menZhenInfo.secondFeeOri + "\u5143");
							tv_money_two_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

						}
						else
						{
							tv_money_two_del.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(entity.content.menZhenInfo.secondBenefit) && Str.toDouble(entity.content.menZhenInfo.secondBenefit, 0) != 0)
						{
							tv_butie_two.setVisibility(View.VISIBLE);
							tv_butie_two.setText("\u516c\u76ca\u8865\u8d34" + entity.content.menZhenInfo.secondBenefit + "\u5143");
						}
						else
						{
							tv_butie_two.setVisibility(View.GONE);
						}
						// Adds one row per description entry to ll_container_menzhen; a missing or
						// empty list hides the section.
						if (entity.content.menZhenDesc == null || entity.content.menZhenDesc.size() == 0)
						{
							ll_menzhen_desc.setVisibility(View.GONE);
						}
						else
						{
							ll_menzhen_desc.setVisibility(View.VISIBLE);
							dealMenzhen(entity.content.menZhenDesc);
						}
						// freeRequire is a single string, shown as one appended row.
						if (TextUtils.isEmpty(entity.content.freeRequire))
						{
							ll_jiahao.setVisibility(View.GONE);
						}
						else
						{
							ll_jiahao.setVisibility(View.VISIBLE);
							dealJiaHao(entity.content.freeRequire);
						}
						// The bottom button is hidden when buttonInfo is missing, its text is
						// empty or buttonStatus is "0". Status "2" shows it enabled; any other
						// status, for example "1", shows it disabled.
						if (entity.content.buttonInfo == null || TextUtils
								.isEmpty(entity.content.buttonInfo.buttonContent))
						{
							rl_bottom.setVisibility(View.GONE);
						}
						else
						{
							if ("0".equals(entity.content.buttonInfo.buttonStatus))
							{
								rl_bottom.setVisibility(View.GONE);
							}
							else
							{
								if ("2".equals(entity.content.buttonInfo.buttonStatus))
								{
									tv_next.setEnabled(true);
								}
								else
								{
									tv_next.setEnabled(false);
								}
								rl_bottom.setVisibility(View.VISIBLE);
								tv_next.setText(entity.content.buttonInfo.buttonContent);
								tv_next.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v)
									{
										List<Object> list = new ArrayList<>();
										list.add(v);
										MobileDispatcher.monitorListener(list,
												"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$5", "onClick",
												"onClick(Landroid/view/View;)V");
										// ClickUtils.isFastClick gates repeated taps. The next
										// step combines the schedule's date, time and popInfo from
										// the intent with the response's button and doctor fields,
										// and FamousDoctorApi.gotoNext takes over from there.
										if (!ClickUtils.isFastClick() && entity.content.doctorInfo != null)
										{
											FamousDoctorApi api = new FamousDoctorApi(OutpatientDetailActivity.this,
													entity.content.buttonInfo.appointmentType,
													entity.content.doctorInfo.doctorId,
													entity.content.doctorInfo.doctorName, schedule.date,
													schedule.time, schedule.popInfo,
													entity.content.buttonInfo.extraInfo, entity.content.registrPopUpText);
											api.gotoNext();
										}
									}
								});
							}
						}


						// The comment card needs both comment and its commentInfo list; if either
						// is null, the card is hidden.
						if (entity.content.comment == null || entity.content.comment.commentInfo == null)
						{
							ll_comment.setVisibility(View.GONE);
						}
						else
						{
							// The count link shows only for totals above one. A total of "1", or
							// one that Str.toInt maps to 0, leaves it INVISIBLE, which keeps its
							// space in the layout.
							if (Str.toInt(entity.content.comment.total, 0) > 1)
							{
								tv_comment_number.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_comment_number.setVisibility(View.INVISIBLE);
							}
							// The count link opens the comment list only when buttonInfo and
							// doctorInfo exist.
							// appointmentType "3" uses the hospital-level list; any other type
							// uses the doctor list.
							if (entity.content.buttonInfo != null && entity.content.doctorInfo != null)
							{
								tv_comment_number.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v)
									{
										List<Object> list = new ArrayList<>();
										list.add(v);
										MobileDispatcher.monitorListener(list,
												"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$6", "onClick",
												"onClick(Landroid/view/View;)V");
										if ("3".equals(entity.content.buttonInfo.appointmentType))
										{
											DoctorOutpatientCommentListActivity
													.start(OutpatientDetailActivity.this,
															entity.content.doctorInfo.hospitalId);
										}
										else
										{
											CommentListActivity.startActivity(OutpatientDetailActivity.this,
													entity.content.doctorInfo.doctorId,
													entity.content.doctorInfo.doctorName);
										}
									}
								});

							}
							// The patient name and comment time are written to both the folded and
							// the unfolded layout, so switching between them shows the same
							// header.
							ll_comment.setVisibility(View.VISIBLE);
							tv_patient_name_fold.setText(Html
									.fromHtml("<font color = '#323232'>\u60a3\u8005\uff1a</font><font color='#646464'>" + StrUtils
											.isBlank(entity.content.comment.patientName) + "</font>"));
							tv_comment_time_fold.setText(StrUtils.isBlank(entity.content.comment.commentTime));

							tv_patient_name_unfold.setText(Html
									.fromHtml("<font color = '#323232'>\u60a3\u8005\uff1a</font><font color='#646464'>" + StrUtils
											.isBlank(entity.content.comment.patientName) + "</font>"));
							tv_comment_time_unfold.setText(StrUtils.isBlank(entity.content.comment.commentTime));
							if (entity.content.comment.commentInfo != null && entity.content.comment.commentInfo
									.size() > 0)
							{
								// addFlag becomes true at the first item of type "1". Before that,
								// items go to both lists; afterwards they go only to the unfolded
								// list, so the folded list ends with that item.
								boolean addFlag = false;
								for (int i = 0; i < entity.content.comment.commentInfo.size(); i++)
								{
									// Items with an empty contentDesc add no view, but the type
									// check at the end of the loop still runs for them and can set
									// addFlag.
									if (!TextUtils.isEmpty(entity.content.comment.commentInfo.get(i).contentDesc))
									{
										if (!addFlag)
										{
											// Type "2" is shown title-above-content, in full, in
											// both lists. Type "1" is cut to two lines in the
											// folded list only. Other types use the same-line row,
											// with the loop index as position.
											if (entity.content.comment.commentInfo.get(i).contentType.equals("2"))
											{
												list_comment_content_fold
														.addView(addContentItemUpAndDownView(
																entity.content.comment.commentInfo
																		.get(i), false));
												list_comment_content_unfold
														.addView(addContentItemUpAndDownView(
																entity.content.comment.commentInfo
																		.get(i), false));
											}
											else if (entity.content.comment.commentInfo.get(i).contentType.equals("1"))
											{
												list_comment_content_fold
														.addView(addContentItemUpAndDownView(
																entity.content.comment
																		.commentInfo.get(i), true));
												list_comment_content_unfold
														.addView(addContentItemUpAndDownView(
																entity.content.comment
																		.commentInfo.get(i), false));
											}
											else
											{
												list_comment_content_fold
														.addView(addContentItemView(entity.content.comment
																.commentInfo.get(i), i));
												list_comment_content_unfold
														.addView(addContentItemView(entity.content.comment
																.commentInfo.get(i), i));
											}
										}
										else
										{
											if (entity.content.comment.commentInfo.get(i).contentType.equals("2") || entity
													.content.comment.commentInfo.get(i).contentType.equals("1"))
											{
												list_comment_content_unfold
														.addView(
																addContentItemUpAndDownView(
																		entity.content.comment.commentInfo.get(i),
																		false));
											}
											else
											{
												list_comment_content_unfold
														.addView(addContentItemView(entity.content.comment
																.commentInfo.get(i), i));
											}
										}
									}
									// Example: types "2", "1", "3", all with text. The folded list
									// gets the first two, the second cut to two lines; the
									// unfolded list gets all three; and both fold icons become
									// visible.
									if (entity.content.comment.commentInfo.get(i).contentType.equals("1"))
									{
										iv_icon_fold.setVisibility(View.VISIBLE);
										iv_icon_unfold.setVisibility(View.VISIBLE);
										addFlag = true;
									}
								}
							}
							// The card starts folded. Tapping the folded layout unfolds it, and
							// tapping the unfolded layout folds it again.
							setShowView(true);
							layout_comment_fold.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v)
								{
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$7", "onClick",
											"onClick(Landroid/view/View;)V");
									setShowView(false);
								}
							});
							layout_comment_unfold.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v)
								{
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/android/yellowpager/OutpatientDetailActivity$3$8", "onClick",
											"onClick(Landroid/view/View;)V");
									setShowView(true);
								}
							});
						}
						// With isJiahaoNotify set, the hint row gives way to the notify panel that
						// requestNotifyInfo loads; otherwise the panel is hidden.
						if (isJiahaoNotify)
						{
							ll_time.setVisibility(View.GONE);
							requestNotifyInfo();
						}
						else
						{
							llJiahaoNotify.setVisibility(View.GONE);
						}

					}
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				// A failed request only sets status 4; onReload runs fetch again.
				setStatus(4);
			}

			@Override
			public Class<OutPatientDetailEntity> getClazz()
			{
				return OutPatientDetailEntity.class;
			}
		});

	}

	/**
	 * Receives the address line count measured before clamping. Example: 3 lines shows the toggle
	 * and the address collapses to one line; checking the toggle allows up to 10 lines, and
	 * unchecking returns to one. With 0 or 1 line, the toggle is hidden.
	 */
	private void initTextAndHandler(int lineCount)
	{
		if (lineCount <= 1)
		{
			tb_zhankai.setVisibility(View.GONE);
		}
		else
		{
			tb_zhankai.setVisibility(View.VISIBLE);
			tb_zhankai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b)
				{
					List<Object> list = new ArrayList<>();
					list.add(compoundButton);
					list.add(Boolean.valueOf(b));
					MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/OutpatientDetailActivity$4",
							"onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");

					if (b)
					{
						tv_address_detail.setMaxLines(10);
					}
					else
					{
						tv_address_detail.setMaxLines(1);
					}
				}
			});

		}
		// Runs in both branches, so the address starts at one line whatever the count was.
		tv_address_detail.setMaxLines(1);
	}

	/**
	 * Inflates one row per entry, sets its title and content, and appends it; rows keep the list's
	 * order.
	 */
	private void dealMenzhen(List<OutPatientDetailEntity.MenZhenDesc> list)
	{
		View view;
		for (int i = 0; i < list.size(); i++)
		{
			view = View.inflate(OutpatientDetailActivity.this, R.layout.item_outpatient_hospital_menzhen, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_title.setText(list.get(i).title);
			tv_content.setText(list.get(i).menZhenContent);
			ll_container_menzhen.addView(view);
		}

	}

	/**
	 * Shows the whole string in one inflated row, appended to ll_jiahao_content.
	 */
	private void dealJiaHao(String list)
	{
		View view;
		view = View.inflate(OutpatientDetailActivity.this, R.layout.item_outpatient_detail_jiahao, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(list);
		ll_jiahao_content.addView(view);
	}

	// 案例一：标题和内容在同一行的条目
	public View addContentItemView(Comment.FirstComment commentContent, int position)
	{

		// Builds a full-width same-line row. Position 0 gets the margin view. Type "3" also gets
		// it, plus an accent content color, so position 2 with type "3" still shows the margin. A
		// null commentContent leaves the row's texts as inflated.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		View view = LayoutInflater.from(this).inflate(R.layout.outpatient_item_one, null);
		view.setLayoutParams(lp);

		TextView item_title = (TextView) view.findViewById(R.id.item_title);
		TextView item_content = (TextView) view.findViewById(R.id.item_content);
		TextView item_content_margin = (TextView) view.findViewById(R.id.item_content_margin);
		if (position == 0)
		{
			item_content_margin.setVisibility(View.VISIBLE);
		}
		else
		{
			item_content_margin.setVisibility(View.GONE);
		}
		if (commentContent != null)
		{
			item_title.setText(StrUtils.isBlank(commentContent.contentTitle) + "\uff1a");
			item_content.setText(StrUtils.isBlank(commentContent.contentDesc));
			if (commentContent.contentType.equals("3"))
			{
				item_content.setTextColor(getResources().getColor(R.color.color_ff8c28));
				item_content_margin.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}


	// 案例二：标题和内容上下排列的条目
	// isOnlyShowTwoLine参数控制评论是否只显示2行
	public View addContentItemUpAndDownView(Comment.FirstComment commentContent, boolean isOnlyShowTwoLine)
	{

		// Builds a full-width title-above-content row. The title gets the same suffix as the
		// same-line row, and a null commentContent leaves the texts as inflated.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		View vieew = LayoutInflater.from(this).inflate(R.layout.outpatient_item_three, null);
		vieew.setLayoutParams(lp);

		TextView item_title = (TextView) vieew.findViewById(R.id.item_title);
		TextView item_content = (TextView) vieew.findViewById(R.id.item_content);

		if (isOnlyShowTwoLine)
		{
			// The two-line limit pairs with an end ellipsis, so cut text ends in an ellipsis
			// rather than stopping mid-line.
			item_content.setMaxLines(2);
			item_content.setEllipsize(TextUtils.TruncateAt.END);
		}
		if (commentContent != null)
		{
			item_title.setText(StrUtils.isBlank(commentContent.contentTitle) + "\uff1a");
			item_content.setText(StrUtils.isBlank(commentContent.contentDesc));
		}


		return vieew;
	}


	// 切换评论的折叠与展开显示
	private void setShowView(boolean isShowFold)
	{
		// Exactly one of the two layouts is visible after each call.
		if (!isShowFold)
		{
			layout_comment_fold.setVisibility(View.GONE);
			layout_comment_unfold.setVisibility(View.VISIBLE);
		}
		else
		{
			layout_comment_fold.setVisibility(View.VISIBLE);
			layout_comment_unfold.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 888 with RESULT_OK is taken as a completed subscription. The flag becomes
		// "1" and the button switches to cancelling, in the outlined colors. The change is
		// broadcast with isSubscribed, and requestNotifyInfo reloads the panel, whose response
		// rebinds the button again.
		if (requestCode == 888 && resultCode == RESULT_OK)
		{
			isSubscribed = "1";
			tvNotifySubmit.setText("\u53d6\u6d88\u63d0\u9192");
			tvNotifySubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view)
				{
					List<Object> list = new ArrayList<>();
					list.add(view);
					MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/OutpatientDetailActivity$5",
							"onClick", "onClick(Landroid/view/View;)V");
					cancelNotify();

				}
			});
			setUnSubscribeStyle();
			Intent intent = new Intent();
			intent.setAction("com.selvotec.jiahaosubscribeevent");
			intent.putExtra("isSubscribed", isSubscribed);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			requestNotifyInfo();
		}

	}

	//---------------------------------------------加号提醒----------------------------------------
	@InjectView(R.id.ll_jiahao_nofity) View llJiahaoNotify;
	/**
	 * Notify panel views, bound by the injector together with the fields above. llJiahaoNotify is
	 * the panel's root; addNotifyInfo shows it.
	 */
	@InjectView(R.id.tv_notify_time) TextView tvNotifyTime;
	@InjectView(R.id.notify_count) TextView tvNotifyCount;
	@InjectView(R.id.tv_notify_other_time) TextView tvNotifyOtherTime;
	@InjectView(R.id.tv_notify_submit) TextView tvNotifySubmit;
	@InjectView(R.id.tv_notify_subscribe_count) TextView tvNotifySubscribeCount;

	/**
	 * Fetches the next schedule for doctorId. A success with null entity or null content hides the
	 * panel. A failure only logs and toasts the message, leaving the panel as it was.
	 */
	private void requestNotifyInfo()
	{
		RequestBuilder builder = new RequestBuilder();
		builder.api("booking_getNextScheduleInfo");
		builder.put("doctorId", doctorId);
		builder.request(new RequestCallbackV3<NextScheduleInfoEntity>() {

			@Override
			public void onSuccess(@NonNull APIRequest request, @NonNull NextScheduleInfoEntity entity)
			{
				if (entity != null && entity.content != null)
				{
					addNotifyInfo(entity.content);
				}
				else
				{
					FileLog.w("guahao", "request booking_getNextScheduleInfo fail");
					llJiahaoNotify.setVisibility(View.GONE);

				}
			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message)
			{
				FileLog.w("guahao", "request booking_getNextScheduleInfo fail");
				ToastUtil.longShow(message);
			}

			@Override
			public
			@NonNull
			Class<NextScheduleInfoEntity> getClazz()
			{
				return NextScheduleInfoEntity.class;
			}
		});

	}

	/**
	 * Fills the panel and stores isSubscribed, requirement, dateTime and scheduleTime for the
	 * submit button. The button reads isSubscribed when tapped rather than capturing it here.
	 */
	private void addNotifyInfo(NextScheduleInfoEntity.Content content)
	{
		llJiahaoNotify.setVisibility(View.VISIBLE);
		// The available time is inserted into a string resource, and the result is rendered as
		// HTML.
		tvNotifyTime.setText(Html
				.fromHtml(getResources().getString(R.string.jiahao_notify_detail_time, content.availableTime)));
		// Only a positive parsed count shows the count row, whose text uses the raw content.count
		// string.
		int count = Str.toInt(content.count);
		if (count > 0)
		{
			tvNotifyCount.setVisibility(View.VISIBLE);
			tvNotifyCount.setText("\u53f7\u6e90\u6570\u91cf\uff1a" + content.count);

		}
		else
		{
			tvNotifyCount.setVisibility(View.GONE);
		}
		tvNotifyOtherTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/OutpatientDetailActivity$7",
						"onClick", "onClick(Landroid/view/View;)V");
				setResult(RESULT_OK);
				finish();
			}
		});
		// These values overwrite the ones from earlier responses each time the panel reloads.
		isSubscribed = content.isSubscribed;
		requirement = content.requirement;
		dateTime = content.dateTime;
		scheduleTime = content.scheduleTime;

		tvNotifySubmit.setText(content.buttonContent);
		// A subscriber number of 0 hides the follower line; any other parsed value shows the raw
		// text with a suffix.
		int subscribeNum = Str.toInt(content.subscribeNum);
		if (subscribeNum == 0)
		{
			tvNotifySubscribeCount.setVisibility(View.GONE);
		}
		else
		{
			tvNotifySubscribeCount.setVisibility(View.VISIBLE);
			tvNotifySubscribeCount.setText(content.subscribeNum + "\u4eba\u5173\u6ce8\u4e2d");

		}
		// Not subscribed ("0") uses the filled style for the subscribe button; any other value
		// uses the outlined style.
		if ("0".equals(isSubscribed))
		{
			setSubscribeStyle();
		}
		else
		{
			setUnSubscribeStyle();
		}
		tvNotifySubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/OutpatientDetailActivity$8",
						"onClick", "onClick(Landroid/view/View;)V");
				// FastClickUtils.lock is applied to the button before branching on the current
				// flag.
				FastClickUtils.lock(tvNotifySubmit);
				if ("0".equals(isSubscribed))
				{
					NotificationSetUtil.notifySubmit(OutpatientDetailActivity.this, doctorId, requirement, dateTime,
							scheduleTime);
				}
				else
				{
					cancelNotify();
				}
			}
		});


	}

	/**
	 * Shows the loading dialog, which both callbacks dismiss. Only a content.isSuccess of "1"
	 * counts as cancelled; anything else toasts a failure message and leaves the state as it was.
	 */
	private void cancelNotify()
	{
		LoadingDialog.getInstance().show(this);
		RequestBuilder builder = new RequestBuilder();
		builder.api("booking_unsubscribeNextSchedule");
		builder.put("doctorId", doctorId);
		builder.request(new RequestCallbackV3<SetScheduleNotifyEntity>() {

			@Override
			public void onSuccess(@NonNull APIRequest request, @NonNull SetScheduleNotifyEntity entity)
			{
				LoadingDialog.getInstance().dismiss();
				if (entity != null && entity.content != null && "1".equals(entity.content.isSuccess))
				{
					//按钮变换，取消提醒
					ToastUtil.longShow("\u53d6\u6d88\u63d0\u9192\u6210\u529f");
					// This is onActivityResult in reverse: the flag becomes "0", the button
					// resubscribes through notifySubmit in the filled style, the new state is
					// broadcast, and then the panel reloads.
					isSubscribed = "0";
					tvNotifySubmit.setText("\u653e\u53f7\u63d0\u9192");
					tvNotifySubmit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list,
									"com/selvotec/android/yellowpager/OutpatientDetailActivity$9$1", "onClick",
									"onClick(Landroid/view/View;)V");
							NotificationSetUtil.notifySubmit(OutpatientDetailActivity.this, doctorId, requirement,
									dateTime,
									scheduleTime);
						}
					});
					setSubscribeStyle();
					Intent intent = new Intent();
					intent.setAction("com.selvotec.jiahaosubscribeevent");
					intent.putExtra("isSubscribed", isSubscribed);
					LocalBroadcastManager.getInstance(OutpatientDetailActivity.this).sendBroadcast(intent);
					requestNotifyInfo();
				}
				else
				{
					ToastUtil.longShow("\u53d6\u6d88\u63d0\u9192\u5931\u8d25");
				}

			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message)
			{
				// Failure also dismisses the dialog, so it closes on either outcome before the
				// server message is toasted.
				LoadingDialog.getInstance().dismiss();
				ToastUtil.longShow(message);
			}

			@Override
			public
			@NonNull
			Class<SetScheduleNotifyEntity> getClazz()
			{
				return SetScheduleNotifyEntity.class;
			}
		});
	}

	/**
	 * Filled style: white text on the blue background. setUnSubscribeStyle swaps the two colors.
	 */
	private void setSubscribeStyle()
	{
		tvNotifySubmit.setTextColor(Color.parseColor("#ffffff"));
		tvNotifySubmit.setBackgroundColor(Color.parseColor("#46a0f0"));
	}

	private void setUnSubscribeStyle()
	{
		tvNotifySubmit.setTextColor(Color.parseColor("#46a0f0"));
		tvNotifySubmit.setBackgroundColor(Color.parseColor("#ffffff"));
	}

}
