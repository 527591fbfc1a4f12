/*
 * Holds the dialog's widgets and passes them to ArticleManagerHelper on confirm. Their checked
 * state is read when submitRecommend runs, not when this listener is made, so choices changed
 * after the dialog opened are honoured.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;

/**
 * Confirm button of the manager dialog: submits the chosen operation and flags.
 */
final class ManagerSureClickListener implements View.OnClickListener {

    final Context context;
    final ArticleItemRespEntity article;
    /**
     * The widgets' references are kept, not their values; they belong to the dialog and stay valid
     * only while it lives.
     */
    final RadioGroup rgpOperate;
    final CheckBox chbGeneral;
    final CheckBox chbHot;
    final CheckBox chbVideo;

    ManagerSureClickListener(Context context, ArticleItemRespEntity article, RadioGroup rgpOperate,
                             CheckBox chbGeneral, CheckBox chbHot, CheckBox chbVideo) {
        this.context = context;
        this.article = article;
        this.rgpOperate = rgpOperate;
        this.chbGeneral = chbGeneral;
        this.chbHot = chbHot;
        this.chbVideo = chbVideo;
    }

    @Override
    public void onClick(View v) {
        // All the work is in submitRecommend; this listener adds no checks of its own.
        ArticleManagerHelper.submitRecommend(context, article, rgpOperate, chbGeneral, chbHot, chbVideo);
    }
}
