/*
 * Keeps three SQLite tables behind one process-wide helper: a URL-keyed text cache with absolute
 * expiry times, a favorites list keyed by object id and type, and per-user patient contacts with a
 * default flag. Every public operation is synchronized and opens the database through the
 * singleton. Each one runs inside a transaction, and its finally block ends the transaction and
 * calls closeAll, which closes and nulls the shared statement, cursor and database fields. Those
 * fields therefore hold state only during one call. Cache keys are normalized the same way on
 * write and read, so lookups find what was saved.
 */
package com.android.comm.platform;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ixnodor.agent.app.mobile.g2.SQLiteDatabaseInjector;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库处理控制 缓存
 */
public class CacheHelper extends SQLiteOpenHelper {

    /**
     * Name of the single database file that holds all three tables.
     */
    private static final String DATABASE_NAME = "SelvotecDatabase.db";
    private static final String DATABASE_TABLE = "Cache";// 缓存
    
    //收藏和医生常用联系人
    private static final String FAVORITE_DATABASE_TABLE = "Favorite";
    /**
     * Working handles shared by every method; each call sets them and closeAll clears them, so
     * they are valid only inside one synchronized method.
     */
    private SQLiteStatement statement = null;

    private SQLiteDatabase db;

    private Cursor cursor = null;

    // SQL语句
    private static final String SQL_CACHE = "create table if not EXISTS " + DATABASE_TABLE
            + "(urlName text not null primary key, urlValue text not null, expireTime long )";

    /**
     * In the cache table urlName is the primary key, so a second save under the same key replaces
     * the row, and expireTime holds an absolute time in milliseconds.
     */
    public static final String FIELD_NAME = "urlName";

    public static final String FIELD_VALUE = "urlValue";

    public static final String FIELD_TIME = "expireTime";
    
    /**
     * 收藏的字段
     */
    public static final String FAVORITE_OBJECT_ID = "objectID";
    public static final String FAVORITE_NAME = "favoriteName";
    public static final String FAVORITE_TIME = "createTime";
    public static final String FAVORITE_OBJECT_TYPE = "objectType";
    
    /**
     * objectID alone is the primary key, so two favorites with the same id but different types
     * cannot both exist.
     */
    private static final String FAVORITE_DATABASE_CREATE =
            "create table if not EXISTS " + FAVORITE_DATABASE_TABLE
                    + "(objectID text primary key , objectType text not null, "
                    + FAVORITE_NAME + " text not null, "
                    + FAVORITE_TIME + " long)";
    
    // 数据库中，对应医生的表
    private static final String PATIENT_TABLE = "Patient";

    // 数据库建表语句
    private static final String PATIENT_DATABASE_CREATE =
            "create table if not EXISTS "
                    + PATIENT_TABLE
                    + "(objectID integer primary key , userId long not null , patientId long not null , patientName text not null, "
                            + "isDefault long not null, createTime long)"; // 医生关联的用户id
    
    /**
     * Patient-table columns; that table's integer objectID key is never supplied on insert, so
     * SQLite assigns a fresh row id each time.
     */
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_PATIENT_ID = "patientId";
    public static final String FIELD_PATIENT_NAME = "patientName";
    public static final String FIELD_IS_DEFAULT = "isDefault";
    
    /**
     * Singleton instance, created once by whichever of getInstance or newInstance runs first.
     */
    private static CacheHelper dbHelper;

    private CacheHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, factory, version);
        // Logs the schema version at error level on every construction.
        Log.e("CacheHelper", version + "");
    }

    /**
     * Lazily creates the helper with the application context and the schema version supplied by
     * the application class; synchronized so two threads cannot create two helpers.
     */
    public synchronized static CacheHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new CacheHelper(SelvotecApplication.getAppContext(), DATABASE_NAME, null,
                    SelvotecApplication.getDbVersion());
        }
        return dbHelper;
    }

    /**
     * Same as getInstance but uses the given context; once an instance exists, ctx is ignored.
     */
    public synchronized static CacheHelper newInstance(Context ctx) {
        if (dbHelper == null) {
            dbHelper = new CacheHelper(ctx, DATABASE_NAME, null, SelvotecApplication.getDbVersion());
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created and builds all three tables.
        initDataBaseBySqlite(database);
        SQLiteDatabaseInjector.execSQL(database, FAVORITE_DATABASE_CREATE);
        //执行医生常用联系人表的创建
        SQLiteDatabaseInjector.execSQL(database, PATIENT_DATABASE_CREATE);
    }

    /**
     * Called when the database needs to be upgraded. The implementation should use this method to
     * drop tables, add tables, or do anything else it needs to upgrade to the new schema version.
     * <p>
     * The SQLite ALTER TABLE documentation can be found <a
     * href="http://sqlite.org/lang_altertable.html">here</a>. If you add new columns you can use
     * ALTER TABLE to insert them into a live table. If you rename or remove columns you can use
     * ALTER TABLE to rename the old table, then create the new table and then populate the new
     * table with the contents of the old table.
     * </p><p>
     * This method executes within a transaction. If an exception is thrown, all changes will
     * automatically be rolled back.
     * </p>
     * 
     * @param database The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only the cache table is dropped and rebuilt on a version change, so cached entries are
        // lost while favorite and patient rows remain.
        SQLiteDatabaseInjector.execSQL(database, "DROP TABLE IF EXISTS " + DATABASE_TABLE);
        initDataBaseBySqlite(database);

        UtilLog.i("UpgradeDb", "newVersion:" + newVersion);
    }

    private void initDataBaseBySqlite(SQLiteDatabase database) {
        SQLiteDatabaseInjector.execSQL(database, SQL_CACHE);
    }

    // / 缓存的业务处理
    /**
     * 保存缓存
     * 
     * @param url 命名
     * @param value 值
     * @param cacheTime 保存时长
     * @return
     */
    synchronized public boolean saveCache(String url, String value, long cacheTime) {
        // Stores value under the normalized key with expiry now + cacheTime. Example: cacheTime
        // 60000 at time T gives expireTime T+60000. Any failure, including a null value, returns
        // false.
        boolean isOk = false;
        // Replaces '?' with '_' and strips spaces; getCacheByUrl and isExpired apply the same
        // change, so keys written here are found there. A null url throws NullPointerException
        // before the database is opened.
        url = url.replace('?', '_').replaceAll(" ", "");
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        String newsql =
                "insert or replace into " + DATABASE_TABLE + "(" + FIELD_NAME + ","
                        + FIELD_VALUE + "," + FIELD_TIME + ") values (?,?,?)";
        // Exceptions are swallowed here; without setTransactionSuccessful, endTransaction rolls
        // the insert back and isOk stays false.
        try {
            statement = db.compileStatement(newsql);
            statement.bindString(1, url);
            statement.bindString(2, value);
            statement.bindLong(3, System.currentTimeMillis() + cacheTime);  
            
            statement.execute();
            db.setTransactionSuccessful();
            UtilLog.i("write cache", "successful" + (System.currentTimeMillis() + cacheTime));
            isOk = true;
           
        } catch (Exception e) {
            
        }finally {
        	// closeAll also closes the database, so the next call opens it again.
        	db.endTransaction();
        	closeAll();
		}
       
        return isOk;
    }

    /*----------------- 收藏方法接口 -------------------*/

    /**
     * 插入收藏
     * 
     * @param objectID
     * @param objectType
     * @param favoriteName
     * @param createTime
     * @return
     */
    synchronized public boolean insertFavoriye(String objectID, String objectType, String favoriteName,
            long createTime) {
        // Inserts or replaces a favorite. Because objectID is the only key, re-inserting an id
        // with another type overwrites the old row. A null argument makes bindString throw, which
        // is caught and gives false.
        boolean isOk = false;
        String newsql = "insert or replace into " + FAVORITE_DATABASE_TABLE+"("+FAVORITE_OBJECT_ID
                + "," + FAVORITE_OBJECT_TYPE + ","+ FAVORITE_NAME + ","
                + FAVORITE_TIME + ") values (?,?,?,?)";
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            statement = db.compileStatement(newsql);
            statement.bindString(1, objectID);  
            statement.bindString(2, objectType);
            statement.bindString(3, favoriteName);
            statement.bindLong(4, createTime);  
  
            statement.execute();
            db.setTransactionSuccessful();
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        
        return isOk;
    }

    /**
     * 判断此收藏是否存在
     * 
     * @param objectID
     * @param objectTyep
     * @return
     */
    synchronized public boolean exitsFavorite(String objectID, String objectTyep){
        // True when a row matches both id and type. String.valueOf turns a null argument into the
        // text "null", which is then searched for literally.
        boolean favExists = false; //是否存在的的变量

        String sqlTxt = "select * from "+FAVORITE_DATABASE_TABLE+" where "+FAVORITE_OBJECT_ID 
                + " = ? and "+FAVORITE_OBJECT_TYPE+" = ?";
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
       
        try {
            cursor = SQLiteDatabaseInjector.rawQuery(db, sqlTxt,
                    new String[] {String.valueOf(objectID), String.valueOf(objectTyep)});
            if (cursor.getCount() > 0) {
                favExists = true;
            } else {
                favExists = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        return favExists;
    }

    /**
     * 专主诊通
     * 
     * @param type
     * @param id
     * @return
     */
    synchronized public boolean judgeFavoriteExists(String type, String id) {
        // Same check as exitsFavorite, with the arguments given in type, id order.
        String newsql =
                "select * from " + FAVORITE_DATABASE_TABLE + " where " + FAVORITE_OBJECT_TYPE
                        + " = ? and " + FAVORITE_OBJECT_ID + " = ?";
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        boolean result = false;
        try{
            cursor = SQLiteDatabaseInjector.rawQuery(db, newsql,
                    new String[] {String.valueOf(type), String.valueOf(id)});
            if (cursor.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        return result;
    }

    /**
     * 返回该类型所有的收藏列表(这儿只获取收藏的名称)
     * 
     * @param objectType
     * @return
     */
    synchronized public List<java.util.Map<String, Object>> getFavoriteList(String objectType) {
        // Returns null, not an empty list, when no row has this type, and also on any error.
        java.util.List<Map<String, Object>> list = null;
        String sqlTxt =
                "select " + FAVORITE_NAME + "," + FAVORITE_OBJECT_ID + " from " + FAVORITE_DATABASE_TABLE
                        + " where " + FAVORITE_OBJECT_TYPE + " = ?";
        
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
        try {
            cursor = SQLiteDatabaseInjector.rawQuery(db, sqlTxt, new String[] {String.valueOf(objectType)});
            if (cursor.getCount() > 0) {
                list = new ArrayList<java.util.Map<String, Object>>();
            }else {
                // Returning here still runs the finally block, so the transaction is ended and the
                // handles are closed.
                return list;
            }
            
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                java.util.Map<String, Object> map = new HashMap<String, Object>();
                int idColumn = cursor.getColumnIndexOrThrow(FAVORITE_OBJECT_ID);
                int nameColumn = cursor.getColumnIndexOrThrow(FAVORITE_NAME);
              
                // Each map carries the name under "name", the id under the empty-string key, and
                // the requested type under "type"; callers must read the id with that key.
                map.put("name", cursor.getString(nameColumn));// 收藏的名字               
                map.put("", cursor.getString(idColumn)); // 收藏的ID
                map.put("type", objectType); // 收藏的类型
                list.add(map);
                cursor.moveToNext();
            }

        }catch (Exception e){ 
            list = null;
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        
        return list;
    }

    /**
     * 删除收藏信息
     * 
     * @param favID
     * @return
     */
    synchronized public boolean deleteFavoriteInfo(String favID) {
        // Returns true whenever the delete runs, even if no row had that id.
        boolean result = false;
        db = dbHelper.getWritableDatabase();
        
        db.beginTransaction();
        int row = 0;
        try {
            row = SQLiteDatabaseInjector.delete(db, FAVORITE_DATABASE_TABLE, FAVORITE_OBJECT_ID + "=?",
                    new String[] {String.valueOf(favID)});
            if (row > 0) {
            }
            db.setTransactionSuccessful();
            result = true;
        }catch (Exception e){
            result = false;
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        return result;
    }

    // 获取缓存
    synchronized public String getCacheByUrl(String url) {
        // Returns an empty string for a null or empty url, a missing key, an expired entry or any
        // error.
        String value = "";
        if (url == null || url.length() == 0) {
            return "";
        }
        String condition = FIELD_NAME + "=?";
        String[] conditionArgs = new String[] {url.replace('?', '_').replaceAll(" ", "")};
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
        try {
            cursor = SQLiteDatabaseInjector.query(db, true, DATABASE_TABLE, new String[] {
                    FIELD_VALUE, FIELD_TIME }, condition, conditionArgs, null, null, null, null);
            // Expired rows stay in the table until saveCache overwrites them or a clear method
            // removes them.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                long expiredTime = cursor.getLong(cursor.getColumnIndexOrThrow(FIELD_TIME));
                // Example: an expireTime of T+60000 read at T+30000 returns the value; read at
                // T+60000 or later it returns "".
                if (System.currentTimeMillis() < expiredTime) {
                    value = cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE));
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                UtilLog.i("ExpiredTime:", sdf.format(new Date(expiredTime)));
                UtilLog.i("CurrentTime:", sdf.format(new Date(System.currentTimeMillis())));
                UtilLog.i("CacheLicense:", System.currentTimeMillis() > expiredTime ? "license missed" : "license success");

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
           
        }finally {
        	 db.endTransaction();
             closeAll();
        }
       
        return value;
    }

    // 判断此缓存是否过期（不存在时视为过期）
    synchronized public boolean isExpired(String url) {
        // Unlike getCacheByUrl, no null check precedes the replace, so a null url throws
        // NullPointerException.
        String condition = FIELD_NAME + "=?";
        String[] conditionArgs = new String[] {url.replace('?', '_').replaceAll(" ", "")};
        // Starts as true, so a missing key or a failed query counts as expired.
        boolean result = true;
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        try{
            cursor = SQLiteDatabaseInjector.query(db, true, DATABASE_TABLE, null, condition, conditionArgs, null, null,
                    null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                long expiredTime = cursor.getLong(cursor.getColumnIndexOrThrow(FIELD_TIME));
                if (System.currentTimeMillis() < expiredTime) {
                    result = false;
                }else{
                    result = true;
                }
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            
        }finally{
            db.endTransaction();
            closeAll();
        }
        return result;
    }

    // /获得缓存的数量
    synchronized public int getCacheCount() {
        // Counts every cache row, including expired ones.
        String sql = "select urlName from " + DATABASE_TABLE; // 返回所有行
        int totalrows = 0;
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
        try{
            cursor = SQLiteDatabaseInjector.rawQuery(db, sql, null);
            totalrows = cursor.getCount();
            // The cursor is already closed here; closeAll skips it because it checks isClosed
            // first.
            cursor.close();
            db.setTransactionSuccessful();
        }catch (Exception e) {
            totalrows = 0;
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        return totalrows;
    }
    
    /**
     *  获取收藏所有例数
     * @return
     */
    synchronized public int getFavoriteCacheCount() {
        // Counts all favorites across every type.
        String sql = "select " + FAVORITE_OBJECT_ID + " from " + FAVORITE_DATABASE_TABLE; // 返回所有行
        int totalrows = 0;
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
        try{
            cursor = SQLiteDatabaseInjector.rawQuery(db, sql, null);
            totalrows = cursor.getCount();
            cursor.close();
            db.setTransactionSuccessful();
        }catch (Exception e) {
            totalrows = 0;
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        return totalrows;
    }
    

    synchronized public boolean clearAllCache() {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        boolean result = false;
        try {
            // Removes every cache row and leaves the favorite and patient tables untouched.
            SQLiteDatabaseInjector.execSQL(db, "delete from " + DATABASE_TABLE);
            db.setTransactionSuccessful();
            UtilLog.i("clearAllCahce", "----------------------------------------");
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        return result;
    }

    synchronized public boolean clearCacheForService(String servicename) {
        // This condition string is only logged; the delete below binds the pattern as an argument
        // instead.
        String condition = FIELD_NAME + " LIKE \"%" + servicename + "%\"";
        UtilLog.i("clearServiceNameCache sql", "delete from " + DATABASE_TABLE + " where "
                + condition);
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        boolean result = false;
        
        try {
            // Deletes every key that contains servicename anywhere; '%' or '_' inside servicename
            // act as LIKE wildcards. The pattern is not normalized like saved keys, so a name
            // containing '?' or spaces may match nothing.
            SQLiteDatabaseInjector.delete(db, DATABASE_TABLE, FIELD_NAME + " LIKE ?",
                    new String[] {"%" + servicename + "%"});
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        
        return result;
    }
    
    
    /*
     * ================================ PATIENT =========================
     */
    
    /**
     * 获取默认的医生
     * 
     * @param userId
     * @return
     */
    synchronized public java.util.Map<String, Object> getDefaultPatient(Long userId){
        // Returns the first row flagged isDefault=1 for this user, or null if there is none.
        // userId is written into the SQL text, so a null userId yields "= null", which matches no
        // row.
        java.util.Map<String, Object> map = null;
        String sqlTxt =
                "select " + FIELD_USER_ID + "," + FIELD_PATIENT_ID
                        + "," + FIELD_PATIENT_NAME + " from "
                        + PATIENT_TABLE + " where " + FIELD_IS_DEFAULT + "=1 and "+FIELD_USER_ID+" = " + userId;
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
        try {
            cursor = SQLiteDatabaseInjector.rawQuery(db, sqlTxt, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                map = new HashMap<String, Object>();
            }else{
                return null;
            }
            int patientIdColumn = cursor.getColumnIndexOrThrow(FIELD_PATIENT_ID);
            int patientNameColumn = cursor.getColumnIndexOrThrow(FIELD_PATIENT_NAME);

            // The map holds the passed userId as a Long but patientId as the column read as text.
            map.put(FIELD_USER_ID, userId);// 每个医生所属patient的id
            map.put(FIELD_PATIENT_ID, cursor.getString(patientIdColumn)); // 医生的ID
            map.put(FIELD_PATIENT_NAME, cursor.getString(patientNameColumn)); // 医生名字
            cursor.moveToNext();
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
            closeAll();
        }
        
        return map;
    }
    
    /**
     * 获取常用联系人列表
     * 
     * @param userId
     * @return
     */
    synchronized public java.util.List<java.util.Map<String, Object>> queryPatientByUserId(Long userId) {
        // Returns null when the user has no rows or on error.
        java.util.List<Map<String, Object>> list = null;
        
        String newsql = "select " + FIELD_USER_ID + "," + FIELD_PATIENT_ID + ","+ FIELD_PATIENT_NAME+","+
                FIELD_IS_DEFAULT +" from "+PATIENT_TABLE +" where "+FIELD_USER_ID+" = "+userId;
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        
       try {
            cursor = SQLiteDatabaseInjector.rawQuery(db, newsql, null);
            if (cursor.getCount() > 0) {
                list = new ArrayList<java.util.Map<String, Object>>();
            } else {
                return list;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                java.util.Map<String, Object> map = new HashMap<String, Object>();
                int patientIdColumn = cursor.getColumnIndexOrThrow(FIELD_PATIENT_ID);
                int patientNameColumn = cursor.getColumnIndexOrThrow(FIELD_PATIENT_NAME);
                int isDefaultColumn = cursor.getColumnIndexOrThrow(FIELD_IS_DEFAULT);

                map.put(FIELD_USER_ID, userId);// 每个医生所属patient的id
                map.put(FIELD_PATIENT_ID, cursor.getString(patientIdColumn)); // 医生的ID
                map.put(FIELD_PATIENT_NAME, cursor.getString(patientNameColumn)); // 医生姓名
                // isDefault is returned as the string "1" or "0".
                map.put(FIELD_IS_DEFAULT, cursor.getLong(isDefaultColumn) + ""); // 是否使用

                list.add(map);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        } finally{
            db.endTransaction();
            closeAll();
        }
        return list;
    }

    /**
     * 删除所有某个用户下对应的就诊人信息
     * 
     * @param userId
     * @return
     */
    synchronized public boolean deleteAllPatientByUserId(Long userId) {
        // Returns true when the statement runs, whatever number of rows it removed.
        boolean result = false;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        int row = 0;
        try {
            row = SQLiteDatabaseInjector.delete(db, PATIENT_TABLE, FIELD_USER_ID + "=" + userId, null);

            if (row > 0) {
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
           result = false;
           e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return result;
    }
    
    /**
     * 往常用联系人表中插入一条记录
     * 
     * @param userId
     * @param patientId
     * @param patientName
     * @return
     */
    synchronized public boolean addPatientRecord(Long userId, Long patientId, String patientName, boolean isDefault){
        // Each call appends a new row because objectID is never bound, so adding the same patient
        // twice leaves two rows. Passing isDefault here does not clear other defaults;
        // setDefaultPatient does that. A null userId or patientId throws on unboxing and gives
        // false.
        boolean result = false;
        String newsql = "insert or replace into " + PATIENT_TABLE + "(" + FIELD_USER_ID
                + "," + FIELD_PATIENT_ID + "," + FIELD_PATIENT_NAME + "," + FIELD_IS_DEFAULT
                + "," + FAVORITE_TIME + ") values (?,?,?,?,?)";
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        
        try{
            statement = db.compileStatement(newsql);
            statement.bindLong(1, userId);
            statement.bindLong(2, patientId);  
            statement.bindString(3, patientName);
            if (isDefault) {
            statement.bindLong(4, 1);  // 1表示是默认值。 
            }else {
                statement.bindLong(4, 0);  // 0表示非默认值。 
            }
            
            // The createTime column is named through FAVORITE_TIME, which the patient table also
            // uses.
            statement.bindLong(5, System.currentTimeMillis());  

            statement.execute();
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return result;
    }
    
    /**
     * 将就诊人数据库中所有的值都设为非默认
     * 
     * @param userId
     * @return
     */
    synchronized public boolean clearDefaultPatient(Long userId) {
        // Sets isDefault to 0 on all of this user's rows.
        boolean result = false;
        
        String where = FIELD_USER_ID + " = " + userId;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        
        try {
            SQLiteDatabaseInjector.execSQL(db, "update " + PATIENT_TABLE + " set " + FIELD_IS_DEFAULT
                    + "=0 where " + where);
            db.setTransactionSuccessful();
            result = true;
        }catch (Exception e) {
            result = false;
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        return result;
    }
    
    /**
     * 设置 为当前医生为默认就诊人
     * @param userId
     * @param patientId
     * @return
     */
    synchronized public boolean setDefaultPatient(Long userId, Long patientId) {
        boolean result = false;
        // The clear commits in its own transaction and closes the database before the second
        // update. If the second update fails, the clear stays, and the user is left with no
        // default. The lock is reentrant, so this nested synchronized call does not block.
        if(clearDefaultPatient(userId)){
            result = true;
        }else {
            return result;
        }
        // A patientId with no row matches nothing, yet the method still returns true.
        String where = FIELD_USER_ID + " = " + userId +" and "+FIELD_PATIENT_ID+" = "+patientId;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        
        try {
            SQLiteDatabaseInjector.execSQL(db, "update " + PATIENT_TABLE + " set " + FIELD_IS_DEFAULT
                    + "=1 where " + where);
            db.setTransactionSuccessful();
            result = true;
        }catch (Exception e) {
            result = false;
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeAll();
        }
        return result;
    }

    // / 释放资源
    private void closeAll() {
        // Releases the compiled statement; all three fields are then nulled so the next call does
        // not see stale handles.
        if (statement != null) {
            statement.clearBindings();
            statement.close();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }

        statement = null;
        db = null;
        cursor = null;
    }

}
