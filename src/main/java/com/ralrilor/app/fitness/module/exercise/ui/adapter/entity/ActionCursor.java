/*
 * ObjectBox cursor that writes Action entities to native storage. The nested factory lets the
 * store create one cursor per transaction, and the property ids come from Action_. put spreads the
 * fields over four collect calls, stores the returned id on the entity, then applies pending
 * to-many changes for mainPoints and trainingSites.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for action
 */
public final class ActionCursor extends Cursor {
  public static final class ActionCursorFactory implements io.objectbox.internal.CursorFactory<Action> {
    @Override
    public Cursor<Action> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ActionCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Shared by every cursor; it reads the id through the entity's getId.
   */
  public static final Action_.ActionIdGetter idGetter = Action_.idGetter;

  /**
   * Each cursor holds its own converter pair, which turns the audio and descAudio objects into
   * JSON strings for their string slots.
   */
  public final AudioConverter audioConverter = new AudioConverter();
  public final DescAudioConverter descAudioConverter = new DescAudioConverter();

  public static final int __ID_audio = Action_.audioProperty.id;
  public static final int __ID_descAudio = Action_.descAudioProperty.id;
  public static final int __ID_actionCode = Action_.actionCodeProperty.id;
  public static final int __ID_actionName = Action_.actionNameProperty.id;
  public static final int __ID_introduction = Action_.introductionProperty.id;
  public static final int __ID_fileType = Action_.fileTypeProperty.id;
  public static final int __ID_remoteFile = Action_.remoteFileProperty.id;
  public static final int __ID_localFile = Action_.localFileProperty.id;
  public static final int __ID_tips = Action_.tipsProperty.id;
  public static final int __ID_faqs = Action_.faqsProperty.id;
  public static final int __ID_valueType = Action_.valueTypeProperty.id;
  public static final int __ID_value = Action_.valueProperty.id;
  public static final int __ID_time = Action_.timeProperty.id;
  public static final int __ID_calories = Action_.caloriesProperty.id;
  public static final int __ID_playRate = Action_.playRateProperty.id;
  public static final int __ID_playAngleY = Action_.playAngleYProperty.id;

  public ActionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Action_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId(entity);
  }

  /**
   * Writes the entity through several native collect calls; the last one carries the entity id
   * and returns the id that is stored back on the entity.
   */
  @Override
  public long put(Object object) {
    Action entity = (Action) object;
    Audio audio = entity.audio;
    // Each property id drops to 0 when its value is null, which leaves that slot out of the write;
    // for audio and descAudio the converter is then not called at all.
    int __id1 = audio != null ? __ID_audio : 0;
    DescAudio descAudio = entity.descAudio;
    int __id2 = descAudio != null ? __ID_descAudio : 0;
    String actionCode = entity.getActionCode();
    int __id4 = actionCode != null ? __ID_actionCode : 0;
    String actionName = entity.getActionName();
    int __id17 = actionName != null ? __ID_actionName : 0;
    // Flag 1 opens the multi-call write. This first call carries four string slots: the two
    // converted JSON values, actionCode and actionName.
    Cursor.collect400000(cursor, 0L, 1,
        __id1, __id1 != 0 ? audioConverter.convertToDatabaseValue(audio) : null,
        __id2, __id2 != 0 ? descAudioConverter.convertToDatabaseValue(descAudio) : null,
        __id4, actionCode, __id17, actionName);

    String introduction = entity.getIntroduction();
    int __id5 = introduction != null ? __ID_introduction : 0;
    String fileType = entity.getFileType();
    int __id12 = fileType != null ? __ID_fileType : 0;
    String remoteFile = entity.getRemoteFile();
    int __id13 = remoteFile != null ? __ID_remoteFile : 0;
    String localFile = entity.getLocalFile();
    int __id15 = localFile != null ? __ID_localFile : 0;
    Cursor.collect400000(cursor, 0L, 0,
        __id5, introduction, __id12, fileType, __id13, remoteFile, __id15, localFile);

    String tips = entity.getTips();
    int __id14 = tips != null ? __ID_tips : 0;
    String faqs = entity.getFaqs();
    int __id7 = faqs != null ? __ID_faqs : 0;
    // The three long slots carry the int fields valueType, value and time, the first int slot
    // carries playAngleY, and the float slot carries calories; unused slots take id 0.
    Cursor.collect313311(cursor, 0L, 0,
        __id14, tips, __id7, faqs, 0, null, 0, null,
        __ID_valueType, entity.getValueType(), __ID_value, entity.getValue(), __ID_time, entity.getTime(),
        __ID_playAngleY, entity.getPlayAngleY(), 0, 0, 0, 0, __ID_calories, entity.getCalories(), 0, 0.0);

    // Flag 2 finishes the write. Only this call passes the entity's current id, and it gets back
    // the id the entity was stored under; playRate rides along in the float slot.
    long id = Cursor.collect313311(cursor, entity.getId(), 2,
        0, null, 0, null, 0, null, 0, null,
        0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, __ID_playRate, entity.getPlayRate(), 0, 0.0);
    entity.setId(id);

    // The to-many lists are applied only after setId, so their links refer to the id just
    // assigned.
    entity.__boxStore = boxStoreForEntities;

    checkApplyToManyToDb(entity.mainPoints, Essentials.class);
    checkApplyToManyToDb(entity.trainingSites, Part.class);

    return id;
  }
}
