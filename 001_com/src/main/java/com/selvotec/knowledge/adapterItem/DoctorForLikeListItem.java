/*
 * Shows one doctor in a list: the head image, the name optionally followed by a smaller gray
 * grade, the hospital with the faculty, and a follow toggle button. init binds the annotated
 * views, and bindData fills them from a DoctorInfoBasicEntity and attaches the button's click
 * handler. A click that isn't a fast double click sends either a cancel-follow or a follow request
 * for the doctorId, chosen by isFollowed. When the request succeeds, the handler flips isFollowed
 * on the item, restyles the button and calls the owning fragment's invalidated().
 */
package com.selvotec.knowledge.adapterItem;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.fenvoNex.server.Utils;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.knowledge.entity.DoctorInfoBasicEntity;
import com.selvotec.knowledge.entity.MyVideoDealStatusEntity;
import com.selvotec.knowledge.fragment.DoctorForLikeFragment;
import com.selvotec.knowledge.request.DealVideoAPI;

import java.util.ArrayList;
import java.util.List;

public class DoctorForLikeListItem  extends AbsAdapterItem<DoctorInfoBasicEntity>{

    @InjectView(R.id.iv_head)
    RoundImageView iv_head;
    @InjectView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;
    /**
     * The owning fragment, given at construction and notified after each successful follow change.
     */
    DoctorForLikeFragment forLikeFragment;


    public DoctorForLikeListItem(DoctorForLikeFragment forLikeFragment) {
        super();
        this.forLikeFragment=forLikeFragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_doctor4like;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(final DoctorInfoBasicEntity item) {
        // The default doctor head drawable is passed as the placeholder image for the load.
        HelperFactory.getInstance().getImaghelper().load(item.headImgUrl,iv_head,R.drawable.icon_default_doctor_head);
        if(TextUtils.isEmpty(item.grade)){
            tv_name.setText(item.doctorName);
        }else{
            StringBuilder stringBuilder=new StringBuilder();
            // Two spaces separate name and grade. E.g. name "AB" and grade "X" give "AB  X": black
            // covers [0,2), and the gray, smaller span covers [3,5), so the second space falls
            // inside the grade span.
            stringBuilder.append(item.doctorName+"  "+item.grade);
            SpannableString spanString = new SpannableString(stringBuilder.toString());
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0, item.doctorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")),item.doctorName.length()+1, stringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The grade part is drawn at 82% of the view's text size.
            spanString.setSpan (new RelativeSizeSpan(0.82f), item.doctorName.length()+1,stringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText(spanString);
        }
        tv_hospital.setText(item.hospital+" "+item.faculty);
        // Only the exact string "1" counts as followed; any other value, null included, shows the
        // follow prompt.
        if("1".equals(item.isFollowed)){
                tv_guanzhu.setText("已关注");
                tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_4dp);
            }else{
                tv_guanzhu.setText("+ 关注");
                tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_ff5a5d_4dp);
            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // The click is reported to the monitoring dispatcher with the view and this
                    // handler's class and method signature before any handling.
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/DoctorForLikeListItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Clicks that Utils.isFastDoubleClick flags do nothing, so no request is sent
                    // for them.
                    if(!Utils.isFastDoubleClick()) {
                        // The action is chosen from isFollowed at click time, not bind time; the
                        // callbacks below update that same item, so repeated clicks alternate.
                        if ("1".equals(item.isFollowed)) {
                            DealVideoAPI.dealVideo("doctor_cancelAttentDoctor", item.doctorId, new DealVideoAPI.DataBack() {
                                @Override
                                public void onSuccess(MyVideoDealStatusEntity.Content content) {
                                    // State changes only inside the success callback, so the item
                                    // and button keep their old state unless the request succeeds.
                                    item.isFollowed = "0";
                                    tv_guanzhu.setText("+ 关注");
                                    tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_ff5a5d_4dp);
                                    forLikeFragment.invalidated();
                                }
                            });
                        } else {
                            DealVideoAPI.dealVideo("doctor_attentDoctor", item.doctorId, new DealVideoAPI.DataBack() {
                                @Override
                                public void onSuccess(MyVideoDealStatusEntity.Content content) {
                                    item.isFollowed = "1";
                                    tv_guanzhu.setText("已关注");
                                    tv_guanzhu.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_4dp);
                                    forLikeFragment.invalidated();
                                }
                            });
                        }
                    }
                }
            });
        }
}
