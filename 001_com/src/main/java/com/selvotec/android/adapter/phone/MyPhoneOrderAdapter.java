/*
 * Shows one phone order as a sectioned list of title/value rows, where SectionAdapter maps each
 * position to a title object, a key and a value. getConverView picks a layout per key: section
 * markers get an empty layout, and the "bank", "confirm" and "title" keys get special text or
 * layouts. The "payway" and "payway1" rows show a payment layout only while the order's "status"
 * is "未付费". The flag field carries that unpaid decision within each bind, between reading status
 * and checking the payway keys. areAllItemsEnabled returns false so the list asks isEnabled row by
 * row.
 */
package com.selvotec.android.adapter.phone;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.SectionAdapter;
import com.selvotec.android.utils.UtilLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyPhoneOrderAdapter extends SectionAdapter {

    /**
     * Marks views inflated from item_phoneorder so recycling can tell them apart from the other
     * layouts this adapter inflates.
     */
    private static final String ITEM_TAG = "tag_item";

    public MyPhoneOrderAdapter(Activity activity,
                               Map<String, Object> map,
                               LinkedHashMap<String, Object> orderLinkedHashMap, boolean forwardSectionVisibility) {
        super(activity, map, orderLinkedHashMap, forwardSectionVisibility);
    }

    @Override
    public boolean isEnabled(int position) {
        // Section markers and round-bow title objects are not clickable. Up-bow, down-bow and
        // plain rows stay enabled.
        Object object = getTitleByPosition(position);
        if (object instanceof AbaseAdapter.SectionItem || object instanceof ShapeRoundBowItem) {
            return false;
        }
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Carries the payment state from the status value in the map to the payway rows; it is read
     * again on every bind, so binding order does not matter.
     */
    int flag = 0;

    @Override
    protected View getConverView(int position, View convertView) {
        Object object = getTitleByPosition(position);
        if (object instanceof AbaseAdapter.SectionItem) {
            convertView = inflateView(R.layout.item_section_null);
        } else {
            // A recycled view is reused only if it carries ITEM_TAG. Views built from the
            // vertical, note or payway layouts carry "vertical" or no tag, so a fresh
            // item_phoneorder view is inflated instead.
            if (null == convertView
                    || convertView.getTag() == null
                    || !convertView.getTag().equals(ITEM_TAG)) {
                convertView = inflateView(R.layout.item_phoneorder);

            }
            convertView.setTag(ITEM_TAG);
            // Payway rows hide their view with GONE when the order is not unpaid. Without this
            // reset, a recycled row could stay hidden.
            convertView.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_map_title)).setText(object.toString());
            String value = getMapValueByPosition(position).toString();
            // For the doctor row the hospital is appended in parentheses; for example, value "A"
            // with hospital "B" gives "A(B)". An empty hospital leaves the name unchanged.
            if (getKeyByPosition(position).equals("doctorName")) {
                String hospital = getMapValueByKey("hospital").toString();
                if (null != hospital && hospital.length() > 0) {
                    value = value
                            + "(" + hospital + ")";
                }
            }
            ((TextView) convertView.findViewById(R.id.tv_map_value)).setText((value == null) ? "" : value);
            // tv_click starts hidden on every bind, and only the bank and confirm rows make it
            // visible. The tag set on tv_click records which action the row stands for.
            convertView.findViewById(R.id.tv_click).setVisibility(View.GONE);
            String key = getKeyByPosition(position);
            // This branch applies only when the status value is "未付费" and the map has no "bank"
            // key. It sets the label and the "pay" tag, and the button stays GONE.
            if (null != value && key.equals("status") && !containKey("bank") && value.equals("未付费")) {
                ((TextView) convertView.findViewById(R.id.tv_click)).setText("立即支付");
                convertView.findViewById(R.id.tv_click).setVisibility(View.GONE);
                convertView.findViewById(R.id.tv_click).setTag("pay");
            } else if (key.equals("bank")) {
                ((TextView) convertView.findViewById(R.id.tv_map_value))
                        .setText("查看银行账户信息");
                ((TextView) convertView.findViewById(R.id.tv_click)).setText(" > ");
                convertView.findViewById(R.id.tv_click).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.tv_click).setTag("bank");
            } else if (key.equals("confirm")) {
                // The confirm row replaces the standard view with the vertical layout. Its
                // "vertical" tag keeps it from being reused as a standard row by the check above.
                // The title is set again because this is a new view.
                convertView = inflateView(R.layout.item_phoneorder_vertical);
                convertView.setTag("vertical");
                ((TextView) convertView.findViewById(R.id.tv_map_title)).setText(getTitleByPosition(position).toString());
                ((TextView) convertView.findViewById(R.id.tv_map_value))
                        .setText("如果您已汇款，请联系好大夫客服");
                ((TextView) convertView.findViewById(R.id.tv_click)).setText("核对汇款到账情况");
                convertView.findViewById(R.id.tv_click).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.tv_click).setTag("confirm");


            } else if (key != null && key.equals("title")) {
                // The "title" key is shown as a note with the doctor assistant's name and phone.
                // Returning here skips the payway and background logic.
                convertView = inflateView(R.layout.new_layout_note);
                ((TextView) convertView.findViewById(R.id.doctorAssistant)).setText(getMapValueByKey("doctorAssistant").toString());
                ((TextView) convertView.findViewById(R.id.doctorAssistant_tel)).setText(getMapValueByKey("doctorAssistantTel").toString());
                return convertView;
            }
            {
                // flag记录是否未付费，决定支付方式行的显示
                String status = getMapValueByKey("status").toString();
                if (status.equals("未付费")) {
                    flag = 1;
                } else if (status.equals("已支付")) {
                    flag = 0;
                }
                UtilLog.e("accbbb ", "=======  value == " + value + " key " + key + " getKeyByPosition(position) = " + getKeyByPosition(position));
                // While unpaid, "payway" becomes the payment note layout, and "payway1" uses the
                // same layout with btn_pay shown and ll_pay hidden. When flag is 0, both rows are
                // hidden. A payway row with a null value while unpaid falls through to the
                // background branch.
                if (key != null && key.equals("payway") && value != null && flag == 1) {
                    convertView = inflateView(R.layout.new_layout_note_payway);
                    UtilLog.e("abc", "getKeyByPosition(position)  ==  " + getKeyByPosition(position));
                } else if (key.equals("payway") && flag == 0) {
                    convertView.setVisibility(View.GONE);
                } else if (key != null && key.equals("payway1") && value != null && flag == 1) {
                    UtilLog.e("acc ", "=======  value == " + value + " key " + key + " getKeyByPosition(position) = " + getKeyByPosition(position));
                    convertView = inflateView(R.layout.new_layout_note_payway);
                    convertView.findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.ll_pay).setVisibility(View.GONE);
                    UtilLog.e("abc", "getKeyByPosition(position)  ==  " + getKeyByPosition(position));
                } else if (key.equals("payway1") && flag == 0) {
                    convertView.setVisibility(View.GONE);
                }
                else {
                    // Every other row gets a background from its title object's shape: round,
                    // up-bowed, down-bowed, or plain white. This includes the status, bank and
                    // confirm rows.
                    if (object instanceof ShapeRoundBowItem) {
                        convertView.setBackgroundResource(R.drawable.background_section_shape_white);
                    } else if (object instanceof ShapeUpBowItem) {
                        convertView.setBackgroundResource(R.drawable.background_section_upbow_white);
                    } else if (object instanceof ShapeDownBowItem) {
                        convertView.setBackgroundResource(R.drawable.background_section_downbow_white);
                    } else {
                        convertView.setBackgroundResource(R.color.white);
                    }
                }
            }
        }
        return convertView;
    }
}
