package app.fitness.base.common.module.gfit;

import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import java.util.List;

import io.objectbox.query.QueryFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes Google Fit readings whose user id equals that of any UserInfo in the list, as the other
 * per-user filters of the account merge do (GoogleFitUserFilter, WeightUserFilter).
 */
public final class GFitFilter<T> implements QueryFilter<T> {
    public final List users;

    public GFitFilter(List users) {
        this.users = users;
    }

    @Override
    public boolean keep(Object o) {
        final GFitInfo info = (GFitInfo) o;
        for (Object user : users) {
            if (Intrinsics.areEqual(((UserInfo) user).getUserID(), info.getUserId())) {
                return true;
            }
        }
        return false;
    }
}
