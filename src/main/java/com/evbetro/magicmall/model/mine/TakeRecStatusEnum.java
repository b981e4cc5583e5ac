/*
 * Maps the server's status strings for received goods to enum constants, each carrying a display
 * text. A static map built once at class load gives lookup by string.
 */
package com.evbetro.magicmall.model.mine;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum TakeRecStatusEnum{
	SHIPPED("shipped", "等待卖家发货"),
	SHIPPING("shipping", "卖家已发货"),
	RECEIVED("received", "收货成功");

	private String value;
	private String desc;
	private static Map<String, TakeRecStatusEnum> map = new HashMap<>();

	static{
		map.put(SHIPPED.value, SHIPPED);
		map.put(SHIPPING.value, SHIPPING);
		map.put(RECEIVED.value, RECEIVED);
	}

	TakeRecStatusEnum(String value, String desc){
		this.value = value;
		this.desc = desc;
	}

	public String getValue(){
		return value;
	}
	public String getDesc(){
		return desc;
	}

	/**
	 * Returns null for null or empty input and for any string that is not one of the three values;
	 * the match is case-sensitive.
	 */
	public static TakeRecStatusEnum getRecStatusByStr(String value){
		if(TextUtils.isEmpty(value)){
			return null;
		}
		return map.get(value);
	}
}
