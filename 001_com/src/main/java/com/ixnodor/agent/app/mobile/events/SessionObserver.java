/*
 * Tracks app sessions from activity lifecycle callbacks and records one session row per session.
 * addActivityLifecycleEvent keeps the latest onCreate, onStart or onStop per activity class in
 * states. The first onStart on an empty map, or a main activity's onCreate, sets the start time.
 * When no tracked activity remains in a state other than onStop, finishSession writes an MSession
 * with start, end and duration to the nest_sessions table and calls reset. Times taken before
 * IxnodorTimer is synced are marked unadjusted and shifted later by updateTime; states is guarded
 * by locking on the map itself.
 */
package com.ixnodor.agent.app.mobile.events;

import android.content.Context;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用会话类
 */
public class SessionObserver {
    /**
     * True once startedMilli has had IxnodorTimer.getDiff() subtracted; updateTime uses it to
     * shift the start only once.
     */
    public static boolean isFlag = true;
    private static Object lock = new Object();
    /**
     * Last recorded lifecycle step of one activity class; its isFlag tells whether timestampMilli
     * already has the timer offset removed.
     */
    static class ActivityState {
        String methodName;
        boolean isFlag = false; // true=已经校准时间
        long timestampMilli;
        @Override
        public String toString() {
            return methodName;
        }
    }
    private Map<String, ActivityState> states = new HashMap<String, ActivityState>();
    /**
     * Static, so every SessionObserver shares one id, and each new instance replaces it.
     */
    private static String session_id = "";

    public SessionObserver() {
        super();
        reset();
        session_id = StringUtil.getUniqueID();
    }

    /**
     * timestamp of the first start of an activity in this session
     */
    private long startedMilli = IxnodorTimer.getIxnodorTimeMilli();

    public long getSessionStartTime() {
        return startedMilli;
    }

    /**
     * 0 for not startup, 1 for startup
     */
    private int isStartup = 0;
    public int getSessionStartup() {
        return isStartup;
    }
    public void setSessionStartup () {
    	isStartup = 1;
    }
    
    public String getSessionId() {
        if(session_id.isEmpty())
            session_id = StringUtil.getUniqueID();
        return session_id;
    }

    /**
     * call when the session should be finished. (it is when all activities are in {@code onStop} status)
     */
    public void finishSession() {
        // Returns early when nothing is tracked, so a second call after reset writes no extra
        // session row.
        synchronized(states)
        {
            if (states.size() == 0)
                return;
        }

        MSession s = new MSession();
        s.is_setup = isStartup;
        s.startMilli = startedMilli;
        // Starting from Long.MIN_VALUE lets any timestamp win; the loop takes the latest step time
        // among tracked activities as the session end.
        long endMilli = Long.MIN_VALUE;
        
        synchronized(states) {
            for(Map.Entry<String, ActivityState> e : states.entrySet())
            {
                if(e.getValue().timestampMilli > endMilli) {
                    endMilli = e.getValue().timestampMilli;
                }
            }

        }

        // to protect wrong data.
        s.endMilli = endMilli;
        if(s.endMilli < s.startMilli)
            s.startMilli = s.endMilli;
        // Computed from the corrected start, in milliseconds despite the field name; it is never
        // negative, e.g. start 1000, end 400 gives 0.
        s.durationMicro = s.endMilli - s.startMilli;

        // clear all
        reset();
        CLog.i("[IXNODOR]", "Session Data : " + s.toString());
        // The row is written after reset, but s already holds its own primitive copies of the
        // times, so clearing states does not change it.
        MobileDispatcher.dbinsert(s.toString(), "nest_sessions");
    }

    public void reset() {
        synchronized(states) {
            states.clear();
        }
        isFlag = true;
        isStartup = 0;
        startedMilli = IxnodorTimer.getIxnodorTimeMilli();
    }

    public void addActivityLifecycleEvent(Context context, boolean isMainActivity, String className, String methodName, long timestampMilli)
    {
        boolean put = false;
        long tMilli = System.currentTimeMillis();
        // Slash-separated class names are turned into dotted form so both spellings share one map
        // key.
        className = className.replace('/', '.');
        // Only onStart, onStop and a main activity's onCreate are recorded; any other method
        // leaves states untouched.
        if(methodName.equals("onStart")) {
            // session start time
            if(states.size() == 0)
            {
            	// A new session id is created only when nothing is tracked; after a main
            	// activity's onCreate has been stored the map is not empty, so its onStart keeps
            	// the start time set there.
            	this.session_id = StringUtil.getUniqueID();
                if(IxnodorTimer.isSynecd()) {
                    isFlag = true;
                    // Synced case: e.g. tMilli 10000 with getDiff 300 gives a start of 9700, which
                    // is also passed to the native crash layer.
                    startedMilli = tMilli - IxnodorTimer.getDiff();
                    LoadLibNativeCrash.setJavaSession(isStartup, startedMilli, getSessionId());
                }
                else
                {
                    // Unsynced case: the raw clock is kept with isFlag false, so updateTime
                    // subtracts the offset later.
                    isFlag = false;
                    startedMilli = tMilli;
                }
            }
            put = true;
        }
        else if(methodName.equals("onStop"))
        {
        	put = true;
        }
        else if(methodName.equals("onCreate"))
        {
        	if(isMainActivity) // It is main Activity
        	{
                // A main activity's onCreate restarts the session start time even when other
                // activities are already tracked.
                isStartup = 1;
                if(IxnodorTimer.isSynecd()) {
                    isFlag = true;
                    startedMilli = tMilli - IxnodorTimer.getDiff();
                    LoadLibNativeCrash.setJavaSession(isStartup, startedMilli, getSessionId());
                }
                else
                {
                    isFlag = false;
                    startedMilli = tMilli;
                }
        		put = true;
        	}
        }

        if(put) {
            synchronized (states) {
                // An existing entry is reused and updated in place, so each class has at most one
                // state.
                ActivityState m = states.get(className);
                if (m == null)
                    m = new ActivityState();
                m.methodName = methodName;
                synchronized (lock){
                    if(IxnodorTimer.isSynecd()) {
                        m.isFlag = true;
                        m.timestampMilli = tMilli - IxnodorTimer.getDiff();
                    } else {
                        m.timestampMilli = tMilli;
                        m.isFlag = false;
                    }
                    states.put(className, m);
                }
            }

            if (methodName.equals("onStop")) {
                // The session ends only if no entry is at onStart; entries still at onCreate are
                // rewritten as onStop and do not hold it open, and the first onStart found stops
                // the scan.
                boolean disappeared = true;

                synchronized (states) {
                    if(!states.isEmpty()) {
                        for (Iterator<Map.Entry<String, ActivityState>> it = states.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, ActivityState> e = it.next();
                            if (e.getValue().methodName.equals("onStop")) {
                                continue;
                            } else if (e.getValue().methodName.equals("onCreate")) {
                                ActivityState m1 = states.get(e.getKey());
                                if (m1 != null) {
                                    m1.methodName = "onStop";
                                    states.put(e.getKey(), m1);
                                }
                            } else {
                                disappeared = false;
                                break;
                            }
                        }
                    }
                }

                // finishSession runs outside the states lock and takes it again itself.
                if(disappeared)
                    finishSession();
            }
        }
    }

    public void updateTime(){
        if(states.isEmpty())
            return;
        // The session start is shifted only if it was recorded unsynced, and isFlag prevents
        // subtracting the offset twice.
        if(startedMilli > 0 && !isFlag) {
            isFlag = true;
            startedMilli = startedMilli - IxnodorTimer.getDiff();
            LoadLibNativeCrash.setJavaSession(isStartup, startedMilli, getSessionId());
        }
        synchronized (states) {
            for (Iterator<String> it = states.keySet().iterator(); it.hasNext(); ) {
                String name = it.next();
                ActivityState m = states.get(name);
                // Each unadjusted entry gets the offset removed once and is then flagged, matching
                // what the synced path does at record time.
                if (!m.isFlag){
                    synchronized (lock) {
                        m.isFlag = true;
                        m.timestampMilli = m.timestampMilli - IxnodorTimer.getDiff();
                        states.put(name,m);
                    }
                }
            }
        }
    }

}
