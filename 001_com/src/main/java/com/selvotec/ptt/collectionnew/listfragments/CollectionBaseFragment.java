/*
 * Shared base for the collection list screens. It holds the loaded items and the selected subset,
 * and keeps the host CollectionActivity's title bar in step with them: the select-all box, delete
 * button, left button and edit colour. It also runs the load and delete requests. Subclasses queue
 * a CollectionNetAPI whose onSuccess replaces or clears contentEntities and then redraws through
 * onNetRefreshView, refreshView and refreshEmtityView. Selection lives in each entity's isChecked
 * flag; refreshView copies those flags into checkedcontentEntities, a delete sends that list, and
 * the items leave contentEntities only once the server answers. init(Bundle) must run first, since
 * it creates both lists and looks up the activity.
 */
package com.selvotec.ptt.collectionnew.listfragments;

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
import com.selvotec.ptt.collectionnew.CollectionActivity;
import com.selvotec.ptt.collectionnew.CollectionList;
import com.selvotec.ptt.collectionnew.entity.CollectionBaseEntity;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;
import com.selvotec.ptt.collectionnew.entity.CollectionDeleteEntity;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.CollectionBaseItemAdapter;

import java.util.ArrayList;

import org.json.JSONStringer;

public abstract class CollectionBaseFragment<T extends CollectionContentBaseEntity> extends AbsBaseListFragment {

    public CollectionActivity collectionActivity;
    public ListView mListView;
    public CollectionBaseItemAdapter mAdapter;
    /**
     * Selected items, kept in step with the isChecked flags by refreshView; this list is sent as
     * deleteInfos and removed from contentEntities after a successful delete.
     */
    public ArrayList<T> checkedcontentEntities;
    /**
     * Items shown in the list; setData is given this list, and a successful non-empty load swaps
     * it for the response's list object.
     */
    public ArrayList<T> contentEntities;
    /**
     * Built with this fragment in init; select-all and the list slide animations are handed to it.
     */
    public CollectionList collectionList;


    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    public void setFragmentType(int i) {

    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle icicle, View rootView) {
        // The root view is taken as the ListView and stored before super.init, so the field is
        // already set when the base class's setup runs.
        mListView = (ListView) rootView;
        super.init(icicle, rootView);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both lists are created before CollectionList and setData use them, so the methods below
        // can treat them as non-null.
        checkedcontentEntities = new ArrayList<T>();
        contentEntities = new ArrayList<T>();
        collectionList = new CollectionList(getActivity(), this);
        setData(contentEntities);
        // The cast needs the host to be a CollectionActivity; any other host throws
        // ClassCastException here.
        collectionActivity = (CollectionActivity) getActivity();
        // The fragment starts in status FRAGMENT_STATUS_LOADING; the code below moves only between FRAGMENT_STATUS_EMPTY and FRAGMENT_STATUS_SUCCESS
        // depending on whether the list is empty, and uses FRAGMENT_STATUS_ERROR after a failed load.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.collection_empty_layout;
    }

    public void doMyListAnimation(boolean isAnimationOut) {
        // true plays the slide-out animation and false the slide-in, both through collectionList.
        if (isAnimationOut) {
            collectionList.doAnimationout();
        } else {
            collectionList.doAnimationIn();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
    }

    // 标题栏👌全选
    public void setAllCheckBox(boolean ischeck) {
        // Sets or clears isChecked on every loaded item before collectionList updates the boxes;
        // checkedcontentEntities itself is not touched here.
        for (T entity : contentEntities) {
            entity.isChecked = ischeck;
        }
        collectionList.setAllCheckBox(ischeck);
    }

    /*刷新视图以及处理状态*/
    public void refreshView() {
        // Must run after any change to the isChecked flags, because the delete button and
        // select-all box read checkedcontentEntities, not the flags.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Resources resources = collectionActivity.getResources();
        // Copies the flags into checkedcontentEntities: the contains check keeps an item from
        // being added twice, and unchecked items are dropped.
        for (T entity : contentEntities) {
            if (entity.isChecked) {
                if (!checkedcontentEntities.contains(entity)) {
                    checkedcontentEntities.add(entity);
                }
            } else {
                checkedcontentEntities.remove(entity);
            }
        }
        // Select-all is reset first and turned back on below only when the selection covers the
        // whole list; for example 3 of 3 checked sets it, while 2 of 3 leaves it off.
        collectionActivity.checkBoxAll.setChecked(false);
        collectionActivity.checkBoxAll.setSelected(false);
        // With nothing selected the delete button is disabled and grey; with one or more selected
        // it is enabled and blue.
        if (checkedcontentEntities.size() == 0) {
            collectionActivity.delete_item.setClickable(false);
            collectionActivity.delete_item.setTextColor(resources.getColor(R.color.ptt_color_969696));
        } else {
            collectionActivity.delete_item.setClickable(true);
            collectionActivity.delete_item.setTextColor(resources.getColor(R.color.color_blue_46a0f0));

            if (checkedcontentEntities.size() == contentEntities.size()) {
                collectionActivity.checkBoxAll.setChecked(true);
                collectionActivity.checkBoxAll.setSelected(true);
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Re-syncs the title bar with this fragment's data each time it resumes, because the bar
        // belongs to the activity and is shared by all the lists.
        refreshEmtityView();    // 刷新编辑状态
    }

    /*刷新数据或者初始化数据的视图 */
    public void refreshEmtityView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 处理标题栏
        boolean isEdit = collectionActivity.getEditState();
        // In edit mode the edit bar is shown only when there is something to edit, and the left
        // button is shown and clickable again only when the list is empty. In normal mode only the
        // edit colour follows the list size.
        if (isEdit) {// 处于编辑态
            // The status is switched only from FRAGMENT_STATUS_SUCCESS to FRAGMENT_STATUS_EMPTY or the reverse, so other statuses
            // such as FRAGMENT_STATUS_ERROR are left alone here.
            if (contentEntities.size() == 0) {
                if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }

                collectionActivity.refreshEditView(View.GONE);
                collectionActivity.refreshEditColor(false);
                // 显示退出button
                collectionActivity.bar_left.setVisibility(View.VISIBLE);
                collectionActivity.bar_left.setClickable(true);
            } else {
                // 处理标提栏颜色
                if (getFragmentStatus() == FRAGMENT_STATUS_EMPTY) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
                collectionActivity.refreshEditView(View.VISIBLE);
                collectionActivity.refreshEditColor(true);
                // 隐藏退出button
                collectionActivity.bar_left.setVisibility(View.INVISIBLE);
                collectionActivity.bar_left.setClickable(false);
            }
        } else {// 处于正常态
            if (contentEntities.size() == 0) {
                if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
                collectionActivity.refreshEditColor(false);
            } else {
                if (getFragmentStatus() == FRAGMENT_STATUS_EMPTY) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
                collectionActivity.refreshEditColor(true);
            }
        }
    }

	/*请求删除按钮 */

    public void sentToNetDeleteChecks() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The progress dialog is dismissed by either callback of CollectionDeleteDataApi.
        collectionActivity.uploadProgressDialog.showDialog(collectionActivity);
        HelperFactory.getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new CollectionDeleteDataApi(this));
    }

    /*删除按钮网络返回成功 */

    private void deleteCheck() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Runs only from CollectionDeleteDataApi.onSuccess. removeAll must come before clear
        // because it uses the selected list to decide which items leave contentEntities.
        collectionActivity.refreshEditState();
        contentEntities.removeAll(checkedcontentEntities);
        checkedcontentEntities.clear();
        updata();
        // 刷新视图
        refreshEmtityView();
        collectionActivity.doMyFragmentAnimation(false);
    }

    /**
     * Builds the deleteInfos body as a JSON array with one object per item, holding the keys id
     * and type, in list order. Two selected items give a two-element array, and an empty list
     * gives []. The empty string is returned only when the stringer could not be started.
     */
    public String getArrayParams(ArrayList<T> list) {
        JSONStringer elements = null;
        try {
            elements = new JSONStringer().array();

            for (T entity : list) {
                elements.object().key("id").value(entity.id);
                        elements.key("type").value(entity.collectionType);
                elements.endObject();
            }
            elements.endArray();
        } catch (Exception e) {
            // The error is logged instead of thrown, so the delete request is still built.
            e.printStackTrace();
            UtilLog.e("收藏模块删除收藏出错 - - CollectionBaseFragment getArrayParams");
        }
        if (elements == null) {
            return "";
        } else {
            return elements.toString();
        }
    }


    // 清除一个fragment的选择状态
    public void clearCheck() {
        // Clears every flag and the selected list together, then refreshView resets the select-all
        // box and greys out delete.
        for (T entity : contentEntities) {
            entity.isChecked = false;
        }
        checkedcontentEntities.clear();
        refreshView();
    }

    protected void onNetRefreshView() {
        // setData is handed the current list because onSuccess may have replaced contentEntities
        // with a new list object; the adapter and the selection state are then redrawn.
        setData(contentEntities);
        updata();
        refreshView();
        // 刷新标题栏数据
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The title bar reflects whichever fragment is visible, so that fragment redraws it, and
        // it may not be this one.
        CollectionBaseFragment currentfragment = collectionActivity
                .getVisibleFragment();
        currentfragment.equals(this);
        currentfragment.refreshEmtityView();
    }


    // 网络中的数据
    public class CollectionNetAPI<A extends CollectionBaseFragment, B extends CollectionBaseEntity> extends
            AbsAPIRequestNew<A, B> {
        /**
         * Load request for one collection kind: the endpoint and response class come from the
         * subclass that builds it, and the results are written into the enclosing fragment's
         * lists.
         */
        private final Class<B> bClass;
        private final String collectionAPI;

        public CollectionNetAPI(A fragment, String api, Class<B> bClass) {
            super(fragment);
            this.bClass = bClass;
            this.collectionAPI = api;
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
        public void onSuccess(A fragment, B baseEntity) {
            // Results that arrive after the activity is gone or finishing are dropped.
            if (CollectionBaseFragment.this.getActivity() == null
                    || CollectionBaseFragment.this.getActivity().isFinishing()) {
                return;
            }
            // An empty or missing response clears both lists in place and forces the empty status
            // FRAGMENT_STATUS_EMPTY instead of replacing the list.
            if (baseEntity.getContent() == null || baseEntity.getContent().isEmpty()) {
                // Clearing in place keeps the list object that setData already holds, so updata
                // redraws without a new setData call.
                contentEntities.clear();
                if (checkedcontentEntities != null) {
                    checkedcontentEntities.clear();
                }
                updata();
                refreshView();
                collectionActivity.getVisibleFragment().refreshEmtityView();
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            // The response's list replaces contentEntities through an unchecked cast, so its items
            // must be of type T. The selection is emptied because it referred to the old items.
            contentEntities = (ArrayList<T>) baseEntity.getContent();
            checkedcontentEntities.clear();
            // 刷新视图
            onNetRefreshView();
        }

        @Override
        public void onError(A fragment, int code, String desc) {
            if (CollectionBaseFragment.this.getActivity() == null
                    || CollectionBaseFragment.this.getActivity().isFinishing()) {
                return;
            }
            // When online, a failure wipes the list and shows the error status. When offline,
            // items already loaded are kept and only a toast appears; the error status is shown
            // only if there is nothing to display.
            if (NetWorkUtils.isNetworkConnected()) {
                contentEntities.clear();
                checkedcontentEntities.clear();
                refreshView();// 使标题栏选中项置零,否则会是脏数据
                collectionActivity.refreshEditView(View.GONE);
                collectionActivity.refreshEditColor(false);

                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                if (!contentEntities.isEmpty()) {
                    ToastUtil.shortShow(R.string.no_internet);
                    return;
                }
                collectionActivity.refreshEditView(View.GONE);
                collectionActivity.refreshEditColor(false);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }
    }



    /**
     * The base version only redraws the current list; subclasses call it first and then queue
     * their load request.
     */
    public void refreshNetData() {
        onNetRefreshView();
    }

    // 删除的请求内容
    public class CollectionDeleteDataApi extends
            AbsAPIRequestNew<CollectionBaseFragment, CollectionDeleteEntity> {

        /**
         * The constructor reads checkedcontentEntities once, so the body holds the selection as it
         * was when sentToNetDeleteChecks built the request.
         */
        public CollectionDeleteDataApi(CollectionBaseFragment fragment) {
            super(fragment);
            putParams("deleteInfos", getArrayParams(checkedcontentEntities));
        }

        @Override
        public Class<CollectionDeleteEntity> getClazz() {
            return CollectionDeleteEntity.class;
        }

        @Override
        public String getApi() {
            String api = PttContants.DELETE_COLLECTION_API;
            return api;
        }

        @Override
        public void onSuccess(CollectionBaseFragment fragment, CollectionDeleteEntity collectionDeleteEntity) {
            if (CollectionBaseFragment.this.getActivity() == null
                    || CollectionBaseFragment.this.getActivity().isFinishing()) {
                return;
            }
            collectionActivity.uploadProgressDialog.dismiss();
            deleteCheck();
        }

        @Override
        public void onError(CollectionBaseFragment fragment, int code, String desc) {
            if (CollectionBaseFragment.this.getActivity() == null
                    || CollectionBaseFragment.this.getActivity().isFinishing()) {
                return;
            }
            collectionActivity.uploadProgressDialog.dismiss();
            // A failure while connected asks the user to delete again, and otherwise the
            // no-network message appears; the list and selection stay unchanged either way.
            if (NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow("删除失败,请您再次删除");
            } else {
                ToastUtil.shortShow(R.string.no_internet);
            }
        }
    }
}
