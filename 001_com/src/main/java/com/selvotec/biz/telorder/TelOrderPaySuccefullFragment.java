/*
 * Displays the contact details and progress steps after a phone appointment is paid. init binds
 * the views, reads the order id from the host activity's Intent, and queues a GetPaySuccessInfoApi
 * request on the shared API helper. It then relabels the progress steps when the host's mIsSeeRay
 * is "1". The response callback moves the fragment status from loading to success or error and
 * fills the texts through initview, which may also start an image download on a new thread. The
 * order-detail button finishes the host activity, whose finish override does the onward
 * navigation.
 */
package com.selvotec.biz.telorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.imagedown.AsyncImageDownLoader;
import com.selvotec.biz.telorder.api.GetPaySuccessInfoApi;
import com.selvotec.biz.telorder.entity.PaySuccessEntity;

/**
 * 电话预约成功状态下
 */
public class TelOrderPaySuccefullFragment extends AbsBaseFragment implements AsyncImageDownLoader.UpdateDownloadState{

	@InjectView(R.id.tv_tel_title_show_head)
	TextView tv_tel_title_show_head;
	@InjectView(R.id.tv_need_mind_title)
	TextView tv_need_mind_title;
	@InjectView(R.id.tv_our_telphone_num)
	TextView tv_our_telphone_num;
	@InjectView(R.id.tv_work_time)
	TextView tv_work_time;
	@InjectView(R.id.tv_book_communicate_intro)
	TextView tv_book_communicate_intro;
	@InjectView(R.id.tv_check_order_detail)
	TextView tv_check_order_detail;

	@InjectView(R.id.tv_book_communicate_title)
	TextView mTvProgressThree;

	@InjectView(R.id.tv_tel_communicate_title)
	TextView mTvProgressFour;

	@InjectView(R.id.tv_estimate_title)
	TextView mTvProgressFive;

	private PaySuccessEntity paySuccessEntity;

	private LayoutInflater mInflater;
	private String orderId;
	/**
	 * Must equal the "id" key that TelOrderPaySuccefullActivity.startActivity writes.
	 */
	private String ORDERID = "id";

	@Override
	protected int getContentLayout()
	{
		return R.layout.ppt_layout_telorder_pay_success;
	}

	public void initview(PaySuccessEntity paySuccessEntity)
	{
		this.paySuccessEntity = paySuccessEntity;
		// The success callback calls this only after checking that content is non-null.
		tv_tel_title_show_head.setText(paySuccessEntity.content.contactInfo.userHint);
		tv_need_mind_title.setText(paySuccessEntity.content.contactInfo.ourTxt);
		String temp = paySuccessEntity.content.contactInfo.ourPhone;
		// Only the full-width comma is replaced; for example, "X，Y" becomes "X", then a space, the
		// biz_seeray_or string, another space, and "Y".
		if(temp != null && temp.contains("，")){
			temp = temp.replace("，", " " + this.getResources().getString(R.string.biz_seeray_or) + " ");
		}
		tv_our_telphone_num.setText(temp);
		tv_work_time.setText(paySuccessEntity.content.workHours);
		tv_book_communicate_intro.setText(paySuccessEntity.content.specialHint);
		// Any exception while creating or starting the download is swallowed, so the texts already
		// set stay shown.
		try
		{
			// The image task runs on a plain new thread with this fragment as the download
			// listener, and onSuccess and onFailed below do nothing with the result.
			if (paySuccessEntity.content.hdfImg!=null&&!paySuccessEntity.content.hdfImg.equals(""))
			{
				AsyncImageDownLoader down = new AsyncImageDownLoader(this);
				task = down.new Task(paySuccessEntity.content.hdfImg);
				new Thread(task).start();
			}
		}
		catch (Exception e)
		{
		}
	}
   AsyncImageDownLoader.Task task;
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Set before the request is queued; the API callbacks later switch it to success or error.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		ButterKnife.inject(this, contentView);
		mInflater = LayoutInflater.from(getActivity());
		orderId = getActivity().getIntent().getStringExtra(ORDERID);

		getPaySuccessMessage(orderId);
		// Depends only on the host's mIsSeeRay, not on the response, so it runs without waiting
		// for the request.
		initProgressView();
	}
	public void initProgressView() {
		// The cast assumes the host is TelOrderPaySuccefullActivity; any value other than "1"
		// leaves the layout's default labels.
		if(getActivity() != null && "1".equals(((TelOrderPaySuccefullActivity)getActivity()).mIsSeeRay)){
			mTvProgressThree.setText(getString(R.string.doctor_see_ray));
			mTvProgressFour.setText(getString(R.string.call_interpretation));
			mTvProgressFive.setText(getString(R.string.evaluate));
		}
			
	}
	@OnClick(R.id.tv_check_order_detail)
	public void onBackClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_check_order_detail:
				UmengUtil.umengClick(getActivity(),"paymentorder_click");
				// Finishing the host triggers its finish override, which opens the order screens.
				getActivity().finish();
				break;

			default:
				break;
		}
	}
	@Override
	protected void onRefresh()
	{

	}
	@Override
	public void onSuccess()
	{

	}
	@Override
	public void onFailed()
	{

	}
	/**
	 * 获取支付成功的信息
	 */
	private void getPaySuccessMessage(String orderid)
	{
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putAPI(new GetPaySuccessInfoApi(new GetPaySuccessInfoApi.GetPaySuccessInfoApiRequest(orderid)
				{
				}, new GetPaySuccessInfoApi.GetPaySuccessInfoApiRespone()
				{
					@Override
					public void onSuccess(PaySuccessEntity paysuccessentity)
					{
						setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						// With a null entity or null content, the status still becomes success but
						// the views keep their layout text.
						if (paysuccessentity != null && paysuccessentity.content != null)
						{
							initview(paysuccessentity);
						}
					}

					@Override
					public void onError(int errorcode, String msg)
					{
						// The base class handles the error first, and then the status is set to
						// error.
						defaultErrorHandle(errorcode, msg);
						setFragmentStatus(FRAGMENT_STATUS_ERROR);
					}
				}));
	}
}
