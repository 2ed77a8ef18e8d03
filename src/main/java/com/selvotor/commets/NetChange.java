/*
 * Value holding whether the network is in use and which NetType was detected.
 */
package com.selvotor.commets;

public class NetChange {
	public NetType type;
	public boolean isUseNet = false;

	public enum NetType {
		_2G_3G, Wifi, NotNet
	};

	public NetChange(boolean isUserNet, NetType type) {
		this.isUseNet = isUserNet;
		this.type = type;
	}
}
