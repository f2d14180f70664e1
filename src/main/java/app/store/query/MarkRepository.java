package app.store.query;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MarkRepository {

  public static final MarkRepository INSTANCE = new MarkRepository();

  /**
   * Returns null when the store or box is missing, when the query yields null, or when no
   * current-user mark passes TimeUtils.isToday.
   */
  public final MarkEntity getLatestMark() {
    DatabaseHolder holder = DatabaseHolder.INSTANCE;
    BoxStore store = DatabaseHolder.boxStore;
    Box box = null;
    if (store != null) {
      box = store.boxFor(MarkEntity.class);
    }

    List markList = null;
    if (box != null) {
      final QueryBuilder queryBuilder = box.query();
      // Only marks whose user id equals the current user's are queried.
      queryBuilder.filter(CurrentUserMarkQueryFilter.instance);
      Iterable foundMarks = queryBuilder.build().find();
      if (foundMarks != null) {
        final List markList2 = new ArrayList();
        Iterator markIter = foundMarks.iterator();

        while (markIter.hasNext()) {
          Object element = markIter.next();
          MarkEntity entity = (MarkEntity) element;

          if (TimeUtils.isToday(entity.getMarkTime())) {
            markList2.add(element);
          }
        }
        markList = markList2;
      }
    }
    if (markList != null && !markList.isEmpty()) {
      // The list is non-empty here. Which element is returned is decided by firstOrNull over the
      // query order.
      return (MarkEntity) CollectionsKt.firstOrNull(markList);
    }
    return null;
  }
}
