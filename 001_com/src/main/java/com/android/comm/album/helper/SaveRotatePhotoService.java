/*
 * Rotates a stored image by a requested number of degrees on the IntentService worker thread.
 * onHandleIntent reads the path and degree extras and checks the file suffix. It then tries to
 * record the rotation in the EXIF orientation tag through editExifOrientation. If the tag cannot
 * be confirmed, it falls back to rotateImageData, which decodes, rotates and re-encodes the
 * pixels. For supported suffixes it then broadcasts a saveResultReceiver intent carrying the
 * boolean outcome and the path.
 */
package com.android.comm.album.helper;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.IBinder;

import com.ixnodor.agent.app.mobile.g2.BitmapInjector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveRotatePhotoService extends IntentService {
    private static final boolean DEBUG = true;
    /**
     * Alternation pattern for String.matches; case is handled by lowering the suffix before
     * matching.
     */
    private static final String SUPPORT_FORMAT = "png|jpg|jpeg";

    public SaveRotatePhotoService() {
        super(SaveRotatePhotoService.class.getSimpleName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface, so the service is driven only by started intents.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        log("onHandleIntent process id = " + android.os.Process.myPid() + ", thread name = " + Thread.currentThread().getName());
        if(intent != null) {
            String path = intent.getStringExtra("saveFilePath");
            // Degree defaults to 0 when the extra is absent; editExifOrientation folds it into 0
            // to 359 before mapping it to an orientation.
            int degree = intent.getIntExtra("degree", 0);
            log("path = " + path + ", degree = " + degree);
            String fileSuffix = getFileSuffixLowerCase(path);
            log("suffix = " + fileSuffix);
            // The suffix must match one of the supported formats whole; a path with no dot yields
            // its whole text as the suffix.
            if(!fileSuffix.toLowerCase().matches(SUPPORT_FORMAT)) {
                log("this file " + path + " do not support rotate!");
            } else {
                // EXIF editing is tried first because it rewrites only metadata; pixel rotation
                // runs only when the orientation read back differs from the one written.
                boolean result = editExifOrientation(path, degree);
                log("edit exif result = " + result);
                if(!result) {
                    result = rotateImageData(path, degree);
                    log("write image data result = " + result);
                }
                // Sent only for supported suffixes; an unsupported file ends with no result
                // broadcast at all.
                Intent saveResultIntent = new Intent("saveResultReceiver");
                saveResultIntent.putExtra("saveResult", result);
                saveResultIntent.putExtra("path", path);
                sendBroadcast(saveResultIntent);
                log("using time = " + (System.currentTimeMillis() - startTime));
            }

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate");
    }

    private static void log(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
    }

    /**
     * Returns the lowercased text after the last dot, e.g. "a/b.JPG" gives "jpg"; with no dot
     * lastIndexOf returns -1, so the whole path comes back.
     */
    private String getFileSuffixLowerCase(String path) {
        int index = path.lastIndexOf(".");
        String suffix = path.substring(index + 1);
        return suffix.toLowerCase();
    }

    /**
     * Decodes the file, rotates it with a Matrix and overwrites the same file at quality 100, in
     * the format picked by its suffix. It restores the previous last-modified time and returns
     * false if decoding, compression or writing fails.
     */
    private boolean rotateImageData(String path, int degree) {
        Bitmap bitmap = generateBitmap(path);
        if(bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Creates the rotated bitmap with filtering enabled, so the rotation is smoothed rather
        // than nearest-pixel.
        Bitmap saveImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        File file = new File(path);
        // Captured before the overwrite so the file's modified time can be put back afterward.
        long time = file.lastModified();
        String suffix = getFileSuffixLowerCase(path);
        FileOutputStream fileOutputStream = null;
        try {
            // Only png, jpg and jpeg are written. The image is compressed first, and the file is
            // opened for writing only when that succeeds.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            boolean compressed = false;
            if(suffix.equals("png")) {
                compressed = saveImage.compress(Bitmap.CompressFormat.PNG, 100, buffer);
            } else if(suffix.equals("jpg") || suffix.equals("jpeg")) {
                compressed = saveImage.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
            }
            if(!compressed) {
                return false;
            }
            fileOutputStream = new FileOutputStream(file);
            buffer.writeTo(fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit from the try, including the early false return. fileOutputStream
            // is still null if writing never began; the resulting exception is swallowed here, and
            // the rotated bitmap is recycled either way.
            try {
                fileOutputStream.close();
            } catch (Exception e) {

            }
            saveImage.recycle();
        }
        // Reached only after the buffer was written to the file.
        file.setLastModified(time);
        return true;
    }

    /**
     * Returns null when the file is missing, which rotateImageData treats as failure; otherwise
     * decoding goes through BitmapInjector.decodeFile.
     */
    private Bitmap generateBitmap(String path) {
        File file = new File(path);
        if(!file.exists()) {
            return null;
        }
        return BitmapInjector.decodeFile(path,"android.graphics.BitmapFactory","decodeFile");

    }

    /**
     * Returns -1 when the EXIF data cannot be opened, a value matching no orientation constant.
     * Otherwise it returns the tag value, defaulting to ORIENTATION_NORMAL when the tag is absent.
     */
    private int readOrientationFromFile(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            log("read orientation from file failed.");
            e.printStackTrace();
        }
        return exifInterface == null ? -1 : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * Open and save failures are only printed, so callers learn the outcome by reading the tag
     * back.
     */
    private void writeOrientationToFile(String path, int orientation) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(exifInterface != null) {
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            try {
                exifInterface.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the current EXIF orientation to degrees, adds the requested rotation and maps the sum
     * back to an orientation constant. It writes that constant and returns whether reading the tag
     * back gives it. Example: ROTATE_90 plus degree 180 gives 270, so ROTATE_270 is written.
     */
    public boolean editExifOrientation(String path, int degree) {
        int originOrientation = readOrientationFromFile(path);
        log("edit exif origin orientation = " + originOrientation);
        int originDegree = 0;
        switch (originOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                originDegree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                originDegree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                originDegree = 270;
                break;
            // Normal, flipped, transposed, undefined or unreadable orientations all count as 0
            // degrees.
            default:
                break;
        }
        int degreeCalculate = originDegree + degree;
        int targetOrientation = ExifInterface.ORIENTATION_NORMAL;
        // Adding 360 keeps sums from -360 upward non-negative, e.g. 0 plus -90 gives 270.
        degreeCalculate = (degreeCalculate + 360) % 360;
        switch (degreeCalculate) {
            case 0:
                targetOrientation = ExifInterface.ORIENTATION_NORMAL;
                break;
            case 90:
                targetOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                targetOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                targetOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            // Angles that are not a multiple of 90 leave the target at ORIENTATION_NORMAL.
            default:
                break;
        }
        log("edit exif target orientation = " + targetOrientation);
        writeOrientationToFile(path, targetOrientation);
        int resultOrientation = readOrientationFromFile(path);
        log("edit exif result orientation = " + resultOrientation);
        // A failed read returns -1, which never equals the target, so the caller falls back to
        // rotating pixels.
        return resultOrientation == targetOrientation;
    }
}
