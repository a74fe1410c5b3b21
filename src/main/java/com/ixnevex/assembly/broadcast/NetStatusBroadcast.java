/*
 * Holds only an empty marker interface for objects that react to network status changes.
 */
package com.ixnevex.assembly.broadcast;

public class NetStatusBroadcast {
	/** 网络状态变化的接收方 */
	public interface NetStatusHandle {
	}
}
