/*
 * Shows the notifications from one sender in a pull-to-refresh list and tracks which rows the user
 * ticks while the hosting activity is in edit mode. One request, built from the current user id
 * and the activity's sender id, fills the list. Being offline or getting an error is handled
 * according to updateType: a first load shows the error page, while a pull only stops the pull or
 * shows a toast. Selection is held in three places that move together: the flag on each entity,
 * the id list and the entity list, plus a select-all flag. Each change ends with updata(), and
 * single taps also call back into the activity to update its delete button and select-all icon.
 */
package com.selvotec.ptt.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity.NotificationDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NotificationDetailListFragment extends AbsBaseDragListFragment implements
		AdapterView.OnItemClickListener {
	@InjectView(R.id.notification_detail_listview)
	PullToRefreshListView mListView;

	/**
	 * Current rows; replaced as a whole by notifyData and by each successful load, and indexed by
	 * list position in selectItem.
	 */
	private List<NotificationDetailEntity> mLists;
	/**
	 * 选中的通知id
	 */
	private List<String> notificationIdLists;
	/**
	 * 删除后更新UI及传递给底部的删除按钮的数据
	 */
	private List<NotificationDetailEntity> selectedEntities;

	private NotificationDetailListActivity mActivity;

	/**
	 * "init" makes a failed or offline load switch the fragment to its error status; "onFresh" (a
	 * pull) only ends the pull and shows a toast; onRefresh also uses "init".
	 */
	private String updateType = "init";
	/**
	 * Set by selectAll, or when single taps have ticked as many ids as there are rows; any untick
	 * clears it.
	 */
	private boolean selectedAll = false;

	public boolean getSelectedAll() {
		return selectedAll;
	}

	public List<String> getNotificationIdLists() {
		return notificationIdLists;
	}

	public List<NotificationDetailEntity> getLocalntities() {
		return mLists;
	}

	public List<NotificationDetailEntity> getSelectedEntities() {
		return selectedEntities;
	}

	/**
	 * Swaps in new rows but leaves the id list, entity list and select-all flag unchanged.
	 */
	public void notifyData(List<NotificationDetailEntity> list) {
		mLists = list;
		updata();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_fragment_notification_detail;
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	public void setFragmentType(int fragmentType) {
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	/**
	 * fragment依附于activity的时候调用
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException under any other activity; later code reads the
		// edit state, sender id and title from it.
		mActivity = (NotificationDetailListActivity) activity;
	}

	/**
	 * listView每一行的Item
	 */
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		NotificationDetailAdapterItem item = new NotificationDetailAdapterItem();
		item.setActivity(getActivity());

		return item;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
	}

	/**
	 * fragment初始化的时候调用
	 */
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		// Injection must come first, because mListView stays null until ButterKnife binds it and
		// super.init receives it.
		super.init(savedInstanceState, mListView);
		mLists = new ArrayList<NotificationDetailEntity>();
		updateType = "init";
		notificationIdLists = new ArrayList<String>();
		selectedEntities = new ArrayList<NotificationDetailEntity>();
		getNotificationList();
	}

	@Override
	protected void onRefresh() {
		updateType = "init";
		getNotificationList();
	}

	@Override
	protected void onFresh() {
		updateType = "onFresh";
		getNotificationList();
	}

	@Override
	protected void onNextPage() {
	}

	@Override
	public int getMode() {
		UtilLog.e("isEdited = " + mActivity.isEdited);
		// The mode is recomputed from the activity's edit flag each time the base class asks.
		return mActivity.isEdited ? 4 : 1;
	}

	@Override
	public void refreshMode() {
		super.refreshMode();
	}

	/**
	 * 编辑状态下设置checkBox是否可见
	 */
	public void isShowCheckBox(boolean isEdited) {
		// Static field, so the flag applies to every NotificationDetailAdapterItem, not only this
		// fragment's rows.
		NotificationDetailAdapterItem.isEdited = isEdited;
		updata();
	}

	/**
	 * 清空已选择的CheckBox
	 */
	public void resetIvSelect() {
		for (int i = 0; i < mLists.size(); i++) {
			mLists.get(i).setIsSelected(false);
		}
		selectedAll = false;
		notificationIdLists.clear();
		selectedEntities.clear();
		updata();
	}

	/**
	 * 编辑状态下点击选择条目
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mActivity.getIsEdited()) {
			selectItem(view, position);
		}
	}

	/**
	 * 获取选择的checkBox的Item
	 * 
	 * @param view
	 * @param position
	 *            item的pos值
	 */
	private void selectItem(View view, int position) {
		ImageView iv_select = (ImageView) view.findViewById(R.id.iv_selected);
		// The view's selected state is the state before this tap, so "not selected" means the tap
		// adds the row; e.g. with 3 rows and 2 already ticked, the third tap makes the id count 3,
		// equal to mLists.size(), so selectedAll turns true.
		if (!iv_select.isSelected()) {
			notificationIdLists.add(mLists.get(position).getId());
			selectedEntities.add(mLists.get(position));
			if (isSelectedAll()) {
				selectedAll = true;
			}
		} else {
			// remove(Object) drops the first equal id and the first equal entity.
			notificationIdLists.remove(mLists.get(position).getId());
			selectedEntities.remove(mLists.get(position));
			selectedAll = false;
		}
		// The row's flag becomes the opposite of the state read before the tap; updata then
		// redraws the row from it.
		mLists.get(position).setIsSelected(iv_select.isSelected() ? false: true);
		updata();
		mActivity.setDeleteState();
		mActivity.setSelectedAllDrawable();
	}

	/**
	 * 通过判断已选中CheckBox集合的个数和数据集合的个数是否相等来判断是否是全部选中
	 * 
	 * @return boolean 是否是全部选中
	 */
	public boolean isSelectedAll() {
		// Compares counts only; an empty id list is never "all selected", even when there are no
		// rows.
		return (notificationIdLists != null && notificationIdLists.size() > 0
				&& notificationIdLists.size() == mLists.size());
	}

	/**
	 * 是否没有选择
	 * 
	 * @return boolean 是否没有选择
	 */
	public boolean isSelectNull() {
		return notificationIdLists == null ? true : notificationIdLists
				.isEmpty();
	}

	private void getNotificationList() {
		UtilLog.e("updateType = " + updateType);
		if (!NetWorkUtils.isNetworkConnected()) {
			if (updateType.equals("init")) {
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			} else if (updateType.equals("onFresh")) {
				pullDone();
			}
			ToastUtil.shortShow(R.string.no_internet);
			return;
		}
		// The request is queued through the shared API helper, and its result comes back through
		// GetNotificationDetailApi's callbacks.
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetNotificationDetailApi(this));
	}

	private class GetNotificationDetailApi extends
			AbsAPIRequestNew<NotificationDetailListFragment, NotificationDetailListEntity> {

		public GetNotificationDetailApi(
				NotificationDetailListFragment reference) {
			super(reference);
			// Concatenating with "" turns the user id into a string parameter.
			putParams("userId", User.newInstance().getUserId() + "");
			putParams("senderId", mActivity.getSenderId());
		}

		@Override
		public Class<NotificationDetailListEntity> getClazz() {
			return NotificationDetailListEntity.class;
		}

		@Override
		public String getApi() {
			return "message_getSiteLetterListByUserIdAndSenderId";
		}

		@Override
		public void onSuccess(NotificationDetailListFragment reference,
				NotificationDetailListEntity data) {
			UtilLog.e("二级列表请求成功");
			pullDone();
			// Both the success and the error path turn clicks in the activity back on once the
			// request ends.
			mActivity.isCanClick = true;
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			mLists = data.getContent();
			// A null or empty result makes the activity go back instead of showing an empty list.
			if (mLists != null && !mLists.isEmpty()) {
				// The title comes from the first row's sender name only while the activity has no
				// title yet.
				if (StringUtils.isEmpty(mActivity.title)) {
					mActivity.setActionBarTitle(data.getContent().get(0)
							.getSenderName());
				}
				// Every freshly loaded row starts unticked, whatever was ticked before the reload.
				for (int i = 0; i < mLists.size(); i++) {
					mLists.get(i).setIsSelected(false);
				}
				setData(mLists);
				// A select-all state from before the reload is cleared here and passed to the
				// activity's selectAll.
				if (selectedAll) {
					selectedAll = false;
					mActivity.selectAll();
				}
			} else {
				mActivity.back();
			}
		}

		@Override
		public void onError(NotificationDetailListFragment reference,
				int errorCode, String msg) {
			UtilLog.e("二级列表请求失败");
			pullDone();
			mActivity.isCanClick = true;
			if (updateType.equals("init")) {
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			} else if (updateType.equals("onFresh")) {
				ToastUtil.shortShow("请求失败");
			}
			// The select-all state is handled the same way as on success, so a failed reload still
			// hands it to the activity.
			if (selectedAll) {
				selectedAll = false;
				mActivity.selectAll();
			}
		}
	}

	/**
	 * 点击checkbox时选择状态
	 */
	public void outClickItem(ImageView iv_select,
			NotificationDetailEntity bean) {
		// Checkbox path: works on the entity it is given, whereas selectItem looks the entity up
		// by position; the rest of the logic is the same.
		if (iv_select == null || bean == null) {
			return;
		}
		if (!iv_select.isSelected()) {
			notificationIdLists.add(bean.getId());
			selectedEntities.add(bean);
			if (isSelectedAll()) {
				selectedAll = true;
			}
		} else {
			notificationIdLists.remove(bean.getId());
			selectedEntities.remove(bean);
			selectedAll = false;
		}
		bean.setIsSelected(iv_select.isSelected() ? false : true);
		updata();
		mActivity.setDeleteState();
		mActivity.setSelectedAllDrawable();
	}

	//全选
	public void selectAll() {
		// Clearing first keeps repeated calls from adding the same ids twice.
		notificationIdLists.clear();
		selectedEntities.clear();
		for (int i = 0; i < mLists.size(); i++) {
			mLists.get(i).setIsSelected(true);
			notificationIdLists.add(mLists.get(i).getId());
			selectedEntities.add(mLists.get(i));
		}
		selectedAll = true;
		updata();
	}
	
	//取消全选
	public void cancelSelectAll(){
		for (int i = 0; i < mLists.size(); i++) {
			mLists.get(i).setIsSelected(false);
			notificationIdLists.clear();
			selectedEntities.clear();
		}
		// The flag and redraw run after the loop, so they happen even when there are no rows.
		selectedAll = false;
		updata();
	}
}
