package com.prirara.tribe.android.client;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.AdminLikesRequest;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.api.request.ConversationCoverRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.model.api.request.EventsRequest;
import com.prirara.tribe.android.model.api.request.FeatureRequest;
import com.prirara.tribe.android.model.api.request.FeedbackRequest;
import com.prirara.tribe.android.model.api.request.FollowMembersRequest;
import com.prirara.tribe.android.model.api.request.LikePostsRequest;
import com.prirara.tribe.android.model.api.request.LinkRequest;
import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.model.api.request.MessageRequest;
import com.prirara.tribe.android.model.api.request.NotificationReadRequest;
import com.prirara.tribe.android.model.api.request.PushDeviceRequest;
import com.prirara.tribe.android.model.api.request.QiniuTokenRequest;
import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.model.api.request.ResetResult;
import com.prirara.tribe.android.model.api.request.UpdateProfileRequest;
import com.prirara.tribe.android.model.api.request.UpdateUserRequest;
import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.model.api.response.CommentsResponse;
import com.prirara.tribe.android.model.api.response.ConversationListResponse;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.api.response.FansResponse;
import com.prirara.tribe.android.model.api.response.FeedsResponse;
import com.prirara.tribe.android.model.api.response.FollowingsResponse;
import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.model.api.response.LikesResponse;
import com.prirara.tribe.android.model.api.response.MemberStatsResponse;
import com.prirara.tribe.android.model.api.response.NicknameCheckResponse;
import com.prirara.tribe.android.model.api.response.NotificationReadResponse;
import com.prirara.tribe.android.model.api.response.NotificationsResponse;
import com.prirara.tribe.android.model.api.response.OnBoardingFollowingsResponse;
import com.prirara.tribe.android.model.api.response.QiniuToken;
import com.prirara.tribe.android.model.api.response.SearchResponse;
import com.prirara.tribe.android.model.api.response.SignatureResponse;
import com.prirara.tribe.android.model.api.response.TopicsResponse;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.ChatMessage;
import com.prirara.tribe.android.model.entity.Comment;
import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.model.entity.Conversation;
import com.prirara.tribe.android.model.entity.Link;
import com.prirara.tribe.android.model.entity.Member;
import com.prirara.tribe.android.model.entity.Unread;

import io.reactivex.f_2;
import io.reactivex.o;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface JalveVanApi {
    // Login
    @GET("verifyNickName")
    o<NicknameCheckResponse> checkNickname(@Query("nickName") String nickname);

    @POST("users")
    o<Member> createUser(@Body RegisterResult result);

    @PATCH("users/me")
    o<Member> updateUser(@Body UpdateUserRequest result);

    @GET("users/me")
    o<Member> usersMe();

    @GET("members/me")
    o<Member> membersMe();

    @POST("sessions")
    o<Member> login(@Body LoginResult result);

    @DELETE("sessions")
    o<Object> logout();

    @PATCH("users/password")
    o<Object> resetPassword(@Body ResetResult result);

    @POST("verifications")
    o<Member> sendVerifications(@Body VerificationRequest body);

    //Update person info
    @FormUrlEncoded
    @POST("members")
    o<Member> createMember(@Field("avatarUrl") String avatarUrl, @Field("communityId") String communityId);

    // Leaderboard
    @GET("leadboard")
    o<Leaderboard> getLeadboards(@Query("leadboardType") String type);

    //Detail
    @GET("members/{userId}/profile")
    o<Member> getPerson(@Path("userId") String userId);

    @GET("feeds/members/{memberId}")
    o<FeedsResponse> feedsMember(@Path("memberId") String memberId, @Query("page") int page,
            @Query("count") int count);

    @GET("members/{memberId}/wall")
    o<Blog> getWall(@Path("memberId") String memberId);

    @POST("followings/{memberId}")
    o<Object> follow(@Path("memberId") String memberId);

    @DELETE("followings/{memberId}")
    o<Object> unfollow(@Path("memberId") String memberId);

    @Streaming
    @GET
    f_2<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("posts/{blogId}/likes")
    o<LikesResponse> getLikes(@Path("blogId") String id, @Query("page") int page, @Query("count") int count);

    @GET("members/stats")
    o<MemberStatsResponse> getMemberStats();

    @PATCH("members/me")
    o<Member> updateProfile(@Body UpdateProfileRequest request);

    @GET("bookmarks")
    o<Object> getBookmarks();

    @POST("posts/{postId}/comments")
    o<Comment> comment(@Path("postId") String postId, @Body CommentRequest request);

    // Comments
    @GET("posts/{postId}/comments")
    o<CommentsResponse> getComments(@Path("postId") String postId, @Query("page") int page, @Query("count") int count);

    @GET("posts/{postId}/comments/{commentId}")
    o<CommentsResponse> GetContextComments(@Path("postId") String postId, @Path("commentId") String commentId);

    @DELETE("posts/{postId}")
    o<Object> deleteComment(@Path("postId") String postId);

    // Detail
    @GET("posts/{blogId}")
    o<Blog> getBlog(@Path("blogId") String id);

    @POST("events")
    o<Object> events(@Body EventsRequest request);

    // Feedback
    @POST("admin/feedbacks")
    o<Object> feedback(@Body FeedbackRequest request);

    @POST("links")
    o<Link> links(@Body LinkRequest request);

    @POST("likes/{postId}")
    o<ErrorModel> likePost(@Path("postId") String postId);

    @DELETE("likes/{postId}")
    o<Response<Void>> unlikePost(@Path("postId") String postId);

    @POST("/v1/likes/batch")
    o<Object> likePosts(@Body LikePostsRequest request);

    @POST("checkins")
    o<ErrorModel> checkins();

    // Notifications
    @GET("notifications")
    o<NotificationsResponse> getNotification(@Query("include") String include, @Query("filter") String filter,
            @Query("page") int page, @Query("count") int count);

    @PATCH("conversations/{conversationId}/mute")
    o<Conversation> muteConversation(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/mute")
    o<Conversation> unmuteConversation(@Path("conversationId") String conversationId);

    @PUT("notifications")
    o<NotificationReadResponse> makeNotificationRead(@Body NotificationReadRequest request);

    @PUT("notifications")
    o<Object> markNotificationsAsRead();

    @POST("pushes/devices")
    o<Object> pushDevices(@Body PushDeviceRequest request);

    @GET("collections")
    o<FeedsResponse> getCollectionsBlog(@Query("page") int page, @Query("count") int count);

    @POST("collections/{postId}")
    o<Object> postCollections(@Path("postId") String postId);

    @DELETE("collections/{postId}")
    o<Object> uncollections(@Path("postId") String postId);

    @GET("bookmarks/{bookmarkId}/posts")
    o<Object> getBookmarkBlog(@Path("bookmarkId") String bookmarkId, @Query("page") int page,
            @Query("count") int count);

    //Fans
    @GET("followers/{memberId}")
    o<FansResponse> getFans(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    // Follow
    @GET("followings/{memberId}")
    o<FollowingsResponse> getFollow(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    // Follow people
    @POST("/v1/followings/batch")
    o<Object> followMembers(@Body FollowMembersRequest request);

    //Timeline
    @GET("feeds/latest")
    o<FeedsResponse> feedsLatest(@Query("page") int page, @Query("count") int count,
            @Query("rankBy") String rankBy);

    //Following
    @GET("feeds/following")
    o<FeedsResponse> feedsFollowing(@Query("page") int page, @Query("count") int count);

    @GET("feeds/smart")
    o<FeedsResponse> getSmartFeed(@Query("page") int page, @Query("count") int count);

    // Featured
    @GET("feeds/featured")
    o<FeedsResponse> getFeedsFeatured(@Query("page") int page, @Query("count") int count,
            @Query("featuredType") String featuredType);

    @POST("posts/{postId}/feature")
    o<Object> postFeature(@Path("postId") String postId, @Body FeatureRequest request);

    @POST("posts")
    o<Blog> postBlog(@Body Attachment attachment);

    @PATCH("posts/{postId}")
    o<Blog> updatePost(@Path("postId") String postId, @Body Attachment attachment);

    //查询话题分类
    @GET("topics/{topicId}/posts")
    o<FeedsResponse> getTopicBlog(@Path("topicId") String topicId, @Query("page") int page,
            @Query("count") int count);

    @GET("topics")
    o<TopicsResponse> getTopics();

    @GET("search")
    o<SearchResponse> search(@Query("q") String search, @Query("count") int count, @Query("page") int page);

    @POST("admin/likes")
    o<Object> adminLikes(@Body AdminLikesRequest request);

    //HistoryFeeds
    @GET("feeds/history")
    o<FeedsResponse> getHistoryFeeds(@Query("page") int page, @Query("count") int count);

    // History  hots
    @GET("feeds/hot")
    o<FeedsResponse> feedsLeaderboard(@Query("postType") String postType, @Query("period") String period);

    @POST("/v1/images/signature")
    o<QiniuToken> qiniuToken(@Body QiniuTokenRequest request);

    @PUT("/v1/conversations/{conversationId}")
    o<Conversation> updateConversation(@Body ChatCreateRequest request,
            @Path("conversationId") String conversationId);

    @PUT("/v1/conversations/{conversationId}")
    o<Conversation> updateConversationCover(@Body ConversationCoverRequest request,
            @Path("conversationId") String conversationId);

    @POST("/v1/conversations")
    o<Conversation> createConversation(@Body ChatCreateRequest request);

    @DELETE("/v1/conversations/{conversationId}/unread")
    o<Object> clearUnread(@Path("conversationId") String conversationId);

    @GET("/v1/feeds/welcome")
    o<FeedsResponse> getOnBoardingFeeds();

    @GET("/v1/members/welcome")
    o<OnBoardingFollowingsResponse> getOnBoardingFollowings();

    @GET("/v1/conversations/{conversationId}")
    o<Conversation> getConversation(@Path("conversationId") String conversationId);

    @GET("/v1/communities/{communityId}/recommended")
    o<List<Community>> getRecommendCommunities(@Path("communityId") String communityId);

    @GET("/v1/im-services/signature")
    o<SignatureResponse> signature();

    @GET("/v1/communities/{communityId}")
    o<Community> getCommunity(@Path("communityId") String communityId);

    @GET("/v1/conversations/joined")
    o<ConversationListResponse> getMyChatList();

    @GET("/v1/conversations")
    o<ConversationListResponse> getCommunityConversationsList();

    @GET("/v1/conversations/unreads")
    o<List<Unread>> getUnreads();

    @POST("/v1/conversations/{conversationId}/messages")
    o<ChatMessage> sendMessages(@Path("conversationId") String conversationId, @Body MessageRequest request);

    @HTTP(hasBody = true, method = "DELETE", path = "/v1/conversations/{conversationId}/participants")
    o<Conversation> deleteMembers(@Body DeleteMembersRequest members,@Path("conversationId") String conversationId);

    @POST("/v1/conversations/{conversationId}/participants")
    o<Conversation> addMembers(@Body AddMembersRequest request,@Path("conversationId") String conversationId);
}
