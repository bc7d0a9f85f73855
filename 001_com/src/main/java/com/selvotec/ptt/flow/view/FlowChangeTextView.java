/*
 * A TextView that tells each registered observer, once, at its next measure, that its layout
 * changed. Each observer is removed right after its call, so it must register again to hear of a
 * later change.
 */
package com.selvotec.ptt.flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class FlowChangeTextView extends TextView {

    ArrayList<FlowLayoutChangeObserve> list_observers;

    public FlowChangeTextView( Context context ) {
        super(context);
    }

    public FlowChangeTextView( Context context, AttributeSet attrs ) {
        super(context, attrs);
    }

    public void registObserver(FlowLayoutChangeObserve ob){
        if(list_observers == null){
            list_observers = new ArrayList<FlowLayoutChangeObserve>();
        }
        list_observers.add(ob);
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Observers are called in registration order and dropped through the iterator, which
        // avoids a ConcurrentModificationException from removing entries while looping.
        if(list_observers != null && list_observers.size() > 0){
            Iterator<FlowLayoutChangeObserve> iterator = list_observers.iterator();
            while (iterator.hasNext()){
                FlowLayoutChangeObserve ob= iterator.next();
                ob.layoutChanged();
                iterator.remove();
            }
        }
    }
}
