/*
 * Holds only an empty marker interface for receivers of general broadcasts.
 */
package com.ixnevex.reslib.broadcast;

public class GeneralBroadcast {
	/** 通用广播的接收方 */
	public interface BroadcastReciveHandle {
	}
}
