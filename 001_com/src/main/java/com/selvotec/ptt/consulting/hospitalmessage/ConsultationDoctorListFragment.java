/*
 * Shows the doctors of one hospital in a list view. init injects the views, falls back to a saved
 * hospitalId when none was set, adds any header prepared by setHeader, and then queues one request
 * for the first twenty doctors. On success the list gets a ConsultationDoctorAdapter, or an
 * empty-state adapter when the response has no content. For this reason setHospitalId and
 * setHeader must be called before init to take effect. Scroll events are forwarded to an optional
 * external listener, and scrollTo repositions the list relative to its header.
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
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConsultationDoctorListFragment extends AbsBaseFragment
		implements AbsListView.OnScrollListener {

	private String hospitalId;
	private String hospitalName;
	private List<ConsultationDoctorListEntity.DoctorInfo> doctorInfoList;
	private ConsultationDoctorAdapter adapter;
	private OnListViewScrollListener listener;
	@InjectView(R.id.mylistview)
	public ListView listView;
	private View mHeader;

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_hospital_division_listview;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);

		// 医院 id 为空时从保存的状态中取出
		if (StringUtils.isBlank(hospitalId) && savedInstanceState != null) {
			try {
				hospitalId = savedInstanceState.getString("hospitalId");
			} catch (Exception e) {
			}
		}
		// The list is set up before the request is queued, so the header is in place before any
		// adapter is set.
		initListView();
		initDate();
		// The fragment is marked successful right away, before the doctor request has returned.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * As an inner class it reads the fragment's current hospitalId when constructed and works on
	 * the fragment's listView in its callbacks.
	 */
	class GetConsultationDoctorAPI extends
			AbsAPIRequestNew<ConsultationDoctorListFragment, ConsultationDoctorListEntity> {

		public GetConsultationDoctorAPI(ConsultationDoctorListFragment reference) {
			super(reference);

			// Asks for page 1 with 20 doctors and an empty faculty id.
			putParams("hospitalId", hospitalId);
			putParams("hospitalFacultyId", "");
			putParams("nowPage", "1");
			putParams("pageSize", "20");
		}

		@Override
		public Class<ConsultationDoctorListEntity> getClazz() {
			return ConsultationDoctorListEntity.class;
		}

		@Override
		public String getApi() {
			return "consultationext_getBusinessDoctorListByHospital";
		}

		@Override
		public void onSuccess(ConsultationDoctorListFragment fragment,
				ConsultationDoctorListEntity entity) {
			// Callbacks that arrive after the fragment has left its activity are dropped before
			// any view is touched.
			if (ConsultationDoctorListFragment.this.getActivity() == null) {
				return;
			}
			// A null content list selects the empty-state adapter, while a non-null but empty list
			// still goes to the doctor adapter and shows zero rows.
			if (entity.content == null) {
				DieaseEmptyAdapter emptyAdpter = new DieaseEmptyAdapter(
						getActivity());
				listView.setAdapter(emptyAdpter);
			} else {
				initDivisionList(entity);
			}

		}

		@Override
		public void onError(ConsultationDoctorListFragment fragment,
				int errorCode, String msg) {
			// Errors only show the message as a long toast, and the list keeps whatever adapter it
			// had.
			ToastUtil.longShow(msg);
		}
	}

	private void initDate() {

		// Hands the request to the shared API helper; the result arrives later through onSuccess
		// or onError.
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetConsultationDoctorAPI(this));
	}

	public void initListView() {
		listView.setOnScrollListener(this);
		// The header is added only if setHeader ran before this call.
		if (mHeader != null) {
			listView.addHeaderView(mHeader);
		}
	}

	public void onScrollStateChanged(AbsListView absListView, int i) {
	}

	public void scrollTo(int scrollTo) {
		// Returns while the views are not yet injected or after they have been reset.
		if (listView == null)
			return;
		// A non-zero offset always repositions, but a zero offset does so only when position 0 is
		// the first visible row. Position 1 is then placed scrollTo pixels from the top, so
		// scrollTo 0 with position 3 visible does nothing.
		if (scrollTo != 0 || listView.getFirstVisiblePosition() < 1) {
			listView.setSelectionFromTop(1, scrollTo);
		}
	}

	public void setListViewOnScrollListener(
			OnListViewScrollListener listener) {
		this.listener = listener;
	}

	public void setHeader(boolean header,
			boolean callTime, boolean serviceStar) {
		// Picks one of eight layouts: serviceStar true chooses the set without the servicestar
		// suffix, header chooses the short layouts over the temp or section ones, and callTime
		// chooses the calltime variants. The view is only stored here, inflated from the
		// HelperFactory context, and init adds it to the list.
		if (serviceStar) {
			if (header) {
				if (callTime) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_short_calltime,
									null);
				} else {
					mHeader = View.inflate(HelperFactory.getInstance()
							.getContext(),
							R.layout.ptt_layout_header_short, null);
				}

			} else {
				if (callTime) {
					mHeader = View
							.inflate(
									HelperFactory.getInstance().getContext(),
									R.layout.ptt_layout_header_temp_calltime,
									null);
				} else {
					mHeader = View.inflate(HelperFactory.getInstance()
							.getContext(),
							R.layout.layout_header_section, null);
				}
			}
		} else {
			if (header) {
				if (callTime) {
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
				if (callTime) {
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
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		if (listener != null) {
			// Forwards the scroll arguments unchanged and adds the constant 2 as the last
			// argument.
			listener.onScroll(absListView, i, i1, i2, 2);
		}
	}

	/**
	 * 初始化医生列表
	 */
	private void initDivisionList(ConsultationDoctorListEntity entity) {

		doctorInfoList = new ArrayList<ConsultationDoctorListEntity.DoctorInfo>();
		doctorInfoList = entity.content;
		// The adapter keeps entity.content itself, so the rows come straight from the response's
		// list.
		adapter = new ConsultationDoctorAdapter(getActivity(), doctorInfoList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

}
