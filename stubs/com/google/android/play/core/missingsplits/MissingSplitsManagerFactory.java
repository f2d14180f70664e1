// Stand-in for Play Core's missing-splits check (com.google.android.play.core.missingsplits), which
// no registry here serves.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {
    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        Context app = context.getApplicationContext();
        return new MissingSplitsManagerImpl(app != null ? app : context);
    }
}
