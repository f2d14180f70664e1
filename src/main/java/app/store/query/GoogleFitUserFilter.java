/*
 * Keeps GoogleFitEntity rows whose user ID matches the ID of any UserInfo in the given list,
 * scanning the list on every keep call.
 */
package app.store.query;

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitUserFilter<T> implements QueryFilter<T> {
    public final List users;

    @Override
    public boolean keep(Object o) {
        final GoogleFitEntity entity = (GoogleFitEntity) o;
        // An empty list rejects every row at once; a null list throws NullPointerException at
        // iterator().
        if (users instanceof Collection && users.isEmpty()) {
            return false;
        }
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            // Each element must be a UserInfo or the cast throws. The first match returns true.
            if (Intrinsics.areEqual(((UserInfo) iterator.next()).getUserID(), entity.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public GoogleFitUserFilter(List users) {
        this.users = users;
    }


}
