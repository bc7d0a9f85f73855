package com.selvotec.android.platform;

import com.android.comm.platform.CacheHelper;
import com.selvotec.android.a_patient.app.SelvotecApplication;

import java.util.List;
import java.util.Map;

public class Favorite {

	/**
	 * 单例实体对象
	 */
	private static Favorite favorite;
	/**
	 * 缓存助手
	 */
	private CacheHelper db;
	/**
	 * 收藏类型,疾病
	 */
	public static final String FAVORITE_TYPE_DISEASE = "疾病";
	/**
	 * 收藏类型,科室
	 */
	public static final String FAVORITE_TYPE_FACULTY = "科室";
	/**
	 * 收藏类型,医院
	 */
	public static final String FAVORITE_TYPE_HOSPITAL = "医院";
	/**
	 * 收藏类型,大夫
	 */
	public static final String FAVORITE_TYPE_DOCTOR = "大夫";

	/**
	 * 收藏类型,文章
	 */
	public static final String FAVORITE_TYPE_ARTICLE = "文章";

	private boolean isRegistContextMenu=false;

public boolean isRegistContextMenu() {
return isRegistContextMenu;
}
	private Favorite() {
		db = CacheHelper.newInstance(SelvotecApplication
				.getAppContext());
	}

	/**
	 * 返回单例实例，首次调用时创建
	 * 
	 * @return 返回Favorite实例
	 */
	public static Favorite newInstance() {
		if (favorite == null) {
			favorite = new Favorite();
		}
		return favorite;
	}

	/**
	 * 通过收藏类型获取列表
	 * 
	 * @param favoriteType
	 *            收藏类型:Favorite.FAVORITE_TYPE_DISEASE,...
	 * @return 返回收藏列表
	 */
	public List<Map<String, Object>> getFavoriteList(
			String favoriteType) {
		if (favoriteType == null)
			return null;
		return db.getFavoriteList(favoriteType);
	}

	/**
	 * 判断当前收藏是否存在
	 * 
	 * @param type
	 *            收藏对象的类型
	 * @param entityId
	 *            收藏对象的id
	 * @return 返回真说明存在,返回假说明不存在
	 */
	public boolean judgeFavoriteExists(String type, String entityId) {
		if (entityId == null || type == null)
			return false;
		return db.judgeFavoriteExists(type, entityId);
	}

	/**
	 * 删除收藏
	 * 
	 * @param entityId
	 *            收藏id
	 * @return 返回删除结果
	 */
	public boolean deleteFavorite(String entityId) {
		return db.deleteFavoriteInfo(entityId);
	}

	/**
	 * 添加收藏
	 * 
	 * @param entityId
	 *            收藏对象id
	 * @param type
	 *            收藏对象类型
	 * @param atrr
	 *            收藏对象描述
	 * @param create
	 *            收藏对象时间
	 * @return 返回添加结果
	 */
	public boolean addFavorite(String entityId, String type,
			String atrr, long create) {
		return db.insertFavoriye(entityId, type, atrr, create);
	}

	/**
	 * 通过是否存在,收藏Id和收藏类型
	 * 
	 * @param entityId
	 *            分类id
	 * @param type
	 *            收藏类型
	 * @return 返回收藏状态
	 */
	public boolean existFavorite(String entityId, String type) {
		return db.exitsFavorite(entityId, type);
	}

	public int getFavoriteCount() {
		return db.getFavoriteCacheCount();
	}
}
