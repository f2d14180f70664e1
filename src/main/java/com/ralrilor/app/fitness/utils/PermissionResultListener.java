package com.ralrilor.app.fitness.utils;

import java.util.List;

/**
 * Outcome of a runtime permission request made through PermissionHelper.
 */
public interface PermissionResultListener {

    /** Every requested permission is granted. */
    void onRequestPermissionSuccess();

    /** Some permissions were denied; the user can still be asked again. */
    void onRequestPermissionFailure(List<String> permissions);

    /** Some permissions were denied with "don't ask again": only the app settings can grant them now. */
    void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
}
