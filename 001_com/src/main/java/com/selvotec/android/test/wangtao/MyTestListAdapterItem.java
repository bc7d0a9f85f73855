/*
 * Renders one MyTestEntityInfo as a list row. init finds the five text views once for each
 * inflated view. bindData then fills them for each entry and picks the status label's background
 * from the status text.
 */
package com.selvotec.android.test.wangtao;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

public class MyTestListAdapterItem extends AbsAdapterItem<MyTestEntity.MyTestEntityInfo> {
    private TextView tv_title;
    private TextView tv_space;
    private TextView tv_hope_help;
    private TextView tv_ctime;
    private TextView tv_status;
    private Context mContext;

    @Override
    public int getItemLayout() {
        return R.layout.a_test_my_list_item;
    }

    @Override
    public void init(View v) {
        // The Context comes from the HelperFactory singleton rather than from the view, and it is
        // used only to load the status drawables.
        mContext = HelperFactory.getInstance().getContext();
        tv_title = (TextView) ButterKnife.findById(v, R.id.tv_title);
        tv_space = (TextView) ButterKnife.findById(v, R.id.tv_space);
        tv_hope_help = (TextView) ButterKnife.findById(v, R.id.tv_hope_help);
        tv_ctime = (TextView) ButterKnife.findById(v, R.id.tv_ctime);
        tv_status = (TextView) ButterKnife.findById(v, R.id.tv_status);
    }

    @Override
    public void bindData(MyTestEntity.MyTestEntityInfo bean) {
        tv_title.setText(bean.title);
        tv_space.setText(bean.space);
        tv_hope_help.setText(bean.hopeHelp);
        tv_ctime.setText(bean.ctime);
        // Status strings must match exactly: 未审 (unreviewed) gets orange, 已审 (reviewed) gets
        // green, and 拒绝 (rejected) gets light blue. Any other value or null leaves the background
        // as it was.
        if ("未审".equals(bean.status)) {
            tv_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange_corners5));
        } else if ("已审".equals(bean.status)) {
            tv_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_green_corners5));
        } else if ("拒绝".equals(bean.status)) {
            tv_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bluelight));
        }
        // The status text is set in every case, including statuses with no matching background.
        tv_status.setText(bean.status);
    }
}
