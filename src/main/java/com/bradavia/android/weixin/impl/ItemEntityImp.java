/*
 * Each list item names the ViewProviderImp class that renders it.
 */
package com.bradavia.android.weixin.impl;

/**
 * AdapterItem对应的实体类需实现的接口
 */
public interface ItemEntityImp {
    Class<? extends ViewProviderImp> getViewProviderClass();
}
