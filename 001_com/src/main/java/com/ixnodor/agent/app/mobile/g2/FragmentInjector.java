/*
 * Times fragment lifecycle callbacks and writes each result as an MFragmentController record to
 * the "nest_fragment_tracking" table through MobileDispatcher.dbinsert. enterFragmentEvent stores
 * a shared static start time, and each later exit call measures against it, so an enter call must
 * come before the exit it pairs with. The object-based exit does not write onCreate at once: it
 * keeps that record in a static field and writes it only when the next onStart arrives, so the
 * stored duration covers both callbacks.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.events.MFragmentController;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

public class FragmentInjector {
        /**
         * Shared by every fragment and thread. Each enter call overwrites the previous value, so
         * an exit is always measured against the most recent enter.
         */
        public static long enter_time = 0;
        private static boolean isStart = false;
	private static MFragmentController mc_oncreate = null;

	public static void enterFragmentEvent(){

                enter_time = IxnodorTimer.getIxnodorTimeMilli();
					}

        public static void exitFragmentEvent(String className,String methodName){
                MFragmentController mc = new MFragmentController();
                mc.class_name = className;
                mc.timestamp = enter_time;
                mc.duration = IxnodorTimer.getIxnodorTimeMilli() - enter_time;
                // Clamped to at least 1 ms. For example, an enter at 1000 and an exit at 1000 give
                // 0, which is stored as 1.
                if(mc.duration<=0){
                        mc.duration = 1;
                               }
                mc.method_name = methodName;
                mc.view_class = className;
                mc.view_event = methodName;
                mc.method_name = methodName;
                mc.page_name = "";
                MobileDispatcher.dbinsert(mc.toString(), "nest_fragment_tracking");
        }


        public static void exitFragmentEvent(Object frg,String method_Name){

                if(frg != null && method_Name != null){
                        String class_Name = frg.getClass().getName();
                        class_Name = class_Name.replace(".", "/");

                if(method_Name.equals("onCreate")){
                        if(mc_oncreate != null){
                                mc_oncreate = null;
                        }
                        // A new onCreate replaces any pending record that has not been written, so
                        // at most one onCreate waits for its onStart.
                        mc_oncreate = new MFragmentController();
                        mc_oncreate.class_name = frg.getClass().getName();
                        mc_oncreate.timestamp = enter_time;
                        mc_oncreate.duration = IxnodorTimer.getIxnodorTimeMilli() - enter_time;
                        if(mc_oncreate.duration<=0){
                                mc_oncreate.duration = 1;
                        }
                        mc_oncreate.view_class = frg.getClass().getName();
                        mc_oncreate.view_event = method_Name;
                        mc_oncreate.method_name = method_Name;
                        mc_oncreate.page_name = "";

                }
                if(method_Name.equals("onStart")){
                        if(mc_oncreate != null){
                                // Measured from the onCreate record's timestamp, which is the
                                // enter time stored before onCreate. For example, enter at 1000,
                                // onCreate exit at 1040 and onStart exit at 1300 give 300, which
                                // replaces the 40. An onStart with no pending onCreate writes
                                // nothing.
                                mc_oncreate.duration = IxnodorTimer.getIxnodorTimeMilli() - mc_oncreate.timestamp;
                                if(mc_oncreate.duration<=0){
                                        mc_oncreate.duration = 1;
                        }


                        MobileDispatcher.dbinsert(mc_oncreate.toString(), "nest_fragment_tracking");
                                mc_oncreate = null;
                        }
                }
                }
        }
}
