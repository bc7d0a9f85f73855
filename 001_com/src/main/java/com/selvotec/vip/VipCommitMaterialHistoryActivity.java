package com.selvotec.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.vip.entity.VipMessageBoardListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages left for the private-doctor advisor and the advisor's replies (also opened from
 * the "VipMessageBoardReply" notification).
 */
public class VipCommitMaterialHistoryActivity extends BaseActivity {

    private ListView mListView;

    public static void startActivity(Activity activity, String vipMemberId) {
        Intent intent = new Intent(activity, VipCommitMaterialHistoryActivity.class);
        intent.putExtra("vipMemberId", vipMemberId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_commit_material_history;
    }

    @Override
    protected void onViewCreated(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.lv_history);
        fetchHistory();
    }

    private void fetchHistory() {
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_getMessageBoardList");
        builder.put("vipMemberId", getIntent().getStringExtra("vipMemberId"));
        builder.clazz(VipMessageBoardListEntity.class);
        builder.callback(new RequestCallbackV2<VipMessageBoardListEntity>() {
            @Override
            public void onSuccess(long id, BaseRequest request, VipMessageBoardListEntity entity) {
                setStatus(3);
                List<String> rows = new ArrayList<>();
                if (entity != null && entity.content != null && entity.content.list != null) {
                    for (VipMessageBoardListEntity.Message message : entity.content.list) {
                        StringBuilder row = new StringBuilder();
                        if (message.createTime != null) {
                            row.append(message.createTime).append('\n');
                        }
                        row.append(message.content == null ? "" : message.content);
                        if (message.replyContent != null && message.replyContent.length() > 0) {
                            row.append("\n顾问回复：").append(message.replyContent);
                        }
                        rows.add(row.toString());
                    }
                }
                if (rows.isEmpty()) {
                    rows.add("暂无留言");
                }
                mListView.setAdapter(new ArrayAdapter<>(VipCommitMaterialHistoryActivity.this,
                        android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailed(long id, BaseRequest request, VipMessageBoardListEntity entity) {
                setStatus(4);
                if (entity != null) {
                    ToastUtil.shortShow(entity.msg);
                }
            }
        });
        builder.request();
    }

    @Override
    public void onReload() {
        super.onReload();
        fetchHistory();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("留言记录");
    }
}
