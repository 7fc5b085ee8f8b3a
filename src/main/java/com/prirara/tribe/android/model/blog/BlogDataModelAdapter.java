/*
 * Maps BlogContent objects to and from the BlogDataModel SQLite table for DBFlow. Only the five
 * ContentBlock columns and the auto-increment id are stored. Editor fields such as selection,
 * hint, filePath and uploadStatus are not persisted and come back as defaults on load. In each
 * bind method the positions must line up with the placeholders of the matching query string.
 */
package com.prirara.tribe.android.model.blog;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BlogDataModelAdapter extends ModelAdapter<BlogContent> {
  public static final Property<String> TYPE = new Property(BlogContent.class, "type");

  public static final Property<String> DATA = new Property(BlogContent.class, "data");

  public static final Property<String> TITLE = new Property(BlogContent.class, "title");

  public static final Property<String> COVER_IMAGE = new Property(BlogContent.class, "coverImage");

  public static final Property<String> STYLE = new Property(BlogContent.class, "style");

  public static final Property<Long> ID = new Property(BlogContent.class, "id");

  /**
   * Same column order as the creation query and the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{TYPE,DATA,TITLE,COVER_IMAGE,STYLE,ID};

  public BlogDataModelAdapter(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<BlogContent> getModelClass() {
    return BlogContent.class;
  }

  @Override
  public final String getTableName() {
    return "`BlogDataModel`";
  }

  @Override
  public final BlogContent newInstance() {
    return new BlogContent();
  }

  @Override
  public final void updateAutoIncrement(BlogContent model, Number value) {
      // Copies the key SQLite generated after an insert back into the model, so later updates and
      // deletes target that row.
      model.id = value.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BlogContent model) {
    return model.id;
  }

  @Override
  public final ModelSaver<BlogContent> createSingleModelSaver() {
      // AutoIncrementModelSaver is the saver that writes the generated key back through
      // updateAutoIncrement.
      return new AutoIncrementModelSaver<BlogContent>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BlogContent model, int start) {
     // The start offset lets a caller shift positions. With start 0 the five values land on
     // placeholders 1 to 5 of getInsertStatementQuery, which leaves id out so that SQLite assigns
     // it.
     statement.bindStringOrNull(start + 1,model.type);
     statement.bindStringOrNull(start + 2,model.data);
     statement.bindStringOrNull(start + 3,model.title);
     statement.bindStringOrNull(start + 4,model.coverImage);
     statement.bindStringOrNull(start + 5,model.style);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BlogContent model) {
     bindToInsertStatement(statement,model,0);
     // Reuses the five insert bindings at offset 0 and adds id as the sixth, matching
     // getCompiledStatementQuery.
     statement.bindLong(6,model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BlogContent model) {
     statement.bindStringOrNull(1,model.type);
     statement.bindStringOrNull(2,model.data);
     statement.bindStringOrNull(3,model.title);
     statement.bindStringOrNull(4,model.coverImage);
     statement.bindStringOrNull(5,model.style);
     // Position 6 sets id in the SET list and position 7 is the WHERE key; both take the same
     // value, so the row keeps its id.
     statement.bindLong(6,model.id);
     statement.bindLong(7,model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BlogContent model) {
     statement.bindLong(1,model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
      return "INSERT OR REPLACE INTO `BlogDataModel`(`type`,`data`,`title`,`coverImage`,`style`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
      return "INSERT OR REPLACE INTO `BlogDataModel`(`type`,`data`,`title`,`coverImage`,`style`,`id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
      // With OR REPLACE, SQLite deletes any row whose constraint the new values would break and
      // then applies the update.
      return "UPDATE OR REPLACE `BlogDataModel` SET `type`=?,`data`=?,`title`=?,`coverImage`=?,`style`=?,`id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
      return "DELETE FROM `BlogDataModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `BlogDataModel`(`type` TEXT, `data` TEXT, `title` TEXT, `coverImage` TEXT, `style` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BlogContent model) {
    // Columns are read by name, so their order in the cursor does not matter.
    model.type = cursor.getStringOrDefault("type");
    model.data = cursor.getStringOrDefault("data");
    model.title = cursor.getStringOrDefault("title");
    model.coverImage = cursor.getStringOrDefault("coverImage");
    model.style = cursor.getStringOrDefault("style");
    model.id = cursor.getLongOrDefault("id");
  }

  @Override
  public final boolean exists(BlogContent model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the block was never saved, so this returns false without a query;
    // otherwise it counts the rows that match the id clause.
    return model.id > 0 && SQLite.selectCountOf().from(BlogContent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BlogContent model) {
    // The primary key is id alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ID.eq(model.id));
    return clause;
  }
}
