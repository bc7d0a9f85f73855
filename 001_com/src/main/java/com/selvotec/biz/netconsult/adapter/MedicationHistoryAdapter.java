/*
 * Renders a medication list where each row shows a name and description, a check icon, and a
 * delete control for items whose canModify() is true. Check state lives on each MedicationData
 * rather than on the views: a tap on the icon or the text flips the flag and redraws the icon, and
 * getCheckedDatas later collects the flagged items. Row positions travel through view tags, so
 * every deletion calls notifyDataSetChanged to rebind the rows with fresh positions. The mDialog
 * field holds the delete confirmation only while it is showing.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.MedicationData;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @title 选择用药历史
 */
public class MedicationHistoryAdapter extends CloseableByLineLayout.SimpleAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final Context mContext;
    /**
     * Backing list that callers fill through getDatas(). getCount and getItem read it directly, so
     * edits show on screen only after notifyDataSetChanged.
     */
    private List<MedicationData> mDatas = new ArrayList<MedicationData>();
    Dialog mDialog;

    public MedicationHistoryAdapter(Context context) {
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
    public MedicationData getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no tag or listener
        // from an earlier binding carries over.
        View v = View.inflate(mContext, R.layout.adapter_medication_history, null);
        ImageView ivCheck = (ImageView) v.findViewById(R.id.iv_check);
        TextView tvDetail = (TextView) v.findViewById(R.id.tv_detail);
        View delete = v.findViewById(R.id.ll_delete);

        changeIvChecked(ivCheck, getItem(position).isChecked());
        // The icon carries its own position so onClick can find the item. The text carries the
        // icon, so a tap on either one reaches the same item.
        ivCheck.setTag(position);
        ivCheck.setOnClickListener(this);

        // For example, name Aspirin and description 100mg give "Aspirin(100mg)". A null part
        // prints as "null" through string concatenation.
        tvDetail.setText(getItem(position).getMedicineName() + "("+ getItem(position).getMedicineDesc() + ")");
        tvDetail.setTag(ivCheck);
        tvDetail.setOnClickListener(this);

        if(getItem(position).canModify()){
            delete.setVisibility(View.VISIBLE);
            delete.setTag(position);
            delete.setOnClickListener(this);
        }else{
            delete.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        MobileDispatcher.monitorListener(Arrays.<Object>asList(v),
                "com/selvotec/biz/netconsult/adapter/MedicationHistoryAdapter", "onClick",
                "onClick(Landroid/view/View;)V");
        if(v.getId() == R.id.ll_delete){
            // The position is read at tap time and captured for the dialog callback. remove(int)
            // deletes by index, so with items A, B, C and itemId 1, B is removed and C moves to
            // index 1; the notify call then rebinds the tags.
            final int itemId = (int) v.getTag();
            mDialog = DialogUtils.get2BtnDialog(mContext, "确定要删除吗？", "不删了", "删除", new DialogUtils.OnBtnClickListener() {
                @Override
                public void onRightClick() {
                    // Dismissing and clearing the field first means mDialog never points at a
                    // closed dialog.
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
        }else if(v.getId() == R.id.tv_detail){
            // The text's tag is the row's check icon, and the icon's tag is the position, so this
            // branch mirrors a tap on the icon.
            ImageView ivCheck = (ImageView) v.getTag();
            int tag = (int) ivCheck.getTag();
            MedicationData data = getItem(tag);
            data.setChecked(!data.isChecked());
            changeIvChecked(ivCheck, data.isChecked());
        }else if(v.getId() == R.id.iv_check){
            ImageView ivCheck = (ImageView) v;
            int tag = (int) ivCheck.getTag();
            MedicationData data = getItem(tag);
            data.setChecked(!data.isChecked());
            changeIvChecked(ivCheck, data.isChecked());
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MobileDispatcher.monitorListener(Arrays.<Object>asList(buttonView,isChecked),
                "com/selvotec/biz/netconsult/adapter/MedicationHistoryAdapter", "onCheckedChanged",
                "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        // Expects the button's tag to be an Integer position. The flag is set to the reported
        // state instead of being toggled.
        int pos = (int) buttonView.getTag();
        MedicationData data = getItem(pos);
        data.setChecked(isChecked);
    }

    public List<MedicationData> getDatas() {
        return mDatas;
    }

    /**
     * Builds a new list of the flagged items in list order. It is empty when nothing is checked,
     * and later edits to it do not affect the adapter.
     */
    public List<MedicationData> getCheckedDatas() {
        List<MedicationData> result = new ArrayList<>();
        for (MedicationData medicationData : getDatas()) {
            if (medicationData.isChecked()) {
                result.add(medicationData);
            }
        }
        return result;
    }

    private void changeIvChecked(ImageView ivCheck, boolean checked){
        if(checked){
            ivCheck.setImageResource(R.drawable.ptt_selected);
        }else{
            ivCheck.setImageResource(R.drawable.ptt_unselected);
        }
    }

    /**
     * Clears every flag without notifying the list, so icons already on screen keep their checked
     * look until the rows are bound again.
     */
    public void resetChecks() {
        for (MedicationData data : mDatas) {
            data.setChecked(false);
        }
    }
}
