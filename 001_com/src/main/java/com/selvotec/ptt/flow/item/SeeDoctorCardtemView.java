/*
 * Renders a see-doctor start card: a title plus up to two rich-text lines built from the first two
 * entries of the content list. The views come from the injector and the layout from
 * getViewLayoutId; setListener attaches nothing.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;

public class SeeDoctorCardtemView extends BaseItemView {

    private Context mContext;
    @InjectView(R.id.diagnose_name)
    TextView        diagnoseName;
    @InjectView(R.id.ask_patient_name)
    TextView        askPatientName;
    @InjectView(R.id.flow_doctor_see_title)
    TextView        mTitle;

    public SeeDoctorCardtemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initData(FlowContentEntity.ContentEntity contentBean, ItemCommonEntity entity) {
        contentBean.getContentList();
        mTitle.setText(contentBean.getTitle());
        // Both lines are cleared before the early return, so a reused view never keeps the
        // previous item's text when the new list is empty.
        diagnoseName.setText("");
        askPatientName.setText("");
        if (contentBean == null || contentBean.getContentList() == null || contentBean.getContentList().size() < 1)
            return;
        // Each line is the entry's title followed directly by its content, parsed as HTML. For
        // example, "<b>Result:</b>" plus " normal" renders as a bold label followed by plain text.
        String content = contentBean.getContentList().get(0).getTitle()
                + contentBean.getContentList().get(0).getContent();
        diagnoseName.setText(Html.fromHtml(content));
        // The second line is filled only when a second entry exists; otherwise askPatientName
        // stays empty.
        if (contentBean.getContentList().size() >= 2) {
            content = contentBean.getContentList().get(1).getTitle() + contentBean.getContentList().get(1).getContent();
            askPatientName.setText(Html.fromHtml(content));
        }
    }

    @Override
    protected void setListener(FlowContentEntity.ContentEntity contentBean, ItemCommonEntity entity) {}

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_see_doctor_start;
    }
}
