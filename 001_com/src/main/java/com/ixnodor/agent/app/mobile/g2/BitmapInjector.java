package com.ixnodor.agent.app.mobile.g2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.TypedValue;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.io.FileDescriptor;
import java.io.InputStream;

/**
 * @Description Bitmap性能监控
 */
public class BitmapInjector extends BitmapFactory {

    /**
     * 事件类型
     */
    private static final String eventType = "image";

    /**
     * @param data
     * @param offset
     * @param length
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeByteArray(byte[] data, int offset, int length, String cName, String mName) {
        // Start and end times are taken right around the platform decode call, so the recorded
        // duration covers only decoding and excludes the event insertion.
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeByteArray(data, offset, length);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        // The event is inserted even when decoding returns null, so failed decodes are recorded
        // with their elapsed time. If the decode throws, no event is recorded and the exception
        // reaches the caller.
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param data
     * @param offset
     * @param length
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeByteArray(byte[] data, int offset, int length, Options opts, String cName, String mName) {
        // With opts.inJustDecodeBounds set, the platform call returns null after reading only the
        // bounds, so this duration can be far shorter than a full decode.
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeByteArray(data, offset, length, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param pathName
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeFile(String pathName, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeFile(pathName);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param pathName
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeFile(String pathName, Options opts, String cName, String mName) {
        // Same timing pattern as the other wrappers. cName and mName are passed through unchanged
        // and identify the call site in the event.
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeFile(pathName, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param fd
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeFileDescriptor(FileDescriptor fd, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeFileDescriptor(fd);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param fd
     * @param outPadding
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, Options opts, String cName, String mName) {
        // outPadding and opts are passed on as given, so the caller still sees every effect the
        // platform call has on them.
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param res
     * @param id
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeResource(Resources res, int id, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeResource(res, id);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param res
     * @param id
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeResource(Resources res, int id, Options opts, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeResource(res, id, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param res
     * @param value
     * @param is
     * @param pad
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeResourceStream(Resources res, TypedValue value, InputStream is, Rect pad, Options opts, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        // The stream is neither closed nor reset here; it stays owned by the caller, as with a
        // direct BitmapFactory call.
        Bitmap bb = BitmapFactory.decodeResourceStream(res, value, is, pad, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param is
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeStream(InputStream is, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        // The elapsed time includes any blocking reads on the stream, not only pixel decoding.
        Bitmap bb = BitmapFactory.decodeStream(is);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

    /**
     * @param is
     * @param outPadding
     * @param opts
     * @param cName           类名
     * @param mName           方法名
     * @return
     */
    public static Bitmap decodeStream(InputStream is, Rect outPadding, Options opts, String cName, String mName) {
        long st = IxnodorTimer.getIxnodorTimeMilli();
        Bitmap bb = BitmapFactory.decodeStream(is, outPadding, opts);
        long et = IxnodorTimer.getIxnodorTimeMilli();
        MobileDispatcher.insertCommonEvent(st, et - st, cName, mName, eventType);
        return bb;
    }

}
