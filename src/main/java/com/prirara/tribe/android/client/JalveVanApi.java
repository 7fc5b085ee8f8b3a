/*
 * Declares the REST endpoints the app calls, as a Retrofit interface that ApiClient binds to
 * ApiConfig.baseUrl and the header-adding client. Each method maps one HTTP verb and path: @Path
 * values fill the path template, @Query values become query parameters, and @Body objects are
 * serialized to JSON by Gson. Most calls return an RxJava Observable that emits the parsed body
 * once and completes, or errors on a non-2xx status or an I/O failure. Paths without a leading
 * slash are appended to the base URL's path, while those starting with "/v1/" replace it.
 */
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
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Link;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.Unread;

import io.reactivex.Flowable;
import io.reactivex.Observable;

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
    Observable<NicknameCheckResponse> checkNickname(@Query("nickName") String nickname);

    /**
     * Registration posts RegisterResult as JSON and parses the reply as the created Member.
     */
    @POST("users")
    Observable<Member> createUser(@Body RegisterResult result);

    /**
     * PATCH sends only what UpdateUserRequest serializes; Gson omits null fields by default, so
     * unset fields are not sent.
     */
    @PATCH("users/me")
    Observable<Member> updateUser(@Body UpdateUserRequest result);

    /**
     * Takes no argument and parses into Member, as membersMe below does, though the two hit
     * different paths.
     */
    @GET("users/me")
    Observable<Member> usersMe();

    @GET("members/me")
    Observable<Member> membersMe();

    /**
     * Login posts LoginResult as JSON and parses the reply as a Member.
     */
    @POST("sessions")
    Observable<Member> login(@Body LoginResult result);

    /**
     * Sends DELETE with no body; the reply is parsed into an untyped Object.
     */
    @DELETE("sessions")
    Observable<Object> logout();

    /**
     * PATCH with ResetResult as the body; the reply has no typed model.
     */
    @PATCH("users/password")
    Observable<Object> resetPassword(@Body ResetResult result);

    /**
     * Posts a VerificationRequest and parses the reply as a Member.
     */
    @POST("verifications")
    Observable<Member> sendVerifications(@Body VerificationRequest body);

    //Update person info
    @FormUrlEncoded
    @POST("members")
    Observable<Member> createMember(@Field("avatarUrl") String avatarUrl, @Field("communityId") String communityId);

    // Leaderboard
    @GET("leadboard")
    Observable<Leaderboard> getLeadboards(@Query("leadboardType") String type);

    //Detail
    @GET("members/{userId}/profile")
    Observable<Member> getPerson(@Path("userId") String userId);

    /**
     * Paged endpoints take page and count as int query parameters, so both are always sent, e.g.
     * ?page=2&count=20 appended to feeds/members/{memberId}.
     */
    @GET("feeds/members/{memberId}")
    Observable<FeedsResponse> feedsMember(@Path("memberId") String memberId, @Query("page") int page,
            @Query("count") int count);

    /**
     * Fetches a member's wall as a single Blog.
     */
    @GET("members/{memberId}/wall")
    Observable<Blog> getWall(@Path("memberId") String memberId);

    /**
     * follow and unfollow share the same path; only the verb (POST or DELETE) decides the action.
     */
    @POST("followings/{memberId}")
    Observable<Object> follow(@Path("memberId") String memberId);

    @DELETE("followings/{memberId}")
    Observable<Object> unfollow(@Path("memberId") String memberId);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Paged likers of one post, keyed by the blog id in the path.
     */
    @GET("posts/{blogId}/likes")
    Observable<LikesResponse> getLikes(@Path("blogId") String id, @Query("page") int page, @Query("count") int count);

    /**
     * Takes no argument; returns the member statistics model.
     */
    @GET("members/stats")
    Observable<MemberStatsResponse> getMemberStats();

    /**
     * Same path as membersMe but with PATCH, sending UpdateProfileRequest.
     */
    @PATCH("members/me")
    Observable<Member> updateProfile(@Body UpdateProfileRequest request);

    /**
     * Gson parses the body into generic maps and lists, with no typed model.
     */
    @GET("bookmarks")
    Observable<Object> getBookmarks();

    /**
     * Posts a comment on postId; GET on the same path is getComments below.
     */
    @POST("posts/{postId}/comments")
    Observable<Comment> comment(@Path("postId") String postId, @Body CommentRequest request);

    // Comments
    @GET("posts/{postId}/comments")
    Observable<CommentsResponse> getComments(@Path("postId") String postId, @Query("page") int page, @Query("count") int count);

    /**
     * Two path parameters pick a post and one comment within it; the reply uses the same
     * CommentsResponse type as the paged list.
     */
    @GET("posts/{postId}/comments/{commentId}")
    Observable<CommentsResponse> GetContextComments(@Path("postId") String postId, @Path("commentId") String commentId);

    /**
     * Sends DELETE to posts/{postId}, the same path getBlog reads, with the id given.
     */
    @DELETE("posts/{postId}")
    Observable<Object> deleteComment(@Path("postId") String postId);

    // Detail
    @GET("posts/{blogId}")
    Observable<Blog> getBlog(@Path("blogId") String id);

    /**
     * Posts an EventsRequest; the reply is untyped.
     */
    @POST("events")
    Observable<Object> events(@Body EventsRequest request);

    // Feedback
    @POST("admin/feedbacks")
    Observable<Object> feedback(@Body FeedbackRequest request);

    /**
     * Posts a LinkRequest and parses the reply as a Link.
     */
    @POST("links")
    Observable<Link> links(@Body LinkRequest request);

    /**
     * A successful body is parsed as ErrorModel; a non-2xx status still arrives as an error, not
     * as this object.
     */
    @POST("likes/{postId}")
    Observable<ErrorModel> likePost(@Path("postId") String postId);

    /**
     * Wrapping in Response<Void> delivers every HTTP status through onNext, so the caller must
     * check isSuccessful itself; Void means the body is discarded.
     */
    @DELETE("likes/{postId}")
    Observable<Response<Void>> unlikePost(@Path("postId") String postId);

    /**
     * Likes several posts in one request whose body is LikePostsRequest.
     */
    @POST("/v1/likes/batch")
    Observable<Object> likePosts(@Body LikePostsRequest request);

    @POST("checkins")
    Observable<ErrorModel> checkins();

    // Notifications
    @GET("notifications")
    Observable<NotificationsResponse> getNotification(@Query("include") String include, @Query("filter") String filter,
            @Query("page") int page, @Query("count") int count);

    /**
     * PATCH sets the mute and DELETE on the same path clears it; both return the updated
     * Conversation.
     */
    @PATCH("conversations/{conversationId}/mute")
    Observable<Conversation> muteConversation(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/mute")
    Observable<Conversation> unmuteConversation(@Path("conversationId") String conversationId);

    /**
     * Shares PUT notifications with markNotificationsAsRead; this one sends a
     * NotificationReadRequest body and gets a typed reply.
     */
    @PUT("notifications")
    Observable<NotificationReadResponse> makeNotificationRead(@Body NotificationReadRequest request);

    @PUT("notifications")
    Observable<Object> markNotificationsAsRead();

    /**
     * Registers a device for pushes with a PushDeviceRequest body.
     */
    @POST("pushes/devices")
    Observable<Object> pushDevices(@Body PushDeviceRequest request);

    /**
     * Paged collected posts, parsed as the shared FeedsResponse type.
     */
    @GET("collections")
    Observable<FeedsResponse> getCollectionsBlog(@Query("page") int page, @Query("count") int count);

    /**
     * postCollections and uncollections use the same path; POST adds and DELETE removes.
     */
    @POST("collections/{postId}")
    Observable<Object> postCollections(@Path("postId") String postId);

    @DELETE("collections/{postId}")
    Observable<Object> uncollections(@Path("postId") String postId);

    /**
     * Paged posts inside one bookmark; the reply is untyped.
     */
    @GET("bookmarks/{bookmarkId}/posts")
    Observable<Object> getBookmarkBlog(@Path("bookmarkId") String bookmarkId, @Query("page") int page,
            @Query("count") int count);

    //Fans
    @GET("followers/{memberId}")
    Observable<FansResponse> getFans(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    // Follow
    @GET("followings/{memberId}")
    Observable<FollowingsResponse> getFollow(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    // Follow people
    @POST("/v1/followings/batch")
    Observable<Object> followMembers(@Body FollowMembersRequest request);

    //Timeline
    @GET("feeds/latest")
    Observable<FeedsResponse> feedsLatest(@Query("page") int page, @Query("count") int count,
            @Query("rankBy") String rankBy);

    //Following
    @GET("feeds/following")
    Observable<FeedsResponse> feedsFollowing(@Query("page") int page, @Query("count") int count);

    /**
     * Another paged feed parsed as FeedsResponse, like feedsLatest and feedsFollowing.
     */
    @GET("feeds/smart")
    Observable<FeedsResponse> getSmartFeed(@Query("page") int page, @Query("count") int count);

    // Featured
    @GET("feeds/featured")
    Observable<FeedsResponse> getFeedsFeatured(@Query("page") int page, @Query("count") int count,
            @Query("featuredType") String featuredType);

    /**
     * Posts a FeatureRequest body against the post named in the path.
     */
    @POST("posts/{postId}/feature")
    Observable<Object> postFeature(@Path("postId") String postId, @Body FeatureRequest request);

    /**
     * Creates a post from an Attachment; updatePost sends the same body type with PATCH.
     */
    @POST("posts")
    Observable<Blog> postBlog(@Body Attachment attachment);

    @PATCH("posts/{postId}")
    Observable<Blog> updatePost(@Path("postId") String postId, @Body Attachment attachment);

    //查询话题分类
    @GET("topics/{topicId}/posts")
    Observable<FeedsResponse> getTopicBlog(@Path("topicId") String topicId, @Query("page") int page,
            @Query("count") int count);

    /**
     * Takes no argument and returns the full TopicsResponse.
     */
    @GET("topics")
    Observable<TopicsResponse> getTopics();

    /**
     * Unlike the other paged calls, count comes before page here; the query names, not the
     * argument order, decide what the server sees.
     */
    @GET("search")
    Observable<SearchResponse> search(@Query("q") String search, @Query("count") int count, @Query("page") int page);

    /**
     * Posts an AdminLikesRequest; the reply is untyped.
     */
    @POST("admin/likes")
    Observable<Object> adminLikes(@Body AdminLikesRequest request);

    //HistoryFeeds
    @GET("feeds/history")
    Observable<FeedsResponse> getHistoryFeeds(@Query("page") int page, @Query("count") int count);

    // History  hots
    @GET("feeds/hot")
    Observable<FeedsResponse> feedsLeaderboard(@Query("postType") String postType, @Query("period") String period);

    /**
     * Requests an upload signature, parsed as QiniuToken, from a QiniuTokenRequest body.
     */
    @POST("/v1/images/signature")
    Observable<QiniuToken> qiniuToken(@Body QiniuTokenRequest request);

    /**
     * Shares its PUT path with updateConversationCover below; only the body type differs.
     */
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversation(@Body ChatCreateRequest request,
            @Path("conversationId") String conversationId);

    /**
     * The same PUT as updateConversation, but with ConversationCoverRequest as the body.
     */
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversationCover(@Body ConversationCoverRequest request,
            @Path("conversationId") String conversationId);

    /**
     * Creates a conversation from the same ChatCreateRequest used for updates.
     */
    @POST("/v1/conversations")
    Observable<Conversation> createConversation(@Body ChatCreateRequest request);

    /**
     * Sends DELETE to the conversation's unread resource; the reply is untyped.
     */
    @DELETE("/v1/conversations/{conversationId}/unread")
    Observable<Object> clearUnread(@Path("conversationId") String conversationId);

    /**
     * Onboarding feed with no paging parameters.
     */
    @GET("/v1/feeds/welcome")
    Observable<FeedsResponse> getOnBoardingFeeds();

    /**
     * Onboarding member suggestions, parsed as OnBoardingFollowingsResponse.
     */
    @GET("/v1/members/welcome")
    Observable<OnBoardingFollowingsResponse> getOnBoardingFollowings();

    @GET("/v1/conversations/{conversationId}")
    Observable<Conversation> getConversation(@Path("conversationId") String conversationId);

    /**
     * Retrofit keeps the generic List<Community> type, so Gson parses the JSON array element by
     * element.
     */
    @GET("/v1/communities/{communityId}/recommended")
    Observable<List<Community>> getRecommendCommunities(@Path("communityId") String communityId);

    /**
     * Takes no argument; returns a SignatureResponse.
     */
    @GET("/v1/im-services/signature")
    Observable<SignatureResponse> signature();

    /**
     * Fetches one community by the id in the path.
     */
    @GET("/v1/communities/{communityId}")
    Observable<Community> getCommunity(@Path("communityId") String communityId);

    /**
     * getMyChatList reads joined conversations and getCommunityConversationsList reads the whole
     * collection; both parse as ConversationListResponse.
     */
    @GET("/v1/conversations/joined")
    Observable<ConversationListResponse> getMyChatList();

    @GET("/v1/conversations")
    Observable<ConversationListResponse> getCommunityConversationsList();

    /**
     * The reply is a JSON array parsed into a List of Unread.
     */
    @GET("/v1/conversations/unreads")
    Observable<List<Unread>> getUnreads();

    /**
     * Posts a MessageRequest to the conversation and parses the reply as a ChatMessage.
     */
    @POST("/v1/conversations/{conversationId}/messages")
    Observable<ChatMessage> sendMessages(@Path("conversationId") String conversationId, @Body MessageRequest request);

    @HTTP(hasBody = true, method = "DELETE", path = "/v1/conversations/{conversationId}/participants")
    Observable<Conversation> deleteMembers(@Body DeleteMembersRequest members,@Path("conversationId") String conversationId);

    /**
     * POST on the same participants path, adding members with an AddMembersRequest body.
     */
    @POST("/v1/conversations/{conversationId}/participants")
    Observable<Conversation> addMembers(@Body AddMembersRequest request,@Path("conversationId") String conversationId);
}
