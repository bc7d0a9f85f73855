/*
 * Lists the diseases the current user already follows, each with a remove icon. Each onResume
 * requests them from the server; a non-empty result fills the list, and a null or empty one shows
 * the empty layout. Tapping a remove icon sends a delete subscription request with that disease's
 * id. On confirmation the row is removed from the adapter data, isRefresh becomes true, and the
 * empty layout appears once no rows remain. The hosting activity reads isRefresh when the user
 * leaves.
 */
package com.selvotec.ptt.knowledge;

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
import com.selvotec.knowledge.request.DeleteSubscriptionDiseaseAPI;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.KnowlegeSubscriptionEntity;

import java.util.ArrayList;
import java.util.List;

public class KnowlegeEditorKeyWordFragment extends AbsBaseListFragment {

    /**
     * 有重新刷新
     */
    private boolean isRefresh = false;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_head_knowlege_editorkeyword;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new EditorKeyWordAdapterItem(this);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_emptylayout_editorkeyword;
    }

    /**
     * Left empty; the setup work is in the two-argument init.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // contentView must be a ListView or the cast throws; a divider height of 0 leaves no gap
        // between rows.
        super.init(savedInstanceState, contentView);
        ((ListView)contentView).setDividerHeight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means subscriptions added on another screen appear when this
        // one is shown again.
        loadData();
    }

    /**
     * 获取已关注的病种
     */
    private void loadData() {
        LoadDataRequest request = new LoadDataRequest(this, User.newInstance().getUserId() + "");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    private static class LoadDataRequest extends
            AbsAPIRequestNew<KnowlegeEditorKeyWordFragment, KnowlegeSubscriptionEntity> {
        /**
         * The value passed as patientsId is sent under the key userId.
         */
        public LoadDataRequest(KnowlegeEditorKeyWordFragment reference, String patientsId) {
            super(reference);
            putParams("userId", patientsId);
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
            List<KnowlegeSubscriptionEntity.Disease> list = knowlegeSubscriptionEntity.content;
            // A null or empty list counts as empty and leaves the previous adapter data in place.
            if (null != list && list.size() > 0) {//有数据
                knowlegeEditorKeyWordFragment.updateUI(knowlegeSubscriptionEntity);
                knowlegeEditorKeyWordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                knowlegeEditorKeyWordFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment, int errorCode, String msg) {
            knowlegeEditorKeyWordFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    public void updateUI(KnowlegeSubscriptionEntity knowlegeSubscriptionEntity) {
        setData(knowlegeSubscriptionEntity.content);
    }

    /**
     * Builds one row: init looks up the views once, and bindData fills them and attaches a remove
     * listener for the bound disease.
     */
    private static class EditorKeyWordAdapterItem extends AbsAdapterItem<KnowlegeSubscriptionEntity.Disease> {
        KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment;

        EditorKeyWordAdapterItem(KnowlegeEditorKeyWordFragment knowlegeEditorKeyWordFragment) {
            this.knowlegeEditorKeyWordFragment = knowlegeEditorKeyWordFragment;
        }

        TextView ptt_item_editor_tv;
        ImageView ptt_item_editor_remve_iv;

        @Override
        public int getItemLayout() {
            return R.layout.ptt_item_knowelge_editorkeyword;
        }

        @Override
        public void init(View view) {
            ptt_item_editor_tv = (TextView) view.findViewById(R.id.ptt_item_editor_tv);
            ptt_item_editor_remve_iv = (ImageView) view.findViewById(R.id.ptt_item_editor_remve_iv);

        }

        /**
         * A new listener is attached on each bind and captures this disease, so a reused row acts
         * on the disease bound to it last.
         */
        @Override
        public void bindData(final KnowlegeSubscriptionEntity.Disease disease) {
            ptt_item_editor_tv.setText(disease.myDiseaseName);
            ptt_item_editor_remve_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/knowledge/KnowlegeEditorKeyWordFragment$EditorKeyWordAdapterItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Without a network the tap shows a message and sends nothing.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    //调用取消关注接口
                    doUnAttentionKeyWords(disease);
                }
            });
        }

        /**
         * Sends myDiseaseId to the delete API, and only content equal to 1 counts as success. On
         * failure the list stays as it was and a message is shown, so the user can tap again.
         */
        private void doUnAttentionKeyWords(final KnowlegeSubscriptionEntity.Disease disease) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new DeleteSubscriptionDiseaseAPI(new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRequest(disease.myDiseaseId) {
            }, new DeleteSubscriptionDiseaseAPI.DeleteSubscriptionDiseaseAPIRespone() {
                @Override
                public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {
                    if (null != deleteSubscriptionDiseaseEntity) {
                        if (deleteSubscriptionDiseaseEntity.content == 1) {//取消关注成功
                            ToastUtil.longShow(R.string.alerdy_noattention);
                            knowlegeEditorKeyWordFragment.setIsRefresh(true);
                            // Removes the row's entity from the adapter data; invalidated then
                            // redraws without a new server load.
                            knowlegeEditorKeyWordFragment.getData().remove(disease);
                            // When the last row is removed, the status switches to empty instead
                            // of reloading.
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
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(R.string.alerdy_noattention_faile);

                }
            }));
        }
    }
}
