/*
 * Hosts an order evaluation fragment under a blue title bar and guards the back action. init finds
 * the fragment in the layout, then wires the title-bar back icon to onBackPressed. If the
 * fragment's comment field holds text, back asks the fragment to show a confirm dialog instead of
 * leaving. The static starters pass the order id as the telOrderId extra and start the screen for
 * a result, from either a fragment or an activity.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluateOrderBlueActivity extends AbsBaseActivity {
    private EvaluateOrderFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_evaluate_order_blue_type;
    }

    @Override
    protected void init() {
        // The fragment is declared in the layout, so this lookup succeeds only after the content
        // view is set; a null result just disables the back guard.
        mFragment = (EvaluateOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_evaluate);
        initBlueType();
    }

    private void initBlueType() {
        ImageView ivLeftButton = (ImageView)getViewById(R.id.pre_title_left);
        ivLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderBlueActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Routes the title-bar icon through the same check as the system back key.
                onBackPressed();
            }
        });
        TextView tvTitle = (TextView) getViewById(R.id.pre_title_content);
        tvTitle.setText(R.string.biz_consulation_title);

    }

    @Override
    public void onBackPressed() {
        // Text in the comment field means leaving would lose it, so the user is asked first; the
        // dialog decides what happens next.
        if (hasEvaluateContent()) {
            showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasEvaluateContent() {
        // The null check lets back work normally if the fragment was not found.
        return mFragment != null && mFragment.etCommentIsNotBlank();
    }

    private void showConfirmDialog() {
        String msg = getString(R.string.biz_evaluate_cancle_notice_blue);
        mFragment.showConfirmDialog(msg);
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult rather
     * than to its activity's.
     */
    public static void startActivityForResult(AbsBaseFragment fragment, String telOrderId, int requestCode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, EvaluateOrderBlueActivity.class);
        intent.putExtra("telOrderId", telOrderId);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, String telOrderId, int requestCode) {
        Intent intent = new Intent(activity, EvaluateOrderBlueActivity.class);
        intent.putExtra("telOrderId", telOrderId);
        activity.startActivityForResult(intent, requestCode);
    }

}
