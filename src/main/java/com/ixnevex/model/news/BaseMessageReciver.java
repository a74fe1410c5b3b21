/*
 * Wraps a server reply, reading its boolean state at construction and keeping the whole object.
 */
package com.ixnevex.model.news;

import org.json.JSONObject;

/**
 * 服务器的通用应答：{"state":…,"message":…}
 */
public class BaseMessageReciver {
	public boolean state;
	public JSONObject orginData;

	public BaseMessageReciver(JSONObject orginData) {
		this.orginData = orginData;
		// A missing state reads as false.
		this.state = orginData.optBoolean("state");
	}
}
