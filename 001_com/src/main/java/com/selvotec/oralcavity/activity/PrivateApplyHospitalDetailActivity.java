/*
 * Shows a read-only page for one hospital application: the hospital name, the phone number and
 * four attachment images. The caller passes a Serializable HospitalEntity through startActivity,
 * and onViewCreated reads it back, injects the views and then fills them. Each attachment becomes
 * a PhotoEntity kept in a field, and its thumbnail is loaded into the matching image view. Tapping
 * an image opens BrowsePicturesActivity with a list holding just that one photo.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivateApplyHospitalDetailActivity extends BaseActivity {
    @InjectView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.ivMedicalLicense)
    ImageView ivMedicalLicense;
    @InjectView(R.id.ivBusinessLicence)
    ImageView ivBusinessLicence;
    @InjectView(R.id.ivIdCardFront)
    ImageView ivIdCardFront;
    @InjectView(R.id.ivIdCardBack)
    ImageView ivIdCardBack;
    /**
     * The default instance keeps the field non-null until getExtras replaces it with the entity
     * from the intent.
     */
    private PrivateApplySubmitEntity.HospitalEntity hospitalEntity = new PrivateApplySubmitEntity.HospitalEntity();

    /**
     * setViewContent fills these four fields and onClick reads them, so a click relies on
     * setViewContent having run first.
     */
    private PhotoEntity medicalLicenseImageEntity;
    private PhotoEntity businessLicenseImageEntity;
    private PhotoEntity idCardFrontImageEntity;
    private PhotoEntity idCardBackImageEntity;
    /**
     * startActivity writes the extra under this key and getExtras reads it back.
     */
    public static final String KEY_PRIVATE_HOSTPIAL_ENTITY = "keyPrivateHospitalEntity";


    /**
     * The entity goes into the intent as a Serializable extra, and getExtras casts it back to
     * HospitalEntity.
     */
    public static void startActivity(Activity activity, PrivateApplySubmitEntity.HospitalEntity hospitalEntity) {
        Intent intent = new Intent(activity, PrivateApplyHospitalDetailActivity.class);
        intent.putExtra(KEY_PRIVATE_HOSTPIAL_ENTITY, hospitalEntity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_apply_hospital_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("医院信息");
    }

    @Override
    protected void onViewCreated(View rootView) {
        // The order matters: the extras are read first so hospitalEntity is set, and inject runs
        // before setViewContent because that method writes into the injected views.
        getExtras();
        ButterKnife.inject(this);
        setViewContent();
    }

    private void setViewContent() {
        tvHospitalName.setText(hospitalEntity.hospitalName);
        tvPhone.setText(hospitalEntity.phone);

        medicalLicenseImageEntity = getPhotoEntity(hospitalEntity.hospitalLicenseAttachment);
        loadImage(ivMedicalLicense, medicalLicenseImageEntity);

        businessLicenseImageEntity = getPhotoEntity(hospitalEntity.businessLicenseAttachment);
        loadImage(ivBusinessLicence, businessLicenseImageEntity);

        idCardFrontImageEntity = getPhotoEntity(hospitalEntity.idcardPosAttachment);
        loadImage(ivIdCardFront, idCardFrontImageEntity);

        idCardBackImageEntity = getPhotoEntity(hospitalEntity.idcardNegAttachment);
        loadImage(ivIdCardBack, idCardBackImageEntity);

    }

    /**
     * The fields are copied with a shift in names: id goes to server_id, path to url, url to
     * net_url, and thumbnailUrl to thumbnailUrl.
     */
    private PhotoEntity getPhotoEntity(PrivateApplySubmitEntity.ImageEntity imageEntity) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.server_id = imageEntity.id;
        photoEntity.url = imageEntity.path;
        photoEntity.net_url = imageEntity.url;
        photoEntity.thumbnailUrl = imageEntity.thumbnailUrl;
        return photoEntity;
    }


    /**
     * finish() does not stop onViewCreated, so when the extra is missing the remaining steps still
     * run with the default entity.
     */
    private void getExtras() {
        Serializable serializableInfo = getIntent().getSerializableExtra(KEY_PRIVATE_HOSTPIAL_ENTITY);
        if (serializableInfo == null) {
            finish();
        } else {
            hospitalEntity = (PrivateApplySubmitEntity.HospitalEntity) serializableInfo;
        }
    }


    /**
     * These ids match the listeners set up in the injector, and an id outside these four does
     * nothing.
     */
    @OnClick({R.id.ivBusinessLicence, R.id.ivMedicalLicense, R.id.ivIdCardFront, R.id.ivIdCardBack})
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.ivMedicalLicense) {
            onImageClick(ivMedicalLicense, medicalLicenseImageEntity);
        } else if (id == R.id.ivBusinessLicence) {
            onImageClick(ivBusinessLicence, businessLicenseImageEntity);
        } else if (id == R.id.ivIdCardFront) {
            onImageClick(ivIdCardFront, idCardFrontImageEntity);
        } else if (id == R.id.ivIdCardBack) {
            onImageClick(ivIdCardBack, idCardBackImageEntity);
        }
    }

    /**
     * Opens the browser with a one-item list starting at index 0, and passes the image view's id
     * as a string.
     */
    private void onImageClick(ImageView imageView, PhotoEntity photoEntity) {
        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
        photoEntities.add(photoEntity);

        BrowsePicturesActivity.startBrowsePicturesActivity(this, 0, String.valueOf(imageView.getId()), photoEntities, "0");
    }

    /**
     * Only the thumbnail URL is loaded here; the full PhotoEntity is kept for browsing.
     */
    private void loadImage(ImageView imageView, PhotoEntity photoEntity) {
        HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, imageView);
    }
}
