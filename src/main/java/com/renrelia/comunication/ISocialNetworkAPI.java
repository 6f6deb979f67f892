/*
 * Declares a single call for posting a status update with credentials.
 */
package com.renrelia.comunication;

public interface ISocialNetworkAPI {

	public abstract void updateStatus(String username, String password,
			String description, String name, ConfirmParameter cfp);

}
