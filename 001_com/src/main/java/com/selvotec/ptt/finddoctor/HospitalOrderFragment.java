/*
 * Shows one page of hospitals for a province, ordered by the orderBy code from its arguments. Both
 * init and reloadData queue a GetHospitalListByProvince request through the API helper. On
 * success, SimpleAdapter (or FastScrollAdapter) flattens the response into header and hospital
 * rows for the pinned list, and the host DistrictDetailActivity is told loading finished. Item
 * holds one row with its category index, row index and index within the category. Clicking a
 * hospital row opens that hospital's home page.
 */
package com.selvotec.ptt.finddoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;

public class HospitalOrderFragment extends AbsBaseFragment
{
	/**
	 * Request parameters; reloadData replaces both before requesting again.
	 */
	private String province;
	private String orderBy;


	@InjectView(R.id.pinned_listview)
	public PinnedSectionListView pinned_listview;


	/**
	 * Picks FastScrollAdapter over SimpleAdapter and turns on fast scroll in initializeAdapter.
	 */
	private boolean isFastScroll;


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void init(Bundle savedInstanceState, View layout)
	{
		ButterKnife.inject(this, layout);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// The host must be DistrictDetailActivity, or this cast throws ClassCastException.
		province = ((DistrictDetailActivity) getActivity()).getProvince();
		// Without arguments or an orderBy key, the page uses order code "1".
		orderBy = getArguments() == null ? "1" : getArguments().getString("orderBy", "1");
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalListByProvince(this, province, orderBy));
	}

	public void reloadData(String newProvince, String newOrderBy)
	{
		province = newProvince;
		orderBy = newOrderBy;
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalListByProvince(this, province, orderBy));
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_hospital_order;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentType(int fragmentType)
	{

	}

	/**
	 * Runs from the request's success callback. If the fragment is detached by then, the list
	 * styling is applied but no adapter is set and the activity is not notified.
	 */
	private void initializeAdapter(HospitalListEntity entity)
	{
		pinned_listview.setShadowVisible(false);
		pinned_listview.setFastScrollEnabled(isFastScroll);
		pinned_listview.setDivider(null);
		if (getActivity() != null)
		{
			if (isFastScroll)
			{
				FastScrollAdapter fastScrollAdapter = new FastScrollAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, entity);
				pinned_listview.setAdapter(fastScrollAdapter);
			}
			else
				pinned_listview.setAdapter(new SimpleAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, entity));

			((DistrictDetailActivity) getActivity()).notifyLoadStatus();
		}
	}

	/**
	 * Sends province and orderBy to hospital_getHospitalListByProvince and parses the reply as
	 * HospitalListEntity; onError does nothing, so a failure leaves the list as it was.
	 */
	class GetHospitalListByProvince extends AbsAPIRequestNew<HospitalOrderFragment, HospitalListEntity>
	{

		public GetHospitalListByProvince(HospitalOrderFragment reference, String province, String orderBy)
		{
			super(reference);
			putParams("province", province);
			putParams("orderBy", orderBy);
		}

		@Override
		public Class<HospitalListEntity> getClazz()
		{
			return HospitalListEntity.class;
		}

		@Override
		public String getApi()
		{
			return "hospital_getHospitalListByProvince";
		}

		@Override
		public void onSuccess(HospitalOrderFragment reference, HospitalListEntity response)
		{
			// A null response keeps the current adapter.
			if (response != null)
			{
				reference.initializeAdapter(response);
			}
		}

		@Override
		public void onError(HospitalOrderFragment reference, int errorCode, String errorMessage)
		{
		}
	}

	static class Item
	{
		/**
		 * These double as view type values, so they must stay below getViewTypeCount.
		 */
		public static final int ITEM    =   0;
		public static final int SECTION =   1;

		public final int type;
		public final String text;
		public final String count;
		/**
		 * sectionPosition is the category index, listPosition the row in the flattened list, and
		 * subPostion the index inside the category; headers leave subPostion at 0.
		 */
		public int sectionPosition;
		public int listPosition;
		public int subPostion;

		public Item(final int type, final String text, String count)
		{
			this.type = type;
			this.text = text;
			this.count = count;
		}

		@Override public String toString()
		{
			return text;
		}

	}

	static class FastScrollAdapter extends SimpleAdapter implements SectionIndexer
	{

		/**
		 * Filled by onSectionAdded during generateDataset and indexed by sectionPosition; each
		 * Item's toString gives the category name the section indexer shows.
		 */
		private Item[] sections;

		public FastScrollAdapter(final Context context, final int resource, final int textViewResourceId, HospitalListEntity entity)
		{
			super(context, resource, textViewResourceId, entity);
		}

		@Override protected void prepareSections(final int sectionsNumber)
		{
			sections = new Item[sectionsNumber];
		}

		@Override protected void onSectionAdded(final Item section, final int sectionPosition)
		{
			sections[sectionPosition] = section;
		}

		@Override public Item[] getSections()
		{
			return sections;
		}

		/**
		 * Maps a section to its header's row, and indexes past the end fall back to the last
		 * header. Example: with headers at rows 0 and 3, section 5 returns 3.
		 */
		@Override public int getPositionForSection(final int section)
		{
			if (section >= sections.length)
			{
				return sections[sections.length - 1].listPosition;
			}
			return sections[section].listPosition;
		}

		/**
		 * Positions past the last row report the final row's section.
		 */
		@Override public int getSectionForPosition(final int position)
		{
			if (position >= getCount())
			{
				return getItem(getCount() - 1).sectionPosition;
			}
			return getItem(position).sectionPosition;
		}

	}

	/**
	 * Builds its rows in the constructor and calls the prepareSections and onSectionAdded hooks,
	 * so FastScrollAdapter collects the headers as they are added.
	 */
	static class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter
	{

		private Context context;
		private HospitalListEntity entity;

		public SimpleAdapter(final Context context, final int resource, final int textViewResourceId, HospitalListEntity entity)
		{
			super(context, resource, textViewResourceId);
			this.context = context;
			this.entity = entity;
			generateDataset(this.entity, false);
		}

		/**
		 * Example: categories A with two hospitals and B with one give rows 0 to 4 with
		 * sectionPosition 0,0,0,1,1; hospital rows get subPostion 0,1 and then 0.
		 */
		public void generateDataset(HospitalListEntity entity, boolean clear)
		{
			if (clear)
				clear();

			final int sectionsNumber = entity.getContent().size();

			// Must run before the loop so FastScrollAdapter's array is sized before onSectionAdded
			// writes into it.
			prepareSections(sectionsNumber);

			int sectionPosition = 0, listPosition = 0;
			for (char i = 0 ; i < sectionsNumber ; i++)
			{
				Item section = new Item(Item.SECTION, entity.getContent().get(i).getCategory(), "");
				section.sectionPosition = sectionPosition;
				section.listPosition = listPosition++;
				onSectionAdded(section, sectionPosition);
				add(section);

				final int itemsNumber = entity.getContent().get(i).getHospital().size();
				for (int j = 0 ; j < itemsNumber ; j++)
				{
					Item item = new Item(Item.ITEM, entity.getContent().get(i).getHospital().get(j).getName(), entity.getContent().get(i).getHospital()
							.get(j).getDoctorCount());
					item.sectionPosition = sectionPosition;
					item.listPosition = listPosition++;
					item.subPostion = j;
					add(item);
				}

				sectionPosition++;
			}
		}

		/**
		 * Default implementation does nothing.
		 *
		 * @param amount - number of sections
		 */
		protected void prepareSections(int amount)
		{
		}

		/**
		 * Default implementation does nothing.
		 *
		 * @param section         - section
		 * @param sectionPosition - position in the new data set (counting only sections)
		 */
		protected void onSectionAdded(Item section, int sectionPosition)
		{
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			View view = null;
			if (getItem(position).type == Item.SECTION)
			{
				view = View.inflate(context, R.layout.ptt_item_select_district, null);
				TextView text = (TextView) view.findViewById(R.id.tv_district);
				text.setText(getItem(position).text);
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

					}
				});
			}
			else
			{
				view = View.inflate(context, R.layout.ptt_item_select_district_province, null);
				TextView province = (TextView) view.findViewById(R.id.tv_province);
				TextView count = (TextView) view.findViewById(R.id.tv_count);
				province.setText(getItem(position).text);
				// Shows the doctor count with the 位 suffix; header rows, with their empty count,
				// never reach this branch.
				count.setText(getItem(position).count + "位");
				count.setVisibility(View.VISIBLE);

				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						UmengUtil.umengClick(context, "searchhospitallistitemlistclick");
						// Finds the hospital again in entity by the row's indexes, so row 4 in the
						// example maps to content 1, hospital 0. Its id and name then open
						// HospitalHomeActivity from the top activity.
						HospitalHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(), entity.getContent().get(getItem(position).sectionPosition).getHospital().get(getItem
								(position).subPostion).getId(), entity.getContent().get(getItem(position).sectionPosition).getHospital().get(getItem(position).subPostion).getName());
					}
				});
			}
			return view;
		}

		@Override
		public int getViewTypeCount()
		{
			return 2;
		}

		@Override
		public int getItemViewType(int position)
		{
			return getItem(position).type;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType)
		{
			// Only header rows stay pinned.
			return viewType == Item.SECTION;
		}

	}

}
