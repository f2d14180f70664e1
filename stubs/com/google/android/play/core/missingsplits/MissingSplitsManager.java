// Stand-in for Play Core's missing-splits check (com.google.android.play.core.missingsplits), which
// no registry here serves.
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    /**
     * True when the app's manifest requires split APKs that are not installed; the app's components
     * are then disabled and the caller must stop its own start-up.
     */
    boolean disableAppIfMissingRequiredSplits();
}
