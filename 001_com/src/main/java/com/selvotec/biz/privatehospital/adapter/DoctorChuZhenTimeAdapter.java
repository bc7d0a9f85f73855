/*
 * Supplies one list row per MenZhenInfo schedule slot, showing the date and session, either a
 * single fee or separate first-visit and return-visit fees with struck-through original prices and
 * subsidy text, an optional remark, and a booking button. Each getView call inflates a new row and
 * fills it from the item at that position. It then wires the button so that a click goes to the
 * listener set through setOnItemClickListener, unless Utils.isFastClick reports a repeat. The
 * listener is read at click time, so it may be set before or after rows are shown.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Fragment.PteV1Entity.Content.MenZhenInfo;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生的出诊时间列表
 */
public class DoctorChuZhenTimeAdapter extends BaseAdapter {


    /**
     * Created once in the constructor from the given context, and reused for every row.
     */
    private LayoutInflater inflater;

    /**
     * May be null, in which case getCount reports zero rows; the caller's list is kept by
     * reference, so later changes to it show after notifyDataSetChanged.
     */
    private List<MenZhenInfo> data;

    private Context mContext;

    /**
     * 监听器接口
     */
    private OnItemClickListener mOnItemClickListener;

    public DoctorChuZhenTimeAdapter(Context mContext, List<MenZhenInfo> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields 0, so the list view asks for no rows and never reaches data.get.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorChuZhenViewHolder doctorChuZhenViewHolder = null;

        // 每次都重新创建视图，不复用 convertView
        if (true) {

            // Because a new row is built on every call, the later setVisibility(View.GONE) calls
            // never carry over to another item and need no matching VISIBLE.
            convertView = inflater.inflate(R.layout.item_doctor_work_time, null);
            doctorChuZhenViewHolder = new DoctorChuZhenViewHolder();
            doctorChuZhenViewHolder.tvDoctorTimeOne = (TextView) convertView.findViewById(R.id.tv_doctor_time_one);
            doctorChuZhenViewHolder.llOne = (LinearLayout) convertView.findViewById(R.id.ll_one);
            doctorChuZhenViewHolder.tvGuahaoText = (TextView) convertView.findViewById(R.id.tv_guahao_text);
            doctorChuZhenViewHolder.tvMoneyOne = (TextView) convertView.findViewById(R.id.tv_money_one);
            doctorChuZhenViewHolder.tvMoneyOneDel = (TextView) convertView.findViewById(R.id.tv_money_one_del);
            doctorChuZhenViewHolder.tvButieOne = (TextView) convertView.findViewById(R.id.tv_butie_one);
            doctorChuZhenViewHolder.llTwo = (LinearLayout) convertView.findViewById(R.id.ll_two);
            doctorChuZhenViewHolder.tvGuahaoText2 = (TextView) convertView.findViewById(R.id.tv_guahao_text2);
            doctorChuZhenViewHolder.tvMoneyTwo = (TextView) convertView.findViewById(R.id.tv_money_two);
            doctorChuZhenViewHolder.tvMoneyTwoDel = (TextView) convertView.findViewById(R.id.tv_money_two_del);
            doctorChuZhenViewHolder.tvButieTwo = (TextView) convertView.findViewById(R.id.tv_butie_two);
            doctorChuZhenViewHolder.tvBeizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
            doctorChuZhenViewHolder.tvYuyueBtn = (TextView) convertView.findViewById(R.id.tv_yuyue_btn);
            doctorChuZhenViewHolder.bgPoint = (LinearLayout) convertView.findViewById(R.id.bg_point);
            convertView.setTag(doctorChuZhenViewHolder);
        } else {
            doctorChuZhenViewHolder = (DoctorChuZhenViewHolder) convertView.getTag();
        }

        // Final so the click listener below can hand this exact item to the callback.
        final MenZhenInfo menZhenInfo = data.get(position);
        // Joins four fields with single spaces; for example, "3月", "12日", "上午" and "专家" give "3月
        // 12日 上午 专家".
        doctorChuZhenViewHolder.tvDoctorTimeOne.setText(menZhenInfo.month + " " + menZhenInfo.day + " " + menZhenInfo.mTime + " " + menZhenInfo.scheduleType);
        // An empty returnPrice selects the single-fee layout labelled 挂号; a null returnPrice fails
        // this test and takes the two-fee branch.
        if ("".equals(menZhenInfo.returnPrice)) {
            doctorChuZhenViewHolder.llTwo.setVisibility(View.GONE);
            doctorChuZhenViewHolder.tvGuahaoText.setText("挂号:");
            doctorChuZhenViewHolder.tvMoneyOne.setText(menZhenInfo.truePayPrice + "元");
            doctorChuZhenViewHolder.tvMoneyOneDel.setText(menZhenInfo.appointmentPrice + "元");
            doctorChuZhenViewHolder.tvMoneyOneDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            doctorChuZhenViewHolder.tvButieOne.setText("公益补贴" + menZhenInfo.publicBenefitMoney + "元");
            // Only the exact string "0" hides the subsidy line; "0.00" still shows as "公益补贴0.00元".
            if ("0".equals(menZhenInfo.publicBenefitMoney)) {
                doctorChuZhenViewHolder.tvButieOne.setVisibility(View.GONE);
            }
        } else {
            // Two-fee layout: the first row is labelled 初诊 and shows truePayPrice, and the second
            // is labelled 复诊 and shows returnPrice, each with its struck original price and
            // subsidy.
            doctorChuZhenViewHolder.llTwo.setVisibility(View.VISIBLE);
            doctorChuZhenViewHolder.tvGuahaoText.setText("初诊:");
            doctorChuZhenViewHolder.tvMoneyOne.setText(menZhenInfo.truePayPrice + "元");
            doctorChuZhenViewHolder.tvMoneyOneDel.setText(menZhenInfo.appointmentPrice + "元");
            doctorChuZhenViewHolder.tvMoneyOneDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            doctorChuZhenViewHolder.tvButieOne.setText("公益补贴" + menZhenInfo.publicBenefitMoney + "元");

            doctorChuZhenViewHolder.tvGuahaoText2.setText("复诊:");
            doctorChuZhenViewHolder.tvMoneyTwo.setText(menZhenInfo.returnPrice + "元");
            doctorChuZhenViewHolder.tvMoneyTwoDel.setText(menZhenInfo.returnOriPrice + "元");
            doctorChuZhenViewHolder.tvMoneyTwoDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            doctorChuZhenViewHolder.tvButieTwo.setText("公益补贴" + menZhenInfo.returnBenefitMoney + "元");
            if ("0".equals(menZhenInfo.publicBenefitMoney)) {
                doctorChuZhenViewHolder.tvButieOne.setVisibility(View.GONE);
            }
            // The return-visit subsidy is hidden independently of the first-visit one, so either
            // line can show alone.
            if ("0".equals(menZhenInfo.returnBenefitMoney)) {
                doctorChuZhenViewHolder.tvButieTwo.setVisibility(View.GONE);
            }
        }
        doctorChuZhenViewHolder.tvBeizhu.setText(menZhenInfo.scheduleTypeRemark);
        // An empty remark hides both the remark text and bgPoint; a null remark fails this test,
        // so both stay visible with empty text.
        if ("".equals(menZhenInfo.scheduleTypeRemark)) {
            doctorChuZhenViewHolder.tvBeizhu.setVisibility(View.GONE);
            doctorChuZhenViewHolder.bgPoint.setVisibility(View.GONE);
        }
        doctorChuZhenViewHolder.tvYuyueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, with this listener's class name, method name and
                // signature, to MobileDispatcher before the click is handled.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/privatehospital/adapter/DoctorChuZhenTimeAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // When isFastClick returns true, only the toast appears and the callback is
                // skipped.
                if (Utils.isFastClick()) {
                    ToastUtil.shortShow("请勿重复点击");
                } else {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.click(menZhenInfo);
                }
            }
        });
        UtilLog.d(menZhenInfo.isCanOrder + "==================");
        // This must follow setOnClickListener, because setting a click listener makes a view
        // clickable again; in this order, 停诊 and 约满 slots end up grey and not clickable.
        if ("停诊".equals(menZhenInfo.isCanOrder) || "约满".equals(menZhenInfo.isCanOrder)) {
            doctorChuZhenViewHolder.tvYuyueBtn.setBackgroundResource(R.drawable.shape_rect_b_c8c8c8_r_4dp);
            doctorChuZhenViewHolder.tvYuyueBtn.setClickable(false);
        }
        // The status string itself becomes the button label, so whatever isCanOrder holds is what
        // the user reads.
        doctorChuZhenViewHolder.tvYuyueBtn.setText(menZhenInfo.isCanOrder);
        return convertView;
    }

    /**
     * ui控件实例化类
     */
    static class DoctorChuZhenViewHolder {
        /**
         * Looked up once per inflated row from item_doctor_work_time; the fields ending in Two
         * belong to the return-visit row that llTwo contains.
         */
        TextView tvDoctorTimeOne, tvGuahaoText, tvMoneyOne, tvMoneyOneDel, tvButieOne;
        TextView tvGuahaoText2, tvMoneyTwo, tvMoneyTwoDel, tvButieTwo, tvBeizhu, tvYuyueBtn;
        LinearLayout llOne, llTwo, bgPoint;
    }

    /**
     * item 监听回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the MenZhenInfo of the row whose booking button was clicked.
         */
        void click(MenZhenInfo menZhenInfo);
    }


    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener ltn) {
        // Replaces any earlier listener; passing null makes button clicks do nothing beyond the
        // fast-click check.
        mOnItemClickListener = ltn;
    }

}
