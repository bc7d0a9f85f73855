/*
 * Supplies list rows for IntentionEntity orders: getView inflates or reuses a row, keeps its child
 * views in a ViewHolder, and fills doctor, hospital, patient, status, time and payment details
 * from the entity at that position. The supply and payment buttons carry their entity as a view
 * tag, and one shared click listener reads that tag to open the supplement-data or checkout
 * screen. A page counter and a no-more-data flag are stored here for the caller to page through
 * results. setData replaces the rows, the addData methods append, and clear empties them.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;
import com.selvotec.ptt.me.netcase.NetCaseIntentionData.IntentionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ImageAskOrderAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Created once in the constructor and never reassigned; setData, addData and clear change its
     * contents and then notify the list view.
     */
    private final ArrayList<IntentionEntity> data;
    private LayoutInflater inflater;

    /**
     * Only TYPE[1], "INTENTION", is used in the shown code, as the type passed when btn_supply
     * opens the supplement screen.
     */
    public static final String[] TYPE = {"FLOW", "INTENTION", "PROPOSAL"};
    public static final int PATIENT_REPLY = 2;
    public static final int DOCTOR_REPLY_PATIENT_NOT_READ = 0;
    public static final int DOCTOR_REPLY_PATIENT_HAS_READ = 1;

    public ImageAskOrderAdapter(Activity context) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * Set by the caller once a page brings nothing further; resetPageId puts it back to false.
     */
    private boolean isNoMoreData = false;

    public boolean isNoMoreData() {
        return isNoMoreData;
    }

    public void setIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Paging cursor that this class only stores for the caller; resetPageId and clear both set it
     * back to 0.
     */
    private int pageId = 0;

    public void resetPageId() {
        pageId = 0;
        isNoMoreData = false;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Replaces rather than appends: the old rows are cleared first, and notifyDataSetInvalidated
     * makes the list rebuild instead of keeping old rows.
     */
    public void setData(Collection<IntentionEntity> data) {
        if (!this.data.isEmpty())
            this.data.clear();
        this.data.addAll(data);
        notifyDataSetInvalidated();
    }

    /**
     * Appends a following page without clearing, so rows already on screen keep their positions.
     */
    public void addData(Collection<IntentionEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(IntentionEntity data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public IntentionEntity getItem(int position) {
        int size = data.size();
        // Positions outside 0..size-1 give null instead of throwing; getView uses the result
        // without a check, so it depends on positions staying below getCount.
        return (position >= 0 && position < size) ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id can point at a different entity after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already has its ViewHolder in its tag, so child views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ptt_item_netcase_intention_change, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IntentionEntity intentionEntity = getItem(position);
        // A fresh 73x28 dp params object is made on each bind and later given rules that place
        // btn_supply either left of btn_payment or against the parent's right edge. Because the
        // object is new each time, rules from an earlier bind of a recycled row are not carried
        // over.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, 73), DensityUtils.dp2px(activity, 28));
        // 医生头像进行圆角剪裁
        viewHolder.iv_doctorHeadTemp.setRectAdius(9);
        viewHolder.iv_doctorHead.setRectAdius(9);
        // load doctor head image
        HelperFactory.getInstance().getImaghelper().load(intentionEntity.getHeadImgUrl(), viewHolder.iv_doctorHead, R.drawable.icon_default_doctor_head);

        // doctorName
        if (StringUtils.isNotBlank(intentionEntity.getDoctorName())) {
            viewHolder.tv_doctorName.setText(intentionEntity.getDoctorName());
        } else {
            // Every field is written on both branches because rows are recycled; skipping the else
            // would leave text from the entity last shown in this row.
            viewHolder.tv_doctorName.setText("");
        }

        // hospitalName
        if (StringUtils.isNotBlank(intentionEntity.getHospitalName())) {
            // The faculty name is shown only when the hospital name is not blank, joined after a
            // space; with a blank hospital the whole line is emptied.
            viewHolder.tv_hospitalName.setText(intentionEntity.getHospitalName() + " "
                    + intentionEntity.getHospitalFacultyName());
        } else {
            viewHolder.tv_hospitalName.setText("");
        }

        // Status
        if (StringUtils.isNotBlank(intentionEntity.getStatus())) {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setText(intentionEntity.getStatus());
        } else {
            // A blank status hides the view with GONE, so it takes no space in the row.
            viewHolder.tv_status.setVisibility(View.GONE);
        }

        // PatientName
        if (StringUtils.isNotBlank(intentionEntity.getPatientName())) {
            viewHolder.tv_patientName.setText("患者：" + intentionEntity.getPatientName());
        } else {
            // The patient label prefix stays even when the name is blank.
            viewHolder.tv_patientName.setText("患者：");
        }

        // CommitTime
        if (StringUtils.isNotBlank(intentionEntity.getCommitTime())) {
            viewHolder.tv_commitTime.setText(intentionEntity.getCommitTime());
        } else {
            viewHolder.tv_commitTime.setText("");
        }
        // 活动小红点
        if (TextUtils.equals(intentionEntity.isShowPromotionIcon, "1")) {
            // Shown only when isShowPromotionIcon is exactly "1"; TextUtils.equals treats a null
            // value as not equal here.
            viewHolder.tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTelConsultationActivityMark.setVisibility(View.GONE);
        }
        // The button bar shows when statusDef is "4" or isShowListAppend is "1". For example,
        // statusDef "2" with isShowListAppend "0" hides it, while statusDef "2" with "1" shows it
        // holding only btn_supply.
        if (!"4".equals(intentionEntity.getStatusDef()) && !"1".equals(intentionEntity.getIsShowListAppend())) {
            viewHolder.rl_button.setVisibility(View.GONE);
        } else {
            viewHolder.rl_button.setVisibility(View.VISIBLE);
        }
        // The consult title bar is hidden for every row in this adapter.
        viewHolder.rl_title_consult.setVisibility(View.GONE);
        if ("1".equals(intentionEntity.getIsShowListAppend())) {
            viewHolder.btn_supply.setVisibility(View.VISIBLE);
            // The tag is how onButtonClick gets the entity back, since the button itself holds no
            // position.
            viewHolder.btn_supply.setTag(intentionEntity);
        } else {
            viewHolder.btn_supply.setVisibility(View.GONE);
        }
        // 待支付的显示按钮
        if ("4".equals(intentionEntity.getStatusDef())) {
            // 会诊费用
            if (StringUtils.isNotBlank(intentionEntity.getPayTip())) {
                viewHolder.tv_pay_price.setText(intentionEntity.getPayTip());
            } else {
                viewHolder.tv_pay_price.setText("");
            }
            viewHolder.btn_payment.setVisibility(View.VISIBLE);
            // Tagging btn_payment lets the shared listener start checkout with this entity's order
            // and intention ids.
            viewHolder.btn_payment.setTag(intentionEntity);
            // With btn_payment present, btn_supply sits to its left with a 15 dp gap.
            lp.addRule(RelativeLayout.LEFT_OF, R.id.btn_payment);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.rightMargin = DensityUtils.dp2px(activity, 15);
            viewHolder.btn_supply.setLayoutParams(lp);
        } else {
            // btn_payment is made INVISIBLE, and btn_supply is moved to the parent's right edge
            // below, so its position no longer depends on btn_payment.
            viewHolder.btn_payment.setVisibility(View.INVISIBLE);
            viewHolder.tv_pay_price.setText("");
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.rightMargin = DensityUtils.dp2px(activity, 15);
            viewHolder.btn_supply.setLayoutParams(lp);
        }

        return convertView;
    }

    /**
     * ButterKnife.inject in the constructor fills these fields, and both buttons get the one
     * shared listener, which tells them apart by view id.
     */
    class ViewHolder {
        @InjectView(R.id.iv_doctor_head_temp)
        RoundImageView iv_doctorHeadTemp;
        @InjectView(R.id.iv_doctor_head)
        RoundImageView iv_doctorHead;
        @InjectView(R.id.tv_doctor_name)
        TextView tv_doctorName;
        @InjectView(R.id.tv_hospital_name)
        TextView tv_hospitalName;
        @InjectView(R.id.tv_status)
        TextView tv_status;
        @InjectView(R.id.tv_patient_name)
        TextView tv_patientName;
        @InjectView(R.id.tv_commit_time)
        TextView tv_commitTime;
        @InjectView(R.id.tv_tel_consultation_activity_mark)
        TextView tvTelConsultationActivityMark;
        @InjectView(R.id.btn_payment)
        Button btn_payment;
        @InjectView(R.id.btn_supply)
        Button btn_supply;
        @InjectView(R.id.rl_button)
        RelativeLayout rl_button;
        @InjectView(R.id.tv_pay_price)
        TextView tv_pay_price;
        @InjectView(R.id.rl_title_consult)
        RelativeLayout rl_title_consult;
        @InjectView(R.id.tv_title_consult_label)
        TextView tv_title_consult_label;
        @InjectView(R.id.iv_unread_reply)
        ImageView iv_unread_reply;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            btn_supply.setOnClickListener(onButtonClick);
            btn_payment.setOnClickListener(onButtonClick);
        }
    }

    /**
     * Passes the clicked view to MobileDispatcher.monitorListener first, then acts only on views
     * tagged with an IntentionEntity. btn_supply logs a Umeng event and opens
     * SupplyNetCaseDataActivity with the intention id, "flow" and TYPE[1]; btn_payment logs its
     * own event and opens NetConsultCallCheckStandActivity with the order and intention ids.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/ImageAskOrderAdapter$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            Object obj = v.getTag();
            // Tags are set only while binding rows that show a button, so a button without an
            // entity tag does nothing.
            if (obj == null || !(obj instanceof IntentionEntity)) {
                return;
            }

            int id = v.getId();
            IntentionEntity i = (IntentionEntity) obj;
            switch (id) {
                case R.id.btn_supply:
                    UmengUtil.umengClick(activity, "zixun_list_ziliao");
                    SupplyNetCaseDataActivity.startActivity(activity, i.getIntentionId(), "flow", TYPE[1]);
                    break;
                case R.id.btn_payment:
                    UmengUtil.umengClick(activity, "net_consult_list_pay_click");
                    NetConsultCallCheckStandActivity.startActivity(activity, i.orderId, i.intentionId);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Empties the rows and resets pageId to 0 but leaves isNoMoreData as it was; resetPageId
     * resets both.
     */
    public void clear() {
        if (data != null)
            data.clear();
        pageId = 0;
        notifyDataSetInvalidated();
    }
}
