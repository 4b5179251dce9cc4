/*
 * Stores job-search history in a local SQLite database named zhitong. It has two tables with
 * identical columns, one for general searches and one for college (校园招聘) searches, plus a table of
 * viewed position ids. Every method opens its own connection from the shared DBSearchJobHelper and
 * closes it before returning, so calls need no particular order and no connection outlives a call.
 * Reads map rows into SearchRecordVo objects by column position, and writes copy the same eight vo
 * fields back by column name.
 */
package net.sollavan.zhitong.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;

/**
 * 职位搜索记录的数据库操作
 */
public class DBSearchJob {
	/**
	 * Created once per instance; the first getReadableDatabase or getWritableDatabase call on it
	 * creates the schema.
	 */
	private DBSearchJobHelper dbHelper;
	
	public DBSearchJob(Context context) {
		// "zhitong" is the database file name, so every DBSearchJob instance built with it sees
		// the same tables.
		dbHelper = new DBSearchJobHelper(context, "zhitong");
	}
	
	/**
	 * 查询所有职位搜索关键字
	 * @return
	 */
	public ArrayList<SearchRecordVo> getAllSearchRecord() {
		ArrayList<SearchRecordVo> list = new ArrayList<SearchRecordVo>();
		SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
		// Ordering by _id descending lists the newest search first, since AUTOINCREMENT ids only
		// grow; an empty table gives an empty list, never null.
		String sql = "select * from zhitong_searchjob order by _id desc";
		Cursor cursor = sqlDB.rawQuery(sql, null);
		while(cursor.moveToNext()) {
			SearchRecordVo vo = new SearchRecordVo();
			// Indexes 0 to 8 rely on select * returning columns in the order onCreate declares
			// them: _id, keyword, the location, category and industry code/name pairs, then count;
			// reordering that table's columns breaks this mapping.
			vo.set_id(cursor.getInt(0));
			vo.setKeyword(cursor.getString(1));
			vo.setLocation_code(cursor.getString(2));
			vo.setLocation_name(cursor.getString(3));
			vo.setCategory_code(cursor.getString(4));
			vo.setCategory_name(cursor.getString(5));
			vo.setIndustry_code(cursor.getString(6));
			vo.setIndustry_name(cursor.getString(7));
			// count is read as text because the table stores it as text.
			vo.setCount(cursor.getString(8));
			list.add(vo);
		}
		cursor.close();
		// The database is closed right after the cursor, so the returned list is the only copy of
		// the data and nothing stays open for the caller.
		sqlDB.close();
		
		return list;
	}
	
	/**
	 * 删除所有搜索记录
	 */
	public void deleteAll() {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		// A null where clause deletes every row; AUTOINCREMENT still keeps later ids above the
		// deleted ones.
		sqlDB.delete("zhitong_searchjob", null, null);
		sqlDB.close();
	}
	
	/**
	 * 根据ID删除记录
	 * @param _id
	 */
	public void deleteById(int _id) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		// The int id is bound as its decimal string, e.g. 12 becomes "12"; an id with no row
		// deletes nothing.
		sqlDB.delete("zhitong_searchjob", "_id = ?", new String[]{_id+""});
		sqlDB.close();
	}
	
	/**
	 * 插入搜索记录
	 * @param vo
	 */
	public void insertData(SearchRecordVo vo) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("keyword", vo.getKeyword());
		cv.put("location_code", vo.getLocation_code());
		cv.put("location_name", vo.getLocation_name());
		cv.put("category_code", vo.getCategory_code());
		cv.put("category_name", vo.getCategory_name());
		cv.put("industry_code", vo.getIndustry_code());
		cv.put("industry_name", vo.getIndustry_name());
		cv.put("count", vo.getCount());
		// _id is not put, so SQLite assigns the next id and the vo's own _id is ignored.
		sqlDB.insert("zhitong_searchjob", null, cv);
		sqlDB.close();
	}
	
	/**
	 * 补充点击搜索记录
	 * @param vo
	 * @param _id
	 */
	public void updateData(SearchRecordVo vo, int _id) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("keyword", vo.getKeyword());
		cv.put("location_code", vo.getLocation_code());
		cv.put("location_name", vo.getLocation_name());
		cv.put("category_code", vo.getCategory_code());
		cv.put("category_name", vo.getCategory_name());
		cv.put("industry_code", vo.getIndustry_code());
		cv.put("industry_name", vo.getIndustry_name());
		cv.put("count", vo.getCount());
		// All eight columns are rewritten from vo, so a field left null in vo replaces the stored
		// value with NULL; _id itself is never changed.
		sqlDB.update("zhitong_searchjob", cv, "_id = ?", new String[]{_id+""});
		sqlDB.close();
	}
	
//-----------------------------------------------------职位搜索记录(校园招聘)----------------------------------------------------

	/**
	 * 查询所有职位搜索关键字(校园招聘)
	 * @return
	 */
	public ArrayList<SearchRecordVo> getAllSearchRecordForCollege() {
		ArrayList<SearchRecordVo> list = new ArrayList<SearchRecordVo>();
		SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
		// Same column mapping and ordering as getAllSearchRecord, against the college table.
		String sql = "select * from zhitong_searchjob_college order by _id desc";
		Cursor cursor = sqlDB.rawQuery(sql, null);
		while(cursor.moveToNext()) {
			SearchRecordVo vo = new SearchRecordVo();
			vo.set_id(cursor.getInt(0));
			vo.setKeyword(cursor.getString(1));
			vo.setLocation_code(cursor.getString(2));
			vo.setLocation_name(cursor.getString(3));
			vo.setCategory_code(cursor.getString(4));
			vo.setCategory_name(cursor.getString(5));
			vo.setIndustry_code(cursor.getString(6));
			vo.setIndustry_name(cursor.getString(7));
			vo.setCount(cursor.getString(8));
			list.add(vo);
		}
		cursor.close();
		sqlDB.close();
		
		return list;
	}
	
	/**
	 * 删除所有搜索记录(校园招聘)
	 */
	public void deleteAllForCollege() {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.delete("zhitong_searchjob_college", null, null);
		sqlDB.close();
	}
	
	/**
	 * 根据ID删除记录(校园招聘)
	 * @param _id
	 */
	public void deleteForCollegeById(int _id) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.delete("zhitong_searchjob_college", "_id = ?", new String[]{_id+""});
		sqlDB.close();
	}
	
	/**
	 * 插入搜索记录(校园招聘)
	 * @param vo
	 */
	public void insertDataForCollege(SearchRecordVo vo) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("keyword", vo.getKeyword());
		cv.put("location_code", vo.getLocation_code());
		cv.put("location_name", vo.getLocation_name());
		cv.put("category_code", vo.getCategory_code());
		cv.put("category_name", vo.getCategory_name());
		cv.put("industry_code", vo.getIndustry_code());
		cv.put("industry_name", vo.getIndustry_name());
		cv.put("count", vo.getCount());
		sqlDB.insert("zhitong_searchjob_college", null, cv);
		sqlDB.close();
	}
	
	/**
	 * 补充点击搜索记录(校园招聘)
	 * @param vo
	 * @param _id
	 */
	public void updateDataForCollege(SearchRecordVo vo, int _id) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("keyword", vo.getKeyword());
		cv.put("location_code", vo.getLocation_code());
		cv.put("location_name", vo.getLocation_name());
		cv.put("category_code", vo.getCategory_code());
		cv.put("category_name", vo.getCategory_name());
		cv.put("industry_code", vo.getIndustry_code());
		cv.put("industry_name", vo.getIndustry_name());
		cv.put("count", vo.getCount());
		// Same column set as updateData; only the table differs.
		sqlDB.update("zhitong_searchjob_college", cv, "_id = ?", new String[]{_id+""});
		sqlDB.close();
	}
	
//-------------------------------------------------------查看过的职位搜索结果------------------------------------------------

	/**
	 * 插入查看过的职位记录
	 * @param posid
	 */
	public void insertDataForLook(String posid) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Only posid is stored and no existence check is made, so the same posid can be inserted
		// twice, which queryDataForLook still reports simply as present.
		cv.put("posid", posid);
		sqlDB.insert("zhitong_searchlist_look", null, cv);
		sqlDB.close();
	}
	
	/**
	 * 根据posid查询数据库中是否存在
	 * @param posid
	 * @return
	 */
	public boolean queryDataForLook(String posid) {
		SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
		String sql = "select * from zhitong_searchlist_look where posid = ?";
		Cursor cursor = sqlDB.rawQuery(sql, new String[]{posid});
		boolean flag = false;
		// Any matching row, one or several, makes the result true; a posid with no row gives
		// false.
		if(cursor.moveToNext()) {
			flag = true;
		}
		cursor.close();
		sqlDB.close();
		return flag;
	}
	
	/**
	 * 删除所有查看过的职位记录
	 */
	public void deleteAllForLook() {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.delete("zhitong_searchlist_look", null, null);
		sqlDB.close();
	}
	
}
