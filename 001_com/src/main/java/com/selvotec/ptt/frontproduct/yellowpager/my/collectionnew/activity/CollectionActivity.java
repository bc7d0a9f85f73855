/*
 * Shows the user's saved items in a tabbed pager fragment and runs an edit mode over them.
 * edit_state is the shared flag: the right bar button toggles it and the back key turns it off.
 * refreshEditView swaps the bar text and the bottom panel, and doMyFragmentAnimation tells all
 * four list fragments to animate. Select-all, delete and the refresh on returning act only on the
 * current tab's fragment, which getVisibleFragment finds.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity;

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
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment.CollectionBaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment.CollectionViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends AbsBaseActivity
{
	@InjectView(com.example.payui.R.id.action_bar_title)TextView bar_title;
	@InjectView(R.id.action_bar_left)public ImageView bar_left;
	@InjectView(R.id.action_bar_right) TextView bar_right;
	@InjectView(R.id.under_relative) RelativeLayout under_relative;
	@InjectView(R.id.delete_item)public TextView delete_item;
	@InjectView(R.id.lin_select_all) LinearLayout lin_select_all;
	@InjectView(R.id.collection_checkbox_all)public CheckBox checkBoxAll;

	private ArrayList<ViewPagerData> collectionViewPagers;//viewpager标签选择数据
	private CollectionViewPagerFragment collectionViewPagerFragment;
	/**
	 * Stays true until the first onResume, so the first resume after creation does not refresh,
	 * while later resumes do.
	 */
	public boolean firstonResume = true;
	public boolean edit_state = false;
	public UploadProgressDialog uploadProgressDialog ;

	public static void startCollectionNewActivity(Activity context){
		Intent intent = new Intent(context,CollectionActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.collection_activity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void init() {
		getWindow().setBackgroundDrawable(null);
		// Injection must run before any bound field is used, since the next lines read bar_title
		// and bar_right.
		ButterKnife.inject(this);
		bar_title.setText(PttContants.MY_COLLECTION);
		bar_right.setText(PttContants.EDITD);
		// The pager fragment is taken from the layout by id, so collection_activity must declare
		// it; getVisibleFragment and doMyFragmentAnimation both depend on this field.
		collectionViewPagerFragment = (CollectionViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.collection_viewpager_fragment);
		collectionViewPagers = collectionViewPagerFragment.getCollectionViewPagers();
		// edit_state is false at this point, so the bottom panel starts hidden.
		under_relative.setVisibility(edit_state? View.VISIBLE:View.GONE);
		uploadProgressDialog = new UploadProgressDialog();
	}

	public CollectionBaseFragment getVisibleFragment(){
		// The tab position indexes the fragment list, so the list order must match the tab order.
		CollectionBaseFragment visibleFragment = collectionViewPagerFragment.getCollectionFragments().get(collectionViewPagerFragment.getTabPosition());
		return visibleFragment;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On opening the screen the flag goes from true to false and nothing reloads; on coming
		// back from another screen it is already false, so the current tab reloads from the
		// network.
		if(firstonResume){
			firstonResume =!firstonResume;
		}else{
			 getVisibleFragment().refreshNetData();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**
	 * Indexes 0 to 3 are called directly, so the fragment list must hold at least four entries;
	 * status is the new edit_state after a toggle.
	 */
	public void doMyFragmentAnimation(boolean status){
		collectionViewPagerFragment.getCollectionFragments().get(0).doMyListAnimation(status);
		collectionViewPagerFragment.getCollectionFragments().get(1).doMyListAnimation(status);
		collectionViewPagerFragment.getCollectionFragments().get(2).doMyListAnimation(status);
		collectionViewPagerFragment.getCollectionFragments().get(3).doMyListAnimation(status);
	}

	@Override
	public void onBackPressed() {
		// Back first leaves edit mode when the current tab has content; when that list is empty or
		// edit mode is off, it closes the screen.
		if(edit_state && !getVisibleFragment().contentEntities.isEmpty()){
			refreshEditState();
			doMyFragmentAnimation(edit_state);
		}else{
			super.onBackPressed();
		}
	}

	@OnClick({R.id.action_bar_title,R.id.action_bar_left,R.id.action_bar_right,R.id.lin_select_all,R.id.delete_item})
	public void onClick(View view) {
		switch (view.getId()) {
			// Title clicks are bound but do nothing.
			case R.id.action_bar_title:
				break;
			case R.id.action_bar_left:
				finish();
				break;
			case R.id.action_bar_right:
				refreshEditState();
				// Runs after the toggle so the fragments receive the new state.
				doMyFragmentAnimation(edit_state);
				break;
			case R.id.lin_select_all:
				refreshCheckBoxstate();
				break;
			case R.id.delete_item:
				deleteDialog();
				break;
		}
	}

	public void refreshEditState(){
		edit_state =!edit_state;
		if(edit_state){
			refreshEditView(View.VISIBLE);
		}else{
			refreshEditView(View.GONE);
		}
	}

	/**
	 * true gives a white, clickable edit button, while false switches it to ptt_text_color_78b4f0
	 * and makes it unclickable.
	 */
	public void  refreshEditColor(boolean upDate){
		if(upDate){
			bar_right.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			bar_right.setClickable(true);
		}else{
			bar_right.setTextColor(getResources().getColor(R.color.ptt_text_color_78b4f0));
			bar_right.setClickable(false);
		}
	}

	/**
	 * Only VISIBLE and GONE are handled, and any other value leaves the views unchanged. In edit
	 * mode the back arrow is hidden and unclickable, so the bar cannot close the screen mid-edit.
	 */
	public void refreshEditView(int visiable){
		switch (visiable){
			case View.VISIBLE:
				bar_right.setText(PttContants.CANCLE);
				under_relative.setVisibility(View.VISIBLE);
				bar_left.setVisibility(View.INVISIBLE);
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

	private void deleteDialog(){
		GeneralDialog deleteDialog = new GeneralDialog(this).builder();
		deleteDialog.setTitle("确定删除吗?");
		deleteDialog.setNegativeButton("取消", new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Cancel only reports the click to MobileDispatcher.monitorListener with the view
				// and this listener's class and method names.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/collectionnew/activity/CollectionActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
			}
		});
		deleteDialog.setPositiveButton("确定", new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/collectionnew/activity/CollectionActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				// Deletion runs only on the current tab's fragment, after the click is reported.
				getVisibleFragment().sentToNetDeleteChecks();
			}
		});
		deleteDialog.show();
	}

	private void refreshCheckBoxstate(){
		// The box is flipped here because taps on the row reach this method. Its new state is
		// copied to selected and pushed to the visible fragment, so an unchecked box becomes
		// checked and setAllCheckBox(true) is called.
		checkBoxAll.setChecked(!checkBoxAll.isChecked());
		boolean enable = checkBoxAll.isChecked();
		checkBoxAll.setSelected(enable);
		getVisibleFragment().setAllCheckBox(enable);
	}

	public boolean getEditState(){
		return edit_state;
	}

}
