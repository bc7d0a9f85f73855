/*
 * Shows a doctor's phone-consultation products, doctor details and recent comments, and starts
 * booking. init binds views, reads spaceId from the activity intent and queues
 * GetDocAndTelProductInfo, whose onSuccess stores the entity and calls initView to fill the screen
 * and preselect a product. The selection lives in productId, isFreeDiagnosis and payProduct or
 * yizhenProduct; a strip click and yizhenItemSelect each clear the other's highlight. Booking
 * saves the selection to the shared TelConsultationDto, then free products pass through a VIP
 * check, dialogs and a can-order request. Following uses attentionFlag and two request classes.
 */
package com.selvotec.biz.yizhen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.patient.PhoneCallPatientListActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;
import com.selvotec.biz.vip.member.OpenVipActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.entity.VipStatus;
import com.selvotec.biz.yizhen.api.CanOrderNowApi4YiZhen;
import com.selvotec.biz.yizhen.api.IsVipApi;
import com.selvotec.biz.yizhen.bean.CanOrderNowEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TelConsultationFragment extends AbsBaseFragment
{

	@InjectView(R.id.horizontal_listview)
    HorizontalListView hListView;
	
	@InjectView(R.id.tv_yuyue_count)
	TextView mYuyueConut;						//剩余预约次数
	
	@InjectView(R.id.tv_yuyue)
	TextView mYuyue;							//立即预约
	
	@InjectView(R.id.tv_contact_us)
	TextView mContact;							//联系我们
	
	@InjectView(R.id.tv_yizhen_range)
	TextView mYizhenRange;						//疑诊范围
	
	@InjectView(R.id.tv_pay_range)
	TextView mPayRange;							//问诊范围
	
	@InjectView(R.id.tv_pay_range_remark)
	TextView mPayRemark;						//付款备注
	
	@InjectView(R.id.tv_validate)
	TextView mValidate;							//有效期
	
	@InjectView(R.id.ll_user_evaluation)
	LinearLayout mLUserEvaluation;				//用户评论
	
	@InjectView(R.id.tv_more)
	TextView mTvMore;							//更多
	
	@InjectView(R.id.iv_mydoctor_portrait)
	RoundImageView mDocHeadImg;					//图像
	
	@InjectView(R.id.tv_mydoctor_name)
	TextView mDocName;							//医生姓名
	
	@InjectView(R.id.tv_mydoctor_hospital_info)
	TextView mDocHosInfo;						//所在医院
	
	@InjectView(R.id.tv_mydoctor_grade)
	TextView mDocGrade;							//医生头衔
	
	@InjectView(R.id.tv_evaluation_cnt)
	TextView mEvaluationCnt;					//评论数
	
	@InjectView(R.id.tv_mydoctor_hospital_keshi_info)
	TextView tvMydoctorHospitalKeshiInfo;		//科室
	
	@InjectView(R.id.ll_user_comment)
	LinearLayout mUserComment;					//评论
	
	@InjectView(R.id.yizhen_doctor_shanchang)
	MyTextViewGetLine mDocShanchang;					//专长
	
	@InjectView(R.id.yizhen_docter_shanchang_zhankaishouqi)
	ImageView yizhen_docter_shanchang_zhankaishouqi;		//专长收起箭头
	
	@InjectView(R.id.yizhen_doctor_shanchang_rl)
	RelativeLayout mDocShanchangView;				//医生专长
	
	@InjectView(R.id.tv_pingfen)
	TextView mPingFen;							//少于3人评分文案
	
	@InjectView(R.id.doctor_rating_star)
	RatingBar mRatingStar;						//医生评分
	
	@InjectView(R.id.yizhen_attention_doctor)
	TextView mAttention;						//关注医生
	
	@InjectView(R.id.yizhen_selecter_zhankaishouqi)
	ImageView mSelecterZhankaishouqi;		//选择内容展开收起
	
	@InjectView(R.id.yizhen_selecter_item)
	LinearLayout mSelecterItem;					//电话副轨
	
	@InjectView(R.id.yizhen_telconsult_case)
	TextView mSelecterCase;						//疑诊病例个数
	
	@InjectView(R.id.ll_yizhen_range)
	LinearLayout mYizhenRangeView;					//疑诊范围整个内容
	
	@InjectView(R.id.view_gray)
	View mViewGray;											//灰色半透明遮罩
	
	@InjectView(R.id.bottom_telconsult_price)
	TextView mBottomTelconsultPrice;				//套餐价格
	
	@InjectView(R.id.yizhen_telconsult)
	LinearLayout mYizhenTelconsult;				//疑诊服务
	
	@InjectView(R.id.yizhen_telconsult_rl)
	RelativeLayout mYizhenTelconsultView;				//疑诊整个内容
	
	@InjectView(R.id.yizhen_telconsult_item)
	ImageView mYizhenTelconsultItem;			//疑诊选择item

	/**
	 * Holds the TelConsultationDto instance obtained in saveDocAndProToDTo.
	 */
	private TelConsultationDto telConsultationDto;
	/**
	 * The same list as telProductEntity.content.payProductsList, set in initView. Strip click
	 * positions index into it.
	 */
	private List<DocAndTelProductEntity.PayProduct> telProduceInfoList;
	private TelServiceHorizontalListViewAdapter hListViewAdapter;
	/**
	 * Passed to PhoneCallPatientListActivity when a non-free product is booked.
	 */
	public static final int SOURCE_TYPE = 3;
	/**
	 * true means the next tap on mAttention sends a follow request; false means the tap asks to
	 * unfollow. It is set false when isAttention is "1".
	 */
	private boolean attentionFlag = true;
	/**
	 * Compared with the yizhen product's leftCount; on a match the remaining-count label is
	 * hidden.
	 */
	private static final String YUYUE_FULL = "已约满";
	private DocAndTelProductEntity telProductEntity;
	/**
	 * Taken from the intent extra "spaceId"; every product-info fetch and the more-comments screen
	 * use it.
	 */
	private String spaceId;
	private DocAndTelProductEntity.PayProduct payProduct;
	/**
	 * productId and isFreeDiagnosis describe whichever product is currently selected and are
	 * copied into the DTO when booking.
	 */
	private String productId;
	private Animation fromUpIn;
	private Animation fromUpOut;
	private String isFreeDiagnosis;
	private DocAndTelProductEntity.YiZhenProduct yizhenProduct;
	/**
	 * Equals the platform value of Activity.RESULT_OK; only this result code triggers the
	 * follow-state refresh in onActivityResult.
	 */
	public static final int ATTENTION_INFO_RESULT = -1;
	private int doctoHomeInfoResult = 0;

	/**
	 * Stays true until the first line-count callback for the specialty text, so the two-line clamp
	 * is decided once.
	 */
	private boolean isExpand = true;

	@Override
	protected int getContentLayout() {
		return R.layout.bas_yizhen_fragment_telconsultation;
	}

	@Override
	protected void onRefresh(){
	   // Passes false so the response runs the full initView again, not just the follow-state
	   // refresh.
	   getDocAndTelProductInfo(spaceId);
	}

	private void getDocAndTelProductInfo(String spaceId) {
		// The request is queued asynchronously; its static class later calls back with this
		// fragment as the reference.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDocAndTelProductInfo(this, spaceId, false));
	}
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// The request code is not checked, so any child activity returning -1 triggers a refetch.
		// The true flag makes onSuccess update only the follow state, leaving the current
		// selection and lists untouched.
		doctoHomeInfoResult = resultCode;
		if(doctoHomeInfoResult == ATTENTION_INFO_RESULT){
			GetDocAndTelProductInfo getDocAndTelProductInfo = new GetDocAndTelProductInfo(TelConsultationFragment.this, spaceId,true);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(getDocAndTelProductInfo);
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Injection must come first because everything below and every callback reads the bound
		// fields.
		ButterKnife.inject(this, contentView);
		spaceId = getActivity().getIntent().getStringExtra("spaceId");
		getDocAndTelProductInfo(spaceId);
		initAnim();
	}

	/**
	 * Both animations keep their end state (fillAfter). mSelecterItem's visibility is switched
	 * when an animation starts, not when it ends, so the toggle in onClick, which reads
	 * visibility, sees the new state immediately.
	 */
	private void initAnim(){
		fromUpIn = AnimationUtils.loadAnimation(getActivity(), R.anim.from_up_in);
		fromUpOut = AnimationUtils.loadAnimation(getActivity(), R.anim.from_up_out);
		fromUpIn.setFillAfter(true);
		fromUpOut.setFillAfter(true);
		fromUpOut.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				mSelecterItem.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
		});
		fromUpIn.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				mSelecterItem.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
		});
	}

	@OnClick({R.id.rl_doctor_info,R.id.tv_contact_us,R.id.tv_yuyue,R.id.yizhen_docter_shanchang_zhankaishouqi,R.id.yizhen_attention_doctor,R.id.yizhen_selecter_zhankaishouqi,
			R.id.yizhen_telconsult_rl,R.id.tv_more})
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.rl_doctor_info:
                Intent it = new Intent(getActivity(), DoctorHomeActivity.class);
                it.putExtra("doctorId",telProductEntity.content.doctorId);
                it.putExtra("doctorName",telProductEntity.content.name);
                // Request code 1; the result comes back through onActivityResult.
                startActivityForResult(it, 1);
                break;
            case R.id.tv_contact_us:
                showPhoneDialog();
                break;
            case R.id.tv_yuyue:
                // Without network nothing happens. Analytics and the DTO save run before the login
                // check, so they happen even when the user is sent to log in.
                if (NetWorkUtils.checkNetWork()) {
                    recordUmengClick();
                    saveDocAndProToDTo();
                    if (User.newInstance().isLogined()) {
                        // Free products go through the VIP check chain; other products go straight
                        // to the patient list.
                        if(isFreeDiagnosis(isFreeDiagnosis)){
							checkUserIsVip();
						} else {
							PhoneCallPatientListActivity.startActivity(getActivity(), SOURCE_TYPE);
						}
                    } else {
                        LoginActivity.start(getActivity(), -1, null, null);
                    }
                }
                break;
            case R.id.yizhen_docter_shanchang_zhankaishouqi:
                textViewZhankaiShouqi(mDocShanchang,yizhen_docter_shanchang_zhankaishouqi);
                break;
            case R.id.yizhen_attention_doctor:
                if(!User.newInstance().isLogined()){
                    LoginActivity.start(getActivity(),-1,null ,null);
                } else {
                    if(attentionFlag){
                        // A null network type is treated as offline. The label, the selected state
                        // and attentionFlag change at once, before the follow request returns.
                        if(HelperFactory.getInstance().getAppInfoHelper().getNetType() != null){
                            mAttention.setText(R.string.bas_yizhen_consultation_yiguanzhu);
                            mAttention.setSelected(true);
                            DoctorAttentionStatus request = new DoctorAttentionStatus(this, telProductEntity.content.doctorId);
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
                            attentionFlag = false;
                        }else{
                            ToastUtil.longShow(R.string.bas_yizhen_consulation_duanwang);
                        }
                    } else {
                        if(HelperFactory.getInstance().getAppInfoHelper().getNetType() != null){
                            // Unfollowing needs confirmation. Only the positive button changes the
                            // label, sends the cancel request and resets attentionFlag; the
                            // negative button does nothing.
                            GeneralDialog generalDialog = new GeneralDialog(getActivity())
                                    .builder()
                                    .setMsg("是否取消关注？")
                                    .setCancelableOnTouchOutside(false)
                                    .setNegativeButton("取消", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {

                                        }
                                    })
                                    .setPositiveButton("确定", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            mAttention.setText(R.string.bas_yizhen_consultation_guanzhu);
                                            mAttention.setSelected(false);
                                            DoctorCancleAttention request = new DoctorCancleAttention(TelConsultationFragment.this, telProductEntity.content.doctorId);
                                            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
                                            attentionFlag = true;
                                        }
                                    });
                            generalDialog.show();
                        }
                        else{
                            ToastUtil.longShow(R.string.bas_yizhen_consulation_duanwang);
                        }
                    }
                }
                break;
            case R.id.yizhen_selecter_zhankaishouqi:
                // Chooses the animation from the current visibility. The animation start listeners
                // flip that visibility, so each tap alternates.
                if(mSelecterItem.getVisibility() == View.VISIBLE){
                    shouqiYizhenItem();
                } else {
                    zhankaiYizhenItem();
                }
                break;
            case R.id.yizhen_telconsult_rl:
                yizhenItemSelect();
                break;
            case R.id.tv_more:
                UserEvaluationActivity.startActivity(getActivity(),spaceId,null);
                break;
            default:
                break;
		}
	}

	/**
	 * Does nothing when detached. Otherwise it shows a loading dialog and sends the user id as a
	 * string to IsVipApi.
	 */
	private void checkUserIsVip() {
		if (getActivity() != null) {
			LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.loading));
			IsVipApi isVipApi = new IsVipApi(this, String.valueOf(User.newInstance().getUserId()));
			HelperFactory.getInstance().getAPIHelper().putNewAPI(isVipApi);
		}
	}

	/**
	 * A null status is ignored. VIP users go on to the deposit check; everyone else gets the
	 * open-VIP prompt.
	 */
	public void isVipApiOnSuccess(VipStatus vipStatus) {
		if (vipStatus != null) {
			if (vipStatus.isVip()) {
				handleIsPayServicePack(vipStatus.needDeposit());
			} else {
				showOpenVipTip();
			}
		}
	}

	/**
	 * Built once on first use and reused. A call while it is still showing returns early, so taps
	 * cannot stack dialogs.
	 */
	private GeneralDialog mDeneralDialogOpenVipTip;

	private void showOpenVipTip() {
		if (mDeneralDialogOpenVipTip == null) {
			mDeneralDialogOpenVipTip = new GeneralDialog(getActivity()).builder()
					.setTitle(getString(R.string.yizhen_openvip_tip))
					.setCancelableOnTouchOutside(false)
					.setNegativeButton(getString(R.string.yizhen_openvip_tip_no), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{

						}
					}).setPositiveButton(getString(R.string.yizhen_openvip_tip_yes), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							gotoOpenVip();
						}
					});
		} else if (mDeneralDialogOpenVipTip.isShowing()) {
			return;
		}
		mDeneralDialogOpenVipTip.show();


	}

	/**
	 * A true needDeposit value opens the deposit page; false asks for confirmation and then runs
	 * canOrderNowRequest.
	 */
	private void handleIsPayServicePack(boolean isNeedPayServicePack) {
		if (isNeedPayServicePack) {
			gotoPayServicePack();
		} else {
			showNamePlacesTip();
		}
	}

	/**
	 * Lazily built and reused the same way as the open-VIP dialog.
	 */
	private GeneralDialog mDeneralDialogNamePlacesTip;

	private void showNamePlacesTip() {
		if (mDeneralDialogNamePlacesTip == null) {
			mDeneralDialogNamePlacesTip = new GeneralDialog(getActivity()).builder()
					.setTitle(getString(R.string.yizhen_nameplaces_tip))
					.setCancelableOnTouchOutside(false)
					.setNegativeButton(getString(R.string.yizhen_nameplaces_no), new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{

						}
					}).setPositiveButton(getString(R.string.yizhen_nameplaces_yes), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							canOrderNowRequest();
						}
					});
		} else if (mDeneralDialogNamePlacesTip.isShowing()) {
			return;
		}
		mDeneralDialogNamePlacesTip.show();
	}

	private void gotoOpenVip() {
		if (getActivity() != null) {
			// Opens the VIP intro page in the web view, tagged with source "yizhen".
			VipWebViewActivity.startActivity(getActivity(), getString(R.string.selvotec_vip_intro), "https://m.clinic.example/touch/freediagnosis/openmemberintro", "yizhen");
		}
	}

	private void gotoPayServicePack() {
		if (getActivity() != null) {
			OpenVipActivity.startActivity(getActivity(), "needDeposit", "yizhen");
		}
	}

	/**
	 * Sends one of four analytics events, chosen by login state and whether the selected product
	 * is free. isFreeDiagnosis must already be set by a selection.
	 */
	private void recordUmengClick(){
        if(User.newInstance().isLogined()){
            if(isFreeDiagnosis(isFreeDiagnosis)){
                MobclickAgent.onEvent(getActivity(),"UMengEventTelChooseFreeTelLoginState");
            } else {
                MobclickAgent.onEvent(getActivity(),"UMengEventTelChooseUnFreeTelLoginState");
            }
        } else {
            if(isFreeDiagnosis(isFreeDiagnosis)){
                MobclickAgent.onEvent(getActivity(),"UMengEventTelChooseFreeTelUnLoginState");
            } else {
                MobclickAgent.onEvent(getActivity(),"UMengEventTelChooseUnFreeTelUnLoginState");
            }
        }
    }

	/**
	 * Does nothing when detached. The click listener switches the selection from the yizhen item
	 * to a paid strip item. It clears the yizhen highlight, moves the strip highlight, copies the
	 * product's fields, resets the booking button and shows that product's remark, scope and
	 * price.
	 */
	private void initTelServices(){
	    if(getActivity() != null){
			hListViewAdapter = new TelServiceHorizontalListViewAdapter(getActivity(),telProductEntity.content.payProductsList);
			hListView.setAdapter(hListViewAdapter);
			hListViewAdapter.notifyDataSetChanged();
			hListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					mYizhenTelconsultView.setSelected(false);
					mYizhenTelconsultItem.setImageResource(R.drawable.bas_icon_unselect);
					hListViewAdapter.setSelectIndex(position);
					hListViewAdapter.notifyDataSetChanged();
					payProduct = telProduceInfoList.get(position);
					productId = payProduct.productId;
					isFreeDiagnosis = payProduct.isFreeDiagnosis;
					showOrderProductInfo();

					if(payProduct.remark != null){
						mPayRemark.setVisibility(View.VISIBLE);
						mPayRemark.setText(getString(R.string.pay_remark) + payProduct.remark);
					} else {
						mPayRemark.setVisibility(View.GONE);
					}

					mPayRange.setTextColor(getResources().getColor(com.example.payui.R.color.black));
					// The scope view is hidden for an empty scope and shown for a product that
					// has one.
					if(TextUtils.isEmpty(payProduct.scope)){
						mPayRange.setVisibility(View.GONE);
					}else {
						mPayRange.setVisibility(View.VISIBLE);
						mPayRange.setText(getString(R.string.yizhen_range) + payProduct.scope);
					}
					// The price is shown after a yuan sign, so price "99" is displayed as "￥99".
					mBottomTelconsultPrice.setText("￥" + payProduct.price);

					// mContact is unclickable only after yizhenItemSelect, so the gray background
					// is set only when coming back from the yizhen selection. Then mContact is
					// enabled again.
					if(!mContact.isClickable()){
						mContact.setBackgroundResource(R.color.btn_gray);
					}
					mContact.setTextColor(getResources().getColor(com.example.payui.R.color.black));
					mContact.setClickable(true);
				}
			});
		}
	}

	private void initDoctorInfo(DocAndTelProductEntity.DocAndTelProduceInfo telProduceInfo){
		HelperFactory.getInstance().getImaghelper().load(telProduceInfo.headImgUrl, mDocHeadImg, R.drawable.ptt_doctor_default_icon);
		mDocName.setText(telProduceInfo.name);
		mDocHosInfo.setText(telProduceInfo.hospitalName + " " + telProduceInfo.hospitalFacultyName);
		// isMaxLengthForName trims long hospital names to 16 characters plus "...". The faculty
		// name goes to its own view on the next line.
		mDocHosInfo.setText(isMaxLengthForName(telProduceInfo.hospitalName));
		tvMydoctorHospitalKeshiInfo.setText(telProduceInfo.hospitalFacultyName);
		mDocGrade.setText(telProduceInfo.grade + " " + telProduceInfo.educateGrade);
		// A missing or "0" average hides the stars and shows the fewer-than-three-ratings text.
		// Otherwise the string is parsed, so "4.5" gives 4.5 stars.
		if(telProduceInfo.avgStar == null || telProduceInfo.avgStar.equals("0")){
			mRatingStar.setVisibility(View.GONE);
			mPingFen.setText(R.string.bas_yizhen_consulation_less_three);
		}else {
			mRatingStar.setRating(Float.parseFloat(telProduceInfo.avgStar));
		}
		if(TextUtils.isEmpty(telProduceInfo.goodAt)){
			mDocShanchangView.setVisibility(View.GONE);
		}else {
			mDocShanchangView.setVisibility(View.VISIBLE);
			mDocShanchang.setText(getString(R.string.bas_doctor_shanchang) + telProduceInfo.goodAt);

			// Only the first line-count callback acts. Text of 3 or more lines shows the toggle
			// arrow and is clamped to 2 lines; the clamp is posted again so it also holds after
			// the current layout pass. Shorter text hides the arrow.
			mDocShanchang.setChanged(new MyTextViewGetLine.onTextLineListener()
			{
				@Override
				public void getmyLine(int lines)
				{
					if(isExpand){
						if(lines < 3){
							yizhen_docter_shanchang_zhankaishouqi.setVisibility(View.GONE);
						}else {
							yizhen_docter_shanchang_zhankaishouqi.setVisibility(View.VISIBLE);
							mDocShanchang.setMaxLines(2);
							mDocShanchang.post(new Runnable()
							{
								@Override
								public void run()
								{
									mDocShanchang.setMaxLines(2);
								}
							});
						}
						isExpand = false;
					}
				}
			});

		}

		// "1" means already followed, which sets up the unfollow path. Any other value sets up the
		// follow path.
		if (telProduceInfo.isAttention.equals("1")){
			attentionFlag = false;
			mAttention.setText(R.string.bas_yizhen_consultation_yiguanzhu);
		}else {
			attentionFlag = true;
			mAttention.setText(R.string.bas_yizhen_consultation_guanzhu);}
	}

	private void showUserComment(){                              //展示用户评论
		// Applies the more-link flag and the total count before the list. Note that cnt is the
		// total count, while the rows come from userCommentsList.
		showMoreComment(telProductEntity.content.hasMoreComment, telProductEntity.content.cnt);
		int count = telProductEntity.content.userCommentsList.size();
		boolean userCommentStatus = telProductEntity != null && count > 0;
		if(getActivity() != null && userCommentStatus){
			mLUserEvaluation.setVisibility(View.VISIBLE);
			mUserComment.setVisibility(View.VISIBLE);
			List<DocAndTelProductEntity.UserComment> userCommentList = telProductEntity.content.userCommentsList;
			int length = userCommentList.size();
			// Clearing first keeps rows from piling up when initView runs again after a refresh.
			mUserComment.removeAllViews();
			for(int i = 0; i < length; i++){
				View v = View.inflate(getActivity(), R.layout.bas_yizhen_item_userevaluation, null);
				TextView evaluateTime = (TextView) v.findViewById(R.id.tv_comment_time);
				TextView userName = (TextView) v.findViewById(R.id.tv_user_name);
				final MyTextViewGetLine feedBack = (MyTextViewGetLine) v.findViewById(R.id.tv_user_feedback);
				final ImageView pullUpDown = (ImageView) v.findViewById(R.id.yizhen_comment_zhankaishouqi);

				evaluateTime.setText(userCommentList.get(i).evaluateTime);
				userName.setText(userCommentList.get(i).userName);
				feedBack.setText(userCommentList.get(i).feedBack);

				feedBack.setChanged(new MyTextViewGetLine.onTextLineListener(){
					// Each row's listener has its own flag, so the two-line clamp is decided once
					// per comment, as isExpand does for the specialty text.
					boolean isExp = true;
					@Override
					public void getmyLine(int lines)
					{
						if(isExp){
							if(lines < 3){
								pullUpDown.setVisibility(View.GONE);
							}else {
								pullUpDown.setVisibility(View.VISIBLE);
								feedBack.setMaxLines(2);
								feedBack.post(new Runnable()
								{
									@Override
									public void run()
									{
										feedBack.setMaxLines(2);
									}
								});
							}
							isExp = false;
						}
					}
				});
				pullUpDown.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						textViewZhankaiShouqi(feedBack, pullUpDown);
					}
				});
				mUserComment.addView(v);
				// A divider follows every row, the last one included. Its height of 2 is in
				// pixels, because LayoutParams takes pixel sizes.
				View viewLine = new View(getContext());
				viewLine.setBackgroundResource(R.color.gray_G5);
				LinearLayout.LayoutParams viewLineParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 2);
				viewLine.setLayoutParams(viewLineParams);
				mUserComment.addView(viewLine);

			}
		}else {
			// An empty comment list hides both the list and the more link, whatever
			// showMoreComment set.
			mUserComment.setVisibility(View.GONE);
			mTvMore.setVisibility(View.GONE);
		}
	}

	/**
	 * The body shows the service work time, and the confirm label is the call text plus the
	 * service number. Confirm dials without dismissing the dialog; cancel only dismisses it.
	 */
	private void showPhoneDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.sharechoice_dialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText(PhoneCallNumber.newInstance().getWorkTime());
        TextView mConfirm = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
        mConfirm.setText(getString(R.string.bas_yizhen_consultation_call) + PhoneCallNumber.newInstance().getCustomServiceNumber());

        TextView mCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        mCancel.setText(getResources().getString(com.example.payui.R.string.cancel));
        mConfirm.setOnClickListener(new View.OnClickListener() { // 呼叫客服
            @Override
            public void onClick(View view) {
                assistantCall();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }
	public void assistantCall() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		// Dashes are stripped, so "12-34" becomes "tel:1234".
		intent.setData(Uri.parse("tel:" + PhoneCallNumber.newInstance().getCustomServiceNumber().replaceAll("-", "")));
		// When Eutils.checkResponseIntent returns false, an alert shows the number and service
		// time instead of starting an activity.
		if (Eutils.checkResponseIntent(getActivity(), intent)) {
			getActivity().startActivity(intent);
		} else {
			new AlertDialog.Builder(getActivity()).setTitle("电话咨询").setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打 " + PhoneCallNumber.newInstance().getCustomServiceNumber() +
					" (客服工作时间 " + PhoneCallNumber.newInstance().getServiceTime() + " )申请电话咨询服务。").show();
		}
	}

	/**
	 * Unfollow request carrying doctorId and userId. On success it shows a toast and posts
	 * FreshAttentionDoctorEvent on the default EventBus for subscribers elsewhere. The label and
	 * attentionFlag were already changed in onClick, and onError only shows the message.
	 */
	public static class DoctorCancleAttention extends AbsAPIRequestNew<TelConsultationFragment,DoctorAttentionEntity>{
		public DoctorCancleAttention(TelConsultationFragment reference, String doctorId)
		{
			super(reference);
			putParams("doctorId",doctorId);
			putParams("userId",User.newInstance().getUserId()+"");
		}

		@Override
		public Class<DoctorAttentionEntity> getClazz()
		{
			return DoctorAttentionEntity.class;
		}

		@Override
		public String getApi() { return "doctor_cancelAttentDoctor"; }

		@Override
		public void onSuccess(TelConsultationFragment absBaseFragment, DoctorAttentionEntity ownReceived)
		{
			ToastUtil.longShow(R.string.bas_doctor_cancel_attention);
			EventBus.getDefault().post(new FreshAttentionDoctorEvent());
		}

		@Override
		public void onError(TelConsultationFragment ownReceivedFrament, int errorCode, String msg)
		{
			ToastUtil.longShow(msg);
		}
	}

	/**
	 * Follow request, the mirror of DoctorCancleAttention: same parameters, the follow endpoint
	 * and the same event on success.
	 */
	public static class DoctorAttentionStatus extends AbsAPIRequestNew<TelConsultationFragment,DoctorAttentionEntity>{
		public DoctorAttentionStatus(TelConsultationFragment reference, String doctorId)
		{
			super(reference);
			putParams("doctorId",doctorId);
			putParams("userId",User.newInstance().getUserId()+"");
		}

		@Override
		public Class<DoctorAttentionEntity> getClazz()
		{
			return DoctorAttentionEntity.class;
		}

		@Override
		public String getApi() { return "doctor_attentDoctor"; }

		@Override
		public void onSuccess(TelConsultationFragment absBaseFragment, DoctorAttentionEntity ownReceived)
		{
			ToastUtil.longShow(R.string.bas_doctor_attention);
			EventBus.getDefault().post(new FreshAttentionDoctorEvent());
		}

		@Override
		public void onError(TelConsultationFragment ownReceivedFrament, int errorCode, String msg)
		{
			ToastUtil.longShow(msg);
		}
	}

	public static class GetDocAndTelProductInfo extends AbsAPIRequestNew<TelConsultationFragment, DocAndTelProductEntity>{
		/**
		 * true only for the refetch from onActivityResult; it limits onSuccess to refreshing the
		 * follow state.
		 */
		boolean isDoctorInfoResult;
        public GetDocAndTelProductInfo(TelConsultationFragment reference, String spaceId,boolean isDoctorInfoResult)
        {
            super(reference);
            putParams("spaceId",spaceId);
			// commentCount is sent as "3" with every fetch.
			putParams("commentCount","3");
			this.isDoctorInfoResult = isDoctorInfoResult;
        }

        @Override
        public Class<DocAndTelProductEntity> getClazz()
        {
            return DocAndTelProductEntity.class;
        }

        @Override
        public String getApi() { return "freediagnosis_showSpaceTelProductInfo"; }

        @Override
        public void onSuccess(TelConsultationFragment telConsultationFragment, DocAndTelProductEntity telProductEntity)
        {
		    // A response that arrives after the fragment has detached is dropped without touching
		    // any views.
		    if (telConsultationFragment.getActivity() != null) {
			   telConsultationFragment.telProductEntity = telProductEntity;
				if (isDoctorInfoResult) {
					telConsultationFragment.refrashAttentionFlag();
				} else {
					telConsultationFragment.initView();
				}
		    }
        }

        @Override
        public void onError(TelConsultationFragment telConsultationFragment, int errorCode,String msg)
        {
           // dealError shows the default error handling and puts the base fragment into its error
           // status.
           telConsultationFragment.dealError(errorCode, msg);
        }
	}

	/**
	 * Re-derives attentionFlag and the label from the refetched entity, using the same "1" rule as
	 * initDoctorInfo.
	 */
	public void refrashAttentionFlag(){
		if (telProductEntity.content.isAttention.equals("1")){
			attentionFlag = false;
			mAttention.setText(R.string.bas_yizhen_consultation_yiguanzhu);
		}else {
			attentionFlag = true;
			mAttention.setText(R.string.bas_yizhen_consultation_guanzhu);}
	}

	private void yizhenItemSelect(){
		// A second tap while the item is already selected does nothing. Only the first entry of
		// yizhenProductsList is used.
		if(!mYizhenTelconsultView.isSelected()){
			yizhenProduct = telProductEntity.content.yizhenProductsList.get(0);
			isFreeDiagnosis = yizhenProduct.isFreeDiagnosis;
			productId = yizhenProduct.productId;
			mYizhenTelconsultView.setSelected(true);
			// Replaces the strip's select index with 1000 instead of a real position, taking the
			// highlight away from the paid items.
			hListViewAdapter.setSelectIndex(1000);
			hListViewAdapter.notifyDataSetChanged();
			mYizhenTelconsultItem.setImageResource(R.drawable.bas_icon_select);
			mBottomTelconsultPrice.setText(R.string.bas_yizhen_consultation_yizhen);
			mPayRemark.setVisibility(View.GONE);
			mPayRange.setVisibility(View.VISIBLE);
			mPayRange.setText(getString(R.string.yizhen_range) + getString(R.string.pay_range));
			mPayRange.setTextColor(getResources().getColor(R.color.common_g3));
			// While the yizhen item is selected, mContact is grayed and unclickable; a strip click
			// restores it.
			mContact.setBackgroundResource(R.color.gray_G5);
			mContact.setTextColor(getResources().getColor(R.color.white));
			mContact.setClickable(false);
			showYizhenProductInfo();
		}
	}

	/**
	 * Changes the booking button only when the product is not orderable, that is, when isCanOrder
	 * is not "1". Full capacity shows the full label and hides the count. Otherwise the normal
	 * label stays, the remaining count is shown and the gray overlay covers the button area.
	 */
	private void showYizhenProductInfo(){
		final DocAndTelProductEntity.YiZhenProduct yiZhenProduct = telProductEntity.content.yizhenProductsList.get(0);
		if(!isCanOrder(yiZhenProduct.isCanOrder)){
			mYuyue.setBackgroundResource(R.color.gray_G5);
			mYuyue.setClickable(false);

			if(YUYUE_FULL.equals(yiZhenProduct.leftCount)){
				mYuyue.setText(R.string.yuyue_full);
				mYuyueConut.setVisibility(View.GONE);
				mYuyueConut.setText(yiZhenProduct.leftCount);
			} else {
				mYuyue.setText(R.string.immediate_yuyue);
				mYuyueConut.setVisibility(View.VISIBLE);
				mYuyueConut.setText(yiZhenProduct.leftCount);
				mViewGray.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Undoes what showYizhenProductInfo set: a blue, clickable button with the normal label, and
	 * no overlay or count.
	 */
	private void showOrderProductInfo()
	{
		mYuyue.setBackgroundResource(R.color.blue_title);
		mYuyue.setClickable(true);
		mYuyue.setText(R.string.immediate_yuyue);
		mViewGray.setVisibility(View.GONE);
		mYuyueConut.setVisibility(View.GONE); 
	}

	private void payItemFirstSelected(){
	    // Assumes a non-empty list, which initView checks before calling this.
	    payProduct = telProduceInfoList.get(0);
		productId = payProduct.productId;
		isFreeDiagnosis = payProduct.isFreeDiagnosis;
		showOrderProductInfo();
		hListViewAdapter.setSelectIndex(0);
		if(payProduct.remark != null){
			mPayRemark.setVisibility(View.VISIBLE);
			mPayRemark.setText(getString(R.string.pay_remark) + payProduct.remark);
		} else {
			mPayRemark.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(payProduct.scope)){
			mPayRange.setVisibility(View.GONE);
		}else {
			mPayRange.setText(getString(R.string.yizhen_range) + payProduct.scope);
		}
		mBottomTelconsultPrice.setText("￥" + payProduct.price);
	}

	/**
	 * Toggles between 2 lines and 100 lines. Any max other than 2 goes back to 2. The arrow is
	 * selected while the text is expanded.
	 */
	private void textViewZhankaiShouqi(MyTextViewGetLine myTextViewGetLine,ImageView imageView){
		if(myTextViewGetLine.getMaxLines() == 2){
			imageView.setSelected(true);
			myTextViewGetLine.setMaxLines(100);
		}else {
			imageView.setSelected(false);
			myTextViewGetLine.setMaxLines(2);
		}
	}

	private void shouqiYizhenItem(){
		mSelecterZhankaishouqi.setSelected(false);
		// fromUpOut's start listener hides mSelecterItem; fromUpIn's start listener shows it
		// again.
		mSelecterItem.startAnimation(fromUpOut);
	}

	private void zhankaiYizhenItem(){
		mSelecterZhankaishouqi.setSelected(true);
		mSelecterItem.startAnimation(fromUpIn);
	}

	private boolean isFreeDiagnosis(String isFreeDiagnosis){
		// Only "1" counts as free; any other non-null string is not free.
		return isFreeDiagnosis.equals("1") ? true : false;
	}

	private boolean isCanOrder(String isCanOrder){
		return isCanOrder.equals("1") ? true : false;
	}

	private void showMoreComment(String isMoreComment,int commentCnt){
		// "0" hides the more link; any other value leaves it as it was. The count is wrapped in
		// parentheses, so 12 shows as "(12)".
		if(isMoreComment.equals("0")){
			mTvMore.setVisibility(View.GONE);
		}
		mEvaluationCnt.setText("(" + commentCnt + ")");
	}

	/**
	 * With no paid products the screen finishes with a "product off" toast. Otherwise the yizhen
	 * section is shown only for yizhen doctors. It is preselected when the caller came from
	 * "yizhen", and otherwise the first paid item is preselected. FRAGMENT_STATUS_SUCCESS and
	 * FRAGMENT_STATUS_ERROR are status codes passed to the base fragment.
	 */
	private void initView(){
		if(telProductEntity.content.payProductsList.size() > 0){
			telProduceInfoList = telProductEntity.content.payProductsList;
			initTelServices();
			initDoctorInfo(telProductEntity.content);
			showUserComment();
			if(isYiZhenDoctor()){
				// Only the first yizhen product feeds the range, validity and case-count views.
				yizhenProduct = telProductEntity.content.yizhenProductsList.get(0);
				if(TextUtils.isEmpty(yizhenProduct.scope)){
					mYizhenRangeView.setVisibility(View.GONE);
				}else{
					mYizhenRange.setText(getString(R.string.yizhen_range) + yizhenProduct.scope);
					mYizhenRangeView.setVisibility(View.VISIBLE);
				}
				// An empty expiry date leaves the validity view with the text it already had.
				if(!TextUtils.isEmpty(yizhenProduct.expiryDate)){
					mValidate.setText(yizhenProduct.expiryDate);
				}
				if(TextUtils.isEmpty(yizhenProduct.completeCnt)){
					mSelecterCase.setVisibility(View.GONE);
				}else {
					mSelecterCase.setVisibility(View.VISIBLE);
					mSelecterCase.setText(yizhenProduct.completeCnt);
				}
				// Coming from "yizhen" opens the selector and preselects the yizhen item.
				// Otherwise the first paid item is preselected.
				if(isYizhenSource()){
				    mSelecterZhankaishouqi.setSelected(true);
					mSelecterItem.setVisibility(View.VISIBLE);
					yizhenItemSelect();
				} else {
					payItemFirstSelected();
				}
			}else {
				mYizhenTelconsult.setVisibility(View.GONE);
				// Both branches select the first paid item; the "yizhen" source also shows the
				// product-off toast, since the doctor has no yizhen item.
				if(isYizhenSource()){
					ToastUtil.longShow(R.string.bas_yizhen_product_off);
					payItemFirstSelected();
				} else {
					payItemFirstSelected();
				}
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		} else{
			mYizhenTelconsult.setVisibility(View.GONE);
			ToastUtil.longShow(getString(R.string.bas_yizhen_product_off));
			getActivity().finish();
		}
	}

	private boolean isYizhenSource(){
		// Reads the "source" extra from the host activity's intent; it is false when the fragment
		// is detached.
		return getActivity() != null ? "yizhen".equals(getActivity().getIntent().getStringExtra("source")) : false;
	}

	private boolean isYiZhenDoctor(){
		// Only the exact string "1" marks a yizhen doctor; null or any other value does not.
		return telProductEntity.content.isYiZhenDoctor != null && "1".equals(telProductEntity.content.isYiZhenDoctor);
	}

	private void dealError(int errorCode, String msg)
	{
		defaultErrorHandle(errorCode, msg);
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Names longer than 16 characters keep their first 16 and get "...", so a 20-character name
	 * becomes 19 characters. Names of 16 or fewer are unchanged.
	 */
	private String isMaxLengthForName(String name){
		return name.length() > 16 ? name.substring(0, 16) + "..." : name;
	}

	private void canOrderNowRequest(){
		// The request reads yizhenProduct when it is sent, so it uses whichever yizhen product was
		// last loaded. It is queued with putAPI, unlike the other requests in this class.
		CanOrderNowApi4YiZhen.CanOrderNowRequest4YiZhen request = new CanOrderNowApi4YiZhen.CanOrderNowRequest4YiZhen() {
			@Override
			public String getProductId() {
				return yizhenProduct.productId;
			}
		};
		HelperFactory.getInstance().getAPIHelper().putAPI(new CanOrderNowApi4YiZhen(request, new CanOrderNowApi4YiZhen.CanOrderNowResponse4YiZhen() {
			@Override
			public void onSuccess(CanOrderNowEntity canOrderNowEntity) {
				String isCanOrder = canOrderNowEntity.content.isCanOrder;
				// A null or "0" answer opens the free-diagnosis patient page with false. Any other
				// value saves the DTO again and opens the phone patient-info page.
				if(isCanOrder == null || isCanOrder.equals("0")){
					PatientInfo4FreeDiagnosisActivity.startActivity(getActivity(), false);
				} else {
				    saveDocAndProToDTo();
				    PatientInfo4telActivity.startActivity(getActivity());
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
			    ToastUtil.customRectangleShow(msg);
			}
		}));
	}

	/**
	 * Copies the doctor and the current selection into the instance returned by
	 * TelConsultationDto.getInstance, replacing the values it held before. It must run after
	 * productId and isFreeDiagnosis are set.
	 */
	private void saveDocAndProToDTo(){
		telConsultationDto = TelConsultationDto.getInstance();
		telConsultationDto.setDoctoName(telProductEntity.content.name);
		telConsultationDto.setDoctorId(telProductEntity.content.doctorId);
		telConsultationDto.setProductId(productId);
		telConsultationDto.setIsFreeDiagnosis(isFreeDiagnosis);
		telConsultationDto.setIsHighLevel(telProductEntity.content.isHighLevel);
	}
}
