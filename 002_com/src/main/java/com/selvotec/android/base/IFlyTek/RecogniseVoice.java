/*
 * Gson target for one recognition result: ws lists segments, and each segment's cw holds
 * candidates whose w text gets inserted.
 */
package com.selvotec.android.base.IFlyTek;

import java.util.List;

public class RecogniseVoice {
   public List<RecogniseWords> ws;
   public int sn;
   public int ed;
   public int bg;
   public boolean ls;


    public static class RecogniseWords {
        public int bg;
        public List<CreateWord> cw;

        public static class CreateWord {
            public float sc;
            public String w;

        }
    }
}
