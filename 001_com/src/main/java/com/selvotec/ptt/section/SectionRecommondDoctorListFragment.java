/*
 * Shows the diseases of one hospital faculty, each with its recommended-doctor count, inside a
 * department detail page, and opens that disease's doctor page when a row is tapped. init reads
 * the faculty id and section name from the host activity's intent and queues a request. The
 * request's success callback stores the response and builds the list, while an empty or failed
 * answer installs an empty-state adapter instead. The host may call a setHeader overload before
 * data arrives, so the header is added when the list is built. scrollTo and the forwarded scroll
 * events let the host coordinate scrolling with this list.
 */
package com.selvotec.ptt.section;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorActivity;
import com.selvotec.ptt.consulting.hospitalmessage.DieaseEmptyAdapter;

import java.util.List;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

public class SectionRecommondDoctorListFragment extends AbsBaseFragment implements
		AbsListView.OnScrollListener {

	@InjectView(R.id.mylistview)
	public RefreshListView listView;
	@InjectView(R.id.rl_bottom)
	RelativeLayout mRlBottom;
	/**
	 * Receives each scroll event forwarded from onScroll, and stays null until the host sets one.
	 */
	private OnListViewScrollListener listener;
	/**
	 * Built by one of the setHeader overloads and only added to the list once data or an error
	 * arrives, so it must be set before then to appear.
	 */
	private View mHeader;
	/**
	 * Last successful response; the click handler indexes its content list, which is the same list
	 * the adapter shows.
	 */
	private SectionRecommondDoctorEntity mEntity;
	private String hospitalFacultyId;
	private String sectionName;
	private String hospitalName;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		UtilLog.i("=======SectionRecommondDoctorListFragment init");
		ButterKnife.inject(this, contentView);
		mRlBottom.setVisibility(View.GONE);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		sectionName = getActivity().getIntent().getStringExtra("sectionName");
		hospitalFacultyId = getActivity().getIntent().getStringExtra(
				"hospitalFacultyId");
		// The host is SectionDetailActivity or the newer department page, SectionDetailNewNewActivity.
		hospitalName = getActivity() instanceof SectionDetailActivity
				? ((SectionDetailActivity) getActivity()).getHospitalName()
				: ((SectionDetailNewNewActivity) getActivity()).getHospitalName();
		// Nothing is shown in the list until this request answers through its callbacks below.
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetRecommondDoctorListAPI(this, hospitalFacultyId));
	}

	public void initListView() {
		// Scroll events come to this fragment, which passes them on to listener.
		listView.setOnScrollListener(this);
		// The header is optional here; the click below takes the header count off the position.
		if (mHeader!=null){
			listView.addHeaderView(mHeader);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				UmengUtil.umengClick(getActivity(), "departmentpage_recommenddoctorareaclick");
				// With one header, a tap at position 1 becomes index 0 in mEntity's content, while
				// a tap on the header itself gives -1 and is ignored.
				position -= listView.getHeaderViewsCount();
				if (position >= 0) {
					HospitalFacultyDiseaseDoctorActivity
							.startHospitalFacultyDiseaseDoctorActivity(
									getActivity(),
									mEntity.getContent().get(position)
											.getDiseaseName(),
									hospitalName,
									mEntity.getContent().get(position)
											.getDiseaseId(),
									hospitalFacultyId,
									sectionName
							);
				}
			}
		});
		// The adapter wraps the same content list the click handler reads, so row positions and
		// entity indices match.
		RecommondDoctorListAdapter adapter = new RecommondDoctorListAdapter(
				mEntity.getContent());
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	public void setListViewOnScrollListener(OnListViewScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * Places list position 1, the first row after a single header, scrollTo pixels from the top. A
	 * request for 0 is skipped once the first visible position is 1 or more, so a zero offset
	 * doesn't pull back a list already scrolled past its start.
	 */
	public void scrollTo(int scrollTo) {
		if (scrollTo == 0 && listView.getFirstVisiblePosition() >= 1) {
			return;
		}
		listView.setSelectionFromTop(1, scrollTo);
	}

	/**
	 * Shows each disease name with its recommended-doctor count and reuses row views through
	 * ViewHolder tags.
	 */
	class RecommondDoctorListAdapter extends BaseAdapter {

		private List<SectionRecommondDoctorEntity.RecommondDoctorInfo> list;

		public RecommondDoctorListAdapter(
				List<SectionRecommondDoctorEntity.RecommondDoctorInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id, so an id only names the same row while the list stays
			// unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A recycled row already carries the holder stored in its tag when it was created
			// below.
			if (convertView != null) {
				mHolder = (ViewHolder) convertView.getTag();
			} else {
				mHolder = new ViewHolder();
				convertView = View.inflate(HelperFactory.getInstance()
						.getContext(), R.layout.ptt_item_recommond_doctor, null);
				mHolder.tv_recommond_doctor_count = (TextView) convertView
						.findViewById(R.id.tv_recommond_doctor_count);
				mHolder.tv_sickness_name = (TextView) convertView
						.findViewById(R.id.tv_sickness_name);
				convertView.setTag(mHolder);
			}
			// The count gets a fixed unit suffix, so a count of 3 shows as "3位".
			mHolder.tv_recommond_doctor_count.setText(list.get(position)
					.getRecommendDoctorCount() + "位");
			mHolder.tv_sickness_name.setText(list.get(position).getDiseaseName());
			return convertView;
		}

		class ViewHolder {
			public TextView tv_sickness_name;
			public TextView tv_recommond_doctor_count;
		}

	}

	/**
	 * Requests the disease list for one faculty; the fragment is passed back into each callback as
	 * reference.
	 */
	class GetRecommondDoctorListAPI extends
			AbsAPIRequestNew<SectionRecommondDoctorListFragment, SectionRecommondDoctorEntity> {

		public GetRecommondDoctorListAPI(SectionRecommondDoctorListFragment reference,
										 String hospitalFacultyId) {
			super(reference);
			putParams("hospitalFacultyId", hospitalFacultyId);
			// The user id is sent only when it is positive; otherwise an empty string is sent.
			putParams("userId", User.newInstance().getUserId() > 0 ? User
					.newInstance().getUserId() + "" : "");
		}

		@Override
		public Class<SectionRecommondDoctorEntity> getClazz() {
			return SectionRecommondDoctorEntity.class;
		}

		@Override
		public String getApi() {
			return "hospital_getDiseaseListByHospitalFacultyId";
		}

		@Override
		public void onSuccess(SectionRecommondDoctorListFragment reference,
							  SectionRecommondDoctorEntity response) {
			// A null response and null content both go to the empty-state branch, while a present
			// but empty list still goes through initListView and shows no rows.
			if (response != null && response.getContent() != null) {
				reference.notifyActivityGetDataStatus();
				reference.mEntity = response;
				reference.initListView();
			} else {
				listView.setOnScrollListener(reference);
				listView.addHeaderView(mHeader);
				DieaseEmptyAdapter adapter = new DieaseEmptyAdapter(HelperFactory
						.getInstance().getContext());
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				reference.notifyActivityGetDataStatus();
			}
		}

		@Override
		public void onError(SectionRecommondDoctorListFragment reference, int errorCode,
				String msg) {
			ToastUtil.shortShow(msg);
			// The toast is shown first; the list is only touched while the host activity is
			// present and not finishing and the view is still bound.
			if (getActivity() == null || getActivity().isFinishing() || listView == null||reference==null){
				return;
			}
			listView.setOnScrollListener(reference);
			if (mHeader!=null){
				listView.addHeaderView(mHeader);
			}
			DieaseEmptyAdapter adapter = new DieaseEmptyAdapter(HelperFactory
					.getInstance().getContext());
			listView.setAdapter(adapter);
			// The host is told the load finished even on error, as on the success path.
			reference.notifyActivityGetDataStatus();

		}
	}

	/**
	 * An empty header of the given height, leaving room for the page's basic information above the
	 * list.
	 */
	public void setHeader(int headerHeight) {
		// The plain View is MATCH_PARENT wide and exactly headerHeight pixels high; it uses
		// AbsListView.LayoutParams because it will sit inside the list.
		mHeader = new View(HelperFactory.getInstance().getContext());
		mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
	}

	/**
	 * Picks one of four layouts: serviceStar chooses between the two layout families and header
	 * chooses the short variant, so (true, false) inflates
	 * ptt_layout_header_short_servicestar_section.
	 */
	public void setHeader(boolean header, boolean serviceStar) {
		if (serviceStar) {
			if (header) {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.ptt_layout_header_short, null);
			} else {
				mHeader = View
						.inflate(HelperFactory.getInstance().getContext(),
								R.layout.layout_header_section, null);
			}
		} else {
			if (header) {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.ptt_layout_header_short_servicestar_section, null);
			} else {
				mHeader = View
						.inflate(HelperFactory.getInstance().getContext(),
								R.layout.layout_header_section_servicestar_section, null);
			}
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.layout_listview_temp;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards each scroll with a fixed trailing argument of 1, and nothing is forwarded until
		// setListViewOnScrollListener has been called.
		if (listener != null) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, 1);
		}
	}

	@Override
	public void	setFragmentType(int fragmentType) {
			
	}

	/**
	 * Only a SectionDetailActivity host is notified; under any other host this only logs.
	 */
	public void notifyActivityGetDataStatus() {
		UtilLog.i("---------------------recommonddoctorlistFragment notify");
		if (getActivity() instanceof SectionDetailActivity) {
			((SectionDetailActivity) getActivity()).notifyActivityGetDataStatus();
		}
	}

}
