/*
 * Holds one payment order. Defaults are quantity 1 and payIdx 1, the other numbers 0 and every
 * string empty. The two JSON methods do not cover the same keys. jsonPayResult writes payIdx,
 * chargeId, price, quantity, orderNo, orderName, payMsg and payState. parsePayInfo reads payType,
 * the four code strings and both sParam values, but not payMsg or payState. So parsing the output
 * of jsonPayResult fails at payType.
 */
package com.rennovio.thirdplat.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePayInfo 
{
	private int quantity;
	private int price;
	private String orderNo;
	private String orderName;
	private String userId;
	private String tradeId;
	private int payIdx;
	private int chargeId;
	private int payState;
	private String payMsg;
	private int payType;
	private String ctCode;
	private String miguCode;
	private String cuCode;
	private String sdkCode;
	
	private String sParam1;
	private String sParam2;
	
	/**
	 * Sets every field to a non-null default, so jsonPayResult always emits all eight of its keys.
	 */
	public BasePayInfo()
	{
		quantity = 1;
		price = 0;
		orderNo = "";
		orderName = "";
		userId = "";
		tradeId = "";
		payIdx = 1;
		chargeId = 0;
		payState = 0;
		payMsg = "";
		payType = 0;
		ctCode = "";
		miguCode = "";
		cuCode = "";
		sdkCode = "";
		
		sParam1 = "";
		sParam2 = "";
	}
	
	/**
	 * Resets everything to the same defaults as the public constructor and then overrides two
	 * fields. For example, (3, "A1") gives payIdx 3 and orderNo "A1" with all other fields at
	 * their defaults.
	 */
	protected BasePayInfo(int pay_idx,String pay_orderno)
	{
		quantity = 1;
		price = 0;
		orderNo = "";
		orderName = "";
		userId = "";
		tradeId = "";
		payIdx = 1;
		chargeId = 0;
		payState = 0;
		payMsg = "";
		payType = 0;
		ctCode = "";
		miguCode = "";
		cuCode = "";
		sdkCode = "";		
		
		sParam1 = "";
		sParam2 = "";
		
		payIdx = pay_idx;
		orderNo = pay_orderno;
	}
	
	public final int getQuantity()
	{
		return quantity;
	}
	
	public final int getPrice()
	{
		return price;
	}
	
	public final String getOrderNo()
	{
		return orderNo;
	}
	
	public final String getOrderName()
	{
		return orderName;
	}
	
	public final String getUserId()
	{
		return userId;
	}
	
	public final int getPayIdx()
	{
		return payIdx;
	}
	
	public final int getPayState()
	{
		return payState;
	}
	
	public final void setPayState(int pay_state)
	{
		payState = pay_state;
	}
	
	public final String getTradeId()
	{
		return tradeId;
	}
	
	public final void setTradeId(String trade_id)
	{
		tradeId = trade_id;
	}
	
	public final int getChargeId()
	{
		return chargeId;
	}
	
	public final void setChargeId(int charge_id)
	{
		chargeId = charge_id;
	}
	
	public final String getPayMsg()
	{
		return payMsg;
	}
	
	public final void setPayMsg(String pay_msg)
	{
		payMsg = pay_msg;
	}
	
	public final int getPayType()
	{
		return payType;
	}
	
	public final void setPayType(int pay_type)
	{
		payType = pay_type;
	}
	
	public final String getCtCode()
	{
		return ctCode;
	}
	
	public final void setCtCode(String ct_code)
	{
		ctCode = ct_code;
	}

	public final String getMiguCode()
	{
		return miguCode;
	}
	
	public final void setMiguCode(String migu_code)
	{
		miguCode = migu_code;
	}
	
	public final String getCuCode()
	{
		return cuCode;
	}
	
	public final void setCuCode(String cu_code)
	{
		cuCode = cu_code;
	}
	
	public final String getSdkCode()
	{
		return sdkCode;
	}
	
	public final void setSdkCode(String sdk_code)
	{
		sdkCode = sdk_code;
	}
	
	public final String getsParam1()
	{
		return sParam1;
	}
	
	public final void setsParam1(String param)
	{
		sParam1 = param;
	}
	
	public final String getsParam2()
	{
		return sParam2;
	}
	
	public final void setsParam2(String param)
	{
		sParam2 = param;
	}
	
	/**
	 * Returns the empty string if a JSONException occurs. For a default object the result contains
	 * payIdx 1, chargeId 0, price 0, quantity 1, payState 0 and empty orderNo, orderName and
	 * payMsg.
	 */
	public String jsonPayResult()
	{
		String order_info_ret = "";
		
		try
		{
			JSONObject newObj = new JSONObject();
			newObj.put("payIdx", payIdx); 
			newObj.put("chargeId", chargeId);
			newObj.put("price", price);
			newObj.put("quantity", quantity);
			newObj.put("orderNo", orderNo);
			newObj.put("orderName", orderName);
			newObj.put("payMsg", payMsg);
			newObj.put("payState", payState);
			
			order_info_ret = newObj.toString();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return order_info_ret;
	}
	
	/**
	 * Every key is required, in this order. For example, JSON that lacks ctCode updates payIdx
	 * through payType, leaves ctCode through sParam2 at their previous values, and only prints the
	 * stack trace.
	 */
	public BasePayInfo parsePayInfo(String orderInfoJson)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(orderInfoJson);
			
			payIdx = jsonObj.getInt("payIdx");
			chargeId = jsonObj.getInt("chargeId");
			quantity = jsonObj.getInt("quantity");
			price = jsonObj.getInt("price");
			orderNo = jsonObj.getString("orderNo");
			orderName = jsonObj.getString("orderName");
			payType = jsonObj.getInt("payType");
			ctCode = jsonObj.getString("ctCode");
			miguCode = jsonObj.getString("miguCode");
			cuCode = jsonObj.getString("cuCode");
			sdkCode = jsonObj.getString("sdkCode");
			
			sParam1 = jsonObj.getString("sParam1");
			sParam2 = jsonObj.getString("sParam2");
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return this;
	}

}
