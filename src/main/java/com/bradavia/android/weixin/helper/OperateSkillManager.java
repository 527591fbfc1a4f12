/*
 * Keeps an in-memory list of tip items parsed from JSON that is stored in preferences along with
 * its save time. loadFromCache refills the list from the stored JSON. save stores new JSON only if
 * it parses to a non-empty list, and randomContent picks one item's content at random.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.OperateSkillItemRespEntity;
import com.bradavia.android.weixin.entity.resp.OperateSkillRespEntity;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OperateSkillManager {

    private static List<OperateSkillItemRespEntity> skills = new ArrayList<OperateSkillItemRespEntity>();

    public static void loadFromCache() {
        String skillJson = PrefsManager.getInstance().getString("OPERATE_SKILL", "");
        parse(skillJson);
    }

    public static String randomContent() {
        String tip="";
        if (ObjectUtils.isEmpty(skills)) {
            return tip;
        }
        Random random = new Random();
        OperateSkillItemRespEntity entity = skills.get(random.nextInt(skills.size()));
        return ObjectUtils.isNull(entity)?tip:entity.getContent();
    }

    public static void save(String json) {
        if (parse(json)) {
            PrefsManager.getInstance().putString("OPERATE_SKILL", json);
            PrefsManager.getInstance().putLong("OPERATE_SKILL_LATEST_TIME", System.currentTimeMillis());
        }
    }

    /**
     * Returns false for empty text, unparseable JSON or an empty data list, and in those cases
     * leaves the current skills untouched.
     */
    public static boolean parse(String json) {
        boolean flag = true;
        if (ObjectUtils.isEmpty(json)) {
            flag = false; //非Json格式
        }else {
        OperateSkillRespEntity entity = JsonUtils.fromJson(json, new OperateSkillType().getType());
        if (ObjectUtils.isNull(entity)) { //非Json格式
            flag =  false;
        }else {
            List<OperateSkillItemRespEntity> datas = entity.getData();
            if (ObjectUtils.isEmpty(datas)) {
                flag =  false;
            }else {
                skills.clear();
                skills.addAll(datas);
            }
          }
       }
        return flag;
    }

    public static boolean isExpired(){
        long latestTime = PrefsManager.getInstance().getLong("OPERATE_SKILL_LATEST_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        // 432000000 ms is five days; with no saved time the default of 0 makes this true.
        return currentTime-latestTime>432000000L;
    }
}
