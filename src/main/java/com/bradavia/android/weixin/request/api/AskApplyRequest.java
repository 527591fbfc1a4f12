/*
 * Request 1205, copying each field of the entity into a parameter with the same name in lower
 * case. Fields whose getter returns null are left out. The entity must not be null, because every
 * getter is called on it.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.entity.req.AskApplyReqEntity;
import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 申请收录公众号
 */
public class AskApplyRequest extends ApiRequest {

	public AskApplyRequest(AskApplyReqEntity entity) {
		super(1205);
		put("type", entity.getType());
		put("categoryid", entity.getCategoryid());
		put("wxsyscode", entity.getWxsyscode());
		put("wxaccount", entity.getWxaccount());
		put("wxalias", entity.getWxalias());
		put("tag", entity.getTag());
		put("logourl", entity.getLogourl());
		put("followurl", entity.getFollowurl());
		put("city", entity.getCity());
		put("linkman", entity.getLinkman());
		put("qqnumber", entity.getQqnumber());
		put("email", entity.getEmail());
		put("mobilenumber", entity.getMobilenumber());
		put("siteurl", entity.getSiteurl());
		put("description", entity.getDescription());
		put("sourceid", entity.getSourceid());
	}
}
