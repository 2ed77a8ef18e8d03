// Stand-in for the Umeng share SDK's SocializeEntity: a share service's name and the content it shares.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

public class SocializeEntity {
	public final String descriptor;
	public BaseShareContent shareContent;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
