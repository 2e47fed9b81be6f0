package com.renrito.speech.utils;

/**
 * The agents' API keys and app ids, and the WeChat OpenSDK app id. Each default is a placeholder
 * to be replaced with the account's own value.
 */
public enum ConfigureEnum {
  SPEECH_APP_KEY("YOUR_SPEECH_APP_KEY"),
  SPEECH_APP_ID("YOUR_SPEECH_APP_ID"),
  OPENING_APP_KEY("YOUR_OPENING_APP_KEY"),
  OPENING_APP_ID("YOUR_OPENING_APP_ID"),
  PHOTO_APP_KEY("YOUR_PHOTO_APP_KEY"),
  PHOTO_APP_ID("YOUR_PHOTO_APP_ID"),
  MATERIAL_APP_KEY("YOUR_MATERIAL_APP_KEY"),
  MATERIAL_APP_ID("YOUR_MATERIAL_APP_ID"),
  OPEN_APPID_KEY("YOUR_WECHAT_APP_ID");

  private final String defaultValue;

  ConfigureEnum(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  public String getDefaultValue() {
    return defaultValue;
  }
}
