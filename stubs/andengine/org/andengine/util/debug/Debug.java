/* Stand-in for AndEngine (no registry serves it): logs through android.util.Log. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(final Throwable pThrowable) {
        Log.e("AndEngine", "Exception", pThrowable);
    }
}
