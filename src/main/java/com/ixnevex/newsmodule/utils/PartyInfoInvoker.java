/*
 * Posts a member's details as a form to party/add and passes the reply, wrapped as a
 * BaseMessageReciver, to the stored callback.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提交党员信息
 */
public class PartyInfoInvoker {
	private DataInvokeCallBack<BaseMessageReciver> callBack;

	public PartyInfoInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
		this.callBack = callBack;
	}

	public void addPartyInfo(String userid, String token, String name, String phone, String idcard, String depart,
			String joinTime, String numb, String platform) {
		// LinkedHashMap keeps this field order in the request body.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("userid", userid);
		form.put("token", token);
		form.put("name", name);
		form.put("phone", phone);
		form.put("idcard", idcard);
		form.put("depart", depart);
		form.put("joinTime", joinTime);
		form.put("numb", numb);
		form.put("platform", platform);
		HttpInvoker.request("party/add", form, new DataInvokeCallBack<JSONObject>() {
			@Override
			public void success(JSONObject data) {
				// A reply whose state is false still arrives here, so callers must check state
				// themselves.
				callBack.success(new BaseMessageReciver(data));
			}

			@Override
			public void fault(Object data) {
				// Network and parse failures pass the exception straight through.
				callBack.fault(data);
			}
		});
	}
}
