/*
 * String encryption helpers built on XxteaCipher, using UTF-8 text bytes and ObjectUtils
 * byte-string conversion. On any exception, encrypt and decrypt return the input content
 * unchanged. encryptParams replaces each map value in place with its encrypted form under
 * secretKey and returns the same map.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.follow.crypt.XxteaCipher;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.Map;

public class TeaCryptoHelper
{
	public final static String	appKey			= "YOUR_APP_KEY";
	public final static String	secretKey		= "YOUR_SECRET_KEY";
	public final static String	iv				= "YOUR_IV";
	public final static boolean	encryptEnabled	= true;
	
	public static String encrypt(String content, String secreteKey)
	{
		try
		{
			byte[] bytes = XxteaCipher.encrypt(content.getBytes("UTF-8"), secreteKey.getBytes("UTF-8"));
			return ObjectUtils.bytesToString(bytes);
		}
		catch (Exception e)
		{
			return content;
		}
		
	}
	
	public static String decrypt(String content, String secreteKey)
	{
		try
		{
			byte[] bytes = XxteaCipher.decrypt(ObjectUtils.stringToBytes(content), secreteKey.getBytes("UTF-8"));
			return new String(bytes, "UTF-8");
		}
		catch (Exception e)
		{
			return content;
		}
	}
	
	public static Map<String, String> encryptParams(Map<String, String> params)
	{
		if (ObjectUtils.isEmpty(params))
			return params;
		
		// Replacing the values of existing keys is not a structural change, so updating the map
		// during key iteration is allowed.
		for (String param : params.keySet())
		{
			params.put(param, encrypt(params.get(param), secretKey));
		}
		
		return params;
	}
}
