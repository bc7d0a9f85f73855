/*
 * Keeps one device contact in step with a server-supplied name and set of numbers. onHandleIntent
 * compares the server version with the version saved in SharedPreferences and acts only when the
 * server's is strictly newer. It then deletes contacts under the previously saved name and the new
 * name, inserts a fresh raw contact with the name and numbers in one batch, and on success saves
 * the new version and name. The saved name lets the next run remove the old contact even after the
 * server renames it. IntentService handles intents one at a time on its worker thread.
 */
package com.selvotec.biz.familydoctor.wirtetel;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class WritePhoneService extends IntentService {

    /**
     * Preference keys for the last written version and contact name; together they record what is
     * currently on the device.
     */
    public static final String CLIENT_VER = "client_phone_version";
    public static final String CLIENT_CONTACT_NAME = "client_phone_contact_name";
    private SelvotecTelEntity.ContentBean.SelvotecPhoneInfoBean phoneInfo;

    public WritePhoneService() {
        // The system creates services through the no-argument constructor; the string names the
        // worker thread.
        super("hdf_write_phone");
    }

    public WritePhoneService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Precondition: the intent carries a "phoneInfo" extra, as SelvotecWriteTelHelper
        // supplies.
        phoneInfo = intent.getParcelableExtra("phoneInfo");
        String clientVer = SharedPreferencesHelper.getInstace().getValue(CLIENT_VER);

        // Versions compare as integers. For example, stored "3" and server "4" give 4 > 3, so the
        // contact is rewritten; an equal or unparsable server version (0) skips the write. A
        // missing stored version parses to 0, so the first run writes whenever the server version
        // is positive.
        int nc = getVersion(clientVer);
        int ns = getVersion(phoneInfo.getPhoneVersion());
        if (ns > nc) {
            writePhone(getLastContactName(), phoneInfo.getPhoneName(), phoneInfo.getPhoneList(), phoneInfo.getPhoneVersion());
        }
    }

    /**
     * Any text that is not a decimal int, including null, yields 0 instead of throwing.
     */
    private int getVersion(String v) {
        int ret = 0;
        try {
            ret = Integer.valueOf(v);
        } catch (Throwable e) {
            ret = 0;
        }
        return ret;
    }

    private String getLastContactName() {
        return SharedPreferencesHelper.getInstace().getValue(CLIENT_CONTACT_NAME);
    }

    private void writePhone(String last, String current, List<String> phoneList, String version) {


        // The previous name is deleted only when one was saved and it differs from the new name.
        // The current name is deleted either way, so a rerun replaces the contact under that name
        // rather than adding another.
        boolean isNeedUpdateName = !TextUtils.isEmpty(last) && !last.equals(current);

        if (isNeedUpdateName) {
            tryDeleteName(last);
        }
        if (!TextUtils.isEmpty(current)) {
            tryDeleteName(current);
        }


        // Version and name are saved only after a successful batch, so a failed write is retried
        // on the next run with the same server version.
        try {
            boolean isSuccess = insertPhoneList(current, phoneList);
            if (isSuccess) {
                SharedPreferencesHelper.getInstace().putValue(CLIENT_VER,version);
                SharedPreferencesHelper.getInstace().putValue(CLIENT_CONTACT_NAME,current);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed; the service ends without updating the saved
            // state.
            Log.e("WritePhoneService", "write phone failed", e);
        }
    }

    /**
     * Deletes every raw contact whose primary display name equals name, then only the data rows of
     * the first match's id. All errors, including a missing permission, are ignored.
     */
    private void tryDeleteName(String name) {
        try {
            Cursor cursor = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?",
                    new String[]{name}, null);
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(0);
                    getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?",
                            new String[]{name});
                    getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + "=?"
                            , new String[]{String.valueOf(id)});
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Builds one raw contact with no account, one StructuredName row and one Phone row per number.
     * Each data row back-references the id produced by operation 0. Errors from applyBatch
     * propagate to writePhone.
     */
    private boolean insertPhoneList(String name, List<String> list) throws RemoteException, OperationApplicationException {
        boolean isSuccess = true;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI) //插入raw_contacts表，并将对应的id返回
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withYieldAllowed(true).build());
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI) //插入data表
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)//内容类型为StructuredName
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .withYieldAllowed(true).build());

        // An empty or missing list still creates the contact with just its name.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (String str : list) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI) //插入data表
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)//只要和上面的一样即可
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)//内容类型为Phone
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, str)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                    .withYieldAllowed(true).build());
        }

        //批量处理
        ContentProviderResult[] result = getContentResolver().applyBatch("com.android.contacts", operations);
        // applyBatch returns one result per operation, so any non-empty array counts as success.
        // For example, two numbers give four operations and four results.
        isSuccess = result.length <= 0 ? false : true;
        return isSuccess;
    }
}
