// Stand-in for the Umeng update SDK class com.umeng.update.UpdateResponse (the offered update).
package com.umeng.update;

public class UpdateResponse {

	/** Text describing the changes of the offered version. */
	public String updateLog;
}
