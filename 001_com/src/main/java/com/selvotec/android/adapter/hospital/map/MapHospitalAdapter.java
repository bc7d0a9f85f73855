/*
 * Builds one row per hospital entry for a map result list, showing name, grade, a doctor count, a
 * vote count and a distance. Each getView inflates a new item_map_list view and reads the entry at
 * that position; blank fields are hidden along with the separators beside them, and the distance
 * text is chosen by size.
 */
package com.selvotec.android.adapter.hospital.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.finddoctor.HospitalEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MapHospitalAdapter extends BaseAdapter {

	private Activity context;

	private List<HospitalEntity.HospitalInfo.HospitalInfoEntity> mMapHospitalItems;

	public MapHospitalAdapter(Activity context,
			List<HospitalEntity.HospitalInfo.HospitalInfoEntity> mMapHospitalItems) {
		this.context = context;
		this.mMapHospitalItems = mMapHospitalItems;
	}

	@Override
	public int getCount() {
		// The list must be non-null; rows read it directly by position rather than through
		// getItem, which returns null.
		return mMapHospitalItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and the passed convertView is ignored.
		View view = context.getLayoutInflater().inflate(
				R.layout.item_map_list, null);
		TextView name = (TextView) view.findViewById(R.id.tv_name);
		TextView grade = (TextView) view.findViewById(R.id.tv_grade);
		TextView doctor_count = (TextView) view
				.findViewById(R.id.tv_doctor_count);
		TextView vote_count = (TextView) view
				.findViewById(R.id.tv_good_vote_count);
		View line_grade = view.findViewById(R.id.view_line_grade);
		View line_count = view.findViewById(R.id.view_line_count);

		// separators are hidden when at least two of the three fields are blank
		if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount())
				&& StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())
				|| StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount())
				&& StringUtils.isBlank(mMapHospitalItems.get(position).getVote())
				|| StringUtils.isBlank(mMapHospitalItems.get(position).getVote())
				&& StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())) {
			// Example: with grade and doctor count blank but vote "30", this branch hides both
			// separators.
			line_count.setVisibility(View.GONE);
			line_grade.setVisibility(View.GONE);
		} else {
			// Example: grade blank, doctor count "12", vote "30" reaches here; the grade block
			// below then hides line_grade while line_count stays visible.
			line_count.setVisibility(View.VISIBLE);
			line_grade.setVisibility(View.VISIBLE);
		}

		// The per-field blocks below only hide the separator next to a blank field.
		if (StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())) {
			grade.setVisibility(View.GONE);
			line_grade.setVisibility(View.GONE);
		} else {
			grade.setText(mMapHospitalItems.get(position).getGrade());
			grade.setVisibility(View.VISIBLE);
		}

		if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount())) {
			doctor_count.setVisibility(View.GONE);
			line_count.setVisibility(View.GONE);
		} else {
			doctor_count.setVisibility(View.VISIBLE);
			// The doctor count is shown after a fixed text prefix; the vote count below is built
			// the same way.
			doctor_count.setText("好评大夫"
					+ mMapHospitalItems.get(position).getDoctorcount());
		}

		if (StringUtils.isBlank(mMapHospitalItems.get(position).getVote())) {
			vote_count.setVisibility(View.GONE);
			line_count.setVisibility(View.GONE);
		} else {
			vote_count.setVisibility(View.VISIBLE);
			vote_count.setText("总得票"
					+ mMapHospitalItems.get(position).getVote());
		}
		name.setText(mMapHospitalItems.get(position).getName());
		TextView distance = (TextView) view.findViewById(R.id.tv_distance);
		// getDistance must hold a decimal number string, since it is parsed with
		// Double.parseDouble at each comparison; 37 gives "<50m", 456.6 gives "457m", and 12345
		// becomes 123.45 tenths of a kilometre, rounds to 123 and prints "12.3km".
		if (Double.parseDouble(mMapHospitalItems.get(position).getDistance()) < 50) {
			distance.setText("<50m");
		} else if (Double.parseDouble(mMapHospitalItems.get(position)
				.getDistance()) < 1000) {
			distance.setText(Math.round(Double.parseDouble(mMapHospitalItems
					.get(position).getDistance())) + "m");
		} else {
			// kilometres rounded to one decimal place
			distance.setText(Math.round(Double
					.parseDouble(mMapHospitalItems.get(position).getDistance()) / 1000 * 10)
					/ 10.0
					+ "km");

		}

		return view;
	}

}
