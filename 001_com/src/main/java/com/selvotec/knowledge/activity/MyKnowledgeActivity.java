/*
 * Hosts the My Knowledge screen: a pager fragment whose tabs hold MyKnowledgeBaseFragment lists,
 * plus an action bar whose right button toggles an edit mode. Toggling flips edit_state, swaps the
 * bar text, shows or hides the bottom bar through refreshEditView, and runs the list animation on
 * the first two tabs. In edit mode, the bottom bar's select-all and delete act on whichever tab is
 * visible. Back leaves edit mode before it leaves the screen. init must run before any of this,
 * since it binds the views and finds the pager fragment.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.knowledge.fragment.MyKnowledgeBaseFragment;
import com.selvotec.knowledge.fragment.MyKnowledgeViewPagerFragment;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.UploadProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
*@desc 我的知识
*/

public class MyKnowledgeActivity extends AbsBaseActivity {
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView bar_title;
	@InjectView(R.id.action_bar_left)
	public ImageView bar_left;
	@InjectView(R.id.action_bar_right)
	TextView bar_right;
	@InjectView(R.id.under_relative)
	RelativeLayout under_relative;
	@InjectView(R.id.delete_item)
	public TextView delete_item;
	@InjectView(R.id.lin_select_all)
	LinearLayout lin_select_all;
	@InjectView(R.id.collection_checkbox_all)
	public CheckBox checkBoxAll;

	/**
	 * Starts false, so init hides the bottom bar; change it only through refreshEditState so the
	 * bar, labels and back arrow stay in step.
	 */
	public boolean edit_state = false;//有两种状态 EDIT就是编辑或者 CANCLE就是退出编辑 默认的是退出编辑先是不显示底部布局
	private MyKnowledgeViewPagerFragment collectionViewPagerFragment;
	private ArrayList<ViewPagerData> collectionViewPagers;
	public UploadProgressDialog uploadProgressDialog;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_my_knowledge;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void init() {
		getWindow().setBackgroundDrawable(null);
		// Views must be bound before the lines below touch them.
		ButterKnife.inject(this);
		bar_title.setText("我的知识");
		bar_right.setText(PttContants.EDITD);
		// Found in the inflated layout; every later tab lookup goes through this reference.
		collectionViewPagerFragment = (MyKnowledgeViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id
				.my_knowledge_viewpager_fragment);
		collectionViewPagers = collectionViewPagerFragment.getCollectionViewPagers();
		under_relative.setVisibility(edit_state ? View.VISIBLE : View.GONE);
		uploadProgressDialog = new UploadProgressDialog();
	}

	/**
	 * 拿到可见的fragment
	 */
	public MyKnowledgeBaseFragment getVisibleFragment() {
		// Uses the pager's current tab position as an index into its fragment list, e.g. tab
		// position 1 returns the second list fragment.
		int mTabPosition = collectionViewPagerFragment.getTabPosition();
		MyKnowledgeBaseFragment MyKnowledgeBaseFragment = collectionViewPagerFragment.getCollectionFragments().get
				(mTabPosition);
		return MyKnowledgeBaseFragment;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**********************************
	 * ********列表title动画*********
	 ************************************/
	public void doMyFragmentAnimation(boolean isShow) {
		// Indexes 0 and 1 are read directly, so the pager must hold at least two fragments; both
		// animate, not just the visible one.
		collectionViewPagerFragment.getCollectionFragments().get(0).doMyListAnimation
				(isShow);
		collectionViewPagerFragment.getCollectionFragments().get(1).doMyListAnimation
				(isShow);
	}

	/*******************************************************
	 * 点击返回处理 当为编辑时，如果当前列表不为空，则修改状态。
	 *******************************************************/
	@Override
	public void onBackPressed() {
		// Back in edit mode with a non-empty visible list leaves edit mode and animates like the
		// right button. When not editing, or when that list is empty, the screen closes.
		if (edit_state&&!getVisibleFragment().contentEntities.isEmpty()) {
			refreshEditState();
			doMyFragmentAnimation(edit_state);
		} else {
			super.onBackPressed();
		}
	}

	@OnClick({R.id.action_bar_left, com.example.payui.R.id.action_bar_title, R.id.action_bar_right, R.id.delete_item,
			R.id.lin_select_all})
	public void onClick(View view) {
		// The title is bound to this method too but has no case, so its clicks do nothing.
		switch (view.getId()) {
			// back
			case R.id.action_bar_left:
				finish();
				break;
			//修改状态
			case R.id.action_bar_right:
				refreshEditState();
				doMyFragmentAnimation(edit_state);
				break;
			// deleteDialog
			case R.id.delete_item:
				deleteDialog();
				break;

			case R.id.lin_select_all:
				refreshCheckBoxstate();
				break;
		}
	}

	/**
	 * 修改编辑状态
	 */
	public void refreshEditState() {
		// Flip first, then render: the new value picks VISIBLE or GONE for refreshEditView.
		edit_state = !edit_state;
		if (edit_state) {
			refreshEditView(View.VISIBLE);
		} else {
			refreshEditView(View.GONE);
		}
	}

	/**
	 * 修改右边的颜色
	 */
	public void refreshEditColor(boolean isClick) {
		// true gives the right button white text and makes it clickable; false switches to the
		// other color and blocks clicks, which also blocks toggling edit mode from the bar.
		if (isClick) {
			bar_right.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			bar_right.setClickable(true);
		} else {
			bar_right.setTextColor(getResources().getColor(R.color.ptt_text_color_78b4f0));
			bar_right.setClickable(false);
		}
	}

	/**
	 * 切换编辑与取消状态
	 *
	 * @param state
	 */
	public void refreshEditView(int state) {
		// Only VISIBLE and GONE are handled; any other value leaves the views unchanged. Editing
		// makes the back arrow INVISIBLE, keeping its space, and unclickable, so it cannot finish
		// the screen mid-edit.
		switch (state) {
			case View.VISIBLE:
				bar_right.setText(PttContants.CANCLE);
				under_relative.setVisibility(View.VISIBLE);
				bar_left.setVisibility(View.INVISIBLE);//左边返回完全隐藏&不能点击
				bar_left.setClickable(false);
				break;
			case View.GONE:
				bar_right.setText(PttContants.EDITD);
				under_relative.setVisibility(View.GONE);
				bar_left.setVisibility(View.VISIBLE);
				bar_left.setClickable(true);
				break;
		}
	}

	/*******************************************
	 * 点击删除按钮的时候执行的dialog和动画效果
	 * **********************************/
	private void deleteDialog() {
		GeneralDialog dialog = new GeneralDialog(MyKnowledgeActivity.this).builder();
		dialog.setTitle("确定删除吗?");
		// Cancel only reports the click to MobileDispatcher with the view and a method descriptor
		// string.
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/MyKnowledgeActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
			}
		});
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/MyKnowledgeActivity$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// Only the visible tab sends its checked items for deletion; the other tab is
				// untouched.
				getVisibleFragment().sentToNetDeleteChecks();
			}
		});
		dialog.show();
	}

	/****************************************
	 * 刷新全选按钮的状态
	 ******************************************/
	private void refreshCheckBoxstate() {
		// Toggles the box, mirrors the result into the selected state, then passes the same value
		// to the visible tab's setAllCheckBox.
		checkBoxAll.setChecked(!checkBoxAll.isChecked());
		boolean checked = checkBoxAll.isChecked();
		checkBoxAll.setSelected(checked);
		getVisibleFragment().setAllCheckBox(checked);
	}

	public boolean getEditState() {
		return edit_state;
	}

	//启动我的知识页面
	public static void startCollectionNewActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MyKnowledgeActivity.class));
	}
}
