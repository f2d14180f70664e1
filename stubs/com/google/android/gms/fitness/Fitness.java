// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness), which no registry
// here serves. Google Fit is a service; this plain stand-in keeps the data in memory, per account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("account must not be null");
        }
        return new HistoryClient(account);
    }
}
