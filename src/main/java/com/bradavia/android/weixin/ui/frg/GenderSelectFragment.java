/*
 * Lets the user pick a gender, then fetches the channel list and preselects up to 14 channels for
 * that choice before opening MainActivity. The radio group updates selectedGender and the button
 * style. The confirm button shows a loading dialog and sends the request. On success, channels of
 * the chosen gender are marked first, then channels with gender 0, until 14 are marked, and the
 * list is saved to ChannelCache. On error, MainActivity is opened without saving anything.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ChannelListRequest;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:性别选择界面
 */
public class GenderSelectFragment extends MultiStateFragment {

    private RadioGroup genderGroup;

    /**
     * 1 is used for male and is the default; 2 is used for female.
     */
    int selectedGender = 1;

    /**
     * 确定按钮监听器
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog stays up until either request callback dismisses it.
            LoadingDialog.show(getActivity());
            loadChannels();
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_gender_select, null);
    }

    @Override
    protected void reloadContent() {

    }

    @Override
    protected int getTitleBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Nothing needs to load before the user chooses, so the content is shown at once.
        showContent();
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initViews(View view) {
        view.findViewById(R.id.btn_gender_select).setOnClickListener(confirmListener);
        genderGroup = (RadioGroup) view.findViewById(R.id.rdg_gender_select);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the female button is treated as male.
                if (checkedId == R.id.rdo_female) {
                    Button confirmButton = (Button) getView().findViewById(R.id.btn_gender_select);
                    confirmButton.setBackgroundResource(R.drawable.selector_female);
                    selectedGender = 2;
                } else {
                    Button confirmButton = (Button) getView().findViewById(R.id.btn_gender_select);
                    confirmButton.setBackgroundResource(R.drawable.selector_male);
                    selectedGender = 1;
                }
            }
        });
    }

    @Override
    public boolean onRequestSuccess(int requestTag, String json, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        LoadingDialog.dismiss();
        switch (requestTag) {
            case 1001:
                FragmentActivity activity = getActivity();
                if (ObjectUtils.isNull(activity)) {
                    return false;
                }
                ChannelRespEntity respEntity = JsonUtils.fromJson(json,
                        new TypeReference<ChannelRespEntity>() {
                        }.getType());
                List<ChannelItemRespEntity> itemRespEntities = new ArrayList<>();
                // A null reply or empty data leaves the list empty, so nothing is saved but
                // MainActivity still opens.
                if (ObjectUtils.isNotNull(respEntity) && ObjectUtils.isNotEmpty(respEntity.getData())) {
                    itemRespEntities.addAll(respEntity.getData());
                }
                if (ObjectUtils.isNotEmpty(itemRespEntities)) {
                    // Two passes share one counter. If the choice is female with 10 female
                    // channels and 8 channels of gender 0, the first pass marks 10 and the second
                    // marks 4, leaving the other 4 unmarked.
                    int selectedChannelCount = 0;
                    int maxDisplayCount = 14;
                    for (int i = 0; i < itemRespEntities.size(); i++) {
                        ChannelItemRespEntity itemRespEntity = itemRespEntities.get(i);
                        if (selectedGender == itemRespEntity.getGender()
                                && selectedChannelCount < maxDisplayCount
                                && ObjectUtils.isNotNull(itemRespEntity)) {
                            itemRespEntities.get(i).setIsSelected(1);
                            selectedChannelCount++;
                        }
                    }
                    for (int i = 0; i < itemRespEntities.size(); i++) {
                        ChannelItemRespEntity itemRespEntity = itemRespEntities.get(i);
                        if (itemRespEntity.getGender() == 0
                                && selectedChannelCount < maxDisplayCount
                                && ObjectUtils.isNotNull(itemRespEntity)) {
                            itemRespEntities.get(i).setIsSelected(1);
                            selectedChannelCount++;
                        }
                    }
                    // The whole list is saved, both marked and unmarked channels.
                    ChannelCache.getInstance().saveChannelList(itemRespEntities);//缓存选择列表
                }
                startActivity(new Intent(activity, MainActivity.class));
                // goBack follows startActivity, so this page is left once MainActivity is started.
                goBack();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(int requestTag, String json, VolleyError volleyError, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        LoadingDialog.dismiss();
        switch (requestTag) {
            case 1001:
                FragmentActivity activity = getActivity();
                if (ObjectUtils.isNull(activity)) {
                    return false;
                }
                // A failed request still opens MainActivity, but no channel list is saved.
                startActivity(new Intent(activity, MainActivity.class));
                goBack();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 请求频道列表
     */
    final void loadChannels() {
        new RequestBuilder().setRequest(new ChannelListRequest()).setCallback(this).execute();
    }

}
