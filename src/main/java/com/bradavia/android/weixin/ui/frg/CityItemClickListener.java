/*
 * Stores the tapped city as the current one in the preferences and the channel cache, then closes
 * the city page.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * A city tapped in the list or the hot-city grid becomes the current city, and the page closes.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CitySelectFragment host;

	CityItemClickListener(CitySelectFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// header rows carry no city (section titles are disabled rows and never reach here)
		if (!(item instanceof CityItemRespEntity)) {
			return;
		}
		// The city code is saved first, then the city channel is updated, then the confirmed flag
		// is set. goBack comes last, so the page closes only after all three writes.
		PrefsManager.getInstance().putValue(ProjectConstants.PreferenceKey.LOCATION_CITY_CODE, ((CityItemRespEntity) item).getCode());
		ChannelCache.getInstance().setCityChannel((CityItemRespEntity) item, 2);
		PrefsManager.getInstance().putBoolean("IS_LOCATION_CITY_SURE", true);
		host.goBack();
	}
}
