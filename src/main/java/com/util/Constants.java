/*
 * Holds shared string constants, each a short name for a request type such as sign-up, login,
 * profile, purchase or book lookup, plus one integer constant; nothing here holds state or runs
 * logic.
 */
package com.util;

/**
 * All fields are static final constants with literal values, so Java copies them into any class
 * that reads them when that class is compiled; changing a value means recompiling those users too.
 */
public class Constants {

	public static final String SIGN_UP_API = "signup";
	public static final String CREATE_PROFILE_API = "createProfile";
	public static final String CLASS_API = "class";
	public static final String NEWS_API = "news";
	
	public static final String RESET_PASSWORD_API = "resetPassword";
	public static final String CHANGE_PASSWORD_API = "changePassword";
	public static final String LOGIN_API = "login";
	public static final String LOGOUT_API = "logout";

	public static final String GET_PROFILE_API = "getProfile";
	public static final String VERIFY_OTP = "verifyOTP";
	/**
	 * The value is "verifyContact", not a form of the constant's name, so search for that literal
	 * when tracing this request.
	 */
	public static final String VERIFY_MOBILE_API = "verifyContact";
	public static final String VERIFY_EMAIL_API = "verifyEmail";
	
	public static final String PURCHASEBOOK_API =  "purchaseBook";
	public static final String PURCHASEBOOKHISTORY_API="userPurchaseHistory";
	/**
	 * Distinct from the value above: "userBookPurchaseHistory" differs from "userPurchaseHistory"
	 * only by the word Book.
	 */
	public static final String PURCHASE_BOOK_VERSION_CHECK="userBookPurchaseHistory";
	
	public static final String SUBJECT_API = "subject";
	public static final String CLASS_BOARD_API = "classBoard";
	public static final String SUBJECT_BOOK_API = "subjectBook";
	public static final String BOARD_BOOK_API = "boardBook";
	public static final String BOOK_API = "books";
	public static final String CREATE_ORDER = "createOrder";

	public static final int ZERO = 0;

	
}
