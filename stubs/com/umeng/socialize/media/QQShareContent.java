// Stand-in for the Umeng share SDK's QQShareContent: content shared to that platform.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
