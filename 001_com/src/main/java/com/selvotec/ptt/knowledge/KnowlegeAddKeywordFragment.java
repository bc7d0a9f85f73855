/*
 * Shows recommended disease keywords as a two-level list: keys on one side and, for the selected
 * key, its keywords, each with a check image showing whether the user subscribes to it. Each
 * onResume requests the recommendation list for the current user. parsingData turns the response
 * into MapListDataItem entries and selects the first key. Tapping a keyword flips its check image
 * at once and queues an add or delete subscription request. The response then either confirms the
 * new subscriptId or restores the old one, and isRefresh is set after a confirmed change.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.request.AddSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;
import com.selvotec.ptt.knowledge.entity.AddSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KeywordEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowlegeAddKeywordFragment extends AbsPttBaseMapListFragment {

    /**
     * Set in init; getKeyView and getValuesView both use it, so they rely on init having run
     * first.
     */
    private LayoutInflater mInflater;

    /**
     * Text of the highlighted key; it starts empty, is set to the first key by parsingData and to
     * the tapped key by onKeysClick.
     */
    private String selectedKeyOpstion = "";

    /**
     * Set to true after the server confirms an add or a delete; nothing in this class sets it back
     * to false.
     */
    public boolean isRefresh = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows the server's current subscription state,
        // and the selection returns to the first key once the response arrives.
        loadData();
    }

    @Override
    public View getKeyView(View convertView, Object key) {
        // convertView is not reused; each call inflates a fresh row with no parent.
        View view = mInflater.inflate(R.layout.ptt_item_keyword_key, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(key.toString());
        // String.equals matches only when key is a String with the same text; the selected key
        // gets an opaque white background and every other key a light grey one.
        if (selectedKeyOpstion.equals(key)) {
            firstName.setBackgroundColor(0xffffffff);
        } else {
            firstName.setBackgroundColor(0xfff0f0f0);
        }
        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object key) {
        // Stored as text so getKeyView can compare against it; the same text is passed to
        // UmengUtil.umengClick.
        selectedKeyOpstion = key.toString();
        UmengUtil.umengClick(getActivity(), selectedKeyOpstion);
        setOnKeyClickIsRefresh(true);//设置key被点击后重新刷新value
    }

    @Override
    public View getValuesView(View convertView, Object value) {
        View view = mInflater.inflate(R.layout.ptt_item_keywory_value, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        ImageView valueCheckBox = (ImageView) view.findViewById(R.id.ptt_item_value_cb);

        // Values must be KeywordEntity.KeyWord instances, or the cast throws.
        KeywordEntity.KeyWord keyword = (KeywordEntity.KeyWord) value;
        valueName.setText(keyword.name);
        setCheckImage(keyword.subscriptId, valueCheckBox);
        // The listener holds the same KeyWord object that sits in the data list, so the
        // subscriptId changes made on click show when the row is redrawn.
        view.setOnClickListener(new OnValuesClickListenter(this, keyword));
        return view;
    }

    /**
     * "0" means not subscribed and shows the default image; any other value, such as a server id,
     * shows the pressed image. A null subscriptId throws here.
     */
    public void setCheckImage(String subscriptId, ImageView valueCheckBox) {
        if (subscriptId.equals("0"))
            valueCheckBox.setImageResource(R.drawable.ptt_addkeywor_defult);
        else
            valueCheckBox.setImageResource(R.drawable.ptt_addkeywor_press);

    }

    /**
     * Handles taps on one keyword row and sends that keyword's requests; being static, it reaches
     * the fragment only through the stored reference.
     */
    private static class OnValuesClickListenter implements View.OnClickListener {
        KnowlegeAddKeywordFragment knowlegeAddKeywordFragment;
        KeywordEntity.KeyWord keyword;

        /**
         * Name of the keyword whose request is pending; while it equals keyword.name no further
         * request is sent, and every success and failure path clears it.
         */
        String current_keword = "";

        /**
         * Kept from the last tapped view so the response callbacks update or restore that same
         * image.
         */
        ImageView valueCheckBox;

        OnValuesClickListenter(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, KeywordEntity.KeyWord keyword) {
            this.keyword = keyword;
            this.knowlegeAddKeywordFragment = knowlegeAddKeywordFragment;
        }

        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/knowledge/KnowlegeAddKeywordFragment$OnValuesClickListenter", "onClick",
                    "onClick(Landroid/view/View;)V");
            // With no network the tap changes nothing, neither image nor subscriptId.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            valueCheckBox = (ImageView) view.findViewById(R.id.ptt_item_value_cb);
            // Target state: "0" becomes "1", which shows pressed until the server id arrives; any
            // id, such as "42", becomes "0".
            String updataId = keyword.subscriptId.equals("0") ? "1" : "0";
            // The image is updated before the request; a failed call puts it back.
            knowlegeAddKeywordFragment.setCheckImage(updataId, valueCheckBox);
            // The branch reads keyword.subscriptId before it is overwritten below, so the old
            // value decides between add and delete, and the old id is what the delete sends.
            if (!current_keword.equals(keyword.name)) {
                current_keword = keyword.name;
                if (keyword.subscriptId.equals("0")) {
                    doAttentionKeyWords();
                } else {
                    doUnAttentionKeyWords(keyword.subscriptId);
                }
            }
            // The callbacks later replace this with the server id, with "0", or with the value
            // passed to restoreState.
            keyword.subscriptId = updataId;
        }

        /**
         * Undo path for every failed request: puts back the subscriptId and image from before the
         * tap and clears the pending marker.
         */
        private void restoreState(String oldSubscriptId) {
            keyword.subscriptId = oldSubscriptId;
            knowlegeAddKeywordFragment.setCheckImage(oldSubscriptId, valueCheckBox);
            current_keword = "";
        }

        /**
         * d_subscriptId is the id from before the tap. Only content equal to 1 counts as success;
         * any other content, a null body or an error goes through restoreState with that id.
         */
        private void doUnAttentionKeyWords(final String d_subscriptId) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(d_subscriptId) {
            }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {
                @Override
                public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                    if (null != deleteSubscriptionDiseaseEntity) {
                        if (deleteSubscriptionDiseaseEntity.content == 1) {//取消关注成功
                            ToastUtil.longShow(R.string.alerdy_noattention);
                            // Clearing the marker lets the next tap on this keyword send a request
                            // again; a failure clears it too.
                            current_keword = "";
                            keyword.subscriptId = "0";
                            knowlegeAddKeywordFragment.setCheckImage("0", valueCheckBox);
                            knowlegeAddKeywordFragment.isRefresh = true;
                        } else {
                            restoreState(d_subscriptId);
                            ToastUtil.longShow(R.string.alerdy_noattention_faile);
                        }
                    } else {
                        restoreState(d_subscriptId);
                        ToastUtil.longShow(R.string.alerdy_noattention_faile);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    restoreState(d_subscriptId);
                    ToastUtil.longShow(R.string.alerdy_noattention_faile);
                }
            }));
        }

        /**
         * Sends an empty first argument and the keyword name. Success needs a non-null, non-empty
         * subscriptionDiseaseId, which becomes the keyword's subscriptId so that a later tap
         * deletes by that id. Every other outcome restores "0".
         */
        private void doAttentionKeyWords() {
            HelperFactory.getInstance().getAPIHelper().putAPI(new AddSubscriptionDiseaseAPI(new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRequest("", keyword.name) {
            }, new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRespone() {
                @Override
                public void onSuccess(AddSubscriptionDiseaseEntity addSubscriptionDiseaseEntity) {
                    if (null != addSubscriptionDiseaseEntity && null != addSubscriptionDiseaseEntity.content) {
                        if (addSubscriptionDiseaseEntity.content.subscriptionDiseaseId != null && !addSubscriptionDiseaseEntity.content.subscriptionDiseaseId.equals("")) {
                            ToastUtil.longShow(R.string.alerdy_attention);
                            String subcriptId = addSubscriptionDiseaseEntity.content.subscriptionDiseaseId;
                            keyword.subscriptId = subcriptId;
                            knowlegeAddKeywordFragment.setCheckImage(subcriptId, valueCheckBox);
                            knowlegeAddKeywordFragment.isRefresh = true;
                            current_keword = "";
                        } else {
                            restoreState("0");
                            ToastUtil.longShow(R.string.alerdy_attention_faile);
                        }
                    } else {
                        restoreState("0");
                        ToastUtil.longShow(R.string.alerdy_attention_faile);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    restoreState("0");
                    ToastUtil.longShow(R.string.alerdy_attention_faile);
                }
            }));
        }
    }

    /**
     * 获取推荐的病种列表
     */
    private void loadData() {
        // The current user's id is converted to text and sent as the userId parameter.
        LoadDataRequest request = new LoadDataRequest(this, User.newInstance().getUserId() + "");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * Request bound to the fragment through AbsAPIRequestNew; its callbacks receive the fragment
     * as their first argument.
     */
    private static class LoadDataRequest extends
            AbsAPIRequestNew<KnowlegeAddKeywordFragment, KeywordEntity> {

        public LoadDataRequest(KnowlegeAddKeywordFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        public void setParams(Map<String, String> params) {
            putParams(params);
        }

        @Override
        public Class<KeywordEntity> getClazz() {
            return KeywordEntity.class;
        }

        @Override
        public String getApi() {
            return "subscription_recommendationDiseaseList";
        }

        @Override
        public void onSuccess(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, KeywordEntity keywordEntity) {
            // The status becomes success before the list is filled, even when the content list is
            // empty.
            knowlegeAddKeywordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            knowlegeAddKeywordFragment.updateUI(keywordEntity);
        }

        @Override
        public void onError(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, int errorCode, String msg) {
            knowlegeAddKeywordFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    public void updateUI(KeywordEntity knowlegeSubscriptionEntity) {
        List<MapListDataItem> dataList = parsingData(knowlegeSubscriptionEntity);
        setData(dataList);
    }

    private List<MapListDataItem> parsingData(KeywordEntity knowlegeSubscriptionEntity) {
        List<MapListDataItem> dList = new ArrayList<>();
        // content must not be null, or the loop throws; an empty list yields no items.
        List<KeywordEntity.KeyWordType> kList = knowlegeSubscriptionEntity.content;
        for (KeywordEntity.KeyWordType kw : kList) {
            MapListDataItem item = new MapListDataItem();
            item.t = kw.first;
            item.list = kw.second;
            dList.add(item);
        }
        // After each load the first key is selected, so the value list shows its keywords; with no
        // keys the previous selection stays.
        if (!dList.isEmpty()) {
            selectedKeyOpstion = dList.get(0).t.toString();
        }
        return dList;
    }


}
