/*
 * Declares the DBFlow database for adverts and gives BaseDatabase its name through Definition,
 * which returns the same NAME constant as the annotation.
 */
package advert.db;

import com.raizlabs.android.dbflow.annotation.Database;

import app.database.ext.BaseDatabase;

/**
 * 广告相关数据库定义
 *
 */
@Database(name = AdvertDatabase.NAME, version = 52380)
public class AdvertDatabase extends BaseDatabase {

    public static final String NAME = "AdvertDatabase";

    public static class Definition extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return NAME;
        }
    }
}
