/*
 * Stand-in for the app's REST server: the state it keeps (accounts, sessions, verification codes,
 * members, communities, posts, comments, likes, collections, follows, topics, notifications,
 * check-ins, conversations with their messages and unread counts, uploads) and the answers it
 * computes from that state. Used by JalveVanServer, which does the HTTP side.
 */
package stub.server;

import com.google.gson.Gson;
import com.prirara.tribe.android.model.api.request.AdminLikesRequest;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.api.request.EventsRequest;
import com.prirara.tribe.android.model.api.request.FeatureRequest;
import com.prirara.tribe.android.model.api.request.FeedbackRequest;
import com.prirara.tribe.android.model.api.request.FollowMembersRequest;
import com.prirara.tribe.android.model.api.request.LikePostsRequest;
import com.prirara.tribe.android.model.api.request.LinkRequest;
import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.model.api.request.QiniuTokenRequest;
import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.model.api.request.ResetResult;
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
import com.prirara.tribe.android.model.api.response.NotificationsResponse;
import com.prirara.tribe.android.model.api.response.OnBoardingFollowingsResponse;
import com.prirara.tribe.android.model.api.response.QiniuToken;
import com.prirara.tribe.android.model.api.response.SearchResponse;
import com.prirara.tribe.android.model.api.response.SignatureResponse;
import com.prirara.tribe.android.model.api.response.TopicsResponse;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Link;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.model.blog.MemberActivity;
import com.prirara.tribe.android.model.blog.Notification;
import com.prirara.tribe.android.model.blog.PostLike;
import com.prirara.tribe.android.model.blog.Topic;
import com.prirara.tribe.android.model.blog.Unread;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stub.server.JalveVanServer.Call;
import stub.server.JalveVanServer.Failure;

public class ServerState {

    public static final String COMMUNITY_ID = "aotushijie";
    /** Seeded accounts: the leader and three members, all with {@link #SEED_PASSWORD}. */
    public static final String LEADER_PHONE = "13800000000";
    public static final String[] MEMBER_PHONES = {"13800000001", "13800000002", "13800000003"};
    public static final String SEED_PASSWORD = "123456";

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] RANKS = {"新人", "学徒", "行者", "侠客", "高手", "大师", "宗师", "传说",
            "英雄", "豪杰", "名宿", "泰斗", "圣手", "至尊", "神话", "史诗", "不朽", "永恒", "星辰", "神明"};

    private final Gson gson;
    private final String mediaUrl;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    final Map<String, String> codes = new HashMap<>();               // phone -> verification code
    final Map<String, String> passwords = new HashMap<>();           // phone -> password
    final Map<String, String> phoneToMember = new HashMap<>();       // phone -> member id
    final Map<String, String> sessions = new HashMap<>();            // token -> member id
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Community> communities = new LinkedHashMap<>();
    final Map<String, Blog> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();          // post/comment id -> member ids
    final Map<String, Set<String>> collections = new HashMap<>();    // member id -> post ids
    final Map<String, Set<String>> follows = new HashMap<>();        // member id -> followed ids
    final Map<String, List<String>> history = new HashMap<>();       // member id -> read post ids
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, Set<String>> checkins = new HashMap<>();       // member id -> days
    final Map<String, Set<Long>> activeMinutes = new HashMap<>();    // member id -> minutes seen
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, List<ChatMessage>> messages = new HashMap<>();
    final Map<String, Map<String, Integer>> unread = new HashMap<>(); // conversation -> member -> n
    final Map<String, String> uploadTokens = new HashMap<>();        // token -> key
    final Map<String, byte[]> media = new HashMap<>();
    final Map<String, String> mediaTypes = new HashMap<>();
    final List<String> feedbacks = new ArrayList<>();
    final List<EventsRequest> events = new ArrayList<>();

    ServerState(Gson gson, String mediaUrl) {
        this.gson = gson;
        this.mediaUrl = mediaUrl;
    }

    // ---- reads for tests (call while the app is idle) ----------------------------------------------

    public synchronized Member memberByPhone(String phone) {
        return members.get(phoneToMember.get(phone));
    }

    public synchronized List<Blog> posts() {
        return new ArrayList<>(posts.values());
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Comment> comments(String postId) {
        return commentsOf(postId);
    }

    public synchronized List<Notification> notificationsOf(String memberId) {
        return notifications.stream().filter(n -> n.memberId.equals(memberId)).collect(Collectors.toList());
    }

    public synchronized List<Conversation> conversations() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized List<ChatMessage> messages(String conversationId) {
        return new ArrayList<>(messages.getOrDefault(conversationId, new ArrayList<>()));
    }

    public synchronized byte[] upload(String key) {
        return media.get(key);
    }

    /** Test hook: adds another community, led by the seeded leader, listed among the recommended ones. */
    public synchronized Community addCommunity(String id, String name) {
        Community c = gson.fromJson(gson.toJson(communityOut(communities.get(COMMUNITY_ID))), Community.class);
        c.id = id;
        c.name = name;
        c.leader = communities.get(COMMUNITY_ID).leader;
        communities.put(id, c);
        return c;
    }

    // ---- seed ------------------------------------------------------------------------------------

    /** A community with a leader, three members, topics, posts, a comment, likes and a chat. */
    public void seed() {
        Community c = new Community();
        c.id = COMMUNITY_ID;
        c.name = "凹凸世界";
        c.tagline = "A community of fans";
        c.description = "Talk, share and meet other fans.";
        c.welcomeMessage = "Welcome!";
        c.themeColor = "#3F51B5";
        c.headerImage = image("header", new Color(63, 81, 181));
        c.iconUrl = image("icon", new Color(255, 193, 7));
        c.loginBackgroundImage = image("login", new Color(48, 63, 159));
        c.drawerBackgroundImage = image("drawer", new Color(92, 107, 192));
        c.flagImage = image("flag", new Color(233, 30, 99));
        c.splashImages = new ArrayList<>(Arrays.asList(image("splash", new Color(26, 35, 126))));
        c.introImages = new ArrayList<>(Arrays.asList(image("intro1", new Color(121, 134, 203)),
                image("intro2", new Color(159, 168, 218))));
        c.ranks = new ArrayList<>(Arrays.asList(RANKS));
        c.createdAt = c.updatedAt = new Date();
        communities.put(c.id, c);

        Member leader = account(LEADER_PHONE, SEED_PASSWORD, "Leader", "Leader", 320);
        c.leader = leader;
        String[] names = {"Anmi", "Kalie", "Jin"};
        List<Member> crew = new ArrayList<>();
        for (int i = 0; i < MEMBER_PHONES.length; i++) {
            crew.add(account(MEMBER_PHONES[i], SEED_PASSWORD, names[i], "User", 40 * (i + 1)));
        }
        String[][] topicNames = {{"General", "false"}, {"Fan art", "false"}, {"Announcements", "true"}};
        for (String[] t : topicNames) {
            Topic topic = new Topic();
            topic.id = id("topic");
            topic.communityId = COMMUNITY_ID;
            topic.topicName = t[0];
            topic.description = t[0];
            topic.topicIconUrl = image("topic-" + topic.id, new Color(0, 150, 136));
            topic.locked = Boolean.parseBoolean(t[1]);
            topic.createdAt = topic.updatedAt = new Date();
            topics.put(topic.id, topic);
        }
        List<String> topicIds = new ArrayList<>(topics.keySet());
        Blog welcome = post(leader, "Welcome to the community!", "Read the rules and say hello.", "Blog",
                topicIds.get(2), Arrays.asList("welcome", "rules"));
        welcome.featuredType = "Banner";
        welcome.featuredAt = new Date();
        welcome.featuredExpiredAt = new Date(System.currentTimeMillis() + 30 * DAY);
        post(crew.get(0), "My first drawing", "Drew my favourite character today.", "Blog", topicIds.get(1),
                Arrays.asList("art"));
        post(crew.get(1), "Who is the strongest?", "Which character would win a fight?", "Discussion",
                topicIds.get(0), Arrays.asList("debate"));
        Blog tips = post(leader, "Tips for new members", "Fill in your profile and follow people you like.",
                "Blog", topicIds.get(0), Arrays.asList("tips"));
        addComment(crew.get(2), tips.id, null, "Thanks for the tips!");
        // a post with every kind of block, and enough comments (one with four replies) to page
        Blog gallery = post(crew.get(1), "Gallery day", "Photos, a link and a clip.", "Normal", topicIds.get(1),
                Arrays.asList("gallery"));
        gallery.content.add(block("image", image("gallery-1", new Color(239, 83, 80))));
        gallery.content.add(block("image", image("gallery-2", new Color(102, 187, 106))));
        gallery.content.add(block("link", "https://example.org/guide"));
        BlogContent clip = block("video", mediaUrl + "seed/clip.mp4");
        clip.coverImage = image("clip-cover", new Color(66, 165, 245));
        gallery.content.add(clip);
        for (int i = 1; i <= 22; i++) {
            Comment cm = addComment(crew.get(i % 3), gallery.id, null, "Comment " + i);
            cm.createdAt = new Date(cm.createdAt.getTime() - (100 - i) * 60000L);
        }
        String first = commentsOf(gallery.id).get(0).id;
        for (int i = 1; i <= 4; i++) {
            addComment(crew.get(i % 3), gallery.id, first, "Reply " + i).createdAt = new Date(
                    System.currentTimeMillis() - (50 - i) * 60000L);
        }
        toggleLike(crew.get(0).id, tips.id, true);
        toggleLike(crew.get(1).id, tips.id, true);
        follow(crew.get(0).id, leader.id);
        follow(crew.get(1).id, leader.id);
        follow(leader.id, crew.get(0).id);
        ChatCreateRequest chat = new ChatCreateRequest();
        chat.name = "Fan chat";
        chat.type = "Public";
        chat.description = "Everyone is welcome";
        chat.creatorId = leader.id;
        chat.memberIds = Arrays.asList(crew.get(0).id, crew.get(1).id);
        createConversation(leader, chat);
    }

    private Member account(String phone, String password, String nick, String role, int reputation) {
        Member m = new Member();
        m.id = id("member");
        m.userId = id("user");
        m.nickName = nick;
        m.role = role;
        m.reputation = reputation;
        m.level = levelOf(reputation);
        m.communityId = COMMUNITY_ID;
        m.mobilePhoneNumber = phone;
        m.avatarUrl = image("avatar-" + m.id, new Color(random.nextInt(200), random.nextInt(200), 200));
        m.bio = "";
        m.gallery = new ArrayList<>();
        m.createdAt = new Date();
        m.userSig = token();
        members.put(m.id, m);
        passwords.put(phone, password);
        phoneToMember.put(phone, m.id);
        return m;
    }

    private Blog post(Member author, String title, String text, String type, String topicId, List<String> keys) {
        Attachment a = new Attachment();
        a.title = title;
        a.postType = type;
        a.topicId = topicId;
        a.keywords = new ArrayList<>(keys);
        a.content = new ArrayList<>(Arrays.asList(block("text", text)));
        return createPost(author, a);
    }

    /** Draws a small one-colour PNG, stores it as an upload and returns its public address. */
    private String image(String name, Color color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String key = "seed/" + name + ".png";
        media.put(key, out.toByteArray());
        mediaTypes.put(key, "image/png");
        return mediaUrl + key;
    }

    // ---- routing ---------------------------------------------------------------------------------

    Object handle(Call c) {
        if (c.seg.length >= 1 && "media".equals(c.seg[0]) && "GET".equals(c.method)) {
            String key = String.join("/", Arrays.copyOfRange(c.seg, 1, c.seg.length));
            byte[] data = media.get(key);
            if (data == null) throw new Failure(404, "no such file");
            return JalveVanServer.bytes(mediaTypes.getOrDefault(key, "application/octet-stream"), data);
        }
        if (c.seg.length == 0 && "POST".equals(c.method)) return upload(c);
        Member me = c.token == null ? null : members.get(sessions.get(c.token));
        if (me != null) activeMinutes.computeIfAbsent(me.id, k -> new LinkedHashSet<>())
                .add(System.currentTimeMillis() / 60000);
        String[] s = c.seg;
        int page = c.qInt("page", 0), count = c.qInt("count", 20);

        // accounts and sessions
        if (c.is("GET", "verifyNickName")) {
            NicknameCheckResponse r = new NicknameCheckResponse();
            r.hadNickname = nickTaken(c.q("nickName"), null);
            return r;
        }
        if (c.is("POST", "verifications")) return sendCode(body(c, VerificationRequest.class).mobilePhoneNumber);
        if (c.is("POST", "users")) return register(body(c, RegisterResult.class));
        if (c.is("POST", "sessions")) return login(body(c, LoginResult.class));
        if (c.is("PATCH", "users", "password")) return resetPassword(body(c, ResetResult.class));
        if (c.is("DELETE", "sessions")) {
            sessions.remove(c.token);
            return new Object();
        }
        if (c.is("GET", "communities", "*")) return communityOut(community(s[1]));
        if (c.is("GET", "communities", "*", "recommended")) {
            return communities.values().stream().filter(x -> !x.id.equals(s[1]))
                    .map(this::communityOut).collect(Collectors.toList());
        }
        if (c.is("GET", "feeds", "welcome")) return feed(sorted(visiblePosts(p -> true), byScore()), me, 0, 20);
        if (c.is("GET", "members", "welcome")) {
            OnBoardingFollowingsResponse r = new OnBoardingFollowingsResponse();
            r.members = members.values().stream().filter(m -> me == null || !m.id.equals(me.id))
                    .sorted(Comparator.comparingInt((Member m) -> -m.reputation))
                    .map(m -> memberOut(m, me)).collect(Collectors.toList());
            return r;
        }
        // reading posts, feeds, topics, profiles and boards needs no session; the rest does
        boolean publicRead = "GET".equals(c.method) && s.length > 0 && Arrays.asList("posts", "feeds", "topics",
                "search", "leadboard", "followers", "followings").contains(s[0])
                || c.is("GET", "members", "*", "profile") || c.is("GET", "members", "*", "wall");
        if (me == null && !publicRead) throw new Failure(401, "not logged in");

        // members and profiles
        if (c.is("GET", "users", "me") || c.is("GET", "members", "me")) return self(me, null);
        if (c.is("POST", "members")) {
            Map<String, String> f = c.form();
            if (f.get("avatarUrl") != null) me.avatarUrl = f.get("avatarUrl");
            if (f.get("communityId") != null) me.communityId = community(f.get("communityId")).id;
            return self(me, c.token);
        }
        if (c.is("PATCH", "members", "me") || c.is("PATCH", "users", "me")) {
            // the profile fields a request names (nickName, avatarUrl, bio, gallery); others stay
            Member in = body(c, Member.class);
            if (in.nickName != null && nickTaken(in.nickName, me.id)) throw new Failure(400, "nickname already taken");
            if (in.nickName != null) me.nickName = in.nickName;
            if (in.avatarUrl != null) me.avatarUrl = in.avatarUrl;
            if (in.bio != null) me.bio = in.bio;
            if (in.gallery != null) me.gallery = in.gallery;
            return self(me, c.token);
        }
        if (c.is("GET", "members", "stats")) {
            MemberStatsResponse r = new MemberStatsResponse();
            r.hasCheckedInToday = memberOut(me, null).hasCheckedInToday;
            r.unreadNotificationsCount = (int) notifications.stream().filter(n -> n.memberId.equals(me.id) && !n.read).count();
            return r;
        }
        if (c.is("POST", "followings", "batch")) {
            for (String id : body(c, FollowMembersRequest.class).memberIds) {
                if (!id.equals(me.id)) follow(me.id, member(id).id);
            }
            return new Object();
        }
        if (c.is("POST", "likes", "batch")) {
            for (String id : body(c, LikePostsRequest.class).postIds) like(me, id);
            return new Object();
        }
        if (c.is("GET", "members", "*", "profile")) return memberOut(member(s[1]), me);
        if (c.is("GET", "members", "*", "wall")) return postOut(wall(member(s[1])), me);
        if (c.is("GET", "leadboard")) return leaderboard(c.q("leadboardType"), me);
        if (c.is("POST", "followings", "*")) {
            follow(me.id, member(s[1]).id);
            return new Object();
        }
        if (c.is("DELETE", "followings", "*")) {
            follows.getOrDefault(me.id, new LinkedHashSet<>()).remove(s[1]);
            return new Object();
        }
        if (c.is("GET", "followings", "*")) {
            FollowingsResponse r = new FollowingsResponse();
            r.followings = page(members(follows.getOrDefault(member(s[1]).id, new LinkedHashSet<>())), page, count)
                    .stream().map(m -> memberOut(m, me)).collect(Collectors.toList());
            return r;
        }
        if (c.is("GET", "followers", "*")) {
            FansResponse r = new FansResponse();
            r.followers = page(followers(member(s[1]).id), page, count)
                    .stream().map(m -> memberOut(m, me)).collect(Collectors.toList());
            return r;
        }
        if (c.is("POST", "checkins")) return checkin(me);

        // posts, comments, likes, collections
        if (c.is("POST", "posts")) return postOut(createPost(me, body(c, Attachment.class)), me);
        if (c.is("PATCH", "posts", "*")) return postOut(updatePost(me, post(s[1]), body(c, Attachment.class)), me);
        if (c.is("GET", "posts", "*")) return postOut(post(s[1]), me);
        if (c.is("DELETE", "posts", "*")) {
            delete(me, s[1]);
            return new Object();
        }
        if (c.is("GET", "posts", "*", "likes")) {
            LikesResponse r = new LikesResponse();
            r.likes = page(members(likes.getOrDefault(post(s[1]).id, new LinkedHashSet<>())), page, count)
                    .stream().map(m -> new PostLike(memberOut(m, me))).collect(Collectors.toList());
            return r;
        }
        if (c.is("GET", "posts", "*", "comments")) {
            CommentsResponse r = new CommentsResponse();
            // a page is top-level comments, newest first, each with all its replies
            List<Comment> all = commentsOf(post(s[1]).id);
            Set<String> tops = page(all.stream().filter(x -> x.parentId == null)
                    .sorted(Comparator.comparing((Comment x) -> x.createdAt).reversed()).collect(Collectors.toList()),
                    page, count).stream().map(x -> x.id).collect(Collectors.toSet());
            r.comments = all.stream().filter(x -> tops.contains(topOf(x)))
                    .map(x -> commentOut(x, me)).collect(Collectors.toList());
            return r;
        }
        if (c.is("POST", "posts", "*", "comments")) {
            CommentRequest req = body(c, CommentRequest.class);
            return commentOut(addComment(me, post(s[1]).id, req.parentId, req.content), me);
        }
        if (c.is("POST", "posts", "*", "feature")) {
            FeatureRequest req = body(c, FeatureRequest.class);
            Blog b = post(s[1]);
            b.featuredType = req.featuredType;
            b.featuredAt = new Date();
            b.featuredExpiredAt = new Date(System.currentTimeMillis() + req.featuredDuration * 1000L);
            return new Object();
        }
        if (c.is("POST", "likes", "*")) return like(me, s[1]);
        if (c.is("DELETE", "likes", "*")) {
            if (!posts.containsKey(s[1]) && !comments.containsKey(s[1])) throw new Failure(404, "post not found");
            toggleLike(me.id, s[1], false);
            return JalveVanServer.NO_CONTENT;
        }
        if (c.is("POST", "admin", "likes")) {
            AdminLikesRequest req = body(c, AdminLikesRequest.class);
            Blog b = post(req.postId);
            List<Member> others = new ArrayList<>(members.values());
            for (int i = 0; i < others.size() && i < req.count; i++) toggleLike(others.get(i).id, b.id, true);
            return new Object();
        }
        if (c.is("GET", "collections")) {
            return feed(posts(collections.getOrDefault(me.id, new LinkedHashSet<>()), true), me, page, count);
        }
        if (c.is("POST", "collections", "*")) {
            Blog b = post(s[1]);
            if (collections.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(b.id)) {
                notify(b.author.id, me, "Collect", b, null);
            }
            return new Object();
        }
        if (c.is("DELETE", "collections", "*")) {
            collections.getOrDefault(me.id, new LinkedHashSet<>()).remove(s[1]);
            return new Object();
        }
        if (c.is("POST", "events")) {
            EventsRequest e = body(c, EventsRequest.class);
            events.add(e);
            if ("READ".equals(e.type) && posts.containsKey(e.value)) {
                List<String> h = history.computeIfAbsent(me.id, k -> new ArrayList<>());
                h.remove(e.value);
                h.add(0, e.value);
            }
            return new Object();
        }
        if (c.is("POST", "admin", "feedbacks")) {
            feedbacks.add(body(c, FeedbackRequest.class).content);
            return new Object();
        }
        if (c.is("POST", "links")) return link(body(c, LinkRequest.class).url);

        // feeds, topics, search
        if (c.is("GET", "feeds", "latest")) {
            Comparator<Blog> order = "commented".equals(c.q("rankBy")) ? byLastComment() : byCreated();
            return feed(sorted(visiblePosts(p -> true), order), me, page, count);
        }
        if (c.is("GET", "feeds", "following")) {
            Set<String> f = me == null ? new LinkedHashSet<>() : follows.getOrDefault(me.id, new LinkedHashSet<>());
            return feed(sorted(visiblePosts(p -> f.contains(p.author.id)), byCreated()), me, page, count);
        }
        if (c.is("GET", "feeds", "smart")) return feed(sorted(visiblePosts(p -> true), byScore()), me, page, count);
        if (c.is("GET", "feeds", "featured")) {
            List<String> types = Arrays.asList(String.valueOf(c.q("featuredType")).split(","));
            Date now = new Date();
            return feed(sorted(visiblePosts(p -> p.featuredType != null && types.contains(p.featuredType)
                    && p.featuredExpiredAt != null && p.featuredExpiredAt.after(now)), byCreated()), me, page, count);
        }
        if (c.is("GET", "feeds", "history")) {
            return feed(posts(me == null ? new ArrayList<>() : history.getOrDefault(me.id, new ArrayList<>()), false), me, page, count);
        }
        if (c.is("GET", "feeds", "hot")) {
            long since = System.currentTimeMillis() - ("month".equals(c.q("period")) ? 30 : 7) * DAY;
            String type = c.q("postType");
            return feed(sorted(visiblePosts(p -> (type == null || type.equals(p.postType))
                    && p.createdAt.getTime() >= since), byScore()), me, 0, 20);
        }
        if (c.is("GET", "feeds", "members", "*")) {
            String id = member(s[2]).id;
            return feed(sorted(visiblePosts(p -> p.author.id.equals(id)), byCreated()), me, page, count);
        }
        if (c.is("GET", "topics")) {
            TopicsResponse r = new TopicsResponse();
            r.topics = new ArrayList<>(topics.values());
            return r;
        }
        if (c.is("GET", "topics", "*", "posts")) {
            String id = topic(s[1]).id;
            return feed(sorted(visiblePosts(p -> id.equals(p.topicId)), byCreated()), me, page, count);
        }
        if (c.is("GET", "search")) {
            String q = String.valueOf(c.q("q")).toLowerCase(Locale.ROOT);
            FeedsResponse f = feed(sorted(visiblePosts(p -> text(p).toLowerCase(Locale.ROOT).contains(q)),
                    byCreated()), me, page, count);
            SearchResponse r = new SearchResponse();
            r.blogs = f.blogs;
            return r;
        }

        // notifications
        if (c.is("GET", "notifications")) return notificationsFor(me, c.q("filter"), page, count);
        if (c.is("PUT", "notifications")) {
            for (Notification n : notifications) if (n.memberId.equals(me.id)) n.read = true;
            return new Object();
        }

        // conversations
        if (c.is("POST", "conversations")) return conversationOut(createConversation(me, body(c, ChatCreateRequest.class)), me);
        if (c.is("GET", "conversations")) {
            return conversationList(conversations.values().stream()
                    .filter(v -> "Public".equals(v.conversationType) && me.communityId.equals(v.communityId)), me);
        }
        if (c.is("GET", "conversations", "joined")) {
            return conversationList(conversations.values().stream().filter(v -> isParticipant(v, me.id)), me);
        }
        if (c.is("GET", "conversations", "unreads")) {
            List<Unread> out = new ArrayList<>();
            for (Conversation v : conversations.values()) {
                if (!isParticipant(v, me.id)) continue;
                Unread u = new Unread();
                u.conversationId = v.id;
                u.count = unreadOf(v.id, me.id);
                out.add(u);
            }
            return out;
        }
        if (c.is("GET", "conversations", "*")) return conversationOut(conversation(s[1]), me);
        if (c.is("PUT", "conversations", "*")) {
            return conversationOut(updateConversation(me, conversation(s[1]), body(c, ChatCreateRequest.class)), me);
        }
        if (c.is("PATCH", "conversations", "*", "mute") || c.is("DELETE", "conversations", "*", "mute")) {
            Conversation v = conversation(s[1]);
            v.mutedParticipants.remove(me.id);
            if ("PATCH".equals(c.method)) v.mutedParticipants.add(me.id);
            return conversationOut(v, me);
        }
        if (c.is("DELETE", "conversations", "*", "unread")) {
            unread.computeIfAbsent(conversation(s[1]).id, k -> new HashMap<>()).remove(me.id);
            return new Object();
        }
        if (c.is("POST", "conversations", "*", "participants") || c.is("DELETE", "conversations", "*", "participants")) {
            Conversation v = conversation(s[1]);
            ChatCreateRequest req = body(c, ChatCreateRequest.class);
            for (String id : req.memberIds == null ? new ArrayList<String>() : req.memberIds) {
                if (!id.equals(me.id) && !me.id.equals(v.ownerId)) throw new Failure(403, "only the owner can do this");
                v.participants.removeIf(p -> p.member.id.equals(id));
                if ("POST".equals(c.method)) v.participants.add(ChatMember.create(v.id, member(id)));
            }
            return conversationOut(v, me);
        }
        if (c.is("POST", "conversations", "*", "messages")) return sendMessage(me, conversation(s[1]), c);
        if (c.is("GET", "im-services", "signature")) {
            SignatureResponse r = new SignatureResponse();
            r.userSig = me.userSig;
            return r;
        }

        // uploads
        if (c.is("POST", "images", "signature")) {
            String ext = body(c, QiniuTokenRequest.class).fileExtension;
            QiniuToken t = new QiniuToken();
            t.key = "upload/" + id("file") + (ext == null || ext.isEmpty() ? "" : ext.startsWith(".") ? ext : "." + ext);
            // Qiniu's form: accessKey:sign:urlsafe-base64(policy), the policy naming scope and deadline.
            String policy = "{\"scope\":\"media:" + t.key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            t.token = "local:" + token() + ":" + java.util.Base64.getUrlEncoder()
                    .encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            uploadTokens.put(t.token, t.key);
            return t;
        }
        throw new Failure(404, "no endpoint " + c.method + " " + String.join("/", s));
    }

    // ---- accounts --------------------------------------------------------------------------------

    private Object sendCode(String phone) {
        if (phone == null || phone.trim().isEmpty()) throw new Failure(400, "phone number required");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JalveVanServer.log("verification code for " + phone + ": " + code);
        Member m = new Member();
        m.mobilePhoneNumber = phone;
        return m;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Failure(400, "wrong verification code");
        codes.remove(phone);
    }

    private boolean nickTaken(String nick, String exceptId) {
        for (Member m : members.values()) {
            if (m.nickName != null && m.nickName.equalsIgnoreCase(String.valueOf(nick)) && !m.id.equals(exceptId)) return true;
        }
        return false;
    }

    private Object register(RegisterResult r) {
        if (phoneToMember.containsKey(r.mobilePhoneNumber)) throw new Failure(400, "phone number already registered");
        if (r.nickName == null || r.nickName.trim().isEmpty()) throw new Failure(400, "nickname required");
        if (nickTaken(r.nickName, null)) throw new Failure(400, "nickname already taken");
        if (r.password == null || r.password.length() < 6) throw new Failure(400, "password too short");
        checkCode(r.mobilePhoneNumber, r.verifyCode);
        Member m = account(r.mobilePhoneNumber, r.password, r.nickName, "User", 0);
        return self(m, newSession(m));
    }

    private Object login(LoginResult r) {
        String id = phoneToMember.get(r.mobilePhoneNumber);
        if (id == null) throw new Failure(400, "no account for this phone number");
        if (!String.valueOf(r.password).equals(passwords.get(r.mobilePhoneNumber))) throw new Failure(400, "wrong password");
        Member m = members.get(id);
        return self(m, newSession(m));
    }

    private Object resetPassword(ResetResult r) {
        if (!phoneToMember.containsKey(r.mobilePhoneNumber)) throw new Failure(400, "no account for this phone number");
        if (r.password == null || r.password.length() < 6) throw new Failure(400, "password too short");
        checkCode(r.mobilePhoneNumber, r.verifyCode);
        passwords.put(r.mobilePhoneNumber, r.password);
        return new Object();
    }

    private String newSession(Member m) {
        String t = token();
        sessions.put(t, m.id);
        return t;
    }

    private Member self(Member m, String sessionToken) {
        Member out = memberOut(m, null);
        out.mobilePhoneNumber = m.mobilePhoneNumber;
        out.userSig = m.userSig;
        out.sessionToken = sessionToken;
        return out;
    }

    private ErrorModel checkin(Member me) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (!checkins.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(day)) {
            throw new Failure(400, "already checked in today");
        }
        return addReputation(me, 5);
    }

    private ErrorModel addReputation(Member m, int points) {
        m.reputation += points;
        m.level = levelOf(m.reputation);
        ErrorModel e = new ErrorModel();
        e.reputation = m.reputation;
        e.addedReputation = points;
        e.level = m.level;
        e.title = RANKS[m.level - 1];
        return e;
    }

    private static int levelOf(int reputation) {
        return ResourceUtil.getLevelByScore(reputation);
    }

    // ---- members ---------------------------------------------------------------------------------

    private Member member(String id) {
        Member m = members.get(id);
        if (m == null) throw new Failure(404, "member not found");
        return m;
    }

    private List<Member> members(Collection<String> ids) {
        return ids.stream().map(members::get).filter(m -> m != null).collect(Collectors.toList());
    }

    private List<Member> followers(String id) {
        return members.values().stream().filter(m -> follows.getOrDefault(m.id, new LinkedHashSet<>()).contains(id))
                .collect(Collectors.toList());
    }

    private void follow(String who, String whom) {
        if (who.equals(whom)) throw new Failure(400, "cannot follow yourself");
        if (follows.computeIfAbsent(who, k -> new LinkedHashSet<>()).add(whom)) {
            notify(whom, members.get(who), "Follow", null, null);
        }
    }

    /** A copy for the answer: counts and follow state computed, private fields left out. */
    private Member memberOut(Member m, Member viewer) {
        if (m == null) return null;
        Member out = gson.fromJson(gson.toJson(m), Member.class);
        out.mobilePhoneNumber = null;
        out.userSig = null;
        out.sessionToken = null;
        out.followersCount = followers(m.id).size();
        out.followingsCount = follows.getOrDefault(m.id, new LinkedHashSet<>()).size();
        out.postsCount = (int) posts.values().stream().filter(p -> p.author.id.equals(m.id) && !"Wall".equals(p.postType)).count();
        out.featuredCount = (int) posts.values().stream().filter(p -> p.author.id.equals(m.id) && p.featuredType != null).count();
        out.likedCount = posts.values().stream().filter(p -> p.author.id.equals(m.id))
                .mapToInt(p -> likes.getOrDefault(p.id, new LinkedHashSet<>()).size()).sum();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        out.hasCheckedInToday = checkins.getOrDefault(m.id, new LinkedHashSet<>()).contains(day);
        long now = System.currentTimeMillis() / 60000;
        Set<Long> minutes = activeMinutes.getOrDefault(m.id, new LinkedHashSet<>());
        out.onlineTimeLast24Hours = (int) minutes.stream().filter(t -> t > now - 24 * 60).count();
        out.onlineTimeLast7Days = (int) minutes.stream().filter(t -> t > now - 7 * 24 * 60).count();
        if (viewer != null) {
            out.isFollowing = follows.getOrDefault(viewer.id, new LinkedHashSet<>()).contains(m.id);
            out.isFollowingMe = follows.getOrDefault(m.id, new LinkedHashSet<>()).contains(viewer.id);
        }
        out.community = communityOut(communities.get(m.communityId));
        return out;
    }

    private Community communityOut(Community c) {
        if (c == null) return null;
        Member leader = c.leader;
        c.leader = null;
        Community out = gson.fromJson(gson.toJson(c), Community.class);
        c.leader = leader;
        out.leader = gson.fromJson(gson.toJson(leader), Member.class);
        out.leader.mobilePhoneNumber = out.leader.userSig = null;
        out.membersCount = (int) members.values().stream().filter(m -> c.id.equals(m.communityId)).count();
        return out;
    }

    private Community community(String id) {
        Community c = communities.get(id);
        if (c == null) throw new Failure(404, "community not found");
        return c;
    }

    private Leaderboard leaderboard(String type, Member viewer) {
        Comparator<Member> order;
        if ("24hours".equals(type)) order = Comparator.comparingInt(m -> -m.onlineTimeLast24Hours);
        else if ("7days".equals(type)) order = Comparator.comparingInt(m -> -m.onlineTimeLast7Days);
        else order = Comparator.comparingInt(m -> -m.reputation);
        Leaderboard l = new Leaderboard();
        String community = viewer != null ? viewer.communityId : COMMUNITY_ID;
        l.members = members.values().stream().filter(m -> community.equals(m.communityId))
                .map(m -> memberOut(m, viewer)).sorted(order).collect(Collectors.toList());
        return l;
    }

    // ---- posts -----------------------------------------------------------------------------------

    private Blog post(String id) {
        Blog b = posts.get(id);
        if (b == null) {
            Member owner = members.get(id);
            if (owner != null) return wall(owner);
            throw new Failure(404, "post not found");
        }
        return b;
    }

    /** A member's wall is a post of type Wall whose id is the member's id; made on first use. */
    private Blog wall(Member m) {
        Blog b = posts.get(m.id);
        if (b == null) {
            b = new Blog();
            b.id = m.id;
            b.postType = "Wall";
            b.title = m.nickName;
            b.author = m;
            b.userId = m.id;
            b.communityId = m.communityId;
            b.content = new ArrayList<>();
            b.keywords = new ArrayList<>();
            b.createdAt = b.updatedAt = m.createdAt;
            posts.put(b.id, b);
        }
        return b;
    }

    private Blog createPost(Member me, Attachment a) {
        if (a.title == null || a.title.trim().isEmpty()) throw new Failure(400, "title required");
        if (a.topicId != null && !a.topicId.isEmpty()) {
            Topic t = topic(a.topicId);
            if (t.locked && !"Leader".equals(me.role) && !"Curator".equals(me.role)) {
                throw new Failure(403, "only the leader can post in this topic");
            }
        }
        Blog b = new Blog();
        b.id = id("post");
        b.author = me;
        b.userId = me.id;
        b.communityId = me.communityId;
        b.createdAt = b.updatedAt = new Date();
        apply(b, a);
        posts.put(b.id, b);
        return b;
    }

    private Blog updatePost(Member me, Blog b, Attachment a) {
        if (!b.author.id.equals(me.id) && !"Leader".equals(me.role)) throw new Failure(403, "not your post");
        apply(b, a);
        b.updatedAt = new Date();
        return b;
    }

    private void apply(Blog b, Attachment a) {
        if (a.title != null) b.title = a.title;
        if (a.postType != null) b.postType = a.postType;
        if (b.postType == null) b.postType = "Blog";
        if (a.content != null) b.content = new ArrayList<>(a.content);
        if (b.content == null) b.content = new ArrayList<>();
        if (a.topicId != null) b.topicId = a.topicId.isEmpty() ? null : a.topicId;
        if (a.keywords != null) b.keywords = new ArrayList<>(a.keywords);
        if (b.keywords == null) b.keywords = new ArrayList<>();
        if (a.backgroundImageUrl != null) b.backgroundImageUrl = a.backgroundImageUrl;
        if (a.linkUrl != null) {
            b.link = a.linkUrl;
            Link l = link(a.linkUrl);
            b.linkDisplay = l.linkTitle;
            b.icon = l.iconUrl;
        }
        if (a.linkTitle != null) b.linkTitle = a.linkTitle;
        String text = b.content.stream().filter(x -> "text".equals(x.type) && x.data != null)
                .map(x -> x.data).collect(Collectors.joining(" "));
        b.snippet = text.length() > 100 ? text.substring(0, 100) : text;
    }

    private void delete(Member me, String id) {
        Comment cm = comments.get(id);
        if (cm != null) {
            Blog root = posts.get(cm.rootId);
            boolean mayDelete = cm.author.id.equals(me.id) || "Leader".equals(me.role)
                    || (root != null && root.author.id.equals(me.id));
            if (!mayDelete) throw new Failure(403, "not your comment");
            comments.values().removeIf(x -> x.id.equals(id) || id.equals(x.parentId));
            return;
        }
        Blog b = posts.get(id);
        if (b == null) throw new Failure(404, "post not found");
        if (!b.author.id.equals(me.id) && !"Leader".equals(me.role)) throw new Failure(403, "not your post");
        posts.remove(id);
        comments.values().removeIf(x -> id.equals(x.rootId));
    }

    private List<Blog> visiblePosts(Predicate<Blog> filter) {
        return posts.values().stream().filter(p -> !"Wall".equals(p.postType)).filter(filter).collect(Collectors.toList());
    }

    private List<Blog> posts(Collection<String> ids, boolean newestFirst) {
        List<Blog> out = ids.stream().map(posts::get).filter(p -> p != null).collect(Collectors.toList());
        if (newestFirst) java.util.Collections.reverse(out);
        return out;
    }

    private static List<Blog> sorted(List<Blog> list, Comparator<Blog> order) {
        list.sort(order);
        return list;
    }

    private static Comparator<Blog> byCreated() {
        return (a, b) -> b.createdAt.compareTo(a.createdAt);
    }

    private Comparator<Blog> byLastComment() {
        return Comparator.comparingLong((Blog p) -> -lastActivity(p));
    }

    private long lastActivity(Blog p) {
        long t = p.createdAt.getTime();
        for (Comment c : comments.values()) if (p.id.equals(c.rootId)) t = Math.max(t, c.createdAt.getTime());
        return t;
    }

    private Comparator<Blog> byScore() {
        return Comparator.comparingInt((Blog p) -> -(likes.getOrDefault(p.id, new LinkedHashSet<>()).size()
                + commentsOf(p.id).size())).thenComparing(byCreated());
    }

    private String text(Blog p) {
        StringBuilder sb = new StringBuilder(String.valueOf(p.title)).append(' ');
        for (BlogContent x : p.content) if (x.data != null && "text".equals(x.type)) sb.append(x.data).append(' ');
        for (String k : p.keywords) sb.append(k).append(' ');
        return sb.append(p.author.nickName).toString();
    }

    private FeedsResponse feed(List<Blog> list, Member viewer, int page, int count) {
        FeedsResponse r = new FeedsResponse();
        r.blogs = page(list, page, count).stream().map(p -> postOut(p, viewer)).collect(Collectors.toList());
        return r;
    }

    private Blog postOut(Blog b, Member viewer) {
        Member author = b.author;
        List<BlogContent> content = b.content;
        b.author = null;
        Blog out = gson.fromJson(gson.toJson(b), Blog.class);
        b.author = author;
        out.author = memberOut(author, viewer);
        Set<String> likers = likes.getOrDefault(b.id, new LinkedHashSet<>());
        out.likesCount = likers.size();
        out.likes = members(likers).stream().limit(14).map(m -> new PostLike(memberOut(m, viewer))).collect(Collectors.toList());
        out.commentsCount = commentsOf(b.id).size();
        out.liked = viewer != null && likers.contains(viewer.id);
        out.collected = viewer != null && collections.getOrDefault(viewer.id, new LinkedHashSet<>()).contains(b.id);
        out.content = content == null ? new ArrayList<>() : out.content;
        return out;
    }

    private Topic topic(String id) {
        Topic t = topics.get(id);
        if (t == null) throw new Failure(404, "topic not found");
        return t;
    }

    private Link link(String url) {
        if (url == null || !url.matches("https?://[^\\s/]+.*")) throw new Failure(400, "not a link");
        Link l = new Link();
        String[] parts = url.split("/");
        Blog p = parts.length >= 7 && "communities".equals(parts[3]) ? posts.get(parts[6]) : null;
        l.linkTitle = p != null ? p.title : parts[2] + (parts.length > 3 ? " - " + parts[parts.length - 1] : "");
        l.iconUrl = p != null ? communities.get(p.communityId).iconUrl : null;
        return l;
    }

    // ---- comments and likes ----------------------------------------------------------------------

    private List<Comment> commentsOf(String postId) {
        return comments.values().stream().filter(x -> postId.equals(x.rootId)).collect(Collectors.toList());
    }

    private String topOf(Comment cm) {
        while (cm.parentId != null && comments.containsKey(cm.parentId)) cm = comments.get(cm.parentId);
        return cm.id;
    }

    private Comment addComment(Member me, String postId, String parentId, String text) {
        return addComment(me, postId, parentId, new ArrayList<>(Arrays.asList(block("text", text))));
    }

    private Comment addComment(Member me, String postId, String parentId, List<BlogContent> content) {
        boolean empty = content == null || content.stream().allMatch(x -> x.data == null || x.data.trim().isEmpty());
        if (empty) throw new Failure(400, "empty comment");
        Comment parent = parentId == null ? null : comments.get(parentId);
        if (parentId != null && parent == null) throw new Failure(404, "comment not found");
        Comment cm = new Comment();
        cm.id = id("comment");
        cm.author = me;
        cm.rootId = postId;
        cm.parentId = parentId;
        cm.content = new ArrayList<>(content);
        cm.createdAt = new Date();
        comments.put(cm.id, cm);
        Blog post = posts.get(postId);
        notify(post.author.id, me, "Comment", post, cm);
        if (parent != null && !parent.author.id.equals(post.author.id)) notify(parent.author.id, me, "Comment", post, cm);
        return cm;
    }

    private Comment commentOut(Comment cm, Member viewer) {
        Member author = cm.author;
        cm.author = null;
        Comment out = gson.fromJson(gson.toJson(cm), Comment.class);
        cm.author = author;
        out.author = memberOut(author, viewer);
        Set<String> likers = likes.getOrDefault(cm.id, new LinkedHashSet<>());
        out.likesCount = likers.size();
        out.liked = viewer != null && likers.contains(viewer.id);
        return out;
    }

    private boolean toggleLike(String memberId, String id, boolean on) {
        Set<String> set = likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        return on ? set.add(memberId) : set.remove(memberId);
    }

    /** Likes a post or a comment; the first like of it gives the liker one reputation point. */
    private ErrorModel like(Member me, String id) {
        Comment cm = comments.get(id);
        Blog post = cm != null ? posts.get(cm.rootId) : posts.get(id);
        if (post == null) throw new Failure(404, "post not found");
        if (!toggleLike(me.id, id, true)) return addReputation(me, 0);
        Member owner = cm != null ? cm.author : post.author;
        Blog target = post;
        if (cm != null) {
            target = new Blog();
            target.id = cm.id;
            target.postType = "Comment";
            target.content = cm.content;
            target.author = cm.author;
            target.createdAt = cm.createdAt;
        }
        notify(owner.id, me, "Like", target, cm);
        return addReputation(me, 1);
    }

    // ---- notifications ---------------------------------------------------------------------------

    private void notify(String toId, Member operator, String type, Blog post, Comment comment) {
        if (toId == null || operator == null || toId.equals(operator.id)) return;
        Notification n = new Notification();
        n.id = id("notification");
        n.memberId = toId;
        n.operatorId = operator.id;
        n.operationType = type;
        n.targetId = comment != null ? comment.id : post != null ? post.id : toId;
        n.createdAt = n.updatedAt = new Date();
        n.post = post;
        n.comment = comment;
        if ("Like".equals(type)) n.like = new PostLike(operator);
        if ("Follow".equals(type)) n.member = operator;
        if ("Collect".equals(type)) {
            MemberActivity a = new MemberActivity();
            a.id = id("activity");
            a.memberId = operator.id;
            a.postId = post.id;
            a.activityType = "Collect";
            a.createdAt = a.updatedAt = n.createdAt;
            n.collection = a;
        }
        notifications.add(n);
    }

    private NotificationsResponse notificationsFor(Member me, String filter, int page, int count) {
        List<String> types = filter == null || filter.isEmpty() || "all".equalsIgnoreCase(filter)
                ? null : Arrays.asList(filter.split(","));
        List<Notification> mine = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            Notification n = notifications.get(i);
            if (n.memberId.equals(me.id) && (types == null || types.contains(n.operationType))) mine.add(n);
        }
        NotificationsResponse r = new NotificationsResponse();
        r.notifications = new ArrayList<>();
        for (Notification n : page(mine, page, count)) {
            Blog post = n.post;
            Comment comment = n.comment;
            Member member = n.member;
            PostLike like = n.like;
            n.post = null;
            n.comment = null;
            n.member = null;
            n.like = null;
            Notification out = gson.fromJson(gson.toJson(n), Notification.class);
            n.post = post;
            n.comment = comment;
            n.member = member;
            n.like = like;
            out.operator = memberOut(members.get(n.operatorId), me);
            out.post = post == null ? null : posts.containsKey(post.id) ? postOut(posts.get(post.id), me) : postOut(post, me);
            out.comment = comment == null ? null : commentOut(comment, me);
            out.member = member == null ? null : out.operator;
            out.like = like == null ? null : new PostLike(out.operator);
            r.notifications.add(out);
        }
        return r;
    }

    // ---- conversations ---------------------------------------------------------------------------

    private Conversation conversation(String id) {
        Conversation v = conversations.get(id);
        if (v == null) throw new Failure(404, "conversation not found");
        return v;
    }

    private boolean isParticipant(Conversation v, String memberId) {
        return v.participants.stream().anyMatch(p -> p.member.id.equals(memberId));
    }

    private Conversation createConversation(Member me, ChatCreateRequest r) {
        if (r.name == null || r.name.trim().isEmpty()) throw new Failure(400, "name required");
        Conversation v = new Conversation();
        v.id = id("conversation");
        v.ownerId = me.id;
        v.communityId = me.communityId;
        v.conversationType = r.type == null ? "Public" : r.type;
        v.participants = new ArrayList<>();
        v.participants.add(ChatMember.create(v.id, me));
        v.mutedParticipants = new ArrayList<>();
        // The app sorts chats by lastMessagedAt (never null), so a new chat starts at its creation.
        v.createdAt = v.updatedAt = v.lastMessagedAt = new Date();
        conversations.put(v.id, v);
        messages.put(v.id, new ArrayList<>());
        return updateConversation(me, v, r);
    }

    private Conversation updateConversation(Member me, Conversation v, ChatCreateRequest r) {
        if (!me.id.equals(v.ownerId)) throw new Failure(403, "only the owner can edit this chat");
        if (r.name != null && r.name.trim().isEmpty()) throw new Failure(400, "name required");
        if (r.name != null) v.name = r.name;
        if (r.description != null) v.conversationNotice = r.description;
        if (r.cover != null) v.coverImage = r.cover;
        if (r.memberIds != null) {
            v.participants.removeIf(p -> !p.member.id.equals(v.ownerId) && !r.memberIds.contains(p.member.id));
            for (String id : r.memberIds) {
                if (!isParticipant(v, id)) v.participants.add(ChatMember.create(v.id, member(id)));
            }
        }
        v.updatedAt = new Date();
        return v;
    }

    private int unreadOf(String conversationId, String memberId) {
        return unread.getOrDefault(conversationId, new HashMap<>()).getOrDefault(memberId, 0);
    }

    private Conversation conversationOut(Conversation v, Member viewer) {
        List<ChatMember> participants = v.participants;
        v.participants = null;
        Conversation out = gson.fromJson(gson.toJson(v), Conversation.class);
        v.participants = participants;
        out.participants = new ArrayList<>();
        for (ChatMember p : participants) {
            ChatMember cm = ChatMember.create(v.id, memberOut(p.member, viewer));
            cm.muted = v.mutedParticipants.contains(p.member.id);
            out.participants.add(cm);
        }
        out.unreadCount = unreadOf(v.id, viewer.id);
        return out;
    }

    private ConversationListResponse conversationList(java.util.stream.Stream<Conversation> list, Member me) {
        ConversationListResponse r = new ConversationListResponse();
        r.conversations = list.sorted(Comparator.comparingLong((Conversation v) ->
                -(v.lastMessagedAt != null ? v.lastMessagedAt : v.createdAt).getTime()))
                .map(v -> conversationOut(v, me)).collect(Collectors.toList());
        return r;
    }

    /** Body: a message (content {type, data}, randomString); kept, counted unread for the others. */
    private ChatMessage sendMessage(Member me, Conversation v, Call c) {
        if (!isParticipant(v, me.id)) throw new Failure(403, "join the chat first");
        ChatMessage in = gson.fromJson(c.text(), ChatMessage.class);
        if (in == null || in.content == null) throw new Failure(400, "empty message");
        ChatMessage m = new ChatMessage();
        m.id = id("message");
        m.randomString = in.randomString;
        m.content = in.content;
        m.type = in.type != null ? in.type : "GroupMessage";
        m.sender = memberOut(me, null);
        m.createdAt = m.updatedAt = new Date();
        messages.computeIfAbsent(v.id, k -> new ArrayList<>()).add(m);
        v.lastMessagedAt = m.createdAt;
        v.lastMessage = "Text".equals(m.content.type) ? m.content.data : "[" + m.content.type + "]";
        Map<String, Integer> counts = unread.computeIfAbsent(v.id, k -> new HashMap<>());
        for (ChatMember p : v.participants) if (!p.member.id.equals(me.id)) counts.merge(p.member.id, 1, Integer::sum);
        m.conversationReceiver = null;
        return m;
    }

    // ---- uploads ---------------------------------------------------------------------------------

    /** Qiniu-style form upload: multipart fields token, key and file; answers {key, hash}. */
    private Object upload(Call c) {
        String type = String.valueOf(c.headers.get("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Failure(400, "multipart body expected");
        String boundary = type.substring(at + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> partTypes = new HashMap<>();
        byte[] body = c.body;
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int headStart = pos + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, sep, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (ct.find()) partTypes.put(name.group(1), ct.group(1));
            }
            pos = next;
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = uploadTokens.get(token);
        if (key == null) throw new Failure(401, "bad upload token");
        if (parts.containsKey("key") && !key.equals(new String(parts.get("key"), StandardCharsets.UTF_8))) {
            throw new Failure(400, "key does not match the token");
        }
        byte[] file = parts.get("file");
        if (file == null) throw new Failure(400, "no file");
        // The token is removed after one successful upload, so a second upload with the same token
        // gets 401 here. Qiniu accepts an upload token again until its deadline passes.
        uploadTokens.remove(token);
        media.put(key, file);
        mediaTypes.put(key, partTypes.getOrDefault("file", "application/octet-stream"));
        JalveVanServer.log("stored upload " + key + " (" + file.length + " bytes)");
        Map<String, String> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("hash", Integer.toHexString(Arrays.hashCode(file)));
        return JalveVanServer.bytes("application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8))
                .setHeader("X-Reqid", token());
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private <T> T body(Call c, Class<T> type) {
        T t = gson.fromJson(c.text(), type);
        if (t == null) throw new Failure(400, "body required");
        return t;
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.max(0, page) * Math.max(1, count);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(1, count))));
    }

    private static BlogContent block(String type, String data) {
        BlogContent b = new BlogContent();
        b.type = type;
        b.data = data;
        return b;
    }

    private String id(String prefix) {
        return prefix + (nextId++);
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
