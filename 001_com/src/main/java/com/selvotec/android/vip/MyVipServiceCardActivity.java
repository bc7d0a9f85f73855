/*
 * Shows one membership card, chosen by the orderId extra, with its header, up to two member panels
 * and a list of past queries. onViewCreated binds the views, reads orderId, sets up the title,
 * starts the request and attaches the click listeners. onReload repeats the request. Each request
 * first runs resetData and sets status 2, then sets status 3 or 4 from the response. A successful
 * response stores vipMemberId, vipmemberOrderId, sourceType and onlyIntroUrl, and the click
 * listeners read these fields when clicked, so a click made before that point sees the values that
 * resetData left.
 */
package com.selvotec.android.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.android.vip.adapter.QueryAdapter;
import com.selvotec.android.vip.bean.CardDetailResponseEntity;
import com.selvotec.android.vip.bean.QueryItem;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.vip.VipCommitMaterialActivity;
import com.selvotec.vip.VipCommitMaterialHistoryActivity;

import java.util.List;

/**
 * 服务卡
 */
public class MyVipServiceCardActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_actoinbar)
    RelativeLayout rlActoinbar;
    @InjectView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @InjectView(R.id.iv_shengxiao)
    ImageView ivShengxiao;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_vip_no)
    TextView tvVipNo;
    @InjectView(R.id.tv_vip_date)
    TextView tvVipDate;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.tv_enter_look_all)
    TextView tvEnterLookAll;
    @InjectView(R.id.ivAvatar)
    RoundImageView ivAvatar;
    @InjectView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @InjectView(R.id.btnAction)
    Button btnAction;
    @InjectView(R.id.ivTag)
    ImageView ivTag;
    @InjectView(R.id.tvDoctorIntro)
    TextView tvDoctorIntro;
    @InjectView(R.id.ivAvatar2)
    RoundImageView ivAvatar2;
    @InjectView(R.id.tvDoctorName2)
    TextView tvDoctorName2;
    @InjectView(R.id.tvInfoLine1)
    TextView tvInfoLine1;
    @InjectView(R.id.btnAction2)
    Button btnAction2;
    @InjectView(R.id.ivTag2)
    ImageView ivTag2;
    @InjectView(R.id.tvDoctorIntro2)
    TextView tvDoctorIntro2;
    @InjectView(R.id.rl_member_one)
    RelativeLayout rlMemberOne;
    @InjectView(R.id.rl_member_two)
    RelativeLayout rlMemberTwo;
    @InjectView(R.id.tv_service_tip)
    TextView tvServiceTip;
    @InjectView(R.id.service_list)
    XListView serviceList;
    @InjectView(R.id.suggestion_box)
    ImageView suggestionBox;
    @InjectView(R.id.rl_service_info)
    RelativeLayout rlServiceInfo;
    @InjectView(R.id.tv_vip_init)
    TextView tvVipInit;
    @InjectView(R.id.tv_look_more)
    TextView tvLookMore;
    @InjectView(R.id.tvDoctorMsg2)
    TextView tvMessage2;
    @InjectView(R.id.tvDoctorMsg)
    TextView tvMessage;
    @InjectView(R.id.tv_history)
    TextView tvHistory;
    @InjectView(R.id.tv_history2)
    TextView tvHistory2;

    /**
     * Read once in onViewCreated and sent as the request's only parameter. onReload reuses the
     * same value.
     */
    private String orderId;
    private String vipMemberId;      //单个卡ID
    /**
     * Set only by dealHeader, and only when the response has patientInfo. Otherwise it keeps the
     * empty string from resetData.
     */
    private String onlyIntroUrl;
    /**
     * resetData does not clear this field, so on a reload it keeps the previous response's value
     * until the new response arrives.
     */
    private String sourceType;
    private String vipmemberOrderId;
    /**
     * Wires the layout's own back icon and sets the fixed page title. The base title bar is hidden
     * in onTitleBarCreated.
     */
    private void initTitle() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyPressed();
            }
        });
        tvTitle.setText("我的会员专区");
    }

    /**
     * Starts a full refetch, and getCardDetailData clears the stored ids first.
     */
    @Override
    public void onReload() {
        getCardDetailData();
    }

    private void initWidget() {
        tvEnterLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = onlyIntroUrl;
                // A null or empty intro url falls back to the fixed intro route with isShowBuy=0.
                if (url == null || TextUtils.isEmpty(url)) {
                    url = "hdf://homePage/vipmemberIntro?isShowBuy=0";
                }
                Router.go(MyVipServiceCardActivity.this, (RouterFilter) null, url, -1);
            }
        });

        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到全部咨询记录页面
                VipRequestAllActivity.start(MyVipServiceCardActivity.this, vipMemberId);
            }
        });
        suggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too close together, so one burst of taps opens at most one
                // suggestion page.
                if (Utils.isFastClick()) {
                    return;
                }

                // Both values come only from a successful response, so before that the tap does
                // nothing.
                if(TextUtils.isEmpty(vipmemberOrderId) || TextUtils.isEmpty(sourceType)){
                    return;
                }
                // The string concatenation turns the user id into text whatever its type. The same
                // id is sent twice.
                SuggestionActivity.startActivity(MyVipServiceCardActivity.this, "vip", "" + User.newInstance().getUserId(), "" + User.newInstance().getUserId(), "vip", vipmemberOrderId, sourceType);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_service_card;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run first, because initTitle, initWidget and the response handling all use the
        // injected view fields.
        ButterKnife.inject(this, view);
        orderId = getIntent().getStringExtra("orderId");
        initTitle();
        getCardDetailData();
        initWidget();

    }
    /**
     * Builds and sends the card-detail request, and the callback decides the status and which
     * sections show. The cast of the response entity relies on the clazz given below.
     */
    private void getCardDetailData() {
        resetData();
        // 2: loading, 3: success, 4: failed
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_getVipMemberInfoByOrder");
        builder.put("orderId", orderId);
        builder.clazz(CardDetailResponseEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long mark, BaseRequest request, ResponseEntity entity) {
                // A null entity only marks the page failed, with no toast.
                if (entity == null) {
                    setStatus(4);
                } else if (entity.errorCode == 0) {
                    setStatus(3);
                    CardDetailResponseEntity responseEntity = (CardDetailResponseEntity) entity;
                    // These ids are stored for the click listeners rather than passed to them,
                    // which is why resetData clears them before each request.
                    vipMemberId = responseEntity.content.vipMemberId;
                    vipmemberOrderId = responseEntity.content.vipMemberOrderId;
                    sourceType = responseEntity.content.sourceType;
                    // 处理页面头部
                    dealHeader(responseEntity.content);
                    // 处理私人和咨询部分
                    if ((responseEntity.content.privateMember == null || responseEntity.content.privateMember.size() == 0) && (responseEntity.content.queryList == null || responseEntity.content.queryList.size() == 0)) {
                        //返回的私人和咨询部分都为空，则需要去处理
                        rlServiceInfo.setVisibility(View.GONE);
                        // When both lists are null or empty, the two member panels and the query
                        // section are hidden and promptContent is shown in their place.
                        rlMemberOne.setVisibility(View.GONE);
                        rlMemberTwo.setVisibility(View.GONE);
                        tvVipInit.setVisibility(View.VISIBLE);
                        tvVipInit.setText(responseEntity.content.promptContent);
                    } else {
                        // At least one list has entries. Each handler then hides its own section
                        // when its list is empty.
                        tvVipInit.setVisibility(View.GONE);
                        dealPrivateMember(responseEntity.content.privateMember);
                        dealQueryList(responseEntity.content.queryList, responseEntity.content.isHaveQuery);
                    }

                } else {
                    // A non-zero errorCode marks the page failed and shows the server's msg as a
                    // long toast.
                    setStatus(4);
                    ToastUtil.longShow(entity.msg);
                }
            }
        });
        builder.request();
    }

    /**
     * Clears three of the four response-derived fields. sourceType is left as it was.
     */
    private void resetData() {
        onlyIntroUrl = "";
        vipMemberId = "";
        vipmemberOrderId = "";
    }

    /**
     * Example: three items with isHaveQuery "2" show the section together with the look-more link.
     * A null isHaveQuery gives false here, so the link is hidden. An empty list hides the whole
     * section.
     */
    private void dealQueryList(List<QueryItem> queryList, String isHaveQuery) {
        if (queryList == null || queryList.size() == 0) {
            rlServiceInfo.setVisibility(View.GONE);
            return;
        }
        if ("2".equalsIgnoreCase(isHaveQuery)) {
            tvLookMore.setVisibility(View.VISIBLE);
        } else {
            tvLookMore.setVisibility(View.GONE);
        }
        rlServiceInfo.setVisibility(View.VISIBLE);
        // A new adapter is created on each load and replaces the list's previous one.
        QueryAdapter adapter = new QueryAdapter(this, queryList);
        serviceList.setAdapter(adapter);
    }

    /**
     * Nothing is updated when content or patientInfo is null, and onlyIntroUrl then stays empty,
     * so the intro link uses its fallback route.
     */
    private void dealHeader(CardDetailResponseEntity.ResponseContentEntity content) {
        if (content != null && content.patientInfo != null) {
            tvPatientName.setText(content.patientInfo.name);
            tvVipNo.setText("NO：" + content.vipMemberOrderId);
            tvVipDate.setText(content.patientInfo.endDate + "到期");
            tvVipTag.setText(content.patientInfo.product);
            onlyIntroUrl = content.onlyIntroUrl;
            // An empty statusImg hides the image view. Otherwise the view is shown and the image
            // loads from the url, with the white shape drawable as placeholder.
            if(TextUtils.isEmpty(content.statusImg)){
                ivShengxiao.setImageResource(R.drawable.a_shape_button_white);
                ivShengxiao.setVisibility(View.GONE);
            }else {
                ivShengxiao.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(content.statusImg,ivShengxiao,R.drawable.a_shape_button_white);
            }

        }
    }


    /**
     * Only the first two members are used. For example, three members fill panel one from index 0
     * and panel two from index 1, and index 2 is never shown. One member shows panel one only.
     */
    private void dealPrivateMember(List<CardDetailResponseEntity.MemberInfo> privateMember) {
        if (privateMember == null || privateMember.size() <= 0) {
            rlMemberOne.setVisibility(View.GONE);
            rlMemberTwo.setVisibility(View.GONE);
            return;
        }

        if (privateMember.size() == 1) {
            dealMemberOne(privateMember.get(0));
            rlMemberOne.setVisibility(View.VISIBLE);
            rlMemberTwo.setVisibility(View.GONE);
        } else if (privateMember.size() >= 2) {
            dealMemberOne(privateMember.get(0));
            dealMemberTwo(privateMember.get(1));
            rlMemberOne.setVisibility(View.VISIBLE);
            rlMemberTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills panel one. A missing headImg uses the default doctor head, which is also the
     * placeholder while a url loads.
     */
    private void dealMemberOne(CardDetailResponseEntity.MemberInfo memberOne) {
        tvDoctorName.setText(memberOne.name);
        if (TextUtils.isEmpty(memberOne.headImg)) {
            ivAvatar.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(memberOne.headImg, ivAvatar, R.drawable.icon_default_doctor_head);
        }
        tvDoctorIntro.setText(memberOne.intro);
        dealActionByType(btnAction, tvDoctorName, ivTag, memberOne);

    }

    /**
     * Fills panel two the same way as dealMemberOne, with the second set of views.
     */
    private void dealMemberTwo(CardDetailResponseEntity.MemberInfo memberTwo) {
        tvDoctorName2.setText(memberTwo.name);
        if (TextUtils.isEmpty(memberTwo.headImg)) {
            ivAvatar2.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(memberTwo.headImg, ivAvatar2, R.drawable.icon_default_doctor_head);
        }
        tvDoctorIntro2.setText(memberTwo.intro);
        dealActionByType(btnAction2, tvDoctorName2, ivTag2, memberTwo);
        // Runs after dealMemberOne, so whenever two members are shown, tvHistory ends hidden even
        // if panel one's advisor branch made it visible.
        tvHistory.setVisibility(View.GONE);
    }

    /**
     * The identity check tvAction == btnAction tells which panel is being filled and picks
     * tvMessage or tvMessage2. A member of type "space" gets the private-doctor label, a consult
     * button and a new-message tag. Any other type gets the advisor label, a call button and
     * history links.
     */
    private void dealActionByType(TextView tvAction, TextView tvName, ImageView tag, final CardDetailResponseEntity.MemberInfo member) {
        if ("space".equals(member.type)) {
            (tvAction == btnAction ? tvMessage : tvMessage2).setText(member.name + "  " + member.hospital + "  " + member.faculty);
            tvName.setText("私人医生");
            tvAction.setText("咨询医生");
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the new-message tag as soon as the consult button is tapped, before
                    // the flow page opens.
                    tag.setVisibility(View.GONE);
                    //跳转
                    if ("1".equals(member.isUseNewService)) {
                        // A member with isUseNewService "1" opens the multi-flow page by
                        // baseFlowId. Any other value opens the flow detail page by caseId.
                        MultiFlowActivity.startActivity(MyVipServiceCardActivity.this, member.baseFlowId);
                    } else {
                        FlowDetailActivity.startActivity((MyVipServiceCardActivity) v.getContext(), member.caseId, "");
                    }
                }
            });
            // The tag shows only when isHaveNewMessage is exactly "1".
            if ("1".equals(member.isHaveNewMessage)) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
        } else {
            (tvAction == btnAction ? tvMessage : tvMessage2).setText(member.name + "  " + member.hospital + "  " + member.faculty);
            tvName.setText("高级医疗顾问");
            tvAction.setText("呼唤顾问");
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vipMemberId is read when tapped, so this uses the id from the latest
                    // successful response.
                    VipCommitMaterialActivity.startActivity(MyVipServiceCardActivity.this, vipMemberId);
                }
            });
            // Only panel one makes tvHistory visible. tvHistory2 gets its listener in either
            // panel, but its visibility is not changed here.
            if (tvAction == btnAction) {
                tvHistory.setVisibility(View.VISIBLE);
                tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipCommitMaterialHistoryActivity.startActivity(MyVipServiceCardActivity.this, vipMemberId);
                    }
                });
            }
            tvHistory2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipCommitMaterialHistoryActivity.startActivity(MyVipServiceCardActivity.this, vipMemberId);

                }
            });
            // An advisor panel never shows the new-message tag.
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Puts orderId under the key "orderId", the same key onViewCreated reads.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MyVipServiceCardActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);

    }
    /**
     * Hides the base title bar, because the layout's own back icon and title take its place.
     */
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.hide();
    }
}
