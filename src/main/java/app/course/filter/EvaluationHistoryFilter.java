/*
 * ObjectBox query filter that keeps evaluation history rows whose user id equals the user id of
 * some UserInfo in the list given at construction. The query calls keep for each candidate row.
 * The list is only read, never changed.
 */
package app.course.filter;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationHistoryFilter<T> implements QueryFilter<T> {
   public final List userInfos;

   public EvaluationHistoryFilter(List userInfos) {
      this.userInfos = userInfos;
   }

   // Keeps a history entry only if its user id belongs to one of the given users.
   @Override
   public boolean keep(Object item) {
      EvaluationHistoryDao history = (EvaluationHistoryDao)item;
      Iterable users = (Iterable)this.userInfos;
      boolean isCollection = users instanceof Collection;
      boolean found = false;
      // An empty collection returns false at once, so with no users no row passes.
      if (isCollection && ((Collection)users).isEmpty()) {
         return false;
      } else {
         Iterator iterator = users.iterator();

         Object match;
         // Linear scan that stops at the first user whose id matches; Intrinsics.areEqual treats
         // two null ids as equal. Running out of users leaves match null, which makes the result
         // false.
         do {
            if (!iterator.hasNext()) {
               match = null;
               break;
            }

            match = iterator.next();
         } while (!Intrinsics.areEqual(((UserInfo)match).getUserID(), history.getUserId()));

         if (match != null) {
            found = true;
         }

         return found;
      }
   }
}
