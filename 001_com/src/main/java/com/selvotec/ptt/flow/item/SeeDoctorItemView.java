/*
 * Renders a see-doctor end item: the bean's title as a label and, when present, the first content
 * entry as HTML text below it. The content view is shown or hidden on every bind, so a reused view
 * never keeps an old visibility.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

public class SeeDoctorItemView extends BaseItemView {
    @InjectView(R.id.see_doctor_lable)
    TextView seeDoctorLable;
    @InjectView(R.id.start_seedoctor_content)
    TextView startSeedoctorContent;

    public SeeDoctorItemView(Context context) {
        super(context);
    }

    @Override
    protected void initData(FlowContentEntity.ContentEntity contentBean , ItemCommonEntity entity) {

        FlowDetailHelper.getContent(contentBean.getContentList());
        seeDoctorLable.setText(contentBean.getTitle());
        // A null or empty list hides the content view and stops here, leaving only the label.
        if (contentBean.getContentList() == null || contentBean.getContentList().isEmpty()) {
            startSeedoctorContent.setVisibility(View.GONE);
            return;
        }
        // The content list is non-null and has at least one entry here.
        if(TextUtils.isEmpty(contentBean.getContentList().get(0).getContent())){
            startSeedoctorContent.setVisibility(View.GONE);
        }else {
            // VISIBLE is set explicitly because an earlier bind may have hidden this same view.
            startSeedoctorContent.setVisibility(View.VISIBLE);
        	startSeedoctorContent.setText(Html.fromHtml(contentBean.getContentList().get(0).getContent()));
        }
    }

    @Override
    protected void setListener(FlowContentEntity.ContentEntity contentBean , ItemCommonEntity entity) {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_see_doctor_end;
    }
}
