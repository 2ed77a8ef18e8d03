// Stand-in for the Umeng share SDK's QZoneShareContent: content shared to that platform.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
