package com.bradavia.android.weixin.impl;

/**
 * ClassName: DeleteMyCollectedImpl
 * Function: 删除我的收藏
 */
public interface DeleteMyCollectedImpl {
    /**
     * 编辑模式下点删除
     */
    public void onDeleteMyCollectedOperate();
}
