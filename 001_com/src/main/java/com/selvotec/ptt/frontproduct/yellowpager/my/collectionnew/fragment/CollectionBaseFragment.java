/*
 * Drives one tab of a list of saved items. Each tab keeps the rows it has loaded in
 * contentEntities and the rows the user has ticked in checkedcontentEntities. It keeps the host
 * CollectionActivity's select-all checkbox, delete button, edit bar and back button in step with
 * those two lists. Subclasses queue a CollectionNetAPI request to load rows. A delete first sends
 * the ticked rows through CollectionDeleteDataApi and only removes them locally once the server
 * replies with success. init(Bundle) must run first, because every other method reads the lists,
 * collectionList and collectionActivity that it creates.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity.CollectionActivity;
import com.selvotec.ptt.collectionnew.entity.CollectionBaseEntity;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;
import com.selvotec.ptt.collectionnew.entity.CollectionDeleteEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.helper.CollectionList;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.CollectionBaseItem;

import java.util.ArrayList;

import org.json.JSONStringer;

public abstract class CollectionBaseFragment<T extends CollectionContentBaseEntity> extends AbsBaseListFragment
{
	public ListView mListView;
	public CollectionBaseItem mAdapter;
	/**
	 * Rows shown in the list. onSuccess replaces this object with the reply's list, so anything
	 * holding the old reference must be handed the new one through setData.
	 */
	public ArrayList<T> contentEntities;
	/**
	 * Subset of contentEntities whose isChecked flag is set. It is rebuilt from those flags only
	 * when refreshView runs, so it can lag behind the flags in between.
	 */
	public ArrayList<T> checkedcontentEntities;
	/**
	 * Host activity, cast in init. The fragment therefore only works inside a CollectionActivity,
	 * and it touches that activity's checkBoxAll, delete_item, bar_left and uploadProgressDialog
	 * directly.
	 */
	public CollectionActivity collectionActivity;
    public CollectionList collectionList;

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// The content view is cast straight to ListView, so the layout root has to be a ListView.
		mListView = (ListView) contentView;
		super.init(savedInstanceState, contentView);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// Both lists are created before setData, so the adapter is bound to the same
		// contentEntities object the rest of the class mutates.
		checkedcontentEntities = new ArrayList<T>();
		contentEntities = new ArrayList<>();
        // collectionList is built here, before setAllCheckBox or doMyListAnimation can be used.
        collectionList = new CollectionList(getActivity(),this);
        setData(contentEntities);

		collectionActivity = (CollectionActivity) getActivity();

		//设置中间层
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.collection_empty_layout;
	}



	/**
	 * true plays the out animation and false plays the in animation.
	 */
	public void doMyListAnimation(boolean resume){
        if (resume) {
            collectionList.doAnimationout();
        } else {
            collectionList.doAnimationIn();
        }
    }



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		super.onItemClick(parent, view, position, id);
	}



	/**
	 * Only the isChecked flags and collectionList change here. checkedcontentEntities catches up
	 * on the next refreshView.
	 */
	public  void setAllCheckBox(boolean stuta){
		for(T contentEntity : contentEntities){
			contentEntity.isChecked = stuta;
		}
		collectionList.setAllCheckBox(stuta);

	}
	/**
	 * Turns the row flags into the checked list, then restyles the activity's controls. Example:
	 * with 3 rows, 0 checked leaves delete grey and not clickable; 2 checked makes delete blue and
	 * clickable with select-all off; 3 checked also turns select-all on.
	 */
	public void refreshView(){

		if (getActivity() != null && !getActivity().isFinishing()) {
			Resources resources = collectionActivity.getResources();

			////////////////////////////----页面CheckBox的回显---/////////////////////////////////////////
			for (T contentEntity : contentEntities) {
				if (contentEntity.isChecked) {//如果列表里面的实体被勾选了且选中的实体list里没有这个实体就添加进去ischecked的集合
					// contains guards against duplicates, so a row that stays checked across
					// several refreshes appears once.
					if (!checkedcontentEntities.contains(contentEntity)) {
						checkedcontentEntities.add(contentEntity);
					}
				} else {//这个是之前checkbox不选中
					checkedcontentEntities.remove(contentEntity);
				}
			}


			// Select-all is cleared first on every pass and only set again below when every row is
			// checked, so an empty tab never shows it ticked.
			collectionActivity.checkBoxAll.setChecked(false);
			collectionActivity.checkBoxAll.setSelected(false);
			if (checkedcontentEntities.size() == 0) {//当前页面没有选中的实体,删除按钮颜色变成灰色并且不能点击
				collectionActivity.delete_item.setClickable(false);
				collectionActivity.delete_item.setTextColor(resources.getColor(R.color.ptt_color_969696));
			} else {//-----当前页面有选中的实体,并且删除按钮可以被点击
				collectionActivity.delete_item.setClickable(true);
				collectionActivity.delete_item.setTextColor(resources.getColor(R.color.color_blue_46a0f0));

				//全选按钮的勾选状态只在选中的项与所有项相等的时候变成勾选状态
				//如果操作某个列表,然后所有项足够了,就让全选按钮为勾选状态,然后切换到空的列表时就不再勾选,也就是上面的的状态
				if (checkedcontentEntities.size() == contentEntities.size()) {
					collectionActivity.checkBoxAll.setChecked(true);
					collectionActivity.checkBoxAll.setSelected(true);
				}

			}
		}
	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
		refreshEmtityView();
	}

	/**
	 * Reads the activity's edit state and moves the fragment between success and empty to match
	 * the row count. In edit mode it also swaps the edit bar and the back button: an empty list
	 * hides the edit view and shows bar_left, while a non-empty one shows the edit view and hides
	 * bar_left.
	 */
	public void refreshEmtityView(){
		if (getActivity() != null && !getActivity().isFinishing() ) {
			if (contentEntities != null){
				boolean isEdit = ((CollectionActivity)getActivity()).getEditState();//获得当前的编辑状态  true: 处于编辑状态 false: 处于正常页面
				if (isEdit) {//编辑状态
					if (contentEntities.size() == 0) {//如果当前的列表是空的
						// FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_EMPTY are the fragment statuses for a list with rows and an
						// empty list; only these two are switched, so other statuses such as FRAGMENT_STATUS_ERROR
						// are left alone.
						if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {//更改当前的fragment的状态
							setFragmentStatus(FRAGMENT_STATUS_EMPTY);
						}
						collectionActivity.refreshEditView(View.GONE);
						collectionActivity.refreshEditColor(false);
                        collectionActivity.bar_left.setVisibility(View.VISIBLE);
                        collectionActivity.bar_left.setClickable(true);
					} else {//编辑状态并且当前有item
						if(getFragmentStatus() == FRAGMENT_STATUS_EMPTY){//更改当前的fragment的状态
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						}
						collectionActivity.refreshEditView(View.VISIBLE);
						collectionActivity.refreshEditColor(true);
                        collectionActivity.bar_left.setVisibility(View.INVISIBLE);
                        collectionActivity.bar_left.setClickable(false);
					}
				} else {//处于正常状态
					if (contentEntities.size() == 0) {//如果当前的列表是空的
						if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {//更改当前的fragment的状态
							setFragmentStatus(FRAGMENT_STATUS_EMPTY);
						}
						collectionActivity.refreshEditColor(false);
					}else {//正常状态但是当前有item
						if(getFragmentStatus() == FRAGMENT_STATUS_EMPTY){//更改当前的fragment的状态
							setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						}
						collectionActivity.refreshEditColor(true);
					}
				}
			}
		}
	}

	/**
	 * The progress dialog is shown before the request is queued, so both delete callbacks can
	 * dismiss it.
	 */
	public void sentToNetDeleteChecks(){
		if (getActivity() != null && !getActivity().isFinishing()) {
			collectionActivity.uploadProgressDialog.showDialog(collectionActivity);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionDeleteDataApi(this));
		}
	}

	/**
	 * Runs only after the server confirms the delete. removeAll must come before clear, or nothing
	 * would be removed. updata and refreshEmtityView then work on the shortened list, and an
	 * emptied tab switches to the empty status.
	 */
	private void deleteCheck(){
		if (getActivity() != null && !getActivity().isFinishing()) {
			collectionActivity.refreshEditState();
			contentEntities.removeAll(checkedcontentEntities);
			checkedcontentEntities.clear();
			updata();
			refreshEmtityView();
			collectionActivity.doMyFragmentAnimation(false);
		}
	}


	/**
	 * Builds a JSON array with one object per entity, holding its id and collectionType. An empty
	 * source gives [], and two entities give [{"id":…,"type":…},{"id":…,"type":…}]. If building
	 * fails, the error is logged.
	 */
	public String getArrayParams(ArrayList<T> source) {
		JSONStringer js = null;
		try {
			js = new JSONStringer().array();
			for (T entity : source) {
				js.object().key("id").value(entity.id).key("type").value(entity.collectionType);
				js.endObject();
			}
			js.endArray();
		} catch (Exception e) {
			e.printStackTrace();
			UtilLog.e("收藏模块删除收藏出错 - - CollectionBaseFragment getArrayParams");
		}
		return js == null ? "" : js.toString();
	}


    /*** 清除勾选状态*/
	public void clearCheck(){
		for(T check : contentEntities){
			check.isChecked = false;
		}
		checkedcontentEntities.clear();
		refreshView();
	}

	/**
	 * 刷新完成 回调
	 */
	protected void onNetRefreshView(){
		setData(contentEntities);
		updata();
		refreshView();
		if(getActivity() == null || getActivity().isFinishing()){
			return;
		}
		// The visible tab, which may not be this one, re-applies its own empty or success state
		// and the activity's edit bar.
		CollectionBaseFragment visibleFragment = collectionActivity.getVisibleFragment();
		visibleFragment.equals(this);
		visibleFragment.refreshEmtityView();
	}

	/**
	 * The base only redraws from the current rows. Subclasses call it and then queue their own
	 * CollectionNetAPI.
	 */
	public void refreshNetData(){
		onNetRefreshView();
	}




	/**
	 * Inner class, so its callbacks read and write the outer fragment's fields directly. bClass is
	 * the reply type handed back through getClazz, and collectionAPI is the endpoint handed back
	 * through getApi.
	 */
	public class CollectionNetAPI<A extends CollectionBaseFragment,B extends CollectionBaseEntity> extends AbsAPIRequestNew<A,B>{
		private final Class<B> bClass;
		private final String collectionAPI;
		public CollectionNetAPI(A object, String collectionAPI, Class<B> bClass) {
			super(object);
			this.bClass = bClass;
			this.collectionAPI = collectionAPI;
		}

		@Override
		public Class<B> getClazz() {
			return bClass;
		}

		@Override
		public String getApi() {
			return collectionAPI;
		}

		@Override
		public void onSuccess(A fragment, B info) {
			if(getActivity() == null || getActivity().isFinishing()){
				return;
			}
			// A null or empty content list takes the empty branch.
			if (info.getContent() != null && !info.getContent().isEmpty()) {
				// Replaces the list reference instead of copying; checked entries from the old
				// list are dropped here.
				contentEntities = (ArrayList<T>) info.getContent();
				checkedcontentEntities.clear();
				onNetRefreshView();
			} else {
				contentEntities.clear();
				if (checkedcontentEntities != null){
					checkedcontentEntities.clear();
				}
				updata();
				refreshView();
				// An empty reply clears both lists in place and forces the empty status FRAGMENT_STATUS_EMPTY.
				collectionActivity.getVisibleFragment().refreshEmtityView();
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
		}

		@Override
		public void onError(A fragment, int errCode, String msg) {
			if(getActivity() == null || getActivity().isFinishing()){
				return;
			}
			// When connected, an error clears the data and shows status FRAGMENT_STATUS_ERROR. When offline,
			// cached rows are kept with a toast, and only an empty tab switches to FRAGMENT_STATUS_ERROR.
			if (NetWorkUtils.isNetworkConnected()) {
				contentEntities.clear();
				checkedcontentEntities.clear();
				refreshView();
				collectionActivity.refreshEditView(View.GONE);
				collectionActivity.refreshEditColor(false);
				setFragmentStatus(FRAGMENT_STATUS_ERROR);

			} else {
				if (!contentEntities.isEmpty()) {
					ToastUtil.longShow(R.string.no_internet);
				} else {//这里设置空的界面
					collectionActivity.refreshEditView(View.GONE);
					collectionActivity.refreshEditColor(false);
					setFragmentStatus(FRAGMENT_STATUS_ERROR);
				}
			}
		}
	}

	public class CollectionDeleteDataApi extends AbsAPIRequestNew<CollectionBaseFragment, CollectionDeleteEntity> {

		public CollectionDeleteDataApi(CollectionBaseFragment object) {
			super(object);
			// The parameters are captured when the request is constructed, so rows checked after
			// sentToNetDeleteChecks are not part of this delete.
			putParams("deleteInfos", getArrayParams(checkedcontentEntities));
		}

		@Override
		public Class<CollectionDeleteEntity> getClazz() {
			return CollectionDeleteEntity.class;
		}

		@Override
		public String getApi() {
			return PttContants.DELETE_COLLECTION_API;
		}

		@Override
		public void onSuccess(CollectionBaseFragment fragment, CollectionDeleteEntity collectionDeleteEntity) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				collectionActivity.uploadProgressDialog.dismiss();
				// Local removal happens only here, so a failed delete leaves rows and checks as
				// they were.
				deleteCheck();
			}
		}

		@Override
		public void onError(CollectionBaseFragment fragment, int statusCode, String responseString) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				collectionActivity.uploadProgressDialog.dismiss();
				// The toast tells a server failure apart from having no connection.
				if (NetWorkUtils.isNetworkConnected()) {
					ToastUtil.longShow("删除失败,请您再次删除");
				} else {
					ToastUtil.longShow(R.string.no_internet);
				}
			}
		}

	}



}
