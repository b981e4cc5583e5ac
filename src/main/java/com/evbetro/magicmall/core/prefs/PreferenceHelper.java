/*
 * Declares the app's preference contract as paired setters and getters for the saved login
 * account, password and logged-in flag, per-key cookie values, the auto-cache, no-image and
 * night-mode switches, and two page counters.
 */
package com.evbetro.magicmall.core.prefs;

/**
 * <p>@desc：application preference helper interface
 */
public interface PreferenceHelper {

  void setLoginAccount(String account);

  String getLoginAccount();

  void setLoginPassword(String psd);

  String getLoginPassword();

  void setLoginStatus(boolean login);

  boolean getLoginStatus();

  void setCookie(String key, String value);

  String getCookie(String key);

  void setAutoCacheState(boolean enable);

  boolean getAutoCacheState();

  void setNoImageState(boolean noImage);

  boolean getNoImageState();

  void setNightModeState(boolean nightMode);

  boolean getNightModeState();

  void setCurrentPage(int page);

  int getCurrentPage();

  void setProjectCurrentPage(int page);

  int getProjectCurrentPage();
}
