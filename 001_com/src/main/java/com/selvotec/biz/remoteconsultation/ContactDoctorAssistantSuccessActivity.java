/*
 * Shows a confirmation screen after a request to contact the doctor's assistant and fills its
 * texts from a list of six strings passed in the starting intent. The button and the back key both
 * close the screen with RESULT_OK for the caller. onViewCreated binds the views first, then reads
 * the intent, then fills the views. initView needs both the bound views and the parsed strings.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;

public class ContactDoctorAssistantSuccessActivity extends BaseActivity {
  /**
   * Extra key for the string list; startActivityForResult writes it and getIntentData reads it.
   */
  public static final String KEY_DESC_LIST = "descList";

  @InjectView(R.id.iv_contact_assistant_success) ImageView ivContactAssistantSuccess;
  @InjectView(R.id.tv_leave_message_success) TextView tvLeaveMessageSuccess;
  @InjectView(R.id.tv_contact_notice) TextView tvContactNotice;
  @InjectView(R.id.tv_people_enqueue) TextView tvPeopleEnqueue;
  @InjectView(R.id.btn_go_order_detail) Button btnGoOrderDetail;
  @InjectView(R.id.tv_assistant_working_time_title) TextView tvAssistantWorkingTimeTitle;
  @InjectView(R.id.tv_assistant_working_time_desc) TextView tvAssistantWorkingTimeDesc;

  private String callTitle;
  private String callDesc;
  private String buttonDesc;
  private String workTimeTitle;
  private String workTimeDesc;
  private String waitingNum;


  /**
   * descList must hold at least six entries in this order: title, description, button text,
   * work-time title, work-time description, waiting position. getIntentData reads indexes 0 to 5.
   */
  public static void startActivityForResult(Activity context, ArrayList<String> descList, int requestCode) {
    Intent intent = new Intent(context, ContactDoctorAssistantSuccessActivity.class);
    intent.putExtra(KEY_DESC_LIST, descList);
    context.startActivityForResult(intent, requestCode);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_contact_assistant_success;
  }

  @Override protected void onViewCreated(View view) {
    // Binding must come before initView, because the injected view fields are null until then.
    ButterKnife.inject(this);
    getIntentData(getIntent());
    initView();
  }


  /**
   * Copies the six positional strings into fields; a shorter list throws at the first missing
   * index.
   */
  private void getIntentData(Intent intent) {
    ArrayList<String> descList =intent.getStringArrayListExtra(KEY_DESC_LIST);
    callTitle = descList.get(0);
    callDesc = descList.get(1);
    buttonDesc = descList.get(2);
    workTimeTitle = descList.get(3);
    workTimeDesc = descList.get(4);
    waitingNum = descList.get(5);
  }

  private void initView() {
    // Null or empty entries leave the layout's default text in place, and each view is checked on
    // its own.
    if (!TextUtils.isEmpty(callTitle)) {
      tvLeaveMessageSuccess.setText(callTitle);
    }
    if (!TextUtils.isEmpty(callDesc)) {
      tvContactNotice.setText(callDesc);
    }

    if (!TextUtils.isEmpty(waitingNum)) {
      // The waiting number is wrapped in an orange font tag inside a queue-position sentence. For
      // example, "3" is shown highlighted in the middle of that sentence.
      tvPeopleEnqueue.setText(Html.fromHtml("您当前排在第<font color='#FF8C28'>" + waitingNum + "</font>，我们会尽快为您处理"));
    }
    if (!TextUtils.isEmpty(buttonDesc)) {
      btnGoOrderDetail.setText(buttonDesc);
    }

    if (!TextUtils.isEmpty(workTimeTitle)) {
      tvAssistantWorkingTimeTitle.setText(workTimeTitle);
    }
    if (!TextUtils.isEmpty(workTimeDesc)) {
      tvAssistantWorkingTimeDesc.setText(workTimeDesc);
    }
  }

  @Override protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
    titlebar.setTitle("联系客服");
  }


  /**
   * The button closes the screen only when Utils.isFastClick returns false, which adds to the
   * listener's own debouncing.
   */
  @OnClick({ R.id.btn_go_order_detail }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_go_order_detail:
        if (!Utils.isFastClick()) {
          setResult(RESULT_OK);
          finish();
        }
        break;
    }
  }

  /**
   * Back also reports RESULT_OK, so the caller gets the same result whichever way the screen
   * closes.
   */
  @Override protected void onBackKeyPressed() {
    setResult(RESULT_OK);
    finish();
  }
}
