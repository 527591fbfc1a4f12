/*
 * Holds the server's city list in memory and finds the current city by matching each city's code
 * against the integer saved under LOCATION_CITY_CODE in PrefsManager. Every list access is
 * synchronized on the single instance, and the getters build new lists, so callers can keep or
 * change them without touching the cache.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list from the server; the current city is the one whose code is saved under
 * LOCATION_CITY_CODE.
 */
public class CityCache {

	private static final CityCache instance = new CityCache();

	private final List<CityItemRespEntity> cities = new ArrayList<CityItemRespEntity>();

	private CityCache() {
	}

	public static CityCache getInstance() {
		return instance;
	}

	/**
	 * Replaces the whole list rather than merging, and a null list leaves the cache empty, so
	 * getCurrentCity then returns null.
	 */
	public synchronized void setCities(List<CityItemRespEntity> list) {
		cities.clear();
		if (list != null) {
			cities.addAll(list);
		}
	}

	public synchronized List<CityItemRespEntity> getCities() {
		return new ArrayList<CityItemRespEntity>(cities);
	}

	/**
	 * @return the city of the saved code, or null when none is saved or known
	 */
	public synchronized CityItemRespEntity getCurrentCity() {
		// With no code saved this is 0, so a city matches only if the server sent one whose code
		// is 0.
		int code = PrefsManager.getInstance().getInt("LOCATION_CITY_CODE", 0);
		for (CityItemRespEntity city : cities) {
			if (city != null && city.getCode() == code) {
				return city;
			}
		}
		return null;
	}

	/**
	 * @return the cities the server flags as hot ("1")
	 */
	public synchronized List<CityItemRespEntity> getHotCities() {
		List<CityItemRespEntity> hot = new ArrayList<CityItemRespEntity>();
		for (CityItemRespEntity city : cities) {
			if (city != null && "1".equals(city.getFlag())) {
				hot.add(city);
			}
		}
		return hot;
	}

	public CityItemRespEntity getCity() {
		return getCurrentCity();
	}
}
