/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.bradavia.android.weixin.download;

class DownloadPlaceholder {
}
