/*
 * Finds the data-binding object for a layout. getDataBinder takes a layout resource id and an
 * inflated root view and returns the matching ViewDataBinding subclass. getLayoutId turns a root
 * view's tag string into that same layout id. convertBrIdToString turns a numeric BR id into its
 * property name. The R.layout constants are the shared key between the first two methods: a tag
 * read from a view can go through getLayoutId, and the id it returns can be handed to
 * getDataBinder. Unknown input gives null or 0, not an exception; only the activity_write_blog
 * case throws, when its view tag is missing or unknown.
 */
package android.databinding;

import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.RegisterActivityBinding;
import com.prirara.tribe.android.databinding.RegisterCompleteActivityBinding;
import com.prirara.tribe.android.databinding.ResetPasswordActivityBinding;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.databinding.SettingsActivityBinding;
import com.prirara.tribe.android.databinding.SplashActivityBinding;
import com.prirara.tribe.android.databinding.TopicActivityBinding;
import com.prirara.tribe.android.databinding.WebViewBinding;
import com.prirara.tribe.android.databinding.WriteBlogActivityBinding;
import com.prirara.tribe.android.databinding.WriteBlogV21ActivityBinding;
import com.prirara.tribe.android.databinding.BaseDialogBinding;
import com.prirara.tribe.android.databinding.BottomDialogBinding;
import com.prirara.tribe.android.databinding.ChatJoinDialogBinding;
import com.prirara.tribe.android.databinding.DownloadDialogBinding;
import com.prirara.tribe.android.databinding.FeatureDialogBinding;
import com.prirara.tribe.android.databinding.FeedbackDialogBinding;
import com.prirara.tribe.android.databinding.LikeDialogBinding;
import com.prirara.tribe.android.databinding.DialogLoadingBinding;
import com.prirara.tribe.android.databinding.DialogMenuBinding;
import com.prirara.tribe.android.databinding.DialogMyChatBinding;
import com.prirara.tribe.android.databinding.RatingDialogBinding;
import com.prirara.tribe.android.databinding.TextStyleDialogBinding;
import com.prirara.tribe.android.databinding.LinkDialogBinding;
import com.prirara.tribe.android.databinding.AutoCompleteFragmentBinding;
import com.prirara.tribe.android.databinding.ChatListFragmentBinding;
import com.prirara.tribe.android.databinding.DialogOnboardingFragmentBinding;
import com.prirara.tribe.android.databinding.FeedFragmentBinding;
import com.prirara.tribe.android.databinding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.databinding.NotificationFragmentBinding;
import com.prirara.tribe.android.databinding.OnBoardingFeedBinding;
import com.prirara.tribe.android.databinding.OnBoardingMemberBinding;
import com.prirara.tribe.android.databinding.OnBoardingMessageBinding;
import com.prirara.tribe.android.databinding.PersonalBioFragmentBinding;
import com.prirara.tribe.android.databinding.PersonalCommentFragmentBinding;
import com.prirara.tribe.android.databinding.WriteCommentFragmentBinding;
import com.prirara.tribe.android.databinding.AllReplyHeaderBinding;
import com.prirara.tribe.android.databinding.AutocompleteBinding;
import com.prirara.tribe.android.databinding.AutocompleteClearBinding;
import com.prirara.tribe.android.databinding.BlogCommentBinding;
import com.prirara.tribe.android.databinding.BlogCommentFooterBinding;
import com.prirara.tribe.android.databinding.BlogCommentHeaderBinding;
import com.prirara.tribe.android.databinding.BlogCommentImageBinding;
import com.prirara.tribe.android.databinding.BlogCommentMoreBinding;
import com.prirara.tribe.android.databinding.BlogCommentNewBinding;
import com.prirara.tribe.android.databinding.BlogCommentNoMoreBinding;
import com.prirara.tribe.android.databinding.BlogCommentReplyHeaderBinding;
import com.prirara.tribe.android.databinding.BlogCommentReplyBinding;
import com.prirara.tribe.android.databinding.BlogContentFooterBinding;
import com.prirara.tribe.android.databinding.BlogContentFrameBinding;
import com.prirara.tribe.android.databinding.BlogContentGifBinding;
import com.prirara.tribe.android.databinding.BlogContentImageBinding;
import com.prirara.tribe.android.databinding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.databinding.BlogContentLinkBinding;
import com.prirara.tribe.android.databinding.BlogContentTextBinding;
import com.prirara.tribe.android.databinding.BlogContentVideoBinding;
import com.prirara.tribe.android.databinding.BlogFooterBinding;
import com.prirara.tribe.android.databinding.BlogHeaderBinding;
import com.prirara.tribe.android.databinding.BlogKeywordsItemBinding;
import com.prirara.tribe.android.databinding.BlogLikeItemBinding;
import com.prirara.tribe.android.databinding.BlogLinkItemBinding;
import com.prirara.tribe.android.databinding.BlogSeparateItemBinding;
import com.prirara.tribe.android.databinding.BlogWriteCommentItemBinding;
import com.prirara.tribe.android.databinding.ChatItemBinding;
import com.prirara.tribe.android.databinding.ChatMemberItemBinding;
import com.prirara.tribe.android.databinding.ChatProfileFooterItemBinding;
import com.prirara.tribe.android.databinding.ChatProfileHeaderItemBinding;
import com.prirara.tribe.android.databinding.ChatSelectMemberItemBinding;
import com.prirara.tribe.android.databinding.CreateChatItemBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.databinding.ItemDraftBinding;
import com.prirara.tribe.android.databinding.ItemFeedBannerBinding;
import com.prirara.tribe.android.databinding.ItemFeedBinding;
import com.prirara.tribe.android.databinding.ItemFeedHeaderBinding;
import com.prirara.tribe.android.databinding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.databinding.ItemFeedNormalBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperCellBinding;
import com.prirara.tribe.android.databinding.ChatAllMemberActivityBinding;
import com.prirara.tribe.android.databinding.FollowItemBinding;
import com.prirara.tribe.android.databinding.GuideItemBinding;
import com.prirara.tribe.android.databinding.ItemBlogKeywordItemBinding;
import com.prirara.tribe.android.databinding.ItemKeywordAddBinding;
import com.prirara.tribe.android.databinding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.databinding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.databinding.LikeGridItemBinding;
import com.prirara.tribe.android.databinding.ItemDrawerCommunityBinding;
import com.prirara.tribe.android.databinding.ItemDrawerCommunityHeaderBinding;
import com.prirara.tribe.android.databinding.ItemDrawerHeaderBinding;
import com.prirara.tribe.android.databinding.ItemMenuBinding;
import com.prirara.tribe.android.databinding.MsgContentImageItemBinding;
import com.prirara.tribe.android.databinding.MsgContentTextItemBinding;
import com.prirara.tribe.android.databinding.MsgFrameItemBinding;
import com.prirara.tribe.android.databinding.MsgFrameLeftItemBinding;
import com.prirara.tribe.android.databinding.MsgFrameRightItemBinding;
import com.prirara.tribe.android.databinding.MsgInfoItemBinding;
import com.prirara.tribe.android.databinding.MyChatItemBinding;
import com.prirara.tribe.android.databinding.NewContentItemBinding;
import com.prirara.tribe.android.databinding.ItemNewTaskBinding;
import com.prirara.tribe.android.databinding.ItemNotificationBinding;
import com.prirara.tribe.android.databinding.ItemOnboardingFeedBinding;
import com.prirara.tribe.android.databinding.ItemOnboardingMemberBinding;
import com.prirara.tribe.android.databinding.ItemPhotoWallBinding;
import com.prirara.tribe.android.databinding.ItemReplyNumBinding;
import com.prirara.tribe.android.databinding.ItemRichImageBinding;
import com.prirara.tribe.android.databinding.ActivityChatBinding;
import com.prirara.tribe.android.databinding.ItemRichLinkBinding;
import com.prirara.tribe.android.databinding.ItemRichTextBinding;
import com.prirara.tribe.android.databinding.ItemRichTitleBinding;
import com.prirara.tribe.android.databinding.ItemTitleNewBinding;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.databinding.ItemWelcomeBinding;
import com.prirara.tribe.android.databinding.ItemWriteCommentImageBinding;
import com.prirara.tribe.android.databinding.LayoutClickTipBinding;
import com.prirara.tribe.android.databinding.LayoutCommonEmptyBinding;
import com.prirara.tribe.android.databinding.LayoutCommonErrorBinding;
import com.prirara.tribe.android.databinding.LayoutCommonLoadingBinding;
import com.prirara.tribe.android.databinding.LayoutGuideBlogCollectionBinding;
import com.prirara.tribe.android.databinding.LayoutGuideBlogLikeBinding;
import com.prirara.tribe.android.databinding.LayoutGuideChangeAvatarBinding;
import com.prirara.tribe.android.databinding.LayoutGuideCheckinBinding;
import com.prirara.tribe.android.databinding.LayoutGuideEditPersonalBinding;
import com.prirara.tribe.android.databinding.LayoutGuideKnowButtonBinding;
import com.prirara.tribe.android.databinding.LayoutGuideLevelPersonalBinding;
import com.prirara.tribe.android.databinding.LayoutGuideReputationPersonalBinding;
import com.prirara.tribe.android.databinding.LayoutLeaderboardsBinding;
import com.prirara.tribe.android.databinding.LayoutMagicButtonBinding;
import com.prirara.tribe.android.databinding.LayoutMainBinding;
import com.prirara.tribe.android.databinding.LayoutOnboardingTitleBinding;
import com.prirara.tribe.android.databinding.ReputationLayoutBinding;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinding;
import com.prirara.tribe.android.databinding.ChatMemberActivityBinding;
import com.prirara.tribe.android.databinding.LayoutWriteBlogLinkBinding;
import com.prirara.tribe.android.databinding.PopShareBinding;
import com.prirara.tribe.android.databinding.PopupDiscussBinding;
import com.prirara.tribe.android.databinding.ActivityChatProfileBinding;
import com.prirara.tribe.android.databinding.CommunityIntroActivityBinding;
import com.prirara.tribe.android.databinding.ActivityCreateChatBinding;
import com.prirara.tribe.android.databinding.ActivityDraftBinding;
import com.prirara.tribe.android.databinding.EditProfileActivityBinding;
import com.prirara.tribe.android.databinding.FeedActivityBinding;
import com.prirara.tribe.android.databinding.FollowActivityBinding;
import com.prirara.tribe.android.databinding.ImagePreviewActivityBinding;
import com.prirara.tribe.android.databinding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.databinding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.databinding.LoginActivityBinding;
import com.prirara.tribe.android.databinding.LoginRegisterActivityBinding;
import com.prirara.tribe.android.databinding.ActivityMagicBoxingBinding;
import com.prirara.tribe.android.databinding.ActivityMainBinding;
import com.prirara.tribe.android.databinding.ActivityMyChatBinding;
import com.prirara.tribe.android.databinding.ActivityNotificationBinding;
import com.prirara.tribe.android.databinding.ActivityPersonalBinding;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.databinding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.databinding.ActivityPostLeaderboardBinding;
import com.prirara.tribe.android.databinding.AllReplyActivityBinding;
import com.prirara.tribe.android.databinding.ActivityBaseBinding;

/**
 * Has no instance fields. The minimum-SDK constant and the BR name table are static, so every
 * instance gives the same answers and the methods can be called in any order.
 */
class DataBinderMapper {
  /**
   * The minimum SDK the bindings were built for. ViewDataBinding reads it when it loads and uses it
   * as its SDK_INT.
   */
  static final int TARGET_MIN_SDK = 16;

  /**
   * Takes no arguments and sets nothing, because every lookup reads a fixed switch or the static
   * InnerBrLookup array.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class for layoutId and hands it the view and bindingComponent unchanged.
   * Each case returns at once, so at most one binding is built per call. The view is not checked
   * against layoutId except in the activity_write_blog case, which reads its tag. For example, a
   * root view with R.layout.item_chat comes back as the result of ChatItemBinding.bind(view,
   * bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Stays null. Every case below returns on its own, so this value is only returned when
    // layoutId matches no case, and the caller then gets null rather than an exception.
    ViewDataBinding binding = null;
    // The case labels are R.layout constants, which a switch needs to be compile-time constants.
    // Each layout appears once, and the alphabetical order of the cases has no effect on which one
    // runs.
    switch (layoutId) {
      // Activity layouts come first. Each static bind call takes the view first and the component
      // second, and that order is the same in every bind case of this switch.
      case R.layout.activity_all_reply: return AllReplyActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_base: return ActivityBaseBinding.bind(view, bindingComponent);
      case R.layout.activity_blog_detail: return ActivityBlogDetailBinding.bind(view, bindingComponent);
      // ActivityChatBinding is entered through bindActivityChat, not bind. The static method name
      // called here has to match the one that class declares, or this line will not compile.
      case R.layout.activity_chat: return ActivityChatBinding.bindActivityChat(view, bindingComponent);
      case R.layout.activity_chat_all_member: return ChatAllMemberActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_chat_member: return ChatMemberActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_chat_profile: return ActivityChatProfileBinding.bind(view, bindingComponent);
      case R.layout.activity_community_intro: return CommunityIntroActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_create_chat: return ActivityCreateChatBinding.bind(view, bindingComponent);
      case R.layout.activity_draft: return ActivityDraftBinding.bind(view, bindingComponent);
      case R.layout.activity_edit_profile: return EditProfileActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_feed: return FeedActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_follow: return FollowActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_image_preview: return ImagePreviewActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_keyword_edit: return ActivityKeywordEditBinding.bind(view, bindingComponent);
      case R.layout.activity_leaderboards: return ActivityLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.activity_login: return LoginActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_login_register: return LoginRegisterActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_magic_boxing: return ActivityMagicBoxingBinding.bind(view, bindingComponent);
      case R.layout.activity_main: return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_my_chat: return ActivityMyChatBinding.bind(view, bindingComponent);
      case R.layout.activity_notification: return ActivityNotificationBinding.bind(view, bindingComponent);
      case R.layout.activity_personal: return ActivityPersonalBinding.bind(view, bindingComponent);
      case R.layout.activity_phone: return ActivityPhoneBinding.bind(view, bindingComponent);
      case R.layout.activity_photo_wall: return ActivityPhotoWallBinding.bind(view, bindingComponent);
      case R.layout.activity_post_leaderboard: return ActivityPostLeaderboardBinding.bind(view, bindingComponent);
      case R.layout.activity_register: return RegisterActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_register_complete: return RegisterCompleteActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_reset_password: return ResetPasswordActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_search: return ActivitySearchBinding.bind(view, bindingComponent);
      case R.layout.activity_settings: return SettingsActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_splash: return SplashActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_topic: return TopicActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_webview: return WebViewBinding.bind(view, bindingComponent);
      // The only case with a block and its own exceptions. Instead of delegating at once, it
      // inspects the view, so this is the one layout where a view without an accepted tag makes
      // getDataBinder throw rather than return a binding.
      case R.layout.activity_write_blog: {
        // This layout has two variants; the view's tag tells which binding to build.
        final Object tag = view.getTag();
        // A null tag is rejected before the string comparisons. A root view with no tag therefore
        // fails with this message, not with the invalid-tag error further down.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is on the left of equals, so a tag that is not a String simply fails to
        // match and drops through to the IllegalArgumentException instead of causing a cast error.
        if ("layout/activity_write_blog_0".equals(tag)) {
          // Built directly by a constructor that takes the component first and the view second,
          // the reverse of the argument order passed to the static bind methods in the other
          // cases.
          return new WriteBlogActivityBinding(bindingComponent, view);
        }
        // Checked second. A view tagged "layout-v21/activity_write_blog_0" fails the first test
        // and gets WriteBlogV21ActivityBinding. The match is exact, so a tag with any other
        // suffix, such as "layout-v21/activity_write_blog_1", matches neither branch.
        if ("layout-v21/activity_write_blog_0".equals(tag)) {
          return new WriteBlogV21ActivityBinding(bindingComponent, view);
        }
        // Reached for any non-null tag other than the two accepted strings. The message includes
        // the received tag, so the variant that did not match can be identified from the exception
        // alone.
        throw new IllegalArgumentException("The tag for activity_write_blog is invalid. Received: " + tag);
      }
      // Dialog layouts follow. Like the activity cases, each maps to exactly one class and returns
      // at once, with no fall-through between cases.
      case R.layout.dialog_base: return BaseDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_bottom: return BottomDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_chat_join: return ChatJoinDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_download: return DownloadDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_feature_layout: return FeatureDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_feedback_layout: return FeedbackDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_like_layout: return LikeDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_loading: return DialogLoadingBinding.bind(view, bindingComponent);
      case R.layout.dialog_menu: return DialogMenuBinding.bind(view, bindingComponent);
      case R.layout.dialog_my_chat: return DialogMyChatBinding.bind(view, bindingComponent);
      case R.layout.dialog_rating: return RatingDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_text_style: return TextStyleDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_write_blog_link: return LinkDialogBinding.bind(view, bindingComponent);
      case R.layout.fragment_auto_complete: return AutoCompleteFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat_list: return ChatListFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_dialog_onboarding: return DialogOnboardingFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_feed: return FeedFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_leaderboards: return FragmentLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.fragment_notification: return NotificationFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_feed: return OnBoardingFeedBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_member: return OnBoardingMemberBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_message: return OnBoardingMessageBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_bio: return PersonalBioFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_comment: return PersonalCommentFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_write_comment: return WriteCommentFragmentBinding.bind(view, bindingComponent);
      case R.layout.item_all_reply_header: return AllReplyHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_autocomplete: return AutocompleteBinding.bind(view, bindingComponent);
      case R.layout.item_autocomplete_clear: return AutocompleteClearBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment: return BlogCommentBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_footer: return BlogCommentFooterBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_header: return BlogCommentHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_image: return BlogCommentImageBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_more: return BlogCommentMoreBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_new: return BlogCommentNewBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_no_more: return BlogCommentNoMoreBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_reply_header: return BlogCommentReplyHeaderBinding.bind(view, bindingComponent);
      // Binding class names do not always follow the layout name. item_blog_comment_reply_new
      // binds to BlogCommentReplyBinding, activity_webview to WebViewBinding, and
      // dialog_write_blog_link to LinkDialogBinding. This table, not a naming rule, decides each
      // pairing.
      case R.layout.item_blog_comment_reply_new: return BlogCommentReplyBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_footer: return BlogContentFooterBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_frame: return BlogContentFrameBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_gif: return BlogContentGifBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_image: return BlogContentImageBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_link: return BlogContentLinkBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_text: return BlogContentTextBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_video: return BlogContentVideoBinding.bind(view, bindingComponent);
      case R.layout.item_blog_footer: return BlogFooterBinding.bind(view, bindingComponent);
      case R.layout.item_blog_header: return BlogHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_blog_keywords: return BlogKeywordsItemBinding.bind(view, bindingComponent);
      case R.layout.item_blog_like: return BlogLikeItemBinding.bind(view, bindingComponent);
      case R.layout.item_blog_link: return BlogLinkItemBinding.bind(view, bindingComponent);
      case R.layout.item_blog_separate: return BlogSeparateItemBinding.bind(view, bindingComponent);
      case R.layout.item_blog_write_comment: return BlogWriteCommentItemBinding.bind(view, bindingComponent);
      case R.layout.item_chat: return ChatItemBinding.bind(view, bindingComponent);
      case R.layout.item_chat_member: return ChatMemberItemBinding.bind(view, bindingComponent);
      case R.layout.item_chat_profile_footer: return ChatProfileFooterItemBinding.bind(view, bindingComponent);
      case R.layout.item_chat_profile_header: return ChatProfileHeaderItemBinding.bind(view, bindingComponent);
      case R.layout.item_chat_select_member: return ChatSelectMemberItemBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat: return CreateChatItemBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat_member: return ItemCreateChatMemberBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat_member_grid: return ItemCreateChatMemberGridBinding.bind(view, bindingComponent);
      case R.layout.item_draft: return ItemDraftBinding.bind(view, bindingComponent);
      case R.layout.item_feed: return ItemFeedBinding.bind(view, bindingComponent);
      case R.layout.item_feed_banner: return ItemFeedBannerBinding.bind(view, bindingComponent);
      case R.layout.item_feed_header: return ItemFeedHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_feed_no_more: return ItemFeedNoMoreBinding.bind(view, bindingComponent);
      case R.layout.item_feed_normal: return ItemFeedNormalBinding.bind(view, bindingComponent);
      case R.layout.item_feed_super: return ItemFeedSuperBinding.bind(view, bindingComponent);
      case R.layout.item_feed_super_cell: return ItemFeedSuperCellBinding.bind(view, bindingComponent);
      case R.layout.item_follow: return FollowItemBinding.bind(view, bindingComponent);
      case R.layout.item_guide: return GuideItemBinding.bind(view, bindingComponent);
      case R.layout.item_item_blog_keyword: return ItemBlogKeywordItemBinding.bind(view, bindingComponent);
      case R.layout.item_keyword_add: return ItemKeywordAddBinding.bind(view, bindingComponent);
      case R.layout.item_leaderboards: return ItemLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.item_leaderboards_header: return ItemLeaderboardsHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_like_grid: return LikeGridItemBinding.bind(view, bindingComponent);
      case R.layout.item_main_drawer_community: return ItemDrawerCommunityBinding.bind(view, bindingComponent);
      case R.layout.item_main_drawer_community_header: return ItemDrawerCommunityHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_main_drawer_header: return ItemDrawerHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_menu: return ItemMenuBinding.bind(view, bindingComponent);
      case R.layout.item_msg_content_image: return MsgContentImageItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_content_text: return MsgContentTextItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame: return MsgFrameItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame_left: return MsgFrameLeftItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame_right: return MsgFrameRightItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_info: return MsgInfoItemBinding.bind(view, bindingComponent);
      case R.layout.item_my_chat: return MyChatItemBinding.bind(view, bindingComponent);
      case R.layout.item_new_content: return NewContentItemBinding.bind(view, bindingComponent);
      // From here through item_rich_text, each class is entered through a bindItem... method named
      // after its layout; item_rich_title and the cases after it go back to plain bind. Renaming
      // such a method in its class means changing the call here too.
      case R.layout.item_new_task: return ItemNewTaskBinding.bindItemNewTask(view, bindingComponent);
      case R.layout.item_notification: return ItemNotificationBinding.bindItemNotification(view, bindingComponent);
      case R.layout.item_onboarding_feed: return ItemOnboardingFeedBinding.bindItemOnboardingFeed(view, bindingComponent);
      case R.layout.item_onboarding_member: return ItemOnboardingMemberBinding.bindItemOnboardingMember(view, bindingComponent);
      case R.layout.item_photo_wall: return ItemPhotoWallBinding.bindItemPhotoWall(view, bindingComponent);
      case R.layout.item_reply_num: return ItemReplyNumBinding.bindItemReplyNum(view, bindingComponent);
      case R.layout.item_rich_image: return ItemRichImageBinding.bindItemRichImage(view, bindingComponent);
      case R.layout.item_rich_link: return ItemRichLinkBinding.bindItemRichLink(view, bindingComponent);
      case R.layout.item_rich_text: return ItemRichTextBinding.bindItemRichText(view, bindingComponent);
      case R.layout.item_rich_title: return ItemRichTitleBinding.bind(view, bindingComponent);
      case R.layout.item_title_new: return ItemTitleNewBinding.bind(view, bindingComponent);
      case R.layout.item_topic: return ItemTopicBinding.bind(view, bindingComponent);
      case R.layout.item_topic_separate: return ItemTopicSeparateBinding.bind(view, bindingComponent);
      case R.layout.item_welcome: return ItemWelcomeBinding.bind(view, bindingComponent);
      case R.layout.item_write_comment_image: return ItemWriteCommentImageBinding.bind(view, bindingComponent);
      case R.layout.layout_click_tip: return LayoutClickTipBinding.bind(view, bindingComponent);
      case R.layout.layout_common_empty: return LayoutCommonEmptyBinding.bind(view, bindingComponent);
      case R.layout.layout_common_error: return LayoutCommonErrorBinding.bind(view, bindingComponent);
      case R.layout.layout_common_loading: return LayoutCommonLoadingBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_blog_collection: return LayoutGuideBlogCollectionBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_blog_like: return LayoutGuideBlogLikeBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_change_avatar: return LayoutGuideChangeAvatarBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_checkin: return LayoutGuideCheckinBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_edit_personal: return LayoutGuideEditPersonalBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_know_button: return LayoutGuideKnowButtonBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_level_personal: return LayoutGuideLevelPersonalBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_reputation_personal: return LayoutGuideReputationPersonalBinding.bind(view, bindingComponent);
      case R.layout.layout_leaderboards: return LayoutLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.layout_magic_button: return LayoutMagicButtonBinding.bind(view, bindingComponent);
      case R.layout.layout_main: return LayoutMainBinding.bind(view, bindingComponent);
      case R.layout.layout_onboarding_title: return LayoutOnboardingTitleBinding.bind(view, bindingComponent);
      case R.layout.layout_reputation: return ReputationLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_upgrade: return UpgradeLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_write_blog_link: return LayoutWriteBlogLinkBinding.bind(view, bindingComponent);
      case R.layout.pop_share: return PopShareBinding.bind(view, bindingComponent);
      case R.layout.popup_discuss: return PopupDiscussBinding.bind(view, bindingComponent);
    }
    // Returns the still-null binding for an unmatched layoutId. The 0 that getLayoutId returns for
    // an unknown or null tag always ends here, since 0 is never a valid Android resource id.
    return binding;
  }

  /**
   * Overload for a layout given as several root views. It returns null for every argument, so this
   * path never yields a binding and callers must expect null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a root view's tag string to its layout resource id. Tags have the form
   * folder/layoutname_index; for example, "layout/item_chat_0" returns R.layout.item_chat. The
   * result is the key getDataBinder switches on, so an id returned here with no case there would
   * make getDataBinder return null.
   */
  int getLayoutId(String tag) {
    // Checked before the switch because a Java switch on a null String throws
    // NullPointerException. A null tag therefore gives 0, like any unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by exact equality. Each tag appears once, so the unsorted order of
    // these cases does not affect the result.
    switch (tag) {
      case "layout/item_blog_content_link_0": return R.layout.item_blog_content_link;
      case "layout/item_blog_comment_no_more_0": return R.layout.item_blog_comment_no_more;
      case "layout/item_draft_0": return R.layout.item_draft;
      case "layout/activity_chat_all_member_0": return R.layout.activity_chat_all_member;
      case "layout/item_blog_header_0": return R.layout.item_blog_header;
      case "layout/fragment_chat_list_0": return R.layout.fragment_chat_list;
      case "layout/item_blog_content_text_0": return R.layout.item_blog_content_text;
      case "layout/dialog_chat_join_0": return R.layout.dialog_chat_join;
      case "layout/item_main_drawer_community_header_0": return R.layout.item_main_drawer_community_header;
      case "layout/item_blog_separate_0": return R.layout.item_blog_separate;
      case "layout/item_blog_comment_reply_new_0": return R.layout.item_blog_comment_reply_new;
      case "layout/item_feed_no_more_0": return R.layout.item_feed_no_more;
      case "layout/fragment_notification_0": return R.layout.fragment_notification;
      case "layout/item_msg_info_0": return R.layout.item_msg_info;
      case "layout/fragment_personal_bio_0": return R.layout.fragment_personal_bio;
      case "layout/item_chat_0": return R.layout.item_chat;
      case "layout/activity_create_chat_0": return R.layout.activity_create_chat;
      case "layout/activity_notification_0": return R.layout.activity_notification;
      case "layout/item_like_grid_0": return R.layout.item_like_grid;
      case "layout/activity_topic_0": return R.layout.activity_topic;
      case "layout/layout_onboarding_title_0": return R.layout.layout_onboarding_title;
      case "layout/item_feed_0": return R.layout.item_feed;
      case "layout/activity_keyword_edit_0": return R.layout.activity_keyword_edit;
      case "layout/layout_guide_know_button_0": return R.layout.layout_guide_know_button;
      case "layout/fragment_leaderboards_0": return R.layout.fragment_leaderboards;
      case "layout/item_blog_content_video_0": return R.layout.item_blog_content_video;
      case "layout/activity_leaderboards_0": return R.layout.activity_leaderboards;
      case "layout/item_menu_0": return R.layout.item_menu;
      case "layout/item_new_content_0": return R.layout.item_new_content;
      case "layout/item_chat_profile_header_0": return R.layout.item_chat_profile_header;
      case "layout/activity_reset_password_0": return R.layout.activity_reset_password;
      case "layout/layout_reputation_0": return R.layout.layout_reputation;
      case "layout/fragment_dialog_onboarding_0": return R.layout.fragment_dialog_onboarding;
      case "layout/item_notification_0": return R.layout.item_notification;
      case "layout/item_rich_link_0": return R.layout.item_rich_link;
      case "layout/activity_community_intro_0": return R.layout.activity_community_intro;
      case "layout/item_chat_member_0": return R.layout.item_chat_member;
      case "layout/item_create_chat_member_0": return R.layout.item_create_chat_member;
      case "layout/dialog_bottom_0": return R.layout.dialog_bottom;
      case "layout/item_blog_comment_new_0": return R.layout.item_blog_comment_new;
      case "layout/fragment_feed_0": return R.layout.fragment_feed;
      case "layout/activity_phone_0": return R.layout.activity_phone;
      case "layout/activity_edit_profile_0": return R.layout.activity_edit_profile;
      case "layout/fragment_personal_comment_0": return R.layout.fragment_personal_comment;
      case "layout/pop_share_0": return R.layout.pop_share;
      case "layout/layout_click_tip_0": return R.layout.layout_click_tip;
      case "layout/item_leaderboards_0": return R.layout.item_leaderboards;
      case "layout/layout_guide_edit_personal_0": return R.layout.layout_guide_edit_personal;
      case "layout/item_rich_text_0": return R.layout.item_rich_text;
      case "layout/item_chat_select_member_0": return R.layout.item_chat_select_member;
      case "layout/layout_guide_checkin_0": return R.layout.layout_guide_checkin;
      case "layout/fragment_onboarding_message_0": return R.layout.fragment_onboarding_message;
      case "layout/item_topic_0": return R.layout.item_topic;
      case "layout/item_welcome_0": return R.layout.item_welcome;
      case "layout/activity_blog_detail_0": return R.layout.activity_blog_detail;
      case "layout/item_onboarding_feed_0": return R.layout.item_onboarding_feed;
      case "layout/item_blog_like_0": return R.layout.item_blog_like;
      case "layout/item_blog_link_0": return R.layout.item_blog_link;
      case "layout/item_create_chat_0": return R.layout.item_create_chat;
      case "layout/activity_post_leaderboard_0": return R.layout.activity_post_leaderboard;
      case "layout/layout_upgrade_0": return R.layout.layout_upgrade;
      case "layout/item_blog_comment_image_0": return R.layout.item_blog_comment_image;
      case "layout/layout_main_0": return R.layout.layout_main;
      case "layout/activity_all_reply_0": return R.layout.activity_all_reply;
      case "layout/activity_my_chat_0": return R.layout.activity_my_chat;
      case "layout/item_blog_content_footer_0": return R.layout.item_blog_content_footer;
      case "layout/popup_discuss_0": return R.layout.popup_discuss;
      case "layout/layout_magic_button_0": return R.layout.layout_magic_button;
      case "layout/item_blog_footer_0": return R.layout.item_blog_footer;
      case "layout/activity_follow_0": return R.layout.activity_follow;
      case "layout/item_keyword_add_0": return R.layout.item_keyword_add;
      case "layout/layout_guide_blog_like_0": return R.layout.layout_guide_blog_like;
      case "layout/activity_settings_0": return R.layout.activity_settings;
      case "layout/activity_register_complete_0": return R.layout.activity_register_complete;
      case "layout/dialog_loading_0": return R.layout.dialog_loading;
      case "layout/dialog_text_style_0": return R.layout.dialog_text_style;
      case "layout/activity_login_0": return R.layout.activity_login;
      case "layout/item_follow_0": return R.layout.item_follow;
      case "layout/item_blog_content_gif_0": return R.layout.item_blog_content_gif;
      case "layout/item_feed_normal_0": return R.layout.item_feed_normal;
      case "layout/item_blog_content_image_0": return R.layout.item_blog_content_image;
      case "layout/item_new_task_0": return R.layout.item_new_task;
      case "layout/dialog_base_0": return R.layout.dialog_base;
      case "layout/item_create_chat_member_grid_0": return R.layout.item_create_chat_member_grid;
      case "layout/fragment_write_comment_0": return R.layout.fragment_write_comment;
      case "layout/item_autocomplete_0": return R.layout.item_autocomplete;
      case "layout/item_chat_profile_footer_0": return R.layout.item_chat_profile_footer;
      case "layout/activity_search_0": return R.layout.activity_search;
      case "layout/activity_base_0": return R.layout.activity_base;
      case "layout/item_all_reply_header_0": return R.layout.item_all_reply_header;
      case "layout/activity_chat_0": return R.layout.activity_chat;
      case "layout/dialog_like_layout_0": return R.layout.dialog_like_layout;
      case "layout/dialog_feedback_layout_0": return R.layout.dialog_feedback_layout;
      case "layout/activity_feed_0": return R.layout.activity_feed;
      case "layout/item_autocomplete_clear_0": return R.layout.item_autocomplete_clear;
      case "layout/activity_personal_0": return R.layout.activity_personal;
      case "layout/dialog_menu_0": return R.layout.dialog_menu;
      case "layout/item_main_drawer_header_0": return R.layout.item_main_drawer_header;
      case "layout/item_msg_content_text_0": return R.layout.item_msg_content_text;
      case "layout/item_item_blog_keyword_0": return R.layout.item_item_blog_keyword;
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/item_msg_frame_left_0": return R.layout.item_msg_frame_left;
      case "layout/item_blog_comment_header_0": return R.layout.item_blog_comment_header;
      case "layout/item_onboarding_member_0": return R.layout.item_onboarding_member;
      case "layout/fragment_auto_complete_0": return R.layout.fragment_auto_complete;
      case "layout/activity_login_register_0": return R.layout.activity_login_register;
      case "layout/item_blog_keywords_0": return R.layout.item_blog_keywords;
      case "layout/activity_magic_boxing_0": return R.layout.activity_magic_boxing;
      case "layout/item_blog_comment_0": return R.layout.item_blog_comment;
      case "layout/dialog_my_chat_0": return R.layout.dialog_my_chat;
      case "layout/item_guide_0": return R.layout.item_guide;
      case "layout/item_blog_write_comment_0": return R.layout.item_blog_write_comment;
      case "layout/layout_common_empty_0": return R.layout.layout_common_empty;
      case "layout/layout_leaderboards_0": return R.layout.layout_leaderboards;
      case "layout/item_feed_banner_0": return R.layout.item_feed_banner;
      case "layout/layout_guide_level_personal_0": return R.layout.layout_guide_level_personal;
      case "layout/layout_common_error_0": return R.layout.layout_common_error;
      case "layout/dialog_download_0": return R.layout.dialog_download;
      case "layout/dialog_write_blog_link_0": return R.layout.dialog_write_blog_link;
      case "layout/item_blog_comment_reply_header_0": return R.layout.item_blog_comment_reply_header;
      case "layout/layout_guide_blog_collection_0": return R.layout.layout_guide_blog_collection;
      case "layout/item_rich_image_0": return R.layout.item_rich_image;
      case "layout/layout_guide_change_avatar_0": return R.layout.layout_guide_change_avatar;
      case "layout/item_feed_super_0": return R.layout.item_feed_super;
      case "layout/item_msg_content_image_0": return R.layout.item_msg_content_image;
      case "layout/activity_webview_0": return R.layout.activity_webview;
      case "layout/activity_photo_wall_0": return R.layout.activity_photo_wall;
      case "layout/item_main_drawer_community_0": return R.layout.item_main_drawer_community;
      case "layout/activity_draft_0": return R.layout.activity_draft;
      case "layout/dialog_rating_0": return R.layout.dialog_rating;
      case "layout/item_reply_num_0": return R.layout.item_reply_num;
      case "layout/fragment_onboarding_member_0": return R.layout.fragment_onboarding_member;
      case "layout/item_write_comment_image_0": return R.layout.item_write_comment_image;
      case "layout/activity_image_preview_0": return R.layout.activity_image_preview;
      case "layout/item_feed_super_cell_0": return R.layout.item_feed_super_cell;
      case "layout/activity_splash_0": return R.layout.activity_splash;
      case "layout/item_feed_header_0": return R.layout.item_feed_header;
      case "layout/dialog_feature_layout_0": return R.layout.dialog_feature_layout;
      case "layout/activity_write_blog_0": return R.layout.activity_write_blog;
      case "layout/item_blog_content_frame_0": return R.layout.item_blog_content_frame;
      case "layout/item_blog_comment_more_0": return R.layout.item_blog_comment_more;
      case "layout/layout_write_blog_link_0": return R.layout.layout_write_blog_link;
      // Both write-blog tags, "layout/activity_write_blog_0" and this "layout-v21" one, return the
      // same R.layout.activity_write_blog. The layout id alone cannot tell the two apart, so
      // getDataBinder reads the tag again to choose between WriteBlogActivityBinding and
      // WriteBlogV21ActivityBinding.
      case "layout-v21/activity_write_blog_0": return R.layout.activity_write_blog;
      case "layout/item_msg_frame_right_0": return R.layout.item_msg_frame_right;
      case "layout/item_my_chat_0": return R.layout.item_my_chat;
      case "layout/item_topic_separate_0": return R.layout.item_topic_separate;
      case "layout/activity_chat_profile_0": return R.layout.activity_chat_profile;
      case "layout/item_blog_comment_footer_0": return R.layout.item_blog_comment_footer;
      case "layout/layout_guide_reputation_personal_0": return R.layout.layout_guide_reputation_personal;
      case "layout/item_leaderboards_header_0": return R.layout.item_leaderboards_header;
      case "layout/activity_register_0": return R.layout.activity_register;
      case "layout/fragment_onboarding_feed_0": return R.layout.fragment_onboarding_feed;
      case "layout/activity_chat_member_0": return R.layout.activity_chat_member;
      case "layout/item_msg_frame_0": return R.layout.item_msg_frame;
      case "layout/item_rich_title_0": return R.layout.item_rich_title;
      case "layout/item_photo_wall_0": return R.layout.item_photo_wall;
      case "layout/item_title_new_0": return R.layout.item_title_new;
      case "layout/layout_common_loading_0": return R.layout.layout_common_loading;
    }
    // Any tag not listed returns 0, including one with a different index suffix. For example,
    // "layout/item_chat_1" gives 0 even though "layout/item_chat_0" is known.
    return 0;
  }

  /**
   * Name of a BR id, or null for an id outside the table.
   */
  String convertBrIdToString(int id) {
    // Checks for negative ids and ids at or beyond the table length before indexing, so they
    // return null instead of throwing ArrayIndexOutOfBoundsException. With the four-entry table,
    // valid ids are 0 to 3: id 1 returns "item", id 3 returns "title", and id 4 or -1 returns
    // null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The id is used directly as the array index, so BR id n must correspond to sKeys[n].
    // Inserting or removing an entry would change the name returned for every later id.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the BR name table. The JVM initializes this class, and so builds the array,
   * only when sKeys is first read, which here happens inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all", and "item", "searchItem" and "title" sit at 1, 2 and 3. The length of
     * this array is the upper bound that convertBrIdToString checks against.
     */
    static String[] sKeys = new String[]{
      "_all",
      "item",
      "searchItem",
      "title"};
  }
}
