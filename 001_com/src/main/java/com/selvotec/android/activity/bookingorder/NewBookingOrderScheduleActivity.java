/*
 * Lets the user choose a clinic time slot with a doctor before booking. onRequest posts the user
 * id and doctorId to "getBookingNeedInfo"; the callback moves the "schedule" list into schedules,
 * puts every other field into bookingInfo, then rebuilds the title map through onMetaTitles. In
 * list positions the title entries come first and the schedule rows follow them, so subtracting
 * the title count from a position yields a schedule index. Tapping the "finishOrderCount" row
 * opens DoctorBookingOrderListActivity, and tapping an enabled slot checks it. The top-right "下一步"
 * button requires a checked slot and then opens NewBookingOrderSheetActivity with its
 * "transferDate"; when that screen returns RESULT_OK, this one finishes too.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.SectionActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.bookingorder.NewBookingOrderScheduleAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约加号
 * 
 */
public class NewBookingOrderScheduleActivity extends SectionActivity {

    private HttpEntityClient httpEntityClient;
    /**
     * Holds every response field except "schedule"; onMetaTitles adds the doctor's condition
     * sections only when this map is non-empty.
     */
    private Map<String, Object> bookingInfo = new HashMap<String, Object>();
    /**
     * Schedule rows given to the adapter; the adapter's checked position is an index into this
     * list.
     */
    private List<Map<String, Object>> schedules = new ArrayList<Map<String, Object>>();
    private NewBookingOrderScheduleAdapter bookingOrderScheduleAdapter;
    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String sender, int errorCode, String errMsg) {
            removeProgress();
            showTip(errMsg);
        }

        @Override
        public void onHttpEntityCallback(String sender, int errorCode,
                String errMsg, Map<String, Object> entity) {
            removeProgress();
            if (errorCode == 0 && entity != null) {
                Object object = entity.get("schedule");
                if (object != null && object instanceof List) {
                    // Added to what is already there, so a second response would append its slots
                    // to the earlier ones.
                    schedules.addAll((Collection<? extends Map<String, Object>>) object);
                }
                // Removed before putAll so bookingInfo holds no "schedule" key and only condition
                // fields.
                entity.remove("schedule");
                bookingInfo.putAll(entity);
                // Titles are rebuilt only after bookingInfo is filled, since onMetaTitles checks
                // its size and contents.
                onMetaTitles(getTitles());
                invalidateListViewByFetched(true);
            }
        }
    };

    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }

    @Override
    protected String getActivityTitle() {
        return "预约加号";
    }

    @Override
    protected int applyPattern() {
        return 5;
    }

    @Override
    protected void onInitAdapter() {
        // onMetaTitles builds its section and item objects through this adapter instance, so it
        // needs this assignment to exist first.
        bookingOrderScheduleAdapter = new NewBookingOrderScheduleAdapter(this,
                bookingInfo, getTitles(), schedules, true);
    }

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected Margin getListViewMargin() {
        return new Margin(10, 10, 10, 10);
    }

    @Override
    protected int getDividerHeight() {
        return 1;
    }

    @Override
    protected Drawable getListViewDivider() {
        return getResources().getDrawable(R.color.white_gray);
    }

    @Override
    protected Drawable getListSelector() {
        return null;
    }

    @Override
    protected int getListSelectorDrawableRes() {
        return 0;
    }

    @Override
    protected void onSetTopRightButton(TextView rightButton) {
        super.onSetTopRightButton(rightButton);
        rightButton.setText("下一步");
    }

    @Override
    public void onTopRightClick(View v) {
        super.onTopRightClick(v);
        // Example: with no slot checked, the adapter reports an index outside schedules,
        // checkBookingInfo shows the confirm dialog and returns false, and nothing is started.
        if (checkBookingInfo()) {
            Intent intent = new Intent(this, NewBookingOrderSheetActivity.class);
            intent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
            intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
            intent.putExtra("title", getIntent().getStringExtra("title"));
            int position = bookingOrderScheduleAdapter.getCheckedPostion();
            // The "schedule" extra is put only when the chosen row has a non-null "transferDate";
            // otherwise the next screen gets no such extra.
            Object object = schedules.get(position).get("transferDate");
            if (object != null) {
                intent.putExtra("schedule", object.toString());
            }
            // The result comes back to onActivityResult, which finishes this screen on RESULT_OK.
            startActivityForResult(intent, REQEUST_BOOKING_SHEET);
        }
    }

    private void intentDoctorBookingOrderListActivity() {
        Intent intent = new Intent(this, DoctorBookingOrderListActivity.class);
        intent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
        startActivity(intent);
    }

    @Override
    protected Drawable getListViewBackground() {
        return null;
    }

    @Override
    protected int getListViewBackgroundResource() {
        return R.color.clear;
    }

    @Override
    protected AbaseAdapter getAdapter() {
        return bookingOrderScheduleAdapter;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size test runs first, so getKeyByPosition is asked only about title positions.
        // Example: with 5 title entries, positions 0 to 4 are titles and position 6 is schedule
        // index 1.
        if (position < getTitles().size()
                && bookingOrderScheduleAdapter.getKeyByPosition(position)
                        .equals("finishOrderCount")) {
            intentDoctorBookingOrderListActivity();
        } else {
            // Any other row is treated as a slot; one without a CheckedTextView under
            // checkedtv_value, or with a disabled one, is ignored.
            View view2 = view.findViewById(R.id.checkedtv_value);
            if (view2 != null && view2 instanceof CheckedTextView) {
                CheckedTextView checkedTextView = (CheckedTextView) view2;
                if (checkedTextView.isEnabled()) {
                    // Converts the list position to an index into schedules by subtracting the
                    // title count.
                    bookingOrderScheduleAdapter.setCheckedPosition(position
                            - getTitles().size());
                    invalidateListViewByFetched(true);
                }
            }
        }
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestBookingOrderNeedInfo();
    }

    private void requestBookingOrderNeedInfo() {
        httpEntityClient.putServiceName("getBookingNeedInfo");
        httpEntityClient.setCacheCycle(0);
        // "" + turns the user id into a String whatever its type.
        httpEntityClient.putPostParams("userId", "" + User.newInstance().getUserId());// 用户id
        httpEntityClient.putPostParams("doctorId", getIntent().getStringExtra("doctorId"));// 医生id
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    @Override
    protected void onMetaTitles(LinkedHashMap<String, Object> titles) {
        // The map is cleared and refilled on each call; LinkedHashMap keeps insertion order, so
        // the puts below set the order of the title entries.
        titles.clear();
        // Before the response arrives bookingInfo is empty, so only the final "选择门诊时间" section is
        // listed.
        if (bookingInfo.size() > 0){
            titles.put("SECTION_KEY0", bookingOrderScheduleAdapter.new SectionItem(
                    getIntent().getStringExtra("doctorName") + "大夫的预约条件", R.layout.item_section_clear));
            Object object = bookingInfo.get("disease");
            // Each condition key is added only when its value is non-null and its string form is
            // non-empty.
            if (object != null && object.toString().length() > 0) {
                titles.put("disease", bookingOrderScheduleAdapter.new ShapeUpBowItem(
                        "疾病要求", R.layout.item_map));
            }
            object = bookingInfo.get("area");
            if (object != null && object.toString().length() > 0) {
                titles.put("area", "地区要求");
            }
            object = bookingInfo.get("oldPatientMsg");
            if (object != null && object.toString().length() > 0) {
                titles.put("oldPatientMsg", bookingOrderScheduleAdapter.new ShapeDownBowItem(
                        "其他要求", R.layout.item_map));
            }
            object = bookingInfo.get("finishOrderCount");
            if (object != null && object.toString().length() > 0) {
                // Text that is not an integer makes Integer.parseInt throw NumberFormatException.
                // Example: "0" adds nothing, while "3" adds the "成功预约" section and the
                // finishOrderCount row.
                int finishOrderCount = Integer.parseInt(object.toString());
                if (finishOrderCount > 0) {
                    titles.put("SECTION_KEY1", bookingOrderScheduleAdapter.new SectionItem(
                            "成功预约", R.layout.item_section_clear));
                    // The value is empty; the key alone is what onListViewItemClick checks to open
                    // the doctor's finished order list.
                    titles.put("finishOrderCount", "");
                }
            }
        }
        // Added in every case and always last, so the slot rows come right after this section.
        titles.put("SECTION_KEY2", bookingOrderScheduleAdapter.new SectionItem(
                "选择门诊时间", R.layout.item_section_clear));
    }

    /**
     * Request code for the booking sheet, checked in onActivityResult.
     */
    private static final int REQEUST_BOOKING_SHEET = 4081;

    /**
     * Dialog id that checkBookingInfo passes to showDialog.
     */
    private static final int DIALOG_SELECT_CONFIRM = 4090;
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_SELECT_CONFIRM:
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setMessage("请选择门诊时间后再进行下一步操作");
            // With a null listener the button just dismisses the dialog.
            alertDialogBuilder.setPositiveButton("确定", null);
            dialog = alertDialogBuilder.create();
            break;
        default:
            // Ids other than DIALOG_SELECT_CONFIRM are left to the base class.
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    private boolean checkBookingInfo() {
        boolean bookingIsComplete = true;
        int position = bookingOrderScheduleAdapter.getCheckedPostion();
        // Any index outside schedules counts as no selection, e.g. -1, or any index at all while
        // schedules is empty.
        if (position < 0 || position >= schedules.size()) {
            bookingIsComplete = false;
        }
        if (!bookingIsComplete) {
            showDialog(DIALOG_SELECT_CONFIRM);
        }
        return bookingIsComplete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the booking sheet closes this screen; any other result leaves it
        // open for another choice.
        if (requestCode == REQEUST_BOOKING_SHEET && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
