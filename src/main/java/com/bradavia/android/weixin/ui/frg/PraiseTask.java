/*
 * Runnable behind the praise button. It counts a praise for the current article only once per
 * article id, using PraiseCache, and raises the shown count by one through updatePraise. A repeat
 * tap only shows a toast. Either way it then plays the praise animation, picking the day or night
 * drawable and setting it as the top compound drawable of txv_article_praise.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.PraiseCache;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

class PraiseTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    PraiseTask(ArticleDetailFragment fragment, Activity activity){
        this.fragment = fragment;
        this.activity = activity;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        if (!ObjectUtils.isEmpty(activity)) {
            // 1、给文章点赞
            if (PraiseCache.getInstance().isPraised(fragment.articleDetail.getId())) {
                Toast.makeText(activity, "亲，你已赞过啦！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // 缓存点赞记录
                PraiseCache.getInstance().addPraise(fragment.articleDetail.getId());
                // 更新点赞
                fragment.updatePraise(1);
            }
            // 2、播放动画
            if (NightModeHelper.isNightMode()) {
                ((TextView) fragment.getView().findViewById(
                        R.id.txv_article_praise)).setCompoundDrawablesWithIntrinsicBounds(
                        null, fragment.getResources().getDrawable(
                                R.drawable.anim_praise_night), null, null);
            } else {
                ((TextView) fragment.getView().findViewById(
                        R.id.txv_article_praise)).setCompoundDrawablesWithIntrinsicBounds(
                        null, fragment.getResources().getDrawable(
                                R.drawable.anim_praise), null, null);
            }
            // getCompoundDrawables returns left, top, right and bottom; the call above set only
            // the top slot, so the first non-empty entry is the animation.
            Drawable[] drawables = ((TextView) fragment.getView().findViewById(
                    R.id.txv_article_praise)).getCompoundDrawables();

            for (int i = 0; i < drawables.length; i++) {
                // Each non-empty entry is cast to AnimationDrawable, so both praise drawables must
                // be animation lists; the loop stops after starting the first one.
                if (!ObjectUtils.isEmpty(drawables[i])) {
                    ((AnimationDrawable) drawables[i]).start();
                    break;
                }
            }
        }
    }
}
