/*
 * Drives the hospital step. An adapter renders the activity's shared mSubmitData.hospitalList in a
 * CloseableByLineLayout using the disease row layout, and each row's holder toggles isSelected on
 * its Hospital object in place. onNextClick requires a selected hospital before moving to the
 * check-report step. New hospitals are not typed in here: CreateHospitalActivity is started
 * through the fragment, so its result returns to the fragment. The constructor casts
 * getActivity(), so the fragment must already be attached.
 */
package com.selvotec.biz.netconsult;

import android.content.Intent;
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
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.Iterator;

public class ChoiceHospitalViewModel {

    private NewNetConsultSubmitActivity mActivity;
    private HospitalFragment mFragment;
    private View mRoot;
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mDataContainer;
    @InjectView(R.id.tv_sub_title)
    TextView mSubTitle;

    public ChoiceHospitalViewModel(HospitalFragment fragment, View _v) {
        mActivity = (NewNetConsultSubmitActivity) fragment.getActivity();
        mFragment = fragment;
        mRoot = _v;
        // mDataContainer is null until injection, so this has to precede the container calls.
        // mAdapter is already assigned, because field initializers run before the constructor
        // body.
        ButterKnife.inject(this, _v);

        mDataContainer.setItemSingleLine(true);
        mDataContainer.setCloseLineNumber(4);
        mDataContainer.setAdapter(mAdapter);
    }

    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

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
            // A null list counts as zero rows, and each call writes the subtitle again.
            int count = mActivity.mSubmitData.hospitalList == null ?
                    0 : mActivity.mSubmitData.hospitalList.size();
            if (count > 0) {
                mSubTitle.setText("选择最近就诊过的医院及科室");
            } else {
                mSubTitle.setText("选择最近就诊过的医院及科室");
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mActivity.mSubmitData.hospitalList == null ?
                    null : mActivity.mSubmitData.hospitalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and given a new holder as its tag only when convertView is null. A
            // recycled row keeps its holder, which setData rebinds to the Hospital at this
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                ItemHolder holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            HospitalFragment.Hospital data = (HospitalFragment.Hospital) getItem(position);
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.setData(data);
            return convertView;
        }
    };

    /**
     * data is the Hospital object held in hospitalList itself, so toggling it here is what
     * onNextClick later reads.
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
        HospitalFragment.Hospital data;

        public ItemHolder(View _v) {
            ButterKnife.inject(this, _v);
        }

        public void setData(HospitalFragment.Hospital _data) {
            this.data = _data;

            //设置是否可删除
            if (data.id == null || data.id.length() == 0) {
                showDel();
            } else {
                hideDel();
            }

            // Example: hospitalName "A" and facultyName "B" display as "A B"; a null part prints
            // as "null" through string concatenation.
            textView.setText(data.hospitalName + " " + data.facultyName);
            // This ends in the same setSelected call that onSelectClick makes directly.
            updateSelectedStatus(data.isSelected);
        }

        @OnClick({R.id.cb_disease, R.id.tv_disease})
        void onSelectClick(View _v) {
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
                            // remove(Object) drops the first element equal to data, and updateData
                            // redraws the rows.
                            mActivity.mSubmitData.hospitalList.remove(data);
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
        // last becomes true as soon as one selected hospital is found.
        boolean last = false;
        // A null list counts as having no selection.
        if (mActivity.mSubmitData.hospitalList != null) {
            for (HospitalFragment.Hospital item : mActivity.mSubmitData.hospitalList) {
                if (item.isSelected) {
                    last = true;
                    break;
                }
            }
        }

        if (!last) {
            ToastUtil.shortShow("请选择就诊过的医院");
            return;
        }

        // When isTreatment is false, the step still advances, but every hospital's isSelected is
        // first cleared and the rows are redrawn, so none stays selected in mSubmitData. The list
        // cannot be null here, because the selection check above passed.
        if (!mActivity.mSubmitData.isTreatment) {
            Iterator<HospitalFragment.Hospital> iterator = mActivity.mSubmitData.hospitalList.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelected = false;
            }
            mAdapter.notifyDataSetChanged();
        }

        // The step change and the click event are reached only after the selection check has
        // passed.
        mActivity.nextStep(CheckReportFragment.class.getSimpleName());
        UmengUtil.umengClick(mActivity, "hospital_no_and_next");
    }

    @OnClick(R.id.add_new_hospital)
    void onAddHospital(View _v) {
        Intent intent = new Intent(_v.getContext(), CreateHospitalActivity.class);
        // Starting the activity through the fragment sends its result to the fragment's
        // onActivityResult with this request code.
        mFragment.startActivityForResult(intent, 0x2711);
        UmengUtil.umengClick(mActivity, "add_hospital");
    }

    /**
     * Redrawing on show picks up hospitals added or removed while the step was hidden.
     */
    public void showView() {
        mRoot.setVisibility(View.VISIBLE);
        updateData();
    }

    public void hideView() {
        mRoot.setVisibility(View.GONE);
    }
}
