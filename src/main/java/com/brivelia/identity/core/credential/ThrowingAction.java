/*
 * A Runnable-like callback whose run method may throw any checked exception.
 */
package com.brivelia.identity.core.credential;

public interface ThrowingAction {

	void run() throws Exception;
}
