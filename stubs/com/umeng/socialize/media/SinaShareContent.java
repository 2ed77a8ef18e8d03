// Stand-in for the Umeng share SDK's SinaShareContent: content shared to that platform.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
