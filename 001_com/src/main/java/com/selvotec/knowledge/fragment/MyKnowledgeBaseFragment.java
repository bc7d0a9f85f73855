/*
 * Backs a paged list fragment of knowledge items with multi-select deletion. It drives the host
 * MyKnowledgeActivity's buttons, select-all checkbox and progress dialog directly.
 * CollectionNetAPI fetches one page at a time into contentEntities, choosing parameters and
 * response type by listType, and onNetRefreshView then pushes the list to the base list and
 * updates the edit controls. Row clicks set each entity's isChecked flag, and refreshView rebuilds
 * checkedcontentEntities from those flags; that set is what the delete requests serialize. init
 * must run first, since it creates the lists, the MyKnowledgeList helper and the activity
 * reference that everything else uses.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.knowledge.activity.MyKnowledgeActivity;
import com.selvotec.knowledge.entity.BuyedDeleteEntity;
import com.selvotec.knowledge.entity.MyCollectionResponseEntity;
import com.selvotec.knowledge.entity.MyKnowledgeResponseEntity;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.CollectionDeleteEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.CollectionBaseItem;

import java.util.ArrayList;

import org.json.JSONStringer;

public abstract class MyKnowledgeBaseFragment extends AbsBaseDragListFragment {

    public MyKnowledgeActivity collectionActivity;
    public String emptyMessage;
    public MyKnowledgeList collectionList;
    /**
     * 1 selects the pageId request parsed as MyKnowledgeResponseEntity and the purchase delete
     * request; any other value selects the nowPage request parsed as MyCollectionResponseEntity
     * and the collection delete request.
     */
    public int listType = 1;
    /**
     * Returned unchanged by CollectionNetAPI.getApi, so it must be set before a page request is
     * queued.
     */
    public String mUrl;

    public CollectionBaseItem mAdapter;
    /**
     * Kept in step with the entities' isChecked flags by refreshView; the delete requests read it
     * when they are constructed.
     */
    public ArrayList<MyKnowledgeResponseEntity.ContentInfo> checkedcontentEntities; //选中的
    /**
     * The first page of a load replaces this reference and later pages append to it, so
     * onNetRefreshView hands it to setData again each time.
     */
    public ArrayList<MyKnowledgeResponseEntity.ContentInfo> contentEntities = new ArrayList<MyKnowledgeResponseEntity.ContentInfo>(); //全部的

    /**
     * Next page to request: starts at 1, goes up by one after each page that returns rows, and is
     * reset to 1 after a successful delete.
     */
    public int mCurrentPageId = 1;
    public int pageCount = 0;
    /**
     * True only after page 1 arrives, so a fresh list scrolls to the top while an appended page
     * keeps the scroll position.
     */
    public boolean gotoTop = false;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both lists are rebuilt here, so init must run before refreshView, setAllCheckBox or any
        // request handler touches them.
        checkedcontentEntities = new ArrayList<MyKnowledgeResponseEntity.ContentInfo>();
        contentEntities = new ArrayList<MyKnowledgeResponseEntity.ContentInfo>();
        collectionList = new MyKnowledgeList(getActivity(), this);
        this.setData(contentEntities);//传递进去 从而更新
        // The cast requires the host to be a MyKnowledgeActivity; refreshView and every handler
        // reach the activity's controls through this field.
        collectionActivity = (MyKnowledgeActivity) getActivity();
        // Status codes used in this class: FRAGMENT_STATUS_EMPTY after an empty first page, FRAGMENT_STATUS_SUCCESS when rows are
        // shown, FRAGMENT_STATUS_ERROR after a failed load.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.knowledge_empty_layout;
    }

    /**
     * 执行列表的编辑动画
     *
     * @param isAmin true 拉开动画 false 合上动画
     */
    public void doMyListAnimation(boolean isAmin) {
        if (collectionList != null) {
            if (isAmin) {
                collectionList.doAnimationout();
            } else {
                collectionList.doAnimationIn();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    /**
     * Activity调用的setAllCheckBox
     *
     * @param check true全选 false 全不选
     */
    public void setAllCheckBox(boolean check) {
        // Flags are set first because refreshView, reached through collectionList.setAllCheckBox,
        // rebuilds the checked set from these flags rather than from the row checkboxes.
        for (MyKnowledgeResponseEntity.ContentInfo contentEntity : contentEntities) {
            contentEntity.isChecked = check;
        }
        collectionList.setAllCheckBox(check);
    }

    /**
     * 刷新checkBox的选中状态
     * 和checkedcontentEntities内容
     */
    public void refreshView() {
        // Stops once the activity is gone or finishing, since the steps below touch its views and
        // resources.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A flagged entity is added once, because contains guards against duplicates, and an
        // unflagged one is removed if present.
        for (MyKnowledgeResponseEntity.ContentInfo contentEntity : contentEntities) {
            if (contentEntity.isChecked && !checkedcontentEntities.contains(contentEntity)) {
                checkedcontentEntities.add(contentEntity);
            } else if (!contentEntity.isChecked) {
                checkedcontentEntities.remove(contentEntity);
            }
        }
        // Select-all is cleared first and set again only when every row is checked: with 3 rows, 3
        // checked turns it on and 2 checked leaves it off.
        collectionActivity.checkBoxAll.setChecked(false);
        collectionActivity.checkBoxAll.setSelected(false);
        // With nothing checked the delete button is grey and not clickable; one or more checked
        // rows make it clickable in the title color.
        if (checkedcontentEntities.size() == 0) {
            collectionActivity.delete_item.setClickable(false);
            collectionActivity.delete_item.setBackgroundColor(getResources().getColor(R.color.color_dcdcdc));// 设置灰色，不可点击
        } else {
            collectionActivity.delete_item.setClickable(true);
            collectionActivity.delete_item.setBackgroundColor(getResources().getColor(R.color.blue_title));// 可点击
            if (checkedcontentEntities.size() == contentEntities.size()) {
                collectionActivity.checkBoxAll.setChecked(true);
                collectionActivity.checkBoxAll.setSelected(true);
            }
        }
    }

    public void refreshEmtityView() {
        if (getActivity() == null || getActivity().isFinishing() || (contentEntities == null)) {
            return;
        }
        // Four cases, from edit state and list emptiness; in each, the status flips only between
        // empty and success.
        boolean isEditState = ((MyKnowledgeActivity) getActivity()).getEditState(); //判断是否是编辑状态
        if (isEditState) { /*当前是编辑状态*/
            if (contentEntities.size() == 0) { //删除成空
                // The status changes only between FRAGMENT_STATUS_EMPTY and FRAGMENT_STATUS_SUCCESS, so an error status of FRAGMENT_STATUS_ERROR is
                // left as it is.
                if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }

                // An empty list in edit mode hides the edit views, sets the edit color to its
                // inactive state and restores the left bar button, which stays hidden and
                // unclickable while non-empty rows are edited.
                collectionActivity.refreshEditView(View.GONE);
                collectionActivity.refreshEditColor(false);
                collectionActivity.bar_left.setVisibility(View.VISIBLE);
                collectionActivity.bar_left.setClickable(true);

            } else { //正常删除状态
                if (getFragmentStatus() == FRAGMENT_STATUS_EMPTY) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }

                collectionActivity.refreshEditView(View.VISIBLE);

                collectionActivity.refreshEditColor(true);

                collectionActivity.bar_left.setVisibility(View.INVISIBLE);
                collectionActivity.bar_left.setClickable(false);

            }
        } else {  /*当前不是编辑状态*/
            // Outside edit mode only the edit button color changes; the edit views and the left
            // bar button are left alone.
            if (contentEntities.size() == 0) { //删除成空

                if (getFragmentStatus() == FRAGMENT_STATUS_SUCCESS) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
                collectionActivity.refreshEditColor(false); //按键不可点击


            } else {  //当前不是编辑状态,但也不是空,恢复正常

                if (getFragmentStatus() == FRAGMENT_STATUS_EMPTY) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                }
                collectionActivity.refreshEditColor(true);//按键可点击

            }
        }
    }

    /**
     * 发送到网络删除
     */
    public void sentToNetDeleteChecks() {
        /**
         * 如果关掉了 则不去请求网络
         */
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Shown before the request is queued; both delete handlers dismiss it when the delete
        // fails.
        collectionActivity.uploadProgressDialog.showDialog(collectionActivity);
        // Each delete request reads checkedcontentEntities in its constructor, so the selection is
        // fixed at this point.
        if (listType == 1) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new DeleteDataApi(this));
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionDeleteDataApi(this));
        }
    }

    public class CollectionNetAPI extends AbsAPIRequestNew<MyKnowledgeBaseFragment, ResponseData> {
        private final Class bClass;

        public CollectionNetAPI(KnowledgeCollectionListFragment reference, int pageId) {
            super(reference);
            // pageSize 20 is sent for both list types; the second type also sends from=20 and
            // names its page parameter nowPage instead of pageId.
            putParams("pageSize", "20");
            if (listType == 1) {
                putParams("pageId", pageId + "");
                bClass = MyKnowledgeResponseEntity.class;
            } else {
                bClass = MyCollectionResponseEntity.class;
                putParams("from", "20");
                putParams("nowPage", pageId + "");
            }
        }

        @Override
        public Class getClazz() {
            return bClass;
        }

        /**
         * 获取请求地址
         */
        @Override
        public String getApi() {
            return mUrl;
        }

        @Override
        public void onSuccess(MyKnowledgeBaseFragment reference, ResponseData response) {
            /**
             * 如果关掉了 则不去更新结果
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // The dialog and pull indicator close before parsing, so they close even when a
            // collection response has no content and the method returns early.
            collectionActivity.uploadProgressDialog.dismiss();

            pullDone();
            ArrayList<MyKnowledgeResponseEntity.ContentInfo> article;

            if (listType == 1) {
                MyKnowledgeResponseEntity entity = (MyKnowledgeResponseEntity) response;
                article = entity.getContent();
            } else {
                MyCollectionResponseEntity responseEntity = (MyCollectionResponseEntity) response;
                if (responseEntity.content == null) {
                    return;
                }
                article = responseEntity.content.articleList;
            }

            // An empty first page clears both lists and shows the empty status; an empty later
            // page keeps the rows and only shows the no-more-data toast.
            if (mCurrentPageId == 1 && (article == null || article.isEmpty())) { //空了
                contentEntities.clear();
                if (checkedcontentEntities != null) {
                    checkedcontentEntities.clear();
                }
                MyKnowledgeBaseFragment.this.updata();
                refreshView();
                // Runs on whichever fragment the activity reports as visible, which need not be
                // this one.
                collectionActivity.getVisibleFragment().refreshEmtityView();
                MyKnowledgeBaseFragment.this.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                MyKnowledgeBaseFragment.this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                if (article != null && !article.isEmpty()) {
                    if (mCurrentPageId == 1) {
                        // A fresh first page while editing resets the activity's edit state, drops
                        // the old selection and replays the row animation for the current edit
                        // state.
                        if (((MyKnowledgeActivity) getActivity()).getEditState()) {
                            collectionActivity.refreshEditState();
                            checkedcontentEntities.clear();
                            ((MyKnowledgeActivity) getActivity()).doMyFragmentAnimation(((MyKnowledgeActivity) getActivity()).getEditState());
                        }
                        gotoTop = true;
                        // Takes the response list itself, not a copy; later pages append to that
                        // same list.
                        contentEntities = article;
                    } else {
                        gotoTop = false;
                        contentEntities.addAll(article);
                    }
                    // Advanced only for pages with rows. Example: after pages 1 and 2 load, it is
                    // 3; if page 3 comes back empty it stays 3.
                    mCurrentPageId++;
                    onNetRefreshView();
                } else {
                    ToastUtil.longShow(R.string.ptt_no_data_more);
                }

            }
        }

        @Override
        public void onError(MyKnowledgeBaseFragment reference, int errorCode, String msg) {
            /**
             * 如果关掉了 则不去
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            pullDone();
            // With a network, a failed load clears the list and selection and shows the error
            // status. Without one, rows already shown are kept with a toast, and an empty list
            // shows the error status.
            if (NetWorkUtils.isNetworkConnected()) { //有网却请求失败
                contentEntities.clear();
                checkedcontentEntities.clear();
                MyKnowledgeBaseFragment.this.refreshView();
                collectionActivity.refreshEditView(View.GONE);
                collectionActivity.refreshEditColor(false); //按键不可点击
                MyKnowledgeBaseFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                if (!contentEntities.isEmpty()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    collectionActivity.refreshEditView(View.GONE);
                    collectionActivity.refreshEditColor(false); //按键不可点击
                    MyKnowledgeBaseFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }
        }
    }

    /**
     * 删除请求的类
     */
    public class DeleteDataApi extends AbsAPIRequestNew<MyKnowledgeBaseFragment, BuyedDeleteEntity> {

        public DeleteDataApi(MyKnowledgeBaseFragment reference) {
            super(reference);
            // Sends the itemId of every checked entity, as built by getArrayParamsForBuyed.
            putParams("articleIds", getArrayParamsForBuyed(checkedcontentEntities));
        }

        @Override
        public Class<BuyedDeleteEntity> getClazz() {
            return BuyedDeleteEntity.class;
        }

        @Override
        public String getApi() {
            return "article_deletePurchaseArticles";
        }

        @Override
        public void onSuccess(MyKnowledgeBaseFragment reference, BuyedDeleteEntity response) {
            /**
             * 如果关掉了 则不去更新结果
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Only a content.data of "1" counts as success; paging then restarts at 1 and the view
            // is redrawn. Any other value closes the dialog and asks the user to delete again.
            if ("1".equals(response.content.data)) {
                mCurrentPageId = 1;
                refreshNetData();
            } else {
                collectionActivity.uploadProgressDialog.dismiss();
                ToastUtil.longShow("删除失败,请您再次删除");
            }
        }

        @Override
        public void onError(MyKnowledgeBaseFragment reference, int errorCode, String msg) {
            /**
             * 如果关掉了 则不去更新结果
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            collectionActivity.uploadProgressDialog.dismiss();
            if (NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow("删除失败,请您再次删除");
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        }
    }

    /**
     * 选择删除 的网络请求  删除后就需要刷新界面
     */
    public class CollectionDeleteDataApi extends AbsAPIRequestNew<MyKnowledgeBaseFragment, CollectionDeleteEntity> {


        public CollectionDeleteDataApi(MyKnowledgeBaseFragment reference) {
            super(reference);
            // Sends one object per checked entity, as built by getArrayParams.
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
        public void onSuccess(MyKnowledgeBaseFragment reference, CollectionDeleteEntity response) {
            /**
             * 如果关掉了 则不去更新结果
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Any successful response counts as a completed delete; the body is not inspected.
            mCurrentPageId = 1;
            refreshNetData();
        }

        @Override
        public void onError(MyKnowledgeBaseFragment reference, int errorCode, String msg) {
            /**
             * 如果关掉了 则不去更新结果
             */
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            collectionActivity.uploadProgressDialog.dismiss();
            if (NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow("删除失败,请您再次删除");
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }

        }
    }

    /**
     * Post的json数组格式
     */
    public String getArrayParams(ArrayList<MyKnowledgeResponseEntity.ContentInfo> list) {
        // Builds one object per entity, in list order, with key id holding its articleId and key
        // type holding the string "6"; an empty list gives [].
        JSONStringer array = null;
        try {
            array = new JSONStringer().array();
            for (MyKnowledgeResponseEntity.ContentInfo t : list) {
                array.object().key("id").value(t.articleId).key("type").value("6");
                array.endObject();
            }
            array.endArray();
        } catch (Exception e) {
            e.printStackTrace();
            UtilLog.e("收藏模块删除收藏出错 - - CollectionBaseFragment getArrayParams");
        }
        // If the stringer was never created, an empty string is sent instead.
        return array == null ? "" : array.toString();
    }

    /**
     * 图文购买
     * Post的json数组格式
     */
    public String getArrayParamsForBuyed(ArrayList<MyKnowledgeResponseEntity.ContentInfo> list) {
        ArrayList<String> jsonArray = new ArrayList<String>();
        for (MyKnowledgeResponseEntity.ContentInfo t : list) {
            jsonArray.add(t.itemId);
        }
        // Item ids x and y become ["x","y"]; an empty selection becomes [].
        return GsonUtil.toJson(jsonArray);
    }


    /**
     * 每个collection切换的时候 清空下对象的值
     */
    public void clearCheck() {
        // Clears both the flags and the set, so the refreshView call greys the delete button and
        // unchecks select-all.
        for (MyKnowledgeResponseEntity.ContentInfo contentEntity : contentEntities) {
            contentEntity.isChecked = false;
        }
        checkedcontentEntities.clear();
        refreshView(); //根据checkedcontentEntities更新界面
    }

    /**
     * 网络请求结果返回后刷新界面
     */
    protected void onNetRefreshView() {
        /**
         * 加载本地内容 并显示
         */
        this.setData(contentEntities);  //更新原始数据
        // setData runs first because contentEntities may by now be a different list object from
        // the one passed in init.
        updata(); //更新数据接口
        if (gotoTop) {
            toTop();
        }
        refreshView();
        if (getActivity() == null || getActivity().isFinishing()) {  //Activity不存在时return处理
            return;
        }
        // The empty and edit state is refreshed on the visible fragment, so the on-screen list's
        // controls match its contents.
        MyKnowledgeBaseFragment collectionBaseFragment = collectionActivity.getVisibleFragment();
        collectionBaseFragment.equals(this);
        collectionBaseFragment.refreshEmtityView(); //refresh 删除过程中如果当前Fragment内容清空,就需要更新
    }

    /**
     * Redraws from the current contentEntities via onNetRefreshView; the delete handlers call it
     * after setting mCurrentPageId to 1.
     */
    public void refreshNetData() {
        onNetRefreshView();
    }
}
