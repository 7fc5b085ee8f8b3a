/*
 * Holds the signed-in member and the current community as process-wide state and runs the session
 * lifecycle around them. Both objects are loaded lazily from the local database under one lock,
 * with the session token and signature restored from preferences. The lifecycle callbacks update
 * these objects, persist them, feed analytics and crash reporting, and post bus events. Logout
 * requests pass through a throttled subject, so a burst within one second triggers a single
 * teardown that resets the member and opens the login screen. The community id falls back to one
 * built-in id wherever it is empty.
 */
package com.prirara.tribe.android.util;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.amplitude.api.Amplitude;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.crashlytics.android.core.CrashlyticsCore;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.database.ModelQuery;
import com.prirara.tribe.android.event.ClearEvent;
import com.prirara.tribe.android.event.DismissEvent;
import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.CommunityTable;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.MemberAdapter;
import com.prirara.tribe.android.util.refresh.RefreshHeaders;

import app.routing.ScreenRouter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UserSession {

  /**
   * One lock is shared by both lazy initializers. The volatile fields let the double-checked reads
   * see a fully assigned reference.
   */
  private static final Object mLock = new Object();
  private static volatile Member currentMember;
  private static volatile Community currentCommunity;
  /**
   * Zero means not yet resolved, and getThemeColor recomputes while it stays zero.
   */
  private static volatile int cachedThemeColor;
  /**
   * Receives one marker object per logout request; only the throttled subscription in the static
   * block acts on it.
   */
  private static final io.reactivex.subjects.BehaviorSubject<Object> logoutSubject = io.reactivex.subjects.BehaviorSubject.create();

  /**
   * These are read once when the class loads, so the application context must exist before any
   * UserSession member is first touched.
   */
  public static final int colorAccent =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent);
  public static final int colorAccentPressed =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_p);
  public static final int colorAccentOpacity50 =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_50);
  public static final int colorAccentOpacity2 =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_2);
  public static final int colorAccentOpacity10 =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_10);

  public static final int colorAccentOpacity20 =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_20);
  public static final int colorAccentOpacity80 =
      JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_80);

  static {
    // throttleFirst passes the first request and ignores others for 1000 ms, so requests at 0, 300
    // and 1200 ms run performLogout at 0 and 1200.
    logoutSubject
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          performLogout();
        });
  }

  /**
   * Copies only the token and avatar into the current member, loading it first if needed. Nothing
   * is persisted here; onLogin writes the token to preferences.
   */
  public static void onSessionInit(Member newMember) {
    Analytics.log("onSessionInit");
    UserSession.getCurrentMember().sessionToken = newMember.sessionToken;
    UserSession.getCurrentMember().avatarUrl = newMember.avatarUrl;
  }

  /**
   * Stores whatever token the current member holds, normally the one copied in by onSessionInit.
   * After a restart, getCurrentMember reads it back.
   */
  public static void onLogin() {
    Analytics.log("onLogin");
    JalveVanApplication.getPreferences().putString("session_token", UserSession.getCurrentMember().sessionToken);
    RxBusHolder.getBus().post(new DismissEvent());
  }

  public static void onLogout() {
    Analytics.log("onLogout");
    // Only queues the request; the teardown itself runs in performLogout, subject to the throttle.
    logoutSubject.onNext(new Object());
  }

  /**
   * Clears the stored credentials, replaces the member with a blank one, resets analytics, drops
   * the two push channels and saves the installation. It then restarts at the login screen and
   * posts ClearEvent, and leaves the current community as it is.
   */
  private static void performLogout() {
    Analytics.log("onLogoutExecute");
    JalveVanApplication.getPreferences().remove("session_token");
    JalveVanApplication.getPreferences().remove("user_sig");
    // The member is replaced rather than set to null, so later getCurrentMember calls do not
    // reload it from the database.
    currentMember = new Member();
    AnalyticsUtil.reset();
    PushService.unsubscribe(JalveVanApplication.getContext(), "notification");
    PushService.unsubscribe(JalveVanApplication.getContext(), "conversation");
    AVInstallation.getCurrentInstallation().saveInBackground();
    Intent intent = ScreenRouter.newLoginRegisterBuilder().setNeedGotoLogin(true).toIntent(JalveVanApplication.getContext());
    // NEW_TASK is required to start an activity from the application context. Combined with
    // CLEAR_TASK, it wipes the existing back stack so the login screen becomes the root.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    JalveVanApplication.getContext().startActivity(intent);
    RxBusHolder.getBus().post(new ClearEvent());
  }

  /**
   * Keeps the signature both in memory and in preferences so getCurrentMember can restore it after
   * a restart.
   */
  public static void onSignatureInit(String sig) {
    Analytics.log("onSignatureInit");
    UserSession.getCurrentMember().userSig = sig;
    JalveVanApplication.getPreferences().putString("user_sig", sig);
  }

  public static void onSignatureExpire() {
    Analytics.log("onSignatureExpire");
    getCurrentMember().userSig = null;
    JalveVanApplication.getPreferences().remove("user_sig");
  }

  /**
   * Replaces the current member with the given copy while carrying over what it lacks locally: the
   * session token, today's check-in flag and the community. The field is read directly, so
   * currentMember must already be set, for example by getCurrentMember.
   */
  public static void onMemberInit(Member member) {
    Analytics.log("onMemberInit");
    member.sessionToken = currentMember.sessionToken;
    member.hasCheckedInToday = currentMember.hasCheckedInToday;
    member.community = getCurrentCommunity();
    UserSession.currentMember = member;
    UserSession.currentMember.save();
    // Two property sets: super properties for AnalyticsUtil and user properties for Amplitude,
    // where the second also carries userId.
    Map<String, Object> properties = new HashMap<>();
    properties.put("memberId", member.id);
    properties.put("communityId", member.communityId);
    properties.put("nickName", member.nickName);
    AnalyticsUtil.registerSuperProperties(properties);

    Map<String, Object> properties1 = new HashMap<>();
    properties1.put("userId", member.userId);
    properties1.put("memberId", member.id);
    properties1.put("communityId", member.communityId);
    properties1.put("nickName", member.nickName);
    Amplitude.getInstance().setUserProperties(new JSONObject(properties1));
  }

  /**
   * Identifies the account to analytics, Crashlytics and AppseeUtil. user supplies the account id
   * and phone number, and member supplies the community-specific id and nickname. The phone number
   * goes into Crashlytics' email field.
   */
  public static void onUserInit(Member user, Member member) {
    Analytics.log("onUserInit");
    Map<String, Object> properties = new HashMap<>();
    properties.put("mobilePhoneNumber", user.mobilePhoneNumber);
    properties.put("memberId", member.id);
    properties.put("nickName", member.nickName);
    properties.put("communityId", member.communityId);
    properties.put("$phone", user.mobilePhoneNumber);
    properties.put("pushEnabled", ClipboardUtil.areNotificationsEnabled2());
    properties.put("abi", ClipboardUtil.getCpuAbis());
    AnalyticsUtil.trackUserEvent(user.id, properties);

    Map<String, Object> superProperties = new HashMap<>();
    superProperties.put("userId", user.id);
    AnalyticsUtil.registerSuperProperties(superProperties);

    CrashlyticsCore.getInstance().setUserIdentifier(user.id);
    CrashlyticsCore.getInstance().setUserEmail(user.mobilePhoneNumber);
    CrashlyticsCore.getInstance().setUserName(member.nickName);
    AppseeUtil.setUserId(user.id);
  }

  /**
   * Only the nickname and avatar are copied and saved. The posted event carries the passed member,
   * not the current one.
   */
  public static void onMemberUpdate(Member member) {
    Analytics.log("onMemberUpdate");
    UserSession.getCurrentMember().nickName = member.nickName;
    UserSession.getCurrentMember().avatarUrl = member.avatarUrl;
    UserSession.getCurrentMember().save();
    RxBusHolder.getBus().post(new MemberEvent(member));
  }

  /**
   * Double-checked lazy load: finds the stored member for the current community id, or uses a
   * blank Member, then attaches whatever token and signature preferences hold. getCommunityId
   * re-enters mLock through getCurrentCommunity, which Java monitors allow.
   */
  public static Member getCurrentMember() {
    if (currentMember == null) {
      synchronized (mLock) {
        if (currentMember == null) {
          String communityId = getCommunityId();
          String clientSessionToken = JalveVanApplication.getPreferences().getString("session_token");
          String clientSig = JalveVanApplication.getPreferences().getString("user_sig");
          Member member = ModelQuery.query(Member.class,
              MemberAdapter.communityIdColumn.ev(communityId));
          if (member == null) {
            member = new Member();
          }
          member.sessionToken = clientSessionToken;
          member.userSig = clientSig;
          member.community = getCurrentCommunity();
          currentMember = member;
        }
      }
    }
    return currentMember;
  }

  public static Community getCurrentCommunity() {
    if (currentCommunity == null) {
      synchronized (mLock) {
        if (currentCommunity == null) {
          // Uses the stored community with the built-in id, or else an unsaved new one carrying
          // that id.
          currentCommunity = ModelQuery.query(Community.class, CommunityTable.ID.ev("aotushijie"));
          if (currentCommunity == null) {
            currentCommunity = new Community();
            currentCommunity.id = "aotushijie";
          }
        }
      }
    }
    return currentCommunity;
  }

  /**
   * Other names of getCurrentMember used by callers.
   */
  public static Member getUser() {
    return getCurrentMember();
  }

  public static Member getCurrentUser() {
    return getCurrentMember();
  }

  public static Member getCurrent() {
    return getCurrentMember();
  }

  /**
   * Other names of getCurrentCommunity used by callers.
   */
  public static Community getTribe() {
    return getCurrentCommunity();
  }

  public static Community getInstance() {
    return getCurrentCommunity();
  }

  public static String getTribeId() {
    return getCommunityId();
  }

  /**
   * Makes the given id the current community's id.
   */
  public static void setTribeId(String communityId) {
    // Changes the shared community object in memory only. Nothing is saved, so a new process
    // starts again from the stored community.
    getCurrentCommunity().id = communityId;
  }

  /**
   * Prefix of preference keys kept per community (AppPreferences scope 1).
   */
  public static String getScopePrefix() {
    return getCommunityId();
  }

  public static String getCommunityId() {
    // A null or empty id falls back to the built-in one, so a community parsed without an id still
    // yields a usable scope.
    return !TextUtils.isEmpty(getCurrentCommunity().id) ? getCurrentCommunity().id : "aotushijie";
  }

  public static void loadCommunity(String communityId) {
    // Asynchronous: the community is replaced only when the API call succeeds, and a failure is
    // only logged.
    ApiClient.getApi()
        .getCommunity(communityId)
        .subscribe(UserSession::onCommunityInit, Analytics::logException);
  }

  /**
   * Swaps in and saves the new community, then recomputes the theme color. Without that step,
   * getThemeColor would keep returning the color cached from the previous community.
   */
  public static void onCommunityInit(Community community) {
    Analytics.log("onCommunityInit");
    currentCommunity = community;
    community.save();
    resolveThemeColor();
    RefreshHeaders.installDefaultHeader();
    SplashImageLoader.init();
  }

  /**
   * Only a positive reputation gain updates and saves reputation and level. HideEvent is posted
   * only in that case, and only when showLevelMsg is set.
   */
  public static void updateReputation(ErrorModel errorModel, boolean showLevelMsg) {
    if (errorModel.addedReputation > 0) {
      UserSession.getCurrentMember().reputation = errorModel.reputation;
      UserSession.getCurrentMember().level = errorModel.level;
      UserSession.getCurrentMember().save();
      if (showLevelMsg) {
        RxBusHolder.getBus().post(new HideEvent());
      }
    }
  }

  public static void updateSession(ErrorModel errorModel, boolean showLevelMsg) {
    updateReputation(errorModel, showLevelMsg);
  }

  public static void init() {
    // Forces the built-in id onto the current community, loading or creating it first if needed.
    UserSession.getCurrentCommunity().id = "aotushijie";
  }

  @ColorInt
  public static int getThemeColor() {
    // Returns the cached color once it has been set; a zero cache triggers resolution.
    return cachedThemeColor != 0 ? cachedThemeColor : resolveThemeColor();
  }

  @ColorInt
  public static int getHeaderColor() {
    return getThemeColor();
  }

  private static int resolveThemeColor() {
    int color = 0;
    // themeColor must be in a format Color.parseColor accepts, such as "#RRGGBB"; otherwise this
    // call throws.
    if (getCurrentCommunity() != null && !TextUtils.isEmpty(getCurrentCommunity().themeColor)) {
      color = Color.parseColor(getCurrentCommunity().themeColor);
    }
    // A parsed "#00000000" is also 0, so fully transparent black falls back to the accent color as
    // well.
    if (color == 0) {
      color = JalveVanApplication.getContext().getResources().getColor(R.color.colorAccent);
    }
    cachedThemeColor = color;
    return cachedThemeColor;
  }

  public static boolean isLoggedIn() {
    // Logged in means the member holds a non-empty session token; this check may trigger the lazy
    // load.
    return !TextUtils.isEmpty(UserSession.getCurrentMember().sessionToken);
  }

  public static void clearLoginState() {
    clearSession();
  }

  /**
   * Clears the token and avatar in memory only. The stored session_token preference remains, so a
   * restart restores the login.
   */
  public static void clearSession() {
    UserSession.getCurrentMember().sessionToken = null;
    UserSession.getCurrentMember().avatarUrl = null;
  }
}
