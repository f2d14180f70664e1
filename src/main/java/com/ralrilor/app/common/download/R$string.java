/*
 * Holds the integer resource identifier for the app_name string.
 */
package com.ralrilor.app.common.download;

public final class R$string {
    public static final int app_name = 2131755060;
}
