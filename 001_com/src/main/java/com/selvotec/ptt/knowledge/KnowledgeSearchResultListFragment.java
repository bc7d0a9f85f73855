/*
 * Shows disease search results for a keyword in a list whose rows can be subscribed to or
 * unsubscribed from. getSearchData stores the key and user id and, when the network is up, sends a
 * search request whose reply builds a new adapter in initViews; refreshData sends the stored key
 * again and passes the new items to the existing adapter. Row check events arrive through
 * mCallback, which sends an add or delete subscription request and updates the row. The reply
 * handlers then set the row's subscription id and icons through updateStateForCheck, and set
 * isRefresh when the server confirms a change. The keyword cache methods save a list of strings in
 * a private SharedPreferences file as a count plus one indexed entry per string, and read it back
 * the same way.
 */
package com.selvotec.ptt.knowledge;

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
import com.selvotec.ptt.knowledge.adapter.KnowledgeSearchListViewAdapter;
import com.selvotec.knowledge.request.AddSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.FindDiseaseListForKowledgeMessageAPI;
import com.selvotec.ptt.knowledge.entity.AddSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity;

import java.util.ArrayList;

/**
 * 知识库搜索结果列表
 */
public class KnowledgeSearchResultListFragment extends AbsBaseFragment {
    /**
     * Filled by ButterKnife.inject in init, so any method that touches the list must run after
     * init.
     */
    @InjectView(R.id.lv_disease_serach)
    ListView lvDiseaseSerach;
    public ArrayList<String> mKeywordList = new ArrayList<String>();
    /**
     * Created in initViews only when a search returns at least one item; refreshData and
     * updateStateForCheck reuse this instance rather than creating one.
     */
    private KnowledgeSearchListViewAdapter mAdapter;
    /**
     * Key from the last getSearchData call; refreshData sends it again, so it is stored even when
     * the device is offline.
     */
    private String mKey = "";
    private long mUserId;
    /**
     * SHARE_KEYWORD names the preferences file, SHARE_KEYWORD_NUM holds the entry count, and
     * KEYWORD plus an index forms each entry key, for example keyword0 and keyword1.
     */
    private String SHARE_KEYWORD_NUM = "share_keyword_num";
    private String SHARE_KEYWORD = "share_keyword";
    private String KEYWORD = "keyword";
    /**
     * Public so a host can see whether any subscription changed; set true after a confirmed add or
     * delete and never set back to false in this class.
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
        // Views are injected before anything else, and the fragment starts in the success state so
        // the content layout shows before any search has run.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 关注or取消关注后刷新checkbox
     *
     * @param subscriptionDiseaseId 订阅id，取消时为空字符串
     * @param position              刷新的些位置
     * @param flag                  true-设置已订阅，f-设置未订阅
     */
    private void updateStateForCheck(String subscriptionDiseaseId, int position, boolean flag) {
        // The item's subscriptId is always stored; only rows on screen have a child view, so an
        // off-screen row shows it when the adapter binds it again.
        DiseaseSerachResultEntity.DiseaseEntityInfo info = (DiseaseSerachResultEntity.DiseaseEntityInfo) mAdapter.getItem(position);
        info.subscriptId = subscriptionDiseaseId;
        int first = lvDiseaseSerach.getFirstVisiblePosition();
        int last = lvDiseaseSerach.getLastVisiblePosition();
        // Visible positions are adapter positions; a row outside first..last has no child view, so
        // only its stored id changes.
        if (position < first || position > last) {
            return;
        }
        // Child index is the adapter position minus the first visible one: with first 5 and
        // position 8, child 3 is updated.
        final View convertView = lvDiseaseSerach.getChildAt(position - first);
        // Only rows bound through the adapter's ViewHolder are touched.
        if (convertView.getTag() instanceof KnowledgeSearchListViewAdapter.ViewHolder) {
            KnowledgeSearchListViewAdapter.ViewHolder vh = (KnowledgeSearchListViewAdapter.ViewHolder) convertView.getTag();
            // flag alone picks which icon shows; the subscription id is not consulted here.
            if (flag) {//已关注
                vh.mIvUnChecked.setVisibility(View.GONE);
                vh.mIvChecked.setVisibility(View.VISIBLE);
            } else {//未关注
                vh.mIvUnChecked.setVisibility(View.VISIBLE);
                vh.mIvChecked.setVisibility(View.GONE);
            }
        }
    }

    /**
     * add checks the row at once, before the request returns; remove leaves it checked with its id
     * until the server answers. The response handlers then overwrite the row with the server
     * result, or reset it when an add fails.
     */
    private KnowledgeSearchListViewAdapter.CheckListererCallBack mCallback = new KnowledgeSearchListViewAdapter.CheckListererCallBack() {
        @Override
        public void add(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int pos) {
            // The request goes out first; the row is then checked with the placeholder id "1"
            // until onSuccess replaces it with the server id or a failure clears it.
            doAttentionKeyWords(bean.kw, bean.name, pos);
            //更新选中状态为1
            updateStateForCheck("1", pos, true);
        }

        @Override
        public void remove(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int pos) {
            // A failed delete, by onError or by a content value other than 1, leaves the row
            // untouched, so it stays subscribed.
            doUnAttentionKeyWords(bean.subscriptId, pos);
            updateStateForCheck(bean.subscriptId, pos, true);
        }
    };


    /**
     * Initializing data getted from server;
     *
     * @param diseaseEntity
     */
    private void initViews(DiseaseSerachResultEntity diseaseEntity) {
        // A null getContext() means the fragment is detached; in that case, and for a null or
        // empty result, the list is hidden, the empty layout is shown, and mAdapter keeps its
        // earlier value.
        if (getContext() == null || null == diseaseEntity || null == diseaseEntity.content || diseaseEntity.content.size() <= 0) {
            lvDiseaseSerach.setVisibility(View.GONE);
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Each successful search builds a new adapter with the callback, replacing any earlier
            // adapter and its items.
            mAdapter = new KnowledgeSearchListViewAdapter(getContext(), diseaseEntity.content, mCallback);
            lvDiseaseSerach.setAdapter(mAdapter);
            lvDiseaseSerach.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关注接口
     *
     * @param diseaseKW
     * @param diseaseName
     */
    private void doAttentionKeyWords(String diseaseKW, String diseaseName, final int pos) {
        // The request carries the disease keyword and name; pos is captured when the request is
        // sent, so the reply updates whichever item sits at that index when it arrives.
        HelperFactory.getInstance().getAPIHelper().putAPI(new AddSubscriptionDiseaseAPI(new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRequest(diseaseKW, diseaseName) {
        }, new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRespone() {
            @Override
            public void onSuccess(AddSubscriptionDiseaseEntity addSubscriptionDiseaseEntity) {
                if (addSubscriptionDiseaseEntity != null && addSubscriptionDiseaseEntity.content != null) {
                    // Success needs a non-null, non-empty subscriptionDiseaseId; otherwise, and
                    // for a null entity or content or an onError, the row is reset to unsubscribed
                    // with an empty id.
                    if (addSubscriptionDiseaseEntity.content.subscriptionDiseaseId != null && !addSubscriptionDiseaseEntity.content.subscriptionDiseaseId.equals("")) {
                        ToastUtil.longShow(R.string.alerdy_attention);
                        updateStateForCheck(addSubscriptionDiseaseEntity.content.subscriptionDiseaseId, pos, true);
                        isRefresh = true;
                    } else {
                        ToastUtil.longShow(R.string.alerdy_attention_faile);
                        updateStateForCheck("", pos, false);
                    }
                } else {
                    ToastUtil.longShow(R.string.alerdy_attention_faile);
                    updateStateForCheck("", pos, false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(R.string.alerdy_attention_faile);
                updateStateForCheck("", pos, false);
            }
        }));
    }

    /**
     * 取消关注接口
     *
     * @param myDiseaseId
     */
    private void doUnAttentionKeyWords(String myDiseaseId, final int pos) {
        // The delete request is keyed by the row's subscription id, which the add reply stored in
        // the item.
        HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(myDiseaseId) {
        }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {
            @Override
            public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                if (deleteSubscriptionDiseaseEntity != null) {
                    // Only content equal to 1 counts as deleted; the row is then cleared to an
                    // empty id and unchecked, and isRefresh is set.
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
                ToastUtil.longShow(R.string.alerdy_noattention_faile);
            }
        }));
    }

    /**
     * The reply reaches initViews, which uses lvDiseaseSerach, so this must be called after init;
     * when offline, no request is sent and the error layout is shown.
     */
    public void getSearchData(long userId, String key) {
        mKey = key;
        mUserId = userId;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            getSearchList();
        }
    }

    /**
     * Repeats the search with the stored mKey and hands non-empty results to the adapter from an
     * earlier successful initViews through setmList; a null or empty reply hides the list and
     * shows the error layout.
     */
    private void refreshData() {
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
                    if (getContext() == null || null == diseaseEntity || null == diseaseEntity.content || diseaseEntity.content.size() <= 0) {
                        lvDiseaseSerach.setVisibility(View.GONE);
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    } else {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        mAdapter.setmList(diseaseEntity.content);
                        lvDiseaseSerach.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }));
        }
    }

    /**
     * 获取搜索结果列表
     */
    private void getSearchList() {
        UtilLog.d("getSearchList: ");
        // Both outcomes end in a layout switch: the reply goes to initViews, which handles null
        // and empty results, and a failed request shows the error layout.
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

    private void dealError(int errorCode, String msg) {
        // The base class's default error handling runs before the switch to the error layout.
        defaultErrorHandle(errorCode, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 写到本地
     *
     * @param keywordList
     */
    public void writeKeyWordsDataCache(ArrayList<String> keywordList) {
        // Both cache methods call getContext(), so they need the fragment to be attached.
        SharedPreferences recommendShare = getContext().getSharedPreferences(SHARE_KEYWORD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recommendShare.edit();
        // Clearing first removes entries left by a longer earlier list; a null or empty list
        // leaves the file empty, which reads back as an empty list.
        editor.clear().commit();

        if (keywordList != null && keywordList.size() > 0) {
            // The count is committed together with the first entry; for ["a", "b"] the file ends
            // with count 2, keyword0 = a and keyword1 = b.
            editor.putInt(SHARE_KEYWORD_NUM, keywordList.size());
            for (int i = 0; i < keywordList.size(); i++) {
                editor.putString(KEYWORD + i, keywordList.get(i));
                editor.commit();
            }
        }
    }

    /**
     * 从本地读取
     *
     * @return
     */
    public ArrayList<String> getKeyWordsDataCache() {
        ArrayList<String> keywordList = new ArrayList<>();

        SharedPreferences recommendShare = getContext().getSharedPreferences(SHARE_KEYWORD, Context.MODE_PRIVATE);
        // A missing count reads as 0 and gives an empty list; a missing entry reads as the empty
        // string, so the list size always equals the stored count.
        int recommendNum = recommendShare.getInt(SHARE_KEYWORD_NUM, 0);
        if (recommendNum > 0) {
            for (int i = 0; i < recommendNum; i++) {
                String item = recommendShare.getString(KEYWORD + i, "");
                keywordList.add(item);
            }
        }
        return keywordList;
    }

}
