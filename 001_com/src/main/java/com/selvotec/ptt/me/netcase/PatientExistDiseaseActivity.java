/*
 * Shows a patient's existing condition: basic details, disease names, allergy history, medical
 * history and condition descriptions. startActivity puts the doctor and patient IDs into the
 * intent. onViewCreated reads them, binds views and issues one network request; onReload repeats
 * that request. A successful reply matching the stored request ID goes to setViewContent. That
 * method fills the header, then each init method hides its section or converts its entries into
 * HistoryItemEntity rows for setListLayoutContent. Tapped thumbnails open either a picture browser
 * or a handwriting report through onAttachClick.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;
import com.selvotec.ptt.me.netcase.entity.ExistDiseaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientExistDiseaseActivity extends BaseActivity {

    @InjectView(R.id.tv_patient_base_info)
    TextView tvPatientBaseInfo;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.layout_patient_phone)
    View layoutPatientPhone;
    @InjectView(R.id.layout_allergy)
    ViewGroup layoutAllergy;
    @InjectView(R.id.layout_allergy_list)
    ViewGroup layoutAllergyList;
    @InjectView(R.id.layout_disease_history)
    ViewGroup layoutDiseaseHistory;
    @InjectView(R.id.layout_disease_history_list)
    ViewGroup layoutDiseaseHistoryList;
    @InjectView(R.id.layout_disease_desc)
    ViewGroup layoutDiseaseDesc;
    @InjectView(R.id.layout_disease_desc_list)
    ViewGroup layoutDiseaseDescList;
    /**
     * Both IDs come from the launching intent and are sent unchanged as request parameters.
     */
    private String doctorId;
    private String patientId;
    /**
     * Holds the ID returned by the last request() call, so onRequestSuccess can tell this response
     * from others delivered to the activity.
     */
    private long existDiseaseRequestId;
    /**
     * These keys double as intent extra names and as request parameter names in getDataRequest.
     */
    public static final String KEY_DOCTOR_ID = "doctorId";
    public static final String KEY_PATIENT_ID = "patientId";

    public static void startActivity(Activity activity, String doctorId, String patientId) {
        Intent intent = new Intent(activity, PatientExistDiseaseActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_PATIENT_ID, patientId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_patient_disease_history;
    }

    /**
     * Extras are read before the request is built, and views are injected before any response can
     * try to fill them.
     */
    @Override
    protected void onViewCreated(View contentView) {
        getExtras();
        ButterKnife.inject(this);
        getDataRequest();
    }
    private void getExtras() {
        Intent intent = getIntent();

        doctorId = intent.getStringExtra(KEY_DOCTOR_ID);
        patientId = intent.getStringExtra(KEY_PATIENT_ID);
    }
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("已有病情");
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    /**
     * The reply is parsed into ExistDiseaseEntity through clazz, which onRequestSuccess relies on
     * for its cast.
     */
    private void getDataRequest() {
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netconsult_getLatestProposalBinglis");
        builder.clazz(ExistDiseaseEntity.class);
        builder.put(KEY_PATIENT_ID, patientId);
        builder.put(KEY_DOCTOR_ID, doctorId);

        existDiseaseRequestId = builder.request();
    }

    /**
     * The status is set to 3 for every successful request, but content is only filled when the ID
     * matches the stored one.
     */
    @Override
    protected void onRequestSuccess(long requestId, BaseRequest baseRequest, ResponseEntity responseEntity) {
        setStatus(3);
        if (requestId == existDiseaseRequestId) {
            ExistDiseaseEntity entity = (ExistDiseaseEntity) responseEntity;
            setViewContent(entity.content);
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest baseRequest, ResponseEntity responseEntity) {
        setStatus(4);
        return super.onRequestFailed(requestId, baseRequest, responseEntity);
    }

    /**
     * The header reads "name sex age", joined by single spaces. The phone row is always hidden on
     * this screen.
     */
    private void setViewContent(ExistDiseaseEntity.Content diseaseInfos) {
        StringBuffer patientBaseInfoBuffer = new StringBuffer();
        patientBaseInfoBuffer.append(diseaseInfos.patientInfo.patientName)
                .append(" ").append(diseaseInfos.patientInfo.patientSex)
                .append(" ").append(diseaseInfos.patientInfo.patientAge);
        tvPatientBaseInfo.setText(patientBaseInfoBuffer);
        // When the disease list is null or empty, tvDiseaseName is left with whatever text the
        // layout already holds.
        layoutPatientPhone.setVisibility(View.GONE);
        if (diseaseInfos.disease != null && !diseaseInfos.disease.isEmpty()) {
            StringBuffer diseaseNameBuffer = new StringBuffer();
            for (String dn : diseaseInfos.disease) {
                diseaseNameBuffer.append(dn).append("，");
            }

            // Each name is followed by a full-width comma, so the last character is dropped. For
            // example, ["A","B"] becomes "A，B，" and then "A，B". The non-empty check above ensures
            // length is at least 2 here.
            int length = diseaseNameBuffer.length();
            diseaseNameBuffer.replace(length - 1, length, "");
            tvDiseaseName.setText(diseaseNameBuffer);
        }
        // Each section decides its own visibility, so a section only appears when its list has
        // entries.
        initAllergyViews(diseaseInfos);
        initMedicalHistory(diseaseInfos);
        initDiseaseDesc(diseaseInfos);
    }

    /**
     * The outer layoutAllergy is hidden as a whole when there are no allergies. Otherwise each
     * entry becomes a row with its time.
     */
    private void initAllergyViews(ExistDiseaseEntity.Content diseaseInfos) {
        if (diseaseInfos.allergy != null && !diseaseInfos.allergy.isEmpty()) {
            layoutAllergy.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> temp = new ArrayList<>();

            for (ExistDiseaseEntity.Allergy data : diseaseInfos.allergy) {
                HistoryItemEntity entity = new HistoryItemEntity(data);

                temp.add(entity);
            }
            setListLayoutContent(layoutAllergyList, temp);

        } else layoutAllergy.setVisibility(View.GONE);
    }

    /**
     * Works like initAllergyViews, but each entry's content may carry a bracketed type prefix and
     * its time gets a suffix.
     */
    private void initMedicalHistory(ExistDiseaseEntity.Content diseaseInfos) {
        if (diseaseInfos.medicalHistory != null && !diseaseInfos.medicalHistory.isEmpty()) {
            layoutDiseaseHistory.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> temp = new ArrayList<>();

            for (ExistDiseaseEntity.Mecical data : diseaseInfos.medicalHistory) {
                HistoryItemEntity entity = new HistoryItemEntity(data);

                temp.add(entity);
            }
            setListLayoutContent(layoutDiseaseHistoryList, temp);

        } else layoutDiseaseHistory.setVisibility(View.GONE);
    }


    /**
     * Unlike the other sections, both the outer layout and the inner list layout are toggled
     * together from the one empty check.
     */
    private void initDiseaseDesc(ExistDiseaseEntity.Content diseaseInfos) {
        boolean isDiseaseDescEmpty =
                (diseaseInfos.conditionDesc == null || diseaseInfos.conditionDesc.isEmpty());


        if (isDiseaseDescEmpty) {
            layoutDiseaseDesc.setVisibility(View.GONE);
        } else {
            layoutDiseaseDesc.setVisibility(View.VISIBLE);
        }

        if (isDiseaseDescEmpty) {
            layoutDiseaseDescList.setVisibility(View.GONE);
        } else {
            layoutDiseaseDescList.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> temp = new ArrayList<>();

            for (ExistDiseaseEntity.ConditionDesc data : diseaseInfos.conditionDesc) {
                HistoryItemEntity entity = new HistoryItemEntity(data);

                temp.add(entity);
            }

            setListLayoutContent(layoutDiseaseDescList, temp);
        }
    }

    /**
     * Lays thumbnails out in rows of four, filling each row's image slots in order.
     */
    private void setPhotoListContent(ViewGroup layout, ArrayList<TelOrderDetailNewEntity.Attachment> images) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        int imageSize = images.size();
        final int IMAGE_COLUMN_NUM = 4;

        //计算需要显示图片的行数
        int row = imageSize / IMAGE_COLUMN_NUM;
        // This rounds up. For example, 5 images give 5/4 = 1, then 2 rows, and the second row
        // fills only its first slot.
        if (imageSize % IMAGE_COLUMN_NUM != 0) {
            row = imageSize / IMAGE_COLUMN_NUM + 1;
        }

        // Every row after the first gets this gap as its top margin.
        int distance = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        for (int i = 0; i < row; i++) {
            View parent = inflater.inflate(R.layout.item_image_raw, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.topMargin = distance;
            }

            // index continues across rows. Row 1 starts at 4, and the inner loop stops early on
            // the last partial row.
            int index = i * IMAGE_COLUMN_NUM;
            for (int column = 0; column < IMAGE_COLUMN_NUM && index < imageSize; column++, index++) {
                ImageView imageView = null;

                switch (column) {
                    case 0:
                        imageView = (ImageView) parent.findViewById(R.id.iv_image1);
                        break;
                    case 1:
                        imageView = (ImageView) parent.findViewById(R.id.iv_image2);
                        break;
                    case 2:
                        imageView = (ImageView) parent.findViewById(R.id.iv_image3);
                        break;
                    case 3:
                        imageView = (ImageView) parent.findViewById(R.id.iv_image4);
                        break;
                    default:
                        imageView = (ImageView) parent.findViewById(R.id.iv_image1);
                        break;
                }

                TelOrderDetailNewEntity.Attachment attach = images.get(index);
                // Each view carries its position and the whole list, so the one shared listener
                // can tell which attachment was tapped.
                imageView.setTag(R.id.key_index, index);
                imageView.setTag(R.id.key_telorder_images, images);
                imageView.setOnClickListener(onAttachClick);
                imageView.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(attach.thumbnailUrl, imageView);
            }

            parent.setLayoutParams(lp);
            layout.addView(parent);
        }
    }

    /**
     * 在一个 ViewGroup 中设置 List 中的内容
     */
    private void setListLayoutContent(ViewGroup layout, ArrayList<HistoryItemEntity> contents) {
        // Clearing first makes repeated calls, such as after onReload, replace rows instead of
        // appending to them.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (HistoryItemEntity item : contents) {
            View parent = inflater.inflate(R.layout.item_tel_order_detail_history, null);
            TextView tvContent = (TextView) parent.findViewById(R.id.tv_content);
            setTextContentWithTime(tvContent, item.content, item.time);


            // Condition description rows clear isShowPoint, so their bullet point is hidden.
            if (!item.isShowPoint) parent.findViewById(R.id.iv_point).setVisibility(View.GONE);

            layout.addView(parent);
        }
    }

    /**
     * 在一个 TextView 中显示信息，包含 content 和 time 俩部分。content 是
     * 黑色显示，而 time 是灰色显示
     */
    private void setTextContentWithTime(TextView textView, String content, String time) {

        // Text is content followed by " (time)" only when time is non-empty.
        StringBuffer totalStrBuffer = new StringBuffer().append(content);
        if (!TextUtils.isEmpty(time)) {
            totalStrBuffer.append(" (").append(time).append(")");
        }

        SpannableStringBuilder temp = new SpannableStringBuilder(totalStrBuffer);

        // Content is coloured black over [0, contentLength). For example, "Peanut (x)" spans black
        // [0,6) and the second colour [6,10), which covers the space and the parentheses.
        int contentLength = content.length();
        temp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(time)) {
            temp.setSpan(new ForegroundColorSpan(0xFF3C3C3C), contentLength, totalStrBuffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(temp);
    }

    /**
     * Reads the tags set in setPhotoListContent. The view list and class/method descriptor strings
     * are handed to MobileDispatcher before any handling.
     */
    private View.OnClickListener onAttachClick = new View.OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/PatientExistDiseaseActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            ArrayList<TelOrderDetailNewEntity.Attachment> attaches = (ArrayList<TelOrderDetailNewEntity.Attachment>) v.getTag(R.id.key_telorder_images);
            if (attaches == null || attaches.isEmpty()) {
                return;
            }

            // clickIndex indexes the full attachment list, which may mix images with other kinds.
            int clickIndex = (Integer) v.getTag(R.id.key_index);
            TelOrderDetailNewEntity.Attachment attach = attaches.get(clickIndex);
            // Only image attachments go to the browser, so the start position is recomputed within
            // that filtered list. For example, [image A, handwriting, image B] with B tapped gives
            // photos [A, B] and currentIndex 1.
            if (attach.isImage()) {
                ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
                int currentIndex = 0;
                int size = attaches.size();
                for (int i = 0; i < size; i++) {
                    TelOrderDetailNewEntity.Attachment item = attaches.get(i);
                    if (item.isImage()) {
                        PhotoEntity photoEntity = new PhotoEntity();
                        photoEntity.net_url = item.url;
                        photoEntity.server_id = item.id;
                        photos.add(photoEntity);

                        // Matching is by URL. If two images share a URL, the later one wins.
                        if (TextUtils.equals(item.url, attach.url)) {
                            currentIndex = photos.size() - 1;
                        }
                    }
                }
                // Attachments that are neither image nor handwriting do nothing on tap.
                BrowsePicturesActivity.startBrowsePicturesActivity(PatientExistDiseaseActivity.this, currentIndex, photos, 21);
            } else if (attach.isHandWriter()) {
                HandwriteReport.startHandwriteReport(PatientExistDiseaseActivity.this, attach.innerHtml);
            }
        }
    };


    /**
     * Inner row model shared by the three sections. Each constructor maps one response entry type
     * to display text and an optional time.
     */
    class HistoryItemEntity {
        public String content;
        public String time;
        /**
         * Defaults to true. Only the ConditionDesc constructor turns the bullet point off.
         */
        public boolean isShowPoint = true;

        HistoryItemEntity(ExistDiseaseEntity.Allergy allergy) {
            this.content = allergy.allergyHistory;
            this.time = allergy.time;
        }

        /**
         * The type text, when present, is wrapped in 【】 before the description. For example, type
         * "T" and description "D" give "【T】D".
         */
        HistoryItemEntity(ExistDiseaseEntity.Mecical data) {
            StringBuffer temp = new StringBuffer();

            if (!TextUtils.isEmpty(data.medicalHistoryTypeText)) {
                temp.append("【").append(data.medicalHistoryTypeText).append("】");
            }
            temp.append(data.medicalHistoryDesc).toString();

            content = temp.toString();

            // A non-empty time gets a fixed suffix. An empty one leaves time null, so
            // setTextContentWithTime adds no parenthesised part.
            if (!TextUtils.isEmpty(data.time)) {
                time = data.time + "填写";
            }
        }

        public HistoryItemEntity(ExistDiseaseEntity.ConditionDesc data) {
            isShowPoint = false;
            content = data.conditionDesc;
            if (!TextUtils.isEmpty(data.time)) {
                time = data.time + "填写";
            }
        }

        /**
         * Builds a row with content only, so there is no time and the point stays shown.
         */
        HistoryItemEntity(String content) {
            this.content = content;
        }
    }
}
