/*
 * Lists the diseases the user subscribes to and lets each one be removed. onResume sends the
 * subscription request: a non-empty reply fills the list through updateUI, and null or empty
 * content shows the empty layout. Each row's remove icon sends a delete request with the disease's
 * ID. Only a reply of 1 removes that row from the list data, sets isRefresh and redraws, switching
 * to the empty layout once the last row is gone. Nothing changes on screen before the server
 * replies, so a failure only shows a message.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KnowlegeSubscriptionEntity;
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑关注的关键字
 */
public class KnowlegeEditorKeyWordFragment extends AbsBaseListFragment {

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_head_knowlege_editorkeyword;
    }

    @Override
    protected int getFooterLayout() {
        // 0 means no footer; the header comes from getHeaderLayout.
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // The adapter item holds this fragment, so its delete callback can edit the fragment's
        // list data and status.
        return new EditorKeyWordAdapterItem(this);
    }

    /**
     * Left empty; setup happens in the two-argument init.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // The content view must be a ListView or the cast throws. Divider height 0 removes the gap
        // between rows.
        ListView listView = (ListView) contentView;
        listView.setDividerHeight(0);
    }

    @Override
    public void onResume() {
        // Reloads on each resume, so the list matches the server's current subscriptions.
        super.onResume();
        loadData();
    }

    /**
     * Set true after a successful removal and read through isRefresh().
     */
    private boolean isRefresh = false;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_emptylayout_editorkeyword;
    }

    private static class LoadDataRequest extends AbsAPIRequestNew<KnowlegeEditorKeyWordFragment, KnowlegeSubscriptionEntity> {

        public LoadDataRequest(KnowlegeEditorKeyWordFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<KnowlegeSubscriptionEntity> getClazz() {
            return KnowlegeSubscriptionEntity.class;
        }

        @Override
        public String getApi() {
            return "subscription_getSubscriptionDisease";
        }

        @Override
        public void onSuccess(KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment, KnowlegeSubscriptionEntity knowlegeSubscriptionEntity) {
            // Non-empty content fills the list before the status switches to success. Null or
            // empty content only changes the status, without calling updateUI.
            List<KnowlegeSubscriptionEntity.Disease> list = knowlegeSubscriptionEntity.content;
            if (list != null && list.size() > 0) {
                knowlegeEditorKeyWordFragment.updateUI(knowlegeSubscriptionEntity);
                knowlegeEditorKeyWordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                // FRAGMENT_STATUS_EMPTY is the status this fragment uses for the empty layout, also set when the
                // last item is removed.
                knowlegeEditorKeyWordFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment, int errorCode, String msg) {
            knowlegeEditorKeyWordFragment.defaultErrorHandle(errorCode, msg);
        }
    }



    private void loadData() {
        LoadDataRequest request = new LoadDataRequest(this, "" + User.newInstance().getUserId());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    public void updateUI(KnowlegeSubscriptionEntity entity) {
        // The entity's content list is passed to setData as the rows.
        setData(entity.content);
    }


    private static class EditorKeyWordAdapterItem extends AbsAdapterItem<KnowlegeSubscriptionEntity.Disease> {
        TextView ptt_item_editor_tv;
        ImageView ptt_item_editor_remve_iv;
        KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment;

        EditorKeyWordAdapterItem(KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment) {
            this.knowlegeEditorKeyWordFragment = knowlegeEditorKeyWordFragment;
        }

        @Override
        public int getItemLayout() {
            return R.layout.ptt_item_knowelge_editorkeyword;
        }

        @Override
        public void init(View view) {
            // Views are looked up once per item view and cached in fields for bindData.
            ptt_item_editor_tv = (TextView) view.findViewById(R.id.ptt_item_editor_tv);
            ptt_item_editor_remve_iv = (ImageView) view.findViewById(R.id.ptt_item_editor_remve_iv);
        }

        @Override
        public void bindData(final KnowlegeSubscriptionEntity.Disease disease) {
            ptt_item_editor_tv.setText(disease.myDiseaseName);
            // A new listener is set on every bind and captures this row's disease, so the delete
            // targets the row currently shown.
            ptt_item_editor_remve_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/fragment/KnowlegeEditorKeyWordFragment$EditorKeyWordAdapterItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Without a network the delete request is not sent.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    doUnAttentionKeyWords(disease);


                }
            });
        }

        /**
         * 取消关注关键字，最后一个疾病取消后显示空页面
         *
         * @param disease 关注的某疾病
         */
        private void doUnAttentionKeyWords(final KnowlegeSubscriptionEntity.Disease disease) {
            // Deletes by myDiseaseId. There is no waiting dialog and no local change until the
            // reply arrives.
            HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(disease.myDiseaseId) {
            }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {

                @Override
                public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                    if (deleteSubscriptionDiseaseEntity != null) {
                        //接口返回是1说明取消关注成功
                        if (deleteSubscriptionDiseaseEntity.content == 1) {
                            ToastUtil.longShow(R.string.alerdy_noattention);
                            knowlegeEditorKeyWordFragment.setIsRefresh(true);
                            // Removes this disease from the fragment's data. When none remain, the
                            // status turns empty before invalidated redraws the list.
                            knowlegeEditorKeyWordFragment.getData().remove(disease);
                            if (knowlegeEditorKeyWordFragment.getData().size() <= 0) {
                                knowlegeEditorKeyWordFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                            }
                            knowlegeEditorKeyWordFragment.invalidated();
                        } else {
                            ToastUtil.longShow(R.string.alerdy_noattention_faile);
                        }

                    } else {
                        ToastUtil.longShow(R.string.alerdy_noattention_faile);
                    }
                }

                @Override
                public void onError(int errorCode, String resultMsg) {
                    // Errors leave the row in place and only show the failure message.
                    ToastUtil.longShow(R.string.alerdy_noattention_faile);
                }
            }));
        }
    }
}
