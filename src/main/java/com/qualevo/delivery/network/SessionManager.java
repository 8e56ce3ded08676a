package com.qualevo.delivery.network;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager { // all code for manage user session as login & logout
	SharedPreferences pref;
	
	SharedPreferences.Editor editor;
	
	Context _context;
	

	int privateMode = 0;
	

	private static final String PREF_NAME = "UserLogin";
	

	private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
	private static String tag = "SessionManager";


	/**
	 * Both prefs and editor are opened once here and reused by every setter.
	 */
	public SessionManager(Context context) {// constructer 
		  this._context = context;
	      pref = context.getSharedPreferences(PREF_NAME, privateMode);
	      editor = pref.edit();
	   }


	/**
	 * Stored under the literal key "has token", which isHasToken reads back.
	 */
	public void setToken(boolean access) {
		editor.putBoolean("has token", access);
		// commit writes synchronously and blocks the caller until the write finishes.
		editor.commit();// commit changes
	}
	
	public void setLogin(boolean isLoggedIn) {// store whether the user is logged in
		
		editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
		
		editor.commit();// commit changes
		
	}
	
	public int getUserId() {
		
		// Falls back to 1 when no "ID" was stored; nothing in this class writes that key.
		return pref.getInt("ID", 1);
		
	}
	
	public boolean isLoggedIn(){ // get login status with true or false
		
		return pref.getBoolean(KEY_IS_LOGGEDIN, false);
			
	}

	public boolean isHasToken() {

		return pref.getBoolean("has token", false);
	}
	
}
