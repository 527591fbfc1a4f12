package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;

import java.util.Comparator;

class MicrnoPublishDateComparator implements Comparator {
	final MyRssMicrnoListFragment fragment;

	MicrnoPublishDateComparator(MyRssMicrnoListFragment myrssmicrnolistfragment) {
		fragment = myrssmicrnolistfragment;
	}

	public int compare(Object obj, Object obj1) {
		return comparePublishDate((MicrnoItemResEntity) obj,
				(MicrnoItemResEntity) obj1);
	}

	/**
	 * Orders items by the value parsePublishDate returns for each latest-article date, with larger
	 * values first.
	 */
	public int comparePublishDate(MicrnoItemResEntity microitementity,
			MicrnoItemResEntity microitementity1) {
		String s = microitementity.getLatestarticlepublishdate();
		String s1 = microitementity1.getLatestarticlepublishdate();
		long l = fragment.parsePublishDate(s);
		long long1 = fragment.parsePublishDate(s1);
		// Returns 1, -1, or 0 when the values are equal.
		return l < long1 ? 1 : (l > long1 ? -1 : 0);
	}
}
