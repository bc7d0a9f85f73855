/*
 * Shows hospital faculties grouped under section headings, from one list that mixes String
 * headings with HospitalFacultyListEntity rows. getResView decides each row's kind from the
 * runtime type of its element, and a refresh updates isNull and dataSize before notifying the
 * list.
 */
package com.selvotec.android.platform.data.adapter.faculty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.HospitalFacultyListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

public class HospitalFacultylAdapter extends SelvotecBaseAdapter {

	private List<Object> hospitalFacultyList;

	public HospitalFacultylAdapter(Activity activity, ListView listView,
			List<Object> hospitalFacultyList, PageEntity page, int ResLayout,
			String theme, boolean fetched, boolean senseLogin) {
		super();
		this.senseLogin = senseLogin;
		this.ResLayout = ResLayout;
		this.context = activity;
		this.hospitalFacultyList = hospitalFacultyList;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
		EUtil.LogInit(this);

	}

	@Override
	public View getResView(int position, View view, ViewGroup parent) {
		// A String element inflates a new title layout, which is used directly as the TextView.
		// Any other element is cast to the entity and written into the supplied view, so that view
		// must already hold the name and doctor-count views.
		if (hospitalFacultyList.get(position) instanceof String) {
			view = context.getLayoutInflater().inflate(
					R.layout.item_section_title, null);
			((TextView) view).setText(hospitalFacultyList.get(position)
					.toString());

		} else {
			((TextView) view.findViewById(R.id.tv_hostpialfaculty_name))
					.setText(((HospitalFacultyListEntity) hospitalFacultyList
							.get(position)).getName());
			((TextView) view
					.findViewById(R.id.tv_hosptialfaculty_doctorCount))
					.setText(((HospitalFacultyListEntity) hospitalFacultyList
							.get(position)).getDoctorCount() + "人");

		}
		// A faculty with a doctor count of 12 is shown as "12人".
		return view;
	}

	@Override
	public int getSourceCount() {
		// Reports one row when the list is null or empty, and counts headings and faculties alike
		// otherwise.
		return hospitalFacultyList == null || hospitalFacultyList.size() == 0 ? 1
				: hospitalFacultyList.size();
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		isNull = hospitalFacultyList == null || hospitalFacultyList.size() == 0;
		// A null list, or fetched false, keeps the old dataSize; a fetched list of 3 headings and
		// 9 faculties sets it to 12.
		this.dataSize = hospitalFacultyList == null ? dataSize
				: fetched ? hospitalFacultyList.size() : dataSize;
		this.fetched = fetched;
		this.notifyDataSetChanged();
	}

	@Override
	public void release() {
		this.hospitalFacultyList = null;
		EUtil.LogDestroy(this);
	}
}
