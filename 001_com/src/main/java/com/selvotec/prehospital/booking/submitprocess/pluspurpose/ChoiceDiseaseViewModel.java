/*
 * Drives the disease-selection step of the booking form. It lists the activity's diseaseList as
 * checkable rows, lets the user add a typed name or delete an entry, and moves on only when at
 * least one entry is selected. The list lives in FillDiseaseActivity.diseaseList, and this class
 * and its ItemHolder rows read and change it directly. After each change, notifyDataSetChanged
 * makes the adapter re-read the list. Views come from ButterKnife injection on the given root, and
 * showView and hideView toggle that whole root.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.entity.DiseaseListResponseEntity;

public class ChoiceDiseaseViewModel {
    private View mRoot;
    private FillDiseaseActivity mActivity;
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mDataContainer;
    @InjectView(R.id.tv_sub_title)
    TextView mSubTitle;
    /**
     * Built on the first tap of the add button and reused afterwards, so its limits and callback
     * are set only once.
     */
    private EditTextDialog addDiseaseDialog;

    public ChoiceDiseaseViewModel(FillDiseaseActivity activity, View root) {
        mActivity = activity;
        mRoot = root;
        // Injection must run first, because the lines below dereference mDataContainer, which
        // stays null until it is filled here.
        ButterKnife.inject(this, mRoot);

        mDataContainer.setItemSingleLine(true);
        mDataContainer.setCloseLineNumber(4);
        // mAdapter is a field initializer, so it is already assigned by the time the constructor
        // body runs.
        mDataContainer.setAdapter(mAdapter);

    }

    /**
     * Adapter over mActivity.diseaseList with no copy of its own, so each call reflects the list's
     * current contents.
     */
    private CloseableByLineLayout.SimpleAdapter mAdapter = new CloseableByLineLayout.SimpleAdapter() {
        @Override
        public int getContentTextId() {
            return R.id.tv_disease;
        }

        @Override
        public int getBottomLineId() {
            return com.fenratia.zhumu.R.id.divider;
        }

        @Override
        public Object getItem(int position) {
            // A null list yields a null item, and getCount reports 0 in that case.
            if (mActivity.diseaseList == null) {
                return null;
            } else {
                return mActivity.diseaseList.get(position);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty, and the subtitle text is set again on every count
            // query.
            int count = mActivity.diseaseList == null ? 0 : mActivity.diseaseList.size();
            if (count > 0) {
                mSubTitle.setText("本次就诊的疾病名称或症状");
            } else {
                mSubTitle.setText("本次就诊的疾病名称或症状");
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered, and its ItemHolder is kept
            // as the view tag so reused rows skip injection.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                ChoiceDiseaseViewModel.ItemHolder holder = new ChoiceDiseaseViewModel.ItemHolder(convertView);
                convertView.setTag(holder);
            }

            DiseaseListResponseEntity.Disease data = (DiseaseListResponseEntity.Disease) getItem(position);
            ChoiceDiseaseViewModel.ItemHolder holder = (ChoiceDiseaseViewModel.ItemHolder) convertView.getTag();
            // setData rebinds the name, the selection and the delete visibility, so a recycled row
            // carries nothing over from its previous item.
            holder.setData(data);

            return convertView;
        }
    };


    /**
     * Only asks the adapter to refresh, so callers must already have changed
     * mActivity.diseaseList.
     */
    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

    public void showView() {
        mRoot.setVisibility(View.VISIBLE);
        // Refreshing on show displays any rows added or removed while the view was hidden.
        updateData();
    }

    public void hideView() {
        mRoot.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_next)
    void onNextClick(View v) {
        // Proceeds only if some entry's isSelected equals "1", ignoring case. For example, with
        // [A:"0", B:"1"] the scan stops at B and nextStep runs. An all-unselected list shows the
        // select prompt, and a null or empty list shows the enter prompt. The analytics click is
        // recorded only for a non-empty list.
        boolean mustSelectJi = false;
        if (!(mActivity.diseaseList == null || mActivity.diseaseList.size() == 0)) {
            int size = mActivity.diseaseList.size();
            for (int i = 0; i < size; i++) {
                if ("1".equalsIgnoreCase(mActivity.diseaseList.get(i).isSelected)) {
                    mustSelectJi = true;
                    break;
                }
            }
            if (mustSelectJi)
                mActivity.nextStep();
            else
                ToastUtil.shortShowInCenter("请选择疾病名称或症状");
            UmengUtil.umengClick(mActivity, "diseasename");
        } else {
            ToastUtil.shortShowInCenter("请输入疾病名称或症状");
        }
    }

    @OnClick(R.id.add_new_disease)
    void onAddDisease(View v) {
        // The 2 and 20 length limits match those set on CreateDiseaseViewModel's input field.
        if (addDiseaseDialog == null) {
            addDiseaseDialog = new EditTextDialog(v.getContext());
            addDiseaseDialog.setTitle("添加疾病名称/症状");
            addDiseaseDialog.setOnSaveEmptyAlert("请输入疾病名称或症状");
            addDiseaseDialog.setOnSaveLessMinAlert("还不够哦，请输入2~20字的疾病名称或症状");
            addDiseaseDialog.setMinAlertLength(2);
            addDiseaseDialog.setMaxAlertLength(20);
            addDiseaseDialog.setOnSaveCallback(new EditTextDialog.OnSaveCallback() {
                @Override
                public boolean onEditDialogSave(String inputContent) {
                    // Input is trimmed before checking and storing. The callback returns true for
                    // a duplicate name and false after inserting. A new entry goes to index 0
                    // already selected, so it appears first and already satisfies onNextClick.
                    boolean isRepeated = false;
                    if (!isRepeat(inputContent.trim())) {
                        DiseaseListResponseEntity.Disease disease = new DiseaseListResponseEntity.Disease();
                        disease.isSelected = "1";
                        disease.diseaseName = inputContent.trim();
                        mActivity.diseaseList.add(0, disease);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        isRepeated = true;
                    }
                    return isRepeated;
                }
            });
        }
        addDiseaseDialog.show();
    }

    /**
     * Compares the name against every entry ignoring case and shows a toast on the first match.
     * For example, "Cough" counts as a repeat when "cough" is already listed. A null or empty list
     * never reports a repeat.
     */
    private boolean isRepeat(String disease) {
        if (mActivity.diseaseList != null && mActivity.diseaseList.size() > 0) {
            for (int j = 0; j < mActivity.diseaseList.size(); j++) {
                if (disease.equalsIgnoreCase(mActivity.diseaseList.get(j).diseaseName)) {
                    ToastUtil.shortShowInCenter("请勿重复输入");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds one row's views and its current Disease. data is replaced on every setData, so clicks
     * act on the item the row shows now.
     */
    final class ItemHolder {
        @InjectView(R.id.cb_disease)
        TextView checkBox;
        @InjectView(R.id.tv_disease)
        TextView textView;
        @InjectView(R.id.btn_del_divider)
        View divider;
        @InjectView(R.id.btn_del)
        View buttonDel;

        public ItemHolder(View v) {
            ButterKnife.inject(this, v);
        }

        DiseaseListResponseEntity.Disease data;

        public void setData(DiseaseListResponseEntity.Disease _data) {
            data = _data;
            // Only entries with a null or empty diseaseId get the delete button and its divider.
            if (data.diseaseId == null || data.diseaseId.length() == 0)
                showDel();
            else
                hideDel();
            textView.setText(data.diseaseName);
            checkBox.setSelected("1".equalsIgnoreCase(data.isSelected));
        }

        @OnClick({R.id.tv_disease, R.id.cb_disease})
        void onSelectClick(View v) {
            // Toggles the flag on the shared Disease object itself, so onNextClick sees the change
            // without a refresh. Any value other than "1", including null, becomes "1".
            if ("1".equalsIgnoreCase(data.isSelected))
                data.isSelected = "0";
            else
                data.isSelected = "1";
            checkBox.setSelected("1".equalsIgnoreCase(data.isSelected));
        }

        @OnClick(R.id.btn_del)
        void onDelClick(final View v) {
            // Asks for confirmation first, and only the right-hand button's callback changes
            // anything.
            DialogUtils.get2BtnDialog(v.getContext(),
                    "确定要删除吗？",
                    "",
                    "不删了",
                    "删除", new DialogUtils.OnDialogButtonsClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Removes this row's Disease object from the shared list and then
                            // refreshes every row.
                            mActivity.diseaseList.remove(data);
                            ChoiceDiseaseViewModel.this.updateData();
                        }
                    }).show();
        }

        public void showDel() {
            divider.setVisibility(View.VISIBLE);
            buttonDel.setVisibility(View.VISIBLE);
        }

        public void hideDel() {
            divider.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
        }

        public void updateSelectedStatus(boolean isSelected) {
            checkBox.setSelected(isSelected);
        }
    }
}
