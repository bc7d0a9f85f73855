/*
 * Runs the payment screen for sending a warm heart to a doctor. init reads a PresentDto and a
 * source tag from the launching intent, resets the shared PayDto singleton and copies the order
 * id, type, balance, case, flow and doctor ids into it. It then fills the title and order summary
 * and registers with EventBus. The isShow* overrides report which payment methods the DTO enables.
 * A CloseActivityEvent closes the screen and clears the static pay fragment, and onDestroy
 * unregisters.
 */
package com.selvotec.biz.present;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.biz.pay.AbsPayBaseActivity;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.reservation.event.CloseActivityEvent;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.present.entity.PresentDto;
import com.selvotec.biz.present.entity.PresentParam;

import de.greenrobot.event.EventBus;

public class PayActivity extends AbsPayBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_present_pay;
	}

	String mFrom;

	@Override
	protected void init() {
		presentDto = getIntent().getParcelableExtra("presentDto");
		mFrom = getIntent().getStringExtra("from");
		// Order type "1" is written here and again by initPayDto through setOrderType; both writes
		// use the same value.
		PayDto.resetPayDto();
		payDto = PayDto.getInstance();
		payDto.setOrderType("1");
		// initPayDto needs presentDto already read, since every setter it calls dereferences it. A
		// missing extra gives null and a NullPointerException.
		initPayDto();

		btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		btnTitleRight.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.send_warm_heart);
		presentOrderName = (TextView) findViewById(R.id.tv_present_order_name);
		presentOrderPrice = (TextView) findViewById(R.id.tv_present_order_price);
		presentDoctorName = (TextView) findViewById(R.id.tv_present_doctor_name);
		// The text is built by string concatenation, so a null doctor name shows as "null".
		presentDoctorName.setText("送给"+getDoctorName()+"大夫");
		// When presentNumber is null the count falls back to the floored price. For example,
		// presentAmount "12.5" yields "12个暖心 " followed by the present name.
		String tmpTip = getPresentNumber()+"个暖心 "+getPresentName();
		presentOrderName.setText(tmpTip);
		presentOrderPrice.setText("￥"+getOrderPrice());
		// Registration pairs with the isRegistered check in onDestroy. onEvent receives
		// CloseActivityEvent only while registered.
		EventBus.getDefault().register(this);
		UmengUtil.umengOnActivityResume(this,"present_pay_page");///发送暖心
	}

	public void onBackClick(View v) {
		finish();
	}

	PresentDto presentDto;

	@Override
	public Boolean isShowBanlancepay() {
		// equals is called on the DTO's string, so a null flag throws. Any value other than "1"
		// hides that option.
		return presentDto.showBanlancepay.equals("1");
	}

	@Override
	public Boolean isShowWxpay() {
		return presentDto.showWxpay.equals("1");
	}

	@Override
	public Boolean isShowAlipay() {
		return presentDto.showAlipay.equals("1");
	}

	@Override
	public void setOrderType() {
		payDto.setOrderType("1");
	}

	@Override
	public void setOrderId() {
		payDto.setOrderId(presentDto.presentOrderId);
	}

	@Override
	public void setAccountBalance() {
		payDto.setBalance(presentDto.banlance);
	}

	private void setCaseId(){
		payDto.setCaseId(presentDto.caseId);
	}
	private void setDoctorId(){
		payDto.setDoctorId(presentDto.doctorId);
	}
	private void setFlowId(){
		payDto.setFlowId(presentDto.flowId);
	}

	/**
	 * Each setter writes one PayDto field from presentDto. All of them need presentDto set, which
	 * init does before calling this.
	 */
	@Override
	public void initPayDto() {
		setOrderId();
		setOrderType();
		setAccountBalance();
		setCaseId();
		setFlowId();
		setDoctorId();
	}

	public static String FROM_TEAM_FLOW = "teamFlow";
	public static String FROM_FLOW = "caseHome";//首页后的流程
	public static String FROM_OTHER_FLOW = "case3th_flow";//第三方的赠送暖心
	public static String FROM_DOCTOR_HOME = "doctorHome";
	public static String FROM_PRESENT = "present";
	public static String FROM_BOOKING_DETAIL = "bookingDetail";//预约详情
	public static String FROM_COMMENT_DOCTOR = "commentDoctor";
	public static String FROM_ARTICLE_PAY = "appreciate" + "_" + FROM_PRESENT;
	public static String FROM_FLOW_BOTTOM_PAY = FROM_FLOW + "_" + FROM_PRESENT;
	public static String FROM_DOCTOR_HOME_PAY = FROM_DOCTOR_HOME + "_" + FROM_PRESENT;
	private TextView tvTitle;
	private TextView presentOrderName;
	private TextView presentOrderPrice;
	private TextView presentDoctorName;
	private TextView btnTitleRight;

	private PayDto payDto;

	private String getDoctorName() {
		return presentDto.doctorName;
	}

	private String getPresentName() {
		return presentDto.presentName;
	}

	/**
	 * Trace: presentNumber null and presentAmount "9.99" floors to 9.0 and returns "9". A null or
	 * non-numeric amount throws inside the try and yields an empty string.
	 */
	private String getPresentNumber() {
		if (presentDto.presentNumber != null) {
			return  presentDto.presentNumber;
		}else {
			String strPre = "";
			String price = getOrderPrice();
			try{
				double doublePrice = Double.parseDouble(price);
				int intPrice = (int) Math.floor(doublePrice);
				strPre = intPrice +"";
			}catch (Exception e){}
			return strPre;
		}
	}
	private String getOrderPrice() {
		return presentDto.presentAmount;//presentAmount 价格
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 33 and dialog ids 245 and 244 are matched as literal values. RESULT_OK
		// shows the first dialog, and any other result the second.
		if (requestCode == 33) {

			if (resultCode == RESULT_OK) {
				showDialog(245, null);
			} else {
				this.showDialog(244, null);
			}
		}
	}

	/**
	 * Both launchers put the presentDto and from extras; the VIP variant also adds presentParam.
	 */
	public static void startPayActivityForResult(Activity context, PresentDto presentDto, String from) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("presentDto", presentDto);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	public static void startPayActivityForResultFromVIP(Activity context, PresentDto presentDto,  String from,PresentParam presentParam) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("presentDto", presentDto);
		intent.putExtra("from", from);
		intent.putExtra("presentParam", presentParam);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);//反注册EventBus
		}
	}

	/**
	 * finish only schedules the close, so the lines after it still run. If the static PayFragment
	 * instance is set, it is cleared.
	 */
	public void onEvent(CloseActivityEvent event) {
		//关闭PayActivity activity
		finish();
		if (PayFragment.payFragment != null){
			PayFragment.payFragment.clear();
		}
	}
}
