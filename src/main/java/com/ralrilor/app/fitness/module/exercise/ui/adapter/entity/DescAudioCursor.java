/*
 * ObjectBox cursor for DescAudio entities. Its factory builds one cursor per transaction, and put
 * writes url, title, local and duration in a single native call, then stores the returned id on
 * the entity.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for descAudio
 */
public final class DescAudioCursor extends Cursor {
  public static final class DescAudioCursorFactory implements io.objectbox.internal.CursorFactory<DescAudio> {
    @Override
    public Cursor<DescAudio> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DescAudioCursor(tx, cursor, boxStore);
    }
  }

  public static final DescAudio_.DescAudioIdGetter idGetter = DescAudio_.idGetter;

  public static final int __ID_url = DescAudio_.urlProperty.id;
  public static final int __ID_title = DescAudio_.titleProperty.id;
  public static final int __ID_local = DescAudio_.localProperty.id;
  public static final int __ID_duration = DescAudio_.durationProperty.id;

  public DescAudioCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DescAudio_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId(entity);
  }

  /**
   * Writes the entity in a single native collect call and stores the returned id on it.
   */
  @Override
  public long put(Object object) {
    DescAudio entity = (DescAudio) object;
    String url = entity.getUrl();
    // A null string sets its property id to 0, so that slot is left out of the write.
    int __id1 = url != null ? __ID_url : 0;
    String title = entity.getTitle();
    int __id2 = title != null ? __ID_title : 0;
    String local = entity.getLocal();
    int __id3 = local != null ? __ID_local : 0;

    // Flag 3 opens and finishes the write in one call. The byte-array, long and int slots carry id
    // 0, and duration goes in the float slot.
    long id = Cursor.collect313311(cursor, entity.getId(), 3,
        __id1, url, __id2, title, __id3, local, 0, null,
        0, 0L, 0, 0L, 0, 0L,
        0, 0, 0, 0, 0, 0, __ID_duration, entity.getDuration(), 0, 0.0);
    entity.setId(id);

    return id;
  }
}
