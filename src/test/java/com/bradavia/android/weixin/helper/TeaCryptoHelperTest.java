package com.bradavia.android.weixin.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeaCryptoHelperTest
{
	@Test
	public void encryptedParamsDecryptBackToTheirValues()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("qt", "1009");
		params.put("keyword", "公众号 article");
		TeaCryptoHelper.encryptParams(params);
		assertNotEquals("1009", params.get("qt"));
		assertEquals("1009", TeaCryptoHelper.decrypt(params.get("qt"), TeaCryptoHelper.secretKey));
		assertEquals("公众号 article", TeaCryptoHelper.decrypt(params.get("keyword"), TeaCryptoHelper.secretKey));
	}
}
