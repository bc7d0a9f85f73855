/*
 * Stores analytics events in the SQLite "events" table and reads, counts and deletes them in bulk.
 * Ordinary events are written on a three-thread pool. Crash and ANR events are first saved
 * synchronously to SharedPreferences, each under its own generated key, and the keys are joined by
 * "||" under one index entry. On the next ordinary insert, insertCrash_ANR moves each pending
 * record into the table through insert_, which then drops its key from the preferences and the
 * index. open() must run first; while database is null, writes are skipped and reads return empty
 * or zero.
 */
package com.ixnodor.agent.app.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventsDatasource {
    public static final String TAG = "EventsDatasource";
    /**
     * Shared by all instances, so queued inserts may run concurrently with each other and with
     * work done on the caller's thread.
     */
    private static ExecutorService es = Executors.newFixedThreadPool(3);//开启3个线程，同时处理插入请求
    /**
     * Stays null until open() succeeds, or after it fails; every database method either checks it
     * or relies on its catch block.
     */
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * Set lazily in insert(); insertCrash_ANR and insert_ use it without a null check, so they
     * depend on insert() having run first.
     */
    private IxnodorSharedPreferences mCrash_ANRShared = null;

    /**
     * Index value in preferences, each key preceded by "||", e.g.
     * "||thread_breakdowns_123||nest_anr_456".
     */
    private static final String CRASH_ANR_KEY = "Ixnodor_Crash_ANR_Key_Array";


    /**
     * The order here fixes the positions cursorToEvent reads: 0 id, 1 event, 2 type, 3 timestamp.
     */
    private String[] allColumns = { "_id", "event",
            "type", "timestamp" };

    public EventsDatasource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * A SQLException leaves the handle null instead of propagating, so later calls quietly do
     * nothing.
     */
    public void open() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
            database = null;
        }

    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Synchronized, so callers of this method update the preference index one at a time; any
     * Exception or Error is printed and swallowed.
     */
    public synchronized void insert(final String event, final String type) {
        try{
            if(mCrash_ANRShared == null) {
                mCrash_ANRShared = IxnodorSharedPreferences.getInstance();
            }

            // Only these two exact types go to preferences, not to the pool, so the record is
            // committed before insert returns.
            if(type.equals("thread_breakdowns") || type.equals("nest_anr")) {
                //私有存储SharedPreferences
                String crashOrANR  = type + "_" + (System.currentTimeMillis() + System.nanoTime());
                if(crashOrANR!=null && !crashOrANR.equals("")) {
                    boolean isSuccess = mCrash_ANRShared.putString(crashOrANR, event);
                    // The key joins the index only after the record itself is committed, so a
                    // failed write leaves the index unchanged.
                    if (isSuccess) {
                        String key_array = mCrash_ANRShared.getString(CRASH_ANR_KEY);
                        StringBuffer sBuffer = new StringBuffer();
                        // Both branches give the same form: an empty index becomes "||k", and
                        // "||a" becomes "||a||k".
                        if (key_array != null && !key_array.equals("")) {
                            sBuffer.append(key_array + "||");
                            sBuffer.append(crashOrANR);
                        } else {
                            sBuffer.append("||" + crashOrANR);
                        }
                        mCrash_ANRShared.putString(CRASH_ANR_KEY, sBuffer.toString());
                    }
                }

            }else {
                // Runs on the caller's thread before the ordinary event is queued, so pending
                // crash/ANR rows get lower ids than this event.
                insertCrash_ANR();//先上报之前崩溃或anr的信息
                es.execute(new Runnable() { // insert db 交给线程池处理
                    public void run() {
                        insert_(event, type);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one row and reads it back by its new _id, returning it, or null when the database is
     * closed or any step throws.
     */
    private MEvent insert_(String event, String type) {
        try {
            if (database == null) {
                return null;
            }else {
                ContentValues values = new ContentValues();
                //crash_anr的事件名称和类型   格式：nest_anr_1213223554   thread_breakdowns_1213223554
                String crash_anr_type = null;
                boolean isANR_Crash = false;
                // A preference key such as "thread_breakdowns_123" is stored under the plain type
                // "thread_breakdowns", and the full key is kept so it can be deleted afterwards.
                if(type.contains("nest_anr")){
                    crash_anr_type = type;
                    type = "nest_anr";
                    isANR_Crash = true;
                } else if(type.contains("thread_breakdowns")){
                    crash_anr_type = type;
                    type = "thread_breakdowns";
                    isANR_Crash = true;
                }

                values.put("event", event);
                values.put("type", type);
                // The timestamp is taken at insert time; getEvents orders by it and
                // deleteCommentsByTime prunes by it.
                values.put("timestamp", IxnodorTimer.getIxnodorTimeMilli());
                long insertId = database.insert("events", null, values);

                // If the insert failed, insertId is -1, no row matches and reading the empty
                // cursor throws; the outer catch returns null and the crash/ANR key stays for a
                // later retry.
                Cursor cursor = database.query("events", allColumns, "_id = " + insertId, null, null, null, null);
                MEvent newEvent;
                try {
                    cursor.moveToFirst();
                    newEvent = cursorToEvent(cursor);
                } finally {
                    cursor.close();
                }

                //删除已存储在sharepreferences中的crash或anr
                if(isANR_Crash && newEvent !=null && newEvent.getType().equals(type)){
                    boolean isSuccess = mCrash_ANRShared.removeKey(crash_anr_type);
                    if(isSuccess) {
                        CLog.d(TAG,"~~insert_ remove crash_anr = " + crash_anr_type);
                        String crash_anr_key = mCrash_ANRShared.getString(CRASH_ANR_KEY);
                        // Rebuilds the index without this key, skipping the empty pieces left by
                        // the leading "||"; removing b from "||a||b||c" gives "||a||c".
                        String[] keys = crash_anr_key.split("\\|\\|");
                        StringBuffer sBuffer = new StringBuffer();
                        for (int i = 0; i < keys.length; i++) {
                            if(keys[i]!=null && !keys[i].equals("")) {
                                if (!crash_anr_type.equals(keys[i])){
                                    sBuffer.append("||" + keys[i]);
                                }
                            }
                        }
                        mCrash_ANRShared.putString(CRASH_ANR_KEY,sBuffer.toString());
                    }

                }
                return newEvent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;


    }

    /**
     * 插入普通事件前，先把之前存储的crash或anr信息写入数据库
     */
    private void insertCrash_ANR(){
        // Each key whose record is still present is reinserted via insert_; keys with a null value
        // are skipped but remain in the index.
        String key_array = mCrash_ANRShared.getString(CRASH_ANR_KEY);
        if(key_array!=null && !key_array.equals("")){
            String[] keys = key_array.split("\\|\\|");//圆点“.”、竖线“|”和星号“*”等转义，必须得加"\\"
            for( int s=0; s< keys.length;s++){
                String value = mCrash_ANRShared.getString(keys[s]);
                if(value!=null) {
                    insert_(value, keys[s]);// insert_ 之后会把sharepreferences中的crash或anr信息去除
                }
            }
        }
    }

    /**
     * Deletes rows of one type with _id up to and including id; with id 10, rows of that type with
     * ids up to 10 go and other types stay.
     */
    public void deleteCommentsById(String type,long id) {
        if(database!=null){
            try {
                database.delete("events", "type=? and _id"
                        + "<=  " + id, new String[] { type });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Applies the same _id cut-off to all types at once.
     */
    public void deleteCommentsById(long id) {
        if(database!=null){
            try {
                database.delete("events", "_id"
                        + "<=  " + id, new String[] {});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The comparison is strict, so a row whose timestamp equals time is kept.
     */
    public void deleteCommentsByTime(long time){
        if(database!=null){
            try {
                database.delete("events", "timestamp"
                        + " < " + time, new String[] {});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Any failure, including an unopened database, returns whatever was collected so far, possibly
     * an empty list.
     */
    public List<MEvent> getEventsByType(String type) {
        List<MEvent> es = new ArrayList<MEvent>();
        Cursor cursor = null;
        try{
            cursor = database.rawQuery("select * from events where "
                    + "type=? ", new String[] { type });
            // EventsHolder.dropData() runs only after the query succeeds and before any row is
            // read.
            EventsHolder.dropData();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MEvent e = cursorToEvent(cursor);
                es.add(e);
                cursor.moveToNext();
            }
        }catch(Exception e){
            return es;
        }finally {
            if(null != cursor)
                cursor.close();
        }
        return es;
    }

    /**
     * Returns at most limit rows, oldest stored timestamp first, with the same failure handling as
     * getEventsByType.
     */
    public List<MEvent> getEvents(int limit) {
        List<MEvent> es = new ArrayList<MEvent>();
        Cursor cursor = null;
        try{
            cursor = database.rawQuery("select * from events order by timestamp ASC limit " + limit, null);
            EventsHolder.dropData();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MEvent e = cursorToEvent(cursor);
                es.add(e);
                cursor.moveToNext();
            }
        }catch (Exception e){
            return es;
        }finally {
            if(null != cursor)
                cursor.close();
        }
        return es;
    }

    /**
     * Any failure, including a null database, yields 0.
     */
    public int getEventsCount() {
        int count = 0;
        Cursor cursor = null;
        try{
            cursor = database.rawQuery("select COUNT(_id) FROM events",null);
            if (cursor.moveToFirst())
                count = cursor.getInt(0);
        }catch(Exception e){
            return 0;
        }finally {
            if(null != cursor)
                cursor.close();
        }
        return count;
    }

    /**
     * Reads columns by position, so the cursor must list them in allColumns order.
     */
    private MEvent cursorToEvent(Cursor cursor) {
        MEvent e = new MEvent();
        e.set_id(cursor.getLong(0));
        e.setEvent(cursor.getString(1));
        e.setType(cursor.getString(2));
        e.setTimestamp(cursor.getLong(3));
        return e;
    }

}
