// Stand-in for Google Plus's Person: the id, name, picture and account of a signed-in person.
package com.google.android.gms.plus.model.people;

public class Person {

	public static class Image {
		private final String url;

		private Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	private final String id;
	private final String displayName;
	private final Image image;
	private final String accountName;

	public Person(String id, String displayName, String imageUrl, String accountName) {
		this.id = id;
		this.displayName = displayName;
		this.image = new Image(imageUrl);
		this.accountName = accountName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Image getImage() {
		return image;
	}

	// The profile URL: a 24-character prefix followed by the id.
	public String getUrl() {
		return "https://plus.google.com/" + id;
	}

	// The account (e-mail) name; Plus.AccountApi answers it.
	public String getAccountName() {
		return accountName;
	}
}
