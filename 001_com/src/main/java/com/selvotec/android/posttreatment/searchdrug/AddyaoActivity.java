/*
 * Hosts a drug search screen in which a text field drives FindDrugListFragment searches, and
 * returns the chosen drug to its caller through setResult. The keyboard's search or enter action
 * calls searchClick, which checks the text and asks the fragment for page 1, while emptying the
 * field empties the list. A typed name can instead be returned through AddDrugDialog, whose onAdd
 * uses DIALOG_RESULT_CODE and an empty drug id, while the fragment's item clicks use
 * ITEM_RESULT_CODE. Back returns BACK_RESULT_CODE, and a child result of 500 is passed on
 * unchanged.
 */
package com.selvotec.android.posttreatment.searchdrug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.log.L;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddyaoActivity extends AbsBaseActivity {
	public static final String COMMON_NAME = "commonName";
	//返回码
	public static final int BACK_RESULT_CODE = 0;
	/**
	 * Same values as FindDrugListFragment.DIALOG_RESULT_CODE and ITEM_RESULT_CODE, which are the
	 * constants the result paths actually pass.
	 */
	public static final int DIALOG_RESULT_CODE = 1;
	public static final int ITEM_RESULT_CODE = 2;
	public Context mContext;
	private String searchKey;
	private Button addyao_cancle;
	private TextView addyao_search;
	private EditText addyao_name;
	private ImageView drug_search_clear_btn;
	private TextView addyao_addname;
	public List<FindDrugEntity.Detail.MedicineDetail> content;

	FindDrugListFragment findDrugListFragment;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_addyao_title;
	}

	@Override
	protected void init() {
		addyao_name = (EditText) findViewById(R.id.addyao_name);
		addyao_cancle = (Button) findViewById(R.id.addyao_cancle);
        drug_search_clear_btn = (ImageView) findViewById(R.id.drug_search_clear_btn);
		addyao_addname = (TextView) findViewById(R.id.addyao_addname);
		// The list fragment is looked up in the layout by id; searchClick, clearClick and the text
		// watcher all rely on this reference.
		findDrugListFragment = (FindDrugListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_addfrug_list);
        addyao_name.requestFocus();
        KeyboardUtils.showSoftInputDelay(AddyaoActivity.this,addyao_name);
        addyao_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                L.v("---->点击软键盘上的搜索键或回车键");
				// actionId 0 is EditorInfo.IME_NULL, sent for an enter key, so both search and
				// enter start a search.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0){
					searchClick();
					KeyboardUtils.hideSoftInput(AddyaoActivity.this);
				}
				return false;
			}
		});
		addyao_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
				// Only the emptied-field case is handled: the list is emptied and the empty-state
				// layout hidden, while typing alone never searches.
				String searchKey = editable.toString();
				if (searchKey.equals("")) {
					findDrugListFragment.setData(new ArrayList<FindDrugEntity.Detail.MedicineDetail>());
					final LinearLayout ll = (LinearLayout) findViewById(R.id.ppt_empty_ll);
					ll.setVisibility(View.GONE);
				}
			}
		});

		addyao_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	public void searchClick() {
		// Only trimmed, non-empty text is searched, always from page 1. Text that contains "%"
		// is not searched and falls through to the "%" branch.
		if (addyao_name.getEditableText().toString().trim().length() > 0
				&& addyao_name.getEditableText().toString().trim().indexOf("%") == -1) {
			findDrugListFragment.searchDrug(addyao_name.getEditableText().toString().trim(), 1);
			// After a search the add-name entry and the clear button become visible.
			addyao_addname.setVisibility(View.VISIBLE);
            drug_search_clear_btn.setVisibility(View.VISIBLE);
		} else if (addyao_name.getEditableText().toString().trim().indexOf("%") != -1) {
			// The "%" check comes before the empty check; e.g. "50%" shows this toast and nothing
			// is searched.
			ToastUtil.shortShow("含有非法字符%,请更正！");
		} else if(addyao_name.getEditableText().toString().trim().equals("")){
			// Reached only for blank or whitespace-only text, e.g. "   " trims to "".
			ToastUtil.shortShow("输入框不能为空！");
		}
	}
	public void clearClick(View v){
		// setText("") also runs the watcher's empty branch; the lines below additionally set the
		// fragment to its empty status.
		addyao_name.setText("");
		findDrugListFragment.setData(new ArrayList<FindDrugEntity.Detail.MedicineDetail>());
		findDrugListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
		final LinearLayout ll = (LinearLayout) findViewById(R.id.ppt_empty_ll);
		ll.setVisibility(View.GONE);
	}
	/**
	 * 自定义对话框
	 */
	public void addDrugDialog(View v) {
		// The trimmed field text prefills the dialog's name field.
		String searchKey = addyao_name.getText().toString().trim();
		L.d("searchKey=============" + searchKey);
		AddDrugDialog.showDialog(this, new AddDrugDialog.IAddMedicinesClick() {

			@Override
			public void onAdd(String msg) {
				// A non-empty name is returned with an empty drug id and DIALOG_RESULT_CODE, and
				// the screen closes; an empty name only shows a toast.
				if (!msg.equals("")) {
					Intent intent = new Intent();
					intent.putExtra(FindDrugListFragment.FINGDRUG_RESULT_DRUGID, "");
					intent.putExtra(FindDrugListFragment.FINGDRUG_RESULT_COMMOND, msg);
					setResult(FindDrugListFragment.DIALOG_RESULT_CODE, intent);
					finish();
				} else {
					ToastUtil.shortShow("输入框不能为空");
				}

			}

			@Override
			public void onCancle() {
				AddDrugDialog.dismiss();

			}

			@Override
			public void onEdit(String msg) {
				if (msg.equals("")) {
				}
			}
		}, searchKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child's result code 500 is forwarded as this activity's result and closes it; any
		// other code is ignored.
		if (500 == resultCode) {
			setResult(500);
			finish();
		}
	}

	/**
	 * Starts the screen for a result; startAdd starts it without one, so its caller gets no
	 * result.
	 */
	public static void startActivityForResult(Activity activity, int requestcode) {
		Intent intent = new Intent(activity, AddyaoActivity.class);
		activity.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check keeps onDestroy from unregistering a subscriber that was never registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public static void startAdd(Context context) {
		L.d("startAdd==");
		Intent intent = new Intent(context,AddyaoActivity.class);
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// The back key returns BACK_RESULT_CODE before the default handling finishes the
			// activity.
			setResult(BACK_RESULT_CODE);
		}
		return super.onKeyDown(keyCode, event);
	}
}
