package com.support.v7a.appcompat.fragments;

import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;

/**
 * Worker thread that takes queued FragmentFactory requests and builds and commits their fragments,
 * one request at a time.
 */
public class FragmentDispatcher extends Thread {

    /**
     * The queue of requests coming in. This is the queue that we are servicing
     * and pulling requests from.
     */
    private final BlockingQueue<FragmentFactory> blockingQueue;
    /**
     * Used to tell the dispatcher to die.
     */
    private volatile boolean mQuit = false;
    public static final String METHOD = "newInstance";

    /**
     * Creates a new dispatcher thread
     *
     * @param blockingQueue The queue of fragment requests to process.
     */
    public FragmentDispatcher(BlockingQueue<FragmentFactory> blockingQueue) {
        this.blockingQueue = blockingQueue;
    }

    /**
     * Forces this dispatcher to quit immediately. If any requests are still in
     * the queue, they are not guaranteed to be processed.
     */
    public void quit() {
        mQuit = true;
        this.interrupt();
    }
    /**
     * Shared across all requests: a request that leaves animator_in or animator_out at -1 reuses
     * the values from an earlier request.
     */
    public static int animator_in ;
    public static int animator_out;
    @Override
    public void run() {
        // Lowers this thread's priority so fragment construction does not compete with the UI
        // thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        FragmentTransaction ft;
        while (true) {
            final FragmentFactory fragment_factory;
            try {
                fragment_factory = blockingQueue.take();
            } catch (InterruptedException e) {
                // An interrupt ends the loop only after quit() has set mQuit; any other interrupt
                // is ignored and the wait resumes.
                if (mQuit) {
                    return;
                }
                continue;
            }

            final FragmentActivity contextActivity = fragment_factory.getContextToActivity();

            if ( ! FragmentFactory.isEmptyValues(fragment_factory.getDialogFragmentFullPath()) ) {
                DialogFragment dialogFragment = null;
                try {
                    // The dialog path is a fully qualified class name, loaded by reflection.
                    Class<?> cls = Class.forName(fragment_factory.getDialogFragmentFullPath());
                    // Dialog parameters always come from slot 0 of the parameter list, the same
                    // slot the first regular fragment reads.
                    Object[] objects = fragment_factory.getFragmentParameters(0);
                    if (objects != null && objects.length >= 1) {
                        Method[] methods = cls.getMethods();
                        for (Method method : methods) {
                            // Every public method named newInstance is invoked with the
                            // parameters; if several match, the last one invoked wins, and any
                            // mismatch throws and skips the request.
                            if (method.getName().equals(METHOD)) {
                                dialogFragment = (DialogFragment) method.invoke(cls, objects);
                            }
                        }
                    } else {
                        // With no parameters, the class needs a public no-argument constructor.
                        Constructor<?> constructor = cls.getConstructor();
                        dialogFragment = (DialogFragment) constructor.newInstance();
                    }
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException ignored) { continue; } catch ( Exception ignored) { continue; }

                // Removes an existing dialog with the same hashed tag so only one copy is shown.
                FragmentFactory.deleteFragment(contextActivity.getSupportFragmentManager(), fragment_factory.getDialogFragmentName() );

                ft = contextActivity.getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                if ( fragment_factory.getBackStack(0) ) {
                    ft.addToBackStack(null);
                }

                // Both values must be set; one alone keeps the previously stored pair.
                if ( fragment_factory.animator_in != -1 && fragment_factory.animator_out != -1 ) {
                    animator_in = fragment_factory.animator_in;
                    animator_out = fragment_factory.animator_out;
                }

                if ( fragment_factory.isAnimator() ) {
                    ft.setCustomAnimations(animator_in, animator_out, animator_in, animator_out);
                }
                dialogFragment.setCancelable(fragment_factory.isDialog_cancelable());
                ft.add( dialogFragment, fragment_factory.getDialogFragmentName() );
                ft.commitAllowingStateLoss();
                // Clearing here also nulls the context and fragment names, so the following block
                // runs against the cleared request.
                fragment_factory.clean();
            }

            // One transaction holds every regular fragment of the request and is committed once
            // after the loop.
            ft = contextActivity.getSupportFragmentManager().beginTransaction();
            int size = fragment_factory.getCount();
            for ( int i = 0 ; i < size ; i++ ) {
                Fragment fragment = null;
                try {
                    Class<?> cls = Class.forName(fragment_factory.getClassName(i));
                    Object[] objects = fragment_factory.getFragmentParameters(i);
                    if (objects != null && objects.length >= 1) {
                        Method[] methods = cls.getMethods();
                        for (Method method : methods) {
                            if (method.getName().equals(METHOD)) {
                                fragment = (Fragment) method.invoke(cls, objects);
                            }
                        }
                    } else {
                        Constructor<?> constructor = cls.getConstructor();
                        fragment = (Fragment) constructor.newInstance();
                    }
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException ignored) {
                    continue;
                } catch ( Exception ignored) {
                    continue;
                }

                // Removal of a same-tag fragment commits in its own transaction, ahead of the add
                // or replace below.
                FragmentFactory.deleteFragment(contextActivity.getSupportFragmentManager(), fragment_factory.getFragmentName(i) );

                if ( fragment_factory.animator_in != -1 && fragment_factory.animator_out != -1 ) {
                    animator_in = fragment_factory.animator_in;
                    animator_out = fragment_factory.animator_out;
                }
                if ( fragment_factory.isAnimator() ) {
                    ft.setCustomAnimations(animator_in, animator_out, animator_in, animator_out);
                }

                if ( fragment_factory.getBackStack(i) ) {
                    ft.addToBackStack(null);
                }
                int mLayout_id = fragment_factory.getLayoutId(i);
                // true adds on top of the container; false, or an unset flag, replaces the
                // container's contents.
                if ( fragment_factory.getAddAndReplaceFragment(i) ) {
                    ft.add( mLayout_id , fragment, fragment_factory.getFragmentName(i));
                } else {
                    ft.replace( mLayout_id , fragment, fragment_factory.getFragmentName(i));
                }
            }
            // Commits allowing state loss, so a commit after the activity saved its state does not
            // throw but may be lost.
            ft.commitAllowingStateLoss();
            fragment_factory.clean();
        }
    }
}
