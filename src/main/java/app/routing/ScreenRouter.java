/*
 * Routes screen arguments between callers and the app's activities and fragments, handing every
 * call to a per-screen helper class in the feature modules. A screen can have up to four entries
 * here: an inject method, a new...Builder method, and a save and restore pair. The inject method
 * builds a reader over the launching intent or the fragment's arguments and applies it only when
 * the reader's empty or null check is false. The builder method starts that screen's argument
 * builder with the given values preset, and callers chain further setters onto it. The class keeps
 * no state of its own: all data lives in the intents, argument bundles and screen objects passed
 * in. A restore method passes its bundle to the same helper class that the matching save method
 * writes through.
 */
package app.routing;

import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.LoginIntents;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.account.LoginRegisterBundle;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.PhoneBundle;
import com.prirara.tribe.android.module.account.RegisterActivity;
import com.prirara.tribe.android.module.account.RegisterActivityHelper;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteBundle;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.account.ResetPasswordBundle;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivityBundler;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.blogdetail.BlogDetailIntents;
import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.chat.ChatAllMemberActivity;
import com.prirara.tribe.android.module.chat.ChatAllMemberArgs;
import com.prirara.tribe.android.module.chat.ChatArgs;
import com.prirara.tribe.android.module.chat.ChatMemberActivity;
import com.prirara.tribe.android.module.chat.ChatMemberArgs;
import com.prirara.tribe.android.module.chat.ChatProfileActivity;
import com.prirara.tribe.android.module.chat.ChatProfileArgs;
import com.prirara.tribe.android.module.chat.CreateChatActivity;
import com.prirara.tribe.android.module.chat.CreateChatArgs;
import com.prirara.tribe.android.module.chat.MyChatActivity;
import com.prirara.tribe.android.module.chat.MyChatArgs;
import com.prirara.tribe.android.module.community.CommunityIntroActivity;
import com.prirara.tribe.android.module.community.CommunityIntroRouter;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.editprofile.EditProfileArgs;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;
import com.prirara.tribe.android.module.editprofile.PhotoWallArgs;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.feed.FeedActivityBundler;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedFragmentBundler;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.PostLeaderboardActivity;
import com.prirara.tribe.android.module.feed.PostLeaderboardActivityBundler;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.follow.FollowIntents;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragment;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragmentState;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsRouter;
import com.prirara.tribe.android.module.main.MainActivityIntents;
import com.prirara.tribe.android.module.main.OnBoardingDialogFragment;
import com.prirara.tribe.android.module.main.OnBoardingDialogStateHelper;
import com.prirara.tribe.android.module.main.OnBoardingFeedFragment;
import com.prirara.tribe.android.module.main.OnBoardingFeedStateHelper;
import com.prirara.tribe.android.module.main.OnBoardingMemberFragment;
import com.prirara.tribe.android.module.main.OnBoardingMemberFragmentArgs;
import com.prirara.tribe.android.module.main.OnBoardingMessageFragment;
import com.prirara.tribe.android.module.main.OnBoardingMessageFragmentArgs;
import com.prirara.tribe.android.module.notification.NotificationFragment;
import com.prirara.tribe.android.module.notification.NotificationFragmentArgs;
import com.prirara.tribe.android.module.notification.NotificationRouter;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalActivityBundler;
import com.prirara.tribe.android.module.personal.PersonalBioFragment;
import com.prirara.tribe.android.module.personal.PersonalBioFragmentBundler;
import com.prirara.tribe.android.module.personal.PersonalCommentFragment;
import com.prirara.tribe.android.module.personal.PersonalCommentFragmentBundler;
import com.prirara.tribe.android.module.personal.SettingsActivity;
import com.prirara.tribe.android.module.personal.SettingsRouter;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.preview.ImagePreviewArgs;
import com.prirara.tribe.android.module.search.AutoCompleteFragment;
import com.prirara.tribe.android.module.search.AutoCompleteFragmentHelper;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.search.SearchActivityHelper;
import com.prirara.tribe.android.module.topicselect.TopicActivity;
import com.prirara.tribe.android.module.topicselect.TopicActivityBinder;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.webview.WebViewBundles;
import com.prirara.tribe.android.module.writeblog.BaseWriteBlogActivity;
import com.prirara.tribe.android.module.writeblog.BaseWriteBlogRouter;
import com.prirara.tribe.android.module.writeblog.BlogCategoryRouter;
import com.prirara.tribe.android.module.writeblog.DiscussionBlogLauncher;
import com.prirara.tribe.android.module.writeblog.DraftActivity;
import com.prirara.tribe.android.module.writeblog.DraftRouter;
import com.prirara.tribe.android.module.writeblog.KeywordEditActivity;
import com.prirara.tribe.android.module.writeblog.KeywordEditBundles;
import com.prirara.tribe.android.module.writeblog.LinkBlogLauncher;
import com.prirara.tribe.android.module.writecomment.WriteCommentArgs;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;

import java.util.ArrayList;

/**
 * Static entry points that read screen arguments into activities and fragments,
 * create argument builders and save or restore their state.
 */
public class ScreenRouter {

  /**
   * Android returns null from getArguments() when no arguments were set, so the bundler's reader
   * may receive null. The fragment is changed only when the reader's isNull() check is false;
   * otherwise every field keeps the value it already had.
   */
  public static void injectPersonalBio(PersonalBioFragment fragment) {
    PersonalBioFragmentBundler.PersonalBioFragmentBundleReader reader =
        PersonalBioFragmentBundler.reader(fragment.getArguments());
    if (!reader.isNull()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * The result is the bundle returned by PersonalBioFragmentBundler.save, which is not necessarily
   * the object passed in, so callers should use the return value.
   */
  public static Bundle savePersonalBioState(PersonalBioFragment fragment, Bundle bundle) {
    return PersonalBioFragmentBundler.save(fragment, bundle);
  }

  /**
   * Writes the saved values back onto the fragment through the same bundler that save uses. A null
   * bundle is passed through unchanged, and what happens then is decided by
   * PersonalBioFragmentBundler.restore.
   */
  public static void restorePersonalBioState(PersonalBioFragment fragment, Bundle bundle) {
    PersonalBioFragmentBundler.restore(fragment, bundle);
  }

  /**
   * Reads the write-blog launch extras from getIntent(). The isBundleNull() gate means an intent
   * the reader considers bundle-less leaves the activity's fields untouched, so defaults set
   * before this call survive.
   */
  public static void injectBaseWriteBlog(BaseWriteBlogActivity activity) {
    BaseWriteBlogRouter.WriteBlogBundleReader reader = BaseWriteBlogRouter.readerFrom(activity.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * The parameter is the base type, so any BaseWriteBlogActivity subclass can be saved through
   * BaseWriteBlogRouter.saveState; its return value is handed back unchanged.
   */
  public static Bundle saveBaseWriteBlogState(BaseWriteBlogActivity activity, Bundle bundle) {
    return BaseWriteBlogRouter.saveState(activity, bundle);
  }

  public static void restoreBaseWriteBlogState(BaseWriteBlogActivity activity, Bundle bundle) {
    BaseWriteBlogRouter.restoreState(activity, bundle);
  }

  /**
   * Keyword-edit arguments come from the launching intent. applyTo runs only when isEmpty()
   * returns false, so an intent the reader treats as empty causes no field changes.
   */
  public static void injectKeywordEdit(KeywordEditActivity activity) {
    KeywordEditBundles.KeywordEditArgsReader reader =
        KeywordEditBundles.readerFromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the keyword list and the first-edit flag on a fresh KeywordEditBundles builder. For
   * example, newKeywordEditBuilder(list, true) yields a builder whose remaining setters can still
   * be chained before it is used.
   */
  public static KeywordEditBundles.KeywordEditArgsBuilder newKeywordEditBuilder(
      ArrayList<String> keywords, boolean createFirstEdit) {
    return KeywordEditBundles.builder().setKeywords(keywords).setCreateFirstEdit(createFirstEdit);
  }

  /**
   * Returns the bundle from KeywordEditBundles.saveState rather than the argument, so the two may
   * differ.
   */
  public static Bundle saveKeywordEditState(KeywordEditActivity activity, Bundle bundle) {
    return KeywordEditBundles.saveState(activity, bundle);
  }

  public static void restoreKeywordEditState(KeywordEditActivity activity, Bundle bundle) {
    KeywordEditBundles.restoreState(activity, bundle);
  }

  /**
   * Chat-profile injection calls the reader's inject method rather than applyTo, but it uses the
   * same isEmpty() guard, so nothing is written when the reader reports no extras.
   */
  public static void injectChatProfile(ChatProfileActivity activity) {
    ChatProfileArgs.Reader reader = ChatProfileArgs.reader(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * Presets only the conversation; any other chat-profile arguments are left to chained setters on
   * the returned builder.
   */
  public static ChatProfileArgs.Builder newChatProfileBuilder(Conversation conversation) {
    return ChatProfileArgs.newBuilder().conversation(conversation);
  }

  /**
   * Restoring hands the bundle to ChatProfileArgs.injectExtras, so saved state is read back
   * through that class's extras injection and not through a restoreState method.
   */
  public static void restoreChatProfileState(ChatProfileActivity activity, Bundle bundle) {
    ChatProfileArgs.injectExtras(activity, bundle);
  }

  /**
   * Hands back a fresh login builder with nothing preset, so every login argument comes from the
   * caller's chained setters.
   */
  public static LoginIntents.Builder newLoginBuilder() {
    return LoginIntents.newBuilder();
  }

  /**
   * Create-chat extras are injected through the reader's inject method, guarded by isEmpty(); an
   * empty reader leaves the activity as it was.
   */
  public static void injectCreateChat(CreateChatActivity activity) {
    CreateChatArgs.Reader reader = CreateChatArgs.reader(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * The conversation is stored through originConversation, so the create-chat screen receives it
   * under that name, unlike newChatBuilder, which stores it through conversation.
   */
  public static CreateChatArgs.Builder newCreateChatBuilder(Conversation conversation) {
    return CreateChatArgs.newBuilder().originConversation(conversation);
  }

  /**
   * State comes back through CreateChatArgs.injectExtras, the same injection path used for the
   * chat-profile screen's helper.
   */
  public static void restoreCreateChatState(CreateChatActivity activity, Bundle bundle) {
    CreateChatArgs.injectExtras(activity, bundle);
  }

  /**
   * Presets type and postType on a DiscussionBlogLauncher builder. newBlogTagBuilder and
   * newBlogCategoryBuilder take the same two strings but target LinkBlogLauncher and
   * BlogCategoryRouter, so the method chosen decides which launcher is built.
   */
  public static DiscussionBlogLauncher.DiscussionBlogIntentBuilder newWriteBlogUrlBuilder(java.lang.String type, java.lang.String postType){
    return DiscussionBlogLauncher.builder()
  .setType(type)
  .setPostType(postType)
;
}


  /**
   * The register-complete extractor reads the intent extras and applies them only when its
   * isEmpty() check is false.
   */
  public static void injectRegisterComplete(RegisterCompleteActivity activity) {
    RegisterCompleteBundle.Extractor reader = RegisterCompleteBundle.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Starts a register-complete builder with no values preset.
   */
  public static RegisterCompleteBundle.Builder newRegisterCompleteBuilder() {
    return RegisterCompleteBundle.newBuilder();
  }

  /**
   * Returns whatever RegisterCompleteBundle.saveState gives back for this activity and bundle.
   */
  public static Bundle saveRegisterCompleteState(RegisterCompleteActivity activity, Bundle bundle) {
    return RegisterCompleteBundle.saveState(activity, bundle);
  }

  /**
   * Reads state back through RegisterCompleteBundle, the class that saveRegisterCompleteState
   * writes through.
   */
  public static void restoreRegisterCompleteState(RegisterCompleteActivity activity, Bundle bundle) {
    RegisterCompleteBundle.restoreState(activity, bundle);
  }

  /**
   * Returns LeaderboardsRouter's launcher with nothing preset. This differs from
   * newLeaderboardsBuilder, which builds fragment arguments through LeaderboardsFragmentState and
   * sets a type, so the two similar names lead to different builder types.
   */
  public static LeaderboardsRouter.Launcher newLeaderboardBuilder(){
    return LeaderboardsRouter.builder()
;
}


  /**
   * Chat-member extras are injected only when the reader's isEmpty() is false; otherwise the
   * activity keeps its current fields.
   */
  public static void injectChatMember(ChatMemberActivity activity) {
    ChatMemberArgs.Reader reader = ChatMemberArgs.reader(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * Sets all four chat-member arguments in one chain. newChatAllMemberBuilder takes the same four
   * values but fills ChatAllMemberArgs, so the two builders are not interchangeable even with
   * identical inputs.
   */
  public static ChatMemberArgs.Builder newChatMemberBuilder(ArrayList<ChatMember> participants,
      String type, String conversationId, boolean needSubmit) {
    return ChatMemberArgs.newBuilder()
        .participants(participants)
        .type(type)
        .conversationId(conversationId)
        .needSubmit(needSubmit);
  }

  /**
   * State returns through ChatMemberArgs.injectExtras, not a dedicated restore method.
   */
  public static void restoreChatMemberState(ChatMemberActivity activity, Bundle bundle) {
    ChatMemberArgs.injectExtras(activity, bundle);
  }

  /**
   * The all-reply reader's guard is isNullBundle() and its apply step is injectInto. The activity
   * is touched only when that guard is false.
   */
  public static void injectAllReply(AllReplyActivity activity) {
    AllReplyActivityBundler.Reader reader = AllReplyActivityBundler.fromIntent(activity.getIntent());
    if (!reader.isNullBundle()) {
      reader.injectInto(activity);
    }
  }

  /**
   * The comments list is typed as an ArrayList of Object, so elements of any type are accepted
   * here. The comment parameter is stored as the parent comment through setParentComment.
   */
  public static AllReplyActivityBundler.Builder newAllReplyBuilder(Blog blog,java.util.ArrayList<java.lang.Object> comments,Comment comment){
    return AllReplyActivityBundler.builder()
  .setBlog(blog)
  .setComments(comments)
  .setParentComment(comment)
;
}


  /**
   * Web-view extras are applied only when the reader's isEmpty() returns false; an intent without
   * them leaves the activity's title and url fields as they were.
   */
  public static void injectWebView(WebViewActivity activity) {
    WebViewBundles.ExtrasReader reader = WebViewBundles.readExtras(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets both title and url in that order; no check is made here on either value before it
   * reaches the builder.
   */
  public static WebViewBundles.ExtrasBuilder newWebViewBuilder(String title, String url) {
    return WebViewBundles.newBuilder().setTitle(title).setUrl(url);
  }

  /**
   * Returns the bundle from WebViewBundles.saveState, which callers should use in place of the
   * argument.
   */
  public static Bundle saveWebViewState(WebViewActivity activity, Bundle bundle) {
    return WebViewBundles.saveState(activity, bundle);
  }

  public static void restoreWebViewState(WebViewActivity activity, Bundle bundle) {
    WebViewBundles.restoreState(activity, bundle);
  }

  /**
   * Image-preview extras are read from the intent and applied only when isEmpty() is false.
   */
  public static void injectImagePreview(ImagePreviewActivity activity) {
    ImagePreviewArgs.ImagePreviewArgsReader reader = ImagePreviewArgs.readerFrom(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * The title parameter is stored through setNickName, so the preview screen receives it in its
   * nick-name field. The position is passed as given with no range check against the list here;
   * for example, position 3 with a two-item list reaches the builder unchanged.
   */
  public static ImagePreviewArgs.ImagePreviewArgsBuilder newImagePreviewBuilder(ArrayList<String> images,
      int position, String title) {
    return ImagePreviewArgs.newBuilder()
        .setImageUrls(images)
        .setPosition(position)
        .setNickName(title);
  }

  /**
   * Delegates saving to ImagePreviewArgs.saveState and returns its result.
   */
  public static Bundle saveImagePreviewState(ImagePreviewActivity activity, Bundle bundle) {
    return ImagePreviewArgs.saveState(activity, bundle);
  }

  public static void restoreImagePreviewState(ImagePreviewActivity activity, Bundle bundle) {
    ImagePreviewArgs.restoreState(activity, bundle);
  }

  /**
   * Uses the reader's inject method under an isEmpty() guard, like the chat-member screen.
   */
  public static void injectChatAllMember(ChatAllMemberActivity activity) {
    ChatAllMemberArgs.Reader reader = ChatAllMemberArgs.reader(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * Same four inputs as newChatMemberBuilder, but the values land in ChatAllMemberArgs for the
   * all-member screen.
   */
  public static ChatAllMemberArgs.Builder newChatAllMemberBuilder(ArrayList<ChatMember> participants,
      String type, String conversationId, boolean needSubmit) {
    return ChatAllMemberArgs.newBuilder()
        .participants(participants)
        .type(type)
        .conversationId(conversationId)
        .needSubmit(needSubmit);
  }

  /**
   * Restoring passes the bundle to ChatAllMemberArgs.injectExtras.
   */
  public static void restoreChatAllMemberState(ChatAllMemberActivity activity, Bundle bundle) {
    ChatAllMemberArgs.injectExtras(activity, bundle);
  }

  /**
   * Topic arguments are applied only when isBundleNull() is false.
   */
  public static void injectTopic(TopicActivity activity) {
    TopicActivityBinder.TopicArgsReader reader = TopicActivityBinder.fromIntent(activity.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * The topic type is a plain int and is passed to setType unchecked; other topic arguments stay
   * unset.
   */
  public static TopicActivityBinder.TopicArgsBuilder newTopicBuilder(int type) {
    return TopicActivityBinder.builder()
  .setType(type);
}


  /**
   * Returns the result of TopicActivityBinder.saveState, the same binder that restoreTopicState
   * reads from.
   */
  public static Bundle saveTopicState(TopicActivity activity, Bundle bundle) {
    return TopicActivityBinder.saveState(activity, bundle);
  }

  public static void restoreTopicState(TopicActivity activity, Bundle bundle) {
    TopicActivityBinder.restoreState(activity, bundle);
  }

  /**
   * Builds on LinkBlogLauncher with type and postType preset; see newWriteBlogUrlBuilder for the
   * two sibling methods that take the same arguments.
   */
  public static LinkBlogLauncher.LinkBlogIntentBuilder newBlogTagBuilder(java.lang.String type, java.lang.String postType){
    return LinkBlogLauncher.builder()
  .setType(type)
  .setPostType(postType)
;
}


  /**
   * Edit-profile arguments come from the intent and are applied only when isBundleNull() is false.
   */
  public static void injectEditProfile(EditProfileActivity activity) {
    EditProfileArgs.Reader reader = EditProfileArgs.readerFromIntent(activity.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the member id and the guide flag; both are handed to the builder as given.
   */
  public static EditProfileArgs.Builder newEditProfileBuilder(String memberId, boolean showGuide) {
    return EditProfileArgs.builder().withMemberId(memberId).withShowGuide(showGuide);
  }

  /**
   * Returns the bundle from EditProfileArgs.saveState.
   */
  public static Bundle saveEditProfileState(EditProfileActivity activity, Bundle bundle) {
    return EditProfileArgs.saveState(activity, bundle);
  }

  public static void restoreEditProfileState(EditProfileActivity activity, Bundle bundle) {
    EditProfileArgs.restoreState(activity, bundle);
  }

  /**
   * Returns an unconfigured home builder, the screen reached after start-up and login.
   */
  public static MainActivityIntents.MainActivityIntentBuilder newOnBoardingMainBuilder() {
    // Uses the same factory, MainActivityIntents.newBuilder(), as newOnBoardingIntroBuilder, so
    // both methods return builders of the same type with nothing preset.
    return MainActivityIntents.newBuilder();
  }

  /**
   * Reset-password extras are applied only when the extractor's isEmpty() is false.
   */
  public static void injectResetPassword(ResetPasswordActivity activity) {
    ResetPasswordBundle.Extractor reader = ResetPasswordBundle.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets phone and code as plain strings; no formatting or validation is done before they reach
   * the builder.
   */
  public static ResetPasswordBundle.Builder newResetPasswordBuilder(java.lang.String phone, java.lang.String code) {
    return ResetPasswordBundle.newBuilder()
  .setPhone(phone)
  .setCode(code)
;
}


  /**
   * Returns the bundle from ResetPasswordBundle.saveState for this activity.
   */
  public static Bundle saveResetPasswordState(ResetPasswordActivity activity, Bundle bundle) {
    return ResetPasswordBundle.saveState(activity, bundle);
  }

  public static void restoreResetPasswordState(ResetPasswordActivity activity, Bundle bundle) {
    ResetPasswordBundle.restoreState(activity, bundle);
  }

  /**
   * Community-intro arguments are injected with injectInto, guarded by isEmpty().
   */
  public static void injectCommunityIntro(CommunityIntroActivity activity) {
    CommunityIntroRouter.CommunityArgsReader reader = CommunityIntroRouter.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.injectInto(activity);
    }
  }

  /**
   * Presets only the community object through withCommunity.
   */
  public static CommunityIntroRouter.CommunityIntentBuilder newCommunityIntroBuilder(Community community){
    return CommunityIntroRouter.builder()
  .withCommunity(community)
;
}


  /**
   * Saving and restoring both go through CommunityIntroRouter.
   */
  public static Bundle saveCommunityIntroState(CommunityIntroActivity activity, Bundle bundle) {
    return CommunityIntroRouter.saveState(activity, bundle);
  }

  public static void restoreCommunityIntroState(CommunityIntroActivity activity, Bundle bundle) {
    CommunityIntroRouter.restoreState(activity, bundle);
  }

  /**
   * Draft arguments are applied only when isBundleNull() is false.
   */
  public static void injectDraft(DraftActivity activity) {
    DraftRouter.DraftBundleReader reader = DraftRouter.readerFrom(activity.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Returns the draft builder with nothing preset.
   */
  public static DraftRouter.DraftIntentBuilder newDraftBuilder(){
    return DraftRouter.builder()
;
}


  /**
   * Saving goes through DraftRouter.orEmptyBundle instead of a saveState method, and the bundle
   * returned is whatever that call gives back.
   */
  public static Bundle saveDraftState(DraftActivity activity, Bundle bundle) {
    return DraftRouter.orEmptyBundle(activity, bundle);
  }

  /**
   * Reads draft state back through DraftRouter.restoreState.
   */
  public static void restoreDraftState(DraftActivity activity, Bundle bundle) {
    DraftRouter.restoreState(activity, bundle);
  }

  /**
   * Reads the fragment's arguments, which are null when none were set, and applies the keyword
   * only when the reader's isNull() is false.
   */
  public static void injectAutoComplete(AutoCompleteFragment fragment) {
    AutoCompleteFragmentHelper.KeywordReader reader = AutoCompleteFragmentHelper.readerFor(fragment.getArguments());
    if (!reader.isNull()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * Presets the search keyword for the auto-complete fragment's arguments.
   */
  public static AutoCompleteFragmentHelper.AutoCompleteFragmentBuilder newAutoCompleteBuilder(String keyword) {
    return AutoCompleteFragmentHelper.newBuilder()
        .withKeyword(keyword);
  }

  /**
   * Returns the bundle from AutoCompleteFragmentHelper.saveState.
   */
  public static Bundle saveAutoCompleteState(AutoCompleteFragment fragment, Bundle bundle) {
    return AutoCompleteFragmentHelper.saveState(fragment, bundle);
  }

  public static void restoreAutoCompleteState(AutoCompleteFragment fragment, Bundle bundle) {
    AutoCompleteFragmentHelper.restoreState(fragment, bundle);
  }

  /**
   * Register extras are injected through the reader's inject method when isEmpty() is false.
   */
  public static void injectRegister(RegisterActivity activity) {
    RegisterActivityHelper.ExtrasReader reader = RegisterActivityHelper.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * Returns a register intent builder with nothing preset.
   */
  public static RegisterActivityHelper.IntentBuilder newRegisterBuilder() {
    return RegisterActivityHelper.newIntentBuilder();
  }

  /**
   * Saving goes through RegisterActivityHelper.ensureBundle, and its return value is passed back
   * as the saved bundle.
   */
  public static Bundle saveRegisterState(RegisterActivity activity, Bundle bundle) {
    return RegisterActivityHelper.ensureBundle(activity, bundle);
  }

  public static void restoreRegisterState(RegisterActivity activity, Bundle bundle) {
    RegisterActivityHelper.restoreState(activity, bundle);
  }

  /**
   * Photo-wall arguments are applied only when isBundleNull() is false.
   */
  public static void injectPhotoWall(PhotoWallActivity activity) {
    PhotoWallArgs.Reader reader = PhotoWallArgs.readerFromIntent(activity.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the background list and the edit flag; the list is handed to withBackgrounds as given.
   */
  public static PhotoWallArgs.Builder newPhotoWallBuilder(java.util.ArrayList<String> backgrounds,
      boolean hasEdit) {
    return PhotoWallArgs.builder().withBackgrounds(backgrounds).withHasEdit(hasEdit);
  }

  /**
   * Restoring reads the bundle back through PhotoWallArgs.restoreState.
   */
  public static void restorePhotoWallState(PhotoWallActivity activity, Bundle bundle) {
    PhotoWallArgs.restoreState(activity, bundle);
  }

  /**
   * Feed-fragment arguments, null when none were set, are injected only when the reader's isNull()
   * is false.
   */
  public static void injectFeedFragment(FeedFragment fragment) {
    FeedFragmentBundler.Reader reader = FeedFragmentBundler.reader(fragment.getArguments());
    if (!reader.isNull()) {
      reader.inject(fragment);
    }
  }

  /**
   * Presets the FeedType; newFeedBuilder, by contrast, sets both a feed type and a title for the
   * activity.
   */
  public static FeedFragmentBundler.Builder newFeedFragmentBuilder(FeedType type){
    return FeedFragmentBundler.builder()
  .setType(type)
;
}


  /**
   * Saving uses FeedFragmentBundler.pack, and restoring uses its counterpart unpack.
   */
  public static Bundle saveFeedFragmentState(FeedFragment fragment, Bundle bundle) {
    return FeedFragmentBundler.pack(fragment, bundle);
  }

  public static void restoreFeedFragmentState(FeedFragment fragment, Bundle bundle) {
    FeedFragmentBundler.unpack(fragment, bundle);
  }

  /**
   * Login-register extras are applied only when the extractor's isEmpty() is false.
   */
  public static void injectLoginRegister(LoginRegisterActivity activity) {
    LoginRegisterBundle.Extractor reader = LoginRegisterBundle.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Returns a login-register builder with nothing preset.
   */
  public static LoginRegisterBundle.Builder newLoginRegisterBuilder() {
    return LoginRegisterBundle.newBuilder();
  }

  /**
   * The follow reader is a FollowArgs object; it is applied only when isEmpty() is false.
   */
  public static void injectFollow(FollowActivity activity) {
    FollowIntents.FollowArgs reader = FollowIntents.readArgsFromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the member id and the follow flag; for example, newFollowBuilder(id, false) sets
   * follow to false while keeping the same member id.
   */
  public static FollowIntents.FollowBuilder newFollowBuilder(java.lang.String memberId,
      boolean follow) {
    return FollowIntents.newBuilder().setMemberId(memberId).setFollow(follow);
  }

  /**
   * Returns the bundle from FollowIntents.saveState.
   */
  public static Bundle saveFollowState(FollowActivity activity, Bundle bundle) {
    return FollowIntents.saveState(activity, bundle);
  }

  public static void restoreFollowState(FollowActivity activity, Bundle bundle) {
    FollowIntents.restoreState(activity, bundle);
  }

  /**
   * Search keywords are applied only when the reader's isNull() is false.
   */
  public static void injectSearch(SearchActivity activity) {
    SearchActivityHelper.SearchKeywordsReader reader =
        SearchActivityHelper.readerFromIntent(activity.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the keyword string for the search screen.
   */
  public static SearchActivityHelper.SearchIntentBuilder newSearchBuilder(java.lang.String keywords) {
    return SearchActivityHelper.newBuilder().withKeywords(keywords);
  }

  public static Bundle saveSearchState(SearchActivity activity, Bundle bundle) {
    return SearchActivityHelper.saveState(activity, bundle);
  }

  public static void restoreSearchState(SearchActivity activity, Bundle bundle) {
    SearchActivityHelper.restoreState(activity, bundle);
  }

  /**
   * Leaderboard fragment arguments are injected only when isBundleNull() is false.
   */
  public static void injectLeaderboards(LeaderboardsFragment fragment) {
    LeaderboardsFragmentState.ArgsReader reader = LeaderboardsFragmentState.reader(fragment.getArguments());
    if (!reader.isBundleNull()) {
      reader.inject(fragment);
    }
  }

  /**
   * Sets the type as a String, unlike newTopicBuilder, whose type is an int.
   */
  public static LeaderboardsFragmentState.ArgsBuilder newLeaderboardsBuilder(
      java.lang.String type) {
    return LeaderboardsFragmentState.builder().type(type);
  }

  /**
   * Returns the bundle from LeaderboardsFragmentState.saveState.
   */
  public static Bundle saveLeaderboardsState(LeaderboardsFragment fragment, Bundle bundle) {
    return LeaderboardsFragmentState.saveState(fragment, bundle);
  }

  public static void restoreLeaderboardsState(LeaderboardsFragment fragment, Bundle bundle) {
    LeaderboardsFragmentState.restoreState(fragment, bundle);
  }

  /**
   * Write-comment arguments are applied only when the reader's isEmpty() is false.
   */
  public static void injectWriteComment(WriteCommentFragment fragment) {
    WriteCommentArgs.ArgsReader reader = WriteCommentArgs.reader(fragment.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * Presets the blog post that the comment screen receives.
   */
  public static WriteCommentArgs.ArgsBuilder newWriteCommentBuilder(Blog post) {
    return WriteCommentArgs.newBuilder().setPost(post);
  }

  /**
   * Returns the bundle from WriteCommentArgs.saveState.
   */
  public static Bundle saveWriteCommentState(WriteCommentFragment fragment, Bundle bundle) {
    return WriteCommentArgs.saveState(fragment, bundle);
  }

  public static void restoreWriteCommentState(WriteCommentFragment fragment, Bundle bundle) {
    WriteCommentArgs.restoreState(fragment, bundle);
  }

  /**
   * Returns a my-chat builder with nothing preset.
   */
  public static MyChatArgs.Builder newMyChatBuilder() {
    return MyChatArgs.newBuilder();
  }

  /**
   * State is read back through MyChatArgs.injectExtras.
   */
  public static void restoreMyChatState(MyChatActivity activity, Bundle bundle) {
    MyChatArgs.injectExtras(activity, bundle);
  }

  /**
   * Settings arguments are applied only when isEmpty() is false.
   */
  public static void injectSettings(SettingsActivity activity) {
    SettingsRouter.SettingsArgsReader reader = SettingsRouter.readerFrom(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Returns the settings builder with nothing preset.
   */
  public static SettingsRouter.SettingsArgsBuilder newSettingsBuilder(){
    return SettingsRouter.newBuilder()
;
}


  /**
   * Saving goes through SettingsRouter.ensureBundle, and its return value is handed back.
   */
  public static Bundle saveSettingsState(SettingsActivity activity, Bundle bundle) {
    return SettingsRouter.ensureBundle(activity, bundle);
  }

  public static void restoreSettingsState(SettingsActivity activity, Bundle bundle) {
    SettingsRouter.restoreState(activity, bundle);
  }

  /**
   * Personal-comment fragment arguments are applied only when the reader's isNull() is false.
   */
  public static void injectPersonalComment(PersonalCommentFragment fragment) {
    PersonalCommentFragmentBundler.PersonalCommentFragmentBundleReader reader =
        PersonalCommentFragmentBundler.reader(fragment.getArguments());
    if (!reader.isNull()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * Presets the member id whose comments the fragment receives.
   */
  public static PersonalCommentFragmentBundler.PersonalCommentFragmentBundleBuilder newPersonalCommentBuilder(java.lang.String memberId){
    return PersonalCommentFragmentBundler.newBuilder()
  .setMemberId(memberId)
;
}


  /**
   * Feed-activity extras are injected only when the reader's isNull() is false.
   */
  public static void injectFeed(FeedActivity activity) {
    FeedActivityBundler.Reader reader = FeedActivityBundler.readerFromIntent(activity.getIntent());
    if (!reader.isNull()) {
      reader.inject(activity);
    }
  }

  /**
   * Presets both the feed type and the title, in that order.
   */
  public static FeedActivityBundler.Builder newFeedBuilder(FeedType feedType, String title) {
    return FeedActivityBundler.builder().setFeedType(feedType).setTitle(title);
  }

  /**
   * Saving uses FeedActivityBundler.pack, and restoring uses unpack.
   */
  public static Bundle saveFeedState(FeedActivity activity, Bundle bundle) {
    return FeedActivityBundler.pack(activity, bundle);
  }

  public static void restoreFeedState(FeedActivity activity, Bundle bundle) {
    FeedActivityBundler.unpack(activity, bundle);
  }

  /**
   * Phone extras are applied only when the extractor's isEmpty() is false.
   */
  public static void injectPhone(PhoneActivity activity) {
    PhoneBundle.Extractor reader = PhoneBundle.fromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Returns a phone builder with nothing preset.
   */
  public static PhoneBundle.Builder newPhoneBuilder() {
    return PhoneBundle.newBuilder();
  }

  public static Bundle savePhoneState(PhoneActivity activity, Bundle bundle) {
    return PhoneBundle.saveState(activity, bundle);
  }

  public static void restorePhoneState(PhoneActivity activity, Bundle bundle) {
    PhoneBundle.restoreState(activity, bundle);
  }

  /**
   * Notification fragment arguments are applied only when isEmpty() is false.
   */
  public static void injectNotification(NotificationFragment fragment) {
    NotificationFragmentArgs.ArgsReader reader = NotificationFragmentArgs.reader(fragment.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * The tab position is passed as given, with no bound check here. newNotificationsBuilder, by
   * contrast, returns NotificationRouter's launcher.
   */
  public static NotificationFragmentArgs.ArgsBuilder newNotificationBuilder(java.lang.String filter,
      int tabPosition) {
    return NotificationFragmentArgs.newBuilder().setFilter(filter).setTabPosition(tabPosition);
  }

  /**
   * Saving goes through NotificationFragmentArgs.ensureBundle.
   */
  public static Bundle saveNotificationState(NotificationFragment fragment, Bundle bundle) {
    return NotificationFragmentArgs.ensureBundle(fragment, bundle);
  }

  public static void restoreNotificationState(NotificationFragment fragment, Bundle bundle) {
    NotificationFragmentArgs.restoreState(fragment, bundle);
  }

  /**
   * Post-leaderboard extras are injected only when isNull() is false.
   */
  public static void injectPostLeaderboard(PostLeaderboardActivity activity) {
    PostLeaderboardActivityBundler.Reader reader =
        PostLeaderboardActivityBundler.readerFromIntent(activity.getIntent());
    if (!reader.isNull()) {
      reader.inject(activity);
    }
  }

  /**
   * Returns a post-leaderboard builder with nothing preset.
   */
  public static PostLeaderboardActivityBundler.Builder newPostLeaderboardBuilder() {
    return PostLeaderboardActivityBundler.builder();
  }

  /**
   * Saving uses PostLeaderboardActivityBundler.pack, and restoring uses unpack.
   */
  public static Bundle savePostLeaderboardState(PostLeaderboardActivity activity, Bundle bundle) {
    return PostLeaderboardActivityBundler.pack(activity, bundle);
  }

  public static void restorePostLeaderboardState(PostLeaderboardActivity activity, Bundle bundle) {
    PostLeaderboardActivityBundler.unpack(activity, bundle);
  }

  /**
   * Returns a builder from the same factory as newOnBoardingMainBuilder, so the two differ only in
   * name.
   */
  public static MainActivityIntents.MainActivityIntentBuilder newOnBoardingIntroBuilder() {
    return MainActivityIntents.newBuilder();
  }

  /**
   * Onboarding-feed arguments are written with populateFragment, guarded by isEmpty().
   */
  public static void injectOnBoardingFeed(OnBoardingFeedFragment fragment) {
    OnBoardingFeedStateHelper.OnBoardingFeedArgsReader reader =
        OnBoardingFeedStateHelper.reader(fragment.getArguments());
    if (!reader.isEmpty()) {
      reader.populateFragment(fragment);
    }
  }

  /**
   * Presets the recommended posts list.
   */
  public static OnBoardingFeedStateHelper.OnBoardingFeedArgsBuilder newOnBoardingFeedBuilder(
      ArrayList<Blog> recommendPosts) {
    return OnBoardingFeedStateHelper.newBuilder().setRecommendPosts(recommendPosts);
  }

  /**
   * Returns the bundle from OnBoardingFeedStateHelper.saveState.
   */
  public static Bundle saveOnBoardingFeedState(OnBoardingFeedFragment fragment, Bundle bundle) {
    return OnBoardingFeedStateHelper.saveState(fragment, bundle);
  }

  public static void restoreOnBoardingFeedState(OnBoardingFeedFragment fragment, Bundle bundle) {
    OnBoardingFeedStateHelper.restoreState(fragment, bundle);
  }

  /**
   * Arguments are read with fromBundle and applied only when isBundleNull() is false.
   */
  public static void injectOnBoardingMember(OnBoardingMemberFragment fragment) {
    OnBoardingMemberFragmentArgs.OnBoardingMemberFragmentArgsReader reader =
        OnBoardingMemberFragmentArgs.fromBundle(fragment.getArguments());
    if (!reader.isBundleNull()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * Presets the recommended members list.
   */
  public static OnBoardingMemberFragmentArgs.OnBoardingMemberFragmentArgsBuilder newOnBoardingMemberBuilder(
      ArrayList<Member> recommendMembers) {
    return OnBoardingMemberFragmentArgs.newBuilder().setRecommendMembers(recommendMembers);
  }

  public static Bundle saveOnBoardingMemberState(OnBoardingMemberFragment fragment, Bundle bundle) {
    return OnBoardingMemberFragmentArgs.saveState(fragment, bundle);
  }

  public static void restoreOnBoardingMemberState(OnBoardingMemberFragment fragment, Bundle bundle) {
    OnBoardingMemberFragmentArgs.restoreState(fragment, bundle);
  }

  /**
   * Personal-screen extras are applied only when the reader's isNull() is false.
   */
  public static void injectPersonal(PersonalActivity activity) {
    PersonalActivityBundler.PersonalActivityBundleReader reader =
        PersonalActivityBundler.readerFromIntent(activity.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(activity);
    }
  }

  /**
   * Presets the member id of the profile to show.
   */
  public static PersonalActivityBundler.PersonalActivityBundleBuilder newPersonalBuilder(
      java.lang.String memberId) {
    return PersonalActivityBundler.newBuilder().setMemberId(memberId);
  }

  public static Bundle savePersonalState(PersonalActivity activity, Bundle bundle) {
    return PersonalActivityBundler.save(activity, bundle);
  }

  public static void restorePersonalState(PersonalActivity activity, Bundle bundle) {
    PersonalActivityBundler.restore(activity, bundle);
  }

  /**
   * Blog-detail extras are injected with injectInto when isEmpty() is false.
   */
  public static void injectBlogDetail(BlogDetailActivity activity) {
    BlogDetailIntents.BlogDetailReader reader =
        BlogDetailIntents.readerFromIntent(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.injectInto(activity);
    }
  }

  /**
   * Presets the blog that the detail screen receives.
   */
  public static BlogDetailIntents.BlogDetailIntentBuilder newBlogDetailBuilder(Blog blog) {
    return BlogDetailIntents.builder().blog(blog);
  }

  /**
   * Saving goes through BlogDetailIntents.toBundle, and restoring goes through fromBundle.
   */
  public static Bundle saveBlogDetailState(BlogDetailActivity activity, Bundle bundle) {
    return BlogDetailIntents.toBundle(activity, bundle);
  }

  public static void restoreBlogDetailState(BlogDetailActivity activity, Bundle bundle) {
    BlogDetailIntents.fromBundle(activity, bundle);
  }

  /**
   * Chat extras are injected only when the reader's isEmpty() is false.
   */
  public static void injectChat(ChatActivity activity) {
    ChatArgs.Reader reader = ChatArgs.reader(activity.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(activity);
    }
  }

  /**
   * Stores the conversation through conversation, not originConversation as in
   * newCreateChatBuilder.
   */
  public static ChatArgs.Builder newChatBuilder(Conversation conversation) {
    return ChatArgs.newBuilder().conversation(conversation);
  }

  /**
   * Dialog arguments are written with populateFragment, guarded by isEmpty().
   */
  public static void injectOnBoardingDialog(OnBoardingDialogFragment fragment) {
    OnBoardingDialogStateHelper.OnBoardingDialogArgsReader reader =
        OnBoardingDialogStateHelper.reader(fragment.getArguments());
    if (!reader.isEmpty()) {
      reader.populateFragment(fragment);
    }
  }

  /**
   * Presets the admin and both recommendation lists in one chain.
   */
  public static OnBoardingDialogStateHelper.OnBoardingDialogArgsBuilder newOnBoardingDialogBuilder(
      Member admin, ArrayList<Member> recommendMembers, ArrayList<Blog> recommendPosts) {
    return OnBoardingDialogStateHelper.newBuilder()
        .setAdmin(admin)
        .setRecommendMembers(recommendMembers)
        .setRecommendPosts(recommendPosts);
  }

  public static Bundle saveOnBoardingDialogState(OnBoardingDialogFragment fragment, Bundle bundle) {
    return OnBoardingDialogStateHelper.saveState(fragment, bundle);
  }

  public static void restoreOnBoardingDialogState(OnBoardingDialogFragment fragment, Bundle bundle) {
    OnBoardingDialogStateHelper.restoreState(fragment, bundle);
  }

  /**
   * Arguments are applied only when isEmpty() is false.
   */
  public static void injectOnBoardingMessage(OnBoardingMessageFragment fragment) {
    OnBoardingMessageFragmentArgs.OnBoardingMessageFragmentArgsReader reader =
        OnBoardingMessageFragmentArgs.fromBundle(fragment.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(fragment);
    }
  }

  /**
   * Presets only the admin member.
   */
  public static OnBoardingMessageFragmentArgs.OnBoardingMessageFragmentArgsBuilder newOnBoardingMessageBuilder(
      Member admin) {
    return OnBoardingMessageFragmentArgs.newBuilder().setAdmin(admin);
  }

  public static Bundle saveOnBoardingMessageState(OnBoardingMessageFragment fragment, Bundle bundle) {
    return OnBoardingMessageFragmentArgs.saveState(fragment, bundle);
  }

  public static void restoreOnBoardingMessageState(OnBoardingMessageFragment fragment, Bundle bundle) {
    OnBoardingMessageFragmentArgs.restoreState(fragment, bundle);
  }

  /**
   * Returns NotificationRouter's launcher with nothing preset, not the fragment argument builder.
   */
  public static NotificationRouter.Launcher newNotificationsBuilder(){
    return NotificationRouter.newLauncher()
;
}


  /**
   * Builds on BlogCategoryRouter with type and postType preset.
   */
  public static BlogCategoryRouter.WriteNormalBlogBuilder newBlogCategoryBuilder(java.lang.String type, java.lang.String postType){
    return BlogCategoryRouter.builder()
  .setType(type)
  .setPostType(postType)
;
}

}
