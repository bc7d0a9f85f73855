/*
 * Shows a list of service products the user can choose from to place a case order again, and sends
 * that choice to the server. startActivity packs a serialized entity and the old team order id
 * into extras. onRecyclerViewCreated reads them back, fills mCommentList and wires both buttons.
 * Tapping a row makes it the only checked item and stores it in productinfo, and the apply button
 * needs that choice before requestOrderAgain sends the request. The reply opens a success screen
 * for a free order or a payment screen otherwise.
 */
package com.selvotec.teamnetcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.libs.widgets.RoundTextView;
import com.selvotec.ptt.me.netcase.entity.TuwenOrderAgainEntity;
import com.selvotec.teamnetcase.entity.CheckSpeedAndFreeEntity;

import java.util.ArrayList;
import java.util.List;

public class PayAgainActivity extends BaseListActivity {
    @InjectView(R.id.tv_title_hope)
    TextView tv_title_hope;
    @InjectView(R.id.tv_describe)
    TextView tv_describe;
    @InjectView(R.id.btn_apply)
    RoundTextView btn_apply;
    @InjectView(R.id.im_btn_finish)
    ImageView im_btn_finish;
    public String basicProductId;
    public String compactId;
    public CheckSpeedAndFreeEntity entity;
    /**
     * This list is the same one that getData returns and the adapter binds, and row taps edit it
     * in place. Being final keeps that single instance shared.
     */
    final ArrayList<CheckSpeedAndFreeEntity.ProductInfo> mCommentList = new ArrayList<>();
    /**
     * Starts as a fresh ProductInfo rather than null, so the apply click can read basicProductId
     * before any row is chosen.
     */
    CheckSpeedAndFreeEntity.ProductInfo productinfo = new CheckSpeedAndFreeEntity.ProductInfo();

    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.payagain_list;
    }

    @Override
    protected boolean isOpenImmersiveStatusBar() {
        return false;
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    public String mTeamCaseOrderId;

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        ButterKnife.inject(this, rootView);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Expects the extras written by startActivity; entity.content.productInfo is read with no
        // null checks.
        entity = (CheckSpeedAndFreeEntity) extras.getSerializable("entity");
        mTeamCaseOrderId = extras.getString("mTeamCaseOrderId");
        mCommentList.addAll(entity.content.productInfo);
        btn_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // productinfo only gets a basicProductId once onItemClickListener replaces it with
                // a list item, so an empty id means no product was picked.
                if (TextUtils.isEmpty(productinfo.basicProductId)) {
                    ToastUtil.longShow("请先选择服务类型");
                } else {
                    requestOrderAgain();
                }
            }
        });
        im_btn_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    public List getData() {
        return mCommentList;
    }

    public PayAgainAdapter payagainadapter;

    @Override
    public ListViewItem getAdapterItem(int itemType) {
        // Each call builds a new adapter over the same shared list, and the field keeps only the
        // latest one.
        payagainadapter = new PayAgainAdapter(this, mCommentList);
        return payagainadapter;
    }

    @Override
    public void onItemClickListener(int pos, Object data) {
        // For example, with three products and pos 1, item 1 gets ischeck "1" and items 0 and 2
        // get "0", so at most one row is marked. notifyDataSetChanged then rebinds the rows so
        // their checkboxes follow ischeck.
        productinfo = mCommentList.get(pos);
        for (int i = 0; i < mCommentList.size(); i++) {
            if (i == pos) {
                mCommentList.get(i).ischeck = "1";
            } else {
                mCommentList.get(i).ischeck = "0";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 支付再次预约
     */
    private void requestOrderAgain() {
        setStatus(2);

        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_orderAgain");
        // The new order is linked to the old team order id from the intent. compactId and
        // basicProductId come from the chosen row.
        builder.put("oldTeamOrderId", mTeamCaseOrderId);
        builder.put("compactId", productinfo.compactId);
        builder.put("basicProductId", productinfo.basicProductId);
        // Concatenating with "" turns the numeric user id into the string the builder stores.
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.clazz(TuwenOrderAgainEntity.class);
        builder.callback(new RequestCallbackV2<TuwenOrderAgainEntity>() {
            @Override
            public void onSuccess(long resultCode, BaseRequest request, TuwenOrderAgainEntity entity) {
                if (null != entity && null != entity.content) {
                    // Only isFreeOrder "1" goes to the success screen with the intention id. Any
                    // other value, null included, opens the payment screen with the order type.
                    if ("1".equals(entity.content.isFreeOrder)) {
                        SubmitSuccessActivity.startActivity(PayAgainActivity.this, "NetCase", "", entity.content.orderId,
                                entity.content.intentionId, true);
                    } else {
                        TeamOrderPayActivity.startActivity(PayAgainActivity.this, "", entity.content.orderId, entity.content.orderType, "net_consult", true);
                    }
                } else {
                    // A reply with no entity or no content is handled as a data error: status 4
                    // and a toast.
                    setStatus(4);
                    ToastUtil.longShow("数据出错啦~");
                }
            }

            @Override
            public void onFailed(long resultCode, BaseRequest request, TuwenOrderAgainEntity entity) {
                setStatus(3);
                // Error code 350023 opens a dialog that shows the server message, and any other
                // code only toasts it. entity is used directly here, so this path relies on a
                // non-null failure entity.
                if (350023 == entity.errorCode) {
                    showInvalidServiceDialog(entity.msg);
                } else {
                    ToastUtil.longShow(entity.msg);
                }
            }
        });
        builder.request();
    }

    /**
     * The keys "entity" and "mTeamCaseOrderId" must match the ones onRecyclerViewCreated reads
     * back.
     */
    public static void startActivity(Activity act, CheckSpeedAndFreeEntity entity, String mTeamCaseOrderId) {
        Intent intent = new Intent();
        intent.setClass(act, PayAgainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putString("mTeamCaseOrderId", mTeamCaseOrderId);
        intent.putExtras(bundle);
        act.startActivity(intent);

    }

    private void showInvalidServiceDialog(String msg) {
        GeneralDialog invalidServiceDialog = new GeneralDialog(this);
        // The dialog can't be dismissed by touching outside it. Its button handler is empty, so
        // pressing it does only what GeneralDialog does by itself.
        invalidServiceDialog.builder().setTitle(msg)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("重新选择", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
