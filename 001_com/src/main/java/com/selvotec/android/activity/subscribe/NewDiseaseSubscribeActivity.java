/*
 * Lets the user see their subscribed diseases, delete one through a context menu, and apply for a
 * new subscription with free text plus chosen disease labels. onCreate builds two grids over the
 * shared diseases and labels lists. onRequest fires the two list requests, and every reply comes
 * back through the callbacks, routed by service name. Label choice is tracked twice, as an
 * "isLabel" key inside each label map and as labelIds. The label whose id is "0" acts as an "all"
 * entry that the click handler, dispatchIds and takeDiseaseSubscribe keep in step with the others.
 */
package com.selvotec.android.activity.subscribe;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.subscribe.SubscribeDiseaseLabelListAdapter;
import com.selvotec.android.adapter.subscribe.SubscribeDiseaseListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.utils.Eutils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新疾病订阅
 */
public class NewDiseaseSubscribeActivity extends ProfileLogicActivity {
	private EditText et_disease;
	private XGridView diseaseGridView;
	private XGridView categoryGridView;
	private List<Object> labels = new ArrayList<Object>();
	private List<Object> diseases = new ArrayList<Object>();
	private SubscribeDiseaseLabelListAdapter labelListAdapter;
	private SubscribeDiseaseListAdapter diseaseListAdapter;
	/**
	 * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_CONFIRM = 0xf10;
	/**
	 * String ids of the selected labels; stays null until the first label tap creates it.
	 */
	private Set<String> labelIds;
	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		// Views and adapters are only set up when the permission check passes; otherwise the
		// activity clears its inner fragments and finishes.
		if (PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			setChildContentView(R.layout.activity_new_subscribe_disease);
			et_disease = (EditText) findViewById(R.id.et_disease);
			diseaseGridView = (XGridView) findViewById(R.id.gv_diseases);
			categoryGridView = (XGridView) findViewById(R.id.gv_categorys);
			diseaseListAdapter = new SubscribeDiseaseListAdapter(this, diseases,
					null);
			diseaseGridView.setAdapter(diseaseListAdapter);
			registerForContextMenu(diseaseGridView);

			labelListAdapter = new SubscribeDiseaseLabelListAdapter(this,
					labels, null);
			categoryGridView.setAdapter(labelListAdapter);
			categoryGridView.setOnItemClickListener(itemClickListener);
		} else {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
		}
	}

	@Override
	protected void onRequest() {
		requestDiseaseList();
		requestLabelList();
	}

	/**
	 * Hides the whole subscribed-disease section when the list is empty and shows it otherwise.
	 */
	private void refreshDiseaseView() {
		findViewById(R.id.layout_disease).setVisibility(
				diseases.size() == 0 ? View.GONE : View.VISIBLE);
	}

	private void requestDiseaseList() {
		HttpClient client = getHttpClient();
		client.setServiceName("subscription_getSubscriptionDisease");// 疾病列表
		showProgress();
		commit(client);
	}

	private void requestLabelList() {
		HttpClient client = getHttpClient();
		// 1000 × 60 × 60 × 24 × 7 gives 604,800,000 ms.
		client.setCacheCycle(1000L * 60 * 60 * 24 * 7);// 1周
		client.setServiceName("subscription_getDiseaseLabelList");// 疾病标签列表
		showProgress();
		commit(client);
	}

	private void deleteDisease(String aMyDiseaseId) {
		HttpClient client = getHttpClient();
		client.setServiceName("subscription_deleteSubscriptionDisease");
		client.setPostParams("myDiseaseId", aMyDiseaseId);
		showProgress("删除中...");
		commit(client);
	}

	private void takeDiseaseSubscribe() {
		HttpClient client = getHttpClient();
		client.setServiceName("subscription_applySubscriptionDisease");
		client.setPostParams("applicationDesc", et_disease.getEditableText()
				.toString());

		// When every label, "0" included, is selected, the set is emptied, and when only some are,
		// "0" is dropped so it is never posted next to real ids. For example, with labels 0, 5 and
		// 7 all chosen, the set of size 3 matches the 3 labels and is cleared.
		if (labelIds != null) {
			if (labelIds.size() == this.labels.size()) {
				labelIds.clear();
			} else {
				labelIds.remove("0");
			}
		}
		String labelStr = Eutils.setToString(labelIds);
		// A null or empty result falls back to posting "0".
		if (labelStr == null || labelStr.length() == 0) {
			labelStr = "0";
		}
		client.setPostParams("labels", labelStr);
		showProgress("提交中...");
		commit(client);
	}

	@Override
	public void onCreateContextMenu(ContextMenu aMenu, View aV,
			ContextMenu.ContextMenuInfo aMenuInfo) {
		super.onCreateContextMenu(aMenu, aV, aMenuInfo);
		aMenu.add("删除");
	}

	/**
	 * Index of the disease chosen for deletion, kept until the delete reply arrives, because the
	 * reply carries no position.
	 */
	private int deletePosition;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<Object> args = new ArrayList<Object>();
			args.add(parent);
			args.add(view);
			args.add(Integer.valueOf(position));
			args.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(args, "com/selvotec/android/activity/subscribe/NewDiseaseSubscribeActivity$1",
					"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// A tap on the "0" entry selects every label if it was unmarked and clears every label
			// if it was marked. A tap on any other label toggles that label alone. It also unmarks
			// the entry at adapter position 0 and drops "0" from the set.
			if (labelIds == null) {
				labelIds = new HashSet<String>();
			}
			Map<String, Object> entity = labelListAdapter
					.getEntity(position);
			if (entity.get("id").equals("0")) {
				setAllLabel(entity.containsKey("isLabel"));
			} else {
				if (entity.containsKey("isLabel")) {
					entity.remove("isLabel");

					labelIds.remove(entity.get("id"));
				} else {
					entity.put("isLabel", true);
					labelIds.add(entity.get("id").toString());
				}
				labelIds.remove("0");
				Map<String, Object> wholeEntity= labelListAdapter.getEntity(0);
				wholeEntity.remove("isLabel");
			}
			// Re-marks the "all" entry if this tap left every other label selected.
			dispatchIds();
			labelListAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		// Only the position is recorded here; the item leaves the list when the delete callback
		// arrives.
		deletePosition = ((AdapterView.AdapterContextMenuInfo) aItem
				.getMenuInfo()).position;
		final Map<String, Object> entity = (Map<String, Object>) diseases
				.get(deletePosition);
		deleteDisease(entity.get("myDiseaseId").toString());
		return true;
	}

	private void setAllLabel(boolean isLabel) {
		// Entries that are not maps are skipped. The "0" entry itself is included, so selecting
		// all also adds "0" to labelIds.
		for (Object object : labels) {
			if (object instanceof Map) {
				Map<String, Object> entity = (Map<String, Object>) object;
				if (isLabel) {
					entity.remove("isLabel");
					labelIds.remove(entity.get("id"));
				} else {
					entity.put("isLabel", true);
					labelIds.add(entity.get("id").toString());
				}
			}
		}
	}

	private void dispatchIds() {
		// With 4 labels (the "all" entry plus 3), a set of size 3 equals 4 - 1, so the entry at
		// position 0 gets marked if its id is "0". labelIds itself is left unchanged.
		if (labelIds != null&&labels!=null && labelIds.size()==labels.size()-1) {
			Map<String, Object> wholeEntity= labelListAdapter.getEntity(0);
			if(wholeEntity.get("id").equals("0")&&!wholeEntity.containsKey("isLabel")){
				wholeEntity.put("isLabel", true);
			}
		}
	}

	private boolean checkTake() {
		boolean canTake = false;
		// Text must be 1 to 100 characters long; exactly 100 is accepted.
		if (et_disease.getEditableText().toString().length() == 0) {
			showTip("疾病填写不可为空！");
		} else if (et_disease.getEditableText().toString().length() > 100) {
			showTip("疾病填写不可超过100字！");
		} else {
			canTake = true;
		}
		return canTake;
	}

	public void commit(View v) {
		// The submit button stays disabled until either the error callback or the entity callback
		// for the apply request turns it back on, which blocks repeated submissions meanwhile.
		if (checkTake()) {
			setEnableCommit(false);
			takeDiseaseSubscribe();
		}
	}

	@Override
	public void onErrorCallBack(String aActionName, int aErrorCode,
			String aErrorMsg) {
		removeProgress();
		showTip(aErrorMsg);
		// Only a failed apply re-enables the button; failed list or delete requests just show the
		// message.
		if (aActionName.equals("subscription_applySubscriptionDisease")) {
			setEnableCommit(true);
		}
	}

	@Override
	public void onActionCallBack(String aActionName, int aErrorCode,
			String aErrorMsg) {
		removeProgress();
		// A delete reply removes the stored position, updates the parent's result, re-evaluates
		// section visibility and invalidates the grid.
		if (aActionName.equals("subscription_deleteSubscriptionDisease")) {
			diseases.remove(deletePosition);
			showTip("删除成功");
			setResult();
			refreshDiseaseView();
			diseaseListAdapter.notifyDataSetInvalidated();
		}

	}

	@Override
	public void onEntityCallback(String aActionName, int aErrorCode,
			String aErrorMsg, Map<String, Object> aEntity) {
		removeProgress();
		// After a successful apply, the text box and all label marks are reset before the
		// confirmation dialog opens.
		if (aActionName.equals("subscription_applySubscriptionDisease")) {
			setEnableCommit(true);
			et_disease.setText("");
			resetLabelList();
			labelListAdapter.notifyDataSetChanged();
			showDialog(DIALOG_CONFIRM);
		}
	}

	@Override
	public void onEntityListCallback(String aActionName, int aErrorCode,
			String aErrorMsg, List<Map<String, Object>> aEntitys,
			PageEntity pPageEntity) {
		removeProgress();
		// List replies are appended to the existing lists rather than replacing them.
		if (aActionName.equals("subscription_getSubscriptionDisease")) {
			diseases.addAll(aEntitys);
			refreshDiseaseView();
			diseaseListAdapter.notifyDataSetChanged();
		} else if (aActionName.equals("subscription_getDiseaseLabelList")) {
			labels.addAll(aEntitys);
			labelListAdapter.notifyDataSetChanged();
		} else if (aActionName.equals("subscription_deleteSubscriptionDisease")) {
			diseases.remove(deletePosition);
			showTip("删除成功");
			setResult();
			refreshDiseaseView();
			diseaseListAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG_CONFIRM gets the custom styled layout with a success icon and message; any
		// other id is built by the superclass.
		Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
		View view = null;
		switch (id) {
		case DIALOG_CONFIRM:
			view = getLayoutInflater().inflate(R.layout.new_dialog_confirm,
					null);
			view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.tv_content))
					.setText("收到您的订阅要求了，我们马上开始设置！尽快推送全国公立大医院知名专家发表的患教文章！");
			((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_successed), null, null, null);
			dialog.setContentView(view);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Closes the confirmation dialog opened after a successful apply.
	 */
	public void onCancel(View v) {
		dismissDialog(DIALOG_CONFIRM);
	}

	private void resetLabelList() {
		if (labelIds != null) {
			labelIds.clear();
		}
		// Unlike setAllLabel, this cast assumes that every element of labels is a map.
		for (Object object : labels) {
			((Map<String, Object>) object).remove("isLabel");
		}
	}

	/**
	 * The background and the enabled state change together, so a disabled button also looks grey.
	 */
	private void setEnableCommit(boolean b) {
		findViewById(R.id.tv_commit).setBackgroundResource(
				b ? R.drawable.selector_blue_new_button : R.drawable.shape_gray);
		findViewById(R.id.tv_commit).setEnabled(b);
	}
	
	private void setResult(){
		// Sets RESULT_NEW_DISEASE on the parent activity, so this screen must run inside a parent.
		this.getParent().setResult(NewSubscribeActivity.RESULT_NEW_DISEASE);
	}
}
