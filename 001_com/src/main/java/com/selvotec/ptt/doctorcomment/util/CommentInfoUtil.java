/*
 * Keeps a small per-user cache of CommentInfo records keyed by doctor id, stored as Gson JSON
 * through the global helper. Each public method first calls init. init reloads the cache whenever
 * none is loaded or the logged-in user id differs from the one stamped on it, so entries are not
 * shared between users. saveInfo and deleteInfoById change the shared static map and then write
 * the whole CommentMemory back. getInfo and hasCommentInfo only trim the map in memory. The map
 * stays bounded by evicting its first entry in iteration order.
 */
package com.selvotec.ptt.doctorcomment.util;

import com.google.gson.Gson;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory.CommentInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 评价的信息工具类
 */
public class CommentInfoUtil
{
	private static final int DESIRE_MAX_SAVE_NUM = 3; //期望最大保存条目数
	private static final int ACTUAL_MAX_SAVE_NUM =  DESIRE_MAX_SAVE_NUM + 1; //实际最大保存条目数

	private static LinkedHashMap<String, CommentInfo> mCommentInfoMap;

	private static CommentMemory mCommentMemory;

	public static void saveInfo(CommentInfo commentInfo)
	{
		init();

		// Eviction happens only when the map is full and the doctor is new: with 4 stored ids, a
		// fifth drops the first and the map stays at 4. Replacing an existing id evicts nothing.
		if ((mCommentInfoMap.size() == ACTUAL_MAX_SAVE_NUM) && !mCommentInfoMap.containsKey(commentInfo.getDoctorId()))
		{
			deleteFirstKey();
		}

		mCommentInfoMap.put(commentInfo.getDoctorId(), commentInfo);

		save();
	}

	public static void deleteInfo(CommentInfo commentInfo)
	{
		if (hasCommentInfo(commentInfo.getDoctorId(), commentInfo.getPatientId()))
		{
			deleteInfoById(commentInfo.getDoctorId());
		}
	}

	public static void deleteInfoById(String doctorId)
	{
		init();

		mCommentInfoMap.remove(doctorId);

		save();
	}

	public static CommentInfo getInfo(String doctorId)
	{
		init();

		if (mCommentInfoMap.size() == ACTUAL_MAX_SAVE_NUM)
		{
			deleteFirstKey();
		}

		return mCommentInfoMap.get(doctorId);
	}

	public static boolean hasCommentInfo(String doctorId, String... patientId)
	{
		init();

		if (mCommentInfoMap.size() == ACTUAL_MAX_SAVE_NUM)
		{
			deleteFirstKey();
		}

		// With a non-blank first patientId, the stored entry must also carry that patient id. With
		// no patientId, a null one or a blank one, any entry for the doctor counts.
		return (patientId != null && patientId.length != 0 && !StringUtils.isBlank(patientId[0])) ?
				mCommentInfoMap.containsKey(doctorId) && mCommentInfoMap.get(doctorId).getPatientId()
						.equals(patientId[0]) : mCommentInfoMap.containsKey(doctorId);
	}

	/**
	 * Only called when the map holds 4 entries, so the iterator always yields a key to remove.
	 */
	private static void deleteFirstKey()
	{
		String firstKey = "";
		Iterator<Map.Entry<String, CommentInfo>> entrys = mCommentInfoMap.entrySet().iterator();

		if (entrys.hasNext())
		{
			firstKey = entrys.next().getKey();
		}

		mCommentInfoMap.remove(firstKey);
	}

	private static void init()
	{
		if (mCommentMemory == null || mCommentMemory.getUserId().longValue() != User.newInstance().getUserId())
		{
			String json = HelperFactory.getInstance().getGlobalHelper().getCommentInfo();

			if (json == null)
			{
				mCommentMemory = new CommentMemory();
				mCommentInfoMap = mCommentMemory.getCommentInfoMap();
			}
			else
			{
				try
				{
					mCommentMemory = new Gson().fromJson(json, CommentMemory.class);
					mCommentInfoMap = mCommentMemory.getCommentInfoMap();
				}
				catch (Exception e)
				{
					mCommentMemory = new CommentMemory();
					mCommentInfoMap = mCommentMemory.getCommentInfoMap();
				}
			}

			// The id is stamped after loading so that later init calls for the same user skip the
			// reload.
			mCommentMemory.setUserId(User.newInstance().getUserId());
		}
	}

	private static void save()
	{
		try
		{
			HelperFactory.getInstance().getGlobalHelper().setCommentInfo(new Gson().toJson(mCommentMemory));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
