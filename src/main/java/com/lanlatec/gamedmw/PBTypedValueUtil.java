package com.lanlatec.gamedmw;

import android.content.Context;
import android.util.TypedValue;

public class PBTypedValueUtil {

    /**
     * dp to pixels on the context's screen.
     */
    public static int DIP(int dp, Context context) {
        // The cast truncates rather than rounds: 3 dp at density 1.5 gives 4 px, not 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
