/*
 * Fills an AdapterView with a doctor's diagnosis places, one row per DiagnosisPlacesListEntity.
 * getView inflates a row once, binds its views into a ViewHolder through ButterKnife and keeps the
 * holder as the view's tag. On every call it then rewrites the row from the entity at that
 * position. Each row shows either a short empty block or a full content block with tags, visit
 * time, prices and return-visit prices, plus a booking button whose state and click action depend
 * on string flags in the entity. Tag clicks open an informational dialog through showTipDialog,
 * and booking clicks start PteAppointScheduleActivity on the stored Activity.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteAppointScheduleActivity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisPlacesAdapter extends BaseAdapter {

    /**
     * serviceIsOpen is compared with this value: a row whose flag equals "1" gets the full content
     * block, and any other value gets the empty block.
     */
    private static final String SERVER_CLOSED_TYPE = "1";
    private Context mContext;
    /**
     * The caller's list is stored by reference, so changes to it show on the next getView; a null
     * list counts as zero rows in getCount, while getItem and getView read it directly.
     */
    private List<DoctorDetailInfoEntity.DocInfo.DiagnosisPlacesListEntity> mDiagnosisPlaces;
    /**
     * Used to start the schedule screen and set its transition, separately from mContext, which
     * inflates rows, builds dialogs and records analytics events.
     */
    private Activity activity;
    private long lastTime;

    public DiagnosisPlacesAdapter(Context context, List<DoctorDetailInfoEntity.DocInfo.DiagnosisPlacesListEntity> list,Activity activity) {
        this.mContext = context;
        this.mDiagnosisPlaces = list;
        this.activity = activity;
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public int getCount() {
        return mDiagnosisPlaces == null ? 0 : mDiagnosisPlaces.size();
    }

    @Override
    public DoctorDetailInfoEntity.DocInfo.DiagnosisPlacesListEntity getItem(int position) {
        return mDiagnosisPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.biz_pte_visit_doctor_item, null);
            ButterKnife.inject(viewHolder, convertView);
            // Strike-through is set only here, once per inflated row, because the paint stays with
            // the TextView when the row is reused.
            viewHolder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//服务原价添加中划线
            viewHolder.chuzhenBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//服务原价添加中划线
            viewHolder.fuzhenBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//服务原价添加中划线
            // The tag is how the else branch below gets the holder back for a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DoctorDetailInfoEntity.DocInfo.DiagnosisPlacesListEntity bean = getItem(position);
        // Example: serviceIsOpen "1" shows rlContent and hides rlEmpty; "0" or any other text does
        // the reverse and fills only the number, place name and visit time of the empty block.
        if (!mDiagnosisPlaces.get(position).serviceIsOpen.equals(SERVER_CLOSED_TYPE)) {
            viewHolder.rlEmpty.setVisibility(View.VISIBLE);
            viewHolder.rlContent.setVisibility(View.GONE);
            viewHolder.tvPlaceNameNumEmpty.setText((position + 1) + "、");
            viewHolder.tvPlaceNameEmpty.setText(StrUtils.setBlankStr(bean.placeName));
            if (!TextUtils.isEmpty(mDiagnosisPlaces.get(position).orderTimeString)) {
                viewHolder.tvAppointTimeEmpty.setText("出诊时间：" + bean.orderTimeString);
            } else {
                viewHolder.tvAppointTimeEmpty.setText("出诊时间：服务暂未开通");
            }
        } else {
            viewHolder.rlEmpty.setVisibility(View.GONE);
            viewHolder.rlContent.setVisibility(View.VISIBLE);

            // The certification tag listener is attached only when isIdentified is "1"; clicking
            // it records a MobclickAgent event and opens a dialog with alertText.
            if ("1".equals(mDiagnosisPlaces.get(position).isIdentified)) {
                viewHolder.ivTagRenZheng.setVisibility(View.VISIBLE);
                viewHolder.ivTagRenZheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/biz/privatehospital/adapter/DiagnosisPlacesAdapter$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        MobclickAgent.onEvent(mContext, "UMengPrivateHospitalDoctorAppointPlaceAlert");
                        showTipDialog("示例平台认证医院", StrUtils.setBlankStr(bean.alertText));
                    }
                });
            } else {
                viewHolder.ivTagRenZheng.setVisibility(View.GONE);
            }
            // Any non-empty medicalType shows this tag, whose click opens a dialog with remark;
            // the value itself is not inspected.
            if (TextUtils.isEmpty(bean.medicalType)) {
                viewHolder.ivTagYiBao.setVisibility(View.GONE);
            } else {
                viewHolder.ivTagYiBao.setVisibility(View.VISIBLE);
                viewHolder.ivTagYiBao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/biz/privatehospital/adapter/DiagnosisPlacesAdapter$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        showTipDialog("医保说明", StrUtils.setBlankStr(bean.remark));
                    }
                });
            }
            if (TextUtils.isEmpty(bean.successPatientNum)) {
                viewHolder.tvSuccessNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvSuccessNum.setText(bean.successPatientNum);
                viewHolder.tvSuccessNum.setVisibility(View.VISIBLE);
            }
            // These visibilities are provisional: the returnPrice check below sets vServicePrice,
            // vOriginalPrice and reRegisterLayout again, so with an empty time but a positive
            // returnPrice the return-price layout still ends up visible.
            if (TextUtils.isEmpty(bean.orderTimeString)) {
                viewHolder.tvAppointTime.setText("出诊时间：暂无可约");
                viewHolder.vServicePrice.setVisibility(View.GONE);
                viewHolder.vOriginalPrice.setVisibility(View.GONE);
                viewHolder.reRegisterLayout.setVisibility(View.GONE);
            } else {
                viewHolder.tvAppointTime.setText("出诊时间：" + bean.orderTimeString);
                viewHolder.vServicePrice.setVisibility(View.VISIBLE);
                viewHolder.vOriginalPrice.setVisibility(View.VISIBLE);
                viewHolder.reRegisterLayout.setVisibility(View.VISIBLE);
            }

            // Float.parseFloat runs only after the emptiness test, so an empty string skips this
            // block. Worked case: returnPrice "30" shows reRegisterLayout with both chuzhen and
            // fuzhen prices and hides the single price rows, while "0" or "-5" falls to the else
            // branch.
            if (!TextUtils.isEmpty(bean.returnPrice) && !(Float.parseFloat(bean.returnPrice) <= 0)) {
                viewHolder.reRegisterLayout.setVisibility(View.VISIBLE);
                viewHolder.vServicePrice.setVisibility(View.GONE);
                viewHolder.vOriginalPrice.setVisibility(View.GONE);
                viewHolder.chuzhenAfter.setText(bean.truePayPrice + "元");
                viewHolder.chuzhenBefore.setText(bean.appointmentPrice + "元");
                // The subsidy line appears only for a parsed value above zero, for example "5"
                // gives "公益补贴5元", while "0" hides it.
                if (!TextUtils.isEmpty(bean.publicBenefitMoney) && !(Float.parseFloat(bean.publicBenefitMoney) <= 0)) {
                    viewHolder.chuzhenDiff.setVisibility(View.VISIBLE);
                    viewHolder.chuzhenDiff.setText("公益补贴" + bean.publicBenefitMoney + "元");
                } else {
                    viewHolder.chuzhenDiff.setVisibility(View.GONE);
                }

                viewHolder.fuzhenAfter.setText(bean.returnPrice + "元");
                viewHolder.fuzhenBefore.setText(bean.returnOriPrice + "元");
                if (!TextUtils.isEmpty(bean.returnBenefitMoney) && !(Float.parseFloat(bean.returnBenefitMoney) <= 0)) {
                    viewHolder.fuzhenDiff.setVisibility(View.VISIBLE);
                    viewHolder.fuzhenDiff.setText("公益补贴" + bean.returnBenefitMoney + "元");
                } else {
                    viewHolder.fuzhenDiff.setVisibility(View.GONE);
                }
            } else {
                viewHolder.reRegisterLayout.setVisibility(View.GONE);
                // Here the test is < 0 rather than <= 0, so an appointmentPrice of "0" still shows
                // both price rows, while a negative value or an empty string hides them.
                if (!TextUtils.isEmpty(bean.appointmentPrice) && !(Float.parseFloat(bean.appointmentPrice) < 0)) {
                    viewHolder.vServicePrice.setVisibility(View.VISIBLE);
                    viewHolder.vOriginalPrice.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vServicePrice.setVisibility(View.GONE);
                    viewHolder.vOriginalPrice.setVisibility(View.GONE);
                }
            }
            viewHolder.tvPlaceNameNum.setText((position + 1) + "、");
            viewHolder.tvPlaceName.setText(StrUtils.setBlankStr(bean.placeName));
            viewHolder.tvServicePrice.setText(bean.truePayPrice + "元");
            viewHolder.tvOriginalPrice.setText(bean.appointmentPrice + "元");
            if (!TextUtils.isEmpty(mDiagnosisPlaces.get(position).publicBenefitMoney) && !(Float.parseFloat(bean.publicBenefitMoney) <= 0)) {
                viewHolder.tvBenefitAndMoney.setVisibility(View.VISIBLE);
                viewHolder.tvBenefitAndMoney.setText("公益补贴" + bean.publicBenefitMoney + "元");
            } else {
                viewHolder.tvBenefitAndMoney.setVisibility(View.GONE);
            }
        }
        // The last row hides its separator with INVISIBLE rather than GONE, so the separator still
        // keeps its layout space.
        if (position != mDiagnosisPlaces.size() - 1) {
            viewHolder.shortLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shortLine.setVisibility(View.INVISIBLE);
        }
        // Only isShowNormal "1" makes the button clickable, with the blue background and a
        // listener; any other value greys it out and clears the listener so a recycled row does
        // not keep an earlier row's click action.
        if ("1".equals(bean.isShowNormal)) {
            viewHolder.tvGotoAppoint.setClickable(true);
            viewHolder.tvGotoAppoint.setBackgroundResource(R.drawable.biz_blue_button_default);

            viewHolder.tvGotoAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click handler in this adapter first passes the clicked view, together
                    // with its class and method descriptor, to MobileDispatcher.monitorListener
                    // before running its own logic.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/privatehospital/adapter/DiagnosisPlacesAdapter$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // a non-empty toastStr other than "0" is shown instead of opening the schedule
                    if ("0".equals(bean.isShowNormal)) {

                    } else if (TextUtils.isEmpty(bean.toastStr)||bean.toastStr.equals("0")) {
                        MobclickAgent.onEvent(mContext, "UMengPrivateHospitalDoctorAppointGotoRegister");
                        System.currentTimeMillis();
                        // placeId from the row's entity is passed to startActivityWithDocId. The
                        // enter and exit animations are set right after the start call so that
                        // they apply to this transition.
                        PteAppointScheduleActivity.startActivityWithDocId(activity, bean.placeId);
                        activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_push_bottom_out);
                    } else {
                        ToastUtil.longShow(bean.toastStr);
                    }
                }
            });
        } else {
            viewHolder.tvGotoAppoint.setClickable(false);
            viewHolder.tvGotoAppoint.setBackgroundResource(R.drawable.shape_gray_dcdc_btn);
            viewHolder.tvGotoAppoint.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Builds and shows a dialog with the given title and message that cannot be dismissed by
     * touching outside it. Its single positive button, as written here, only reports the click to
     * MobileDispatcher.
     */
    private void showTipDialog(String title, String content) {

        GeneralDialog generalDialog = new GeneralDialog(mContext).builder()
                .setTitle(title)
                .setMsg(content)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/biz/privatehospital/adapter/DiagnosisPlacesAdapter$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    protected class ViewHolder {
        @InjectView(R.id.rl_empty)
        RelativeLayout rlEmpty;
        @InjectView(R.id.tv_appoint_time_empty)
        TextView tvAppointTimeEmpty;
        @InjectView(R.id.tv_diagnosis_place_num_empty)
        TextView tvPlaceNameNumEmpty;
        @InjectView(R.id.tv_diagnosis_place_empty)
        TextView tvPlaceNameEmpty;
        @InjectView(R.id.rl_content)
        RelativeLayout rlContent;
        @InjectView(R.id.tv_diagnosis_place_num)
        TextView tvPlaceNameNum;
        @InjectView(R.id.tv_diagnosis_place)
        TextView tvPlaceName;
        @InjectView(R.id.iv_tag_renzheng)
        ImageView ivTagRenZheng;
        @InjectView(R.id.iv_tag_yibao)
        ImageView ivTagYiBao;
        @InjectView(R.id.tv_appoint_time)
        TextView tvAppointTime;
        @InjectView(R.id.ll_service_price)
        View vServicePrice;
        @InjectView(R.id.ll_original_price)
        View vOriginalPrice;
        @InjectView(R.id.tv_service_price)
        TextView tvServicePrice;
        @InjectView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @InjectView(R.id.tv_public_benefit_and_money)
        TextView tvBenefitAndMoney;
        @InjectView(R.id.tv_success_patient_num)
        TextView tvSuccessNum;
        @InjectView(R.id.tv_goto_appoint)
        TextView tvGotoAppoint;
        @InjectView(R.id.item_line_short)
        View shortLine;
        @InjectView(R.id.layout_re_register)
        LinearLayout reRegisterLayout;
        @InjectView(R.id.chuzhen_after)
        TextView chuzhenAfter;
        @InjectView(R.id.chuzhen_before)
        TextView chuzhenBefore;
        @InjectView(R.id.chuzhen_diff)
        TextView chuzhenDiff;
        @InjectView(R.id.fuzhen_after)
        TextView fuzhenAfter;
        @InjectView(R.id.fuzhen_before)
        TextView fuzhenBefore;
        @InjectView(R.id.fuzhen_diff)
        TextView fuzhenDiff;
    }
}
