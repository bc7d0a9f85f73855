/*
 * Shows a hospital's disease list in a ListView with an optional header, loading it from the
 * hospital_getDiseaseListByHospitalId API. Callers set the hospital id, name, header and scroll
 * listener before the fragment initialises. init then binds views, restores the id if needed,
 * attaches the header and scroll listener, and queues the request. On success the response fills a
 * DieaseAdapter, or an empty-state adapter when there is no content. Scroll events are relayed to
 * the outer listener.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.DieaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

import org.apache.commons.lang.StringUtils;

public class HospitalDoctorListFragment extends AbsBaseFragment implements
		AbsListView.OnScrollListener{

	@InjectView(R.id.mylistview)
	public ListView listView;

	private DieaseAdapter adapter;
	private OnListViewScrollListener listener;
	private View mHeader;
	private String hospitalId;
	private float density;
	private String hospitalName;

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_hospital_division_listview;
	}

	@Override
	protected void init(Bundle savedInstanceState, View view) {
		ButterKnife.inject(this, view);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// The saved id is used only when none was set through setHospitalId, for example after the
		// fragment is recreated.
		if (StringUtils.isBlank(hospitalId)&&null != savedInstanceState) {
			try {
				hospitalId = savedInstanceState.getString("hospitalId");
			} catch (Exception e) {

			}
		}
		// The request reads hospitalId when it is built, so the id must be known before initDate
		// runs.
		initListView();
		initDate();
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	private void initDate() {
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetDieaseDoctorRequestApi(this));
	}

	public void initListView() {

		// mHeader is added only if setHeader ran before init; a header set later is not attached
		// here.
		listView.setOnScrollListener(this);
		if (mHeader != null) {
			listView.addHeaderView(mHeader);
		}
	}

	@Override
	public void setFragmentType(int type) {

	}

	public void setListViewOnScrollListener(final OnListViewScrollListener listener) {
		this.listener = listener;
	}


	/**
	 * Puts list position 1, the first row after a header, at y pixels from the top. A request for
	 * y 0 is ignored once the list is at position 1 or beyond, so resetting to zero does not pull
	 * a scrolled list back.
	 */
	public void scrollTo(int y) {
		if (listView == null)
			return;
		if (y == 0
				&& listView.getFirstVisiblePosition() >= 1)
			return;
		listView.setSelectionFromTop(1, y);
	}

	/**
	 * Picks one of eight header layouts from the three flags and inflates it with the context held
	 * by HelperFactory. It only builds the view; initListView attaches it.
	 */
	public void setHeader(boolean isShort, boolean isTeleConsult,
			boolean servicestar) {
		if (servicestar) {

			if (isShort) {
				if (isTeleConsult) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_short_calltime,
									null);

				} else {
					mHeader = View.inflate(HelperFactory.getInstance()
							.getContext(), R.layout.ptt_layout_header_short,
							null);

				}

			} else {

				if (isTeleConsult) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_temp_calltime,
									null);

				} else {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.layout_header_section, null);
				}
			}
		} else {

			if (isShort) {
				if (isTeleConsult) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_short_calltime_servicestar,
									null);

				} else {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_short_servicestar,
									null);

				}
			} else {

				if (isTeleConsult) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_temp_calltime_servicestar,
									null);

				} else {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.layout_header_section_servicestar,
									null);
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listener != null) {
			// Relays each scroll to the outer listener, adding a fixed trailing value of 1.
			listener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, 1);
		}
	}

	class GetDieaseDoctorRequestApi extends
			AbsAPIRequestNew<HospitalDoctorListFragment, DieaseEntity> {

		public GetDieaseDoctorRequestApi(HospitalDoctorListFragment reference) {
			super(reference);
			putParams("hospitalId", hospitalId);
		}

		@Override
		public Class<DieaseEntity> getClazz() {
			return DieaseEntity.class;
		}

		@Override
		public String getApi() {
			return "hospital_getDiseaseListByHospitalId";
		}

		@Override
		public void onSuccess(HospitalDoctorListFragment fragment,
				DieaseEntity dieaseEntity) {
			// The response can arrive after the fragment has left its activity; in that case
			// nothing is shown.
			if (null == getActivity()) {
				return;
			}
			// A null content list shows the empty-state adapter instead of disease rows.
			if (dieaseEntity.content == null) {
				DieaseEmptyAdapter emptyAdpter = new DieaseEmptyAdapter(
						getActivity());
				listView.setAdapter(emptyAdpter);
				return;
			}
			initDoctorList(dieaseEntity);
		}

		@Override
		public void onError(HospitalDoctorListFragment fragment, int errorCode,
				String errorMessage) {
			ToastUtil.shortShow(errorMessage);
		}
	}

	private void initDoctorList(final DieaseEntity dieaseEntity) {
		// hospitalName is read only when the response arrives, so setHospitalName must be called
		// before then.
		adapter = new DieaseAdapter(getActivity(), dieaseEntity.content,
				hospitalName, hospitalId);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the id so init can restore it when the fragment is recreated.
		outState.putString("hospitalId", hospitalId);
	}
}
