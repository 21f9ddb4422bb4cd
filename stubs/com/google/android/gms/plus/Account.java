// Stand-in for Google Plus's Account API: the signed-in person's account name, and signing out.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public class Account {

	Account() {
	}

	public String getAccountName(GoogleApiClient client) {
		Person person = Plus.PeopleApi.getCurrentPerson(client);
		return person == null ? null : person.getAccountName();
	}

	// Forgets the person signed in on the device.
	public void clearDefaultAccount(GoogleApiClient client) {
		Plus.PeopleApi.setCurrentPerson(null);
	}

	// Forgets the person, disconnects the client, and calls back at once with a success Status.
	public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
		Plus.PeopleApi.setCurrentPerson(null);
		if (client != null) {
			client.disconnect();
		}
		return new PendingResult<Status>() {
			@Override
			public void setResultCallback(ResultCallback<Status> callback) {
				callback.onResult(new Status(0));
			}
		};
	}
}
