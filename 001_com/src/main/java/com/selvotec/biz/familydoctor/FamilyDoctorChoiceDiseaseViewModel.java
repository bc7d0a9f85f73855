/*
 * Drives the disease-choice panel of AddPatientDataActivity by showing the activity's shared
 * mDiseaseList in a CloseableByLineLayout through an adapter and letting the user add, select and
 * delete entries. Each change edits that list in place and then calls notifyDataSetChanged, so the
 * panel and the activity work on the same entries. showView and hideView switch between the list
 * and the add-prompt row. Each row's ItemHolder changes its Disease object directly, so selection
 * and deletion are seen by later readers of mDiseaseList.
 */
package com.selvotec.biz.familydoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.Bingli2ImproveDiseaseEntity;
import com.selvotec.biz.netconsult.DiseaseFragment;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.vip.utils.DialogUtils;

public class FamilyDoctorChoiceDiseaseViewModel
{
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mDataContainer;
    @InjectView(R.id.tv_disease_title)
    TextView mDiseaseTitle;

    @InjectView(R.id.ll_choice_disease_root)
    LinearLayout mViewRoot;

    @InjectView(R.id.ll_add_disease)
    LinearLayout mLlAddDisease;

    private AddPatientDataActivity mActivity;
    private DiseaseFragment fragment;

    /**
     * Fields are bound from the activity's view tree first because the container calls below need
     * them; mAdapter is a field initializer, so it already exists when it is attached.
     */
    public FamilyDoctorChoiceDiseaseViewModel(AddPatientDataActivity activity)
    {
        this.mActivity = activity;
        ButterKnife.inject(this,activity);
        mDataContainer.setItemSingleLine(true);
        mDataContainer.setCloseLineNumber(3);
        mDataContainer.setAdapter(mAdapter);
    }

    /**
     * Inserting at index 0 makes the new disease show first; mDiseaseList must already be
     * non-null.
     */
    public void addData(Bingli2ImproveDiseaseEntity.Disease data){
        mActivity.mDiseaseList.add(0,data);
        mViewRoot.setVisibility(View.VISIBLE);
        mLlAddDisease.setVisibility(View.GONE);
        updateData();
    }

    public void updateData()
    {
        mAdapter.notifyDataSetChanged();
    }

    public void showView(){
        mViewRoot.setVisibility(View.VISIBLE);
        mLlAddDisease.setVisibility(View.GONE);
        updateData();
    }

    public void hideView(){
        mViewRoot.setVisibility(View.GONE);
        mLlAddDisease.setVisibility(View.VISIBLE);
    }

    /**
     * Reads mActivity.mDiseaseList on each call instead of keeping a copy, so list changes appear
     * after the next notifyDataSetChanged; a null list counts as empty.
     */
    private CloseableByLineLayout.SimpleAdapter mAdapter = new CloseableByLineLayout.SimpleAdapter()
    {

        @Override
        public int getContentTextId()
        {
            return R.id.tv_disease;
        }

        @Override
        public int getBottomLineId()
        {
            return com.fenratia.zhumu.R.id.divider;
        }

        @Override
        public int getCount()
        {
            return mActivity.mDiseaseList == null ? 0 : mActivity.mDiseaseList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mActivity.mDiseaseList == null ? null : mActivity.mDiseaseList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A newly inflated row stores its ItemHolder in the tag, and a recycled row reuses
            // that holder and is only rebound, so setData has to reset every view it touches.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                ItemHolder holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            Bingli2ImproveDiseaseEntity.Disease data = (Bingli2ImproveDiseaseEntity.Disease) getItem(position);
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.setData(data);
            return convertView;
        }
    };

    @OnClick(R.id.add_new_disease)
    void onAddDisease(View view)
    {
        // The dialog is built once and then reused, so the callback and the 2-to-20 length limits
        // are set only on first use.
        if (addDiseaseDialog == null)
        {
            addDiseaseDialog = new EditTextDialog(view.getContext());
            addDiseaseDialog.setTitle("添加疾病名称");
            addDiseaseDialog.setOnSaveEmptyAlert("请输入疾病名称");
            addDiseaseDialog.setOnSaveLessMinAlert("还不够哦，请输入2~20字的疾病名称");
            addDiseaseDialog.setMinAlertLength(2);
            addDiseaseDialog.setMaxAlertLength(20);
            addDiseaseDialog.setOnSaveCallback(new EditTextDialog.OnSaveCallback()
            {
                @Override
                public boolean onEditDialogSave(String content)
                {
                    // Names are compared after trimming both sides but with case kept: with "Flu "
                    // in the list, " Flu" is refused with a toast, while "flu" is accepted.
                    if (mActivity.mDiseaseList != null && mActivity.mDiseaseList.size() > 0)
                    {
                        for (Bingli2ImproveDiseaseEntity.Disease disease : mActivity.mDiseaseList)
                        {
                            if(content.trim().equals(disease.diseaseName.trim())){
                                ToastUtil.shortShow("请勿重复输入");
                                return false;
                            }
                        }
                    }
                    // A user-added entry gets id "0", which setData treats as deletable; it starts
                    // selected, is flagged newAdded and goes to index 0 as in addData.
                    Bingli2ImproveDiseaseEntity.Disease data = new Bingli2ImproveDiseaseEntity.Disease();
                    data.id = "0";
                    data.diseaseName = content.trim();
                    data.isSelected = true;
                    data.newAdded = true;
                    mActivity.mDiseaseList.add(0, data);
                    mAdapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
        addDiseaseDialog.show();
    }

    private EditTextDialog addDiseaseDialog;

    /**
     * Non-static so its handlers can reach mActivity and updateData of the owning view model; one
     * holder lives per inflated row and is rebound to whatever Disease that row shows.
     */
    final class ItemHolder
    {

        @InjectView(R.id.cb_disease)
        TextView checkBox;
        @InjectView(R.id.tv_disease)
        TextView textView;
        @InjectView(R.id.btn_del_divider)
        View divider;
        @InjectView(R.id.btn_del)
        View buttonDel;

        Bingli2ImproveDiseaseEntity.Disease data;

        public ItemHolder(View v)
        {
            ButterKnife.inject(this, v);
        }

        public void setData(Bingli2ImproveDiseaseEntity.Disease _data)
        {
            this.data = _data;
            // A null, empty or "0" id shows the delete controls, and any other id hides them: an
            // entry made by onEditDialogSave with id "0" can be deleted, one with id "15" cannot.
            if (data.id == null || data.id.length() == 0 || "0".equals(data.id))
            {
                showDel();
            } else
            {
                hideDel();
            }

            textView.setText(data.diseaseName);
            checkBox.setSelected(data.isSelected);
        }


        @OnClick( {R.id.cb_disease,R.id.tv_disease})
        void onSelectClick(View view)
        {
            // The flag is flipped on the Disease itself, so the choice survives row recycling
            // because setData reads it back.
            data.isSelected = !data.isSelected;
            checkBox.setSelected(data.isSelected);
        }

        @OnClick(R.id.btn_del)
        void onDelClick(final View v)
        {

            // Deletion waits for confirmation in a two-button dialog; the left button does
            // nothing.
            DialogUtils.get2BtnDialog(v.getContext(), "确定要删除吗？", "",
                    "不删了", "删除", new DialogUtils.OnDialogButtonsClickListener()
                    {
                        @Override
                        public void onLeftClick()
                        {

                        }

                        @Override
                        public void onRightClick()
                        {
                            // List.remove drops the first entry equal to this holder's data, and
                            // then the whole list is redrawn.
                            mActivity.mDiseaseList.remove(data);
                            updateData();
                        }
                    }).show();
        }

        public void showDel()
        {
            divider.setVisibility(View.VISIBLE);
            buttonDel.setVisibility(View.VISIBLE);
        }

        public void hideDel()
        {
            divider.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
        }

        /**
         * Changes only how the check mark looks, not data.isSelected, so the next setData restores
         * the stored value.
         */
        public void updateSelectedStatus(boolean isSelected)
        {
            checkBox.setSelected(isSelected);
        }
    }
}
