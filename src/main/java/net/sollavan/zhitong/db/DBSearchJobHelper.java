/*
 * Creates the three search-history tables the first time the database file is opened, at schema
 * version 1.
 */
package net.sollavan.zhitong.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSearchJobHelper extends SQLiteOpenHelper {

	public DBSearchJobHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	/**
	 * Runs only when the database file does not exist yet; the char column type gives text
	 * affinity in SQLite, so values such as count are stored as text.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//社会招聘
		db.execSQL("create table zhitong_searchjob(_id integer PRIMARY KEY AUTOINCREMENT, " +
				"keyword char, " +
				"location_code char, " +
				"location_name char, " +
				"category_code char, " +
				"category_name char, " +
				"industry_code char, " +
				"industry_name char, " +
				"count char)");
		//校园招聘
		db.execSQL("create table zhitong_searchjob_college(_id integer PRIMARY KEY AUTOINCREMENT, " +
				"keyword char, " +
				"location_code char, " +
				"location_name char, " +
				"category_code char, " +
				"category_name char, " +
				"industry_code char, " +
				"industry_name char, " +
				"count char)");
		//查看过的职位搜索结果
		db.execSQL("create table zhitong_searchlist_look(_id integer PRIMARY KEY AUTOINCREMENT, " +
				"posid char)");
	}

	/**
	 * With the version still 1 this never runs; a change to onCreate reaches only fresh installs
	 * unless the version is raised and this method migrates existing tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
