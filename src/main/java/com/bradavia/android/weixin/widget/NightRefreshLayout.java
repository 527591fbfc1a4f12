/*
 * Applies the day or night look to the SwipeRefreshLayout progress indicator. The constructor sets
 * the current mode, and the view stays registered with NightModeHelper from attach to detach.
 * changeSkinMode picks the day or night method from NightModeHelper.isNightMode. Day uses a white
 * background with the btn_green_normal color; night uses gray with btn_green_normal_night.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;

/**
 * 下拉刷新夜间模式适配
 * 
 */
public class NightRefreshLayout extends SwipeRefreshLayout implements SkinChangeableImpl {
    /**************************************************** 构造函数 *****************************************************/
    public NightRefreshLayout(Context context) {
        this(context, null);
    }

    public NightRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the colors at creation so the first refresh spinner already matches the mode.
        this.changeSkinMode();
    }

    /**************************************************** 皮肤适配 *****************************************************/

    @Override
    protected void onAttachedToWindow() {
        // Joins NightModeHelper's list only while attached to a window.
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
        // 背景颜色
        this.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 动画的颜色
        this.setColorSchemeColors(this.getResources().getColor(R.color.btn_green_normal));
    }

    @Override
    public void invokedNightSkin() {
        // 背景颜色
        this.setProgressBackgroundColorSchemeColor(Color.GRAY);
        // 动画的颜色
        this.setColorSchemeColors(this.getResources().getColor(R.color.btn_green_normal_night));
    }
}
