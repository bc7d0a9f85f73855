/*
 * Flattens a HospitalSearchByLocList into one list of header rows and hospital rows for a
 * PinnedSectionListView, with header rows pinned. generateDataset walks each category and adds a
 * header item, then one item per hospital. Each item is tagged with its category index and its
 * index within the category. When a hospital row is clicked, getView uses those two indexes to
 * find that hospital again in the stored entity.
 */
package com.selvotec.ptt.finddoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;

public class HospitalListAdapter extends ArrayAdapter<HospitalListItem> implements PinnedSectionListView.PinnedSectionListAdapter
{
	private Context                  context;
	/**
	 * Click handlers read a hospital's id and name from this object by sectionPosition and
	 * subPostion, so it must stay the object the rows were built from.
	 */
	private HospitalSearchByLocList entity;

	public HospitalListAdapter(Context context, int resource, int textViewResourceId, HospitalSearchByLocList entity) {
		super(context, resource, textViewResourceId);
		this.context = context;
		this.entity = entity;
		generateDataset(this.entity, false);
	}

	/**
	 * Appends rows in display order; with clear false, new rows go after any existing ones.
	 * Example: categories A (2 hospitals) and B (1) give A's header at row 0, its hospitals at
	 * rows 1 and 2 with subPostion 0 and 1, B's header at row 3 and its hospital at row 4. A's
	 * rows get sectionPosition 0 and B's get 1.
	 */
	public void generateDataset(HospitalSearchByLocList entity, boolean clear)
	{
		if (clear)
			this.clear();

		final int sectionsNumber = entity.getContent().size();

		int sectionPosition = 0, listPosition = 0;
		for (char i = 0 ; i < sectionsNumber ; i++)
		{
			// Type 1 marks a header row; headers carry an empty count.
			HospitalListItem section = new HospitalListItem(1, entity.getContent().get(i).getCategory(), "");
			section.sectionPosition = sectionPosition;
			section.listPosition = listPosition++;
			this.add(section);

			final int itemsNumber = entity.getContent().get(i).getHospital().size();
			for (int j = 0 ; j < itemsNumber ; j++)
			{
				HospitalListItem item = new HospitalListItem(0, entity.getContent().get(i).getHospital().get(j).getName(), entity.getContent().get(i).getHospital()
						.get(j).getDoctorCount());
				item.sectionPosition = sectionPosition;
				item.listPosition = listPosition++;
				item.subPostion = j;
				this.add(item);
			}

			sectionPosition++;
		}
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View view = null;
		// Headers show the category name; other rows show the hospital name and its doctor count
		// followed by the 位 suffix.
		if (getItem(position).type == 1)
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
			count.setText(getItem(position).count + "位");
			count.setVisibility(View.VISIBLE);

			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					UmengUtil.umengClick(context, "searchhospitallistitemlistclick");
					// Resolves the hospital from the row's two indexes; in the example above, row
					// 4 maps to content 1, hospital 0.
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
		// Matches the two type values 0 and 1 that getItemViewType returns; every returned type
		// must be below this count.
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
		// Only header rows, type 1, stay stuck at the top while scrolling.
		return viewType == 1;
	}

}
