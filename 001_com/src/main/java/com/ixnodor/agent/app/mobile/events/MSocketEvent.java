/*
 * Holds the state of one socket and renders it in four shapes, one for each phase: connecting,
 * sending, receiving and disconnect. Each renderer picks a different subset of fields and fills
 * ses_id from MSession.getSessionId at call time. The send and receive renderers pass their total
 * time through toFloat3, which cuts it to three decimal places.
 */
package com.ixnodor.agent.app.mobile.events;

public class MSocketEvent extends EventBase {
    public static final String jsonSocketName = "nest_socket";

    public String sockID = "",className = "",methodName = "",clientIP = "",serverIP = "";
    public int clientPort = 0,serverPort = 0;

    /**
     * Defaults to 1 and is written under st only by the connecting and disconnect shapes.
     */
    public int socketType = 1;

    public float mDNSTimeMilli  = 0;
    public float mConnectDurationTimeMilli = 0;

    public long startConnectTimeMilli = 0,endConnectTimeMilli = 0;

    public String socketStatus = "";

    public long sendDataNum = 0,sendDataTotalNum = 0,
            sendStartTimeMilli = 0;
    public float sendDataTimeMilli = 0,sendDataTotalTimeMilli = 0;


    public long recDataNum = 0,recDataTotalNum = 0,
            recStartTimeMilli = 0;
    public float recDataTimeMilli = 0 ,recDataTotalTimeMilli = 0;

    public int errorCode = 0;
    public String exceptionInfo = "";

    /**
     * Here dn is fixed at 0, ts takes startConnectTimeMilli and the connect duration goes out
     * under dt.
     */
    public String toStringConnecting(){
        return  "{"
                    +q+"sc_id"+q+":"+q+sockID+q+","
                    +q+"cn_raw"+q+":"+q+className+q+","
                    +q+"ses_id"+q+":"+q+MSession.getSessionId()+q+","
                    +q+"mn_raw"+q+":"+q+methodName+q+","
                    +q+"cIP"+q+":"+q+clientIP+q+","
                    +q+"cPort"+q+":"+ clientPort +","
                    +q+"sIP"+q+":"+q+serverIP+q+","
                    +q+"sPort"+q+":"+ serverPort +","
                    +q+"dn"+q+":"+ 0 +","
                    +q+"dns"+q+":"+ mDNSTimeMilli +","
                    +q+"st"+q+":"+ socketType +","
                    +q+"ts"+q+":"+ startConnectTimeMilli +","
                    +q+"dt"+q+":"+ mConnectDurationTimeMilli +","
                    +q+"ss"+q+":"+q+socketStatus+q+","
                    +q+"eco"+q+":"+ errorCode +","
                    +q+"exc_raw"+q+":"+q+ exceptionInfo +q
                +"}";
    }

    /**
     * dn and dtn carry this send's count and the running total; only dtt goes through toFloat3,
     * and dt is written unrounded.
     */
    public String toStringSendData(){
        return  "{"
                    +q+"sc_id"+q+":"+q+sockID+q+","
                    +q+"cIP"+q+":"+q+clientIP+q+","
                    +q+"ses_id"+q+":"+q+MSession.getSessionId()+q+","
                    +q+"sIP"+q+":"+q+serverIP+q+","
                    +q+"sPort"+q+":"+ serverPort +","
                    +q+"dn"+q+":"+ sendDataNum +","
                    +q+"dtn"+q+":"+ sendDataTotalNum +","
                    +q+"ts"+q+":"+ sendStartTimeMilli +","
                    +q+"dt"+q+":"+ sendDataTimeMilli +","
                    +q+"dtt"+q+":"+toFloat3(sendDataTotalTimeMilli)+","
                    +q+"ss"+q+":"+q+socketStatus+q+","
                    +q+"eco"+q+":"+ errorCode +","
                    +q+"exc_raw"+q+":"+q+ exceptionInfo +q
                +"}";
    }

    /**
     * Mirrors toStringSendData key for key, reading the rec fields in place of the send fields.
     */
    public String toStringReceData(){
        return  "{"
                    +q+"sc_id"+q+":"+q+sockID+q+","
                    +q+"cIP"+q+":"+q+clientIP+q+","
                    +q+"ses_id"+q+":"+q+MSession.getSessionId()+q+","
                    +q+"sIP"+q+":"+q+serverIP+q+","
                    +q+"sPort"+q+":"+ serverPort +","
                    +q+"dn"+q+":"+ recDataNum +","
                    +q+"dtn"+q+":"+ recDataTotalNum +","
                    +q+"ts"+q+":"+ recStartTimeMilli +","
                    +q+"dt"+q+":"+ recDataTimeMilli +","
                    +q+"dtt"+q+":"+toFloat3(recDataTotalTimeMilli) + ","
                    +q+"ss"+q+":"+q +socketStatus+q+","
                    +q+"eco"+q+":"+ errorCode +","
                    +q+"exc_raw"+q+":"+q+ exceptionInfo +q
                +"}";
    }

    /**
     * Uses endConnectTimeMilli for ts, fixes dn at 0, keeps only sPort of the two ports and writes
     * no timing durations.
     */
    public String toStringDisconnected(){
        return  "{"
                    +q+"sc_id"+q+":"+q+sockID+q+","
                    +q+"ss"+q+":"+q+socketStatus+q+","
                    +q+"ses_id"+q+":"+q+MSession.getSessionId()+q+","
                    +q+"dn"+q+":"+ 0+","
                    +q+"cIP"+q+":"+q+clientIP+q+","
                    +q+"sIP"+q+":"+q+serverIP+q+","
                    +q+"sPort"+q+":"+ serverPort +","
                    +q+"st"+q+":"+ socketType +","
                    +q+"ts"+q+":"+ endConnectTimeMilli +","
                    +q+"eco"+q+":"+ errorCode +","
                    +q+"exc_raw"+q+":"+q+ exceptionInfo +q
                +"}";
    }

    /**
     * Truncates toward zero rather than rounding. For example, 12.34567 becomes 12345.67, is cast
     * to 12345 and returns 12.345, while -1.2349 gives -1.234. NaN becomes 0, and values beyond
     * the long range saturate at the long limit before the division.
     */
    public static float toFloat3(float a){
        long b = (long)(a * 1000);
        return (float)(b / 1000.0);
    }
}
