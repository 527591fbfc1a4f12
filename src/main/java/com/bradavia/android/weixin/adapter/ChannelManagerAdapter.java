/*
 * Backs a channel-tab grid whose data lives in the shared ChannelCache list rather than in the
 * adapter: counts, lookups and every edit read and write that list directly. Adding, moving and
 * removing mutate the list, mark the cache changed and call notifyDataSetChanged so getView
 * redraws. getView decorates each cell from adapter state: edit mode, the selected position, a
 * pending drag target, a mode that blanks a landing slot, and marked or hidden positions. Removal
 * takes two steps: markRemoved blanks a cell and removeMarked later deletes it.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

public class ChannelManagerAdapter extends BaseAdapter {
    public static final int TYPE_FIXED = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_EXTRA = 2;
    /**
     * Target slot of the last moveChannel; getView reads it only while pendingDrag is set.
     */
    private int dragEndPosition;
    /**
     * Holds the text view of the most recently drawn cell; each getView call replaces it.
     */
    private TextView nameText;
    /**
     * When true, getView skips the post-drag highlight, and pendingDrag then stays set.
     */
    private boolean suppressSelect =false;
    private boolean pendingDrag =false;
    /**
     * Set by moveChannel, removeMarked and removeHiddenItem but not by addChannel; reported
     * through isDataChanged.
     */
    private boolean dataChanged =false;
    /**
     * One of TYPE_FIXED, TYPE_DEFAULT or TYPE_EXTRA; the latter two make getView blank a landing
     * cell.
     */
    private int mode = 0;
    /**
     * Position blanked by markRemoved and deleted by removeMarked; -1 means none.
     */
    public int removePosition = -1;
    private int hidePosition = -1;
    private int selectedPosition = -1;
    private boolean editMode = false;
    private Context context;

    @Override
    public Object getItem(int arg0) {
        return getChannel(arg0);
    }

    public ChannelManagerAdapter(Context context) {
        this.context = context;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // When ObjectUtils.isEmpty reports the cache list empty, the grid has zero cells.
        return ObjectUtils.isEmpty(ChannelCache.getInstance().getChannels()) ? 0 : ChannelCache.getInstance().getChannels().size();
    }

    public ChannelItemRespEntity getChannel(int index) {
        return ObjectUtils.isEmpty(ChannelCache.getInstance().getChannels()) ? null : ChannelCache.getInstance().getChannels().get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call and convertView is not reused, so every decoration
        // below starts from the layout's defaults.
        View tempView = LayoutInflater.from(this.context).inflate(R.layout.item_channel, parent, false);
        ImageView tagImage = (ImageView) tempView.findViewById(R.id.imv_channel_tag);
        nameText = (TextView) tempView.findViewById(R.id.text_item);
        nameText.setBackgroundResource(R.drawable.bg_channel_added);
        nameText.setTextColor(context.getResources().getColor(R.color.text_green_light));
        ChannelItemRespEntity channelItemRespEntity = getChannel(position);
        if (this.editMode) {
            // Position 0 never shows the delete tag in edit mode.
            if (position != 0) {
                if (NightModeHelper.isNightMode()) {
                    tagImage.setImageResource(R.drawable.ic_channel_manager_delete_night);
                } else {
                    tagImage.setImageResource(R.drawable.ic_channel_manager_delete);
                }
                tagImage.setVisibility(View.VISIBLE);
            } else {
                tagImage.setVisibility(View.GONE);
            }
        } else {
            // Outside edit mode the tag follows the channel flag: 1 shows the hot icon, 2 the new
            // icon, and any other value hides it.
            int flag = channelItemRespEntity.getFlag();
            if (flag == 1) {
                tagImage.setVisibility(View.VISIBLE);
                if (NightModeHelper.isNightMode()) {
                    tagImage.setImageResource(R.drawable.ic_channel_hot_night);
                } else {
                    tagImage.setImageResource(R.drawable.ic_channel_hot);
                }
            } else if (flag == 2) {
                tagImage.setVisibility(View.VISIBLE);
                if (NightModeHelper.isNightMode()) {
                    tagImage.setImageResource(R.drawable.ic_channel_new_night);
                } else {
                    tagImage.setImageResource(R.drawable.ic_channel_new);
                }
            } else {
                tagImage.setVisibility(View.GONE);
            }
        }

        nameText.setText(channelItemRespEntity.getAliasname());
        // The selected cell is disabled, and only here does the background switch to its night
        // variant.
        if (position == this.selectedPosition) {
            nameText.setEnabled(false);
            if (NightModeHelper.isNightMode()) {
                nameText.setBackgroundResource(R.drawable.bg_channel_added_night);
            } else {
                nameText.setBackgroundResource(R.drawable.bg_channel_added);
            }
        }

        // This runs after the name is set so that it can blank it. The first draw of the drag
        // target clears pendingDrag, so later redraws show the name again.
        if (this.pendingDrag && position == this.dragEndPosition && !suppressSelect) {
            nameText.setText("");
            nameText.setSelected(true);
            nameText.setEnabled(true);
            pendingDrag = false;
        }

        // TYPE_DEFAULT blanks the last cell, e.g. with 6 channels position 5 shows no text; a grid
        // of one channel is left alone.
        if (this.mode == TYPE_DEFAULT && getCount() > 1 && position == getCount() - 1) {
            nameText.setText("");
        }
        
        if(mode == TYPE_EXTRA){
        	// The loop yields the first type-2 index, or the last index when there is none,
        	// because the else branch keeps overwriting it until a match breaks out; e.g. types
        	// [0,2,1,1] give 1 and [0,1,1,1] give 3.
        	int fixedIndex = -1;
        	for (int i = 0; i < ChannelCache.getInstance().getChannels().size(); i++) {
        		if ( ((ChannelItemRespEntity)ChannelCache.getInstance().getChannels().get(i)).getType() == 2) {
        			fixedIndex = i;
        			break;
        		}else{
        			fixedIndex = ChannelCache.getInstance().getChannels().size() - 1;
        		}
        	}
        	
        	if(position == fixedIndex){
        		nameText.setText("");
                nameText.setSelected(true);
                nameText.setEnabled(true);
        	}
        	
        }

        // The removal and hide checks come last so they override the text set above.
        if (removePosition == position) {
            nameText.setText("");
        }
        if (hidePosition == position) {
            // INVISIBLE keeps the cell's space in the grid while hiding its content.
            tempView.setVisibility(View.INVISIBLE);
        }
        return tempView;
    }

    public void addChannel(ChannelItemRespEntity channel) {
    	EventTracker.trackEvent(context.getString(R.string.event_type_column), context.getString(R.string.event_type_column_add,channel.getAliasname()));
        channel.setIsSelected(1);
        if (5 == channel.getType()) // the joke channel's guide is shown once it is a tab
        	com.tandy.android.fw2.utils.PrefsManager.getInstance().putBoolean("KEY_IS_JOKE_CHANNEL_ADD", true);
        // A new type-2 channel replaces the existing type-2 channel in place, keeping its slot;
        // when there is none, it is appended like any other channel.
        if(channel.getType() == 2){
        	int fixedIndex = -1;
        	for (int i = 0; i < ChannelCache.getInstance().getChannels().size(); i++) {
        		if ( ((ChannelItemRespEntity)ChannelCache.getInstance().getChannels().get(i)).getType() == 2) {
        			fixedIndex = i;
        			break;
        		}
        	}
        	if(fixedIndex == -1){
        		ChannelCache.getInstance().getChannels().add(channel);
        	}else{
        		ChannelCache.getInstance().getChannels().set(fixedIndex, channel);
        	}
        }else{
        	ChannelCache.getInstance().getChannels().add(channel);
        }
        ChannelCache.getInstance().setChanged(true);
        notifyDataSetChanged();
        
    }

    public void moveChannel(int startPosition, int endPosition) {
    	// Tracking reads the channel at startPosition, so it must run before the list is
    	// reordered.
    	EventTracker.trackEvent(context.getString(R.string.event_type_column), context.getString(R.string.event_type_column_drag,getChannel(startPosition).getAliasname()));
        this.dragEndPosition = endPosition;
        ChannelItemRespEntity localChannel = getChannel(startPosition);
        ErrorLogger.debug("startPostion=" + startPosition + ";endPosition=" + endPosition);
        // Inserting first and then removing the old copy needs index offsets for the shift. For
        // start 1 and end 3, add at 4 and remove 1, so the channel lands at 3. For start 3 and end
        // 1, adding at 1 pushes the original to 4, which is then removed.
        if (startPosition < endPosition) {
            ChannelCache.getInstance().getChannels().add(endPosition + 1, localChannel);
            ChannelCache.getInstance().getChannels().remove(startPosition);
        } else {
            ChannelCache.getInstance().getChannels().add(endPosition, localChannel);
            ChannelCache.getInstance().getChannels().remove(startPosition + 1);
        }
        // Makes the next getView blank and highlight the cell at dragEndPosition.
        pendingDrag = true;
        dataChanged = true;
        ChannelCache.getInstance().setChanged(true);
        notifyDataSetChanged();
    }

    public List<ChannelItemRespEntity> getChannels() {
        return ChannelCache.getInstance().getChannels();
    }

    public void markRemoved(int removePosition) {
    	EventTracker.trackEvent(context.getString(R.string.event_type_column), context.getString(R.string.event_type_column_remove,getChannel(removePosition).getAliasname()));
        // This only marks the cell; the list is unchanged until removeMarked runs.
        this.removePosition = removePosition;
        notifyDataSetChanged();
    }
    
    public void removeMarked() {
        // Whether the removal succeeds or throws, both paths end in the same state: the marker is
        // cleared, the change flags are set and the grid is refreshed.
        try {
        	ChannelCache.getInstance().getChannels().remove(removePosition);
        	removePosition = -1;
        	dataChanged = true;
        	ChannelCache.getInstance().setChanged(true);
        	notifyDataSetChanged();
        } catch (Exception e) {
        	 ErrorLogger.error(e.toString());
        	 removePosition = -1;
         	 dataChanged = true;
         	ChannelCache.getInstance().setChanged(true);
         	 notifyDataSetChanged();
        }
    }

    public int indexOfFixed() {
        // Unlike the TYPE_EXTRA lookup in getView, this returns -1 rather than the last index when
        // no type-2 channel exists.
        for (int i = 0; i < ChannelCache.getInstance().getChannels().size(); i++) {
            if (((ChannelItemRespEntity)ChannelCache.getInstance().getChannels().get(i)).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

	public int getMode() {
		return mode;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSuppressSelect(boolean suppressSelect) {
		this.suppressSelect = suppressSelect;
	}

	/**
	 * Returns the same field as isEditMode.
	 */
	public boolean isEditing() {
		return editMode;
	}

	/**
	 * Hides the cell at position (-1: none) while its channel moves to the other grid.
	 */
	public void setHidePosition(int hidePosition) {
		this.hidePosition = hidePosition;
		notifyDataSetChanged();
	}

	/**
	 * Ends a drop into this grid: sets the mode back (0, TYPE_FIXED, stops blanking the slot
	 * that the moving channel lands in).
	 */
	public void setDropPosition(int mode) {
		this.mode = mode;
	}

	/**
	 * Removes the hidden cell's channel from the tabs.
	 */
	public void removeHiddenItem() {
		// An out-of-range or -1 position deletes nothing, but the marker is still cleared and the
		// grid refreshed, so the hidden cell shows again.
		if (hidePosition >= 0 && hidePosition < getCount()) {
			ChannelCache.getInstance().getChannels().remove(hidePosition);
			dataChanged = true;
			ChannelCache.getInstance().setChanged(true);
		}
		hidePosition = -1;
		notifyDataSetChanged();
	}

}
