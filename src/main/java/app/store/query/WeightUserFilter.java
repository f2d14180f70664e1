/*
 * Keeps WeightInfo rows whose user ID matches any UserInfo in the list given at construction,
 * letting several users' weights pass one query.
 */
package app.store.query;

import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

public final class WeightUserFilter<T> implements QueryFilter<T> {
    public final List users;

    @Override
    public boolean keep(Object o) {
        final WeightInfo weightInfo = (WeightInfo) o;
        // An empty list rejects every row; a null list throws NullPointerException at iterator().
        if (users instanceof Collection && users.isEmpty()) {
            return false;
        }
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to UserInfo, and the first matching ID returns true.
            if (Intrinsics.areEqual(((UserInfo) iterator.next()).getUserID(), weightInfo.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public WeightUserFilter(List users) {
        this.users = users;
    }
}
