/*
 * Raw Comparator that sorts DownloadTask2 items in ascending order of their string ids, parsed as
 * integers.
 */
package com.bradavia.android.weixin.ui.frg;

import java.util.Comparator;

import com.bradavia.android.weixin.download.DownloadTask2;

class SessionIdComparator implements Comparator
{
    final ApkDownloadManagerFragment fragment;

    SessionIdComparator(ApkDownloadManagerFragment apkdownloadmanagerfragment)
    {
        fragment = apkdownloadmanagerfragment;
    }


    public int compare(Object obj, Object obj1)
    {
    	  DownloadTask2 down1 = (DownloadTask2) obj;
    	  DownloadTask2 down2 = (DownloadTask2) obj1;
    	  return compareById(down1, down2);
    }

    public int compareById(DownloadTask2 down1, DownloadTask2 down2)
    {
    	  // Returns 1 when the first id is larger and -1 otherwise, so ids 7 and 12 give -1; an id
    	  // that is not a decimal integer makes parseInt throw NumberFormatException.
    	  return Integer.parseInt(down1.getId()) > Integer.parseInt(down2.getId()) ? 1 : -1;
    }
}
