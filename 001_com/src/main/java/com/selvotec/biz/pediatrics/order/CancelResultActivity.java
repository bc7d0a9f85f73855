/*
 * Shows the outcome of a cancellation. startActivity puts the result text and order id into the
 * intent. init binds the views, sets the title, hides the right title button and shows the result
 * text. The left title button and goto_money leave this screen only while the network is
 * connected: the first opens the order details for the same order, the second opens the account
 * screen, and both then finish this screen.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

public class CancelResultActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView    mTitle;

    @InjectView(R.id.btn_title_left)
    TextView    mBtnLeft;

    @InjectView(R.id.btn_title_right)
    TextView    mBtnRight;

    @InjectView(R.id.tv_cancel_result)
    TextView    mCancelResult;

    /**
     * Order id from the "reservOrderId" extra; it is handed to OrderDetailActivity when going
     * back.
     */
    private String  reservOrderId;
    /**
     * Text from the "result" extra, or null if that extra is missing, which setText shows as
     * empty.
     */
    private String  result;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_cancel_result;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "取消结果";
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mTitle.setText("取消结果");
        mBtnRight.setVisibility(View.INVISIBLE);

        reservOrderId = getIntent().getStringExtra("reservOrderId");
        result = getIntent().getStringExtra("result");
        mCancelResult.setText(result);
    }

    @OnClick({R.id.btn_title_left,R.id.goto_money})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                // Going back opens the order details for reservOrderId and then finishes this
                // screen. Offline, the screen stays and only a toast shows.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                }else{
                    new OrderDetailActivity();
                    OrderDetailActivity.startActivity(this,reservOrderId);
                    finish();
                }
                break;
            case R.id.goto_money:
                // Same network check as the left button; when connected, the account screen is
                // opened and this one finishes.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                }else{
                    AccountActivity.start(this);
                    finish();
                }
                break;
        }
    }

    public static void startActivity(Activity activity,String result,String reservOrderId){
        Intent it=new Intent(activity, CancelResultActivity.class);
        it.putExtra("result",result);
        it.putExtra("reservOrderId",reservOrderId);
        activity.startActivity(it);
    }
}
