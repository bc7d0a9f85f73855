/*
 * Uploads one file with form parameters as a multipart POST and returns the response body as a
 * string. postFile builds the part headers with makeMetaData and estimates a total size. write
 * then streams the metadata, the file in blocks and the closing boundary, while onPregress reports
 * a percentage to the caller's callback. The connection is kept in a field so that cancel, reset
 * or onRelease can disconnect it from outside the upload.
 */
package com.selvotec.base.connection;

import com.selvotec.base.http.Release;
import com.selvotec.base.platform.PostFileClient;
import com.android.comm.utils.HelperLog;
import com.selvotec.android.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 功能描述：上传文件服务器连接
 */
public class HttpFileConnection implements Release {

    private static final String BOUNDARY = "11-S9Nt-qTL33GNdTKfGcHv1UKNRDe68O9BRIEHy";
    private HttpURLConnection conn = null;
    private PostFileClient.PostFileProgress postFileProgress;  // 文件上传进度条
    private final static int BLOCKSIZE = 1024;
    /**
     * Closing delimiter: a newline, then the boundary with a trailing "--" that marks the final
     * part.
     */
    private final static String END_DATA = "\n--" + BOUNDARY + "--"; // 结束码
    private long totalNum;
    private boolean cancel;

    /**
     * Returns the server's body, or an empty string on any exception, which is caught and logged.
     * The params map is cleared in every case, so callers must not reuse it afterwards.
     */
    public String postFile(String httpURL, Map<String, Object> params,
                           File file, PostFileClient.PostFileProgress postFileProgress) throws IOException {
        String requestId = null;
        this.postFileProgress = postFileProgress;
        try {
            HelperLog.i("POST ULR", httpURL);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(httpURL).openConnection());
            conn.setDoOutput(true); // 允许连接提交信息
            conn.setDoInput(true);
            conn.setRequestMethod("POST"); // 网页提交方式“GET”、“POST”
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream os = conn.getOutputStream(); // 获取数据流
            // Built before totalNum because its length feeds the size estimate.
            byte[] metaData = makeMetaData(params);
            totalNum = metaData.length + file.length() + END_DATA.getBytes().length;
            // The estimate is padded past the bytes actually written. Example: 100 metadata bytes,
            // a 3000-byte file and a 40-byte end marker give 3140, plus 300 gives 3440, plus
            // 3440/30 = 114 gives 3554. The last report is then 3140/3554, or 88 percent.
            totalNum += file.length() / 10;
            totalNum += totalNum / 30;
            write(metaData, file, os);
            os.flush();
            os.close();
            // Waits for the reply; a status of 400 or above makes this throw, which ends in the
            // empty-string return.
            InputStream inputStream = conn.getInputStream(); // 读取相应数据
            byte[] responseResult = StreamTool.readInputStream(inputStream);
            requestId = new String(responseResult);
            UtilLog.i("response", "" + requestId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            params.clear();
        }
        return requestId;
    }

    /**
     * Any failure, including a missing callback, is rethrown as RuntimeException, which postFile's
     * catch turns into an empty result.
     */
    private void write(byte[] metaData, File file, OutputStream outputStream) {
        try {
            long writedNum = 0;
            outputStream.write(metaData); // 写入文件信息数据
            writedNum += metaData.length;
            onPregress(writedNum);
            // The file goes out in 3072-byte chunks, with a progress report after each one.
            byte[] mem = new byte[BLOCKSIZE * 3]; // 定义最大数据块(3K)
            FileInputStream fis = new FileInputStream(file);
            int l;
            try {
            while ((l = fis.read(mem)) != -1) {
                if (cancel) {
                    outputStream.close();
                    fis.close();
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                outputStream.write(mem, 0, l);
                writedNum += l;
                onPregress(writedNum);
            }
            } finally {
                // Closes the file even when writing a chunk fails.
                fis.close();
            }
            byte[] endData = END_DATA.getBytes(); // 输入结束码
            outputStream.write(endData);
            writedNum += endData.length;
            onPregress(writedNum);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 上传进度条
     */
    private void onPregress(long writedNum) {
        if (postFileProgress != null) {
            // Integer percent of the padded total; for example, 1000 written of 4000 gives 25.
            // totalNum is above zero because the metadata always contains boundary text.
            int progress = (int) (((writedNum * 1.0f) / totalNum) * 100);
            postFileProgress.onPregress(progress);
        } else {
            // A null callback aborts the upload at the first progress report, because write
            // rethrows this exception.
            throw new NullPointerException("Null PostFileProgress, can not call onProgress");
        }
    }

    /**
     * 功能描述：制定上传文件自定义上传文件参数数据
     */
    private byte[] makeMetaData(Map<String, Object> postParams) {
        // Each parameter becomes a boundary line, a Content-Disposition header, a blank line and
        // its value. The file part header comes last, always named content with filename tmp.jpg,
        // and the file bytes follow it directly.
        StringBuilder sb = new StringBuilder();
        for (String key : postParams.keySet()) {
            sb.append("--" + BOUNDARY + "\n");
            sb.append("Content-Disposition: form-data; name=\"" + key + "\"\n\r\n");
            // Appended through toString, so a null value is written as the text null.
            sb.append(postParams.get(key));
            sb.append("\n");
        }
        sb.append("--" + BOUNDARY + "\n");
        sb.append("Content-Disposition: form-data; name=\"content\"; filename=\"tmp.jpg\"\n");
        sb.append("Content-Type: application/octet-stream" + "\n\r\n");
        // Encoded with the platform default charset.
        return sb.toString().getBytes();
    }

    public void reset() {
        if (conn != null) {
            conn.disconnect();
        }
    }

    public void cancel() {
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public void onRelease() {
        reset();
    }
}
