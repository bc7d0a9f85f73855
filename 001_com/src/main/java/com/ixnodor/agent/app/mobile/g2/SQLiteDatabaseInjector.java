/*
 * Wraps each SQLiteDatabase call the app makes in a static method that takes the database as its
 * first argument, forwards the call with the same arguments and reports how long it took. Each
 * wrapper reads the agent clock, calls the database, then passes the start time and an operation
 * name to insertDBEvent, which records a common event of type "db" through MobileDispatcher. The
 * result or cursor comes back unchanged. If the database call throws, the exception reaches the
 * caller and no event is recorded. A second path keeps enter times per thread id in a shared map;
 * enterSQLiteOperation must run on a thread before exitSQLiteOperation can write an interaction
 * event for it.
 */
package com.ixnodor.agent.app.mobile.g2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import com.ixnodor.agent.app.mobile.events.MInteractionEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.HashMap;
import java.util.Map;

public final class SQLiteDatabaseInjector {

    /**
     * Tags the interaction events built in exitSQLiteOperation and the common events sent by
     * insertDBEvent.
     */
    private static final String eventType = "db";

    //key:线程id;value:进入数据库操作的时间
    private static Map<Long, Long> enterSQLiteTime = new HashMap<Long, Long>();

    /**
     * Stores the current agent time under the calling thread's id. A second call on the same
     * thread before an exit overwrites the first time, so only the latest enter is measured. The
     * lock keeps concurrent puts from different threads off the shared HashMap at once.
     */
    private static void enterSQLiteOperation() {
        long tid = Thread.currentThread().getId();
        long now = IxnodorTimer.getIxnodorTimeMilli();
        synchronized (SQLiteDatabaseInjector.class) {
            enterSQLiteTime.put(tid, now);
        }
    }

    /**
     * Looks up the calling thread's enter time and, if one is stored, records an event whose
     * duration is now minus that time. For example, an enter at 1000 ms and an exit at 1040 ms
     * give a duration of 40. Every exception is swallowed, so a failed record never reaches the
     * database caller.
     */
    private static void exitSQLiteOperation(String class_name, String method_name) {
        try {
            synchronized (AsyncTaskInjector.class) {
                Thread curThread = Thread.currentThread();
                if (enterSQLiteTime.containsKey(curThread.getId())) {
                    Long enterTime = enterSQLiteTime.get(curThread.getId());
                    if (enterTime != null) {
                        MInteractionEvent event = new MInteractionEvent();
                        event.startTimeMilli = enterTime;
                        event.durationTimeMilli = IxnodorTimer.getIxnodorTimeMilli() - event.startTimeMilli;
                        // True only for thread id 1; every other thread records false.
                        event.threadType = curThread.getId() == 1;
                        event.threadID = curThread.getId();
                        event.threadName = curThread.getName();
                        event.className = class_name;
                        event.methodName = method_name;
                        event.eventType = eventType;
                        //移除标准开始时间
                        enterSQLiteTime.remove(curThread.getId());
                        // Written through dbinsert under "nest_interactive", unlike insertDBEvent,
                        // which goes through insertCommonEvent.
                        MobileDispatcher.dbinsert(event.toString(), "nest_interactive");
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * db监控，以下为被监控到的方法只采集duration，直接处理
     */

///////////////////////////////query/////////////////////////////////////////////////////
    public static Cursor query(SQLiteDatabase database, boolean distinct, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // The clock is read before the forwarded call and again inside insertDBEvent after it
        // returns, so the event covers only the time taken to obtain the cursor; rows read later
        // through the cursor fall outside it.
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        insertDBEvent(start_time, "query");
        return mCursor;
    }

    /**
     * Only the CancellationSignal is added. If a cancelled query throws, the exception skips
     * insertDBEvent and reaches the caller.
     */
    public static Cursor query(SQLiteDatabase database, boolean distinct, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        insertDBEvent(start_time, "query");
        return mCursor;
    }

    public static Cursor query(SQLiteDatabase database, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // All four query overloads report the same name "query", so the recorded events cannot
        // tell them apart.
        Cursor mCursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        insertDBEvent(start_time, "query");
        return mCursor;
    }

    public static Cursor query(SQLiteDatabase database, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        insertDBEvent(start_time, "query");
        return mCursor;
    }

    public static Cursor queryWithFactory(SQLiteDatabase database, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct, String table,
                                          String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // The CursorFactory is passed through untouched, and the event is named after this method,
        // not "query".
        Cursor mCursor = database.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        insertDBEvent(start_time, "queryWithFactory");
        return mCursor;
    }

    public static Cursor queryWithFactory(SQLiteDatabase database, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct, String table,
                                          String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        insertDBEvent(start_time, "queryWithFactory");
        return mCursor;
    }

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // The SQL text and arguments are not recorded; only the timing and the name "rawQuery"
        // reach the event.
        Cursor mCursor = database.rawQuery(sql, selectionArgs);
        insertDBEvent(start_time, "rawQuery");
        return mCursor;
    }

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.rawQuery(sql, selectionArgs, cancellationSignal);
        insertDBEvent(start_time, "rawQuery");
        return mCursor;
    }

    public static Cursor rawQueryWithFactory(SQLiteDatabase database, SQLiteDatabase.CursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // editTable is forwarded unchanged and plays no part in the timing.
        Cursor mCursor = database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
        insertDBEvent(start_time, "rawQueryWithFactory");
        return mCursor;
    }

    public static Cursor rawQueryWithFactory(SQLiteDatabase database, SQLiteDatabase.CursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        Cursor mCursor = database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        insertDBEvent(start_time, "rawQueryWithFactory");
        return mCursor;
    }

////////////////////////////////insert/////////////////////////////////////////////////////////

    public static long insert(SQLiteDatabase database, String table, String nullColumnHack, ContentValues values) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed insert is
        // still timed and recorded here.
        long result = database.insert(table, nullColumnHack, values);
        insertDBEvent(start_time, "insert");
        return result;
    }

    public static long insertOrThrow(SQLiteDatabase database, String table, String nullColumnHack, ContentValues values) throws SQLException {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // insertOrThrow throws SQLException on failure, which skips the event; only successful
        // inserts are recorded under this name.
        long result = database.insertOrThrow(table, nullColumnHack, values);
        insertDBEvent(start_time, "insertOrThrow");
        return result;
    }

    public static long insertWithOnConflict(SQLiteDatabase database, String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // conflictAlgorithm is forwarded as given; the returned row id, or -1, goes back
        // unchanged.
        long result = database.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
        insertDBEvent(start_time, "insertWithOnConflict");
        return result;
    }
////////////////////////////////replace//////////////////////////////////////////

    public static long replace(SQLiteDatabase database, String table, String nullColumnHack, ContentValues initialValues) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // As with insert, a failed replace returns -1 and is still recorded.
        long result = database.replace(table, nullColumnHack, initialValues);
        insertDBEvent(start_time, "replace");
        return result;
    }

    public static long replaceOrThrow(SQLiteDatabase database, String table, String nullColumnHack, ContentValues initialValues) throws SQLException {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // A SQLException here leaves this call unrecorded and reaches the caller.
        long result = database.replaceOrThrow(table, nullColumnHack, initialValues);
        insertDBEvent(start_time, "replaceOrThrow");
        return result;
    }

/////////////////////delete//////////////////////////////////////////

    public static int delete(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // The returned count of deleted rows is passed back as is; a delete that matches no rows
        // is still timed.
        int result = database.delete(table, whereClause, whereArgs);
        insertDBEvent(start_time, "delete");
        return result;
    }
/////////////////////update//////////////////////////////////////////

    public static int update(SQLiteDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // Returns the number of updated rows; an update matching no rows still records an event.
        int result = database.update(table, values, whereClause, whereArgs);
        insertDBEvent(start_time, "update");
        return result;
    }

    public static int updateWithOnConflict(SQLiteDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        int result = database.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        insertDBEvent(start_time, "updateWithOnConflict");
        return result;
    }
/////////////////////execSQL//////////////////////////////////////////

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // execSQL returns nothing, so the only signal of failure is its SQLException, which skips
        // insertDBEvent and reaches the caller.
        database.execSQL(sql);
        insertDBEvent(start_time, "execSQL");
    }

    public static void execSQL(SQLiteDatabase database, String sql, Object[] bindArgs) throws SQLException {
        long start_time = IxnodorTimer.getIxnodorTimeMilli();
        // Both execSQL overloads report "execSQL", so the variant with bind arguments cannot be
        // told apart.
        database.execSQL(sql, bindArgs);
        insertDBEvent(start_time, "execSQL");
    }


    /**
     * Computes the duration as the current agent time minus start_time; a start of 5000 and a now
     * of 5012 give 12. The class name is a fixed string, so every record names SQLiteDatabase and
     * differs only by operation.
     */
    public static void insertDBEvent(long start_time, String operation) {
        try {
            MobileDispatcher.insertCommonEvent(start_time, IxnodorTimer.getIxnodorTimeMilli() - start_time,
                    "android.database.sqlite.SQLiteDatabase", operation, eventType);
        } catch (Exception ex) {
            // Printed and swallowed, so a failed report never changes what the wrapper returns.
            ex.printStackTrace();
        }
    }

}
