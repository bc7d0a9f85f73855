/*
 * Caches URL responses and stores favorites, a login record and one patient record in a local
 * SQLite database, reached through a single helper built by newInstance. Every data method except
 * cacheNotExpiredData and clearLocalUser follows the same path: open the database into the shared
 * db field, do its work inside a transaction, then in finally end the transaction and call
 * closeAll. closeAll closes the statement, cursor and database and clears those fields. Because
 * db, cursor, statement and cacheData are instance fields shared by all calls, every method that
 * opens the database is synchronized. cacheNotExpiredData returns the value left by the last
 * cacheExpired or cacheData call, so it must follow one of them.
 */
package com.selvotec.android.platform;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database helper for url data caching.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * dataTable holds cached responses keyed by urlName; time holds the absolute expiry moment in
     * milliseconds, computed in insertEntry.
     */
    private static final String DATABASE_CREATE = "create table if not EXISTS dataTable(_id integer primary key autoincrement, "
            + "urlName text not null, urlValue text not null, time long )";

    /**
     * objectID is the primary key, so a second insert with the same ID replaces the earlier
     * favorite in insertFavoriye.
     */
    private static final String FAVORITE_DATABASE_CREATE = "create table if not EXISTS favorite(objectID text primary key , "
            + "objectType text not null, favoriteName text not null, createTime text not null)";

    /**
     * getLocalUser reads this table by column position, so the column order name, password,
     * doctorid must stay as declared.
     */
    private static final String USER = "create table if not EXISTS  user (name text, password text, doctorid text)";

    /**
     * birthday is declared long and is written by insertPatient as an integer or NULL.
     */
    private static final String PATIENT = "create table if not EXISTS  patient (name text, sex text, "
            + "province text, city text, type text, mobile text, birthday long)";

    private static final String DATABASE_NAME = "SelvotecDatabase.db";

    /**
     * Set in newInstance from the dbVersion string resource before the helper is constructed;
     * raising it makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static int DATABASE_VERSION;

    public static final String KEY_ID = "_id";

    public static final String KEY_NAME = "urlName";

    public static final String NAME_VALUE = "urlValue";

    public static final String NAME_TIME = "time";

    private static final String DATABASE_TABLE = "dataTable";

    public static final String FAVORITE_OBJECT_ID = "objectID";

    public static final String FAVORITE_OBJECT_TYPE = "objectType";

    public static final String FAVORITE_NAME = "favoriteName";

    public static final String FAVORITE_TIME = "createTime";

    private static final String FAVORITE_DATABASE_TABLE = "favorite";

    /**
     * Single shared instance, created lazily by newInstance; every data method opens the database
     * through it.
     */
    private static DbHelper dbHelper = null;

    /**
     * Result slot written by cacheData and cacheExpired and read by cacheNotExpiredData.
     */
    private String cacheData = null;

    /**
     * Database handle for the call in progress; closeAll closes it and sets it back to null at the
     * end of each call.
     */
    private SQLiteDatabase db;

    private SQLiteStatement statement = null;

    private ContentValues contentvalues = null;

    private Cursor cursor = null;

    /**
     *
     * Constructor for the data caching database helper.
     *
     * @param context
     *            - Application
     * @param name
     *            - Database file name
     * @param factory
     *            - Cursor factory
     * @param version
     *            - Version number of database
     */
    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Close database and release the cursor
     */
    private void closeAll() {
        // Releases the statement, then the cursor, then the database, so nothing still uses the
        // connection when it closes; the next call reopens it through getReadableDatabase or
        // getWritableDatabase.
        if (null != contentvalues) {
            contentvalues.clear();
            contentvalues = null;
        }

        if (null != statement) {
            statement.clearBindings();
            statement.close();
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        if (null != db && db.isOpen()) {
            db.close();
        }

        // Nulling the fields keeps the next call from reusing a closed statement, cursor or
        // database.
        statement = null;
        db = null;
        cursor = null;

    }

    /**
     * Initialize the local database
     *
     * @param db
     *            SQLite database object
     */
    private void initDataBaseBySqlite(SQLiteDatabase db) {
        // Every statement uses "if not exists", so running this on an existing database only adds
        // the tables that are missing.
        db.execSQL(DATABASE_CREATE);
        db.execSQL(FAVORITE_DATABASE_CREATE);
        db.execSQL(USER);
        db.execSQL(PATIENT);
    }

    /**
     * Create a new instance of database
     *
     * @return DbHelper
     */
    public static DbHelper newInstance() {
        // If the resource is missing or is not a number, version 10000 is used instead; a
        // dbVersion of "3" opens the file at version 3.
        if (dbHelper == null) {
            try {
                DATABASE_VERSION = Integer.parseInt(SelvotecApplication.context.getResources().getString(R.string.dbVersion));
            } catch (Exception e) {
                e.printStackTrace();
                DATABASE_VERSION = 10000;
            }
            dbHelper = new DbHelper(SelvotecApplication.context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return dbHelper;
    }

    public synchronized String cacheData(String urlName) {
        // insertEntry stores keys with '?' turned into '_', so the lookup key must be changed the
        // same way; "list?page=2" becomes "list_page=2".
        urlName = urlName.replace('?', '_');
        String selection = KEY_NAME + "=?";
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            // insertEntry keeps at most one row per key, so the first row returned is the cached
            // value.
            cursor = db.query(true, DATABASE_TABLE, new String[] { NAME_VALUE }, selection, new String[] { urlName }, null, null, null, null);
            cacheData = null;
            // Despite its name, empty is true when at least one row matched.
            boolean empty = (cursor.getCount() > 0);
            if (empty) {
                cursor.moveToFirst();
                int urlValueIndex = cursor.getColumnIndexOrThrow(DbHelper.NAME_VALUE);
                cacheData = cursor.getString(urlValueIndex);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // cacheData is an instance field shared across calls. It is reset to null before each
            // lookup, so no earlier value is returned.
            cacheData = null;
        } finally {
            db.endTransaction();
            closeAll();
        }
        return cacheData;
    }

    public synchronized boolean cacheExpired(String urlName) {
        boolean inExpires = true;
        // Same key rewriting as insertEntry, so the lookup matches the stored row.
        urlName = urlName.replace('?', '_');
        String selection = KEY_NAME + "=?";
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            cursor = db.query(true, DATABASE_TABLE, null, selection, new String[] { urlName }, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int urlValueIndex = cursor.getColumnIndexOrThrow(NAME_VALUE);
                // The value is kept in cacheData even when the entry has expired, so
                // cacheNotExpiredData can still return it after this call.
                cacheData = cursor.getString(urlValueIndex);
                // time is the insert time plus expires, so the entry counts as expired once now
                // reaches it. Stored at 1000 ms with expires 500 gives 1500: at 1499 inExpires is
                // false, at 1500 it is true.
                double end = cursor.getLong(cursor.getColumnIndexOrThrow(NAME_TIME));
                double now = System.currentTimeMillis();
                inExpires = !(now < end);
            } else {
                inExpires = true;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            cacheData = null;
            // The finally block still runs after this return, so the transaction is ended and
            // resources are closed.
            return inExpires;
        } finally {
            db.endTransaction();
            closeAll();
        }
        return inExpires;
    }

    /**
     * Does no query and is not synchronized; returns the value set by the latest cacheExpired or
     * cacheData call, or null after an error there.
     */
    public String cacheNotExpiredData() {
        return cacheData;
    }

    public synchronized int cacheRecordCount() {
        db = dbHelper.getReadableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            // The result is the row count of dataTable plus favorite; user and patient rows are
            // not counted. Any error gives 0.
            cursor = db.rawQuery("select urlName from dataTable", null);
            count = cursor.getCount();
            // The first cursor is closed here because the field is about to be reassigned;
            // closeAll closes only the second one.
            cursor.close();
            cursor = null;
            cursor = db.rawQuery("select favoriteName from favorite", null);
            count += cursor.getCount();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            count = 0;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return count;
    }

    public synchronized boolean clearCache() {
        boolean succ = true;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Empties the same two tables that cacheRecordCount counts; the user and patient
            // tables keep their rows.
            db.execSQL("delete from dataTable");
            db.execSQL("delete from favorite");
            db.setTransactionSuccessful();

        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    public synchronized boolean clearCachePatient() {
        boolean succ = true;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Only the patient table is emptied; cached URLs, favorites and the user row are left
            // as they are.
            db.execSQL("delete from patient");
            db.setTransactionSuccessful();

        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    public synchronized boolean clearLocalUser() {
        boolean succ;
        // Runs without a transaction and without closeAll; db.delete returns the number of rows
        // removed.
        db = dbHelper.getWritableDatabase();
        int num;
        try {
            num = db.delete("user", null, null);
        } catch (Exception mE) {
            if (SelvotecApplication.debug) {
                mE.printStackTrace();
            }
            num = -1;
        }
        // Deleting zero rows still counts as success; only an exception, mapped to -1, gives
        // false.
        succ = num >= 0;
        return succ;
    }

    public synchronized boolean deleteFavoriteInfo(String objectID) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            String where = "objectID=?";
            int number = db.delete(FAVORITE_DATABASE_TABLE, where, new String[] { objectID });
            if (number > 0) {
            }
            db.setTransactionSuccessful();
            // Returns true whenever the delete ran, even if no favorite had that ID.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            closeAll();
        }
    }

    public synchronized Map<String, Object> getCachePatient() {
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        Map<String, Object> map = null;
        try {
            cursor = db.rawQuery("select name, sex, province, city, type, mobile, birthday from patient", null);
            int icount = cursor.getCount();
            if (icount > 0) {
                cursor.moveToFirst();
                // Each row replaces map, so the last row's values are returned; insertPatient
                // keeps at most one row. The result is null when the table is empty or the query
                // fails.
                while (!cursor.isAfterLast()) {
                    map = new HashMap<String, Object>();
                    map.put("name", cursor.getString(0));
                    map.put("sex", cursor.getString(1));
                    map.put("province", cursor.getString(2));
                    map.put("city", cursor.getString(3));
                    map.put("type", cursor.getString(4));
                    map.put("mobile", cursor.getString(5));
                    // birthday is stored as an integer; getString returns it as decimal text, or
                    // null when it was stored as NULL.
                    map.put("birthday", cursor.getString(6));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return map;

    }

    public synchronized List<Map<String, Object>> getFavoriteList(String objectType) {
        List<Map<String, Object>> list = null;
        String sql = "select favoriteName,objectID from favorite where objectType = ?";
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            cursor = db.rawQuery(sql, new String[] { objectType });
            // Result is null, not an empty list, when no favorite of this type exists or the query
            // fails; otherwise each map has the keys "name" and "id".
            if (cursor.getCount() > 0) {
                list = new ArrayList<Map<String, Object>>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    int objectIDIndex = cursor.getColumnIndexOrThrow("objectID");
                    int objectName = cursor.getColumnIndexOrThrow("favoriteName");
                    String name = cursor.getString(objectName);
                    String id = cursor.getString(objectIDIndex);
                    map.put("name", name);
                    map.put("id", id);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return list;
    }

    public synchronized UserEntity getLocalUser() {
        db = dbHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            // Columns are read by position in the table's order name, password, doctorid, and the
            // first two go through AzDGCrypt.decrypt. A parse failure goes to the catch, after any
            // fields already set.
            cursor = db.query("user", null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                UserEntity.newInstance().setUsername(AzDGCrypt.decrypt(cursor.getString(0)));
                UserEntity.newInstance().setUserId(Integer.parseInt(AzDGCrypt.decrypt(cursor.getString(1))));
                UserEntity.newInstance().setDoctorId(cursor.getInt(2));
                UserEntity.newInstance().setLogined(true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        // Returned whether or not a row was found; with an empty table this method sets no field.
        return UserEntity.newInstance();
    }

    public synchronized boolean insertEntity(String name, String pwd, String doActorId) {
        boolean succ = false;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // This delete runs inside the transaction but outside the try. If the insert below fails,
        // the rollback keeps the old user row.
        db.delete("user", null, null);

        try {
            // getLocalUser decrypts the first two columns, so name and pwd must be stored in the
            // form that AzDGCrypt.decrypt reads back.
            statement = db.compileStatement("insert into user (name,password,doctorid) values (?,?,?)");
            statement.bindString(1, name);
            statement.bindString(2, pwd);
            statement.bindString(3, doActorId);
            statement.execute();
            db.setTransactionSuccessful();
            succ = true;

        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    public synchronized boolean insertEntry(String urlName, String urlValue, long expires) {
        boolean succ = true;
        urlName = urlName.replace('?', '_');
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // dataTable has no unique constraint on urlName, so "or replace" never replaces here.
            // Older rows for this URL are deleted first, so one row per URL remains.
            db.delete(DATABASE_TABLE, KEY_NAME + "=?", new String[] { urlName });
            statement = db.compileStatement("insert or replace into dataTable(urlName,urlValue,time) values (?,?,?)");
            statement.bindString(1, urlName);
            statement.bindString(2, urlValue);
            // Stores the absolute expiry: with the clock at 1000 ms and expires 500, time becomes
            // 1500, which cacheExpired then compares with the current time.
            statement.bindLong(3, System.currentTimeMillis() + expires);
            statement.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    public synchronized boolean insertFavoriye(String objectID, String objectType, String favoriteName, String createTime) {
        boolean succ = true;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Because objectID is the primary key, saving a favorite with an existing ID
            // overwrites that row instead of adding a second one.
            statement = db.compileStatement("insert or replace into favorite(objectID,objectType,favoriteName,createTime) values (?,?,?,?)");
            statement.bindString(1, objectID);
            statement.bindString(2, objectType);
            statement.bindString(3, favoriteName);
            statement.bindString(4, createTime);
            statement.execute();
            db.setTransactionSuccessful();

        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    public synchronized boolean insertPatient(String name, String sex, String province, String city,  String type, String mobile,
                String birthday) {
        boolean succ = true;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // clear all old patient data.
        db.delete("patient", null, null);
        try {
            statement = db.compileStatement("insert or replace into patient (name, sex, province, city, type, mobile, birthday) "
                    + "values (?,?,?,?,?,?,?)");
            // Null strings are stored as empty text, so getCachePatient returns "" rather than
            // null for these fields.
            statement.bindString(1, name == null ? "" : name);
            statement.bindString(2, sex == null ? "" : sex);
            statement.bindString(3, province == null ? "" : province);
            statement.bindString(4, city == null ? "" : city);
            statement.bindString(5, type == null ? "" : type);
            statement.bindString(6, mobile == null ? "" : mobile);

            // A null or empty birthday is stored as NULL; otherwise it must be decimal digits, so
            // "631152000000" is stored as that long. A non-numeric value throws
            // NumberFormatException, the transaction rolls back and the earlier delete is undone.
            if (birthday == null || birthday.length() == 0) {
                statement.bindNull(7);
            } else {
                statement.bindLong(7, Long.parseLong(birthday));
            }
            statement.execute();
            db.setTransactionSuccessful();

        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeAll();
        }
        return succ;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this the first time a new database file is opened.
        initDataBaseBySqlite(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because creation uses "if not exists", an upgrade only adds missing tables; existing
        // tables keep their data and their columns unchanged.
        initDataBaseBySqlite(db);

        EUtil.LogError("UpgradeDb", "newVersion:" + newVersion);
    }
}
