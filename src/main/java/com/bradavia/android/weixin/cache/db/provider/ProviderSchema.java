package com.bradavia.android.weixin.cache.db.provider;

/**
 * Shared schema types of the provider contracts.
 */
public final class ProviderSchema {

	private ProviderSchema() {
	}

	/**
	 * A table column, implemented by the contracts' column enums.
	 */
	public interface Column {

		int getIndex();

		String getColumnName();

		String getColumnType();
	}
}
