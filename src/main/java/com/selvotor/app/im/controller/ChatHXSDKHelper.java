package com.selvotor.app.im.controller;

/**
 * The app's chat helper; created once at start with {@code new ChatHXSDKHelper().onInit(context)}.
 */
public class ChatHXSDKHelper extends HXSDKHelper {
}
