package com.selvotec.android.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;

/**
 * VIP介绍页“查看更多”：咨询问题的全部问答（vipmember_getVipIntroNew 中 type 为 5 的列表）
 */
public class VipBuyIssueActivity extends BaseActivity {

    private LinearLayout mList;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VipBuyIssueActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy_more;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("咨询问题");
    }

    @Override
    protected void onViewCreated(View rootView) {
        mList = (LinearLayout) rootView.findViewById(R.id.ll_vip_buy_more);
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_getVipIntroNew");
        builder.clazz(GetVipIntroEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                if (response == null) {
                    return;
                }
                if (response.errorCode != 0) {
                    setStatus(4);
                    ToastUtil.longShow(response.msg);
                    return;
                }
                setStatus(3);
                GetVipIntroEntity entity = (GetVipIntroEntity) response;
                if (entity.content != null && entity.content.allList != null) {
                    for (GetVipIntroEntity.AllList allList : entity.content.allList) {
                        if ("5".equals(allList.type) && allList.subList != null) {
                            showList(allList.subList);
                        }
                    }
                }
            }
        });
        builder.request();
    }

    private void showList(ArrayList<GetVipIntroEntity.IntroItem> subList) {
        mList.removeAllViews();
        int size = subList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_vip_buy_issue, null);
            ((TextView) view.findViewById(R.id.tv_item_vip_buy_issue_wen_content)).setText(subList.get(i).title);
            ((TextView) view.findViewById(R.id.tv_item_vip_buy_issue_da_content)).setText(subList.get(i).subTitle);
            view.findViewById(R.id.tv_item_vip_buy_issue_line).setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
            mList.addView(view);
        }
    }
}
