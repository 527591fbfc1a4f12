/*
 * Shows collected accounts in a list and keeps a separate list of the entities the user has
 * picked. Each row's button carries its row's entity as a tag. A click on the button adds that
 * entity to or removes it from selectedItems, then redraws the list so getView relabels every
 * button. removeItems and clear drop entries from both the rows and the selection.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected accounts; the button of a row selects it for deletion, a second tap clears it.
 */
public class MicrnoCollectAdapter extends BaseListAdapter<MicrnoItemResEntity> implements View.OnClickListener {

	/**
	 * Matching uses the entity's equals, through contains and remove. The list holds no
	 * duplicates, because onClick adds an entity only when remove found nothing.
	 */
	private final List<MicrnoItemResEntity> selectedItems = new ArrayList<MicrnoItemResEntity>();

	public MicrnoCollectAdapter(Context context) {
		super(context);
	}

	public List<MicrnoItemResEntity> getSelectedItems() {
		return selectedItems;
	}

	/**
	 * The selection is emptied along with the rows, so no selected entity is left without a row.
	 */
	public void clear() {
		selectedItems.clear();
		clearItems();
	}

	public void addItems(List<MicrnoItemResEntity> items) {
		appendAll(items);
	}

	/**
	 * This does exactly what addItems does: both append, and neither replaces the rows.
	 */
	public void appendItems(List<MicrnoItemResEntity> items) {
		appendAll(items);
	}

	public void removeItems(List<MicrnoItemResEntity> items) {
		// removeAll drops every equal occurrence, from the selection first and then from the rows.
		selectedItems.removeAll(items);
		getItems().removeAll(items);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_microno_list, parent, false);
			// The listener and the hidden rank view are set only when the row is inflated, because
			// a recycled view keeps them.
			convertView.findViewById(R.id.txv_find_microno_list_attention).setOnClickListener(this);
			convertView.findViewById(R.id.txv_find_microno_list_rank).setVisibility(View.GONE);
		}
		MicrnoItemResEntity entity = getItem(position);
		Button selectButton = (Button) convertView.findViewById(R.id.txv_find_microno_list_attention);
		// The tag must be set on every bind: a recycled button would otherwise still carry an
		// earlier row's entity, and onClick would toggle the wrong one.
		selectButton.setTag(entity);
		// For example, a first tap adds the entity, and after the redraw this row reads "已选". A
		// second tap removes it and the row reads "选择" again.
		selectButton.setText(selectedItems.contains(entity) ? "已选" : "选择");
		((TextView) convertView.findViewById(R.id.txv_find_microno_list_title)).setText(entity.getWxalias());
		((TextView) convertView.findViewById(R.id.txv_find_microno_list_categroy)).setText(entity.getCategoryname());
		((TextView) convertView.findViewById(R.id.txv_find_microno_list_desc)).setText(entity.getMemo());
		// The badge shows only when getIsauth() is exactly 1. Any other value hides it.
		convertView.findViewById(R.id.imv_find_microno_list_auth).setVisibility(entity.getIsauth() == 1 ? View.VISIBLE : View.GONE);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.imv_find_microno_list_icon);
		if (ImageLoadSettings.isImageLoadEnabled()) {
			Picasso.with(getContext()).load(entity.getLogourl()).into(iconView);
		} else {
			// Clearing the icon stops a recycled row from keeping the previous row's logo while
			// image loading is off.
			iconView.setImageDrawable(null);
		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		MicrnoItemResEntity entity = (MicrnoItemResEntity) view.getTag();
		// remove returns false when the entity was not selected, so one call both detects and
		// undoes a selection.
		if (!selectedItems.remove(entity)) {
			selectedItems.add(entity);
		}
		notifyDataSetChanged();
	}
}
