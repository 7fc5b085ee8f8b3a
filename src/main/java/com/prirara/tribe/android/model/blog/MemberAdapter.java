package com.prirara.tribe.android.model.blog;

import com.prirara.tribe.android.database.converter.StringListTypeConverter;
import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.structure.e;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;

import java.util.ArrayList;
import java.util.Date;

public final class MemberAdapter extends e {
    public static final b_2<String> idColumn = new b_2<>(Member.class, "id");
    public static final b_2<String> userIdColumn = new b_2<>(Member.class, "userId");
    public static final b_2<String> avatarUrlColumn = new b_2<>(Member.class, "avatarUrl");
    public static final b_2<String> communityIdColumn = new b_2<>(Member.class, "communityId");
    public static final c_2<Long, Date> createdAtColumn = new c_2<>(Member.class, "createdAt", true, new c_2.a_2() {
        @Override public h U(Class<?> databaseDefinition){
            return ((MemberAdapter) FlowManager.aj(databaseDefinition)).createdAtConverter;
        }
    });
    public static final b_2<Integer> followersCountColumn = new b_2<>(Member.class, "followersCount");
    public static final b_2<Integer> followingsCountColumn = new b_2<>(Member.class, "followingsCount");
    public static final b_2<Integer> levelColumn = new b_2<>(Member.class, "level");
    public static final b_2<String> nickNameColumn = new b_2<>(Member.class, "nickName");
    public static final b_2<Integer> onlineTimeLast24HoursColumn = new b_2<>(Member.class, "onlineTimeLast24Hours");
    public static final b_2<Integer> onlineTimeLast7DaysColumn = new b_2<>(Member.class, "onlineTimeLast7Days");
    public static final b_2<Integer> reputationColumn = new b_2<>(Member.class, "reputation");
    public static final b_2<Boolean> isFollowingColumn = new b_2<>(Member.class, "isFollowing");
    public static final b_2<Boolean> isFollowingMeColumn = new b_2<>(Member.class, "isFollowingMe");
    public static final b_2<String> roleColumn = new b_2<>(Member.class, "role");
    public static final b_2<String> communityKeyColumn = new b_2<>(Member.class, "community_id");
    public static final b_2<String> mobilePhoneNumberColumn = new b_2<>(Member.class, "mobilePhoneNumber");
    public static final b_2<String> bioColumn = new b_2<>(Member.class, "bio");
    public static final c_2<String, ArrayList<String>> galleryColumn = new c_2<>(Member.class, "gallery", true, new c_2.a_2() {
        @Override public h U(Class<?> databaseDefinition){
            return ((MemberAdapter) FlowManager.aj(databaseDefinition)).galleryConverter;
        }
    });
    public static final a_2[] allColumns = {idColumn, userIdColumn, avatarUrlColumn, communityIdColumn, createdAtColumn, followersCountColumn, followingsCountColumn, levelColumn, nickNameColumn, onlineTimeLast24HoursColumn, onlineTimeLast7DaysColumn, reputationColumn, isFollowingColumn, isFollowingMeColumn, roleColumn, communityKeyColumn, mobilePhoneNumberColumn, bioColumn, galleryColumn};

    private final f createdAtConverter;

    private final StringListTypeConverter galleryConverter;

    @Override
    public void a(g statement, Object model, int start) {
        a(statement, (Member) model, start);
    }

    @Override
    public void a(j cursor, Object model) {
        a(cursor, (Member) model);
    }

    @Override
    public boolean a(Object model, i wrapper) {
        return a((Member) model, wrapper);
    }

    @Override
    public n aM(Object model) {
        return b((Member) model);
    }

    @Override
    public void b(g statement, Object model) {
        b(statement, (Member) model);
    }

    @Override
    public void c(g statement, Object model) {
        a(statement, (Member) model);
    }

    @Override
    public Object newInstance() {
        return newMember();
    }

    public MemberAdapter(d holder, com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
        galleryConverter = new StringListTypeConverter();
        createdAtConverter = (f) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Member> HB() {
        return Member.class;
    }

    @Override
    public final String getTableName() {
        return "`Member`";
    }

    public final Member newMember() {
        return new Member();
    }

    public final void a(g statement, Member model, int start) {
        statement.l(start + 1, model.id);
        statement.l(start + 2, model.userId);
        statement.l(start + 3, model.avatarUrl);
        statement.l(start + 4, model.communityId);
        statement.a(start + 5, model.createdAt != null ? createdAtConverter.e(model.createdAt) : null);
        statement.bindLong(start + 6, model.followersCount);
        statement.bindLong(start + 7, model.followingsCount);
        statement.bindLong(start + 8, model.level);
        statement.l(start + 9, model.nickName);
        statement.bindLong(start + 10, model.onlineTimeLast24Hours);
        statement.bindLong(start + 11, model.onlineTimeLast7Days);
        statement.bindLong(start + 12, model.reputation);
        statement.bindLong(start + 13, model.isFollowing ? 1L : 0L);
        statement.bindLong(start + 14, model.isFollowingMe ? 1L : 0L);
        statement.l(start + 15, model.role);
        if (model.community != null) {
            statement.l(start + 16, model.community.id);
        } else {
            statement.bindNull(start + 16);
        }
        statement.l(start + 17, model.mobilePhoneNumber);
        statement.l(start + 18, model.bio);
        statement.l(start + 19, model.gallery != null ? galleryConverter.toJson(model.gallery) : null);
    }

    public final void a(g statement, Member model) {
        statement.l(1, model.id);
        statement.l(2, model.userId);
        statement.l(3, model.avatarUrl);
        statement.l(4, model.communityId);
        statement.a(5, model.createdAt != null ? createdAtConverter.e(model.createdAt) : null);
        statement.bindLong(6, model.followersCount);
        statement.bindLong(7, model.followingsCount);
        statement.bindLong(8, model.level);
        statement.l(9, model.nickName);
        statement.bindLong(10, model.onlineTimeLast24Hours);
        statement.bindLong(11, model.onlineTimeLast7Days);
        statement.bindLong(12, model.reputation);
        statement.bindLong(13, model.isFollowing ? 1L : 0L);
        statement.bindLong(14, model.isFollowingMe ? 1L : 0L);
        statement.l(15, model.role);
        if (model.community != null) {
            statement.l(16, model.community.id);
        } else {
            statement.bindNull(16);
        }
        statement.l(17, model.mobilePhoneNumber);
        statement.l(18, model.bio);
        statement.l(19, model.gallery != null ? galleryConverter.toJson(model.gallery) : null);
        statement.l(20, model.id);
    }

    public final void b(g statement, Member model) {
        statement.l(1, model.id);
    }

    @Override
    public final String HF() {
        return "INSERT OR REPLACE INTO `Member`(`id`,`userId`,`avatarUrl`,`communityId`,`createdAt`,`followersCount`,`followingsCount`,`level`,`nickName`,`onlineTimeLast24Hours`,`onlineTimeLast7Days`,`reputation`,`isFollowing`,`isFollowingMe`,`role`,`community_id`,`mobilePhoneNumber`,`bio`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String HG() {
        return "UPDATE OR REPLACE `Member` SET `id`=?,`userId`=?,`avatarUrl`=?,`communityId`=?,`createdAt`=?,`followersCount`=?,`followingsCount`=?,`level`=?,`nickName`=?,`onlineTimeLast24Hours`=?,`onlineTimeLast7Days`=?,`reputation`=?,`isFollowing`=?,`isFollowingMe`=?,`role`=?,`community_id`=?,`mobilePhoneNumber`=?,`bio`=?,`gallery`=? WHERE `id`=?";
    }

    @Override
    public final String HH() {
        return "DELETE FROM `Member` WHERE `id`=?";
    }

    @Override
    public final String HI() {
        return "CREATE TABLE IF NOT EXISTS `Member`(`id` TEXT, `userId` TEXT, `avatarUrl` TEXT, `communityId` TEXT, `createdAt` TEXT, `followersCount` INTEGER, `followingsCount` INTEGER, `level` INTEGER, `nickName` TEXT, `onlineTimeLast24Hours` INTEGER, `onlineTimeLast7Days` INTEGER, `reputation` INTEGER, `isFollowing` INTEGER, `isFollowingMe` INTEGER, `role` TEXT, `community_id` TEXT, `mobilePhoneNumber` TEXT, `bio` TEXT, `gallery` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`community_id`) REFERENCES " + FlowManager.ag(Community.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void a(j cursor, Member model) {
        model.id = cursor.gz("id");
        model.userId = cursor.gz("userId");
        model.avatarUrl = cursor.gz("avatarUrl");
        model.communityId = cursor.gz("communityId");
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = createdAtConverter.m(cursor.getLong(index_createdAt));
        } else {
            model.createdAt = createdAtConverter.m(null);
        }
        model.followersCount = cursor.gA("followersCount");
        model.followingsCount = cursor.gA("followingsCount");
        model.level = cursor.gA("level");
        model.nickName = cursor.gz("nickName");
        model.onlineTimeLast24Hours = cursor.gA("onlineTimeLast24Hours");
        model.onlineTimeLast7Days = cursor.gA("onlineTimeLast7Days");
        model.reputation = cursor.gA("reputation");
        int index_isFollowing = cursor.getColumnIndex("isFollowing");
        if (index_isFollowing != -1 && !cursor.isNull(index_isFollowing)) {
            model.isFollowing = cursor.getBoolean(index_isFollowing);
        } else {
            model.isFollowing = false;
        }
        int index_isFollowingMe = cursor.getColumnIndex("isFollowingMe");
        if (index_isFollowingMe != -1 && !cursor.isNull(index_isFollowingMe)) {
            model.isFollowingMe = cursor.getBoolean(index_isFollowingMe);
        } else {
            model.isFollowingMe = false;
        }
        model.role = cursor.gz("role");
        int index_community = cursor.getColumnIndex("community_id");
        if (index_community != -1 && !cursor.isNull(index_community)) {
            model.community = q.b().ap(Community.class).a().b(CommunityTable.ID.ev(cursor.getString(index_community))).XL();
        } else {
            model.community = null;
        }
        model.mobilePhoneNumber = cursor.gz("mobilePhoneNumber");
        model.bio = cursor.gz("bio");
        int index_gallery = cursor.getColumnIndex("gallery");
        if (index_gallery != -1 && !cursor.isNull(index_gallery)) {
            model.gallery = galleryConverter.fromJson(cursor.getString(index_gallery));
        } else {
            model.gallery = galleryConverter.fromJson(null);
        }
    }

    public final boolean a(Member model, i wrapper) {
        return q.c().ap(Member.class).a(b(model)).c(wrapper);
    }

    public final n b(Member model) {
        n clause = n.Yd();
        clause.a(idColumn.ev(model.id));
        return clause;
    }
}
