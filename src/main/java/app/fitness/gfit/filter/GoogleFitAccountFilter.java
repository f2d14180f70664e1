package app.fitness.gfit.filter;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;

import io.objectbox.query.QueryFilter;

public final class GoogleFitAccountFilter<T> implements QueryFilter {

    public final GoogleSignInAccount account;

    /**
     * Matches entities whose e-mail equals the signed-in account's e-mail.
     */
    @Override
    public boolean keep(Object obj) {
        // A null e-mail matches only when account.getEmail() is also null, and any object other
        // than a GoogleFitEntity throws ClassCastException.
        return Intrinsics.areEqual((Object) ((GoogleFitEntity) obj).getEmail(), (Object) account.getEmail());
    }

    public GoogleFitAccountFilter(GoogleSignInAccount account) {
        this.account = account;
    }

}
