// Stand-in for Google Plus's People API: the person signed in on this device, seen through a connected client.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public class People {

	private Person currentPerson;

	People() {
	}

	// Sets the person signed in on the device (null = none).
	public void setCurrentPerson(Person person) {
		currentPerson = person;
	}

	// The signed-in person, or null when there is none or the client is not connected.
	public Person getCurrentPerson(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			return null;
		}
		return currentPerson;
	}
}
