/*
 * Shows recommended diseases as a two-level key/value list, marks which ones the user subscribes
 * to, and lets a tap subscribe or unsubscribe. onResume sends the list request, and its callback
 * stores the entity in mentity, flattens it through parsingData into MapListDataItem rows and
 * hands them to the base list. Tapping a value row flips its check icon at once, then sends an add
 * or delete request. The callback either keeps the change and refreshes the list, or restores the
 * previous subscription ID and icon. The shared waittingDialog is shown before each request and
 * dismissed by the callbacks.
 */
package com.selvotec.knowledge.fragment;

import android.graphics.Color;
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
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.ptt.knowledge.entity.AddSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KeywordEntity;
import com.selvotec.knowledge.request.AddSubscriptionDiseaseAPI;
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加及删除关键字Fragment
 */
public class KnowlegeAddKeywordFragment extends AbsPttBaseMapListFragment {

    private LayoutInflater mInflater;
    /**
     * Holds the last entity loaded. doAttentionKeyWords appends to its first group and re-parses
     * it, so it must hold data before a subscribe succeeds.
     */
    private KeywordEntity mentity;
    //点击的的当前key
    private String selectedKeyOpstion = "";
    //点击的Key
    public int mOnKeyClickPosition;
    //点击的Value
    public int mOnValueClickPosition;
    //记录加入或移除是否刷新数据
    public boolean isRefresh = false;
    public boolean isChange = false;
    /**
     * Each fragment owns its dialog, created in init; the request callbacks and listeners all
     * dismiss this fragment's one object.
     */
    private WaittingDialog waittingDialog;

    /**
     * Runs before the first load: it sets zero spacing for both columns, the empty-list text for
     * the value column, and the dialog that the request callbacks dismiss.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setValueEmptyText("您没有已选疾病哦~");
        waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");
    }


    /**
     * Reloads on every resume, so returning to this screen shows the server's current subscription
     * marks.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    //************************************   数据加载 *********************************************

    private static class LoadDataRequest extends AbsAPIRequestNew<KnowlegeAddKeywordFragment, KeywordEntity> {

        /**
         * Sends the user's ID as the userId parameter. setParams can add more parameters to the
         * same request.
         */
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
            // Uses the same endpoint as LoadDataRequest_forCancel; the two classes differ only in
            // which update method the success callback calls.
            return "subscription_recommendationDiseaseList";
        }

        @Override
        public void onSuccess(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, KeywordEntity keywordEntity) {
            // FRAGMENT_STATUS_SUCCESS is the status value this fragment sets once data has arrived; the editor
            // fragment uses the same value for its non-empty state.
            knowlegeAddKeywordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Stores and parses the entity before the dialog goes away. parsingData also resets
            // the highlighted key to the first one.
            knowlegeAddKeywordFragment.updateUI(keywordEntity);
            knowlegeAddKeywordFragment.waittingDialog.dismissDialog();
        }

        @Override
        public void onError(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, int errorCode, String msg) {
            // Failures are left to the base class's defaultErrorHandle, with the server's code and
            // message.
            knowlegeAddKeywordFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    /**
     * Reload used after a successful unsubscribe. It is identical to LoadDataRequest except that
     * success goes through updateUI_forCancel, which passes the rows to setData1 instead of
     * setData.
     */
    private static class LoadDataRequest_forCancel extends AbsAPIRequestNew<KnowlegeAddKeywordFragment, KeywordEntity> {

        public LoadDataRequest_forCancel(KnowlegeAddKeywordFragment reference, String userId) {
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
            knowlegeAddKeywordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            knowlegeAddKeywordFragment.updateUI_forCancel(keywordEntity);
            knowlegeAddKeywordFragment.waittingDialog.dismissDialog();
        }

        @Override
        public void onError(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, int errorCode, String msg) {
            knowlegeAddKeywordFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    private void loadData() {
        // The user ID is turned into a string by concatenation with an empty string. putNewAPI
        // queues the request, and its callback runs updateUI.
        LoadDataRequest request = new LoadDataRequest(this, "" + User.newInstance().getUserId());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    public void updateUI(KeywordEntity entity) {
        // Replaces mentity first, so later subscribe callbacks append to the newest data.
        this.mentity = entity;
        List<MapListDataItem> dataList = parsingData(entity);
        setData(dataList);
    }


    /**
     * 数据解析
     *
     * @param entity 库中数据
     * @return 本地拼装数据
     */
    private List<MapListDataItem> parsingData(KeywordEntity entity) {
        List<MapListDataItem> dList = new ArrayList<>();
        // Each KeyWordType becomes one row: first is the key shown on the left, and second is the
        // list of KeyWord values shown for it. Example: content [(A,[x,y]), (B,[z])] gives two
        // items, A with two values and B with one.
        List<KeywordEntity.KeyWordType> kList = entity.content;
        for (KeywordEntity.KeyWordType kw : kList) {
            MapListDataItem item = new MapListDataItem<>();
            item.t = kw.first;
            item.list = kw.second;
            dList.add(item);
        }
        // Always selects the first key after parsing, so a reload moves the highlight back to it.
        // Content must have at least one group, or get(0) throws IndexOutOfBoundsException.
        selectedKeyOpstion = dList.get(0).t.toString();
        return dList;
    }

    /****************************************************************************************/


    //************************************ ListView Adapter Item start *************************************
    @Override
    public View getKeyView(View convertView, Object item) {
        // A new view is inflated on every call, and convertView is not reused.
        View view = mInflater.inflate(R.layout.ptt_item_keyword_key, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(item.toString());
        // The selected key gets a white background and every other key gets light gray 0xfff0f0f0.
        // The match uses equals against the key object passed in.
        if (selectedKeyOpstion.equals(item)) {
            firstName.setBackgroundColor(Color.WHITE);
        } else {
            firstName.setBackgroundColor(0xfff0f0f0);
        }

        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object item) {
        // The key text stored here is what getKeyView compares against, and it is also the label
        // sent with the UmengUtil click event.
        mOnKeyClickPosition = keyPosition;
        selectedKeyOpstion = item.toString();
        UmengUtil.umengClick(getActivity(), selectedKeyOpstion);
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object item) {
        // Only records the position. Subscribing is handled by the row's own
        // OnValuesClickListenter, set in getValuesView.
        mOnValueClickPosition = position;
    }

    @Override
    public View getValuesView(View convertView, Object item) {
        View view = mInflater.inflate(R.layout.ptt_item_keywory_value, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        ImageView valueCheckBox = (ImageView) view.findViewById(R.id.ptt_item_value_cb);
        // Value items are KeyWord objects. The check icon follows subscriptId, where "0" means not
        // subscribed.
        KeywordEntity.KeyWord keyword = (KeywordEntity.KeyWord) item;
        valueName.setText(keyword.name);
        setCheckImage(keyword.subscriptId, valueCheckBox);
        // A fresh listener is made per bind and holds the KeyWord object itself, so its
        // subscriptId edits change the entity data directly.
        view.setOnClickListener(new OnValuesClickListenter(this, keyword));
        return view;
    }

    /**
     * 添加/取消监听事件
     */
    private class OnValuesClickListenter implements View.OnClickListener {


        /**
         * This is the same object as in mentity; the listener edits its subscriptId in place.
         */
        KeywordEntity.KeyWord keyword;
        /**
         * Taken from the clicked view in onClick, so the callbacks can restore or update this
         * row's icon.
         */
        ImageView valueCheckBox;
        //防止重复点击：此Key与上一个Key不一样的情况下则点击可用
        String current_keword = "";
        KnowlegeAddKeywordFragment knowlegeAddKeywordFragment;

        OnValuesClickListenter(KnowlegeAddKeywordFragment knowlegeAddKeywordFragment, KeywordEntity.KeyWord keyword) {
            this.keyword = keyword;
            this.knowlegeAddKeywordFragment = knowlegeAddKeywordFragment;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Hands the clicked view and this method's descriptor to the monitoring dispatcher
            // before any other handling.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/knowledge/fragment/KnowlegeAddKeywordFragment$OnValuesClickListenter", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Without a network nothing changes: there is no icon flip and no request.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }

            valueCheckBox = (ImageView) v.findViewById(R.id.ptt_item_value_cb);
            String subId;
            // subId is the new state assumed before the reply: "0" becomes "1", which marks
            // subscribed until the add callback stores the real ID, and any other ID becomes "0".
            if (keyword.subscriptId.equals("0")) {
                subId = "1";
            } else {
                subId = "0";
            }
            // The icon flips before the server answers; failures undo it through restoreState.
            knowlegeAddKeywordFragment.setCheckImage(subId, valueCheckBox);

            //判断是否是要多次操作
            if (!current_keword.equals(keyword.name)) {
                //如果可以操作，则改变当前标记
                current_keword = keyword.name;
                waittingDialog.showDialog();
                // Branches on the old subscriptId, which is still unchanged here: "0" subscribes
                // by name, and otherwise the old ID is passed to the delete request.
                if (keyword.subscriptId.equals("0")) {
                    doAttentionKeyWords(keyword);
                } else {
                    doUnAttentionKeyWords(keyword.subscriptId);
                }
            }

            // Written even when the request was skipped, so a repeat tap on the same name only
            // toggles local state and icon.
            keyword.subscriptId = subId;
        }


        /**
         * Puts back the subscription ID that was in place before the tap, redraws the icon from
         * it, and clears current_keword so the keyword can be tapped again.
         */
        private void restoreState(String oldSubscriptId) {
            keyword.subscriptId = oldSubscriptId;
            knowlegeAddKeywordFragment.setCheckImage(oldSubscriptId, valueCheckBox);
            current_keword = "";
        }

        /**
         * 取消关注关键字
         * @param subscriptId 被关注的录入的疾病
         */
        private void doUnAttentionKeyWords(final String subscriptId) {

            // Sets the activity's static isOperated flag before the request is queued, whether or
            // not the request then succeeds.
            KnowlegeAddKeywordActivity.isOperated = true;
            HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(subscriptId) {
            }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {

                @Override
                public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                    // Success needs a non-null entity whose content is 1. Any other reply is
                    // treated as failure and restores subscriptId, the ID the row held before the
                    // tap.
                    if (deleteSubscriptionDiseaseEntity != null) {
                        //接口返回是1说明取消关注成功
                        if (deleteSubscriptionDiseaseEntity.content == 1) {
                            ToastUtil.longShow(R.string.alerdy_noattention);
                            current_keword = "";
                            // On success the whole list is reloaded rather than patched, so the
                            // row ends with whatever state the server now reports.
                            loadData_forCancel();
                            waittingDialog.dismissDialog();
                        } else {
                            restoreState(subscriptId);
                            waittingDialog.dismissDialog();
                            ToastUtil.longShow(R.string.alerdy_noattention_faile);
                        }

                    } else {
                        restoreState(subscriptId);
                        waittingDialog.dismissDialog();
                        ToastUtil.longShow(R.string.alerdy_noattention_faile);
                    }
                }

                @Override
                public void onError(int errorCode, String resultMsg) {
                    // Network or server errors undo the tap the same way as a rejected reply.
                    restoreState(subscriptId);
                    ToastUtil.longShow(R.string.alerdy_noattention_faile);
                    waittingDialog.dismissDialog();
                }
            }));
        }

        /**
         * 关注关键字
         *
         * @param keyWord 要关注的疾病
         */
        private void doAttentionKeyWords(final KeywordEntity.KeyWord keyWord) {
            KnowlegeAddKeywordActivity.isOperated = true;
            // The request sends an empty string and the keyword's name; the server answers with
            // the new subscription ID.
            HelperFactory.getInstance().getAPIHelper().putAPI(new AddSubscriptionDiseaseAPI(new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRequest("", keyword.name) {
            }, new AddSubscriptionDiseaseAPI.AddSubscriptionDiseaseAPIRespone() {

                @Override
                public void onSuccess(AddSubscriptionDiseaseEntity addSubscriptionDiseaseEntity) {

                    // Success needs content with a non-empty subscriptionDiseaseId. Otherwise the
                    // row goes back to "0", not subscribed.
                    if (addSubscriptionDiseaseEntity != null && addSubscriptionDiseaseEntity.content != null) {

                        //关注成功后返回的内容为字段为“关注的疾病Id”，如果此值为空，则说明关注失败
                        if (addSubscriptionDiseaseEntity.content.subscriptionDiseaseId != null && !addSubscriptionDiseaseEntity.content.subscriptionDiseaseId.equals("")) {
                            ToastUtil.longShow(R.string.alerdy_attention);

                            //需要将此疾病Id更新本地数据
                            final String subcriptId = addSubscriptionDiseaseEntity.content.subscriptionDiseaseId;
                            // The server ID replaces the "1" set in onClick, so a later tap sends
                            // the real ID to the delete request.
                            keyword.subscriptId = subcriptId;
                            knowlegeAddKeywordFragment.setCheckImage(subcriptId, valueCheckBox);
                            knowlegeAddKeywordFragment.isRefresh = true;
                            // Cleared once the request completes, so the same keyword can be
                            // toggled again.
                            current_keword = "";
                            // The keyword is appended to the first group's value list and the
                            // whole entity is re-parsed, which also moves the highlight back to
                            // the first key.
                            mentity.content.get(0).second.add(keyWord);
                            List<MapListDataItem> dataList = parsingData(mentity);
                            setData1(dataList);
                            waittingDialog.dismissDialog();
                        } else {
                            restoreState("0");
                            waittingDialog.dismissDialog();
                            ToastUtil.longShow(R.string.alerdy_attention_faile);
                        }

                    } else {
                        restoreState("0");
                        waittingDialog.dismissDialog();
                        ToastUtil.longShow(R.string.alerdy_attention_faile);
                    }
                }


                @Override
                public void onError(int errorCode, String resultMsg) {
                    restoreState("0");
                    ToastUtil.longShow(R.string.alerdy_attention_faile);
                    waittingDialog.dismissDialog();
                }
            }));
        }
    }

    /**
     * "0" shows the unselected drawable, and any other value, "1" or a server ID, shows the
     * pressed one. subscriptId must not be null.
     */
    public void setCheckImage(String subscriptId, ImageView valueCheckBox) {
        if (subscriptId.equals("0")) {
            valueCheckBox.setImageResource(com.selvotec.android.R.drawable.ptt_addkeywor_defult);
        } else {
            valueCheckBox.setImageResource(com.selvotec.android.R.drawable.ptt_addkeywor_press);
        }

    }

    //************************************ ListView Adapter Item end*************************************

    /**
     * 更新取消关注疾病后的数据
     */
    public void updateUI_forCancel(KeywordEntity entity) {
        // Called from LoadDataRequest_forCancel after an unsubscribe. It works like updateUI
        // except the rows go to setData1.
        this.mentity = entity;
        List<MapListDataItem> dataList = parsingData(entity);
        setData1(dataList);
    }

    /**
     * 重新加载数据
     */
    private void loadData_forCancel() {
        // Queued the same way as loadData, but its callback goes through updateUI_forCancel.
        LoadDataRequest_forCancel request = new LoadDataRequest_forCancel(this, "" + User.newInstance().getUserId());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

}
