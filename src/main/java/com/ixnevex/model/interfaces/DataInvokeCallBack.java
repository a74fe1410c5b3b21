/*
 * Result callback: success receives the parsed data, and fault receives the error object.
 */
package com.ixnevex.model.interfaces;

public interface DataInvokeCallBack<T> {
	void success(T data);

	void fault(Object data);
}
