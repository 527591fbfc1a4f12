/*
 * Click handler for the attention button of a Micrno row. It passes the entity's account, user id
 * and isspider value to ChannelNavigator.followAccount with the adapter's context. A null entity
 * makes the click do nothing, and the provider reference is only stored.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.tandy.android.fw2.utils.ObjectUtils;

class MicrnoAttentionClickListener implements View.OnClickListener {
    // //////////PUBLIC

    @Override
    public void onClick(View v) {
        if (!ObjectUtils.isNull(this.entity)) {
            ChannelNavigator.followAccount(this.context, this.entity.getWxaccount(),
                this.entity.getWxuserid(), this.entity.getIsspider());
        }
    }

    // //////////CONSTRUCT

    MicrnoAttentionClickListener(final MicrnoItemViewProvider provider,
                                 final MicrnoItemResEntity entity, final Context context) {
        super();
        this.provider = provider;
        this.entity = entity;
        this.context = context;
    }

    final MicrnoItemViewProvider provider;

    final MicrnoItemResEntity entity;

    final Context context;
}
