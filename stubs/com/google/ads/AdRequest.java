// Stand-in for the AdMob SDK's ad request: keeps the targeting it is given, sends nothing.
package com.google.ads;

import java.util.Date;

public final class AdRequest {
	/**
	 * This enum has no constants, unlike AdMob's ErrorCode, which has failure codes such as
	 * NO_FILL.
	 */
	public enum ErrorCode {
	}

	public enum Gender {
		MALE, FEMALE
	}

	private Gender gender;
	private Date birthday;

	public void a(Gender gender) {
		this.gender = gender;
	}

	public void a(Date birthday) {
		this.birthday = birthday;
	}
}
