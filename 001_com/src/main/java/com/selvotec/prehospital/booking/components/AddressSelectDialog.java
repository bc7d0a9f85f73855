/*
 * Lets the user pick a province and then a city on two linked wheels inside a full-screen dialog
 * fragment, and reports the pick when confirm is pressed. Provinces come from a string-array
 * resource read in the constructor. The city wheel always shows the entry of Consts.REGION_CITIES
 * at the province wheel's index, and it is rebuilt whenever that wheel moves. Start positions must
 * be set through setCurrentItem before the dialog is created, because initWheelView reads them
 * only once. Confirm dismisses first and then calls each listener that is set; cancel and taps on
 * the root view only dismiss.
 */
package com.selvotec.prehospital.booking.components;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Consts;
import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @des 地址
 */
public class AddressSelectDialog extends DialogFragment
{

	private WheelView wheelView1;
	private WheelView wheelView2;

	private GetAddressStringListener selcetListener;
	private GetAddressPositionListener positionListener;
	private GetSelectStrListener getSelectStrListener;

	/**
	 * Start indices for the two wheels; setCurrentItem never leaves them negative, and both
	 * default to 0, the first province and its first city.
	 */
	private int parentPosition = 0;
	private int childPosition = 0;
	/**
	 * mCityList is reassigned from REGION_CITIES wherever a province index is chosen: in
	 * getChildPosition, in initWheelView and in the province wheel's change listener.
	 */
	private List<String> mProvinceList, mCityList;

	private StrericWheelAdapterWithList adapterWithListPro;
	private StrericWheelAdapterWithList adapterWithListCity;

	public void setClickListener(GetAddressStringListener l)
	{
		this.selcetListener = l;
	}

	public void setPositionListener(GetAddressPositionListener L)
	{
		this.positionListener = L;
	}
	public void setSelectStrListener(GetSelectStrListener L){this.getSelectStrListener = L;}

	public AddressSelectDialog()
	{
		// Reads the province names once through the shared HelperFactory context, so that context
		// must already exist when the fragment is constructed.
		mProvinceList = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_province));
	}

	/**
	 * Returns the province's index, or -1 when str is not in the list; setCurrentItem later turns
	 * -1 into 0.
	 */
	public int getParentPosition(String str)
	{
		int postion = 0;
		try
		{
			postion = mProvinceList.indexOf(str);
		} catch (Exception e)
		{
		}
		return postion;
	}

	public int getChildPosition(String str)
	{
		// Searches the cities of the province stored in parentPosition, not of any province passed
		// in, so setCurrentItem must set the province before this lookup means anything; e.g.
		// after setCurrentItem(3, 0) the name is looked up in REGION_CITIES[3], giving -1 if
		// absent.
		mCityList = Arrays.asList(Consts.REGION_CITIES[parentPosition]);
		int postion = 0;
		try
		{
			postion = mCityList.indexOf(str);
		} catch (Exception e)
		{
		}
		return postion;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.ptt_dialog_casefolder_selec_address, null);
		initView(view);
		dialog.setContentView(view);
		return dialog;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (getDialog() != null)
		{
			// Sets the window to fill the screen in both directions each time the fragment starts.
			WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			getDialog().getWindow().setAttributes(attributes);
		}
	}

	private void initView(View view)
	{

		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				// Each click reports its view and handler signature to MobileDispatcher before
				// acting.
				MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/components/AddressSelectDialog$1",
						"onClick", "onClick(Landroid/view/View;)V");
				dismiss();
			}
		});

		wheelView1 = (WheelView) view.findViewById(R.id.timeWheel1);
		wheelView2 = (WheelView) view.findViewById(R.id.timeWheel2);
		wheelView1.addChangingListener(new OnWheelChangedListener()
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// Any move of the province wheel swaps in that province's cities and resets the
				// city wheel to its first entry, so a city index from the previous province is
				// never kept.
				mCityList = Arrays.asList(Consts.REGION_CITIES[wheelView1.getCurrentItem()]);
				adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
				wheelView2.setAdapter(adapterWithListCity);
				wheelView2.setCurrentItem(0);
				wheelView2.setCyclic(false);
				wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
			}
		});
		// initWheelView fills both wheels directly from parentPosition and childPosition rather
		// than waiting for the change listener.
		initWheelView();
		view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/components/AddressSelectDialog$3",
						"onClick", "onClick(Landroid/view/View;)V");

				// Dismissal comes before the callbacks; the wheels are still read through the
				// fields afterwards.
				dismiss();

				if (selcetListener != null)
				{
					// Joins both shown values with a hyphen, so province A and city B give "A-B".
					selcetListener.getStringNameSelect(wheelView1.getCurrentItemValue() + "-" + wheelView2.getCurrentItemValue());
				}

				if (positionListener != null)
					positionListener.getAddressPositionSelect(wheelView1.getCurrentItem(), wheelView2.getCurrentItem());

				if(getSelectStrListener != null)
					getSelectStrListener.getStringNameSelect(wheelView1.getCurrentItemValue(),wheelView2.getCurrentItemValue());
			}
		});

		view.findViewById(com.fenratia.zhumu.R.id.btnCancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/components/AddressSelectDialog$4",
						"onClick", "onClick(Landroid/view/View;)V");
				dismiss();
			}
		});
	}

	private void initWheelView()
	{
		adapterWithListPro = new StrericWheelAdapterWithList(mProvinceList);
		wheelView1.setAdapter(adapterWithListPro);
		// parentPosition is not checked against the list size, so it must be a valid province
		// index.
		wheelView1.setCurrentItem(parentPosition);
		wheelView1.setCyclic(false);
		wheelView1.setInterpolator(new AnticipateOvershootInterpolator());

		// The city list comes from the start province, so childPosition must index into
		// REGION_CITIES[parentPosition].
		mCityList = Arrays.asList(Consts.REGION_CITIES[parentPosition]);
		adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
		wheelView2.setAdapter(adapterWithListCity);
		wheelView2.setCurrentItem(childPosition);
		wheelView2.setCyclic(false);
		wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
	}

	public void setCurrentItem(int firstP, int secP)
	{
		// Negative inputs, such as -1 from an unknown name, are clamped to 0; e.g.
		// setCurrentItem(-1, 5) stores 0 and 5.
		this.parentPosition = firstP;
		if (this.parentPosition < 0)
			this.parentPosition = 0;

		this.childPosition = secP;
		if (this.childPosition < 0)
			this.childPosition = 0;
	}

	public interface GetAddressStringListener
	{
		void getStringNameSelect(String str);
	}

	public interface GetAddressPositionListener
	{
		void getAddressPositionSelect(int position1, int position2);
	}

	public interface  GetSelectStrListener
	{
		void getStringNameSelect(String str1,String str2);
	}
}
