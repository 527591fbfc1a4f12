/*
 * Adds day/night skin switching to CircleImageView. The constructor applies the current mode. The
 * view registers with NightModeHelper while attached to a window and unregisters on detach, so
 * only attached instances are in its list. Both skin methods only invalidate, so the view is
 * redrawn and the drawing code can pick up the mode.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;

public class NightCircleImageView extends CircleImageView implements SkinChangeableImpl {

    /******************************************************* 构造函数 *******************************************************/
    public NightCircleImageView(Context context) {
        this(context, null);
    }

    public NightCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the current mode once at creation, before any registration.
        this.changeSkinMode();
    }

    /******************************************************* 皮肤切换 *******************************************************/


    @Override
    protected void onAttachedToWindow() {
        // Registers after super so the view is fully attached first.
        super.onAttachedToWindow();
        // 加入到监听器列表中
        NightModeHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 从监听器列表中移除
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
        this.invalidate();
    }

    @Override
    public void invokedNightSkin() {
        this.invalidate();
    }
}
