/*
 * Shows a checklist of visit purposes for a booking order, plus a choice of whether the patient
 * has already been seen, and writes both into the order before opening the disease-description
 * screen. init injects views, builds the list with its header, reads the order from the host
 * activity's intent, and only then sends the request, whose parameters come from that order. A
 * successful reply fills the shared goal list. Checkbox clicks toggle selection flags on its
 * entries, and check and saveGoal later read those flags. The public toNextPage validates, saves
 * and navigates, in that order.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.DescribeDiseaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class NewPatientPlusPurposeFragment extends AbsPreBaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Created in initView over the same list instance, so updateData only has to append and
     * notify.
     */
    private OrderListAdapter adapter;
    /**
     * Holds the goals from the server and, through each entry's selected flag, the user's choices;
     * the adapter, check and saveGoal all read this one list.
     */
    private ArrayList<PlusPurposeEntity.ContentEntity.GoalListEntity> list;
    /**
     * Cast from getActivity() in initView, so this fragment only works inside
     * NewPatientPlusPurposeActivity.
     */
    private NewPatientPlusPurposeActivity mActivity;
    //就诊状态
    private static final String VISIT = "1";
    private static final String NO_VISIT = "0";
    /**
     * Read from the host activity's intent in getData and changed in place here; the same object
     * is then passed to the next screen.
     */
    private PlusOrderEntity plusOrderEntity;
    /**
     * Set to true by isSelectedPurpose() but never set back to false there; toNextPage resets it
     * after a successful check.
     */
    private boolean isSelectedPurpose = false;
    /**
     * Passed as the request code when starting DescribeDiseaseActivity.
     */
    public static final int CLOSE_ALL = 1638;
    @InjectView(R.id.pre_plus_order_list)
    ListView prePlusOrderList;
    /**
     * Views in the inflated list header are looked up in onInitHeader rather than injected,
     * because the header is not part of contentView.
     */
    LinearLayout list_header_layout;
    LinearLayout list_footer_layout;
    LinearLayout is_looking_doctor_ll;
    TextView is_looking_doctor_tv;
    RadioGroup plusPurposeGroup;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_plus_purpose;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The order matters: initView needs the injected list and sets mActivity, getData needs
        // mActivity and the header text view, and the request constructor reads plusOrderEntity,
        // which getData fills.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        ButterKnife.inject(this, contentView);
        initView();
        getData();
        requestData();

    }

    private void requestData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new requestDiseaseAndGoalAPI(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "plusBasicInfoPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "plusBasicInfoPage");
    }


    private void onInitHeader(View headerView) {
        headerView.setOnTouchListener(this);
        is_looking_doctor_ll = (LinearLayout) headerView.findViewById(R.id.is_looking_doctor_ll);
        is_looking_doctor_tv = (TextView) headerView.findViewById(R.id.is_looking_doctor_tv);
        plusPurposeGroup = (RadioGroup) headerView.findViewById(R.id.plus_purpose_group);
        is_looking_doctor_ll.setVisibility(View.VISIBLE);
    }


    private void initView() {
        mActivity = (NewPatientPlusPurposeActivity) getActivity();
        // Keeps the keyboard hidden on entry and resizes the window when it does open.
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The same touch handler goes on the list and its header, so touching either one hides the
        // keyboard.
        prePlusOrderList.setOnTouchListener(this);
        // Inflated with the list as parent but not attached, so the root gets list layout params.
        list_header_layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pre_item_plus_purpose_header, prePlusOrderList, false);
        list_footer_layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pre_item_plus_purpose_footer, prePlusOrderList, false);
        onInitHeader(list_header_layout);
        plusPurposeGroup.setOnCheckedChangeListener(this);
        list = new ArrayList<>();
        // Added before setAdapter. The adapter's positions exclude the header, so getView's
        // position indexes the goal list directly.
        prePlusOrderList.addHeaderView(list_header_layout);
        prePlusOrderList.setDividerHeight(0);
        adapter = new OrderListAdapter();
        prePlusOrderList.setAdapter(adapter);
    }


    private void getData() {
        plusOrderEntity = (PlusOrderEntity) mActivity.getIntent().getParcelableExtra("orderEntity");
        // Defaults the order to "not visited" before the user touches the radio group;
        // onCheckedChanged overwrites it.
        plusOrderEntity.setIsTreated(NO_VISIT);
        // Fills the doctor's name into the header's format string.
        String isLookingDoctor = String.format(getString(R.string.booking_looking_doctor), plusOrderEntity.getDoctorName());
        is_looking_doctor_tv.setText(isLookingDoctor);
    }

    private void insertText(EditText editText, Intent data, String KEY) {
        if (!TextUtils.isEmpty(data.getStringExtra(KEY))) {
            int index = editText.getSelectionStart();
            String Str = editText.getText().toString();
            Editable edit = editText.getEditableText();
            editText.requestFocus();
            if (index == 0) {
                edit.insert(index, data.getStringExtra(KEY));
            } else if (index > 0 && index <= Str.length()) {
                if (Str.charAt(index - 1) == ',' || Str.charAt(index - 1) == '，') {
                    edit.insert(index, data.getStringExtra(KEY));
                } else {
                    edit.insert(index, "，" + data.getStringExtra(KEY));
                }
            } else {
                edit.append(data.getStringExtra(KEY));
            }
            Str = editText.getText().toString();
            if (Str.endsWith(",") || Str.endsWith("，")) {
                edit = edit.replace(Str.length() - 1, Str.length(), "");
                editText.setText(edit);
                editText.setSelection(editText.getText().length());
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        args.add(event);
        // Reports the view and event, with this class and method signature, to MobileDispatcher
        // before the real handling.
        MobileDispatcher.monitorListener(args,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/NewPatientPlusPurposeFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        KeyboardUtils.hideSoftInput(mActivity);
        // Returning false leaves the event unconsumed, so the list still scrolls and its children
        // still get the touch.
        return false;
    }

    /**
     * Returns false and shows a toast when no goal is selected, for example before the request has
     * filled the list. Otherwise it hides the keyboard and returns true.
     */
    public boolean check() {
        isSelectedPurpose();
        if (!isSelectedPurpose) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.toast_plus_purpose));
            return false;
        }
        KeyboardUtils.hideSoftInput(mActivity);
        return true;
    }

    private void isSelectedPurpose() {
        // Stops at the first selected entry; it only ever raises the flag.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                isSelectedPurpose = true;
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        List<Object> args = new ArrayList<>();
        args.add(group);
        args.add(Integer.valueOf(checkedId));
        MobileDispatcher.monitorListener(args,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/NewPatientPlusPurposeFragment",
                "onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
        // Maps the two radio buttons to the VISIT and NO_VISIT codes on the order; any other id
        // leaves it unchanged.
        switch (checkedId) {
            case R.id.plus_no_visit:
                plusOrderEntity.setIsTreated(NO_VISIT);
                break;
            case R.id.plus_visit:
                plusOrderEntity.setIsTreated(VISIT);
                break;
        }
    }

    private class OrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since the goal entries carry no id used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final String purposeName = list.get(position).getGoalDesc();
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Recycles rows: a new row is inflated only when no old one is offered, and its
            // CheckBox is kept in a ViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pre_item_plus_purpose, null);
                holder = new ViewHolder();
                holder.cb = (CheckBox) convertView.findViewById(R.id.pre_item_plus_purpose_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.cb.setText(purposeName);
            // Set again on every bind, because a recycled row would otherwise still toggle the
            // entry at its old position.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/prehospital/booking/submitprocess/pluspurpose/NewPatientPlusPurposeFragment$OrderListAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The CheckBox flips its own checked state, and this click mirrors that flip
                    // onto the model entry.
                    PlusPurposeEntity.ContentEntity.GoalListEntity entity = list.get(position);
                    if (entity.isSelected()) {
                        entity.setIsSelected(false);
                    } else {
                        entity.setIsSelected(true);
                    }
                }
            });
            // Restores the check mark from the model, so a recycled row does not show the previous
            // entry's state.
            holder.cb.setChecked(list.get(position).isSelected());
            return convertView;
        }
    }

    class ViewHolder {
        CheckBox cb;
    }

    //保存就诊目的
    private void saveGoal() {
        // Joins the selected goal keys with commas. With three goals where keys A and B are
        // selected, the loop builds "A,B,", and the trim below gives "A,B". If the last goal C is
        // also selected, it appends "C" with no comma, giving "A,B,C". With nothing selected the
        // result is "".
        String goal = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            PlusPurposeEntity.ContentEntity.GoalListEntity listEntity = list.get(i);
            if (listEntity.isSelected()) {
                if (i == list.size() - 1) {
                    sb.append(listEntity.getGoalKey());
                } else {
                    sb.append(listEntity.getGoalKey() + ",");
                }
            }
        }
        goal = sb.toString();
        // Strips the trailing comma, which appears whenever the last selected goal is not the last
        // list entry.
        if (goal.endsWith(",")) {
            plusOrderEntity.setBookingGoal(goal.substring(0, goal.lastIndexOf(",")));
        } else {
            plusOrderEntity.setBookingGoal(goal);
        }
    }


    public void toNextPage() {
        if (check()) {
            // Clears the flag so a later call, after the user deselects everything, is checked
            // afresh.
            isSelectedPurpose = false;
            saveGoal();
            DescribeDiseaseActivity.startDescribeDiseaseActivityForResult(mActivity, plusOrderEntity, CLOSE_ALL);
        }
    }

    @Override
    public void onClick(View view) {
        List<Object> args = new ArrayList<>();
        args.add(view);
        MobileDispatcher.monitorListener(args,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/NewPatientPlusPurposeFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the service-terms view is handled; any other clicked view is ignored.
        switch (view.getId()) {
            case R.id.plus_service_terms_tv:
                PlusServiceTermsActivity.startLivePlusServiceTermsActivity(getActivity());
                break;
            default:break;
        }

    }

    /**
     * Static, holding the fragment only through the reference given to the base class, so the
     * callbacks receive the fragment as a parameter rather than capturing it.
     */
    private static class requestDiseaseAndGoalAPI extends
            AbsAPIRequestNew<NewPatientPlusPurposeFragment, PlusPurposeEntity> {

        public requestDiseaseAndGoalAPI(NewPatientPlusPurposeFragment reference) {
            super(reference);
            // Reads plusOrderEntity at construction time, so it must be created after getData has
            // run.
            putParams("patientId", reference.plusOrderEntity.getPatientId());
            putParams("doctorId", reference.plusOrderEntity.getDoctorId());
            putParams("userId", reference.plusOrderEntity.getUserId());
        }

        @Override
        public Class<PlusPurposeEntity> getClazz() {
            return PlusPurposeEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getTreatedDiseaseAndGoal";
        }

        @Override
        public void onSuccess(NewPatientPlusPurposeFragment oldPatientPlusPurposeFragment, PlusPurposeEntity unionListEntity) {
            // Drops the reply if the fragment is gone or its activity is closing, so no views are
            // updated after the screen is left.
            if (oldPatientPlusPurposeFragment == null || oldPatientPlusPurposeFragment.mActivity == null
                    || oldPatientPlusPurposeFragment.mActivity.isFinishing()) {
                return;
            }
            // A reply without content shows the empty state instead of the list.
            if (unionListEntity.getContent() == null) {
                oldPatientPlusPurposeFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                oldPatientPlusPurposeFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                oldPatientPlusPurposeFragment.updateData(unionListEntity.getContent());
            }
        }

        @Override
        public void onError(NewPatientPlusPurposeFragment oldPatientPlusPurposeFragment, int errorCode, String errorMsg) {
            oldPatientPlusPurposeFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            oldPatientPlusPurposeFragment.defaultErrorHandle(errorCode, errorMsg);
        }
    }

    private void updateData(PlusPurposeEntity.ContentEntity content) {
        // Appends to the existing list rather than replacing it, then refreshes the rows.
        list.addAll(content.getGoalList());
        adapter.notifyDataSetChanged();
        // Copies the server's hasOldConditionDesc flag onto the order, so it travels with the
        // order to the next screen.
        plusOrderEntity.setHasOldConditionDesc(content.getHasOldConditionDesc());
    }

}
