/*
 * Holds a logged-in user's id, name, token, music flag and state code, converting to and from JSON
 * under the keys userId, userName, tokenId, isMusic and stateCode. jsonUserInfo first stores its
 * four arguments and then serialises the whole object, and parseUserInfo fills the fields back
 * from such a string.
 */
package com.rennovio.thirdplat.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUserInfo 
{
	private String userId;//用户id
	private String userName;//用户呢称
	private String tokenId;//用户tokenid
	/**
	 * Defaults to 1 in both constructors and is not a parameter of jsonUserInfo, so the serialised
	 * value is whatever was last set.
	 */
	private int isMusic;//背景音乐开关
	private Integer stateCode;
	
	public BaseUserInfo()
	{
		userId = null;
		userName = null;
		tokenId = null;
		isMusic = 1;
		stateCode = null;
	}
	
	public BaseUserInfo(String user_id,String user_name,String token_id,Integer state_code)
	{
		userId = user_id;
		userName = user_name;
		tokenId = token_id;
		stateCode = state_code;
		isMusic = 1;
	}
	
	public final String getUserId() 
	{
		return userId;
	}

	public final void setUserId(String user_id) 
	{
		userId = user_id;
	}

	public final String getUserName() 
	{
		return userName;
	}
	
	public final void setUserName(String user_name) 
	{
		userName = user_name;
	}

	public final String getTokenId() 
	{
		return tokenId;
	}

	public final void setTokenId(String token_id) 
	{
		tokenId = token_id;
	}
	
	public final int getIsMusic()
	{
		return isMusic;
	}
	
	public final void setIsMusic(int is_music)
	{
		isMusic = is_music;
	}

	public final Integer getStateCode() 
	{
		return stateCode;
	}

	public final void setStateCode(Integer state_code) 
	{
		stateCode = state_code;
	}
	
	/**
	 * Overwrites four fields as a side effect. Android's JSONObject.put drops a key when its value
	 * is null. For example, ("u1", null, "t", 0) gives userId "u1", tokenId "t", isMusic 1 and
	 * stateCode 0, with no userName key at all.
	 */
	public final String jsonUserInfo(String user_id, String user_name, String token_id, Integer state_code) 
	{		
		userId = user_id;
		userName = user_name;
		tokenId = token_id;
		stateCode = state_code;
		
		String user_info_ret = "";
		
		try
		{
			JSONObject newObj = new JSONObject();
			newObj.put("userId", userId); 
			newObj.put("userName", userName);
			newObj.put("tokenId", tokenId);
			newObj.put("isMusic", isMusic);
			newObj.put("stateCode", stateCode);
			
			user_info_ret = newObj.toString();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return user_info_ret;
	}
	
	/**
	 * Reads keys in order and stops at the first missing one. So parsing the null-name output
	 * shown above sets userId and then stops at userName, leaving the name, token, music flag and
	 * state code unchanged.
	 */
	public BaseUserInfo parseUserInfo(String UserInfoJson)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(UserInfoJson);
			
			userId = jsonObj.getString("userId");
			userName = jsonObj.getString("userName");
			tokenId = jsonObj.getString("tokenId");
			isMusic = jsonObj.getInt("isMusic");
			stateCode = jsonObj.getInt("stateCode");
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return this;
	}

}
