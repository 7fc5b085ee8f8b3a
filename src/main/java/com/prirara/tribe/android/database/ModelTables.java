package com.prirara.tribe.android.database;

import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.CommunityTable;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.MemberAdapter;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Table migrations that add columns to the model tables.
 */
public abstract class ModelTables {
    /**
     * Adds the gallery column to the member table.
     */
    public static class MessageAdapter extends AlterTableMigration<Member> {

        /**
         * modelClass picks the table the column is added to; for this migration it is the Member
         * model.
         */
        public MessageAdapter(Class<Member> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            // SQLite adds the column as TEXT, and rows that already exist hold NULL in it until
            // they are written again.
            addColumn(SQLiteType.TEXT, MemberAdapter.galleryColumn.toString());
        }
    }

    /**
     * Adds the intro images column to the community table.
     */
    public static class CommentAdapter extends AlterTableMigration<Community> {

        public CommentAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, CommunityTable.INTRO_IMAGES.toString());
        }
    }

    /**
     * Adds the flag image column to the community table.
     */
    public static class CommentSecondaryAdapter extends AlterTableMigration<Community> {

        public CommentSecondaryAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, CommunityTable.FLAG_IMAGE.toString());
        }
    }

    /**
     * Adds the description and leader columns to the community table.
     */
    public static class CommentExtendedAdapter extends AlterTableMigration<Community> {

        public CommentExtendedAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            // Runs the base pre-migration step before this migration queues its two columns.
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, CommunityTable.DESCRIPTION.toString());
            // The leader id is stored as TEXT and declared against the member id column, so its
            // values are expected to be member ids.
            addForeignKeyColumn(SQLiteType.TEXT, CommunityTable.LEADER_ID.toString(), MemberAdapter.idColumn.toString());
        }
    }
}
