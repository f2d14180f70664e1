/*
 * Empty abstract base that places login services under BaseService.
 */
package app.login;

import app.net.BaseService;

public abstract class LoginBase extends BaseService {
}
