/*
 * Shows channels with check boxes for choosing which ones are kept offline, holding the choice in
 * selectedChannels, which matches entries by the entities' equals. loadDefaultSelection fills that
 * choice from the ';'-separated aliases stored under SELECTED_OFFLINE_CHANNEL, or from the first
 * six items, so the items must be set first. saveSelection writes the choice back in the same
 * format. Clicking a box toggles its channel and sets the box to match.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/** 离线频道选择 */
public class OfflineChannelAdapter extends BaseListAdapter<ChannelItemRespEntity> {

    /**
     * Returned as the live list, so callers see and can change the adapter's current choice;
     * nothing in this class clears it as a whole.
     */
    private ArrayList<ChannelItemRespEntity> selectedChannels = new ArrayList<ChannelItemRespEntity>();

    public OfflineChannelAdapter(Context context) {
        super(context);
    }

    public ArrayList<ChannelItemRespEntity> getSelectedChannels() {
        return selectedChannels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineChannelHolder offlineChannelHolder;
        /** Build Holder */
        if (ObjectUtils.isNull(convertView)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_off_line_setting, null);
            offlineChannelHolder = new OfflineChannelHolder();
            offlineChannelHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_off_line_setting);
            offlineChannelHolder.nameView = (TextView) convertView.findViewById(R.id.txv_off_line_setting_channel);
            convertView.setTag(offlineChannelHolder);
        } else {
            offlineChannelHolder = (OfflineChannelHolder) convertView.getTag();
        }
        final ChannelItemRespEntity channel = (ChannelItemRespEntity) getItem(position);
        offlineChannelHolder.nameView.setText(channel.getName());
        // The box state and its listener are set on every bind, because a recycled row may have
        // belonged to another channel.
        boolean contains = selectedChannels.contains(channel);
        offlineChannelHolder.checkBox.setChecked(contains);
        offlineChannelHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(channel, v);
            }
        });
        return convertView;
    }

    /** 改變頻道的选中状态 */
    private void toggleSelection(ChannelItemRespEntity channel, View view) {
        if (ObjectUtils.isNull(channel) || ObjectUtils.isNull(view)) {
            return;
        }
        // isSelected is read before the list changes, so the box is set to the opposite of the old
        // state, which matches the new membership.
        boolean isSelected = selectedChannels.contains(channel);
        if (selectedChannels.contains(channel)) {
            selectedChannels.remove(channel);
        } else {
            selectedChannels.add(channel);
        }
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(!isSelected);
        }
    }

    /** 加载默认状态的选中频道 */
    public void loadDefaultSelection() {
        // Split on ';', the separator saveSelection writes between aliases.
        String[] defaultChannels = PrefsManager.getInstance().getString("SELECTED_OFFLINE_CHANNEL").split(";");
        if (ObjectUtils.isEmpty(defaultChannels)) { // 没有之前的默认频道
            List<ChannelItemRespEntity> channels = getItems();
            // At most six items are chosen by default: 10 channels give the first 6, and 4
            // channels give all 4.
            int defaultSize = channels.size() > 6 ? 6 : channels.size();
            for (int i = 0; i < defaultSize; i++) {
                selectedChannels.add(channels.get(i));
            }
        } else { // 有之前保存的选中频道
            // The selection follows the order of the saved aliases. Each alias adds the first item
            // with an equal aliasname, and aliases with no matching item are skipped.
            for (int i = 0; i < defaultChannels.length; i++) {
                for (int j = 0; j < getItems().size(); j++) {
                    ChannelItemRespEntity selectedChannel = getItems().get(j);
                    if (selectedChannel.getAliasname().equals(defaultChannels[i])) {
                        selectedChannels.add(getItems().get(j));
                        break;
                    }
                }
            }
            // If none of the saved aliases match an item any more, the same first-six default
            // applies.
            if (ObjectUtils.isEmpty(selectedChannels)) {
                List<ChannelItemRespEntity> channels = getItems();
                int defaultSize = channels.size() > 6 ? 6 : channels.size();
                for (int i = 0; i < defaultSize; i++) {
                    selectedChannels.add(channels.get(i));
                }
            }
        }
    }

    /** 将选中的频道信息保存在本地 */
    public void saveSelection() {
        // With nothing selected nothing is written, so the previously saved aliases stay and are
        // loaded next time.
        if (ObjectUtils.isEmpty(selectedChannels)) { // 取消了全部频道选择
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedChannels.size(); i++) {
            // Example: aliases a, b and c are stored as "a;b;c", with no trailing separator.
            builder.append(selectedChannels.get(i).getAliasname());
            if (i != selectedChannels.size() - 1) {
                builder.append(";");
            }
        }
        PrefsManager.getInstance().putString("SELECTED_OFFLINE_CHANNEL", builder.toString());
    }

    class OfflineChannelHolder {
        TextView nameView;
        CheckBox checkBox;
    }
}
