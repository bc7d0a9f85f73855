/*
 * Drives the disease step of the consult submission. An adapter renders the activity's shared
 * mSubmitData.diseaseList as rows in a CloseableByLineLayout, and each edit to that list (delete,
 * add) is followed by notifyDataSetChanged so the rows are rebuilt. Each row's ItemHolder flips
 * isSelected on its Disease object in place. onNextClick moves on to the hospital step only when a
 * disease is selected, and onAddDisease inserts new, preselected entries at the front of the list.
 * The constructor casts getActivity(), so the fragment must already be attached.
 */
package com.selvotec.biz.netconsult;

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

public class ChoiceDiseaseViewModel {

    private NewNetConsultSubmitActivity mActivity;
    private DiseaseFragment fragment;
    private View mRoot;
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mDataContainer;
    @InjectView(R.id.tv_sub_title)
    TextView mSubTitle;

    public ChoiceDiseaseViewModel(DiseaseFragment fragment, View _v) {
        mActivity = (NewNetConsultSubmitActivity) fragment.getActivity();
        this.fragment = fragment;
        this.mRoot = _v;
        // Injection has to come before the container calls below, because mDataContainer stays
        // null until ButterKnife fills it. mAdapter is already set by then, since field
        // initializers run before the constructor body.
        ButterKnife.inject(this, _v);

        mDataContainer.setItemSingleLine(true);
        mDataContainer.setCloseLineNumber(4);
        mDataContainer.setAdapter(mAdapter);
    }

    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshing on each show picks up list changes made while the step was hidden.
     */
    public void showView() {
        mRoot.setVisibility(View.VISIBLE);
        updateData();
    }

    public void hideView() {
        mRoot.setVisibility(View.GONE);
    }

    /**
     * Every method reads diseaseList live instead of keeping a copy, so the rows always reflect
     * the activity's current data.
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
        public int getCount() {
            // A null list counts as zero rows. Each call also writes the subtitle text again.
            int count = mActivity.mSubmitData.diseaseList == null ? 0 : mActivity.mSubmitData.diseaseList.size();
            if (count > 0) {
                mSubTitle.setText("本次咨询的疾病名称或症状");
            } else {
                mSubTitle.setText("本次咨询的疾病名称或症状");
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mActivity.mSubmitData.diseaseList == null ?
                    null : mActivity.mSubmitData.diseaseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A row is inflated and tagged with a new ItemHolder only when
            // convertView is null; a reused row keeps its holder, and setData rebinds that holder
            // to the Disease at this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                ItemHolder holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            DiseaseFragment.Disease disease = (DiseaseFragment.Disease) getItem(position);
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.setData(disease);
            return convertView;
        }
    };

    /**
     * There is one holder per inflated row. data is the very Disease object held in diseaseList,
     * so selection changes made here reach onNextClick without any copying back.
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


        DiseaseFragment.Disease data;

        public ItemHolder(View _v) {
            ButterKnife.inject(this, _v);
        }

        public void setData(DiseaseFragment.Disease _data) {
            this.data = _data;
            // 没有id的疾病才允许删除
            if (data.id == null || data.id.length() == 0) {
                showDel();
            } else {
                hideDel();
            }

            textView.setText(data.diseaseName);
            checkBox.setSelected(data.isSelected);
        }

        @OnClick({R.id.cb_disease, R.id.tv_disease})
        void onSelectClick(View _v) {
            // The model flag is flipped first and then mirrored onto the check box, so the view
            // keeps matching data.isSelected.
            data.isSelected = !data.isSelected;
            checkBox.setSelected(data.isSelected);
        }

        @OnClick(R.id.btn_del)
        void onDelClick(View _v) {
            DialogUtils.get2BtnDialog(_v.getContext(), "确定要删除吗？", "",
                    "不删了", "删除", new DialogUtils.OnDialogButtonsClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // List.remove(Object) drops the first element equal to data.
                            // updateData then rebuilds the rows so the deleted one disappears.
                            mActivity.mSubmitData.diseaseList.remove(data);
                            updateData();
                        }
                    }
            ).show();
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

    @OnClick(R.id.btn_next)
    void onNextClick(View _v) {
        // A null or empty list stops here with a prompt to enter a disease.
        if (mActivity.mSubmitData.diseaseList == null || mActivity.mSubmitData.diseaseList.size() == 0) {
            ToastUtil.shortShow("请输入疾病名称或症状");
        } else {
            boolean haveSelected = false;
            // The loop stops at the first selected item. Example: with three diseases where only
            // the second is selected, the loop ends on the second and the step advances.
            for (DiseaseFragment.Disease item : mActivity.mSubmitData.diseaseList) {
                if (item.isSelected) {
                    haveSelected = true;
                    break;
                }
            }

            if (haveSelected) {
                mActivity.nextStep(HospitalFragment.class.getSimpleName());
            } else {
                ToastUtil.shortShow("请选择疾病名称或症状");
            }
            // The click event is logged whenever the list is non-empty, whether or not the step
            // advanced.
            UmengUtil.umengClick(mActivity, "diseasename");
        }
    }

    /**
     * The dialog is built on first use and then reused, so its title, limits and callback are set
     * only once.
     */
    private EditTextDialog addDiseaseDialog;

    @OnClick(R.id.add_new_disease)
    void onAddDisease(View _v) {
        if (addDiseaseDialog == null) {
            addDiseaseDialog = new EditTextDialog(_v.getContext());
            addDiseaseDialog.setTitle("添加疾病名称/症状");
            addDiseaseDialog.setOnSaveEmptyAlert("请输入疾病名称或症状");
            addDiseaseDialog.setOnSaveLessMinAlert("还不够哦，请输入2~20字的疾病名称或症状");
            addDiseaseDialog.setHint("例：糖尿病、白癜风或头疼");
            // The bounds 2 and 20 match the range quoted in the too-short alert above.
            addDiseaseDialog.setMinAlertLength(2);
            addDiseaseDialog.setMaxAlertLength(20);
            addDiseaseDialog.setOnSaveCallback(new EditTextDialog.OnSaveCallback() {
                @Override
                public boolean onEditDialogSave(String text) {
                    // A saved entry is trimmed, marked selected and put at index 0, so it shows as
                    // the first row and already satisfies the selection check in onNextClick.
                    DiseaseFragment.Disease _tmp = new DiseaseFragment.Disease();
                    _tmp.isSelected = true;
                    _tmp.diseaseName = text.trim();
                    mActivity.mSubmitData.diseaseList.add(0, _tmp);
                    mAdapter.notifyDataSetChanged();
                    return false;
                }
            });
        }

        addDiseaseDialog.show();
    }
}
