/*
 * Mutable holder of four order strings. Each one stays null until its setter runs. AppActivity
 * keeps one instance, which is filled before startPay reads it.
 */
package org.cocos2dx.cpp;

/**
 * The order that the game asks the third-party payment for.
 */
public class PayInfo {
	private String appUserid;
	private String payCode;
	/**
	 * Kept as the string it was given, such as "600"; nothing here parses it as a number.
	 */
	private String price;
	private String orderId;
	
	public String getAppUserid(){
		return appUserid;
	}
	public void setAppUserid(String appUserid){
		this.appUserid = appUserid;
	}
	public String getPayCode(){
		return payCode;
	}
	public void setPayCode(String payCode){
		this.payCode = payCode;
	}
	public String getPrice(){
		return price;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public String getOrderId(){
		return orderId;
	}
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
}
