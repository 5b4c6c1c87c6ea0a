package com.brivavik.brivavik.utils;

/** Tells a phone number account from an e-mail account. */
public class AccountValidator {

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isPhone(String account) {
		return account != null && account.matches("1\\d{10}");
	}

	public static boolean isEmail(String account) {
		return account != null && account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
