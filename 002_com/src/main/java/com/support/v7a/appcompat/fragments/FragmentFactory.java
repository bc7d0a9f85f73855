package com.support.v7a.appcompat.fragments;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Fluent builder for fragment requests, handed to a dispatcher by show(). Setters write to the
 * shared static instance, not to this.
 */
public class FragmentFactory implements Comparable<Integer>, Cloneable{

    private Context context;
    private String[] fragment_name;
    private ArrayList<Object[]> fragment_parameters = new ArrayList<>();
    private int[] layout_id;
    private boolean[] is_Add_And_Replace;
    private boolean[] backStack;
    private String dialog_fragment_name;
    private boolean dialog_cancelable = true;
    private boolean animator = true;
    /**
     * -1 means not set; setAnimator(int, int) assigns them, and clean() leaves them unchanged.
     */
    public int animator_in = -1;
    public int animator_out = -1;

    @Override
    public FragmentFactory clone() throws CloneNotSupportedException {
        // Shallow copy: arrays and the parameter list are shared with the copy.
        FragmentFactory object = (FragmentFactory) super.clone();
        return object;
    }

    private static FragmentFactory instance = null;

    private FragmentFactory() {}

    private FragmentFactory(Context context) {
        super();
        this.context = context;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * On later calls the shared instance is replaced by a shallow clone, so a request already
     * queued keeps its object while the parameter list stays shared.
     */
    private static synchronized void syncInit(Context context) {
        if (instance == null) {
            instance = new FragmentFactory(context);
        } else {
            try {
                instance = instance.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public static FragmentFactory getInstance(Context context) {
        syncInit(context);
        instance.setContext(context);
        return instance;
    }

    public boolean isDialog_cancelable() {
        return dialog_cancelable;
    }

    public FragmentFactory setCancelable(boolean cancelable) {
        instance.dialog_cancelable = cancelable;
        return instance;
    }

    public boolean isAnimator() {
        return animator;
    }

    public FragmentFactory setAnimator(boolean animator) {
        instance.animator = animator;
        return instance;
    }

    public FragmentFactory setDialogFragmentName(String dialogFragmentName) {
        instance.dialog_fragment_name = dialogFragmentName;
        return instance;
    }

    public String getDialogFragmentFullPath() {
        return dialog_fragment_name;
    }
    public String getDialogFragmentName() {
        // Tags are MD5 hashes of the class path, so lookups must hash the same name.
        return MD5FragmentName.getMD5(dialog_fragment_name);
    }
    public String getDialogFragmentName ( String dialogFragmentName ) {
        return MD5FragmentName.getMD5(dialogFragmentName);
    }
    public static String getFragmentName ( String fragmentName) {
        return MD5FragmentName.getMD5(fragmentName);
    }
    public FragmentFactory setFragmentParameters(Object... fragment_parameters) {
        // Each call appends one parameter set; index i pairs with the i-th fragment name, and slot
        // 0 also feeds the dialog.
        instance.fragment_parameters.add(fragment_parameters);
        return instance;
    }

    /**
     * Returns null when no parameter set exists for the index, meaning use the no-argument
     * constructor.
     */
    public Object[] getFragmentParameters ( int index ) {
        Object [] objects = null;
        try {
            objects = instance.fragment_parameters.get(index);
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return objects;
    }

    public FragmentFactory setFragmentName(String... fragment_name) {
        instance.fragment_name = fragment_name;
        return instance;
    }

    public String getFragmentName(int index) {
        return MD5FragmentName.getMD5( fragment_name[index] );
    }

    public FragmentFactory setLayoutId(int... layout_id) {
        instance.layout_id = layout_id;
        return instance;
    }

    public int getLayoutId(int index) {
        int layout = 0;
        try {
            // No layout ids falls back to android.R.id.content; an index past a non-empty array
            // yields 0.
            if(instance.layout_id == null || instance.layout_id.length < 1) {
                layout = android.R.id.content;
            } else if( instance.layout_id != null ) {
                layout = layout_id[index];
            }
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return layout;
    }

    public FragmentFactory isAddAndReplaceFragment(boolean... addStatefragment) {
        instance.is_Add_And_Replace = addStatefragment;
        return instance;
    }

    public boolean getAddAndReplaceFragment(int index) {
        boolean is_Add_replace = false;
        try {
            is_Add_replace = is_Add_And_Replace[index];
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return is_Add_replace;
    }

    public FragmentFactory setBackStack(boolean... backStack1) {
        instance.backStack = backStack1;
        return instance;
    }

    public boolean getBackStack(int index) {
        boolean result = false;
        try {
            result = backStack[index];
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return result;
    }

    /**
     * Number of fragments is the number of names; 0 when none were set.
     */
    public int getCount() {
        int size = 0;
        try {
            if ( (fragment_name.length==fragment_name.length) )
                size = fragment_name.length;
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return size;
    }

    public String getClassName(int index) {
        // An out-of-range index returns "", which then fails Class.forName and skips that
        // fragment.
        String result = "";
        try {
            result = fragment_name[index];
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
        return result;
    }

    /**
     * Unchecked cast; a context that is not the expected type fails at the caller.
     */
    protected <T> T getContextToActivity(){
        T activity = null;
        try {
            activity = (T) this.context;
        } catch (Exception e) {
        }
        return activity;
    }

    /**
     * Hands this request to the registered fragment handler.
     */
    public void show() {
        FragmentQueue.iFragment.Show(this);
    }

    public void dimissDialog(final String dialogFragmentName) {
        String tagfragment = getDialogFragmentName( dialogFragmentName );
        final FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
        final Fragment prev = fragmentManager.findFragmentByTag(tagfragment);
        if (prev != null) {
            final DialogFragment df = (DialogFragment) prev;
            df.dismiss();
        }
    }

    /**
     * Return to the main page ==> pop up to first page
     */
    public void popBackStackMain() {
        final FragmentActivity fragmentActivity = this.getContextToActivity();
        // Pops back to the first back stack entry inclusively, clearing the whole back stack.
        fragmentActivity.getSupportFragmentManager().popBackStack(0, -1);
    }

    public static void ShowHide( FragmentManager fragmentManager ,  String fragmentName , boolean show ) {
        try {
            StringBuilder stringBuilder = new StringBuilder(MD5FragmentName.getMD5(fragmentName));
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if ( show ) {
                // A missing tag passes null to show or hide; the resulting exception is swallowed
                // and nothing changes.
                fragmentTransaction.show(fragmentManager.findFragmentByTag(stringBuilder.toString()));
            } else {
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(stringBuilder.toString()));
            }
            fragmentTransaction.commit();
        } catch (NullPointerException |ArrayIndexOutOfBoundsException ignored) {
        } catch ( Exception ignored) { }
    }

    public static void deleteFragment( FragmentManager fragmentManager , String className ) {
        final Fragment oldfragment = fragmentManager.findFragmentByTag( className );
        if ( oldfragment != null ) {
            FragmentTransaction deletetransaction = fragmentManager.beginTransaction();
            deletetransaction.remove(oldfragment);
            deletetransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clean variable.
     */
    public void clean() {
        // Nulls the context and request fields so the factory can be reused; animator_in and
        // animator_out are kept.
        this.context = null;
        if (this.fragment_name != null) {
            this.fragment_name.clone();
            this.fragment_name = null;
        }

        if (this.fragment_parameters != null)
            this.fragment_parameters.clear();


        if (this.layout_id != null) {
            this.layout_id.clone();
            this.layout_id = null;
        }

        if (this.backStack != null) {
            this.backStack.clone();
            this.backStack = null;
        }

        if( !isEmptyValues( this.dialog_fragment_name )) {
            this.dialog_fragment_name = null;
        }
        this.animator = true;
    }

    /**
     * Sets custom enter and exit animations; clean() does not reset them.
     * @param In enter animation resource
     * @param Out exit animation resource
     */
    public void setAnimator( int In , int Out ) {
        this.animator_in = In;
        this.animator_out = Out;
    }

    public static boolean isEmptyValues(String value) {
        boolean b1 = true;
        b1 = (( value == null || value.length() <= 0 ) ? (true) : (false) );
        return b1;
    }

    @Override
    public int compareTo(Integer another) {
        // Every comparison reports equal.
        return 0;
    }
}
