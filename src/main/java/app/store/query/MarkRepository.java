package app.store.query;

import app.database.DatabaseHolder;

import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import d.f.a.a.q;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarkRepository {

  public static final MarkRepository INSTANCE = new MarkRepository();

  /**
   * Returns null when the store or box is missing, when the query yields null, or when no
   * current-user mark passes q.a.
   */
  public final MarkEntity getLatestMark() {
    DatabaseHolder holder = DatabaseHolder.INSTANCE;
    BoxStore store = DatabaseHolder.StoreHolder.boxStore;
    y.a.a box = null;
    if (store != null) {
      box = store.a(MarkEntity.class);
    }

    List markList = null;
    if (box != null) {
      final QueryBuilder queryBuilder = box.e();
      // Only marks whose user id equals the current user's are queried.
      queryBuilder.a(CurrentUserMarkQueryFilter.instance);
      Iterable foundMarks = queryBuilder.a().a();
      if (foundMarks != null) {
        final List markList2 = new ArrayList();
        Iterator markIter = foundMarks.iterator();

        while (markIter.hasNext()) {
          Object element = markIter.next();
          MarkEntity entity = (MarkEntity) element;

          if (q.a(entity.getMarkTime())) {
            markList2.add(element);
          }
        }
        markList = markList2;
      }
    }
    if (markList != null && !markList.isEmpty()) {
      // The list is non-empty here. Which element is returned is decided by a0.n.d_2.b over the
      // query order.
      return (MarkEntity) a0.n.d_2.b(markList);
    }
    return null;
  }
}
