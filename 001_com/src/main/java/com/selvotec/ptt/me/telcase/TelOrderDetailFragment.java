/*
 * Shows the detail of a call order and sends the user on to follow-up screens. getOrderDetail
 * sends a GetTelOrderDetailAPI request and remembers its two ids so onRefresh can repeat it.
 * setOrderDetailData stores a loaded entity, and initOrderViews renders it: header fields, status
 * steps, the main medical record, additional records and the bottom buttons. It also tells a
 * TelOrderDetailActivity host to show or hide its share and communicate buttons. init must run
 * first, because it binds the views and builds the position-ordered lists that the rendering
 * methods index into. Button clicks open payment, rebooking, comment or supplement screens, and a
 * RESULT_OK from the last two marks the host's data as changed and reloads the order.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.TelOrderPayActivity;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.ptt.me.telcase.api.GetTelOrderDetailAPI;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import com.selvotec.biz.telorder.TelOrderDetailActivity;

public class TelOrderDetailFragment extends AbsBaseFragment implements View.OnClickListener
{
	/**
	 * ARGB gray used for the number and label of any step that is neither done nor canceled.
	 */
	private static final int TEXT_COLOR_GRAY = 0xFF969696;
	/**
	 * Request codes for the supplement and comment screens. onActivityResult handles both the same
	 * way.
	 */
	private static final int REQUEST_CODE_SUPPLY_DATA = 1;
	private static final int REQUEST_CODE_COMMENT = 2;

	@InjectView(R.id.ll_order_all_info)
	public LinearLayout llTelOrderAllInfo;

	@InjectView(R.id.ll_telorder_status1)
	public View llTelOrderStatus1;
	@InjectView(R.id.ll_telorder_status2)
	public View llTelOrderStatus2;
	@InjectView(R.id.ll_telorder_status3)
	public View llTelOrderStatus3;
	@InjectView(R.id.ll_telorder_status4)
	public View llTelOrderStatus4;
	@InjectView(R.id.ll_telorder_status5)
	public View llTelOrderStatus5;

	@InjectView(R.id.tv_telorder_status_num1)
	public TextView llTelOrderStatusNum1;
	@InjectView(R.id.tv_telorder_status_num2)
	public TextView llTelOrderStatusNum2;
	@InjectView(R.id.tv_telorder_status_num3)
	public TextView llTelOrderStatusNum3;
	@InjectView(R.id.tv_telorder_status_num4)
	public TextView llTelOrderStatusNum4;
	@InjectView(R.id.tv_telorder_status_num5)
	public TextView llTelOrderStatusNum5;

	@InjectView(R.id.tv_telorder_status_txt1)
	public TextView llTelOrderStatusTxt1;
	@InjectView(R.id.tv_telorder_status_txt2)
	public TextView llTelOrderStatusTxt2;
	@InjectView(R.id.tv_telorder_status_txt3)
	public TextView llTelOrderStatusTxt3;
	@InjectView(R.id.tv_telorder_status_txt4)
	public TextView llTelOrderStatusTxt4;
	@InjectView(R.id.tv_telorder_status_txt5)
	public TextView llTelOrderStatusTxt5;

	@InjectView(R.id.iv_doctor_head)
	RoundImageView ivDoctorHead;

	@InjectView(R.id.iv_doctor_head_temp)
	RoundImageView ivDoctorHeadTemp;

	@InjectView(R.id.tv_redpackage)
	public TextView tvRedPackage;
	@InjectView(R.id.tv_doctor_name)
	public TextView tvDoctorName;
	@InjectView(R.id.tv_doctor_hospital)
	public TextView tvDoctorHospital;
	@InjectView(R.id.tv_call_time)
	public TextView tvCallTime;
	@InjectView(R.id.tv_price)
	public TextView tvPrice;
	@InjectView(R.id.tv_order_id)
	public TextView tvOrderId;

	@InjectView(R.id.rl_suggestion)
	public View rlSuggestion;
	@InjectView(R.id.tv_suggestion)
	public TextView tvSuggestion;

	@InjectView(R.id.tv_patient_name)
	public TextView tvPatientName;
	@InjectView(R.id.tv_patient_phone)
	public TextView tvPatientPhone;
	@InjectView(R.id.tv_disease_desc_txt)
	public TextView tvDiseaseDescText;
	@InjectView(R.id.tv_disease_desc)
	public TextView tvDiseaseDesc;
	@InjectView(R.id.btn_add_patient_info)
	public Button btnAddPatientInfo;

	@InjectView(R.id.line1)
	public View lineAboveBingLi;
	@InjectView(R.id.line2)
	public View lineAboveBingLiImages;

	@InjectView(R.id.tv_disease_images_txt)
	public TextView tvDiseaseImagesText;
	@InjectView(R.id.ll_disease_images_line1)
	public View ivDiseaseImageLine1;
	@InjectView(R.id.ll_disease_images_line2)
	public View ivDiseaseImageLine2;
	@InjectView(R.id.ll_disease_images_line3)
	public View ivDiseaseImageLine3;
	@InjectView(R.id.iv_disease_image1)
	public ImageView ivDiseaseImage1;
	@InjectView(R.id.iv_disease_image2)
	public ImageView ivDiseaseImage2;
	@InjectView(R.id.iv_disease_image3)
	public ImageView ivDiseaseImage3;
	@InjectView(R.id.iv_disease_image4)
	public ImageView ivDiseaseImage4;
	@InjectView(R.id.iv_disease_image5)
	public ImageView ivDiseaseImage5;
	@InjectView(R.id.iv_disease_image6)
	public ImageView ivDiseaseImage6;
	@InjectView(R.id.iv_disease_image7)
	public ImageView ivDiseaseImage7;
	@InjectView(R.id.iv_disease_image8)
	public ImageView ivDiseaseImage8;
	@InjectView(R.id.iv_disease_image9)
	public ImageView ivDiseaseImage9;

	@InjectView(R.id.ll_addition)
	public LinearLayout llAddition;

	@InjectView(R.id.ll_bottom_buttons)
	public View llBottomButtons;
	@InjectView(R.id.btn_goto_pay)
	public Button btnGotoPay;
	@InjectView(R.id.btn_rebooking)
	public Button btnRebooking;
	@InjectView(R.id.btn_goto_comment)
	public Button btnGotoComment;


	/**
	 * init fills these lists in view order, so index i is step i+1 in each list. This lets
	 * initOrderStatusViews reach the row, number and label of one step through a single index.
	 * init adds five entries to each list.
	 */
	public ArrayList<View> statusViewList = new ArrayList<View>();
	public ArrayList<TextView> statusNumViewList = new ArrayList<TextView>();
	public ArrayList<TextView> statusTextViewList = new ArrayList<TextView>();

	/**
	 * init adds the nine main-record image views here in order, so attachment n of the main record
	 * is drawn in entry n.
	 */
	public ArrayList<ImageView> diseaseImageViewList = new ArrayList<ImageView>();

	/**
	 * Set only through setOrderDetailData. While it is null, initOrderViews shows the error state.
	 * The click handlers and gotoCommunicate read it with no null check, so they rely on data
	 * having been set first.
	 */
	private TelOrderDetailEntity orderDetailData;

	/**
	 * Stored only when getOrderDetail actually sends a request. onRefresh has nothing to resend
	 * until that has happened once.
	 */
	private String intentionId;
	private String purchaseOrderId;


	@Override
	protected int getContentLayout()
	{
		return R.layout.fragment_tel_order_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Binding must come before the list building below, or the lists would be filled with
		// nulls.
		ButterKnife.inject(this, contentView);
		statusViewList.add(llTelOrderStatus1);
		statusViewList.add(llTelOrderStatus2);
		statusViewList.add(llTelOrderStatus3);
		statusViewList.add(llTelOrderStatus4);
		statusViewList.add(llTelOrderStatus5);

		statusNumViewList.add(llTelOrderStatusNum1);
		statusNumViewList.add(llTelOrderStatusNum2);
		statusNumViewList.add(llTelOrderStatusNum3);
		statusNumViewList.add(llTelOrderStatusNum4);
		statusNumViewList.add(llTelOrderStatusNum5);

		statusTextViewList.add(llTelOrderStatusTxt1);
		statusTextViewList.add(llTelOrderStatusTxt2);
		statusTextViewList.add(llTelOrderStatusTxt3);
		statusTextViewList.add(llTelOrderStatusTxt4);
		statusTextViewList.add(llTelOrderStatusTxt5);

		diseaseImageViewList.add(ivDiseaseImage1);
		diseaseImageViewList.add(ivDiseaseImage2);
		diseaseImageViewList.add(ivDiseaseImage3);
		diseaseImageViewList.add(ivDiseaseImage4);
		diseaseImageViewList.add(ivDiseaseImage5);
		diseaseImageViewList.add(ivDiseaseImage6);
		diseaseImageViewList.add(ivDiseaseImage7);
		diseaseImageViewList.add(ivDiseaseImage8);
		diseaseImageViewList.add(ivDiseaseImage9);

		// All four buttons share this fragment's onClick, which switches on the view id.
		btnAddPatientInfo.setOnClickListener(this);
		btnGotoPay.setOnClickListener(this);
		btnRebooking.setOnClickListener(this);
		btnGotoComment.setOnClickListener(this);
	}

	public void initOrderViews()
	{
		if (orderDetailData == null)
		{
			// FRAGMENT_STATUS_ERROR: status code of the error page
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		// Only the outer entity is checked for null above. content and orderDetail are read
		// directly and must be present.
		final TelOrderDetailEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
		initOrderStatusViews(orderDetail);

		// Both head views get the same 9.0 radius, but only ivDoctorHead is given the portrait
		// URL. The loader is also handed a default head drawable.
		ivDoctorHeadTemp.setRectAdius(9.0F);
		ivDoctorHead.setRectAdius(9.0F);
		HelperFactory.getInstance().getImaghelper().load(orderDetail.headPortrait, ivDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
		tvDoctorName.setText(orderDetail.doctorName);
		// Hospital and section are joined with one space. A null field is printed as the text null
		// by string concatenation.
		tvDoctorHospital.setText(orderDetail.hospital + " " + orderDetail.section);
		tvCallTime.setText(orderDetail.callTime);
		tvPrice.setText(orderDetail.cost);
		tvOrderId.setText(orderDetail.purchaseOrderId);
		tvPatientName.setText(orderDetail.patientName);
		tvPatientPhone.setText(orderDetail.patientMobile);
		// This sets the description whenever a record exists. initBingliViews later sets it again
		// if it is non-empty, and hides the whole block if the record is absent.
		if (orderDetail.bingli != null)
		{
			tvDiseaseDesc.setText(orderDetail.bingli.conditionDesc);
		}

		// The red-package tag and the suggestion row below are only ever switched to VISIBLE here,
		// never hidden.
		if (orderDetail.isShowRedpackage())
		{
			tvRedPackage.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(orderDetail.suggestion))
		{
			rlSuggestion.setVisibility(View.VISIBLE);
			tvSuggestion.setText(orderDetail.suggestion);
		}

		// Unlike the tag and the suggestion row, the supplement button is set both ways, so
		// re-rendering can hide it again.
		if (orderDetail.isShowAdditional())
		{
			btnAddPatientInfo.setVisibility(View.VISIBLE);
		}
		else
		{
			btnAddPatientInfo.setVisibility(View.GONE);
		}

		initBingliViews(orderDetail.bingli);
		initAdditionViews(orderDetail.additional);
		initBottomButtonViews(orderDetail);

		// The share and communicate buttons belong to the host activity. A host of any other type
		// skips this whole step.
		Activity activity = getActivity();
		if (activity instanceof TelOrderDetailActivity)
		{
			if (orderDetail.isShowSharedBtn())
			{
				((TelOrderDetailActivity) activity).showShareBtn(orderDetail.share);
			}
			else
			{
				((TelOrderDetailActivity) activity).hiddenShareBtn();
			}

			if (orderDetail.isShowCommunicateBtn())
			{
				((TelOrderDetailActivity) activity).showCommunicateBtn();
			}
			else
			{
				((TelOrderDetailActivity) activity).hiddenCommunicateBtn();
			}
		}
	}

	/**
	 * Fills row i from step i, in order. A done step gets the enabled background, a white number
	 * and a black label. The first canceled step gets the canceled background, loses its number
	 * and stops the loop, so later rows keep whatever state they had. Every other step is drawn in
	 * gray. For example, steps [done, pending, canceled, pending] show row 1 enabled, row 2 gray
	 * and row 3 canceled, and row 4 is untouched.
	 */
	private void initOrderStatusViews(TelOrderDetailEntity.OrderDetail orderDetail)
	{
		ArrayList<TelOrderDetailEntity.StatusSteps> statusSteps = orderDetail.statusSteps;

		// statusSteps must not be null. An empty list shows no rows. More than five steps would
		// index past the five-entry lists and throw.
		int size = statusSteps.size();
		for (int i = 0; i < size; i++)
		{
			TelOrderDetailEntity.StatusSteps step = statusSteps.get(i);
			statusViewList.get(i).setVisibility(View.VISIBLE);

			TextView tvNum = statusNumViewList.get(i);
			TextView tvText = statusTextViewList.get(i);

			tvNum.setText(step.code);
			tvText.setText(step.desc);

			if (step.isOk())
			{
				tvNum.setBackgroundResource(R.drawable.telorder_detail_status_enable);
				tvNum.setTextColor(0xFFFFFFFF);
				tvText.setTextColor(0xFF000000);
			}
			else
			{
				if (step.isCanceled())
				{
					tvNum.setBackgroundResource(R.drawable.telorder_detail_status_canceled);
					// Clearing the text leaves only the canceled background on the number view.
					tvNum.setText(null);
					tvText.setTextColor(0xFF000000);
					break;
				}
				tvNum.setBackgroundResource(R.drawable.telorder_detail_status_disable);
				tvNum.setTextColor(TEXT_COLOR_GRAY);
				tvText.setTextColor(TEXT_COLOR_GRAY);
			}
		}
	}

	/**
	 * With no record at all, the description, the images label and both separators are hidden, and
	 * the image rows are left as they are.
	 */
	private void initBingliViews(TelOrderDetailEntity.BingLi bingli)
	{
		if (bingli == null)
		{
			tvDiseaseDescText.setVisibility(View.GONE);
			tvDiseaseDesc.setVisibility(View.GONE);
			tvDiseaseImagesText.setVisibility(View.GONE);
			lineAboveBingLi.setVisibility(View.GONE);
			lineAboveBingLiImages.setVisibility(View.GONE);
			return;
		}
		// An empty description hides its label, its text and line1. The images part is decided on
		// its own below.
		if (TextUtils.isEmpty(bingli.conditionDesc))
		{
			tvDiseaseDescText.setVisibility(View.GONE);
			tvDiseaseDesc.setVisibility(View.GONE);
			lineAboveBingLi.setVisibility(View.GONE);
		}
		else
		{
			tvDiseaseDesc.setText(bingli.conditionDesc);
		}

		if (bingli.attachment == null || bingli.attachment.isEmpty())
		{
			tvDiseaseImagesText.setVisibility(View.GONE);
			lineAboveBingLiImages.setVisibility(View.GONE);
		}
		else
		{
			// Rows are opened at indexes 0, 4 and 8, so each row holds four images and the third
			// row holds only the ninth. Five attachments open rows 1 and 2, and nine open all
			// three. More than nine run past diseaseImageViewList and throw.
			int imageArraySize = bingli.attachment.size();
			for (int imageIndex = 0; imageIndex < imageArraySize; imageIndex++)
			{
				switch (imageIndex)
				{
					case 0:
						ivDiseaseImageLine1.setVisibility(View.VISIBLE);
						break;
					case 4:
						ivDiseaseImageLine2.setVisibility(View.VISIBLE);
						break;
					case 8:
						ivDiseaseImageLine3.setVisibility(View.VISIBLE);
						break;
				}

				ImageView iv = diseaseImageViewList.get(imageIndex);
				TelOrderDetailEntity.Attachment attachment = bingli.attachment.get(imageIndex);
				// Each image view carries its own index and the whole attachment list as tags.
				// onImageClick reads both, so the viewer opens on the tapped picture with all of
				// its siblings.
				iv.setTag(R.id.key_index, imageIndex);
				iv.setTag(R.id.key_telorder_images, bingli.attachment);
				iv.setOnClickListener(onImageClick);
				// Only the thumbnail is loaded here. The full-size url is read from the attachment
				// list when the image is tapped.
				HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, iv);
			}
		}
	}

	/**
	 * Appends one inflated item per additional record to llAddition. Old children are cleared
	 * first so a reload does not duplicate them. A null or empty list returns before the clearing,
	 * so items from an earlier render stay on screen.
	 */
	private void initAdditionViews(ArrayList<TelOrderDetailEntity.BingLi> additional)
	{
		if (additional == null || additional.isEmpty())
		{
			return;
		}

		if (llAddition.getChildCount() > 0)
		{
			llAddition.removeAllViews();
		}

		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
		int size = additional.size();
		for (int i = 0; i < size; i++)
		{
			TelOrderDetailEntity.BingLi bingli = additional.get(i);

			// Inflated with a null parent, then attached to llAddition by addView at the end of
			// each pass.
			View viewItemAddition = inflater.inflate(R.layout.item_telorder_additional, null);
			TextView tvDiseaseDesc = (TextView) viewItemAddition.findViewById(R.id.tv_disease_desc);

			// This local list and the local tvDiseaseDesc shadow the fields of the same names, so
			// the lookups here reach the item's own views rather than the main record's.
			ArrayList<ImageView> diseaseImageViewList = new ArrayList<ImageView>();
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image1));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image2));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image3));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image4));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image5));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image6));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image7));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image8));
			diseaseImageViewList.add((ImageView) viewItemAddition.findViewById(R.id.iv_disease_image9));


			if (TextUtils.isEmpty(bingli.conditionDesc))
			{
				viewItemAddition.findViewById(R.id.tv_disease_desc_txt).setVisibility(View.GONE);
				tvDiseaseDesc.setVisibility(View.GONE);
				// The item layout uses line2 for both the description case and the images case, so
				// either empty part hides that single separator.
				viewItemAddition.findViewById(R.id.line2).setVisibility(View.GONE);
			}
			else
			{
				tvDiseaseDesc.setText(bingli.conditionDesc);
			}

			if (bingli.attachment == null || bingli.attachment.isEmpty())
			{
				viewItemAddition.findViewById(R.id.tv_disease_images_txt).setVisibility(View.GONE);
				viewItemAddition.findViewById(R.id.line2).setVisibility(View.GONE);
			}
			else
			{
				int imageArraySize = bingli.attachment.size();
				for (int imageIndex = 0; imageIndex < imageArraySize; imageIndex++)
				{
					// Same row scheme as the main record: rows open at indexes 0, 4 and 8, and
					// more than nine attachments overrun the nine views.
					switch (imageIndex)
					{
						case 0:
							viewItemAddition.findViewById(R.id.ll_disease_images_line1).setVisibility(View.VISIBLE);
							break;
						case 4:
							viewItemAddition.findViewById(R.id.ll_disease_images_line2).setVisibility(View.VISIBLE);
							break;
						case 8:
							viewItemAddition.findViewById(R.id.ll_disease_images_line3).setVisibility(View.VISIBLE);
							break;
					}

					ImageView iv = diseaseImageViewList.get(imageIndex);
					TelOrderDetailEntity.Attachment attachment = bingli.attachment.get(imageIndex);
					iv.setTag(R.id.key_index, imageIndex);
					iv.setTag(R.id.key_telorder_images, bingli.attachment);
					iv.setOnClickListener(onImageClick);
					HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, iv);
				}
			}
			llAddition.addView(viewItemAddition);
		}

	}

	/**
	 * Each button follows its own flag. The bar is shown only if at least one button is visible,
	 * so an order with no actions leaves no empty bar.
	 */
	private void initBottomButtonViews(TelOrderDetailEntity.OrderDetail orderDetail)
	{
		boolean isHaveBottomButton = false;

		if (orderDetail.isShowPayBtn())
		{
			btnGotoPay.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		}
		else
		{
			btnGotoPay.setVisibility(View.GONE);
		}

		if (orderDetail.isShowAppointmentBtn())
		{
			btnRebooking.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		}
		else
		{
			btnRebooking.setVisibility(View.GONE);
		}

		if (orderDetail.isShowEvaluateBtn())
		{
			btnGotoComment.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		}
		else
		{
			btnGotoComment.setVisibility(View.GONE);
		}

		if (isHaveBottomButton)
		{
			llBottomButtons.setVisibility(View.VISIBLE);
		}
		else
		{
			llBottomButtons.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the conversation screen with the doctor id, the patient id and the flowId, which is
	 * sent under the key caseId with caseType set to flow. orderDetailData must already be set.
	 */
	public void gotoCommunicate()
	{
		Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
		final TelOrderDetailEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
		intent.putExtra("doctorId", orderDetail.doctorId);
		intent.putExtra("patientId", orderDetail.patientId);
		intent.putExtra("caseId", orderDetail.flowId);
		intent.putExtra("caseType", "flow");
		startActivity(intent);
	}

	/**
	 * Without a network, the error state is set on this fragment and on the host, which is cast to
	 * TelCaseDetailActivity. Any other host gets no host status update.
	 */
	public void getOrderDetail(String purchaseOrderId, String intentionId)
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			if (getActivity() instanceof TelCaseDetailActivity)
			{
				((TelCaseDetailActivity) getActivity()).setTelCaseDetailFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
			ToastUtil.shortShow(R.string.no_internet);
		}
		else
		{
			// The request is given this fragment as its first argument. Because the ids are stored
			// only on this path, an offline call leaves the previously stored ids in place for
			// onRefresh.
			GetTelOrderDetailAPI getTelOrderDetailAPI = new GetTelOrderDetailAPI(this, purchaseOrderId, intentionId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderDetailAPI);
			this.purchaseOrderId = purchaseOrderId;
			this.intentionId = intentionId;
		}
	}

	@Override
	protected void onRefresh()
	{
		// Does nothing until an id has been stored. Either id on its own is enough to retry.
		if (TextUtils.isEmpty(this.purchaseOrderId) && TextUtils.isEmpty(this.intentionId))
		{
			return;
		}
		super.onRefresh();
		getOrderDetail(this.purchaseOrderId, this.intentionId);
	}

	/**
	 * Only stores the entity. The views change when initOrderViews runs.
	 */
	public void setOrderDetailData(TelOrderDetailEntity telOrderDetailEntity)
	{
		this.orderDetailData = telOrderDetailEntity;
	}

	@Override
	public void onClick(View v)
	{
		// The click is handed to the event tracer before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId())
		{
			case R.id.btn_add_patient_info:
				// Each case logs a named event through UmengUtil before it navigates.
				UmengUtil.umengClick(getActivity(), "TelDetailsSupplementUMengEventpage");
				gotoSupplyData();
				break;

			case R.id.btn_goto_pay:
				UmengUtil.umengClick(getActivity(), "TelDetailsPaymentUMengEventpage");
				// The payment screen gets an empty first argument and the purchase order id.
				TelOrderPayActivity.startActivity(getActivity(), "", orderDetailData.content.orderDetail.purchaseOrderId);
				break;

			case R.id.btn_rebooking:
				UmengUtil.umengClick(getActivity(), "TelDetailsOrderUMengEventpage");
				// Rebooking passes spaceId and patientId, with an empty last argument.
				TelOrderBookActivity.startActivity(getActivity(), orderDetailData.content.orderDetail.spaceId, orderDetailData.content.orderDetail.patientId, "");
				break;

			case R.id.btn_goto_comment:
				UmengUtil.umengClick(getActivity(), "TelDetailsEvaluateUMengEventpage");
				// Started for a result under REQUEST_CODE_COMMENT, which onActivityResult turns
				// into a reload.
				EvaluateOrderBlueActivity.startActivityForResult(this, orderDetailData.content.orderDetail.telOrderId, REQUEST_CODE_COMMENT);
				break;
		}
	}

	private void gotoSupplyData()
	{
		Context context = getActivity();
		Intent intent = new Intent(context, SupplyDataActivity.class);
		// An intentionId that is empty or the string "0" counts as absent, and the proposalId is
		// then sent under the same intentionId key. For example, intentionId "0" and proposalId
		// "57" send intentionId=57 with PAGE_TYPE PROPOSAL.
		if (!TextUtils.isEmpty(orderDetailData.content.orderDetail.intentionId)
				&&
				!TextUtils.equals("0", orderDetailData.content.orderDetail.intentionId))
		{
			intent.putExtra("intentionId", orderDetailData.content.orderDetail.intentionId);
			intent.putExtra("PAGE_TYPE", "INTENTION");
		}
		else
		{
			intent.putExtra("intentionId", orderDetailData.content.orderDetail.proposalId);
			intent.putExtra("PAGE_TYPE", "PROPOSAL");
		}
		intent.putExtra("source", "tel");
		startActivityForResult(intent, REQUEST_CODE_SUPPLY_DATA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK matters, so a supplement or comment screen that returns any other code
		// changes nothing. The host is cast to TelOrderDetailActivity with no check, so the
		// fragment must be inside that activity when these screens return.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_CODE_SUPPLY_DATA:
				case REQUEST_CODE_COMMENT:
					((TelOrderDetailActivity) getActivity()).setIsDataChanged(true);
					// Reloads the order using the ids stored by the last getOrderDetail that sent
					// a request.
					onRefresh();
					break;
			}
		}
	}

	private final static int KEY_IMAGE_INDEX = 1;
	private final static int KEY_IMAGE_LIST = 2;
	private View.OnClickListener onImageClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			NBSEventTrace.onClickEvent(v);
			// Views without the list tag do nothing. Otherwise the whole attachment list is
			// rebuilt as photo entities, each with its full-size url and id, and the viewer opens
			// at the tapped index.
			ArrayList<TelOrderDetailEntity.Attachment> imageList = (ArrayList<TelOrderDetailEntity.Attachment>) v.getTag(R.id.key_telorder_images);
			if (imageList == null || imageList.isEmpty())
			{
				return;
			}
			Integer index = (Integer) v.getTag(R.id.key_index);
			ArrayList<PhotoEntity> mPhotos = new ArrayList<PhotoEntity>();
			for (TelOrderDetailEntity.Attachment item : imageList)
			{
				PhotoEntity phoeoEntity = new PhotoEntity();
				phoeoEntity.net_url = item.url;
				phoeoEntity.server_id = item.id;
				mPhotos.add(phoeoEntity);
			}

			BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos, 21);
		}
	};


	@Override
	public void setFragmentType(int purchase_order)
	{

	}
}
