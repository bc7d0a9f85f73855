/*
 * Shows the success screen after a phone appointment is paid and sends the user on to the order
 * screens when it closes. startActivity puts the order id, purchase order id and image-reading
 * flag into the Intent, and onCreate reads them back through getExtras. The back key is consumed,
 * so the screen is left through finish. While mFlag has SPECIAL_FINISH_FLAG set, finish does not
 * close the activity itself. Instead it launches the home screen, the order list, and optionally
 * the order and case screens, and then one of two detail screens chosen by mIsSeeRay.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;

import org.apache.commons.lang.StringUtils;

/**
 * 电话预约成功第一种情况界面
 */
public class TelOrderPaySuccefullActivity extends AbsBaseActivity
{

	private String mId;
	/**
	 * Public so TelOrderPaySuccefullFragment can read it by casting its host activity; it stays
	 * null when the Intent has no such extra.
	 */
	public String mIsSeeRay; // 判断是否是影像解读
	private String mPurchaseOrderId;

	
	@Override
	protected void init() {
		
	}
	@Override
	protected int getLayoutID() {
		return R.layout.biz_order_pay_succefull;
	}
	/*unmeng*/
	@Override
	protected void onResume()
	{
		super.onResume();
		UmengUtil.umengOnActivityResume(this, null);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		UmengUtil.umengOnActivityPause(this, null);
	}
	@Override
	protected boolean isOpenActionBar() {
		return false;
	}
	private void getExtras()
	{
		Intent data = getIntent();
		mId = data.getStringExtra(ID);
		mPurchaseOrderId = data.getStringExtra(PURCHASE_ORDER_ID);
		// startActivity always puts this key, even with a null value, so hasExtra is true and the
		// click event is logged on every launch made through it.
		if (data.hasExtra(M_IS_SEERAY))
		{
			mIsSeeRay = data.getStringExtra(M_IS_SEERAY);
			UmengUtil.umengClick(this,"experts_image_success_visit");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mIsFinishing comes from AbsBaseActivity; when it is set, view injection and extra
		// parsing are both skipped.
		if (!mIsFinishing)
		{
			ButterKnife.inject(this);
			getExtras();
		}
	}
	private static final String ID = "id";
	private static final String M_IS_SEERAY = "mIsSeeRay";
	private static final String PURCHASE_ORDER_ID = "purchaseOrderId";
	/**
	 * The keys must match those read in getExtras, and the fragment also reads the "id" extra
	 * straight from this activity's Intent.
	 */
	public static void startActivity(Activity activity,String orderid,String mPurchaseOrderId,String mIsSeeRay)
	{
		Intent intent = new Intent(activity, TelOrderPaySuccefullActivity.class);
		intent.putExtra(ID, orderid);
		intent.putExtra(PURCHASE_ORDER_ID, mPurchaseOrderId);
		intent.putExtra(M_IS_SEERAY, mIsSeeRay);
		activity.startActivity(intent);
	}
	public static final int SPECIAL_FINISH_FLAG = 0x01 ;
	/**
	 * Starts with the bit set and is never changed in this class, so finish takes the navigation
	 * branch.
	 */
	private int mFlag = SPECIAL_FINISH_FLAG;
	@Override
	public void finish()
	{
		if ((mFlag & SPECIAL_FINISH_FLAG) != 0)
		{
			// True when BaseApplication still reports a MyOrderActivity by simple class name, or
			// when the global helper holds a new-order value that is neither null nor empty.
			boolean needJumpTelCase = BaseApplication.hasActivity(MyOrderActivity.class.getSimpleName())||  StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
			// 这里需要先到首页
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("target_activity", 22);
			intent.putExtra("isOrderList", true);
			// If HomeActivity is already in the task, the activities above it are cleared and the
			// existing instance receives this Intent instead of a new one being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// The activities are started in sequence, so each later screen lands above the earlier
			// ones and the detail screen ends up in front.
			MyOrderIntegrateV2Activity.startActivity(this, "");
			if (needJumpTelCase)
			{
				MyOrderActivity.startActivity(this);
				TelCaseActivity.startTelCaseActivity(this);
			}
			// 只有影像解读为1
			if("1".equals(mIsSeeRay)){
				TelOrderDetailActivity.startActivity(this, mPurchaseOrderId,mId);
			}else{
				TelOrderDetailActivityV3.startActivity(this, mPurchaseOrderId,mId);
			}
		}
		else
			super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here keeps the default back handling from running, so the user
		// leaves through the fragment's button, which calls finish.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
