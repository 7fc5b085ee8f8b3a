/*
 * Maps Community objects to the SQLite table `Community` as a DBFlow model adapter. The static
 * properties name the columns for typed queries. The bind methods fill the prepared statements
 * from the query strings below, and they must keep the same column order. loadFromCursor reads a
 * row back by column name. Dates pass through the database's registered DateConverter, and the
 * three string lists pass through StringListTypeConverter as JSON text. The leader is stored only
 * by its id in `leader_id`.
 */
package com.prirara.tribe.android.model.blog;

import com.prirara.tribe.android.database.converter.StringListTypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Date;

public final class CommunityTable extends ModelAdapter<Community> {

    public static final Property<String> HEADER_IMAGE = new Property<String>(Community.class, "headerImage");

    public static final Property<String> ID = new Property<String>(Community.class, "id");

    public static final Property<String> NAME = new Property<String>(Community.class, "name");

    public static final Property<String> TAGLINE = new Property<>(Community.class, "tagline");

    public static final Property<String> ICON_URL = new Property<>(Community.class, "iconUrl");

    public static final Property<String> WELCOME_MESSAGE = new Property<>(Community.class, "welcomeMessage");

    public static final Property<String> DESCRIPTION = new Property<>(Community.class, "description");

    /**
     * Names the `leader_id` column, which holds leader.id rather than a field of Community.
     */
    public static final Property<String> LEADER_ID = new Property<>(Community.class, "leader_id");

    public static final Property<Integer> MEMBERS_COUNT = new Property<>(Community.class, "membersCount");

    /**
     * The converter is looked up when it is needed, by fetching the registered adapter for the
     * table and casting it to CommunityTable. This only works while this class is the adapter
     * registered for Community.
     */
    public static final TypeConvertedProperty<Long, Date> CREATED_AT = new TypeConvertedProperty<>(Community.class, "createdAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((CommunityTable) FlowManager.getInstanceAdapter(table)).dateConverter;
                }
            });

    public static final TypeConvertedProperty<Long, Date> UPDATED_AT = new TypeConvertedProperty<>(Community.class, "updatedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((CommunityTable) FlowManager.getInstanceAdapter(table)).dateConverter;
                }
            });

    public static final Property<String> LOGIN_BACKGROUND_IMAGE = new Property<>(Community.class, "loginBackgroundImage");

    public static final Property<String> DRAWER_BACKGROUND_IMAGE = new Property<>(Community.class,
            "drawerBackgroundImage");

    public static final Property<String> THEME_COLOR = new Property<>(Community.class, "themeColor");

    /**
     * The list is stored as one TEXT column holding JSON, produced and parsed by this adapter's
     * stringListConverter.
     */
    public static final TypeConvertedProperty<String, ArrayList<String>> SPLASH_IMAGES = new TypeConvertedProperty<>(Community.class, "splashImages", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            return ((CommunityTable) FlowManager.getInstanceAdapter(table)).stringListConverter;
        }
    });

    public static final TypeConvertedProperty<String, ArrayList<String>> RANKS = new TypeConvertedProperty<>(Community.class, "ranks", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            return ((CommunityTable) FlowManager.getInstanceAdapter(table)).stringListConverter;
        }
    });

    public static final TypeConvertedProperty<String, ArrayList<String>> INTRO_IMAGES = new TypeConvertedProperty<>(Community.class, "introImages", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            return ((CommunityTable) FlowManager.getInstanceAdapter(table)).stringListConverter;
        }
    });

    public static final Property<String> FLAG_IMAGE = new Property<>(Community.class, "flagImage");


    /**
     * Listed in the same order as the columns in the insert, update and creation statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {HEADER_IMAGE, ID, NAME, TAGLINE, ICON_URL, WELCOME_MESSAGE, DESCRIPTION, LEADER_ID, MEMBERS_COUNT, CREATED_AT, UPDATED_AT, LOGIN_BACKGROUND_IMAGE, DRAWER_BACKGROUND_IMAGE, THEME_COLOR, SPLASH_IMAGES, RANKS, INTRO_IMAGES, FLAG_IMAGE};

    private final StringListTypeConverter stringListConverter = new StringListTypeConverter();
    /**
     * Taken from the DatabaseHolder in the constructor. The cast throws ClassCastException if the
     * converter registered for Date is not a DateConverter.
     */
    private final DateConverter dateConverter;

    public CommunityTable(DatabaseHolder databaseDefinition, DatabaseDefinition config) {
        super(config);
        dateConverter = (DateConverter) databaseDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Community> getModelClass() {
        return Community.class;
    }

    @Override
    public final String getTableName() {
        return "`Community`";
    }

    @Override
    public final Community newInstance() {
        return new Community();
    }

    @Override
    public final void bindToInsertValues(DatabaseStatement wrapper, Community model, int start) {
        wrapper.bindStringOrNull(start + 1, model.headerImage);
        wrapper.bindStringOrNull(start + 2, model.id);
        wrapper.bindStringOrNull(start + 3, model.name);
        wrapper.bindStringOrNull(start + 4, model.tagline);
        wrapper.bindStringOrNull(start + 5, model.iconUrl);
        wrapper.bindStringOrNull(start + 6, model.welcomeMessage);
        wrapper.bindStringOrNull(start + 7, model.description);
        // Only the leader's id is stored, because this adapter never saves the Member itself.
        // loadFromCursor reads that id back.
        if (model.leader != null) {
            wrapper.bindStringOrNull(start + 8, model.leader.id);
        } else {
            wrapper.bindNull(start + 8);
        }
        // Always bound because the field is a primitive, so a missing count is stored as 0, never
        // NULL.
        wrapper.bindLong(start + 9, (long) model.membersCount);
        // A null date binds SQL NULL; otherwise the converter's numeric value is bound.
        wrapper.bindNumberOrNull(start + 10, model.createdAt != null ? dateConverter.getDBValue(model.createdAt) : null);
        wrapper.bindNumberOrNull(start + 11, model.updatedAt != null ? dateConverter.getDBValue(model.updatedAt) : null);
        wrapper.bindStringOrNull(start + 12, model.loginBackgroundImage);
        wrapper.bindStringOrNull(start + 13, model.drawerBackgroundImage);
        wrapper.bindStringOrNull(start + 14, model.themeColor);
        // Only a null list becomes NULL. Any non-null list, even an empty one, is written as
        // whatever toJson produces.
        wrapper.bindStringOrNull(start + 15, model.splashImages != null ? stringListConverter.toJson(model.splashImages) : null);
        wrapper.bindStringOrNull(start + 16, model.ranks != null ? stringListConverter.toJson(model.ranks) : null);
        wrapper.bindStringOrNull(start + 17, model.introImages != null ? stringListConverter.toJson(model.introImages) : null);
        wrapper.bindStringOrNull(start + 18, model.flagImage);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, Community model) {
        wrapper.bindStringOrNull(1, model.headerImage);
        wrapper.bindStringOrNull(2, model.id);
        wrapper.bindStringOrNull(3, model.name);
        wrapper.bindStringOrNull(4, model.tagline);
        wrapper.bindStringOrNull(5, model.iconUrl);
        wrapper.bindStringOrNull(6, model.welcomeMessage);
        wrapper.bindStringOrNull(7, model.description);
        if (model.leader != null) {
            wrapper.bindStringOrNull(8, model.leader.id);
        } else {
            wrapper.bindNull(8);
        }
        wrapper.bindLong(9, (long) model.membersCount);
        wrapper.bindNumberOrNull(10, model.createdAt != null ? dateConverter.getDBValue(model.createdAt) : null);
        wrapper.bindNumberOrNull(11, model.updatedAt != null ? dateConverter.getDBValue(model.updatedAt) : null);
        wrapper.bindStringOrNull(12, model.loginBackgroundImage);
        wrapper.bindStringOrNull(13, model.drawerBackgroundImage);
        wrapper.bindStringOrNull(14, model.themeColor);
        wrapper.bindStringOrNull(15, model.splashImages != null ? stringListConverter.toJson(model.splashImages) : null);
        wrapper.bindStringOrNull(16, model.ranks != null ? stringListConverter.toJson(model.ranks) : null);
        wrapper.bindStringOrNull(17, model.introImages != null ? stringListConverter.toJson(model.introImages) : null);
        wrapper.bindStringOrNull(18, model.flagImage);
        // WHERE `id`=?
        wrapper.bindStringOrNull(19, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement wrapper, Community model) {
        // The only placeholder in getDeleteStatementQuery is the id, so rows are deleted by
        // primary key alone.
        wrapper.bindStringOrNull(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing, so
        // inserting acts as an upsert.
        return "INSERT OR REPLACE INTO `Community`(`headerImage`,`id`,`name`,`tagline`,`iconUrl`,`welcomeMessage`,`description`,`leader_id`,`membersCount`,`createdAt`,`updatedAt`,`loginBackgroundImage`,`drawerBackgroundImage`,`themeColor`,`splashImages`,`ranks`,`introImages`,`flagImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // `id` is both set and matched, so an update with an unchanged id keeps the row's key. A
        // uniqueness conflict replaces the other row instead of aborting.
        return "UPDATE OR REPLACE `Community` SET `headerImage`=?,`id`=?,`name`=?,`tagline`=?,`iconUrl`=?,`welcomeMessage`=?,`description`=?,`leader_id`=?,`membersCount`=?,`createdAt`=?,`updatedAt`=?,`loginBackgroundImage`=?,`drawerBackgroundImage`=?,`themeColor`=?,`splashImages`=?,`ranks`=?,`introImages`=?,`flagImage`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Community` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is the primary key. The Member table name is resolved through FlowManager each time
        // this query is built. NO ACTION means that changing or deleting a Member leaves rows that
        // reference it untouched.
        return "CREATE TABLE IF NOT EXISTS `Community`(`headerImage` TEXT, `id` TEXT, `name` TEXT, `tagline` TEXT, `iconUrl` TEXT, `welcomeMessage` TEXT, `description` TEXT, `leader_id` TEXT, `membersCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `loginBackgroundImage` TEXT, `drawerBackgroundImage` TEXT, `themeColor` TEXT, `splashImages` TEXT, `ranks` TEXT, `introImages` TEXT, `flagImage` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`leader_id`) REFERENCES " + FlowManager.getTableName(Member.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Community model) {
        model.headerImage = cursor.getStringOrDefault("headerImage");
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.tagline = cursor.getStringOrDefault("tagline");
        model.iconUrl = cursor.getStringOrDefault("iconUrl");
        model.welcomeMessage = cursor.getStringOrDefault("welcomeMessage");
        model.description = cursor.getStringOrDefault("description");
        // getColumnIndex returns -1 when the column was not selected. That case and a NULL value
        // both leave leader null.
        int index_leader = cursor.getColumnIndex("leader_id");
        if (index_leader != -1 && !cursor.isNull(index_leader)) {
            // The leader carries its id only: loading the member would load its community, and
            // that community its leader again.
            model.leader = new Member();
            model.leader.id = cursor.getString(index_leader);
        } else {
            model.leader = null;
        }
        // Falls back to 0 when the column is absent or NULL.
        model.membersCount = cursor.getIntOrDefault("membersCount");
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = dateConverter.getModelValue(cursor.getLong(index_createdAt));
        } else {
            // Passes null through the converter rather than assigning it directly, so the
            // converter decides the value for a missing date.
            model.createdAt = dateConverter.getModelValue(null);
        }
        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = dateConverter.getModelValue(cursor.getLong(index_updatedAt));
        } else {
            model.updatedAt = dateConverter.getModelValue(null);
        }
        model.loginBackgroundImage = cursor.getStringOrDefault("loginBackgroundImage");
        model.drawerBackgroundImage = cursor.getStringOrDefault("drawerBackgroundImage");
        model.themeColor = cursor.getStringOrDefault("themeColor");
        int index_splashImages = cursor.getColumnIndex("splashImages");
        if (index_splashImages != -1 && !cursor.isNull(index_splashImages)) {
            model.splashImages = stringListConverter.fromJson(cursor.getString(index_splashImages));
        } else {
            // A missing or NULL list becomes whatever fromJson returns for null, and that result
            // feeds isValid's emptiness check.
            model.splashImages = stringListConverter.fromJson(null);
        }
        int index_ranks = cursor.getColumnIndex("ranks");
        if (index_ranks != -1 && !cursor.isNull(index_ranks)) {
            model.ranks = stringListConverter.fromJson(cursor.getString(index_ranks));
        } else {
            model.ranks = stringListConverter.fromJson(null);
        }
        int index_introImages = cursor.getColumnIndex("introImages");
        if (index_introImages != -1 && !cursor.isNull(index_introImages)) {
            model.introImages = stringListConverter.fromJson(cursor.getString(index_introImages));
        } else {
            model.introImages = stringListConverter.fromJson(null);
        }
        model.flagImage = cursor.getStringOrDefault("flagImage");
    }

    @Override
    public final boolean exists(Community model, DatabaseWrapper wrapper) {
        // True when at least one `Community` row has this model's id, matched through
        // getPrimaryConditionClause.
        return SQLite.selectCountOf().from(Community.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Community model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.id));
        return clause;
    }
}
