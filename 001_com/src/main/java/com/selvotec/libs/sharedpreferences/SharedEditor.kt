/*
 * Wraps named private SharedPreferences files that hold string values, with one instance per file
 * kept in the companion; each file is opened through the application context on first access and
 * cached after that.
 */
package com.selvotec.libs.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.selvotec.android.a_patient.app.SelvotecApplication

class SharedEditor private constructor(private val name: String) {
    private var mSharedPreferences: SharedPreferences? = null

    operator fun get(key: String,defValue:String): String {
        // If getString yields null, an empty string is returned instead of defValue.
        return shared.getString(key,defValue) ?: ""
    }

    fun put(key: String, value: String) {
        // apply() writes to disk asynchronously, so no success flag is returned.
        shared.edit().putString(key,value).apply()
    }

    private val shared: SharedPreferences
        get() = mSharedPreferences ?: SelvotecApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE).also {
            mSharedPreferences = it
        }

    companion object {
        val debug: SharedEditor = SharedEditor("debug")
        val umeng: SharedEditor = SharedEditor("umeng")
    }
}
