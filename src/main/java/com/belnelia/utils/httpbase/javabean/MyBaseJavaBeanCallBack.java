/*
 * Callback base that finds its data class at runtime from the type argument its subclass declares.
 */
package com.belnelia.utils.httpbase.javabean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 服务器结果的回调，数据类型取自子类的泛型参数
 */
public abstract class MyBaseJavaBeanCallBack<T> {

	@SuppressWarnings("unchecked")
	public Class<T> getDataClass() {
		Type type = getClass().getGenericSuperclass();
		// Works only for a direct subclass with a concrete class argument, e.g. new
		// MyBaseJavaBeanCallBack<Foo>(){} gives Foo.class; a raw subclass fails the
		// ParameterizedType cast.
		return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	public abstract void onSuccess(T data);

	public abstract void onFailure(int errorCode, String errorString);
}
