/*
 * Shows the material a patient has already submitted for one surgery appointment, and lets the
 * user open a screen to add more. The surgery id and a flag for the supply button arrive as intent
 * extras, read in onViewCreated. Every onResume, and every onReload, requests the submitted data
 * for that id. A successful reply with content is rendered by refreshTemplateView, which fills the
 * text fields and builds photo grids whose taps open a picture browser through browseAttachment
 * and getPhotos. It also inflates one row per supplement entry into a container.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;
import com.selvotec.shoushudan.entity.SuppliedDataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SurgeryAppointmentSuppliedDataActivity extends BaseActivity {
    /**
     * Read from the intent in onViewCreated, then sent as the request parameter and passed on to
     * SupplyDataActivity; it is null if the extra is absent.
     */
    private String surgeryId;

    /**
     * Defaults to false when the extra is missing; refreshTemplateView uses it to decide whether
     * the supply button is shown and clickable.
     */
    private boolean isShowSupply;

    @InjectView(R.id.tv_patient)
    TextView tvPatient;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.tv_disease_detail)
    TextView tvDiseaseDetail;
    @InjectView(R.id.tv_visited_hospital)
    TextView tvVisitedHospital;

    @InjectView(R.id.tv_pre_surgery_content)
    TextView tvPreSurgeryContent;
    @InjectView(R.id.gv_pre_surgery_attachments)
    XGridView gvPreSurgeryAttachments;
    @InjectView(R.id.tv_other_condition)
    TextView tvOtherCondition;
    @InjectView(R.id.tv_prefer_hospital)
    TextView tvPreferHospital;
    @InjectView(R.id.divider_supply_attachment)
    View dividerSupplyAttachment;
    @InjectView(R.id.tv_supply_attachment_title)
    TextView tvSupplyAttachment;
    @InjectView(R.id.ll_supply_attachment_container)
    LinearLayout llSupplyAttachmentContainer;

    @InjectView(R.id.btn_supply_data)
    Button btnSupplyData;

    /**
     * Stores both values under the same keys that onViewCreated reads back, so a renamed key must
     * be changed in both places.
     */
    public static void startActivity(Context context, String surgeryId, boolean isShowSupply) {
        Intent intent = new Intent(context, SurgeryAppointmentSuppliedDataActivity.class);
        intent.putExtra("surgeryId", surgeryId);
        intent.putExtra("isShowSupply", isShowSupply);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surgery_supplied_data;
    }

    @Override
    protected void onViewCreated(View view) {
        // Binds the annotated fields, which refreshTemplateView later uses without null checks.
        ButterKnife.inject(this);
        surgeryId = getIntent().getStringExtra("surgeryId");
        isShowSupply = getIntent().getBooleanExtra("isShowSupply", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume reloads the data when the user returns from
        // SupplyDataActivity, so newly supplied entries appear.
        requestSuppliedInfo();
    }

    @OnClick({R.id.btn_supply_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //补充资料
            case R.id.btn_supply_data:
                // The supply screen opens only when Utils.isFastClick returns false; the fixed
                // class-name string and the empty last argument are passed through unchanged.
                if (!Utils.isFastClick()) {
                    SupplyDataActivity.startActivity(this, surgeryId, "SurgeryAppointmentOrderDetailActivity", "");
                }
                break;
        }
    }

    /**
     * Assumes entity.content is non-null, which onSuccess checks before calling. Each disease
     * field is set only when firstBingLiInfo and that value exist; otherwise the view keeps the
     * text it already had.
     */
    private void refreshTemplateView(final SuppliedDataEntity entity) {
        // Joins name, sex and age with single spaces, so values A, B and 30 give "A B 30"; a null
        // part appears as the text null.
        tvPatient.setText(entity.content.patientName + " " + entity.content.patientSex + " " + entity.content.patientAge);
        tvPhone.setText(entity.content.patientMobile);
        // Province and city are joined with no separator between them.
        tvProvinceCity.setText(entity.content.patientProvince + entity.content.patientCity);
        if (entity.content.firstBingLiInfo != null && entity.content.firstBingLiInfo.diseaseName != null) {
            tvDiseaseName.setText(entity.content.firstBingLiInfo.diseaseName);
        }

        if (entity.content.firstBingLiInfo != null && entity.content.firstBingLiInfo.conditionDesc != null) {
            tvDiseaseDetail.setText(entity.content.firstBingLiInfo.conditionDesc);
        }

        if (entity.content.firstBingLiInfo != null && entity.content.firstBingLiInfo.adviceHospital != null) {
            tvVisitedHospital.setText(entity.content.firstBingLiInfo.adviceHospital);
        }

        // A null or empty otherDisease shows the placeholder text, but when firstBingLiInfo itself
        // is null the field is left untouched.
        if (entity.content.firstBingLiInfo != null) {
            if (!TextUtils.isEmpty(entity.content.firstBingLiInfo.otherDisease)) {
                tvOtherCondition.setText(entity.content.firstBingLiInfo.otherDisease);
            } else {
                tvOtherCondition.setText("无");
            }
        }

        // With attachments, the grid is made visible again, which undoes a GONE left by an earlier
        // render. Without them, the placeholder text replaces the content and the grid is hidden.
        // getPhotos yields one photo per attachment, so the isEmpty check below always passes
        // inside this branch.
        if (entity.content.firstBingLiInfo != null && entity.content.firstBingLiInfo.attachmentInfo != null && entity.content.firstBingLiInfo.attachmentInfo.size() > 0) {

            final ArrayList<PhotoEntity> mAttachments = getPhotos(entity.content.firstBingLiInfo.attachmentInfo);

            if (!mAttachments.isEmpty()) {
                tvPreSurgeryContent.setText("");
                gvPreSurgeryAttachments.setVisibility(View.VISIBLE);
                PhotoAdapter mAttachmentAdapter = new PhotoAdapter(SurgeryAppointmentSuppliedDataActivity.this, mAttachments);
                gvPreSurgeryAttachments.setAdapter(mAttachmentAdapter);
                // The tap position indexes mAttachments, which keeps attachmentInfo's order
                // because getPhotos copies the items in order.
                gvPreSurgeryAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> args = new ArrayList<>();
                        args.add(parent);
                        args.add(view);
                        args.add(Integer.valueOf(position));
                        args.add(Long.valueOf(id));
                        // Hands the listener's arguments, class path, method name and JVM
                        // signature to MobileDispatcher before the tap is handled.
                        MobileDispatcher.monitorListener(args,
                                "com/selvotec/shoushudan/SurgeryAppointmentSuppliedDataActivity$1", "onItemClick",
                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        browseAttachment(entity.content.firstBingLiInfo.attachmentInfo, position, mAttachments);
                    }
                });
            }

        } else {
            tvPreSurgeryContent.setText("无");
            gvPreSurgeryAttachments.setVisibility(View.GONE);
        }

        // Leaves the field unchanged when the list is null or empty.
        fillStringInfo(tvPreferHospital, entity.content.hopeDestinationList);

        UtilLog.d("hzc", "SurgeryAppointmentSuppliedDataActivity supplyInfo.size() "
                + (entity.content.supplyInfo != null ? entity.content.supplyInfo.size() : 0));
        if (entity.content.supplyInfo != null && entity.content.supplyInfo.size() > 0) {
            dividerSupplyAttachment.setVisibility(View.VISIBLE);
            tvSupplyAttachment.setVisibility(View.VISIBLE);
            llSupplyAttachmentContainer.setVisibility(View.VISIBLE);
            // Clearing first matters because this method runs after every resume; without it each
            // reload would append the rows a second time.
            llSupplyAttachmentContainer.removeAllViews();
            int size = entity.content.supplyInfo.size();


            for (int i = 0; i < size; i++) {
                final SuppliedDataEntity.ContentEntity.SupplyInfoEntity supplyInfoEntity = entity.content.supplyInfo.get(i);
                UtilLog.d("hzc", "SurgeryAppointmentSuppliedDataActivity supplyInfoEntity " + supplyInfoEntity.conditionDesc + " " + supplyInfoEntity.attachmentInfo);
                View view = View.inflate(SurgeryAppointmentSuppliedDataActivity.this, R.layout.activity_surgery_supplied_data_supply_item, null);

                // Entries with no text hide the text view, which leaves only the photo grid in the
                // row.
                if (!TextUtils.isEmpty(supplyInfoEntity.conditionDesc)) {
                    TextView tvSupplyText = (TextView) view.findViewById(R.id.tv_supply_text);
                    tvSupplyText.setText(supplyInfoEntity.conditionDesc);
                } else {
                    view.findViewById(R.id.tv_supply_text).setVisibility(View.GONE);
                }

                XGridView xGridView = (XGridView) view.findViewById(R.id.gv_supply_photo);
                // supplyInfoEntity is captured per loop pass, so a later tap browses that row's
                // own attachments and not the last row's.
                if (supplyInfoEntity.attachmentInfo != null && supplyInfoEntity.attachmentInfo.size() != 0) {
                    final ArrayList<PhotoEntity> mAttachments = getPhotos(supplyInfoEntity.attachmentInfo);
                    PhotoAdapter mAttachmentAdapter = new PhotoAdapter(SurgeryAppointmentSuppliedDataActivity.this, mAttachments);
                    xGridView.setAdapter(mAttachmentAdapter);
                    xGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List<Object> args = new ArrayList<>();
                            args.add(parent);
                            args.add(view);
                            args.add(Integer.valueOf(position));
                            args.add(Long.valueOf(id));
                            MobileDispatcher.monitorListener(args,
                                    "com/selvotec/shoushudan/SurgeryAppointmentSuppliedDataActivity$2", "onItemClick",
                                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                            browseAttachment(supplyInfoEntity.attachmentInfo, position, mAttachments);
                        }
                    });
                } else {
                    xGridView.setVisibility(View.GONE);
                }

                llSupplyAttachmentContainer.addView(view);
            }
        } else {
            dividerSupplyAttachment.setVisibility(View.GONE);
            tvSupplyAttachment.setVisibility(View.GONE);
            llSupplyAttachmentContainer.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the button's space in the layout, and setClickable(false) is applied
        // alongside it.
        if (isShowSupply) {
            btnSupplyData.setVisibility(View.VISIBLE);
            btnSupplyData.setClickable(true);
        } else {
            btnSupplyData.setVisibility(View.INVISIBLE);
            btnSupplyData.setClickable(false);
        }
    }

    /**
     * Writes the strings one per line: [A, B, C] becomes A, newline, B, newline, C, with no
     * trailing newline. A null or empty list leaves the text view unchanged.
     */
    private void fillStringInfo(TextView textView, ArrayList<String> surgeryRemark) {
        if (surgeryRemark == null) return;

        int size = surgeryRemark.size();
        StringBuilder allStr = new StringBuilder();
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                allStr.append(surgeryRemark.get(i));
                if (i < size - 1) {
                    allStr.append("\n");
                }
            }
            textView.setText(allStr.toString());
        }
    }

    /**
     * Rebuilds the full photo list from the raw attachments and finds the tapped photo in it with
     * indexOf, which compares by PhotoEntity.equals. The resulting index and the list are then
     * handed to the picture browser.
     */
    private void browseAttachment(ArrayList<SuppliedDataEntity.SurgeryPhotoEntity> list, int position, ArrayList<PhotoEntity> mAttachments) {
        ArrayList<PhotoEntity> mPhotos = getPhotos(list);
        int index = mPhotos.indexOf(mAttachments.get(position));
        UtilLog.d("hzc", "browseAttachment index = " + index);
        UtilLog.d("hzc", "mPhotos  = " + Arrays.toString(mPhotos.toArray()));
        BrowsePicturesActivity.startBrowsePicturesActivity(SurgeryAppointmentSuppliedDataActivity.this, index, mPhotos, 21);
    }

    /**
     * Copies each attachment's thumbnail URL and full URL into a new PhotoEntity, keeping list
     * order; list must not be null.
     */
    private ArrayList<PhotoEntity> getPhotos(ArrayList<SuppliedDataEntity.SurgeryPhotoEntity> list) {
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        PhotoEntity entity;
        for (int i = 0; i < list.size(); i++) {
            entity = new PhotoEntity();
            entity.thumbnailUrl = list.get(i).thumbnailUrl;
            entity.net_url = list.get(i).url;
            photos.add(entity);
        }
        return photos;
    }

    private void requestSuppliedInfo() {
        // Status is set to 2 while loading, then to 3 when content arrives, or to 4 when content
        // is null or the request fails.
        setStatus(2);
        new BaseRequest.Builder()
                .api("patientsurgery_patientCommitInfo")
                .clazz(SuppliedDataEntity.class)
                .put("surgeryId", surgeryId)
                .callback(new RequestCallbackV2<SuppliedDataEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, SuppliedDataEntity entity) {
                        if (entity.content != null) {
                            setStatus(3);
                            refreshTemplateView(entity);
                        } else {
                            setStatus(4);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, SuppliedDataEntity entity) {
                        setStatus(4);
                        // The toast text comes from the msg field of the returned entity.
                        ToastUtil.longShow(entity.msg);
                    }
                })
                .request();
    }

    @Override
    public void onReload() {
        // Retry repeats the same request for the stored surgeryId.
        requestSuppliedInfo();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("已提交资料");
    }
}
