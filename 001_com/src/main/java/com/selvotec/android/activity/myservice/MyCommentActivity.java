/*
 * Collects a satisfaction choice and a written remark for an order and posts them as
 * telorder_addComment. The RadioGroup listener turns the checked button's label into score_str and
 * a numeric score. onCommitClick runs CheckInfo, which reads the text box and blocks sending until
 * both a choice and a remark are present. sendComment then posts orderId, score and content_str,
 * and the success callback shows a tip and finishes the activity.
 */
package com.selvotec.android.activity.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

/**
 * 评论
 * */
public class MyCommentActivity extends ProfileLogicActivity{
	private EditText comment_et;//评语
	private RadioGroup radioGroup;//单选框的group
	/**
	 * Stays empty until a radio button is checked; CheckInfo uses its length to tell that no
	 * choice was made.
	 */
	private String score_str = "";
	/**
	 * CheckInfo fills this just before sendComment, so sendComment relies on CheckInfo running
	 * first.
	 */
	private String content_str = "";
	/**
	 * Stays 0 until a button is checked, but CheckInfo refuses to send while score_str is empty,
	 * so 0 is never posted.
	 */
	private int score;//满意度分数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_my_comment);
		init();
	}

	@Override
	protected String onInitTitle() {
		return getResources().getString(R.string.comment_title);
	}

	/**
	 * 初始化
	 */
	private void init() {
		comment_et = (EditText) findViewById(R.id.comment_et);
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
	}
	
	private void sendComment(){
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("telorder_addComment");
		// The launching intent must carry an orderId extra.
		httpClient.setPostParams("orderId", getIntent().getExtras().get("orderId").toString());// 订单ID
		httpClient.setPostParams("score", score + "");// 满意度数字(1为好，2为一般，其余为3)
		httpClient.setPostParams("content", content_str);// 评论内容
		showProgress();
		commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
	}
	
	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		// Any success callback counts as a completed submission and closes the screen.
		showTip("提交成功！");
		finish();
	}
	
	/**
	 * RadioGroup监听事件
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int radioButtonId = group.getCheckedRadioButtonId();
			RadioButton rb = (RadioButton) MyCommentActivity.this.findViewById(radioButtonId);
			
			// The label text decides the score. For example, checking the button labelled 一般 sets
			// score_str to "一般" and score to 2, while any label other than 好 or 一般 gives 3.
			score_str = rb.getText().toString();
			if(score_str.equals("好")){
				score = 1;
			}else if(score_str.equals("一般")){
				score = 2;
			}else{
				score = 3;
			}
		}

	};
	
	private boolean CheckInfo() {
		boolean result = false;
		content_str = comment_et.getText().toString();
		// Both fields are checked together first, so the user sees one combined message instead of
		// two separate ones.
		if (score_str.length() == 0 && content_str.length() == 0) {
			showTip("满意度，感想及评语，不能为空！");
		} else if (content_str.length() == 0) {
			showTip("请填写感想及评语！");
		} else if (score_str.length() == 0) {
			showTip("请选择满意度！");
		} else {
			result = true;
		}
		return result;
	}
	
	public void onCommitClick(View v) {
		// Nothing is sent unless both the choice and the remark pass the check.
		if(CheckInfo()){
			sendComment();
		}
	}
}
