/*
 * Shows one patient's case: the name, disease title, description and any photo attachments, read
 * from the host activity's intent extras "patient_name" and "disease_detail". init binds the
 * views, loads the case, fills the views through setParams and makes the arrow toggle between the
 * short and the expanded description, with the current state kept in mCurrentStatus. Tapping a
 * photo converts every attachment into a PhotoEntity and opens the picture browser at the tapped
 * position.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.frontproduct.doctorbusiness.adapter.ScanPhotoAdapter;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.LineCountTextView;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDetailFragment extends AbsBaseFragment {
    //状态位
    enum ArrowStatus {
        UP, DOWM
    }

    /**
     * Starts as DOWM, so the first tap on the arrow expands the description.
     */
    ArrowStatus mCurrentStatus = ArrowStatus.DOWM;

    @InjectView(R.id.patient_name)
    TextView patientName;
    @InjectView(R.id.disease_name)
    TextView diseaseName;
    @InjectView(R.id.normal_disease_detail)
    TextView normalDiseaseDetail;
    @InjectView(R.id.expand_disease_detail)
    LineCountTextView expandDiseaseDetail;
    @InjectView(R.id.disease_photo)
    XGridView diseasePhoto;
    @InjectView(R.id.arrow)
    ImageView arrow;
    @InjectView(R.id.disease_attachment)
    LinearLayout diseaseAttachment;
    private ConsultOrderEntity.CaseInfo caseInfo;
    /**
     * Created only when the case has attachments; it stays null otherwise.
     */
    private ScanPhotoAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_db_disease_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, contentView);
        // The case must be on the intent as a Serializable under "disease_detail"; without it
        // caseInfo is null and setParams throws.
        caseInfo = (ConsultOrderEntity.CaseInfo) getActivity().getIntent().getSerializableExtra("disease_detail");
        setParams();
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/DiseaseDetailFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // DOWM shows the expanded text, calls setShow(true), hides the short text and
                // swaps to the up icon; UP hides the expanded text, shows the short one and swaps
                // back. Each branch flips mCurrentStatus, so taps alternate.
                switch (mCurrentStatus) {
                    case DOWM:
                        expandDiseaseDetail.setVisibility(View.VISIBLE);
                        expandDiseaseDetail.setShow(true);
                        normalDiseaseDetail.setVisibility(View.GONE);
                        arrow.setImageDrawable(getResources().getDrawable(R.drawable.intention_arrowup_icon));
                        mCurrentStatus = ArrowStatus.UP;
                        break;
                    case UP:
                        expandDiseaseDetail.setVisibility(View.GONE);
                        normalDiseaseDetail.setVisibility(View.VISIBLE);
                        arrow.setImageDrawable(getResources().getDrawable(R.drawable.intention_arrowdown_icon));
                        mCurrentStatus = ArrowStatus.DOWM;
                        break;
                }
            }
        });
    }

    private void setParams() {
        patientName.setText(getActivity().getIntent().getStringExtra("patient_name"));
        diseaseName.setText(caseInfo.getTitle());
        normalDiseaseDetail.setText(caseInfo.getCaseDescription());
        expandDiseaseDetail.setText(caseInfo.getCaseDescription());
        // When the expanded text view calls hideArrow, the arrow leaves the layout and the toggle
        // can no longer be tapped.
        expandDiseaseDetail.setListener(new LineCountTextView.HideListener() {
            @Override
            public void hideArrow() {
                arrow.setVisibility(View.GONE);
            }
        });
        // getAttachment() must be non-null. With an empty list the attachment section is hidden,
        // and the adapter and item click listener are never set up.
        if (caseInfo.getAttachment().isEmpty()) {
            diseaseAttachment.setVisibility(View.GONE);
            return;
        }
        adapter = new ScanPhotoAdapter(getActivity());
        diseasePhoto.setAdapter(adapter);
        adapter.addData(caseInfo.getAttachment());
        diseasePhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/DiseaseDetailFragment$3", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes the converted list directly, because getPhotoList keeps the
                // attachment order; the list is rebuilt on every tap.
                BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(),
                        position, getPhotoList(caseInfo.getAttachment()), 21);
            }
        });
    }

    /**
     * Maps each attachment to one PhotoEntity in the same order, copying the thumbnail, type, url
     * as the net url and attachment id as the server id. For example, three attachments give three
     * entities at indices 0 to 2, and an empty list gives an empty result.
     */
    private ArrayList<PhotoEntity> getPhotoList(List<ConsultOrderEntity.AttachMent> list) {
        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setThumbnailUrl(list.get(i).getThumbnailUrl());
            photoEntity.setType(list.get(i).getType());
            photoEntity.setNet_url(list.get(i).getUrl());
            photoEntity.setServer_id(list.get(i).getAttachmentId());
            photoEntities.add(photoEntity);
        }
        return photoEntities;
    }
}
