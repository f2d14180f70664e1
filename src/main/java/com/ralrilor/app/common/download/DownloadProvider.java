/*
 * Keeps the application context in a static field when Android creates this content provider,
 * which happens before Application.onCreate runs. Every data operation is a no-op that returns
 * null or zero.
 */
package com.ralrilor.app.common.download;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DownloadProvider extends ContentProvider {
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  @Override
  public boolean onCreate() {
    appContext = getContext();
    // Returning true tells the system that the provider loaded.
    return true;
  }

  @Override
  public Cursor query(
      Uri uri,
      String[] projection,
      String selection,
      String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(
      Uri uri,
      ContentValues values,
      String selection,
      String[] selectionArgs) {
    return 0;
  }
}
