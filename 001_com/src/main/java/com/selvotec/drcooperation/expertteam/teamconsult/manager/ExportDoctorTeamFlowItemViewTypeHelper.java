/*
 * Maps the type string of a flow post to a view type number and builds the matching adapter item.
 * The list order set up in the constructor fixes the numbers, and the switch in getAbsAdapterItem
 * must follow the same order, with leftText as 0 and systemnote as 6.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.manager;

import android.app.Activity;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.drcooperation.expertteam.teamconsult.item.LeftContentFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.LeftImageFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.LeftVoiceFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.NoteFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.RightContentFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.RightImageFlowItem;
import com.selvotec.drcooperation.expertteam.teamconsult.item.SystemNoteFlowItem;

import java.util.ArrayList;
import java.util.List;

public class ExportDoctorTeamFlowItemViewTypeHelper {
	private Activity mContext;
	List<String> mListType = new ArrayList<String>();
	private int size;

	public ExportDoctorTeamFlowItemViewTypeHelper(Activity context) {
		mContext = context;
		initTypeList();
	}

	private void initTypeList() {
		mListType.add("leftText");
		mListType.add("rightText");
		mListType.add("leftImage");
		mListType.add("rightImage");
		mListType.add("leftSound");
		mListType.add("note");
		mListType.add("systemnote");
		// size is 7 here, which getItemTypeCount reports as the number of view types.
		size = mListType.size();
	}

	public int getItemTypeCount() {
		return size;
	}

	/**
	 * A linear search returns the index of the matching name, for example "leftImage" gives 2; an
	 * unknown string falls back to 0 and is drawn as leftText, and a null typeStr throws.
	 */
	public int getItemViewType(String typeStr) {
		int type = 0;
		for (int i = 0; i < size; i++) {
			if (typeStr.equals(mListType.get(i))) {
				type = i;
				break;
			}
		}
		return type;
	}

	public AbsAdapterItem getAbsAdapterItem(int type) {
		AbsAdapterItem<Posts> absAdapterItem = null;
		// Item classes that need an Activity receive mContext; any type outside 0 to 6 returns
		// null.
		switch (type) {
		case 0:
			absAdapterItem = new LeftContentFlowItem(mContext);
			break;
		case 1:
			absAdapterItem = new RightContentFlowItem();
			break;
		case 2:
			absAdapterItem = new LeftImageFlowItem(mContext);
			break;
		case 3:
			absAdapterItem = new RightImageFlowItem(mContext);
			break;
		case 4:
			absAdapterItem = new LeftVoiceFlowItem(mContext);
			break;
		case 5:
			absAdapterItem = new NoteFlowItem();
			break;
		case 6:
			absAdapterItem = new SystemNoteFlowItem();
			break;
		}
		return absAdapterItem;
	}
}
