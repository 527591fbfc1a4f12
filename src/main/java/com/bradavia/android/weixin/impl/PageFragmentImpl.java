/*
 * Lets an implementer report a title string for its page.
 */
package com.bradavia.android.weixin.impl;

public interface PageFragmentImpl {
    String getPageTitle();
}
