/*
 * Shows disease keyword search results and lets the user subscribe to or unsubscribe from each
 * row. getSearchData checks the network and queues a search for the key, and initViews turns the
 * response into a KnowledgeSearchListViewAdapter wired to mCallback. The adapter's add/remove
 * callbacks show the shared waiting dialog, send an add or delete subscription request, and keep
 * the row's check icons and subscriptId in step through updateStateForCheck. init must run before
 * any of this, because it injects the list view and creates the dialog. Separately, the
 * recommended keywords are cached in and read back from a private SharedPreferences file.
 */
package com.selvotec.knowledge.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.knowledge.adapterItem.KnowledgeSearchListViewAdapter;
import com.selvotec.ptt.knowledge.entity.AddSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity;
import com.selvotec.knowledge.request.AddSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.FindDiseaseListForKowledgeMessageAPI;
import com.selvotec.prehospital.booking.components.WaittingDialog;

import java.util.ArrayList;

public class KnowledgeSearchResultListFragment extends AbsBaseFragment {
    @InjectView(R.id.lv_disease_serach)
    ListView lvDiseaseSerach;
    private KnowledgeSearchListViewAdapter mAdapter;
    public ArrayList<String> mKeywordList = new ArrayList<>();
    //登陆用户id
    private long mUserId;
    /**
     * Last search key, sent by both getSearchList and refreshData.
     */
    private String mKey = "";
    /**
     * SharedPreferences file name and keys: the count sits under SHARE_KEYWORD_NUM and each
     * keyword under KEYWORD plus its index, such as "keyword0".
     */
    private String SHARE_KEYWORD_NUM = "share_keyword_num";
    private String SHARE_KEYWORD = "share_keyword";
    private String KEYWORD = "keyword";
    /**
     * Each instance holds its own dialog, created in init and bound to this fragment's activity.
     */
    private WaittingDialog waittingDialog;
    /**
     * Set true after any successful subscribe or unsubscribe; nothing in this class resets it.
     */
    public boolean isRefresh = false;


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_konwledge_search_result_list_fragment;
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.ptt_fragment_knowledge_search_empty;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_fragment_knowledge_search_empty;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because every later use of lvDiseaseSerach depends on it. The
        // status starts as success so the content layout shows before any search.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");

    }

    /**
     * Given to each adapter that initViews builds, so the adapter reports check and uncheck taps
     * here together with the row position.
     */
    private KnowledgeSearchListViewAdapter.CheckListererCallBack mCallback = new KnowledgeSearchListViewAdapter.CheckListererCallBack() {

        @Override
        public void add(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int pos) {
            waittingDialog.showDialog();
            doAttentionKeyWords(bean.kw, bean.name, pos);
            // The row is flipped to checked before the server answers, using the placeholder id
            // "1"; a failure unchecks it again.
            updateStateForCheck("1", pos, true);

        }

        @Override
        public void remove(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int pos) {
            waittingDialog.showDialog();
            doUnAttentionKeyWords(bean.subscriptId, pos);
            // The row stays checked with its current id until the server answers; on success it is
            // unchecked and the subscription id is cleared to "".
            updateStateForCheck(bean.subscriptId, pos, true);

        }
    };

    /**
     * @param flag true：设置勾选。false：取消勾选
     */
    private void updateStateForCheck(String subscriptionDiseaseId, int position, boolean flag) {
        // The position is an adapter index, so it is mapped to a child view index. For example, if
        // rows 10 to 15 are on screen, position 12 uses getChildAt(2). Positions outside that
        // range change neither the view nor the item.
        int firstVisiblePosition = lvDiseaseSerach.getFirstVisiblePosition();
        int lastVisiblePosition = lvDiseaseSerach.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = lvDiseaseSerach.getChildAt(position - firstVisiblePosition);
            // Rows whose tag is not the adapter's ViewHolder are skipped.
            if (view.getTag() instanceof KnowledgeSearchListViewAdapter.ViewHolder) {
                KnowledgeSearchListViewAdapter.ViewHolder vh = (KnowledgeSearchListViewAdapter.ViewHolder) view.getTag();
                DiseaseSerachResultEntity.DiseaseEntityInfo bean = (DiseaseSerachResultEntity.DiseaseEntityInfo) mAdapter.getItem(position);
                bean.subscriptId = subscriptionDiseaseId;
                if (flag) {
                    vh.mIvUnChecked.setVisibility(View.GONE);
                    vh.mIvChecked.setVisibility(View.VISIBLE);
                } else {
                    vh.mIvUnChecked.setVisibility(View.VISIBLE);
                    vh.mIvChecked.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initViews(DiseaseSerachResultEntity diseaseEntity) {
        // A null or empty result shows the empty state (FRAGMENT_STATUS_EMPTY) instead of the list.
        if (getContext() != null && diseaseEntity != null && diseaseEntity.content != null && diseaseEntity.content.size() > 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Each successful search builds a new adapter over the returned list, replacing the
            // previous one.
            mAdapter = new KnowledgeSearchListViewAdapter(getContext(), diseaseEntity.content, mCallback);
            lvDiseaseSerach.setAdapter(mAdapter);
            lvDiseaseSerach.setVisibility(View.VISIBLE);
        } else {
            lvDiseaseSerach.setVisibility(View.GONE);
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    private void doAttentionKeyWords(final String diseaseKW, String diseaseName, final int pos) {
        // Marked as operated before the request is sent, whatever its outcome.
        KnowlegeAddKeywordActivity.isOperated = true;
        HelperFactory.getInstance().getAPIHelper().putAPI(new AddSubscriptionDiseaseAPI(new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRequest(diseaseKW, diseaseName) {
        }, new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRespone() {

            @Override
            public void onSuccess(AddSubscriptionDiseaseEntity addSubscriptionDiseaseEntity) {
                waittingDialog.dismissDialog();
                if (addSubscriptionDiseaseEntity != null
                        && addSubscriptionDiseaseEntity.content != null) {
                    // Success needs a non-null, non-empty subscriptionDiseaseId. That real id then
                    // replaces the placeholder set by add.
                    if (addSubscriptionDiseaseEntity.content.subscriptionDiseaseId != null &&
                            !addSubscriptionDiseaseEntity.content.subscriptionDiseaseId.equals("")) {
                        ToastUtil.longShow(R.string.alerdy_attention);
                        updateStateForCheck(addSubscriptionDiseaseEntity.content.subscriptionDiseaseId, pos, true);
                        isRefresh = true;
                    } else {
                        ToastUtil.longShow(R.string.alerdy_attention_faile);
                        // Every failure path unchecks the row and clears its id, undoing the early
                        // check made in add.
                        updateStateForCheck("", pos, false);
                    }
                } else {
                    ToastUtil.longShow(R.string.alerdy_attention_faile);
                    updateStateForCheck("", pos, false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                waittingDialog.dismissDialog();
                ToastUtil.longShow(R.string.alerdy_attention_faile);
                updateStateForCheck("", pos, false);
            }
        }));
    }

    private void doUnAttentionKeyWords(String myDiseaseId, final int pos) {
        KnowlegeAddKeywordActivity.isOperated = true;
        HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(myDiseaseId) {
        }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {

            @Override
            public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                waittingDialog.dismissDialog();
                if (deleteSubscriptionDiseaseEntity != null) {
                    // The server signals a deleted subscription with content == 1. Any other value
                    // shows the failure toast and leaves the row checked with its original id.
                    if (deleteSubscriptionDiseaseEntity.content == 1) {
                        ToastUtil.longShow(R.string.alerdy_noattention);
                        isRefresh = true;
                        updateStateForCheck("", pos, false);
                    } else {
                        ToastUtil.longShow(R.string.alerdy_noattention_faile);
                    }
                } else {
                    ToastUtil.longShow(R.string.alerdy_noattention_faile);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // No redraw is needed here, since remove already left the row checked with its
                // original id.
                waittingDialog.dismissDialog();
                ToastUtil.longShow(R.string.alerdy_noattention_faile);

            }
        }));
    }


    /*
   获取网络数据
    */
    public void getSearchData(long id, String key) {
        mKey = key;
        mUserId = id;
        // When offline, this shows the error status (FRAGMENT_STATUS_ERROR) and skips the request; mKey and
        // mUserId are still stored.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // The loading status stays until getSearchList's response moves the fragment to
            // success, empty or error.
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            getSearchList();
        }
    }

    /*
   网络请求刷新界面
  */
    private void refreshData() {
        // Updates the existing mAdapter through setmList, so initViews must already have created
        // it. Unlike initViews, an empty result here shows the error status rather than the empty
        // one.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            HelperFactory.getInstance().getAPIHelper().putAPI(new FindDiseaseListForKowledgeMessageAPI(new FindDiseaseListForKowledgeMessageAPI.FindDoctorListForHomeMessageAPIRequest(mKey) {
            }, new FindDiseaseListForKowledgeMessageAPI.FindDoctorListForHomeMessageAPIRespone() {
                @Override
                public void onSuccess(DiseaseSerachResultEntity diseaseEntity) {
                    if (getContext() != null && diseaseEntity != null && diseaseEntity.content != null && diseaseEntity.content.size() > 0) {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        mAdapter.setmList(diseaseEntity.content);
                        lvDiseaseSerach.setVisibility(View.VISIBLE);
                    } else {
                        lvDiseaseSerach.setVisibility(View.GONE);
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }));
        }
    }

    private void getSearchList() {

        // Sends mKey, so getSearchData must have stored the key first; the response is handled by
        // initViews.
        UtilLog.d("getSearchList: ");
        HelperFactory.getInstance().getAPIHelper().putAPI(new FindDiseaseListForKowledgeMessageAPI(new FindDiseaseListForKowledgeMessageAPI.FindDoctorListForHomeMessageAPIRequest(mKey) {
        }, new FindDiseaseListForKowledgeMessageAPI.FindDoctorListForHomeMessageAPIRespone() {
            @Override
            public void onSuccess(DiseaseSerachResultEntity diseaseEntity) {
                initViews(diseaseEntity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));
    }

    /**
     * Runs the base class's default error handling first, then switches to the error layout.
     */
    private void dealError(int errorCode, String msg) {
        defaultErrorHandle(errorCode, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 缓存推荐关键字
     */
    public void writeKeyWordsDataCache(ArrayList<String> keywordList) {
        // getContext() must be non-null, so the fragment has to be attached when this runs.
        SharedPreferences s = getContext().getSharedPreferences(SHARE_KEYWORD, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        // Clearing and committing first removes keyword entries left over from a longer earlier
        // list. A null or empty list therefore leaves the file empty, and the reader then returns
        // an empty list.
        e.clear().commit();
        if (keywordList != null && keywordList.size() > 0) {
            // For example, ["a","b"] stores a count of 2 plus "keyword0" = "a" and "keyword1" =
            // "b". Each loop pass commits again.
            e.putInt(SHARE_KEYWORD_NUM, keywordList.size());
            for (int i = 0; i < keywordList.size(); i++) {
                e.putString(KEYWORD + i, keywordList.get(i));
                e.commit();
            }
        }
    }

    /**
     * 获取缓存的推荐关键字
     *
     */
    public ArrayList<String> getKeyWordsDataCache() {
        ArrayList<String> list = new ArrayList<>();
        SharedPreferences s = getContext().getSharedPreferences(SHARE_KEYWORD, Context.MODE_PRIVATE);
        // The count is 0 if nothing was ever written, giving an empty list. A missing indexed
        // entry is added as the empty default.
        int recommendNum = s.getInt(SHARE_KEYWORD_NUM, 0);
        if (recommendNum > 0) {
            for (int i = 0; i < recommendNum; i++) {
                String str = s.getString(KEYWORD + i, "");
                list.add(str);
            }
        }
        return list;
    }
}
