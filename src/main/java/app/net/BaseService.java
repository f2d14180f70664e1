package app.net;

/**
 * Base of the app's login-host services (LoginBase, then TokenService); each builds its Retrofit
 * interface on LoginClient.
 */
public abstract class BaseService {
}
