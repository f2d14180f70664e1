package app.fit.auth.signin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Reads the Google account a Fit sign-in result (request 1001) carries. Null when the intent is
 * missing or the sign-in failed or was cancelled.
 */
object SignInResultParser {

    fun parse(data: Intent?): GoogleSignInAccount? {
        if (data == null) return null
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        return if (task.isSuccessful) task.result else null
    }
}
