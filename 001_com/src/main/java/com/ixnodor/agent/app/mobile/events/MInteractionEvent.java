/*
 * Times a span of work per thread. A start call records an entry keyed by thread id in a shared
 * static map. Later, threadEnd on that same thread fills in the class and method names and the
 * elapsed time, logs the record, hands its text to MobileDispatcher.dbinsert under jsonPropName
 * and drops the entry. All map access goes through objLock, so starts and ends from different
 * threads do not race on the HashMap. The start and end calls catch every Exception and Error, so
 * a failure there never reaches the caller.
 */
package com.ixnodor.agent.app.mobile.events;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.HashMap;

public class MInteractionEvent extends EventBase {
    /**
     * Holds at most one open entry per thread id; an entry lives from the first start until
     * threadEnd runs on that thread.
     */
    private static HashMap<Long, MInteractionEvent> threadMap = new HashMap<>();
    private static Object objLock = new Object();

    public static final String jsonPropName = "nest_interactive";
    public long startTimeMilli = -1,durationTimeMilli = -1;
    public boolean threadType = false;
    public long threadID = 0;
    public String threadName = "",className = "",methodName = "",viewClassName = "",eventType="";

    public static void threadStart() {
        try {
            Thread t = Thread.currentThread();
            addStartThread(t);
        }catch (Exception|Error e){

        }
    }

    /**
     * Lets a caller time a thread other than the current one; a non-Thread argument throws
     * ClassCastException, which is caught, so nothing is recorded.
     */
    public static void threadStart(Object tobj){
        try {
            Thread t = (Thread) tobj;
            addStartThread(t);
        }catch (Exception|Error e){

        }
    }

    private static void addStartThread(Thread t){
        long threadid = t.getId();
        synchronized (objLock) {
            // Thread id 1 is never tracked, and a second start for an id that is already open is
            // ignored, so the first start time stands.
            if((threadid != 1) && (threadMap.isEmpty() || !threadMap.containsKey(threadid))){
                MInteractionEvent mie = new MInteractionEvent();
                // Captures the view class at start time, not at end.
                mie.viewClassName = MobileDispatcher.currViewClassName;
                mie.startTimeMilli = IxnodorTimer.getIxnodorTimeMilli();

                mie.threadID = threadid;
                mie.threadName = t.getName();
                mie.eventType = "thread";
                mie.threadType = false;
                threadMap.put(threadid,mie);
            }
        }
    }

    public static void threadEnd(String classname,String methodname) {
        try {
            // Keys by the calling thread, so after threadStart(Object) the matching threadEnd must
            // run on the thread that was passed in.
            long threadid = Thread.currentThread().getId();
            synchronized (objLock) {
                if(!threadMap.isEmpty() && threadMap.containsKey(threadid)) {
                    MInteractionEvent mie = threadMap.get(threadid);

                    mie.className = classname;
                    mie.methodName = methodname;
                    // Example: a start at 1000 and an end at 1250 give a duration of 250.
                    mie.durationTimeMilli = (IxnodorTimer.getIxnodorTimeMilli() - mie.startTimeMilli);
                    CLog.i("[IXNODOR]","Interaction thread Data : "+mie.toString());

                    MobileDispatcher.dbinsert(mie.toString(), MInteractionEvent.jsonPropName);
                    // Removing the entry lets a later start on the same id open a fresh record.
                    threadMap.remove(threadid);
                }
            }
        }catch (Exception|Error e){

        }
    }

    /**
     * Reads the map under objLock, so it sees a consistent view alongside a concurrent start or end.
     */
    public static MInteractionEvent getMThreadEvent(long threadid){
        // Returns null when the id has no open entry, either before a start or after threadEnd has
        // removed it.
        synchronized (objLock) {
            return threadMap.get(threadid);
        }
    }

    @Override
    public String toString() {
        // Writes the thread id wrapped in q like the text values; ism carries threadType, which
        // addStartThread sets to false.
        return "{" + q + "st" + q + ":"
                + startTimeMilli +","
                + q + "du" + q + ":"
                + durationTimeMilli +","
                + q + "ism" + q + ":"
                + threadType +","
                + q + "tid" + q + ":"
                + q +threadID+ q +","
                + q + "tn" + q + ":"
                + q + threadName + q + ","
                + q + "tcn" + q + ":"
                + q + className + q + ","
                + q + "mn" + q + ":"
                + q + methodName + q + ","
                + q + "vcn" + q + ":"
                + q + viewClassName + q + ","
                + q + "tp" + q + ":"
                + q + eventType + q+ "}";
    }
}
