/*
 * An interface with no methods; it declares nothing to implement.
 */
package com.evberia.login;

public interface ForgetPwdMarker {

}
