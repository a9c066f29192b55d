/*
 * Holds one request of the common-handle kind: a type, a message and a result, stored as JSON
 * under the keys handleType, handleMsg and handleResult. BaseSdk parses an incoming string into
 * this object, switches on its type, sets the result and serialises it back for the callback.
 */
package com.rennovio.thirdplat.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHandleInfo 
{
	private int handleType;
	private String handleMsg;
	private int handleResult;
	
	public final int getHandleType()
	{
		return handleType;
	}
	
	public final void setHandleType(int handle_type)
	{
		handleType = handle_type;
	}
	
	public final int getHandleResult()
	{
		return handleResult;
	}
	
	public final void setHandleResult(int handle_result)
	{
		handleResult = handle_result;
	}
	
	public final String getHandleMsg()
	{
		return handleMsg;
	}
	
	public final void setHandleMsg(String handle_msg)
	{
		handleMsg = handle_msg;
	}
	
	public String jsonHandleResult()
	{
		// If a JSONException occurs, the empty string is returned.
		String handle_info_json = "";
		
		try
		{
			JSONObject newObj = new JSONObject();
			newObj.put("handleType", handleType); 
			newObj.put("handleMsg", handleMsg);
			newObj.put("handleResult", handleResult);
			
			handle_info_json = newObj.toString();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return handle_info_json;
	}
	
	/**
	 * Fields are read in order, and the first missing or mistyped key stops parsing. Fields read
	 * before that key keep their new values and the rest keep their old ones. The method always
	 * returns this, so it can be chained after new.
	 */
	public BaseHandleInfo parseHandleInfo(String handleInfoJson)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(handleInfoJson);
			
			handleType = jsonObj.getInt("handleType");
			handleMsg = jsonObj.getString("handleMsg");
			handleResult = jsonObj.getInt("handleResult");
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return this;
	}
}
