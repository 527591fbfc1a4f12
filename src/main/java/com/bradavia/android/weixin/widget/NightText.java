/*
 * Gives a TextView day and night text colors, txt_article_item_title and its night variant. The
 * constructor applies the mode in effect at creation. Between attach and detach the view is
 * registered with NightModeHelper. changeSkinMode picks the day or night method from
 * NightModeHelper.isNightMode.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;

/**
 * 文本适配
 * 
 */
public class NightText extends TextView implements SkinChangeableImpl {
    /************************************************** Constructor **************************************************/
    public NightText(Context context) {
        this(context, null);
    }

    public NightText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 切换皮肤
        this.changeSkinMode();
    }

    /****************************************************** 皮肤切换 ***********************************************************/
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 增加到list
        NightModeHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 移除
        NightModeHelper.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void changeSkinMode() {
        if (NightModeHelper.isNightMode()) {
            this.invokedNightSkin();
        } else {
            this.invokedDaySkin();
        }
    }

    @Override
    public void invokedDaySkin() {
        // Only the text color changes; background and size stay as they are.
        this.setTextColor(this.getResources().getColor(R.color.txt_article_item_title));
    }

    @Override
    public void invokedNightSkin() {
        // Night variant of the same title color resource.
        this.setTextColor(this.getResources().getColor(R.color.txt_article_item_title_night));
    }
}
