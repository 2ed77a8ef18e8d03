// Stand-in for the Umeng share SDK's WeiXinShareContent: content shared to that platform.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
