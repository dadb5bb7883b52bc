// Stand-in for the Play Billing library's internal logger (com.google.android.gms.internal.play_billing.zza):
// zzb(tag, message) logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zza {
    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }
}
