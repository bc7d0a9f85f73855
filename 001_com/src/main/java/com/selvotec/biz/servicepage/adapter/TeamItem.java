/*
 * Renders one entry of a doctor or team list: init builds the view holder from the inflated item
 * layout, and bindData fills it from a ValidDoctorListBean. bindData shows a single avatar for
 * virtual teams or a four-avatar grid otherwise, then sets the patient, leader and hospital lines.
 * Only when the item has a non-empty type does it also set the bottom message row, its colour, the
 * action button, the click targets and the unread dot. Clicks start other screens through the
 * Activity passed to the constructor. init must run before bindData, because bindData reads the
 * holder that init creates.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.biz.servicepage.entity.MyDoctorListEntity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TeamItem extends AbsAdapterItem<MyDoctorListEntity.ContentBean.ValidDoctorListBean> {

    /**
     * Set by init and null until then, so calling bindData first throws NullPointerException.
     */
    private DefaultViewHolder holder;
    private Activity activity;

    @Override
    public int getItemLayout() {
        return R.layout.item_my_doctor_team;
    }

    public TeamItem(Activity context) {
        this.activity = context;
    }

    @Override
    public void init(View contentView) {
        holder = new DefaultViewHolder(contentView);
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, each from the id in its
     * annotation.
     */
    class DefaultViewHolder {
        @InjectView(R.id.layoutTeamInfo)
        View layoutTeamInfo;
        @InjectView(R.id.iv_doctor_face_single)
        ImageView ivDoctorFaceSingle;
        @InjectView(R.id.layout_doctor_face_four)
        View layoutDoctorFaceFour;
        @InjectView(R.id.iv_doctor_face1)
        ImageView ivDoctorFace1;
        @InjectView(R.id.iv_doctor_face2)
        ImageView ivDoctorFace2;
        @InjectView(R.id.iv_doctor_face3)
        ImageView ivDoctorFace3;
        @InjectView(R.id.iv_doctor_face4)
        ImageView ivDoctorFace4;
        @InjectView(R.id.tv_team_name)
        TextView tvTeamName;
        @InjectView(R.id.tv_leader_name)
        TextView tvLeaderName;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.tv_message_content)
        TextView tvMessageContent;
        @InjectView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @InjectView(R.id.tv_bottom_btn)
        TextView tvBottomBtn;
        @InjectView(R.id.layout_bottom)
        LinearLayout bottomLayout;
        @InjectView(R.id.tv_hospital_info)
        TextView tvHospitalInfo;
        @InjectView(R.id.iv_point_unread)
        ImageView ivPointUnRead;

        public DefaultViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    @Override
    public void bindData(final MyDoctorListEntity.ContentBean.ValidDoctorListBean item) {
        // The same list feeds either the single avatar or the grid, chosen by isVirtualTeam, and
        // null and empty lists are handled alike.
        ArrayList<String> teamHeadImg = item.teamHeadImg;
        if (item.isVirtualTeam()) {
            if (null != teamHeadImg && !teamHeadImg.isEmpty()) {
                // A virtual team uses only the first URL and ignores the rest.
                String imageUrl = teamHeadImg.get(0);
                HelperFactory.getInstance().getImaghelper().load(imageUrl, holder.ivDoctorFaceSingle, R.drawable.icon_default_doctor_head);
            } else {
                holder.ivDoctorFaceSingle.setImageResource(R.drawable.icon_default_doctor_head);
            }
            holder.ivDoctorFaceSingle.setVisibility(View.VISIBLE);
            holder.layoutDoctorFaceFour.setVisibility(View.GONE);
            holder.tvLeaderName.setVisibility(View.GONE);
        } else {
            // Resetting all four images first makes slots with no URL show the default head
            // instead of an image from an earlier bind of a reused view. With 2 URLs, faces 1 and
            // 2 load them and faces 3 and 4 keep the default.
            holder.ivDoctorFace1.setImageResource(R.drawable.icon_default_doctor_head);
            holder.ivDoctorFace2.setImageResource(R.drawable.icon_default_doctor_head);
            holder.ivDoctorFace3.setImageResource(R.drawable.icon_default_doctor_head);
            holder.ivDoctorFace4.setImageResource(R.drawable.icon_default_doctor_head);
            if (null != teamHeadImg && !teamHeadImg.isEmpty()) {
                int size = teamHeadImg.size();
                // The loop stops at the smaller of size and 4: with 6 URLs, only indexes 0 to 3
                // load, into faces 1 to 4 in order.
                for (int i = 0; i < size && i < 4; i++) {
                    String imageUrl = teamHeadImg.get(i);
                    switch (i) {
                        case 0:
                            HelperFactory.getInstance().getImaghelper().load(imageUrl, holder.ivDoctorFace1, R.drawable.icon_default_doctor_head);
                            break;
                        case 1:
                            HelperFactory.getInstance().getImaghelper().load(imageUrl, holder.ivDoctorFace2, R.drawable.icon_default_doctor_head);
                            break;
                        case 2:
                            HelperFactory.getInstance().getImaghelper().load(imageUrl, holder.ivDoctorFace3, R.drawable.icon_default_doctor_head);
                            break;
                        case 3:
                            HelperFactory.getInstance().getImaghelper().load(imageUrl, holder.ivDoctorFace4, R.drawable.icon_default_doctor_head);
                            break;
                    }
                }
            }
            holder.ivDoctorFaceSingle.setVisibility(View.GONE);
            holder.layoutDoctorFaceFour.setVisibility(View.VISIBLE);
            // The isT1Team block below sets tvLeaderName visibility in every branch, so it decides
            // the final state, not this line.
            holder.tvLeaderName.setVisibility(View.VISIBLE);
        }
        // A null or empty patient name hides the line entirely.
        if (!TextUtils.isEmpty(item.getPatientName())) {
            holder.tvPatientName.setVisibility(View.VISIBLE);
            holder.tvPatientName.setText("患者：" + item.getPatientName());
        } else {
            holder.tvPatientName.setVisibility(View.GONE);
        }
        if (item.isT1Team()) {
            // Both empty hides the line; if only one is set, only that one is shown.
            if (TextUtils.isEmpty(item.grade) && TextUtils.isEmpty(item.educateGrade)) {
                holder.tvLeaderName.setVisibility(View.GONE);
            } else {
                holder.tvLeaderName.setVisibility(View.VISIBLE);
                // defaultString turns null into an empty string before joining, and trim removes
                // the joining space when one side is empty. For example, grade "A" with
                // educateGrade null gives "A " and then "A".
                holder.tvLeaderName.setText((StringUtils.defaultString(item.grade) + " " + StringUtils.defaultString(item.educateGrade)).trim());
            }
        } else {
            // Non-T1 teams show the leader line only when they are not virtual, matching the
            // avatar choice above. The text is still set for virtual teams even though the line is
            // hidden.
            if (item.isVirtualTeam())
                holder.tvLeaderName.setVisibility(View.GONE);
            else
                holder.tvLeaderName.setVisibility(View.VISIBLE);
            // String concatenation renders a null teamLeaderSpaceName as the text "null".
            holder.tvLeaderName.setText("领衔医生：" + item.teamLeaderSpaceName);
        }
        // Uses the same join-and-trim as the grade line: an empty hospitalName with faculty "X"
        // shows "X".
        if (TextUtils.isEmpty(item.hospitalName) && TextUtils.isEmpty(item.getHospitalFacultyName())) {
            holder.tvHospitalInfo.setVisibility(View.GONE);
        } else {
            holder.tvHospitalInfo.setText((StringUtils.defaultString(item.hospitalName) + " " + StringUtils.defaultString(item.getHospitalFacultyName())).trim());
            holder.tvHospitalInfo.setVisibility(View.VISIBLE);
        }
        // Everything down to the unread dot depends on a non-empty type. When type is empty, none
        // of these views or listeners are touched in this call.
        if (null != item && !StringUtils.isEmpty(item.type)) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            // title takes priority over statusName. The statusName text gets a "状态：" prefix and
            // the black resource colour.
            if (!TextUtils.isEmpty(item.title)) {
                holder.tvMessageContent.setText(item.title);
            } else if (!TextUtils.isEmpty(item.statusName)) {
                holder.tvMessageContent.setText("状态：" + item.statusName);
                holder.tvMessageContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
            } else {
                // Only this branch hides bottomLayout; it is made visible above for every other
                // item.
                holder.bottomLayout.setVisibility(View.GONE);
            }
            // A set color overrides any colour applied above, and unknown names fall back to
            // black. A null color leaves the current text colour in place.
            if (null != item.color) {
                switch (item.color) {
                    case "black":
                        holder.tvMessageContent.setTextColor(Color.BLACK);
                        break;
                    case "blue":
                        holder.tvMessageContent.setTextColor(0xFF4BA0F0);
                        break;
                    case "yellow":
                        holder.tvMessageContent.setTextColor(0xFFFF8C28);
                        break;
                    default:
                        holder.tvMessageContent.setTextColor(Color.BLACK);
                        break;
                }
            }
            holder.tvTeamName.setText(item.teamName);
            holder.tvReplyTime.setText(item.getLastPostTime());
            // Button text and listener are chosen by type: TEAMHOTFLOW opens the flow page for
            // typeId, and the two order types open the order detail for orderId. Other types leave
            // the button's text and listener as they were before this bind.
            if (TextUtils.equals(item.getType(), "TEAMHOTFLOW")) {
                holder.tvBottomBtn.setText("去交流");
                holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each listener first passes the clicked view and a descriptor string for
                        // itself to MobileDispatcher.monitorListener, then navigates.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/TeamItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        MultiFlowActivity.startActivity(activity, item.typeId);
                    }
                });
            } else if (TextUtils.equals(item.getType(), "TeamReceptionOrder") || TextUtils.equals(item.getType(), "TeamCaseOrder")) {
                holder.tvBottomBtn.setText("查看订单");
                holder.tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/TeamItem$2", "onClick", "onClick(Landroid/view/View;)V");
                        // Both order types pass the same "TeamCaseOrder" argument along with
                        // orderId.
                        TuwenOrderDetailActivity.startActivity(activity, item.orderId, "TeamCaseOrder");
                    }
                });
            }
            // Tapping the team area opens the doctor page when isJumpDoctorPage is exactly "1".
            // Otherwise a virtual team opens its flow by typeId and any other team opens the team
            // detail by teamId. The listener captures item, so it acts on the entry from the
            // latest bind.
            holder.layoutTeamInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/TeamItem$3", "onClick", "onClick(Landroid/view/View;)V");
                    if ("1".equals(item.isJumpDoctorPage)) {
                        DoctorHomeActivity.startActivity(activity, item.doctorId, item.doctorName);
                    } else {
                        if (item.isVirtualTeam())
                            MultiFlowActivity.startActivity(activity, item.typeId);
                        else
                            gotoTeamHomePage(item.teamId);
                    }
                }
            });
            // The dot shows only for a TEAMHOTFLOW entry whose readType is "0". INVISIBLE rather
            // than GONE keeps the dot's space, so the row layout does not shift.
            if ("0".equals(item.readType) && TextUtils.equals(item.type, "TEAMHOTFLOW"))
                holder.ivPointUnRead.setVisibility(View.VISIBLE);
            else
                holder.ivPointUnRead.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the team detail screen for teamId from the activity stored by the constructor.
     */
    private void gotoTeamHomePage(String teamId) {
        TeamDetailActivity.startTeamDetailActivity(activity, teamId);
    }
}
