/*
 * Uploads one in-memory file plus optional form fields as a multipart/form-data POST and returns
 * the reply body as a string. postFile stores the maps and writes the part headers from
 * generatePostMetaData. It then streams the file in 5 KB chunks, reporting percent progress, and
 * finally writes the closing boundary and reads the reply. onRelease sets the volatile cancel
 * flag, which is checked before each chunk, and reset clears the stored maps.
 */
package com.selvotec.android.http;

import com.selvotec.android.platform.AttachmentUpLoad;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 *Description：处理http的post发送
 */
public class HTTPPostFileConnection implements Relase {

    /**
     * This separator splits the multipart parts, so it must not occur in any field value or in the
     * file bytes.
     */
    private static final String BOUNDARY = "11-S9Nt-qTL33GNdTKfGcHv1UKNRDe68O9BRIEHy";
    private static final String END_DATA ="\n--"+ BOUNDARY +"--";
    private Map<String, Object> postFile;
    private Map<String, Object> postParams;
    private volatile boolean cancel;
    /**
     * The field starts as a no-op listener so progress calls never need a null check; postFile
     * replaces it only when given a non-null listener.
     */
    private AttachmentUpLoad.AttachmentUploadProgress attachmentUploadProgress = new AttachmentUpLoad.AttachmentUploadProgress() {
        @Override
        public void onProgress(int pct) {

        }
    };

    public String postFile(String url, Map<String, Object> params, Map<String, Object> file,AttachmentUpLoad.AttachmentUploadProgress attachmentUploadProgress) throws IOException {
        if(attachmentUploadProgress!=null){
            this.attachmentUploadProgress=attachmentUploadProgress;
        }
        UtilLog.i("POST ULR", url);
        // The flag is cleared on every call, so a cancel from an earlier upload does not stop this
        // one.
        cancel=false;
        this.postFile=file;
        this.postParams=params;
        URL urlReq=new URL(url);
        String respStr=null;
        HttpURLConnection conn= (HttpURLConnection) NBSInstrumentation.openConnection(urlReq.openConnection());
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "close");
        conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // Progress is writedNum*100/totalNum, and totalNum starts at 1024 before the metadata,
        // file and end bytes are added. Example: 200 metadata bytes, a 3000-byte file and the 45
        // end bytes give totalNum 4269. After the last chunk, writedNum is 3200 and is reported as
        // 74; after the end bytes it is 3245, reported as 76.
        int writedNum=0;//已经写入的数量
        int totalNum=1024;//总数
        OutputStream os=conn.getOutputStream();
        try {
        StringBuilder postMeta=generatePostMetaData();
        byte[] tmp=postMeta.toString().getBytes();
        os.write(tmp);
        writedNum+=tmp.length;
        totalNum+=tmp.length;
        // The file map must hold a byte array under "content"; the whole file is already in memory
        // and is only wrapped in a stream for chunking.
        tmp=(byte[])postFile.get("content");
        totalNum+=tmp.length;
        totalNum+=END_DATA.getBytes().length;
        int buffer_size=5*1024;
        byte[] buffer = new byte[buffer_size];
        InputStream inStream = new ByteArrayInputStream(tmp);
        int rn;
        // 上传图片
        while ((rn = inStream.read(buffer)) != -1) {
            // The flag is checked once per chunk; on cancel, the streams and the connection are
            // closed and null is returned instead of a reply.
            if(cancel){
                os.close();
                inStream.close();
                conn.disconnect();
                return null;
            }
            os.write(buffer, 0, rn);
            writedNum+=rn;
            attachmentUploadProgress.onProgress((int)((writedNum*1.0f/totalNum)*100f));
            UtilLog.i("upload progress",(int)((writedNum*1.0f/totalNum)*100f));
        }
        inStream.close();

        // 添加结束数据
        tmp = END_DATA.getBytes();
        os.write(tmp);
        writedNum+=tmp.length;
        attachmentUploadProgress.onProgress((int)((writedNum*1.0f/totalNum)*100f));
        UtilLog.i("upload progress",(int)((writedNum*1.0f/totalNum)*100f));
        os.flush();
        os.close();
        postMeta.setLength(0);
        try {
            // A failure while reading the reply is printed and swallowed, so postFile then returns
            // null, as it does on cancel.
            byte []response=StreamTool.readInputStream(conn.getInputStream());
            respStr=new String(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
        } finally {
            os.close();
            conn.disconnect();
        }
    }

    private StringBuilder generatePostMetaData(){
        StringBuilder stringBuilder=new StringBuilder();
        // With no fields and no file, the body is empty: not even the file part header is written.
        if((postParams==null||postParams.size()==0)&&(postFile==null||postFile.size()==0)){
            return stringBuilder;
        }
        if (postParams != null) {
            for (String key:postParams.keySet())
            {
                stringBuilder.append("--"+BOUNDARY+"\n");
                stringBuilder.append("Content-Disposition: form-data; name=\""+key+"\"\n\r\n");
                stringBuilder.append(postParams.get(key));
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append("--"+BOUNDARY+"\n");
        stringBuilder.append("Content-Disposition: form-data; name=\"content\"; filename=\"tmp.jpg\"\n");
        stringBuilder.append("Content-Type: application/octet-stream\n\r\n");
        return stringBuilder;
    }

    public void setAttachmentUploadProgress(AttachmentUpLoad.AttachmentUploadProgress attachmentUploadProgress) {
        this.attachmentUploadProgress = attachmentUploadProgress;
    }

    @Override
    public void onRelease() {
        cancel=true;
        reset();
    }

    /**
     * This clears the caller's own maps, because postFile stored references to them; it then drops
     * them and restores a no-op listener.
     */
    public void reset(){
        if(postFile!=null){
            postFile.clear();
        }
        if(postParams!=null){
            postParams.clear();
        }
        this.postFile=null;
        this.postParams=null;
        attachmentUploadProgress=new AttachmentUpLoad.AttachmentUploadProgress() {
            @Override
            public void onProgress(int pct) {

            }
        };
    }
}
