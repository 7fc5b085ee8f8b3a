// Stands in for the code DBFlow's annotation processor would generate for this app (the app's
// @Database class did not survive): the database "AppDatabase" with the app's table adapters
// (Member, Community, WriteBlogCacheModel, BlogDataModel), the Date converter they take from the
// holder, and the migrations of database/ModelTables. The tree gives no migration versions; they
// are registered for version 2, the database's version, so they run only on a version 1 file.
// FlowManager.init(Context) loads this class by name.
package com.raizlabs.android.dbflow.config;

import com.prirara.tribe.android.database.ModelTables;
import com.prirara.tribe.android.model.blog.BlogDataModelAdapter;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.CommunityTable;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.MemberAdapter;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheTable;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putTypeConverter(Date.class, new DateConverter());
        putDatabaseDefinition(new AppDatabase(this));
    }

    static final class AppDatabase extends DatabaseDefinition {

        AppDatabase(DatabaseHolder holder) {
            addModelAdapter(new MemberAdapter(holder, this));
            addModelAdapter(new CommunityTable(holder, this));
            addModelAdapter(new BlogCacheTable(holder, this));
            addModelAdapter(new BlogDataModelAdapter(this));
            addMigration(2, new ModelTables.MessageAdapter(Member.class));
            addMigration(2, new ModelTables.CommentAdapter(Community.class));
            addMigration(2, new ModelTables.CommentSecondaryAdapter(Community.class));
            addMigration(2, new ModelTables.CommentExtendedAdapter(Community.class));
        }

        @Override
        public String getDatabaseName() {
            return "AppDatabase";
        }

        @Override
        public int getDatabaseVersion() {
            return 2;
        }
    }
}
