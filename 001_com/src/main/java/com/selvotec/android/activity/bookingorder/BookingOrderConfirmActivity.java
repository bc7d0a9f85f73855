/*
 * Screen for confirming a booking order: it shows a notice built from intent extras, and, when the
 * caller passes isConfirm, a confirm button that sends an agreeBookingOrder request. The request
 * goes out through one HttpEntityClient field whose callback is attached in onInitialize. The
 * callback removes the progress shown after the request, then either opens the DIALOG_TIP success
 * dialog or shows the error and restores the confirm button. Cancel returns RESULT_OK and
 * finishes.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.Map;

public class BookingOrderConfirmActivity extends ProfileActivity
{
  /**
   * The same dialog id is used by showDialog in the success callback and by onCreateDialog.
   */
  private static final int DIALOG_TIP = 3855;
  private HttpEntityClient httpEntityClient = new HttpEntityClient();
  /**
   * Both paths remove the progress that confirmBookingOrder shows after it starts the request. The
   * error path shows the confirm button again, which click hid, so the user can retry.
   */
  private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack()
  {
    public void onErrorCallBack(String actionName, int errorCode, String msg)
    {
      BookingOrderConfirmActivity.this.removeProgress();
      BookingOrderConfirmActivity.this.showTip(msg);
      BookingOrderConfirmActivity.this.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
    }

    public void onHttpEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity)
    {
      BookingOrderConfirmActivity.this.removeProgress();
      // The success dialog appears only when errorCode is 0. For any other code the progress is
      // removed, the error message is shown and the confirm button is shown again.
      if (errorCode == 0)
        BookingOrderConfirmActivity.this.showDialog(DIALOG_TIP);
      else
      {
        BookingOrderConfirmActivity.this.showTip(errMsg);
        BookingOrderConfirmActivity.this.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
      }
    }
  };

  protected int applyPattern()
  {
    return 4;
  }

  /**
   * The same client instance is reused on every confirm, so it is reset before new parameters are
   * put on it. A cache cycle of 0 is set for this request. The userId comes from the User
   * singleton.
   */
  private void confirmBookingOrder()
  {
    this.httpEntityClient.reset();
    this.httpEntityClient.putServiceName("agreeBookingOrder");
    this.httpEntityClient.setCacheCycle(0L);
    this.httpEntityClient.putGetParams("bookingOrderId", getIntent().getStringExtra("bookingOrderId"));
    this.httpEntityClient.putGetParams("userId", Long.valueOf(User.newInstance().getUserId()));
    this.httpEntityClient.asyncRequestEntity();
    showProgress();
  }

  /**
   * Any other view id returns without action.
   */
  public void click(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case R.id.tv_cancel:
      setResult(RESULT_OK);
      finish();
      return;
    // This case has no body, so control leaves the switch and reaches the lines below.
    case R.id.tv_confirm:
    }
    // Hiding the button before the request keeps a second tap from sending a duplicate confirm
    // while one is in flight. Both callbacks show it again on failure.
    v.setVisibility(View.GONE);
    confirmBookingOrder();
  }

  protected Dialog onCreateDialog(int id)
  {
    switch (id)
    {
    default:
      return super.onCreateDialog(id);
    // The DIALOG_TIP case falls out of the switch to build the success dialog. Its positive button
    // has a null listener, so tapping it only dismisses the dialog and the activity stays open.
    case DIALOG_TIP:
    }
    return new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("医生助手").setMessage("门诊加号凭证领取成功，请返回上一页查看加号状态信息。").setPositiveButton("确定", null).create();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContainerView(R.layout.activity_bookingorder_confirm);
  }

  protected void onFindViews()
  {
    super.onFindViews();
    // The confirm button stays hidden unless the caller explicitly passes isConfirm as true.
    boolean isConfirm = getIntent().getBooleanExtra("isConfirm", false);
    // If schedule, doctorName or confirmEndTime is missing from the intent, string concatenation
    // puts the text "null" into the notice.
    findViewById(R.id.tv_confirm).setVisibility(isConfirm ? View.VISIBLE : View.GONE);
    ((TextView)findViewById(R.id.tv_booking_notice)).setText("    1.请务必依照短信凭证的提示于" + getIntent().getStringExtra("schedule") + "时间携带身份证及相关证件找" + getIntent().getStringExtra("doctorName") + "大夫领取加号单，如果没收到短信凭证请联系我们：\n010-55501234。" + "\n" + "    2.请携带身份证及相关证件和短信凭证找" + getIntent().getStringExtra("doctorName") + "大夫本人领取加号单，任何其他方式不能取得加号单。" + "\n" + "    3.如果您要取消加号请务必于" + getIntent().getStringExtra("confirmEndTime") + "时之前操作" + "\n" + "\n" + "注：请仔细阅读三条注意事项才能够领取门诊加号凭证。");
  }

  protected void onInitialize()
  {
    super.onInitialize();
    // The callback must be attached before click can start a request, or no result would reach
    // this screen.
    this.httpEntityClient.setCallBack(this.httpEntityResponseCallBack);
  }
}
