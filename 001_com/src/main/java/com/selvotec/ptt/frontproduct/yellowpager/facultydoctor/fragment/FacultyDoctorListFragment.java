package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.platform.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.item.OnLineSeeDoctorListItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级科室医生列表: the doctors of one faculty, narrowed by a place ("province,city", or a direct
 * city's "city,district") and a hospital of the faculty, ten a page. Each first page also hands the
 * host activity the hospitals for its hospital menu and the share content.
 */
public class FacultyDoctorListFragment extends AbsBaseDragListFragment {
	private static final int FIRST_PAGE = 1;

	private String mFacultyId = "";
	private String mLocation = "";
	private String mHospitalFacultyId = "";
	private int mCurrentPageId = FIRST_PAGE;
	private int maxPageSize = -1;
	private int mRequestGeneration = 0;
	private ArrayList<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> mDatas = new ArrayList<>();

	public void setFacultyId(String facultyId) {
		mFacultyId = facultyId;
	}

	public void setLocation(String location) {
		mLocation = location;
	}

	public void setHospitalFacultyId(String hospitalFacultyId) {
		mHospitalFacultyId = hospitalFacultyId;
	}

	public void firstGetDataRequest() {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		mRequestGeneration++;
		mCurrentPageId = FIRST_PAGE;
		requestDoctorList(mCurrentPageId);
	}

	/**
	 * Reloads from the first page for another place (null keeps the last one) and hospital ("" for
	 * all the faculty's hospitals).
	 */
	public void refresh(HospitalLocation location, String hospitalFacultyId) {
		if (location != null) {
			mLocation = toLocationParam(location);
		}
		mHospitalFacultyId = hospitalFacultyId;
		firstGetDataRequest();
	}

	private static String toLocationParam(HospitalLocation location) {
		String province = location.getProvince();
		String city = location.getCity() == null ? "" : location.getCity();
		if (TextUtils.isEmpty(province)) {
			return city + "," + (location.getDistrict() == null ? "" : location.getDistrict());
		}
		return province + "," + city;
	}

	private void requestDoctorList(final int pageId) {
		final int generation = mRequestGeneration;
		RequestBuilder builder = new RequestBuilder();
		builder.api(Consts.FACULTY_DOCTOR_LIST);
		builder.put("facultyId", mFacultyId);
		builder.put("provinceArr", mLocation);
		builder.put("hospitalFacultyId", mHospitalFacultyId);
		builder.put("pageId", String.valueOf(pageId));
		builder.put("pageSize", "10");
		builder.request(new RequestCallbackV3<FacultyDoctorEntity>() {
			@Override
			public void onSuccess(APIRequest request, FacultyDoctorEntity result) {
				if (generation != mRequestGeneration) {
					return;
				}
				dealSuccess(result, pageId);
			}

			@Override
			public void onFailed(APIRequest request, int statusCode, String error) {
				if (generation != mRequestGeneration) {
					return;
				}
				pullDone();
				if (pageId == FIRST_PAGE) {
					setFragmentStatus(FRAGMENT_STATUS_ERROR);
				} else {
					if (pageId == mCurrentPageId) {
						mCurrentPageId--;
					}
					ToastUtil.longShow(error);
				}
			}

			@Override
			public Class<FacultyDoctorEntity> getClazz() {
				return FacultyDoctorEntity.class;
			}
		});
	}

	private void dealSuccess(FacultyDoctorEntity result, int pageId) {
		pullDone();
		if (getActivity() == null) {
			return;
		}
		FacultyDoctorEntity.Content content = result == null ? null : result.content;
		if (pageId == FIRST_PAGE && getActivity() instanceof FacultyDoctorListActivity) {
			FacultyDoctorListActivity activity = (FacultyDoctorListActivity) getActivity();
			activity.setCategoryDataList(content == null || content.hospitalList == null
					? new ArrayList<FacultyDoctorEntity.HospitalInfo>() : content.hospitalList);
			activity.setShareInfo(content == null ? null : content.shareInfo);
		}
		List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctors = content == null ? null : content.doctorList;
		if (pageId == FIRST_PAGE) {
			mDatas.clear();
		}
		if (doctors != null) {
			mDatas.addAll(doctors);
		}
		if (result != null && result.pageInfo != null && !TextUtils.isEmpty(result.pageInfo.getPageCount())) {
			maxPageSize = Integer.parseInt(result.pageInfo.getPageCount());
		}
		setData(mDatas);
	}

	@Override
	protected void onFresh() {
		mRequestGeneration++;
		mCurrentPageId = FIRST_PAGE;
		requestDoctorList(mCurrentPageId);
	}

	@Override
	protected void onNextPage() {
		if (mCurrentPageId >= maxPageSize) {
			ToastUtil.longShow(R.string.ptt_no_data_more);
			pullDone();
		} else {
			mCurrentPageId++;
			requestDoctorList(mCurrentPageId);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		firstGetDataRequest();
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new OnLineSeeDoctorListItem();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setDivider(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DoctorPersonalDetailsActivity.startActivity(getActivity(), mDatas.get(position).getDoctorId(),
				mDatas.get(position).getSpaceId(), "netcase");
	}
}
