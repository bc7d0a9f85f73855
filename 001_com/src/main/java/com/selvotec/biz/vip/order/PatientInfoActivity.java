/*
 * Shows a read-only summary of one patient from an order: name and sex, birth date, phone and
 * address, disease name and description, plus a grid of attachments. startActivity packs the
 * patient into the intent under INTENT_PATIENT_INFO. init binds the views, hides the right title
 * button, reads the patient back and fills the views. Attachments are listed through PhotoAdapter,
 * and tapping one whose type is "image" opens a picture browser on it. The left title button
 * closes the screen.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.reservation.vip.order.dto.AttachmentDto;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientInfoActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    public TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mBtnTitleRight;
    @InjectView(R.id.patient_name_sex)
    public TextView mPatient_name_sex;
    @InjectView(R.id.patient_birth_phone_address)
    public TextView mPatient_birth_phone_address;
    @InjectView(R.id.disease_content)
    public TextView mDisease_content;
    @InjectView(R.id.problem_content)
    public TextView mProblem_content;
    @InjectView(R.id.gridview_photo_attachment)
    public GridView mPhoto_gridView;
    @InjectView(R.id.rl_photo_layout)
    public RelativeLayout rl_photo_layout;
    /**
     * Attachment tag passed to every AttachmentDto lookup on this screen, so the list, photo and
     * type lookups use the same tag.
     */
    public static final int VIP_ORDER = 5;
    public static final String INTENT_PATIENT_INFO = "patient_info";

    private OrderBasicEntity.PatientInfo mPatientInfo;

    /**
     * The caller must pass a non-null patient, because init reads it back and initView
     * dereferences it at once.
     */
    public static void startActivity(Activity activity, OrderBasicEntity.PatientInfo entity) {
        Intent mIntent = new Intent(activity, PatientInfoActivity.class);
        mIntent.putExtra(INTENT_PATIENT_INFO, entity);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_patient_info;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mTvTitle.setText(getString(R.string.vip_order_patient_info));
        mBtnTitleRight.setVisibility(View.INVISIBLE);

        // The extras bundle must exist and hold the patient under INTENT_PATIENT_INFO, as
        // startActivity writes it.
        mPatientInfo = (OrderBasicEntity.PatientInfo) getIntent()
                .getExtras().get(INTENT_PATIENT_INFO);
        initView();
    }

    private void initView() {
        // Produces text like name(sex), and birth，phone，address joined with full-width commas;
        // string concatenation shows a null part as "null".
        mPatient_name_sex.setText(mPatientInfo.name + "(" + mPatientInfo.getSex() + ")");
        mPatient_birth_phone_address.setText(mPatientInfo.birth + "，" +
                mPatientInfo.phone + "，" + mPatientInfo.address);
        mDisease_content.setText(mPatientInfo.diseaseName);
        mProblem_content.setText(mPatientInfo.diseaseIntro);
        setPatientAttachment(mPatientInfo);
    }

    private void setPatientAttachment(final OrderBasicEntity.PatientInfo entity) {

        // A missing or empty attachment list hides the whole photo section, and then no adapter or
        // click listener is set.
        if (isAttachmentNull(entity)) {
            rl_photo_layout.setVisibility(View.GONE);
        } else {
            rl_photo_layout.setVisibility(View.VISIBLE);
            setAttachment(entity, VIP_ORDER);
        }

    }

    private void setAttachment(final OrderBasicEntity.PatientInfo entity, final int attachmentTag) {
        // mAttachments is final and captured by the click handler, so a grid position maps back to
        // the same entry the adapter shows.
        final ArrayList<PhotoEntity> mAttachments = AttachmentDto.getAllAttachments(entity, attachmentTag);
        PhotoAdapter mAttachmentAdapter = new PhotoAdapter(this, mAttachments);
        mPhoto_gridView.setAdapter(mAttachmentAdapter);
        mPhoto_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // The tap's arguments are passed to MobileDispatcher with this listener's
                // identifiers before the attachment is opened.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/PatientInfoActivity$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                browseAttachment(entity, attachmentTag, position, mAttachments);
            }
        });
    }

    private void browseAttachment(
            OrderBasicEntity.PatientInfo entity,
            int attachmentTag,
            int position,
            ArrayList<PhotoEntity> mAttachments) {

        // Grid position and position in mPhotos are not assumed to match: indexOf finds the tapped
        // entry in mPhotos, which relies on PhotoEntity equality.
        ArrayList<PhotoEntity> mPhotos = AttachmentDto.getPhotos(entity, attachmentTag);
        String attachmentType = AttachmentDto.getType(entity, attachmentTag, position);
        AttachmentDto.getInnerHtml(entity, attachmentTag, position);
        // Attachments of any other type open nothing here.
        if (attachmentType.equals("image")) {
            int index = mPhotos.indexOf(mAttachments.get(position));
            BrowsePicturesActivity.startBrowsePicturesActivity(
                    this,
                    index,
                    mPhotos,
                    21);
        }
    }

    /**
     * Null and an empty attachment list are treated the same.
     */
    private boolean isAttachmentNull(OrderBasicEntity.PatientInfo entity) {
        return entity.getPatientAttachment() == null ||
                entity.getPatientAttachment().size() <= 0;
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    /**
     * Only delegates to the superclass; results from the picture browser started with code 21 get
     * no extra handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
