/*
 * Shows a swipeable set of guide pages in a ViewPager that forms the fragment's whole view, then
 * sends the user on to the next screen. onCreate reads an optional banner entity from the
 * arguments. onViewCreated builds every page view up front into pageViews. It uses three guide
 * pages plus a final page with the banner's large picture and a start button when that picture is
 * set, or only the three guide pages otherwise. The adapter just attaches and detaches these
 * prebuilt views. enterMainPage picks the destination from a stored version number, records the
 * current version, starts that activity and leaves this screen.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.ui.act.DetailFragmentActivity;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;

/**
 * @Package：com.bradavia.android.weixin.ui.frg
 * @Description：帮助引导页
 */
public class HelperFragment extends BaseFragment {
    // Fragment参数
    BannerItemResEntity adConfig;

    // 帮助页图片及点图片
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Page i shows helpImages[i] together with dotImages[i], so both arrays must keep the same
     * length; the ad page loop runs over dotImages.length but also reads helpImages[i].
     */
    private int[] helpImages = { R.drawable.bg_help_01, R.drawable.bg_help_02,
            R.drawable.bg_help_03 };
    int dotImages[] = { R.drawable.bg_help_dot_01, R.drawable.bg_help_dot_02,
            R.drawable.bg_help_dot_03 };

    // 当前滑动ViewPage位置
    int touchDownX = 0;

    /**
     * Created in onCreateView; onViewCreated and addDefaultPages use it, so they must run after
     * the view exists.
     */
    ViewPager viewPager;
    //启动按钮的点击事件
    private View.OnClickListener startClickListener = new HelperDownloadClickListener(
            this);

    @Override
    protected boolean interceptLeftGesture() {
        return true;
    }

    // 不进行滑动返回
    @Override
    protected boolean interceptBackGesture() {

        return true;
    }

    // Fragment Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be absent; adConfig then stays null and initPages falls back to the
        // default pages.
        Bundle bundle = getArguments();

        if (ObjectUtils.isNotNull(bundle)) {
            adConfig = (BannerItemResEntity) bundle
                    .getParcelable("KEY_HELPER_AD_CONFIG");
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    // Interface and abstract method

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The pager itself is the fragment's entire view; no layout is inflated.
        viewPager = new ViewPager(getActivity());
        return viewPager;
    }

    @Override
    protected int getTitleBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pages must be in pageViews before the adapter is set, because getCount reads the list
        // size when the pager first lays out.
        this.initPages();
        viewPager.setAdapter(new HelpPagerAdapter());
        // With at most four pages, every page stays within 3 of the current one, so once created
        // none is destroyed while swiping and the loaded banner image is kept.
        viewPager.setOffscreenPageLimit(3);
    }

    // 添加第一页启动页引导
    private void initPages() {
        // Example: an adConfig whose large picture is empty gives the three default pages, the
        // same as having no adConfig.
        if (ObjectUtils.isNotNull(adConfig)) {
            if (ObjectUtils.isNotEmpty(adConfig.getLargepic())) {
                addPagesWithAd();
            } else {
                addDefaultPages();
            }
        } else {
            addDefaultPages();
        }
    }

    private void addPagesWithAd() {

        // Builds four pages: the three guide images, each with its own dot, then a last page
        // showing the banner picture with a start button; with no activity nothing is built and
        // the pager stays empty.
        FragmentActivity activity = getActivity();
        if (!ObjectUtils.isNull(activity)) {
            for (int i = 0; i < dotImages.length; i++) {
                View item = LayoutInflater.from(activity).inflate(
                        R.layout.item_viewpager_help_common, null);
                ImageView imvHelper = (ImageView) item
                        .findViewById(R.id.imv_help_common);

                ImageView imvHelperDot = (ImageView) item
                        .findViewById(R.id.imv_help_common_dot);

                imvHelper.setImageResource(helpImages[i]);
                imvHelperDot.setImageResource(dotImages[i]);
                pageViews.add(item);
            }

            // 添加启动页
            View item = LayoutInflater.from(activity).inflate(
                    R.layout.item_viewpager_help_last, null);

            ImageView imvStart = (ImageView) item
                    .findViewById(R.id.imv_help_common_start);

            ImageView imvLast = (ImageView) item.findViewById(R.id.imv_help_last);

            if (ObjectUtils.isNotEmpty(adConfig.getLargepic())) {
                // Picasso loads the picture asynchronously and sets it into imvLast when it
                // arrives, so the last page may first show without it.
                Picasso.with(activity)
                        .load(adConfig.getLargepic()).into(imvLast);
            }

            // The start button on the ad page is the only view in these pages that this class
            // gives a click listener.
            imvStart.setOnClickListener(startClickListener);
            pageViews.add(item);
        }
    }

    // 加载默认引导页
    private void addDefaultPages() {
        // Builds only the three guide pages with no start page; instead the pager gets a
        // HelperTouchListener that holds this fragment.
        FragmentActivity activity = getActivity();
        if (!ObjectUtils.isNull(activity)) {
            for (int i = 0; i < helpImages.length; i++) {
                View item = LayoutInflater.from(activity).inflate(
                        R.layout.item_viewpager_help_common, null);

                ImageView imvHelper = (ImageView) item
                        .findViewById(R.id.imv_help_common);

                ImageView imvHelperDot = (ImageView) item
                        .findViewById(R.id.imv_help_common_dot);

                imvHelper.setImageResource(helpImages[i]);
                if (i != dotImages.length) {
                    imvHelperDot.setImageResource(dotImages[i]);
                }
                viewPager.setOnTouchListener(new HelperTouchListener(this));
                pageViews.add(item);
            }
        }
    }

    /**
     * Does nothing when detached. Example: on a first install with no stored HELPER_PAGE_VERSION
     * (read as 0), DetailFragmentActivity opens with GenderSelectFragment full screen; the current
     * version code is then stored, so later calls open MainActivity.
     */
    final void enterMainPage() {
        FragmentActivity activity = getActivity();
        if (!ObjectUtils.isNull(activity)) {
            Intent intent = null;
            int helperPageVersion = PrefsManager.getInstance().getInt(
                    "HELPER_PAGE_VERSION", 0);
            if (AppVersionUtils.isFirstInstall() && helperPageVersion == 0) {
                intent = new Intent(activity, DetailFragmentActivity.class);
                intent.putExtra("KEY_FRAGMENT_NAME",
                        GenderSelectFragment.class.getName());
                intent.putExtra("fullscreen", true);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }

            // Stored before starting the activity, so the first-install branch is taken at most
            // once per stored value of 0.
            PrefsManager.getInstance().putInt("HELPER_PAGE_VERSION",
                    AppVersionUtils.getVersionCode());
            startActivity(intent);
            // Called after startActivity so the next screen is launched before this one is left.
            goBack();
        }
    }

    // sub class, inner class and anonymous class implements

    // ViewPage的Adapter
    private class HelpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // The count is whatever initPages added; the list is not changed after the adapter is
            // set.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        /**
         * Attaches the prebuilt view instead of inflating a new one, so each position always shows
         * the same view instance; the child index 0 only sets drawing order, not page position.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {

            ((ViewPager) arg0).addView(pageViews.get(arg1), 0);

            return pageViews.get(arg1);
        }
    }

}
