/*
 * Stand-in for Google's User Messaging Platform (UMP): the consent info update is posted on the
 * main looper and succeeds, after which ads may be requested; no form is required, so the form
 * call is dismissed at once. Test switch: failUpdate makes updates fail.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UserMessagingPlatform {
    public static boolean failUpdate = false;

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            private boolean canRequest = false;

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Log.i("UMP", "consent info update " + (failUpdate ? "failed" : "done"));
                    if (failUpdate) {
                        onFailure.onConsentInfoUpdateFailure(new FormError(2, "network error"));
                    } else {
                        canRequest = true;
                        onSuccess.onConsentInfoUpdateSuccess();
                    }
                });
            }

            @Override
            public boolean canRequestAds() {
                return canRequest;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
