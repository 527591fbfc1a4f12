/*
 * A Gson type token for ArticleDetailInfoRespEntity, tied to the callback that parses the article
 * reply.
 */
package com.bradavia.android.weixin.recevier;

import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleDetailTypeToken extends TypeToken<ArticleDetailInfoRespEntity> {
	
	final ArticleDetailCallback owner;
	
	ArticleDetailTypeToken(ArticleDetailCallback owner){
		this.owner = owner;
	}

}
