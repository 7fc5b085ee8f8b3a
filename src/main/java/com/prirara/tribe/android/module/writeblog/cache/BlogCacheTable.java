/*
 * Maps BlogCacheModel to the WriteBlogCacheModel table through DBFlow. Column constants name each
 * column, and the SQL strings define the table and the insert, update and delete statements. The
 * bind methods put model fields into statement parameters in the order those strings list them,
 * and fillFromCursor reads a row back into a model. The block and keyword lists are stored as JSON
 * text through their converters, and updatedAt goes through a Date converter taken from the holder
 * at construction. The author is stored only as its id and reloaded from the Member table on read.
 */
package com.prirara.tribe.android.module.writeblog.cache;

import com.prirara.tribe.android.database.converter.ModelListTypeConverter;
import com.prirara.tribe.android.database.converter.StringListTypeConverter;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.MemberAdapter;
import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.Date;

public final class BlogCacheTable extends e {

  /**
   * Each constant is built from the model class and a column name that matches the SQL below. The
   * "id" column is the autoincrement primary key.
   */
  public static final b_2<Long> ID =
      new b_2<Long>(BlogCacheModel.class, "id");

  public static final b_2<String> POST_TYPE =
      new b_2<String>(BlogCacheModel.class, "postType");

  /**
   * The callback casts FlowManager.aj(table) to BlogCacheTable and returns its blogDatumConverter
   * field, so the converter is the one held by that table instance. KEYWORDS and UPDATED_AT do the
   * same with their own converters.
   */
  public static final c_2<String, ArrayList<BlogContent>> BLOG_DATUM_MODELS =
      new c_2<String, ArrayList<BlogContent>>(BlogCacheModel.class, "mBlogDatumModels", true,
          new c_2.a_2() {
            @Override public h U(Class<?> table) {
              return ((BlogCacheTable) FlowManager.aj(table)).blogDatumConverter;
            }
          });

  public static final b_2<String> TITLE =
      new b_2<String>(BlogCacheModel.class, "title");

  public static final c_2<String, ArrayList<String>> KEYWORDS =
      new c_2<String, ArrayList<String>>(BlogCacheModel.class, "mKeywords", true,
          new c_2.a_2() {
            @Override public h U(Class<?> table) {
              return ((BlogCacheTable) FlowManager.aj(table)).keywordsConverter;
            }
          });

  public static final b_2<String> BACKGROUND_IMAGE_URL =
      new b_2<String>(BlogCacheModel.class, "mBackgroundImageUrl");

  public static final b_2<String> TOPIC_ID =
      new b_2<String>(BlogCacheModel.class, "mTopicId");

  public static final b_2<String> LINK =
      new b_2<String>(BlogCacheModel.class, "link");

  public static final b_2<String> LINK_TITLE =
      new b_2<String>(BlogCacheModel.class, "linkTitle");

  public static final b_2<Boolean> CREATE_FIRST_EDIT =
      new b_2<Boolean>(BlogCacheModel.class, "mIsCreateFirstEdit");

  public static final c_2<Long, Date> UPDATED_AT =
      new c_2<Long, Date>(BlogCacheModel.class, "updatedAt", true,
          new c_2.a_2() {
            @Override public h U(Class<?> table) {
              return ((BlogCacheTable) FlowManager.aj(table)).updatedAtConverter;
            }
          });

  public static final b_2<String> COMMUNITY_ID =
      new b_2<String>(BlogCacheModel.class, "communityId");

  /**
   * BlogCacheModel has no field named author_id. This column holds model.author.id and is the
   * foreign key to the Member table.
   */
  public static final b_2<String> AUTHOR_ID =
      new b_2<String>(BlogCacheModel.class, "author_id");

  public static final b_2<String> POST_ID =
      new b_2<String>(BlogCacheModel.class, "postId");

  /**
   * Lists all 14 columns in the same order as the CREATE TABLE statement.
   */
  public static final com.raizlabs.android.dbflow.e.a.a.a_2[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.e.a.a.a_2[] {ID, POST_TYPE, BLOG_DATUM_MODELS, TITLE, KEYWORDS, BACKGROUND_IMAGE_URL, TOPIC_ID, LINK, LINK_TITLE, CREATE_FIRST_EDIT, UPDATED_AT, COMMUNITY_ID, AUTHOR_ID, POST_ID};

  private final StringListTypeConverter keywordsConverter = new StringListTypeConverter();

  private final ModelListTypeConverter blogDatumConverter = new ModelListTypeConverter();

  /**
   * Unlike the two list converters, this one is not created here. The constructor looks it up from
   * the holder for Date.class and casts it to f.
   */
  private final f updatedAtConverter;

  public BlogCacheTable(d holder,
      com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
    updatedAtConverter = (f) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<BlogCacheModel> HB() {
    return BlogCacheModel.class;
  }

  @Override
  public final String getTableName() {
    // The table name differs from the model class name, and it is returned backtick-quoted in the
    // same form the SQL strings use.
    return "`WriteBlogCacheModel`";
  }

  @Override
  public Object newInstance() {
    return newModel();
  }

  public final BlogCacheModel newModel() {
    return new BlogCacheModel();
  }

  @Override
  public final Number aL(Object model) {
    return getId((BlogCacheModel) model);
  }

  @Override
  public final void a(Object model, Number id) {
    this.setId((BlogCacheModel) model, id);
  }

  /**
   * Narrows any Number to long, so longValue truncates a fractional value.
   */
  public final void setId(BlogCacheModel model, Number id) {
    model.id = id.longValue();
  }

  public final Number getId(BlogCacheModel model) {
    return  model.id;
  }

  @Override
  public final com.raizlabs.android.dbflow.e.d.b_2<BlogCacheModel> HD() {
    return new com.raizlabs.android.dbflow.e.d.a_2<BlogCacheModel>();
  }

  @Override
  public final n aM(Object model) {
    return getPrimaryConditionClause((BlogCacheModel) model);
  }

  /**
   * Binds the 13 non-id columns at positions offset+1 through offset+13, in the column order of HE
   * and HF. With offset 0, postType lands at 1 among HE's 13 placeholders; with offset 1 it lands
   * at 2, just after the id in HF.
   */
  public final void bindToStatementWithOffset(g g, BlogCacheModel model, int offset) {
    g.l(1 + offset, model.postType != null ? model.postType : null);
    // The lists are stored as JSON text produced by their converters. A null list passes null
    // instead of converter output.
    g.l(2 + offset, model.blogDatumModels != null ? blogDatumConverter.toJson(model.blogDatumModels) : null);
    g.l(3 + offset, model.title != null ? model.title : null);
    g.l(4 + offset, model.keywords != null ? keywordsConverter.toJson(model.keywords) : null);
    g.l(5 + offset, model.backgroundImageUrl != null ? model.backgroundImageUrl : null);
    g.l(6 + offset, model.topicId != null ? model.topicId : null);
    g.l(7 + offset, model.link != null ? model.link : null);
    g.l(8 + offset, model.linkTitle != null ? model.linkTitle : null);
    // The boolean is stored as the integer 1 or 0.
    g.bindLong(9 + offset, (long) (model.createFirstEdit ? 1 : 0));
    g.a(10 + offset, model.updatedAt != null ? updatedAtConverter.e(model.updatedAt) : null);
    g.l(11 + offset, model.communityId != null ? model.communityId : null);
    // Only the author's id is stored. A null author binds SQL NULL, which leaves the foreign key
    // column empty.
    if (model.author != null) {
      g.l(12 + offset, model.author.id);
    } else {
      g.bindNull(12 + offset);
    }
    g.l(13 + offset, model.postId != null ? model.postId : null);
  }

  /**
   * Puts the id first and shifts every other column by one, which fills HF's 14 placeholders.
   */
  public final void bindToInsertStatement(g g, BlogCacheModel model) {
    g.bindLong(1, model.id);
    bindToStatementWithOffset(g, model, 1);
  }

  /**
   * Binds 15 parameters for HG: the id and the 13 other columns as SET values at 1 to 14, then the
   * id again at 15 for the WHERE clause. The positions are written out here instead of using
   * bindToStatementWithOffset, so any column change must also be made in this method.
   */
  public final void bindToUpdateStatement(g g, BlogCacheModel model) {
    g.bindLong(1, model.id);
    g.l(2, model.postType != null ? model.postType : null);
    g.l(3, model.blogDatumModels != null ? blogDatumConverter.toJson(model.blogDatumModels) : null);
    g.l(4, model.title != null ? model.title : null);
    g.l(5, model.keywords != null ? keywordsConverter.toJson(model.keywords) : null);
    g.l(6, model.backgroundImageUrl != null ? model.backgroundImageUrl : null);
    g.l(7, model.topicId != null ? model.topicId : null);
    g.l(8, model.link != null ? model.link : null);
    g.l(9, model.linkTitle != null ? model.linkTitle : null);
    g.bindLong(10, (long) (model.createFirstEdit ? 1 : 0));
    g.a(11, model.updatedAt != null ? updatedAtConverter.e(model.updatedAt) : null);
    g.l(12, model.communityId != null ? model.communityId : null);
    if (model.author != null) {
      g.l(13, model.author.id);
    } else {
      g.bindNull(13);
    }
    g.l(14, model.postId != null ? model.postId : null);
    g.bindLong(15, model.id);
  }

  /**
   * The delete needs only the id, for HH's single placeholder.
   */
  public final void bindToDeleteStatement(g g, BlogCacheModel model) {
    g.bindLong(1, model.id);
  }

  /**
   * Leaves out id so that the database assigns the AUTOINCREMENT key, while HF includes it. With
   * INSERT OR REPLACE, a row that clashes on id is replaced instead of failing.
   */
  @Override
  public final String HE() {
    return "INSERT OR REPLACE INTO `WriteBlogCacheModel`(`postType`,`mBlogDatumModels`,`title`,`mKeywords`,`mBackgroundImageUrl`,`mTopicId`,`link`,`linkTitle`,`mIsCreateFirstEdit`,`updatedAt`,`communityId`,`author_id`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String HF() {
    return "INSERT OR REPLACE INTO `WriteBlogCacheModel`(`id`,`postType`,`mBlogDatumModels`,`title`,`mKeywords`,`mBackgroundImageUrl`,`mTopicId`,`link`,`linkTitle`,`mIsCreateFirstEdit`,`updatedAt`,`communityId`,`author_id`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The update also sets id, so the same id value is bound both as a SET value and in the WHERE
   * clause.
   */
  @Override
  public final String HG() {
    return "UPDATE OR REPLACE `WriteBlogCacheModel` SET `id`=?,`postType`=?,`mBlogDatumModels`=?,`title`=?,`mKeywords`=?,`mBackgroundImageUrl`=?,`mTopicId`=?,`link`=?,`linkTitle`=?,`mIsCreateFirstEdit`=?,`updatedAt`=?,`communityId`=?,`author_id`=?,`postId`=? WHERE `id`=?";
  }

  @Override
  public final String HH() {
    return "DELETE FROM `WriteBlogCacheModel` WHERE `id`=?";
  }

  @Override
  public final String HI() {
    // author_id is a foreign key to the Member table, whose name FlowManager.ag supplies. NO
    // ACTION on both update and delete means changes to a member row are not carried into this
    // table.
    return "CREATE TABLE IF NOT EXISTS `WriteBlogCacheModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postType` TEXT, `mBlogDatumModels` TEXT, `title` TEXT, `mKeywords` TEXT, `mBackgroundImageUrl` TEXT, `mTopicId` TEXT, `link` TEXT, `linkTitle` TEXT, `mIsCreateFirstEdit` INTEGER, `updatedAt` TEXT, `communityId` TEXT, `author_id` TEXT, `postId` TEXT, FOREIGN KEY(`author_id`) REFERENCES " + FlowManager.ag(Member.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void a(g g, Object model) {
    this.bindToInsertStatement(g, (BlogCacheModel) model);
  }

  @Override
  public final void a(g g, Object model, int start) {
    this.bindToStatementWithOffset(g, (BlogCacheModel) model, start);
  }

  // c binds the update statement, b the delete statement
  @Override
  public final void c(g g, Object model) {
    this.bindToUpdateStatement(g, (BlogCacheModel) model);
  }

  @Override
  public final void b(g g, Object model) {
    this.bindToDeleteStatement(g, (BlogCacheModel) model);
  }

  @Override
  public final void a(j cursor, Object model) {
    this.fillFromCursor(cursor, (BlogCacheModel) model);
  }

  /**
   * The list, createFirstEdit, updatedAt and author columns are each checked first for being
   * missing or null. In that case the lists and updatedAt get the converters' result for null,
   * createFirstEdit becomes false and author becomes null.
   */
  public final void fillFromCursor(j cursor, BlogCacheModel model) {
    model.id = cursor.gB("id");
    model.postType = cursor.gz("postType");
    int BlogCacheTable_blogDatumModelIndex = cursor.getColumnIndex("mBlogDatumModels");
    if (BlogCacheTable_blogDatumModelIndex != -1 && !cursor.isNull(BlogCacheTable_blogDatumModelIndex)) {
      model.blogDatumModels = this.blogDatumConverter.fromJson(cursor.getString(BlogCacheTable_blogDatumModelIndex));
    } else {
      model.blogDatumModels = blogDatumConverter.fromJson(null);
    }
    model.title = cursor.gz("title");
    int BlogCacheTable_keywordsIndex = cursor.getColumnIndex("mKeywords");
    if (BlogCacheTable_keywordsIndex != -1 && !cursor.isNull(BlogCacheTable_keywordsIndex)) {
      model.keywords = this.keywordsConverter.fromJson(cursor.getString(BlogCacheTable_keywordsIndex));
    } else {
      model.keywords = keywordsConverter.fromJson(null);
    }
    model.backgroundImageUrl = cursor.gz("mBackgroundImageUrl");
    model.topicId = cursor.gz("mTopicId");
    model.link = cursor.gz("link");
    model.linkTitle = cursor.gz("linkTitle");
    int BlogCacheTable_createFirstEditIndex = cursor.getColumnIndex("mIsCreateFirstEdit");
    if (BlogCacheTable_createFirstEditIndex != -1 && !cursor.isNull(BlogCacheTable_createFirstEditIndex)) {
      model.createFirstEdit = cursor.getBoolean(BlogCacheTable_createFirstEditIndex);
    } else {
      // This false differs from the true that a new BlogCacheModel starts with.
      model.createFirstEdit = false;
    }
    int BlogCacheTable_updatedAtIndex = cursor.getColumnIndex("updatedAt");
    if (BlogCacheTable_updatedAtIndex != -1 && !cursor.isNull(BlogCacheTable_updatedAtIndex)) {
      model.updatedAt = this.updatedAtConverter.m(cursor.getLong(BlogCacheTable_updatedAtIndex));
    } else {
      model.updatedAt = updatedAtConverter.m(null);
    }
    model.communityId = cursor.gz("communityId");
    int BlogCacheTable_author_idIndex = cursor.getColumnIndex("author_id");
    if (BlogCacheTable_author_idIndex != -1 && !cursor.isNull(BlogCacheTable_author_idIndex)) {
      // Rebuilds the author with a query on the Member table filtered by MemberAdapter.idColumn
      // equal to the stored author_id. This runs one query for each row read.
      model.author = q.b().ap(Member.class).a().b(MemberAdapter.idColumn.ev(cursor.getString(BlogCacheTable_author_idIndex))).XL();
    } else {
      model.author = null;
    }
    model.postId = cursor.gz("postId");
  }

  @Override
  public final boolean a(Object model, i wrapper) {
    return exists((BlogCacheModel) model, wrapper);
  }

  /**
   * An id of 0 or less returns false without touching the database. Otherwise the answer comes
   * from a query on BlogCacheModel matching getPrimaryConditionClause, run against the given
   * wrapper.
   */
  public final boolean exists(BlogCacheModel model, i wrapper) {
    return model.id > 0 && q.c().ap(BlogCacheModel.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final n getPrimaryConditionClause(BlogCacheModel model) {
    // The primary-key condition is only id equal to model.id.
    n clause = n.Yd();
    clause.a(ID.ev(model.id));
    return clause;
  }
}
