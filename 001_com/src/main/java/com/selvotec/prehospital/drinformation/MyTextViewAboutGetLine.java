/*
 * TextView that reports its line count to an optional listener on every layout pass, so callers
 * can react once the text has been measured and wrapped.
 */
package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvotec.android.utils.UtilLog;

public class MyTextViewAboutGetLine extends TextView {


    private int lineCount;// 行数；
    public interface onTextLineListener {
        public void getmyLine(int line);

    }
   /**
    * Listener set through setChanged; it stays null until then, and passing null stops the
    * callbacks.
    */
   onTextLineListener lis = null;
    public MyTextViewAboutGetLine(Context context) {
        super(context);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setChanged(onTextLineListener lis){
        this.lis=lis;
    }

    /**
     * getLineCount is read after super.onLayout, when the text layout for the current width
     * exists; the value is cached in lineCount and then passed to the listener.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        UtilLog.d("onLayout");
        lineCount=getLineCount();
        if(lis != null){
            lis.getmyLine(lineCount);
        }
    }

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }
}
