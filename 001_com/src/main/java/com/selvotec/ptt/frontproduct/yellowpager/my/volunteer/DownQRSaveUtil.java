package com.selvotec.ptt.frontproduct.yellowpager.my.volunteer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.selvotec.android.a_patient.app.SelvotecApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the volunteer QR code image that an H5 page asks for and saves it to the phone's
 * pictures; the page is answered with errorCode "0" when it was saved and "1" when it was not.
 */
public class DownQRSaveUtil {

    public void down(final com.selvotec.libs.webview.methods.MethodVolunteer method, String url) {
        downAndSave(url, new Result() {
            @Override
            public void onResult(String errorCode) {
                method.downResponse(method.getResponseEntity(errorCode));
            }
        });
    }

    public void down(final com.selvotec.android.webview.methods.MethodVolunteer method, String url) {
        downAndSave(url, new Result() {
            @Override
            public void onResult(String errorCode) {
                method.downResponse(method.getResponseEntity(errorCode));
            }
        });
    }

    private interface Result {
        void onResult(String errorCode);
    }

    private void downAndSave(final String url, final Result result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String errorCode = "1";
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null && MediaStore.Images.Media.insertImage(
                            SelvotecApplication.getAppContext().getContentResolver(), bitmap, "qrcode", null) != null) {
                        errorCode = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String code = errorCode;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onResult(code);
                    }
                });
            }
        }).start();
    }
}
