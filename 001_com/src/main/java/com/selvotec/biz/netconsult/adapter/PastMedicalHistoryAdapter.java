/*
 * Lists past medical history entries as single styled lines, with a delete control for entries
 * whose canModify() is true. getMedicalDesc builds each line and colors its trailing time part.
 * onClick confirms deletion through a two-button dialog and then removes the entry by position.
 * Unlike the medication adapter, rows here are recycled, and each bind sets the delete control's
 * visibility in both branches so a reused row never keeps another entry's state.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.PastMedicalHistoryData;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @title 选择既往史
 */
public class PastMedicalHistoryAdapter extends CloseableByLineLayout.SimpleAdapter implements View.OnClickListener {

    private List<PastMedicalHistoryData> mDatas = new ArrayList<PastMedicalHistoryData>();
    private Context mContext;
    Dialog mDialog;
    public PastMedicalHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getContentTextId() {
        return R.id.tv_detail;
    }

    @Override
    public int getBottomLineId() {
        return R.id.v_divider;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PastMedicalHistoryData getItem(int position) {
        return mDatas.get(position);
    }

    public List<PastMedicalHistoryData> getDatas() {
        return mDatas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // A row is inflated without a parent only when no recycled view is offered. The text
            // and delete control are looked up again on each bind.
            convertView = View.inflate(mContext, R.layout.adapter_past_medical_history, null);
        }
        TextView tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
        tvDetail.setText(getMedicalDesc(position));
        // The tag and listener are set only for modifiable rows. A hidden control on a recycled
        // row keeps its old tag, but it cannot be tapped while GONE.
        if(mDatas.get(position).canModify()){
            View delete = convertView.findViewById(R.id.ll_delete);
            delete.setTag(position);
            delete.setOnClickListener(this);
            delete.setVisibility(View.VISIBLE);
        }else{
            View delete = convertView.findViewById(R.id.ll_delete);
            delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * For example, type Diabetes with description "since childhood" and an empty id gives
     * 【Diabetes】since childhood followed by the fixed marker. With an id, the line ends with the
     * ctime in full-width parentheses instead. An empty type adds no bracket prefix.
     */
    private CharSequence getMedicalDesc(int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        PastMedicalHistoryData item = getItem(position);
        if(!TextUtils.isEmpty(item.getTypeDesc())){
            ssb.append("【" + item.getTypeDesc() + "】");
        }
        ssb.append(item.getMedicalHistoryDesc());
        // start is taken after the description, so the color span covers only the parenthesized
        // suffix.
        int start = ssb.length();
        if(TextUtils.isEmpty(item.getId())){
            ssb.append("（刚刚填写）");
        }else{
            ssb.append("（" + item.getCtime() + "）");
        }
        int end = ssb.length();
        ForegroundColorSpan textAppearanceSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3c3c3c));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would take the color, but
        // text appended at its end would not.
        ssb.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onClick(View v) {
        MobileDispatcher.monitorListener(Arrays.<Object>asList(v),
                "com/selvotec/biz/netconsult/adapter/PastMedicalHistoryAdapter", "onClick",
                "onClick(Landroid/view/View;)V");
        if(v.getId() == R.id.ll_delete){
            // The position is captured at tap time and removed by index on confirm. The following
            // items shift down one, and notifyDataSetChanged rebinds their tags.
            final int itemId = (int) v.getTag();
            mDialog = DialogUtils.get2BtnDialog(mContext, "确定要删除吗？", "不删了", "删除", new DialogUtils.OnBtnClickListener() {
                @Override
                public void onRightClick() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    mDatas.remove(itemId);
                    notifyDataSetChanged();
                }

                @Override
                public void onLeftClick() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            });
            mDialog.show();
        }
    }

}
