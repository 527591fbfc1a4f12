/*
 * Item click handler for the list of other share apps: it closes the dialog, then sends the
 * article title and a share link to the chosen app as a plain text ACTION_SEND intent.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.adapter.ShareAppAdapter;
import com.bradavia.android.weixin.entity.req.AppInfoEntity;

class ShareAppItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleDetailFragment fragment;
    final ShareAppAdapter adapter;

    ShareAppItemClickListener(ArticleDetailFragment fragment, ShareAppAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
                            long id) {
        fragment.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_SEND);
        AppInfoEntity infoEntity = adapter.getItem(position);
        // The component comes from the adapter item's package and launcher class names, so the
        // intent goes straight to that one app and no chooser is shown.
        ComponentName comp = new ComponentName(infoEntity.getAppPkgName(), infoEntity.getAppLauncherClassName());
        intent.setComponent(comp);
        intent.setType("text/plain");
        // The link is built with %d, so getId must return an integer type; the title and the link
        // are joined with no separator.
        intent.putExtra(Intent.EXTRA_TEXT, fragment.articleDetail.getTitle()
                .concat(String.format("http://m.share.example/share/%d.shtm?spm=1.244.434.0.0.0",
                fragment.articleDetail.getId())));
        // The NEW_TASK flag lets the target app start in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
