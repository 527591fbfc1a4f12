/*
 * Gson type token that lets OperateSkillManager.parse deserialize OperateSkillRespEntity.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.OperateSkillRespEntity;

final class OperateSkillType extends com.google.gson.reflect.TypeToken<OperateSkillRespEntity> {
}
