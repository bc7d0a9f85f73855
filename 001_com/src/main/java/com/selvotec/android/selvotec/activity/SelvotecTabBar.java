/*
 * Builds the shared tab bar view and turns a tab check into starting that tab's activity and
 * finishing the current one. newInstance keeps one instance in a static field. The first call
 * inflates the bar with the home tab checked. Later calls inflate it again with the last checked
 * tab, restore the scroll position and reapply each tab's saved back info from
 * SelvotecHomeActivity.tabCurrentBackInfoMap. radioIndexDefault maps a button index to a default
 * activity class, which is used when the button's back info has no class. State is shared through
 * static fields, so newInstance must set currentActivity before a tab change fires; release clears
 * some of those references.
 */
package com.selvotec.android.selvotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.Case.CaseListActivity;
import com.selvotec.android.selvotec.activity.attachment.AttachmentListActivity;
import com.selvotec.android.selvotec.activity.bookingOrder.BookingOrderListActivity;
import com.selvotec.android.selvotec.activity.disease.DiseaseHomeActivity;
import com.selvotec.android.selvotec.activity.favorite.FavoriteActivity;
import com.selvotec.android.selvotec.activity.home.SelvotecHomeActivity;
import com.selvotec.android.selvotec.activity.hospital.HospitalHomeActivity;
import com.selvotec.android.selvotec.activity.message.MessageListActivity;
import com.selvotec.android.selvotec.activity.recommend.RecommendActivity;
import com.selvotec.android.selvotec.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelvotecTabBar implements RadioGroup.OnCheckedChangeListener,ReleaseObj
{
	/**
	 * Activity that hosts the bar; a tab change starts the next screen from it and then finishes
	 * it.
	 */
	public static Activity currentActivity;
	private static  View selvotecTabBarView;

	private static RadioGroup radioGroup;
	private static SelvotecTabBar selvotecTabBar;
	
	/**
	 * Ten default screens, where a button's index is its position here, e.g. index 4 is
	 * CaseListActivity.
	 */
	private List<Class<?>> radioIndexDefault;
	
	// 当前button id:
	public static int checkId;
	
	/**
	 * Index of the last tapped button, set in generateIntent.
	 */
	public static int radioButtonId;
	
	/**
	 * Turns true on any tab change and stays so until setCheckedChange resets it.
	 */
	private boolean isCheckedChange=false;
	
	public static HorizontalScrollView horizontalScrollView;
	public SelvotecTabBar(){
		selvotecTabBarView = LayoutInflater.from(SelvotecApplication.context).inflate(R.layout.customtabbar, null);
		radioGroup = (RadioGroup) selvotecTabBarView.findViewById(R.id.custom_radiogroup);
		((CustomRadioButton)radioGroup.findViewById(R.id.radio_home)).toggle();
		// The listener is attached after the initial toggle, so checking home at construction
		// starts no activity.
		radioGroup.setOnCheckedChangeListener(this);
		
		initRadioIndexBackInfo();
		horizontalScrollView=(HorizontalScrollView) selvotecTabBarView.findViewById(R.id.radio_scrollview);
	}
	
	
	public SelvotecTabBar(int id){
		// Saves the old view's scroll position before re-inflating; this needs
		// horizontalScrollView from an earlier construction.
		SelvotecApplication.scrollX=horizontalScrollView.getScrollX();
		CustomRadioButton.radioIndex=0;
		selvotecTabBarView = LayoutInflater.from(SelvotecApplication.context).inflate(R.layout.customtabbar, null);
		radioGroup = (RadioGroup) selvotecTabBarView.findViewById(R.id.custom_radiogroup);
		((CustomRadioButton)radioGroup.findViewById(id)).toggle();
		// Attached after the toggle here too, so restoring the checked tab starts no activity.
		radioGroup.setOnCheckedChangeListener(this);
		
		initRadioIndexBackInfoAnother();
		horizontalScrollView=(HorizontalScrollView) selvotecTabBarView.findViewById(R.id.radio_scrollview);
		
		// 恢复滚动位置
		horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
            	// Runs later through post, after the new view has been set up, instead of during
            	// construction.
            	horizontalScrollView.scrollTo(SelvotecApplication.scrollX, 0);
            }
        });
	}
	
	

	/**
	 * Picks the class from the button's saved back info, falling back to the default for its
	 * index, e.g. index 4 with no saved class opens CaseListActivity.
	 */
	private Intent generateIntent(CustomRadioButton button)
	{
		EUtil.LogD("barButtonID:", "" + button.getIndex());
		radioButtonId=button.getIndex();

		SelvotecApplication.currentClass=button.getCurrentRadioBackAcInfo().getActivityCls();
		SelvotecApplication.currentClass=SelvotecApplication.currentClass==null?radioIndexDefault.get(button.getIndex()):SelvotecApplication.currentClass;
		
		// Passes the button's back info under "BackAcInfo" so the target screen can restore its
		// state.
		return new Intent(currentActivity, SelvotecApplication.currentClass).putExtra("BackAcInfo",button.getCurrentRadioBackAcInfo());
	}
	
	private CustomRadioButton getCurrrentSelectedRadio(int id){
		
		return (CustomRadioButton) selvotecTabBarView.findViewById(id);
	}
	
	/**
	 * 初始化缺省Activity信息
	 */
	private void initRadioIndexBackInfo()
	{
		// Built only once per instance.
		if(radioIndexDefault==null){
			radioIndexDefault=new ArrayList<Class<?>>();
			radioIndexDefault.add(SelvotecHomeActivity.class);
			radioIndexDefault.add(DiseaseHomeActivity.class);//disease_home
			radioIndexDefault.add(HospitalHomeActivity.class);
			radioIndexDefault.add(SearchActivity.class);
			radioIndexDefault.add(CaseListActivity.class);
			radioIndexDefault.add(BookingOrderListActivity.class);
			radioIndexDefault.add(MessageListActivity.class);
			radioIndexDefault.add(AttachmentListActivity.class);
			radioIndexDefault.add(FavoriteActivity.class);
			radioIndexDefault.add(RecommendActivity.class);
		}
	}
	
	// 初始化缺省Activity信息，并恢复各tab保存的返回Activity信息
	private void initRadioIndexBackInfoAnother()
	{
		if(radioIndexDefault==null){
			radioIndexDefault=new ArrayList<Class<?>>();
			radioIndexDefault.add(SelvotecHomeActivity.class);
			radioIndexDefault.add(DiseaseHomeActivity.class);//disease_home
			radioIndexDefault.add(HospitalHomeActivity.class);
			radioIndexDefault.add(SearchActivity.class);
			radioIndexDefault.add(CaseListActivity.class);
			radioIndexDefault.add(BookingOrderListActivity.class);
			radioIndexDefault.add(MessageListActivity.class);
			radioIndexDefault.add(AttachmentListActivity.class);
			radioIndexDefault.add(FavoriteActivity.class);
			radioIndexDefault.add(RecommendActivity.class);
		}
		
		try
		{
			// Map keys are radio button ids; any failure while reapplying is swallowed so the bar
			// still builds.
			for(Map.Entry<Integer, SelvotecBackACInfo> entry : SelvotecHomeActivity.tabCurrentBackInfoMap.entrySet()){
				getCurrrentSelectedRadio(entry.getKey()).setCurrentRadioBackAcInfo(entry.getValue());
			}
			
		} catch (Exception e)
		{
		}
		
			
	}
	
	/**
	 * The first call builds a fresh bar; after that, each call rebuilds it with the tab from
	 * checkId.
	 */
	public static SelvotecTabBar newInstance(Activity activity)
	{
		currentActivity = activity;
		if(selvotecTabBar==null){
			selvotecTabBar = new SelvotecTabBar();
		}else{
			selvotecTabBar= new SelvotecTabBar(SelvotecTabBar.checkId);
		}
		return selvotecTabBar;

	}

	private void startActivity(Intent intent)
	{
		currentActivity.startActivity(intent);

	}
	
	public SelvotecBackACInfo getSelvotecRadioButtonCurrentACinfo(){
		
		// Looks up the checked button by its id in the current view.
		return getCurrrentSelectedRadio(radioGroup.getCheckedRadioButtonId()).getCurrentRadioBackAcInfo();
	}

	public View getSelvotecTabBarView()
	{
		return selvotecTabBarView;
	}
	public boolean isCheckedChange()
	{
		return isCheckedChange;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Stored statically so the next newInstance rebuilds with this tab checked.
		checkId=checkedId;
		isCheckedChange=true;
		startActivity(generateIntent(getCurrrentSelectedRadio(checkId)));
		// The current activity finishes right after the new one starts, so tabs replace each
		// other.
		currentActivity.finish();
		
	}

	@Override
	public void release()
	{
		// Clears the static references so the finished activity is not held; selvotecTabBarView and
		// horizontalScrollView are kept for the next rebuild.
		currentActivity=null;
		radioGroup=null;
		selvotecTabBar=null;
		
	}
	public void setCheckedChange(boolean isCheckedChange)
	{
		this.isCheckedChange = isCheckedChange;
	}
	
	/**
	 * Stores the info both in the shared map, so a rebuilt bar restores it, and on the checked
	 * button; null is ignored.
	 */
	public void setSelvotecRadioButtonCurrentACinfo(SelvotecBackACInfo info){
		if(info!=null){
			SelvotecHomeActivity.tabCurrentBackInfoMap.put(radioGroup.getCheckedRadioButtonId(),info);
			getCurrrentSelectedRadio(radioGroup.getCheckedRadioButtonId()).setCurrentRadioBackAcInfo(info);
		}
	}

}
