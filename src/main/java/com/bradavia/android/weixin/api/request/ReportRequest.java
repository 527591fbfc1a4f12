/*
 * Builds a report ApiRequest: the kind of report goes under the key class, next to the reported
 * object's type and id and the free text.
 */
package com.bradavia.android.weixin.api.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 举报
 */
public class ReportRequest extends ApiRequest {

	public ReportRequest(int type, int relationId, int reportType, String content) {
		super(1012);
		put("type", type);
		put("relationid", relationId);
		put("class", reportType);
		put("content", content);
	}
}
