/*
 * Drives the my-info screen: it shows the signed-in user's nickname and avatar, sends each menu
 * entry to its page, toggles night mode, repaints its views for the day or night palette, and runs
 * the offline download through a bound OffLineService. Login-out and start-offline events arrive
 * as local broadcasts, registered in onCreate and removed in onDestroy. A start-offline broadcast
 * binds the service; onServiceConnected stores it and calls updateOffLineState, which re-posts
 * itself every 200 ms to show progress until the service reports no current channel. The
 * offLineService field also serves as the running flag that the offline button, the progress loop
 * and the network check all read, and offLineCount decides whether an offline click confirms or
 * stops.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.notification.NotificationHelper;
import com.bradavia.android.weixin.service.OffLineService;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;

/**
 * State lives in a few fields. connection is created on the first bind and reused, and
 * offLineService is non-null only between onServiceConnected and a stop or disconnect.
 * offLineDialog is the mobile-network prompt, built once and shown again on later checks.
 * offLineCount is only ever raised in this class. networkAlerted becomes true once the user
 * accepts mobile data, and from then on startOffLine returns at once.
 */
public class MyInfoFragment extends BaseFragment{

    /*
     * 常量和变量
     */
    // 添加离线服务链接
    OffLineConnection connection;
    // 离线服务
    OffLineService offLineService;
    // 对话框
    private MessageDialog offLineDialog = null;
    // 离线按钮点击计数
    int offLineCount = 0;
    // 是否已确认使用移动网络下载
    boolean networkAlerted = false;

    /*
     * 控件和对象
     */
    // 头像
    private CircleImageView avatarView;
    // 昵称
    private TextView nicknameView;
    // broadcast
    private MyInfoReceiver leftMenuReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册登录或者退出事件
        IntentFilter filterleftmenu = new IntentFilter();
        // MyInfoReceiver compares incoming actions against these same literals, so a renamed
        // action must change in both places and in every sender.
        filterleftmenu.addAction("ACTION_USER_LOGIN_OUT");
        filterleftmenu.addAction("ACTION_START_OFF_LINE");
        leftMenuReceiver = new MyInfoReceiver();
        // Registering in onCreate, before any view exists, lets events arrive before
        // onViewCreated; refreshUserInfo and updateOffLineState guard against that case
        // themselves.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(leftMenuReceiver, filterleftmenu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads UserSession each time the fragment returns to the front, so a login made on
        // another screen shows here; the tag checks in refreshUserInfo skip work when nothing
        // changed.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate on the same LocalBroadcastManager, then releases
        // any service binding still held through connection.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(leftMenuReceiver);
        unbindOffLineService();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_my_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first. refreshUserInfo returns early while avatarView or
        // nicknameView is null, and the skin methods call avatarView directly.
        initViews(view);
        refreshUserInfo();
        changeSkinMode();
    }

    @Override
    public void invokedDaySkin() {
        // Every lookup goes through getView(), so this must only run while the view exists. Each
        // menu entry gets its light text color and day icon, and the three list rows get
        // bg_white_gray. The avatar and background image only get invalidated so that they redraw.
        super.invokedDaySkin();
        // info
        getView().findViewById(R.id.lin_my_info).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_light));
        // avatarView
        avatarView.postInvalidate();
        // background
        getView().findViewById(R.id.imv_my_user_bg).postInvalidate();
        // nickname
        ((TextView)getView().findViewById(R.id.txv_my_user_nickname))
                .setTextColor(getResources().getColor(android.R.color.white));
        getView().findViewById(R.id.lin_my_info_operate)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_gray));
        // night
        TextView txvNight = (TextView) getView().findViewById(R.id.txv_my_night);
        txvNight.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        // In day mode the toggle shows the night icon, so the icon names the mode a click switches
        // to; updateNightText follows the same rule for the label.
        txvNight.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_toggle_night,0,0);
        // offline
        TextView txvOffline = (TextView) getView().findViewById(R.id.txv_my_offline);
        txvOffline.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        txvOffline.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_offline,0,0);
        // feedback
        TextView txvFeedBack = (TextView) getView().findViewById(R.id.txv_my_feed_back);
        txvFeedBack.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        txvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_feed_back,0,0);
        // setting
        TextView txvSetting = (TextView) getView().findViewById(R.id.txv_my_setting);
        txvSetting.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        txvSetting.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_setting, 0, 0);
        // comment
        TextView txvComment = (TextView) getView().findViewById(R.id.txv_my_comment);
        txvComment.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_white_gray));
        txvComment.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        // The argument order is left, top, right, bottom. The grid entries above put their icon on
        // top, while the list rows put the icon on the left and an arrow on the right.
        txvComment.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_comment, 0, R.drawable.ic_arrow_right, 0);
        // collect
        TextView txvCollect = (TextView) getView().findViewById(R.id.txv_my_collect);
        txvCollect.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_white_gray));
        txvCollect.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        txvCollect.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_collect, 0, R.drawable.ic_arrow_right, 0);
        // location push
        TextView txvLocationPush = (TextView) getView().findViewById(R.id.txv_my_push_information);
        txvLocationPush.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_white_gray));
        txvLocationPush.setTextColor(
                getResources().getColor(R.color.txt_article_item_title));
        txvLocationPush.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_location_push_information, 0, R.drawable.ic_arrow_right, 0);
        // divider
        getView().findViewById(R.id.inc_my_divider)
                .setBackgroundDrawable(getResources().
                        getDrawable(R.drawable.ic_divider_light));
        // night text
        updateNightText();
    }

    @Override
    public void invokedNightSkin() {
        // Mirrors invokedDaySkin view for view, using the night drawables and colors. A view
        // styled in one method needs its counterpart in the other, or it keeps the previous mode's
        // look after a switch.
        super.invokedNightSkin();
        // info
        getView().findViewById(R.id.lin_my_info).setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_gray_night));
        // avatar
        avatarView.postInvalidate();
        // background
        getView().findViewById(R.id.imv_my_user_bg).postInvalidate();
        // nickname
        ((TextView)getView().findViewById(R.id.txv_my_user_nickname))
                .setTextColor(getResources().getColor(R.color.text_title_bar_night));
        getView().findViewById(R.id.lin_my_info_operate)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dark_gray));
        // night
        TextView txvNight = (TextView) getView().findViewById(R.id.txv_my_night);
        txvNight.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        // In night mode the toggle shows the day icon, pairing with the day label that
        // updateNightText sets.
        txvNight.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_toggle_day,0,0);
        // offline
        TextView txvOffline = (TextView) getView().findViewById(R.id.txv_my_offline);
        txvOffline.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvOffline.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_offline_night,0,0);
        // feedback
        TextView txvFeedBack = (TextView) getView().findViewById(R.id.txv_my_feed_back);
        txvFeedBack.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_feed_back_night,0,0);
        // setting
        TextView txvSetting = (TextView) getView().findViewById(R.id.txv_my_setting);
        txvSetting.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvSetting.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_my_setting_night, 0, 0);
        // comment
        TextView txvComment = (TextView) getView().findViewById(R.id.txv_my_comment);
        txvComment.setBackgroundDrawable(getResources().
                getDrawable(R.drawable.bg_dark_gray));
        txvComment.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvComment.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_comment_night, 0, R.drawable.ic_arrow_right, 0);
        // collect
        TextView txvCollect = (TextView) getView().findViewById(R.id.txv_my_collect);
        txvCollect.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_dark_gray));
        txvCollect.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvCollect.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_collect_night, 0, R.drawable.ic_arrow_right, 0);
        // location push
        TextView txvLocationPush = (TextView) getView().findViewById(R.id.txv_my_push_information);
        txvLocationPush.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_dark_gray));
        txvLocationPush.setTextColor(
                getResources().getColor(R.color.txt_article_item_title_night));
        txvLocationPush.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_my_location_push_information_night, 0, R.drawable.ic_arrow_right, 0);
        // divider
        getView().findViewById(R.id.inc_my_divider)
                .setBackgroundDrawable(getResources().
                        getDrawable(R.drawable.ic_divider_dark));
        // night text
        updateNightText();
    }

    /**
     * <p>
     * brief:初始化View
     * </p>
     *
     * @param view 根层次
     */
    private void initViews(View view) {
        // 初始化控件
        avatarView = (CircleImageView) view.findViewById(R.id.imv_my_user_avatar);
        // Only the avatar and nickname views are cached, because refreshUserInfo updates them
        // again and again; the skin methods look up the other entries each time. All eight
        // clickable views share clickListener, which dispatches on the view id.
        nicknameView = (TextView) view.findViewById(R.id.txv_my_user_nickname);
        // 点击事件
        view.findViewById(R.id.rel_my_user_info).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_collect).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_comment).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_push_information).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_night).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_offline).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_feed_back).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_my_setting).setOnClickListener(clickListener);
    }

    /**
     * <p>
     * brief:刷新用户信息（昵称和头像）。
     * </p>
     */
    private void refreshUserInfo() {
        // 检查所用资源
        if (ObjectUtils.isNull(avatarView) ||
                ObjectUtils.isNull(nicknameView)) {
            // Returns without effect when the views are not bound yet. For example, a login-out
            // broadcast can arrive after onCreate but before onViewCreated.
            return;
        }
        // 更新UI
        if (!UserSession.isLogin()) {
            // 未登录
            nicknameView.setText(
                    R.string.label_left_menu_click_to_login);
            nicknameView.setBackgroundResource(
                    R.drawable.btn_user_info_login);
            avatarView.setImageResource(R.drawable.ic_left_menu_user_avatar);
            // Setting both tags to "" makes the next logged-in refresh see a mismatch and reload
            // the nickname and avatar, even for the same account.
            nicknameView.setTag("");
            avatarView.setTag("");
        } else {
            // 昵称
            String nickname = UserSession.getNickname();
            Object nicknameTag = nicknameView.getTag();
            // Each view's tag holds the value last applied. The view changes only when the session
            // value is non-empty, is not the literal text "null", and differs from the tag. With
            // tag "abc" and session "abc" nothing happens; with session "abd" the text and the tag
            // both become "abd".
            if (ObjectUtils.isNotEmpty(nickname)
                    && !"null".equals(nickname)
                    && (ObjectUtils.isNull(nicknameTag) || !nickname.equals(String.valueOf(nicknameTag)))) {
                nicknameView.setText(nickname);
                nicknameView.setTag(nickname);
                // Removes the login-button background that the logged-out branch set on the
                // nickname.
                nicknameView.setBackgroundDrawable(null);
            }
            // 不为空，也不为null
            String avatarurl = UserSession.getAvatarUrl();
            Object avatarTag = avatarView.getTag();
            if (ObjectUtils.isNotEmpty(avatarurl)
                    && !"null".equals(avatarurl)
                    && (ObjectUtils.isNull(avatarTag) || !avatarurl.equals(String.valueOf(avatarTag)))) {
                // 头像
                com.squareup.picasso.Picasso.with(getActivity()).load(avatarurl).into(avatarView);
                // The tag is set as soon as the load is queued, so a refresh before the image
                // arrives does not start a second load of the same URL.
                avatarView.setTag(avatarurl);
            }
        }
    }

    /**
     * 单击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!ObjectUtils.isNull(view)) {
                switch (view.getId()) {
                    // The user-info row opens login whatever the current login state is.
                    case R.id.rel_my_user_info:// 登录
                        PageRouter.startLogin(getActivity());
                        break;
                    case R.id.txv_my_push_information:
                        PageRouter.startPushInformation(getActivity());
                        break;
                    case R.id.txv_my_collect:// 我的收藏
                        // Collection and comments need a session; without one the user gets a
                        // toast and is sent to login instead.
                        if (UserSession.isLogin()) {
                            PageRouter.startCollection(getActivity());
                        } else {
                            ToastUtils.show(R.string.toast_no_login);
                            PageRouter.startLogin(getActivity());
                        }
                        break;
                    case R.id.txv_my_comment:// 我的评论
                        if (UserSession.isLogin()) {
                            PageRouter.startMyComment(getActivity());
                        } else {
                            ToastUtils.show(R.string.toast_no_login);
                            PageRouter.startLogin(getActivity());
                        }
                        break;
                    case R.id.txv_my_night:// 切换夜间模式
                        toggleNightMode();
                        break;
                    case R.id.txv_my_offline:// 离线下载
                        handleOffLineButton();
                        break;
                    case R.id.txv_my_feed_back:// 意见反馈
                        PageRouter.startFeedBack(getActivity());
                        break;
                    case R.id.txv_my_setting:// 设置
                        PageRouter.startSettings(getActivity());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * <p>
     * brief:处理离线下载按钮：未开始时进入设置，已开始时确认或停止
     * </p>
     */
    final void handleOffLineButton() {
        // 未开始
        if (ObjectUtils.isNull(offLineService)) {
            // A null offLineService means nothing is downloading, so the click opens
            // OffLineSettingFragment, where a download can be started.
            PageRouter.startFragment(
                    getActivity(),
                    OffLineSettingFragment.class.getName(), null);
        } else {
            // 已开始
            if (offLineCount == 0) {
                // The first click while bound raises the count and asks for confirmation. After a
                // start broadcast the count is already 1, so a click during that download goes
                // straight to the stop branch.
                offLineCount++;
                showOffLineConfirm();
            } else {
                // 再次点击则停止离线
                unbindOffLineService();
                if (ObjectUtils.isNotNull(offLineService)) {
                    // Besides unbinding, the service object's onDestroy is invoked here. Both
                    // fields are then cleared, so the later checks in this class treat the
                    // download as stopped.
                    offLineService.onDestroy();
                }
                offLineService = null;
                connection = null;
                // With offLineService now null, updateOffLineState shows the idle label and
                // schedules no further poll, which ends the progress loop.
                updateOffLineState();
            }
        }
    }

    /**
     * 离线服务连接
     */
    class OffLineConnection implements ServiceConnection {

        private OffLineConnection() {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the service makes the next poll show the idle label and stop posting; the
            // connection object stays assigned for unbindOffLineService.
            offLineService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the local binder works only for a service running in this process. The
            // following updateOffLineState call starts the progress loop.
            offLineService = ((OffLineService.LocalBinder) service).getService();
            // update state
            updateOffLineState();
        }
    }

    /**
     * <p>
     * brief:更新下载状态
     * </p>
     */
    final void updateOffLineState() {
        final FragmentActivity activity = getActivity();
        if (ObjectUtils.isNull(activity)) {
            // A delayed poll can fire after the fragment has left its activity; this check ends
            // the loop in that case.
            return;
        }
        // 未开始
        if (ObjectUtils.isNull(offLineService)) {
            ((TextView) getView().findViewById(R.id.txv_my_offline))
                    .setText(R.string.label_left_menu_offline);
        } else {
            int count = offLineService.getProgress();
            ChannelItemRespEntity entity = offLineService.getCurrentChannel();
            // The label is the channel alias plus the service's progress and a percent sign: alias
            // "abc" and progress 40 give "abc40%". Without a channel the fixed text "离线" comes
            // first.
            String name = (ObjectUtils.isNull(entity) ? "离线" : entity.getAliasname());
            ((TextView) getView().findViewById(R.id.txv_my_offline))
                    .setText(name + count + "%");
            // A null current channel is taken as the end of the download. handleOffLineButton stops it
            // only while offLineCount is nonzero. Every bind path raises offLineCount first, so
            // the following updateOffLineState finds no service and restores the idle label.
            if (ObjectUtils.isNull(entity)) {
                // 设置标志
                handleOffLineButton();
                // 下载完毕
                updateOffLineState();
                // 提示
                NotificationHelper.showNotification(
                        activity,
                        R.drawable.ic_launcher,
                        null,
                        "微信精选",
                        "离线完成", new Intent());

            } else {
                // The handler uses the thread that makes this call, the main thread for service
                // callbacks and earlier posts. Each run schedules the next one, so the label
                // refreshes about five times a second while a channel is current.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新离线进度
                        updateOffLineState();
                    }
                }, 200);
                // 开始离线
                startOffLine();
            }
        }
    }

    /**
     * <p>
     * brief:开启离线任务
     * </p>
     */
    private void startOffLine() {
        final FragmentActivity activity = getActivity();
        // Reached on every 200 ms poll. After the user has accepted mobile data it returns at
        // once, and on Wi-Fi it falls through doing nothing, so the download carries on untouched.
        if (ObjectUtils.isNull(activity) || networkAlerted) {
            return;
        }
        // check network
        if (ConnectivityMonitor.getInstance(activity).isWifi()) {
            // wifi直接下载
        } else if (!ConnectivityMonitor.getInstance(activity).isConnected()) {
            // With no connection at all, handleOffLineButton is used to stop or reset the offline
            // state.
            ToastUtils.show("网络不可用");
            // 更新UI
            handleOffLineButton();
        } else {
            // 3G form
            if (ObjectUtils.isNotNull(offLineService)) {
                // On mobile data the service task is stopped before the user is asked. Every poll
                // that arrives before an answer repeats this stop and shows the same cached
                // dialog.
                offLineService.stopOffLineTask();
            }
            try {
                if (ObjectUtils.isNull(offLineDialog)) {
                    offLineDialog = new MessageDialog.
                            Builder(activity)
                            .setTitleRes(R.string.label_3g_network_title)
                            .setMessageRes(R.string.label_3g_network_message)
                            .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set first so that later polls skip the network check. The
                                    // task is then resumed, and bindService is called again with
                                    // the application's channel list and the existing connection.
                                    networkAlerted = true;
                                    if (ObjectUtils.isNotNull(offLineService)) {
                                        // 继续被暂停的离线任务
                                        offLineService.startOffLineTask();
                                    }
                                    ArrayList<ChannelItemRespEntity> entities =
                                            ProjectApplication.getChannelEntities();
                                    if (!ObjectUtils.isEmpty(entities)) {
                                        bindOffLineService(entities);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButtonRes(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 更新UI
                                    handleOffLineButton();
                                    dialog.dismiss();
                                }
                            })
                            .create();
                }
                offLineDialog.show();
            } catch (Exception ex) {
                // A failure while building or showing the dialog is logged as text and swallowed,
                // and the polling loop keeps running.
                ErrorLogger.log(ex.toString());
            }
        }
    }

    /**
     * <p>
     * brief:开启离线服务
     * </p>
     *
     * @param entities 频道信息
     */
    private void bindOffLineService(ArrayList<ChannelItemRespEntity> entities) {
        // An empty list binds nothing and leaves connection untouched.
        if (!ObjectUtils.isEmpty(entities)) {
            Intent intent = new Intent(ProjectApplication.getContext(), OffLineService.class);
            // The channel list is passed as a parcelable extra, under the same key the start
            // broadcast uses.
            intent.putParcelableArrayListExtra(
                    "KEY_OFF_LINE_CHANNEL_LIST", entities);
            if (ObjectUtils.isNull(connection)) {
                connection = new OffLineConnection();
            }
            // Binds through the application context, not the activity, and unbindOffLineService
            // unbinds through that same context, which Android requires for the unbind to match.
            // BIND_AUTO_CREATE creates the service if it is not running.
            ProjectApplication.getContext().bindService(intent,
                    connection, Service.BIND_AUTO_CREATE);
        }
    }

    /**
     * <p>
     * brief:停止下载任务
     * </p>
     */
    final void unbindOffLineService() {
        if (!ObjectUtils.isNull(connection)) {
            // Only connection is checked. handleOffLineButton clears it right after this call, so
            // a stop followed by onDestroy does not unbind twice.
            ProjectApplication.getContext().unbindService(connection);
        }
    }

    /**
     * <p>
     * brief:切换模式
     * </p>
     */
    final void toggleNightMode() {
        // Only flips the stored mode; repainting happens in the skin methods, which end with
        // updateNightText.
        if (ObjectUtils.isNull(getActivity())) {
            return;
        }
        // 模式切换
        NightModeHelper.toggleMode();
    }

    /**
     * <p>
     * brief:{@link MyInfoFragment}
     * </p>
     */
    private class MyInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.isNull(intent)) {
                return;
            }
            // login out
            if ("ACTION_USER_LOGIN_OUT".equals(intent.getAction())) {
                // Shows the logged-out prompt and clears the tags, or does nothing if the views
                // are not bound yet.
                refreshUserInfo();
            } else if ("ACTION_START_OFF_LINE".equals(intent.getAction())) {
                // start offline
                ArrayList<ChannelItemRespEntity> entities = intent.
                        getParcelableArrayListExtra(
                                "KEY_OFF_LINE_CHANNEL_LIST");
                // The count is raised before binding, so the next offline click and the no-channel
                // path in updateOffLineState stop this download instead of asking for
                // confirmation.
                offLineCount++;
                bindOffLineService(entities);
            }
        }
    }

    /**
     * <p>
     * brief:更新夜间模式文字
     * </p>
     */
    private void updateNightText() {
        if (ObjectUtils.isNull(getActivity())) {
            // Returns when detached; getView() would otherwise be used without a live view.
            return;
        }
        TextView txvNight = (TextView) getView().findViewById(R.id.txv_my_night);
        // The label names the mode a click switches to: night mode shows the day label, and day
        // mode shows the night label.
        if (NightModeHelper.isNightMode()) {
            txvNight.setText(R.string.label_left_menu_day);
        } else {
            txvNight.setText(R.string.label_left_menu_night);
        }
    }

    /**
     * <p>
     * brief:显示开始下载确认框
     * </p>
     */
    private void showOffLineConfirm() {
        // activity为空，可能会空指针
        final FragmentActivity activity = getActivity();
        // Returns when detached, because the dialog builder needs a live activity.
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        // 直接提示
        new MessageDialog.
                Builder(activity)
                .setTitleRes(R.string.label_out_down_title)
                .setMessageRes(R.string.label_out_down_message)
                .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 开启预加载
                        ArrayList<ChannelItemRespEntity> temp = ProjectApplication.getChannelEntities();
                        // An empty application channel list only shows a toast; either way the
                        // dialog is dismissed. handleOffLineButton has already raised
                        // offLineCount, so the next click stops the download.
                        if (ObjectUtils.isEmpty(temp)) {
                            ToastUtils.show(R.string.toast_no_channel);
                        } else {
                            bindOffLineService(temp);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .create().show();
    }
}
