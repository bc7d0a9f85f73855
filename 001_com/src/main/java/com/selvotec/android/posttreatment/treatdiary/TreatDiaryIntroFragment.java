/*
 * Shows a three-page swipeable image introduction and, when the last page is tapped, closes the
 * current activity and opens the treat diary screen. init binds the views, then wires the pager to
 * an inner adapter that inflates one image page per position from imgResource, makes the fragment
 * its page-change listener, and routes touches on the surrounding container into the pager.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.Date;

public class TreatDiaryIntroFragment extends AbsBaseFragment implements
		ViewPager.OnPageChangeListener {

	@InjectView(R.id.vp_treat_diary_introduce)
	public ViewPager vpIntro;

	@InjectView(R.id.treat_diary_introduce_container)
	public LinearLayout linearLayout;

	/**
	 * getCount returns pageNumber and instantiateItem indexes imgResource by position, so this
	 * must not exceed the array length of 3.
	 */
	public final static int pageNumber = 3;
	public final static int imgResource[] = { R.drawable.intro_1, R.drawable.intro_2,
			R.drawable.intro_3 };

	private TreatDiaryIntroAdapter adapter;

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_treat_diary_intro_fragment;
	}

	@Override
	public void setFragmentType(final int fragmentType) {
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Injection must come first; until it runs, vpIntro and linearLayout are null.
		ButterKnife.inject(this, contentView);

		adapter = new TreatDiaryIntroAdapter();
		// A limit of 3 reaches past the farthest page (2 away), so the pager keeps all pages alive
		// instead of destroying and re-inflating them.
		vpIntro.setOffscreenPageLimit(pageNumber);
		vpIntro.setAdapter(adapter);
		vpIntro.setOnPageChangeListener(this);
		vpIntro.setCurrentItem(0);

		// Forward touches on the container to the pager
		linearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the pager's result reports whether it consumed the event, so a drag
				// that starts on the container keeps receiving the following events.
				return vpIntro.dispatchTouchEvent(event);
			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// vpIntro can be null here if a scroll callback arrives after the injector's reset has
		// cleared it.
		if (vpIntro != null) {
			vpIntro.invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * The page object returned for each position is the inflated view itself, which is why
	 * isViewFromObject compares by identity and destroyItem casts the object back to View.
	 */
	class TreatDiaryIntroAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageNumber;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflating with a null parent gives a detached view; it is attached by the addView
			// call below.
			View view = getActivity().getLayoutInflater().inflate(
					R.layout.ptt_treat_diary_introduce_image_view, null);
			ImageView img = (ImageView) view
					.findViewById(R.id.iv_treat_diary_introduce);
			img.setImageResource(imgResource[position]);
			// The index 2 is fixed, so this marks the last page only while pageNumber is 3.
			if (position == 2) {
				// Last page: close the intro and open the diary
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getActivity().finish();
						TreatDiaryActivity.startTreatDiaryActivity(getActivity());
					}
				});
			}
			// The pager displays only views that instantiateItem attaches, and destroyItem later
			// removes this same object.
			container.addView(view);
			return view;
		}
	}

	public void getMedicineJournal() {
	}

	/**
	 * 添加用药日志
	 */
	public void addMedicineDiary() {
		TreatDiary treatDiary = new TreatDiary();

		treatDiary.patientId = "1083305299";
		treatDiary.medicineJournalId = "0";
		treatDiary.isAbnormal = "YES";
		treatDiary.description = "拉肚子，头疼";
		treatDiary.otherAbnormal = "鼻子歪了";
		treatDiary.conditionChange = "WORSE";
		treatDiary.abnormalMedicineId = "2241579169";
		treatDiary.drugName = "philosiphy";
		Date date = new Date();
		// doTime is seconds since the epoch as a string: milliseconds divided by 1000 with
		// truncation, e.g. 1500000000999 ms gives "1500000000".
		treatDiary.doTime = String.valueOf(date.getTime()/1000);

		TreatDiary.MedicineRecord medicineRecord = new TreatDiary.MedicineRecord();
		// Each MedicineRecord added is a separate object, so both list entries keep their own
		// values.
		treatDiary.medicineDiary = new ArrayList<TreatDiary.MedicineRecord>();
		medicineRecord.recordId = "0";
		medicineRecord.patientMedicineId = "2241579178";
		medicineRecord.patientMedicineName = "ldlfksd";
		medicineRecord.result = "NORMAL";
		medicineRecord.reason = "";
		treatDiary.medicineDiary.add(medicineRecord);
		medicineRecord = new TreatDiary.MedicineRecord();
		medicineRecord.recordId = "0";
		medicineRecord.patientMedicineId = "2241579172";
		medicineRecord.patientMedicineName = "ldlfksd";
		medicineRecord.result = "STOP";
		medicineRecord.reason = "病好了";
		treatDiary.medicineDiary.add(medicineRecord);
	}

	public void getMedicineLog() {
		new Date(1428056123L);
	}

	public void queryMedicineSimpleName() {
	}

	public void searchMedicineDetail() {
	}

	public void addDrug(){
		Medicines.MedicineInfo medicineInfo = new Medicines.MedicineInfo();
		medicineInfo.drugId = "1";
		medicineInfo.frequency = "每日3次";
		medicineInfo.instructions = "饭前空腹服用";
		medicineInfo.method = "口服";
		medicineInfo.name = "阿司匹林";
		medicineInfo.unit = "mg";
		medicineInfo.value = "3";

		Medicines medicines = new Medicines();
		medicines.patientId = "1087927690";
		medicines.medicinesInfo = new ArrayList<Medicines.MedicineInfo>();
		// medicineInfo is added, then replaced by a new object for the second drug, so the entries
		// hold drugId "1" and "2".
		medicines.medicinesInfo.add(medicineInfo);
		medicineInfo = new Medicines.MedicineInfo();
		medicineInfo.drugId = "2";
		medicineInfo.frequency = "每日2次";
		medicineInfo.instructions = "饭前空腹服用";
		medicineInfo.method = "口服";
		medicineInfo.name = "阿司匹林";
		medicineInfo.unit = "mg";
		medicineInfo.value = "3";
		medicines.medicinesInfo.add(medicineInfo);
		medicines.doctorName = "王小明";
		medicines.content = "测试医院测试科";
	}
}
