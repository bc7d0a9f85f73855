/*
 * Shows one prescription read-only, reusing the header, footer and row layouts of the prescription
 * form. `init` reads `prescriptionId` from the activity intent and, when the network is up, queues
 * `GetPrescriptionDetailAPIRequest`. Its `onSuccess` stores the entity and calls `showDetail`,
 * which fills the header fields, the medicine rows and the footer. `showDetail` reads the view
 * fields that `initHeaderView` and `initFooterView` assign, so those must run before a response is
 * shown. `showDetail` also sets `mUrls` and `photoEntities` before attaching `PhotoAdapter` and
 * its click listener, which read those two lists.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.entity.PrescriptionDetailEntity;
import com.selvotec.biz.familydoctor.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiaryPrescriptionDetailFragment extends AbsBaseListFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the id read from the intent and sent as the `prescriptionId` request parameter.
     */
    private String getPrescriptionId;
    /**
     * Set only by a non-null successful response; `showDetail` reads every displayed value from
     * it.
     */
    private PrescriptionDetailEntity mPrescriptionDetailEntity;
    private MyGridView mgvPhoto;
    private EditText etHospital;
    private TextView etSickness, tvDoctorName, tvInputByHand;
    private LinearLayout llInputByHandLine, llFooter;
    private ArrayList<PrescriptionDetailEntity.PatientMedicineInfo> mPatientMedicineInfo;
    /**
     * Backing list of `PhotoAdapter`, which reads it directly; it is assigned just before the
     * adapter is attached.
     */
    private ArrayList<PrescriptionDetailEntity.Url> mUrls;
    /**
     * Kept in the same order as `mUrls`, so the grid position tapped also indexes the picture
     * shown in the browser.
     */
    private ArrayList<PhotoEntity> photoEntities;


    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_diary_write_prescription_header_detail;
    }

    @Override
    protected void onInitHeader(View header) {
        super.onInitHeader(header);
        initHeaderView(header);
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_fragment_diary_write_prescription_footer;
    }

    @Override
    protected void onInitFooter(View footer) {
        super.onInitFooter(footer);
        initFooterView(footer);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DiaryWritePrescriptionFragmentAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // `getStringExtra` returns null when the extra is absent, and that null is then passed on
        // as the request parameter.
        getPrescriptionId = getActivity().getIntent().getStringExtra("prescriptionId");
        setBackgroundResource(R.color.bg_gray);
        setFooterDividersEnabled(false);
        // With no connection only a toast is shown; no request is queued, so the views keep the
        // state set in header and footer init.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The request is handed this fragment as its reference; `onSuccess` then fills the
            // views.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPrescriptionDetailAPIRequest(this, getPrescriptionId));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click arguments are packed into a list and reported to `MobileDispatcher` before the
        // base class handles the click.
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryPrescriptionDetailFragment",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        super.onItemClick(parent, view, position, id);
        UtilLog.d("::diary::onItemClick");
    }

    /**
     * Turns the editable header into a display. It hides the hint and the arrow, disables both
     * edit fields, and strips the doctor-name drawables.
     */
    private void initHeaderView(View view) {
        view.findViewById(R.id.fragment_diary_write_prescription_header_hint).setVisibility(View.GONE);
        etSickness = (EditText) view
                .findViewById(R.id.fragment_diary_write_prescription_header_doctor_sickness);
        etSickness.setEnabled(false);
        tvDoctorName = (TextView) view
                .findViewById(R.id.fragment_diary_write_prescription_header_doctor_name);
        tvDoctorName.setCompoundDrawables(null, null, null, null);
        etHospital = (EditText) view
                .findViewById(R.id.fragment_diary_write_prescription_header_doctor_hospital);
        etHospital.setEnabled(false);
        view.findViewById(R.id.fragment_diary_write_prescription_header_medical_arrow).setVisibility(View.GONE);
    }

    /**
     * The hand-written text, its divider and the photo grid all start hidden; `showDetail` reveals
     * each one only when the response has data for it. `llFooter` is kept so the whole footer can
     * be hidden.
     */
    private void initFooterView(View footer) {
        tvInputByHand = (TextView) footer.findViewById(R.id.fragment_diary_write_prescription_footer_input);
        tvInputByHand.setVisibility(View.GONE);
        llInputByHandLine = (LinearLayout) footer
                .findViewById(R.id.fragment_diary_write_prescription_footer_input_line);
        llInputByHandLine.setVisibility(View.GONE);
        mgvPhoto = (MyGridView) footer.findViewById(R.id.fragment_diary_write_prescription_footer_gv);
        mgvPhoto.setVisibility(View.GONE);

        llFooter = (LinearLayout) footer.findViewById(R.id.fragment_diary_write_prescription_footer);

    }

    /**
     * Medicine rows are passed to `setData` only when the list is non-null and non-empty.
     * Otherwise the list is left untouched.
     */
    private void showDetail() {

        etSickness.setText(mPrescriptionDetailEntity.getDiagnose());
        tvDoctorName.setText(mPrescriptionDetailEntity.getDoctorName());
        etHospital.setText(mPrescriptionDetailEntity.getHospitalName());
        if (mPrescriptionDetailEntity.getPatientMedicineInfo() != null && mPrescriptionDetailEntity.getPatientMedicineInfo().size() > 0) {
            setData(mPrescriptionDetailEntity.getPatientMedicineInfo());
        }

        // getInputByHand() is dereferenced without a null check, so a response missing that field
        // throws here. The footer is hidden when the text is blank and there are no photos.
        if (mPrescriptionDetailEntity.getInputByHand().trim().length() == 0
                && (mPrescriptionDetailEntity.getPhotoUrl() == null || mPrescriptionDetailEntity.getPhotoUrl().isEmpty())) {
            llFooter.setVisibility(View.GONE);
        } else {
            // Example: an `inputByHand` of "abc" with an empty photo list shows the text and its
            // divider line, while the grid stays hidden.
            if (mPrescriptionDetailEntity.getInputByHand().trim().length() > 0) {
                tvInputByHand.setVisibility(View.VISIBLE);
                llInputByHandLine.setVisibility(View.VISIBLE);
                tvInputByHand.setText(mPrescriptionDetailEntity.getInputByHand());
            }
            if (mPrescriptionDetailEntity.getPhotoUrl() != null && mPrescriptionDetailEntity.getPhotoUrl().size() > 0) {
                mgvPhoto.setVisibility(View.VISIBLE);
                mUrls = mPrescriptionDetailEntity.getPhotoUrl();
                photoEntities = new ArrayList<>();
                // The conversion preserves order, so entry n of `photoEntities` comes from entry n
                // of `mUrls`.
                photoEntities = TransformToPhotoEntity(mUrls);
                mgvPhoto.setAdapter(new PhotoAdapter());
                mgvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/medical/diary/DiaryPrescriptionDetailFragment$1", "onItemClick",
                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // Opens the browser at the tapped position over the full converted photo
                        // list.
                        BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), position, photoEntities, 21);
                    }
                });
            }
        }
    }

    /**
     * Builds one `PhotoEntity` per `Url`, carrying only `bigPhotoUrl` into `net_url`. The grid
     * thumbnails use `smallPhotoUrl` instead. An empty input gives an empty list; the caller only
     * passes a non-null list.
     */
    private ArrayList<PhotoEntity> TransformToPhotoEntity(ArrayList<PrescriptionDetailEntity.Url> list) {
        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
        for (PrescriptionDetailEntity.Url url : list) {

            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setNet_url(url.bigPhotoUrl);
            photoEntities.add(photoEntity);

        }
        return photoEntities;
    }

    /**
     * Row item for the medicine list that shows each `PatientMedicineInfo` by its `name`. `init`
     * must inject `tvCodename` before `bindData` writes to it.
     */
    public class DiaryWritePrescriptionFragmentAdapter extends AbsAdapterItem<PrescriptionDetailEntity.PatientMedicineInfo> {

        @InjectView(R.id.fragment_diary_write_prescription_item)
        TextView tvCodename;

        @Override
        public int getItemLayout() {
            return R.layout.ptt_fragment_diary_write_prescription_item;
        }

        @Override
        public void init(View contentView) {
            ButterKnife.inject(this, contentView);
        }

        @Override
        public void bindData(PrescriptionDetailEntity.PatientMedicineInfo data) {
            tvCodename.setText(data.name);
        }
    }

    /**
     * Grid adapter over the fragment's `mUrls`. The count equals the list size, and the item id is
     * simply the position.
     */
    public class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return mUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates the photo layout and stores a `ViewHolder` in its tag; a recycled
            // row reuses the stored holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(
                        getActivity(),
                        R.layout.ptt_fragment_diary_write_prescription_photo_item,
                        null);
                viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.fragment_diary_write_prescription_photo_item_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An empty thumbnail URL skips loading and shows the default image, as a new row does.
            if (StringUtils.isNotEmpty(mUrls.get(position).smallPhotoUrl)) {
                HelperFactory.getInstance().getImaghelper().load(mUrls.get(position).smallPhotoUrl, viewHolder.ivPhoto);
            } else {
                viewHolder.ivPhoto.setImageResource(R.drawable.ptt_diary_default);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivPhoto;
        }
    }

    /**
     * Requests `medicinediary_getPrescriptionDetail` for one prescription id and parses the reply
     * as `PrescriptionDetailEntity`.
     */
    private class GetPrescriptionDetailAPIRequest extends AbsAPIRequestNew<DiaryPrescriptionDetailFragment, PrescriptionDetailEntity> {

        public GetPrescriptionDetailAPIRequest(DiaryPrescriptionDetailFragment reference, String param) {
            super(reference);
            putParams("prescriptionId", param);
        }

        @Override
        public Class<PrescriptionDetailEntity> getClazz() {
            return PrescriptionDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getPrescriptionDetail";
        }

        @Override
        public void onSuccess(DiaryPrescriptionDetailFragment diaryPrescriptionDetailFragment, PrescriptionDetailEntity prescriptionDetailEntity) {
            UtilLog.d("::diary::getPrescriptionDetail Success");
            // A null entity leaves the previous state and skips `showDetail` entirely.
            if (prescriptionDetailEntity != null) {
                mPrescriptionDetailEntity = prescriptionDetailEntity;
                showDetail();
            }
        }

        @Override
        public void onError(DiaryPrescriptionDetailFragment diaryPrescriptionDetailFragment, int errorCode, String msg) {
            // Errors are only logged, so the screen keeps its initial, mostly empty header and
            // footer.
            UtilLog.d("::diary::getPrescriptionDetail onError:" + msg);
        }


    }
}
