/*
 * Switches a RelativeLayout's background between the day drawable bg_white_gray and the night
 * drawable bg_dark_gray. The constructor applies the current mode. The view registers with
 * NightModeHelper while attached to a window and unregisters on detach. changeSkinMode reads
 * NightModeHelper.isNightMode to pick the day or night method.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;

/**
 * 夜间模式参考
 * 
 */
public class NightRelativeLayout extends RelativeLayout implements SkinChangeableImpl {

    /********************************************************* 构造函数 *********************************************************/
    public NightRelativeLayout(Context context) {
        this(context, null);
    }

    public NightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // change mode
        this.changeSkinMode();
    }

    /****************************************************** 皮肤切换 *******************************************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 加入list
        NightModeHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 移除list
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
        // Replaces any background set in XML with the day drawable.
        this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_white_gray));
    }

    @Override
    public void invokedNightSkin() {
        // Replaces the background with the night drawable.
        this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_dark_gray));
    }
}
