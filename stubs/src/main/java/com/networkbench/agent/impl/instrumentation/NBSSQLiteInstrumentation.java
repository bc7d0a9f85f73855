// Stand-in for the NetworkBench (Tingyun) APM agent: untraced pass-through to SQLiteDatabase.
package com.networkbench.agent.impl.instrumentation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {
	public static void execSQL(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy, String having, String orderBy,
			String limit) {
		return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy,
				limit);
	}

	public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}
}
