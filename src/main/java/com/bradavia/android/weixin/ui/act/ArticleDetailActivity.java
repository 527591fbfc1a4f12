/*
 * Hosts a stack of fragments inside a full-screen GestureFrameLayout. Each intent, the launching
 * one in onCreate and each one delivered to onNewIntent, builds the fragment class named by
 * "KEY_FRAGMENT_NAME" with the "KEY_FRAGMENT_ARGUMENTS" bundle. It adds that fragment on top and
 * records it in fragmentStack, which runs in step with the fragment manager's back stack. Back
 * presses pop both, re-point currentFragment and the gesture callback at the new top, and finish
 * the activity once only one fragment remains. The title bar colour and forwarded activity results
 * both follow whichever fragment is on top.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.GestureResultImpl;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.bradavia.android.weixin.ui.frg.ArticleDetailFragment;
import com.bradavia.android.weixin.ui.frg.CommonWebViewFragment;
import com.bradavia.android.weixin.ui.frg.HelperFragment;
import com.bradavia.android.weixin.widget.GestureFrameLayout;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseFragmentActivity {
    /**
     * Top fragment. openFragmentFromIntent, onBackPressed and getTitleBarColor all reassign it,
     * and onActivityResult forwards results to it.
     */
    private Fragment currentFragment;
    private GestureFrameLayout contentLayout;
    /**
     * Stays -1 until getTitleBarColor first sees a non-empty stack. After that, it keeps the last
     * colour computed.
     */
    private int titleBarColor = -1;
    /**
     * Last element is the visible fragment. openFragmentFromIntent appends and onBackPressed
     * removes, so its size matches the number of add transactions still on the back stack.
     */
    private List<Fragment> fragmentStack = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and before any view is created, so everything built below
        // uses the day or night theme.
        NightModeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        contentLayout = new GestureFrameLayout(this);
        contentLayout.setBackgroundDrawable(null);
        // The fragment transactions in openFragmentFromIntent use this id as their container, so
        // the id must be set before any fragment is added.
        contentLayout.setId(R.id.frl_article_detail);
        setContentView(contentLayout);
        // The stack is still empty here, so the first fragment appears without the slide
        // animation.
        openFragmentFromIntent(getIntent());
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    @Override
    protected int getTitleBarColor() {
        if (fragmentStack.size() > 0) {
            // Example: with stack [ArticleDetailFragment, CommonWebViewFragment], the top is the
            // web fragment, so the normal title bar colour is used.
            currentFragment = fragmentStack.get((fragmentStack.size() - 1));
            // This compares exact class names, so a subclass of ArticleDetailFragment takes the
            // normal-colour branch.
            if (currentFragment.getClass().getName().equals(ArticleDetailFragment.class.getName())) {
                titleBarColor = ((ArticleDetailFragment)currentFragment).getTitleBarColor();
            } else {
                titleBarColor = getResources().getColor(R.color.bg_title_bar_normal);
            }
        }
        // In night mode the night colour wins, whatever was computed above.
        return NightModeHelper.isNightMode() ? getResources().getColor(R.color.bg_title_bar_normal_night) : titleBarColor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PageRouter.setArticleDetailOpen(false);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each later intent pushes one more fragment on top of the ones already shown.
        openFragmentFromIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored once the activity is finishing.
        if (!isFinishing()) {
            try {
                // Example: stack [A, B] becomes [A]; A turns current and super.onBackPressed pops
                // B's transaction. With a single fragment left, the activity finishes instead of
                // emptying the container.
                if (fragmentStack.size() > 1) {
                    fragmentStack.remove((fragmentStack.size() - 1));
                    currentFragment = fragmentStack.get((fragmentStack.size() - 1));
                    // On API 21 and up, the revealed fragment's onResume is called directly. On
                    // API 19–20 the activity's onResume runs instead. Below 19, neither is called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        currentFragment.onResume();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        onResume();
                    }
                    // Only CommonWebViewFragment is excluded here. openFragmentFromIntent also
                    // excludes HelperFragment.
                    if (currentFragment instanceof GestureResultImpl
                            && !currentFragment.getClass().getName().equals(CommonWebViewFragment.class.getName())) {
                        contentLayout.setGestureActionCallBack((GestureResultImpl) currentFragment);
                    } else {
                        contentLayout.setGestureActionCallBack(null);
                    }
                    // Reverses the transaction that openFragmentFromIntent put on the back stack
                    // with addToBackStack.
                    super.onBackPressed();
                } else {
                    finish();
                }
            } catch (Exception exc) {
                // Any failure while popping is logged and the activity is closed.
                ErrorLogger.log(exc.toString());
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive at the activity, so they are passed on to the top fragment only.
        if (ObjectUtils.isNotNull(currentFragment)) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 打开Fragment
     */
    private void openFragmentFromIntent(Intent intent) {
        // A null intent leaves the stack untouched.
        if (ObjectUtils.isNull(intent)) {
            return;
        }
        Bundle arguments = intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
        currentFragment = instantiateFragment(intent.getStringExtra("KEY_FRAGMENT_NAME"), arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The slide animation is used only when a fragment is already showing underneath.
        if (fragmentStack.size() != 0) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.alpha, R.anim.alpha,
                    R.anim.slide_out_to_right);
        }
        // add, rather than replace, keeps the lower fragments in the container beneath the new
        // one, so a pop reveals them again.
        transaction.add(R.id.frl_article_detail, currentFragment);
        transaction.addToBackStack(null);
        // Commits even after the state has been saved, at the cost of this transaction not being
        // restored.
        transaction.commitAllowingStateLoss();
        // Gesture callbacks go only to GestureResultImpl fragments other than
        // CommonWebViewFragment and HelperFragment. All other fragments clear the callback.
        if (currentFragment instanceof GestureResultImpl
                && !currentFragment.getClass().getName().equals(CommonWebViewFragment.class.getName())
                && !currentFragment.getClass().getName().equals(HelperFragment.class.getName())) {
            contentLayout.setGestureActionCallBack((GestureResultImpl) currentFragment);
        } else {
            contentLayout.setGestureActionCallBack(null);
        }
        // Appended after the commit so that the list's top matches the fragment just added.
        fragmentStack.add(currentFragment);
    }

    /**
     * 构建Fragment
     */
    private Fragment instantiateFragment(String fragmentName, Bundle arguments) {
        try {
            // Reflectively creates the named class and attaches the arguments. Any failure is
            // printed and null is returned.
            return Fragment.instantiate(this, fragmentName, arguments);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }
}
