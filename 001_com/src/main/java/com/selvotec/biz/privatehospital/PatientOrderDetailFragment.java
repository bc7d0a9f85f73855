/*
 * Shows a registration order's case record: disease name and description, the patient's name, sex
 * and contact details, and a grid of attached files. init binds the views, reads an order id and a
 * serialized PatientOrderDetailEntity from the hosting activity's intent and passes the entity to
 * callBack, which fills the grid first and then the text fields. Tapping a grid cell maps that
 * attachment to its place among image-type attachments only and opens the picture browser at that
 * index.
 */
package com.selvotec.biz.privatehospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.biz.privatehospital.entity.PatientOrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情病例信息Fragment
 */

public class PatientOrderDetailFragment extends AbsBaseFragment{

    /**
     * Holds "" until init replaces it with the intent extra, which is null when the extra is
     * absent.
     */
    private String registrOrderId = "";
    /**
     * callBack reads content, bingliInfo, patientInfo and the attachment list without null checks,
     * so the intent must carry a complete entity.
     */
    private PatientOrderDetailEntity patientOrderDetailEntity;

    @InjectView(R.id.tv_patient_name_and_sex)
    TextView tvPatientNameAndSex;

    @InjectView(R.id.tv_patient_other_info)
    TextView tvPatientOtherInfo;

    @InjectView(R.id.disease_detail)
    TextView diseaseDetail;

    @InjectView(R.id.disease_name)
    TextView diseaseName;

    @InjectView(R.id.gridview_inspect_datum)
    XGridView girdView;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_private_hospital_patient_order_detail_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are injected first because callBack writes to all five of them.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        registrOrderId = getActivity().getIntent().getStringExtra("registrOrderId");
        patientOrderDetailEntity = (PatientOrderDetailEntity) getActivity().getIntent().getSerializableExtra("patientOrderDetailEntity");
        callBack(patientOrderDetailEntity);
    }

    public void callBack(PatientOrderDetailEntity patientOrderDetailEntity) {
        // Each text field below is set only when its source strings are non-empty; otherwise the
        // layout's text stays.
        this.setAttachment(patientOrderDetailEntity);
        if(!TextUtils.isEmpty(patientOrderDetailEntity.content.bingliInfo.diseaseName))
        diseaseName.setText(patientOrderDetailEntity.content.bingliInfo.diseaseName);
        if(!TextUtils.isEmpty(patientOrderDetailEntity.content.bingliInfo.conditiondesc))
        diseaseDetail.setText(patientOrderDetailEntity.content.bingliInfo.conditiondesc);
        // Both parts are required; name "N" and sex "F" give "N(F)".
        if(!TextUtils.isEmpty(patientOrderDetailEntity.content.patientInfo.name)&&!TextUtils.isEmpty(patientOrderDetailEntity.content.patientInfo.sex))
        tvPatientNameAndSex.setText(patientOrderDetailEntity.content.patientInfo.name+"("+patientOrderDetailEntity.content.patientInfo.sex+")");

        // All three must be non-empty, but the output order is birthday, mobile, province, e.g.
        // "b,m,p".
        if(!TextUtils.isEmpty(patientOrderDetailEntity.content.patientInfo.birthDay)
                &&!TextUtils.isEmpty(patientOrderDetailEntity.content.patientInfo.province)
                &&!TextUtils.isEmpty(patientOrderDetailEntity.content.patientInfo.mobile))
        tvPatientOtherInfo.setText(patientOrderDetailEntity.content.patientInfo.birthDay+","+patientOrderDetailEntity.content.patientInfo.mobile+","+patientOrderDetailEntity.content.patientInfo.province);
    }

    private void setAttachment(final PatientOrderDetailEntity patientOrderDetailEntity)
    {
        // The grid list holds every attachment in attachInfo order, whatever its type, and the
        // listener captures it so positions match the adapter.
        final ArrayList<PhotoEntity> mAttachments = getAttachment(patientOrderDetailEntity);
        //附件
        PhotoAdapter mAttachmentAdapter =new PhotoAdapter(getActivity(), mAttachments);
        girdView.setAdapter(mAttachmentAdapter);
        girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click arguments are packed in signature order for
                // MobileDispatcher.monitorListener, together with the class and method descriptor,
                // before the tap is handled.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PatientOrderDetailFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                browseAttachment(patientOrderDetailEntity , position , mAttachments);
            }
        });
    }

    private void browseAttachment(PatientOrderDetailEntity patientOrderDetailEntity , int position , ArrayList<PhotoEntity> mAttachments){
        ArrayList<PhotoEntity> mPhotos = getPhotos(patientOrderDetailEntity);
        // Grid positions index all attachments while the browser gets images only, so the tapped
        // entry is looked up in mPhotos by indexOf, which relies on PhotoEntity.equals. Example:
        // attachInfo [image A, file B, image C], tapping position 2 picks C and mPhotos is [A, C],
        // where C sits at 1.
        int index = mPhotos.indexOf(mAttachments.get(position));
        BrowsePicturesActivity.startBrowsePicturesActivity(getActivity() , index , mPhotos , 21);
    }

    private ArrayList<PhotoEntity> getAttachment(PatientOrderDetailEntity patientOrderDetailEntity){
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        // Builds one PhotoEntity per attachInfo entry; an empty attachInfo gives an empty list.
        for(int i = 0 ; i < patientOrderDetailEntity.getAttachInfo().size() ; i ++){
            String thumbnailUrl = patientOrderDetailEntity.getAttachInfo().get(i).getThumbnailUrl();
            String url=patientOrderDetailEntity.getAttachInfo().get(i).getUrl();
            photos.add(getPhotoEntity(thumbnailUrl,url));
        }
        return photos;
    }

    private PhotoEntity getPhotoEntity(String thumbnailUrl,String url){
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setThumbnailUrl(thumbnailUrl);
        // The full-size URL is stored as net_url beside the thumbnail URL.
        photoEntity.setNet_url(url);
        return photoEntity;
    }

    private ArrayList<PhotoEntity> getPhotos(PatientOrderDetailEntity patientOrderDetailEntity){
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        for(int i = 0 ; i < patientOrderDetailEntity.getAttachInfo().size() ; i ++){
            // Only entries whose type equals "image" enter the browsable list, which keeps
            // attachInfo order.
            if(patientOrderDetailEntity.getAttachInfo().get(i).getType().equals("image")){
                String thumbnailUrl = patientOrderDetailEntity.getAttachInfo().get(i).getThumbnailUrl();
                String url=patientOrderDetailEntity.getAttachInfo().get(i).getUrl();
                photos.add(getPhotoEntity(thumbnailUrl,url));
            }
        }
        return photos;
    }

}
