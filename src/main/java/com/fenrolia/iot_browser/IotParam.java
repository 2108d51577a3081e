/*
 * Three values set once in the constructor and only read afterwards; the class has no setters.
 */
package com.fenrolia.iot_browser;

// 서버 요청 헤더에 실리는 IoT 파라미터 (key, data, Base64 인코딩 여부)
public class IotParam
{
	private String key;
	private String data;
	private boolean isBase64;

	public IotParam(String key, String data, boolean isBase64){
		this.key = key;
		this.data = data;
		this.isBase64 = isBase64;
	}

	public String getKey(){
		return key;
	}

	public String getData(){
		return data;
	}

	public boolean getIsBase64(){
		return isBase64;
	}
}
