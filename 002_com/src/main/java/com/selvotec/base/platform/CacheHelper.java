/*
 * Keeps a local SQLite store with three tables: a URL-keyed response cache with expiry times, a
 * favorites list keyed by object id, and a per-user patient list with one row marked as default.
 * One process-wide instance comes from getInstance or newInstance, and every public method goes
 * through that same helper. Each public method is synchronized and follows the same sequence: open
 * the database into the shared db field, begin a transaction, run a query or statement, then call
 * endTransaction and closeAll in finally. The database is therefore closed after every call and
 * reopened by the next one. Cache keys are normalized the same way on write and lookup, so the
 * same URL finds the row that was stored for it.
 */
package com.selvotec.base.platform;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.base.consts.Config;
import com.android.comm.utils.HelperLog;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存帮助类
 * @Description: 用于数据库储存
 */
public class CacheHelper extends SQLiteOpenHelper
{
	// for DATABASE
	private static CacheHelper dbHelper = null;
	private static final String FAVORITE_DATABASE_TABLE = "Favorite"; // 用户收藏表
	/**
	 * Shared per-call state. Each method assigns db, cursor and statement, and closeAll closes and
	 * nulls them; method-level synchronized keeps two calls from sharing them at once.
	 */
	private SQLiteDatabase db;
	private Cursor cursor = null;
	private SQLiteStatement statement = null;
	private static final String DATABASE_NAME = "SelvotecDatabase.db"; // 数据库名
	private static final String DATABASE_TABLE = "Cache"; // 表名
	private static final String PATIENT_TABLE = "Patient"; // 患者表
	public static final String FIELD_NAME = "urlName"; // 字段

	public static final String FIELD_TIME = "expireTime";

	public static final String FIELD_VALUE = "urlValue";
	public static final String FIELD_USER_ID = "userId";
	public static final String FIELD_PATIENT_ID = "patientId";
	public static final String FIELD_PATIENT_NAME = "patientName";
	public static final String FIELD_IS_DEFAULT = "isDefault";
	/**数据库缓存表相关字段**/
	private static final String SQL_CACHE = "create table if not EXISTS " + DATABASE_TABLE + "("
			+ FIELD_NAME + " text not null primary key, " + FIELD_VALUE
			+ " text not null, " + FIELD_TIME + " long )";
	/**
	 * for 我的收藏
	 */
	public static final String FAVORITE_OBJECT_ID = "objectID";
	public static final String FAVORITE_OBJECT_TYPE = "objectType";
	public static final String FAVORITE_NAME = "favoriteName";
	public static final String FAVORITE_TIME = "createTime";
	/**
	 * 用户收藏相关字段
	 */
	private static final String FAVORITE_DATABASE_CREATE = "create table if not EXISTS "
			+ FAVORITE_DATABASE_TABLE
			+ "("
			+ FAVORITE_OBJECT_ID
			+ " text primary key , "
			+ FAVORITE_OBJECT_TYPE
			+ " text not null, "
			+ FAVORITE_NAME
			+ " text not null, " + FAVORITE_TIME + " long)";
	/**
	 * objectID is an integer primary key that addPatientRecord never binds, so SQLite gives each
	 * inserted row a new rowid. isDefault holds 1 or 0.
	 */
	private static final String PATIENT_DATABASE_CREATE = "create table if not EXISTS "
			+ PATIENT_TABLE
			+ "("
			+ FAVORITE_OBJECT_ID
			+ " integer primary key , "
			+ FIELD_USER_ID
			+ " long not null , "
			+ FIELD_PATIENT_ID
			+ " long not null , "
			+ FIELD_PATIENT_NAME
			+ " text not null, "
			+ FIELD_IS_DEFAULT
			+ " long not null, " + FAVORITE_TIME + " long)";

	/**
	 * Private, so only the two static factories create it; that makes the static dbHelper the same
	 * object as this once either factory has run.
	 */
	private CacheHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version)
	{
		super(context, name, factory, version);
		Log.e("CacheHelper", version + "");
	}

	/**
	 * Lazily builds the singleton with the application context and the version from
	 * BaseApplication; SQLiteOpenHelper calls onCreate or onUpgrade when that version is first
	 * opened.
	 */
	public static synchronized CacheHelper getInstance()
	{
		if (dbHelper == null)
		{
			dbHelper = new CacheHelper(BaseApplication.getAppContext(), DATABASE_NAME, null, BaseApplication.getDbVersion());

		}
		return dbHelper;
	}

	/**
	 * Returns the existing singleton if present and ignores the context in that case; the given
	 * context is used only for the first creation.
	 */
	public static synchronized CacheHelper newInstance(Context context)
	{
		if (dbHelper == null)
		{
			dbHelper = new CacheHelper(context, DATABASE_NAME, null, BaseApplication.getDbVersion());
		}
		return dbHelper;
	}
	
	// 数据库创建时候调用的方法
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Runs only when the database file is new, so all three tables are created here, with the
		// cache table first.
		initDataBaseBySqlite(db);
		// 考虑升级 没有创建的建表
		if (!(db instanceof SQLiteDatabase)){
			// db is declared as SQLiteDatabase, so for a non-null db this test is false and the
			// statement goes through NBSSQLiteInstrumentation.execSQL; the same holds for every
			// instanceof branch in this class.
			db.execSQL(FAVORITE_DATABASE_CREATE);
		}else{
			NBSSQLiteInstrumentation.execSQL(
					db,FAVORITE_DATABASE_CREATE);
		}
		if (!(db instanceof SQLiteDatabase)){
			db.execSQL(PATIENT_DATABASE_CREATE);
		}else{
			NBSSQLiteInstrumentation.execSQL(
					db,PATIENT_DATABASE_CREATE);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only the Cache table is dropped and rebuilt, so cached responses are discarded on a
		// version change while Favorite and Patient rows are kept. Their create statements are not
		// run here.
		if (!(db instanceof SQLiteDatabase)){
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		}else{
			NBSSQLiteInstrumentation.execSQL(
					db,"DROP TABLE IF EXISTS " + DATABASE_TABLE);
		}
		initDataBaseBySqlite(db);
		HelperLog.i("UpgradeDb", "newVersion:" + newVersion);
	}

	// 创建Cache表,由一个基于SQLite的方法调用执行
	private void initDataBaseBySqlite(SQLiteDatabase db)
	{
		if (!(db instanceof SQLiteDatabase)){
			db.execSQL(SQL_CACHE);
		}else{
			NBSSQLiteInstrumentation.execSQL(
					db,SQL_CACHE);
		}
	}

	/**
	 * 进行缓存,[存在则更新，不存在则插入]
	 * 
	 * @param ifName
	 *            URL
	 * @param tableName
	 *            数据
	 * @param expriedTime
	 * @return
	 */
	public synchronized boolean saveCache(String ifName, String tableName,
			long expriedTime)
	{
		boolean success = true;

		// Key normalization shared with getCacheByUrl and isExpired: "a/b?x=1 &y" becomes
		// "a/b_x=1&y". ifName must be non-null, because replace on null throws before the
		// transaction starts.
		ifName = ifName.replace('?', '_');
		ifName = ifName.replaceAll(" ", "");

		String sql = "insert or replace into " + DATABASE_TABLE + "("
				+ FIELD_NAME + "," + FIELD_VALUE + "," + FIELD_TIME + ") "
				+ "values (?,?,?)";
		// Uses the static singleton; it is the same object as this.
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			statement = db.compileStatement(sql);
			statement.bindString(1, ifName);
			statement.bindString(2, tableName);
			// Stores an absolute expiry rather than a duration: if now is 1000 and expriedTime is
			// 60000, the row holds 61000 and stays valid until the clock passes it.
			statement.bindLong(3, System.currentTimeMillis() + expriedTime);
			statement.execute();
			db.setTransactionSuccessful();
			HelperLog.i("write cache", "successful"
					+ (System.currentTimeMillis() + expriedTime));
		} catch (Exception e)
		{
			if (!Config.RELEASE)
				e.printStackTrace();
			success = false;
		} finally
		{
			// endTransaction commits only if setTransactionSuccessful ran; it must come before
			// closeAll, which closes the database.
			db.endTransaction();
			closeAll();
		}
		return success;
	}

	/**
	 * 收藏
	 * 
	 * @param objectId
	 * @param objectType
	 * @param objectName
	 * @param favoriyeTime
	 * @return
	 */
	public synchronized boolean insertFavoriye(String objectId,
			String objectType, String objectName, long favoriyeTime)
	{
		boolean success = true;
		// objectID is the primary key, so saving an id that already exists replaces the whole row,
		// including its type, name and time. A null argument makes bindString throw inside try,
		// and the method returns false.
		String sql = "insert or replace into " + FAVORITE_DATABASE_TABLE
				+ "(" + FAVORITE_OBJECT_ID + "," + FAVORITE_OBJECT_TYPE + ","
				+ FAVORITE_NAME + "," + FAVORITE_TIME + ") "
				+ "values (?,?,?,?)";
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			statement = db.compileStatement(sql);
			statement.bindString(1, objectId);
			statement.bindString(2, objectType);
			statement.bindString(3, objectName);
			statement.bindLong(4, favoriyeTime);
			statement.execute();
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
			success = false;
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return success;
	}

	/**
	 * 判断该条数据是否已经收藏
	 * 
	 * @param fieldId
	 * @param fieldType
	 * @return
	 */
	public synchronized boolean exitsFavorite(String fieldId, String fieldType)
	{
		int availabe = 0;
		String sql = "select * from " + FAVORITE_DATABASE_TABLE + " where "
				+ FAVORITE_OBJECT_ID + " = ? and "
				+ FAVORITE_OBJECT_TYPE + " = ?";
		String[] selectionArgs = { fieldId, fieldType };
		db = dbHelper.getReadableDatabase();

		// Read-only methods never call setTransactionSuccessful, so endTransaction rolls back;
		// because nothing was written, there is nothing to undo.
		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, selectionArgs);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, selectionArgs);
			}
			availabe = cursor.getCount();	
			if (availabe > 0)
			{
				// Returning from inside try still runs finally, so the cursor and database are
				// closed before true reaches the caller.
				return true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return false;
	}
	
	
	/**
	 * 判断收藏记录是否存在
	 * @param type
	 * @param objectID
	 * @return
	 */
	public synchronized boolean judgeFavoriteExists(String type,String objectID){
		int availabe = 0;
		// Same test as exitsFavorite, but with the arguments in type-then-id order. SQLite matches
		// table names without regard to case, so favorite refers to the Favorite table.
		String sql = "select * from favorite where "+FAVORITE_OBJECT_TYPE+" = ? and "+FAVORITE_OBJECT_ID+" = ?";
		String[] selectionArgs = { type, objectID };
		db = dbHelper.getReadableDatabase();
		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, selectionArgs);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, selectionArgs);
			}
			availabe = cursor.getCount();
			if (availabe > 0)
			{
				return true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return false;
	}

	//我的收藏
	public synchronized List<Map<String, Object>> getFavoriteList(String objectType)
	{
		// Returns null, not an empty list, when no rows match or when any read fails; callers must
		// check for null.
		List<Map<String, Object>> arrayList = null;
		String sql = "select " + FAVORITE_NAME + "," + FAVORITE_OBJECT_ID
				+ " from " + FAVORITE_DATABASE_TABLE + " where "
				+ FAVORITE_OBJECT_TYPE + " = ?";
		String[] selectionArgs = { objectType };
		db = dbHelper.getReadableDatabase();

		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, selectionArgs);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, selectionArgs);
			}
			if (cursor.getCount() > 0)
			{
				arrayList = new ArrayList<Map<String, Object>>();
				cursor.moveToFirst();
				Map<String, Object> map;
				int id;
				int name;
				while (!cursor.isAfterLast())
				{
					map = new HashMap<String, Object>();
					// Each map has the keys name, id and type, and type is echoed from the
					// argument rather than read from the row.
					id = cursor
							.getColumnIndexOrThrow(CacheHelper.FAVORITE_OBJECT_ID);
					name = cursor
							.getColumnIndexOrThrow(CacheHelper.FAVORITE_NAME);
					map.put("name", cursor.getString(name));
					map.put("id", cursor.getString(id));
					map.put("type", objectType);
					arrayList.add(map);
					cursor.moveToNext();
				}
			}
		} catch (Exception e)
		{
			arrayList = null;
			e.printStackTrace();

		} finally
		{
			db.endTransaction();
			closeAll();
		}

		return arrayList;
	}
	

	/**
	 * 删除收藏
	 * @param objectID
	 * @return
	 */
	public synchronized boolean deleteFavoriteInfo(String objectID)
	{
		boolean success = true;

		// Matches on object id only, so the row is removed whatever its type. Success means the
		// statement ran, even if it deleted zero rows.
		String whereStr = CacheHelper.FAVORITE_OBJECT_ID + "=?";
		String[] whereArgs = { objectID };
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			int count;
			if(!(db instanceof SQLiteDatabase))
			{
				count = db.delete(FAVORITE_DATABASE_TABLE, whereStr, whereArgs);
			}else{  
				count = NBSSQLiteInstrumentation.delete(
						db,FAVORITE_DATABASE_TABLE, whereStr, whereArgs);
			}
			if (count > 0)
			{

			}
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			success = false;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return success;
	}

	/**
	 * 通过URL查询缓存
	 * 
	 * @param ifName
	 * @return
	 */
	public synchronized String getCacheByUrl(String ifName)
	{
		// Null or empty input returns "" without touching the database.
		if (ifName == null || ifName.length() == 0)
			return "";
		String value = "";
		// Must normalize exactly like saveCache, or lookups miss rows that were stored.
		ifName = ifName.replace('?', '_');
		ifName = ifName.replaceAll(" ", "");
		String whereStr = FIELD_NAME + "=?";
		String[] whereArgs = { ifName };
		db = dbHelper.getReadableDatabase();
		db.beginTransaction();
		try
		{ 
			if(!(db instanceof SQLiteDatabase))
			{
				cursor = db.query(true, DATABASE_TABLE, new String[] { FIELD_VALUE, FIELD_TIME }, whereStr, whereArgs,
						null, null, null, null);
			}else{
				cursor = NBSSQLiteInstrumentation.query(
						db,true, DATABASE_TABLE, 
						new String[] { FIELD_VALUE, FIELD_TIME }, 
						whereStr, whereArgs, null, null, null, null);
			}
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int name = cursor.getColumnIndexOrThrow(FIELD_TIME);
				long lCacheTime = cursor.getLong(name);

				int byName = cursor.getColumnIndexOrThrow(FIELD_VALUE);

				// 判断是否为有效数据，
				if (System.currentTimeMillis() < lCacheTime)
				{
					value = cursor.getString(byName);
				}
				Date date = new Date(lCacheTime);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				HelperLog.i("ExpiredTime:", sdf.format(date));
				date = new Date(System.currentTimeMillis());
				HelperLog.i("CurrentTime:", sdf.format(date));
				boolean licenseValue = false;
				// Only feeds the log line below; it has no effect on the returned value.
				if (System.currentTimeMillis() > lCacheTime)
				{
					licenseValue = true;
				}
				HelperLog.i("CacheLicense:", licenseValue ? "license missed"
						: "license success");
			}
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			if (!Config.RELEASE)
				e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}

		return value;
	}

	/**
	 * 根据URL查询是否有效
	 * 
	 * @param url
	 * @return true表示失去时效性，false表示可以继续使用
	 */
	public synchronized boolean isExpired(String url)
	{
		// Defaults to true, so a URL with no cached row counts as expired. A null url throws at
		// replace, before any database work.
		boolean statues = true;
		url = url.replace('?', '_');
		url = url.replaceAll(" ", "");
		String where = FIELD_NAME + "=?";
		String[] whereArgs = { url };
		db = dbHelper.getReadableDatabase();
		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.query(true, DATABASE_TABLE, null, where, whereArgs,
						null, null, null, null);
			}else{
				cursor = NBSSQLiteInstrumentation.query(
						db,true, 
						DATABASE_TABLE, null, where,
						whereArgs, null, null, null, null);
			}
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int name = cursor.getColumnIndexOrThrow(FIELD_TIME);
				long lCacheTime = cursor.getLong(name);
				// With expiry 61000, a check at 60999 returns false (still usable) and a check at
				// 61000 returns true.
				if (System.currentTimeMillis() < lCacheTime)
				{
					statues = false;
				} else
				{
					statues = true;
				}
			}

			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			if (!Config.RELEASE)
				e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return statues;
	}

	// 在缓存表中，查询记录总数目
	public synchronized int getCacheCount()
	{
		int nItemsCount = 0;
		// Counts every row by loading keys into a cursor, including rows that have already
		// expired.
		String sql = "select " + FIELD_NAME + " from Cache";
		db = dbHelper.getReadableDatabase();

		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, null);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, null);
			}
			nItemsCount = cursor.getCount();

			// Closed early; closeAll then sees isClosed and skips a second close.
			cursor.close();

			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
			nItemsCount = 0;
		} finally
		{
			db.endTransaction();
			closeAll();
		}

		return nItemsCount;
	}

	// 获取收藏总数
	public synchronized int getFavoriteCacheCount()
	{
		int nItemsCount = 0;
		String sql = "select " + FAVORITE_OBJECT_ID + " from "
				+ FAVORITE_DATABASE_TABLE;
		db = dbHelper.getReadableDatabase();

		db.beginTransaction();
		try
		{
			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, null);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, null);
			}
			nItemsCount = cursor.getCount();

			cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			nItemsCount = 0;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return nItemsCount;
	}

	// 清除所有缓存（缓存清理）
	public synchronized boolean clearAllCache()
	{
		boolean isSuccess = true;
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			// Here the instrumented call is on the true branch, the reverse of the other methods;
			// both branches run the same SQL.
			if(db instanceof SQLiteDatabase)
			{
				NBSSQLiteInstrumentation.execSQL(db,
						"delete from Cache");
			}else{
				db.execSQL("delete from Cache");
			}
			db.setTransactionSuccessful();
			HelperLog.i("clearAllCahce",
					"----------------------------------------");
		} catch (Exception e)
		{
			isSuccess = false;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return isSuccess;
	}

	// 清除URL中包含指定服务名的缓存
	public synchronized boolean clearCacheForService(String serviceName)
	{
		boolean isSuccess = true;
		// 双引号转义，防止拼接的SQL被破坏
		String escapedName = String.valueOf(serviceName).replace("\"", "\"\"");
		// Substring match: "user" becomes urlName LIKE "%user%", which removes every cached URL
		// containing it. A % or _ inside the name still acts as a LIKE wildcard.
		String where = FIELD_NAME + " LIKE " + "\"%" + escapedName + "%\"";
		HelperLog.i("clearServiceNameCache sql", "delete from Cache where "
				+ where);
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			if(db instanceof SQLiteDatabase)
			{
				NBSSQLiteInstrumentation.execSQL(
						db,"delete from Cache where " + where);
			}else{
				db.execSQL("delete from Cache where " + where);
			}
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			isSuccess = false;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return isSuccess;
	}

	/**
	 * 获取默认患者
	 */
	public synchronized Map<String, Object> getDefaultPatient(Long userId)
	{
		Map<String, Object> map = null;
		// userId is a Long joined into the SQL as text, so only digits or "null" can appear; a
		// null userId gives "userId = null", which matches no row, and the method returns null.
		String sql = "select " + FIELD_USER_ID + "," + FIELD_PATIENT_ID + ","
				+ FIELD_PATIENT_NAME + " from " + PATIENT_TABLE + " where "
				+ FIELD_IS_DEFAULT +"=1 and "+FIELD_USER_ID +" = "+userId;
		db = dbHelper.getReadableDatabase();

		db.beginTransaction();
		try
		{

			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, null);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, null);
			}
			// Reads only the first matching row; if several rows for this user have isDefault=1,
			// the others are ignored. patientId comes back as a String, for example "42".
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int pid;
				int name;
				map = new HashMap<String, Object>();
				pid = cursor
						.getColumnIndexOrThrow(CacheHelper.FIELD_PATIENT_ID);						
				name = cursor
						.getColumnIndexOrThrow(CacheHelper.FIELD_PATIENT_NAME);
				map.put(CacheHelper.FIELD_USER_ID, userId);
				map.put(CacheHelper.FIELD_PATIENT_ID, cursor.getString(pid));							
				map.put(CacheHelper.FIELD_PATIENT_NAME, cursor.getString(name));					 
				cursor.moveToNext();
			}
		} catch (Exception e)
		{
			e.printStackTrace();

		} finally
		{
			db.endTransaction();
			closeAll();
		}

		return map;
	}
	
	/**
	 * 通过用户id查询其患者
	 */
	public synchronized List<Map<String, Object>> queryPatientByUserId(Long userId)
	{
		// Returns null, not an empty list, when the user has no patients or the read fails.
		List<Map<String, Object>> arrayList = null;
		String sql = "select " + FIELD_USER_ID + "," + FIELD_PATIENT_ID + ","
				+ FIELD_PATIENT_NAME +"," +FIELD_IS_DEFAULT+" from " + PATIENT_TABLE + " where "
				+ FIELD_USER_ID+" = "+userId;
		db = dbHelper.getReadableDatabase();

		db.beginTransaction();
		try
		{

			if (!(db instanceof SQLiteDatabase)){
				cursor = db.rawQuery(sql, null);
			}else{
				cursor = NBSSQLiteInstrumentation.rawQuery(
						db,sql, null);
			}
			if (cursor.getCount() > 0)
			{
				arrayList = new ArrayList<Map<String, Object>>();
				cursor.moveToFirst();
				Map<String, Object> map;
				int pid;
				int name;
				int isDefault;
				while (!cursor.isAfterLast())
				{
					map = new HashMap<String, Object>();
					pid = cursor
							.getColumnIndexOrThrow(CacheHelper.FIELD_PATIENT_ID);						
					name = cursor
							.getColumnIndexOrThrow(CacheHelper.FIELD_PATIENT_NAME);
					isDefault = cursor
							.getColumnIndexOrThrow(CacheHelper.FIELD_IS_DEFAULT);
					map.put(CacheHelper.FIELD_USER_ID, userId);
					map.put(CacheHelper.FIELD_PATIENT_ID, cursor.getString(pid));							
					map.put(CacheHelper.FIELD_PATIENT_NAME, cursor.getString(name));
					// isDefault comes back as the text "1" or "0", not as a boolean.
					map.put(CacheHelper.FIELD_IS_DEFAULT,cursor.getLong(isDefault)+"");
					arrayList.add(map);
					cursor.moveToNext();
				}
			}
		} catch (Exception e)
		{
			arrayList = null;
			e.printStackTrace();

		} finally
		{
			db.endTransaction();
			closeAll();
		}

		return arrayList;
	}
	
	/**
	 * 通过用户id删除其患者
	 * @param userId
	 * @return
	 */
	public synchronized boolean deleteAllPatientByUserId(Long userId)
	{
		boolean success = true;
		// Deletes every patient row for this user. A null userId gives "userId=null", which
		// deletes nothing but still returns true.
		String whereStr = CacheHelper.FIELD_USER_ID + "=" + userId;
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			int count;
			if(!(db instanceof SQLiteDatabase))
			{
				count = db.delete(PATIENT_TABLE, whereStr, null);
			}else{  
				count = NBSSQLiteInstrumentation.delete(
						db,PATIENT_TABLE, whereStr, null);
			}
			if (count > 0)
			{

			}
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			success = false;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return success;
	}
	
	/**
	 * 添加一条患者记录
	 * @param userId
	 * @param patientId
	 * @param patientName
	 * @param isDefault
	 * @return
	 */
	public synchronized boolean addPatientRecord(Long userId,Long patientId,String patientName,boolean isDefault)
	{
		boolean success = true;
		// No column but the rowid is unique, so insert or replace never replaces anything here:
		// adding the same patient twice leaves two rows. It also does not clear other defaults;
		// setDefaultPatient does that.
		String sql = "insert or replace into " + PATIENT_TABLE
				+ "(" + FIELD_USER_ID + "," + FIELD_PATIENT_ID + ","
				+ FIELD_PATIENT_NAME + "," + FIELD_IS_DEFAULT +","+FAVORITE_TIME+") "
				+ "values (?,?,?,?,?)";
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			// A null userId or patientId fails when unboxed for bindLong, and a null name makes
			// bindString throw; both land in catch and the method returns false.
			statement = db.compileStatement(sql);
			statement.bindLong(1, userId);
			statement.bindLong(2, patientId);
			statement.bindString(3, patientName);
			if(isDefault){
				statement.bindLong(4, 1);
			}else{
				statement.bindLong(4, 0);
			}			
			statement.bindLong(5, System.currentTimeMillis());
			statement.execute();
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
			success = false;
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		return success;
	}
	
	/**
	 * 清除该用户的默认设置
	 * @param userId
	 * @return
	 */
	public synchronized boolean clearDefaultPatient(Long userId){
		boolean success = true;
		// Clears isDefault on all of the user's rows. Success is reported even when the user has
		// no rows.
		String where = CacheHelper.FIELD_USER_ID + " = "+userId;
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			if(db instanceof SQLiteDatabase)
			{
				NBSSQLiteInstrumentation.execSQL(
						db,"update "+PATIENT_TABLE+" set "+FIELD_IS_DEFAULT+"=0 where " + where);
			}else{
				db.execSQL("update "+PATIENT_TABLE+" set "+FIELD_IS_DEFAULT+"=0 where " + where); 
			}
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			success = false;
			e.printStackTrace();
		} finally
		{
			db.endTransaction();
			closeAll();
		}
		
		return success;
	}
	
	/**
	 * 更改默认患者
	 * @param userId
	 * @param patientId
	 * @return
	 */
	public synchronized boolean setDefaultPatient(Long userId,Long patientId){
		boolean success = true;
		// clearDefaultPatient runs its own transaction and closes the database, so this block
		// reopens it; the clear and the set commit separately. Synchronized is reentrant, so the
		// nested call does not block.
		if(clearDefaultPatient(userId)){
			// If no row matches this user and patient, the update changes nothing, and after the
			// clear the user has no default.
			String where = CacheHelper.FIELD_USER_ID + " = "+userId+" and "+FIELD_PATIENT_ID+" = "+patientId;
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try
			{
				if(db instanceof SQLiteDatabase)
				{
					NBSSQLiteInstrumentation.execSQL(
							db,"update "+PATIENT_TABLE+" set "+FIELD_IS_DEFAULT+"=1 where " + where);
				}else{
					db.execSQL("update "+PATIENT_TABLE+" set "+FIELD_IS_DEFAULT+"=1 where " + where); 
				}
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				success = false;
				e.printStackTrace();
			} finally
			{
				db.endTransaction();
				closeAll();
			}
		}
		
		return success;
	}

	// 关闭数据库操作
	private void closeAll()
	{
		// Releases the statement, then the cursor, then the database, and nulls all three fields
		// so the next method starts fresh.
		if (statement != null)
		{
			statement.clearBindings();
			statement.close();
		}
		// 关闭当前Cursor
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		// Closing the helper's database is undone by the next getReadableDatabase or
		// getWritableDatabase call, which reopens it.
		if (db != null && db.isOpen())
		{
			db.close();
		}

		statement = null;
		db = null;
		cursor = null;
	}
}
