/*
 * Handles the reply to a single-article fetch started by a push. When the reply parses into an
 * entity with data, it starts a background thread that stores the raw reply under this callback's
 * articleId.
 */
package com.bradavia.android.weixin.recevier;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 类描述：拉取文章数据回调函数
 */
class ArticleDetailCallback implements RequestCallback {

	final PushReceiver receiver;
	final Context context;
	final int articleId;
	/**
	 * context and articleId are read later by ArticleInsertTask when it builds the row to insert.
	 */
	ArticleDetailCallback(PushReceiver receiver,Context context,int articleId){
		this.receiver = receiver;
		this.context = context;
		this.articleId = articleId;
	}
	
	@Override
	public boolean onRequestSuccess(int status, String response, Object... params) {
				
		if(!ObjectUtils.isEmpty((Object)response)){
			ArticleDetailInfoRespEntity entity = JsonUtils.fromJson(response,new ArticleDetailTypeToken(this).getType());
			
			if(!ObjectUtils.isNull(entity) && !ObjectUtils.isNull(entity.getData())){
				// Stores the unparsed response string, not the parsed entity. Parsing here only
				// checks that data is present.
				new Thread(new ArticleInsertTask(this,response)).start();
			}
		}
		
		// Returns false on every path, whether or not an insert was started.
		return false;
	}

	@Override
	public boolean onRequestError(int status, String response, VolleyError error,
			Object... params) {
		return false;
	}

}
