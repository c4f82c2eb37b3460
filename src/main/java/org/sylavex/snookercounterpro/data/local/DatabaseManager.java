/*
 * Stores players, breaks and finished matches in a SQLite file at schema version 3 and reads them
 * back as names and entity objects. SQLiteOpenHelper calls onCreate for a new file, which builds
 * the version 3 tables outright, or onUpgrade for an older file, which applies the migrations in
 * turn so both end with the same columns. Insert methods map entity getters onto column names
 * through ContentValues. Query methods read cursors by column position and parse integer columns
 * from their string form, so the column order set by onCreate and the migrations must hold.
 */
package org.sylavex.snookercounterpro.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.sylavex.snookercounterpro.data.local.entity.BreakDb;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;

public class DatabaseManager extends SQLiteOpenHelper {

    public DatabaseManager(Context applicationContext) {
        // SQLiteOpenHelper compares this version number with the file's stored version to choose
        // between onCreate and onUpgrade, so raising it needs a matching step in onUpgrade and the
        // new columns in onCreate.
        super(applicationContext, "database.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String query;

        // Each table is created with "if not exists", so running onCreate on a file that already
        // holds a table leaves that table and its rows untouched.
        query = "Create table if not exists Player(" +
                "id integer primary key autoincrement, " +
                "Name text not null, " +
                "Avatar text, " +
                "Removed boolean NOT NULL)";
        database.execSQL(query);

        query = "Create table if not exists Break(id integer primary key autoincrement," +
                "Value integer not null, " +
                "Player text not null, " +
                "Opponent text not null, " +
                "Date text not null, " +
                "Pots text, " +
                "PlayerOneId integer not null, " +
                "PlayerTwoId intener not null)";
        database.execSQL(query);

        // The column order is relied on by the positional reads in getMatches and getMatch, which
        // use indices 0 to 17 from Select *. Columns added later by migration land in the same
        // order as listed here, so upgraded and fresh tables line up.
        query = "Create table if not exists Match(id integer primary key autoincrement, " +
                "PlayerOne text not null, " +
                "PlayerTwo text not null, " +
                "BestOf integer not null, " +
                "FramesPlayerOne integer not null, " +
                "FramesPlayerTwo integer not null, " +
                "FrameResults text not null, " +
                "PotPlayerOne text not null, " +
                "PotPlayerTwo text not null, " +
                "SafetyPlayerOne text not null, " +
                "SafetyPlayerTwo not null, " +
                "FoulsPlayerOne integer not null, " +
                "FoulsPlayerTwo integer not null, " +
                "BreakPlayerOne integer not null, " +
                "BreakPlayerTwo integer not null, " +
                "Date text not null, " +
                "PointsPlayerOne integer not null, " +
                "PointsPlayerTwo integer not null, " +
                "PlayerOneId integer not null, " +
                "PlayerTwoId integer not null, " +
                "Name text, " +
                "PlayerOneTime integer not null, " +
                "PlayerTwoTime integer not null, " +
                "PlayerOneAllShotsNumber integer not null, " +
                "PlayerTwoAllShotsNumber integer not null)";
        database.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // These are separate ifs, not else-ifs, so every migration from the file's version upward
        // runs in order: a version 1 file gets migrationTo2 then migrationTo3, and a version 2
        // file gets only migrationTo3.
        if (oldVersion < 2) {
            migrationTo2(database);
        }
        if (oldVersion < 3) {
            migrationTo3(database);
        }
    }

    /**
     * Brings a version 1 file to version 2; each ALTER appends one column at the end of its table.
     */
    private void migrationTo2(SQLiteDatabase database) {
        String query;
        //Player table
        query = "Alter table Player add column Avatar text";
        database.execSQL(query);
        // SQLite lets ALTER TABLE add a NOT NULL column only with a non-null default, so existing
        // players get Removed 0 and, below, existing matches and breaks get -1 as their player
        // ids.
        query = "Alter table Player add column Removed boolean NOT NULL default 0";
        database.execSQL(query);

        //Match table
        query = "Alter table Match add column PlayerOneId integer not null default -1";
        database.execSQL(query);
        query = "Alter table Match add column PlayerTwoId integer not null default -1";
        database.execSQL(query);
        query = "Alter table Match add column Name text";
        database.execSQL(query);

        //Break table
        query = "Alter table Break add column Pots text";
        database.execSQL(query);
        query = "Alter table Break add column PlayerOneId integer not null default -1";
        database.execSQL(query);
        query = "Alter table Break add column PlayerTwoId integer not null default -1";
        database.execSQL(query);
    }

    /**
     * Appends the time and shot-count columns to Match, and rows saved before version 3 get -1 in
     * all four.
     */
    private void migrationTo3(SQLiteDatabase database) {
        String query;
        //Match table
        query = "Alter table Match add column PlayerOneTime integer not null default -1";
        database.execSQL(query);
        query = "Alter table Match add column PlayerTwoTime integer not null default -1";
        database.execSQL(query);
        query = "Alter table Match add column PlayerOneAllShotsNumber integer not null default -1";
        database.execSQL(query);
        query = "Alter table Match add column PlayerTwoAllShotsNumber integer not null default -1";
        database.execSQL(query);
    }

    /**
     * Every Match column except id is written here, keyed by the names from onCreate, and id comes
     * from autoincrement. A null in any not-null column, such as a null name or date, makes
     * SQLiteDatabase.insert reject the row and return -1 instead of throwing.
     */
    public void insertMatch(MatchDb match) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("PlayerOne", match.getPlayerOne());
        contentValues.put("PlayerTwo", match.getPlayerTwo());
        contentValues.put("BestOf", match.getBestOf());
        contentValues.put("FramesPlayerOne", match.getPlayerOneFrames());
        contentValues.put("FramesPlayerTwo", match.getPlayerTwoFrames());
        contentValues.put("FrameResults", match.getFramesResults());
        contentValues.put("PotPlayerOne", match.getPotSuccessPlayerOne());
        contentValues.put("PotPlayerTwo", match.getPotSuccessPlayerTwo());
        contentValues.put("SafetyPlayerOne", match.getSafetySuccessPlayerOne());
        contentValues.put("SafetyPlayerTwo", match.getSafetySuccessPlayerTwo());
        contentValues.put("FoulsPlayerOne", match.getFoulsPlayerOne());
        contentValues.put("FoulsPlayerTwo", match.getFoulsPlayerTwo());
        contentValues.put("BreakPlayerOne", match.getBreakPlayerOne());
        contentValues.put("BreakPlayerTwo", match.getBreakPlayerTwo());
        contentValues.put("Date", match.getDate());
        contentValues.put("PointsPlayerOne", match.getPointsPlayerOne());
        contentValues.put("PointsPlayerTwo", match.getPointsPlayerTwo());
        contentValues.put("PlayerOneId", match.getPlayerOneId());
        contentValues.put("PlayerTwoId", match.getPlayerTwoId());
        contentValues.put("Name", match.getName());
        contentValues.put("PlayerOneTime", match.getPlayerOneTime());
        contentValues.put("PlayerTwoTime", match.getPlayerTwoTime());
        contentValues.put("PlayerOneAllShotsNumber", match.getPlayerOneAllShotsNumber());
        contentValues.put("PlayerTwoAllShotsNumber", match.getPlayerTwoAllShotsNumber());

        db.insert("Match", null, contentValues);
    }

    /**
     * A name is added only if no row has exactly that name, so repeated calls with the same name
     * store it once. Removed is set to 0: a new database's table has no default for it.
     */
    public void insertPlayer(String name) {
        // Name=? compares exactly, so names differing only in letter case are stored as separate
        // players, unlike the like matching in getMatches and getBreaks.
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "Select Name from Player where Name=?";
        Cursor cursor = db.rawQuery(query, new String[]{name});
        if (cursor.getCount() == 0) {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Name", name);
            contentValues.put("Removed", 0);
            db.insert("Player", null, contentValues);
        }
        cursor.close();
    }

    /**
     * Pots is not put, so it stays null for every break saved through this method.
     */
    public void insertBreak(BreakDb breakDb) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("Value", breakDb.getBreakValue());
        contentValues.put("Player", breakDb.getPlayer());
        contentValues.put("Opponent", breakDb.getOpponent());
        contentValues.put("Date", breakDb.getDate());
        contentValues.put("PlayerOneId", breakDb.getPlayerOneId());
        contentValues.put("PlayerTwoId", breakDb.getPlayerTwoId());

        // A break value of zero or less is not stored, though the writable database has already
        // been opened by then.
        if (breakDb.getBreakValue() > 0) {
            db.insert("Break", null, contentValues);
        }
    }

    public ArrayList<String> getAllPlayers() {
        SQLiteDatabase db = this.getReadableDatabase();

        // "order by 1" sorts by the first selected column, Name, and every row is returned
        // whatever its Removed value.
        String query = "Select Name from Player order by 1 asc";
        Cursor cursor = db.rawQuery(query, null);

        ArrayList<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();

        return list;
    }

    public ArrayList<MatchDb> getMatches(String playerName) {
        SQLiteDatabase db = this.getReadableDatabase();

        // like without wildcards compares the whole name, but SQLite's like ignores ASCII letter
        // case, so "abc" finds matches stored as "ABC"; a % or _ in the name acts as a wildcard.
        // id desc lists the newest saved match first.
        String query = "Select * from Match where PlayerOne like ? or PlayerTwo like ? order by id desc";
        Cursor cursor = db.rawQuery(query, new String[]{playerName, playerName});

        ArrayList<MatchDb> list = new ArrayList<MatchDb>();
        // Columns are read by their position in Select *: 1 and 2 are the player names, 3 to 5
        // best-of and frames, 15 the date, and 16 and 17 the points. The id at 0 and columns 18
        // onward (player ids, name, times, shot counts) are not read into MatchDb.
        while (cursor.moveToNext()) {
            MatchDb matchDb = new MatchDb();
            matchDb.setPlayerOne(cursor.getString(1));
            matchDb.setPlayerTwo(cursor.getString(2));
            // Integer columns come back as strings and are parsed, which relies on each holding a
            // whole number.
            matchDb.setBestOf(Integer.parseInt(cursor.getString(3)));
            matchDb.setPlayerOneFrames(Integer.parseInt(cursor.getString(4)));
            matchDb.setPlayerTwoFrames(Integer.parseInt(cursor.getString(5)));
            matchDb.setFramesResults(cursor.getString(6));
            matchDb.setPotSuccessPlayerOne(cursor.getString(7));
            matchDb.setPotSuccessPlayerTwo(cursor.getString(8));
            matchDb.setSafetySuccessPlayerOne(cursor.getString(9));
            matchDb.setSafetySuccessPlayerTwo(cursor.getString(10));
            matchDb.setFoulsPlayerOne(Integer.parseInt(cursor.getString(11)));
            matchDb.setFoulsPlayerTwo(Integer.parseInt(cursor.getString(12)));
            matchDb.setBreakPlayerOne(Integer.parseInt(cursor.getString(13)));
            matchDb.setBreakPlayerTwo(Integer.parseInt(cursor.getString(14)));
            matchDb.setDate(cursor.getString(15));
            matchDb.setPointsPlayerOne(Integer.parseInt(cursor.getString(16)));
            matchDb.setPointsPlayerTwo(Integer.parseInt(cursor.getString(17)));
            list.add(matchDb);
        }
        cursor.close();
        return list;
    }

    /**
     * Reads the same positions as getMatches and also sets matchId from column 0.
     */
    public MatchDb getMatch(Long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "Select * from Match where id = ? limit 1";
        // The id is bound as text, so a null Long becomes the string "null", which matches no row,
        // and the method returns null.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        // The body returns on its first pass, so the loop works as an if: moveToFirst is false
        // only when no row has this id, which leads to the null return below.
        while (cursor.moveToFirst()) {
            MatchDb matchDb = new MatchDb();
            matchDb.setMatchId(Long.parseLong(cursor.getString(0)));
            matchDb.setPlayerOne(cursor.getString(1));
            matchDb.setPlayerTwo(cursor.getString(2));
            matchDb.setBestOf(Integer.parseInt(cursor.getString(3)));
            matchDb.setPlayerOneFrames(Integer.parseInt(cursor.getString(4)));
            matchDb.setPlayerTwoFrames(Integer.parseInt(cursor.getString(5)));
            matchDb.setFramesResults(cursor.getString(6));
            matchDb.setPotSuccessPlayerOne(cursor.getString(7));
            matchDb.setPotSuccessPlayerTwo(cursor.getString(8));
            matchDb.setSafetySuccessPlayerOne(cursor.getString(9));
            matchDb.setSafetySuccessPlayerTwo(cursor.getString(10));
            matchDb.setFoulsPlayerOne(Integer.parseInt(cursor.getString(11)));
            matchDb.setFoulsPlayerTwo(Integer.parseInt(cursor.getString(12)));
            matchDb.setBreakPlayerOne(Integer.parseInt(cursor.getString(13)));
            matchDb.setBreakPlayerTwo(Integer.parseInt(cursor.getString(14)));
            matchDb.setDate(cursor.getString(15));
            matchDb.setPointsPlayerOne(Integer.parseInt(cursor.getString(16)));
            matchDb.setPointsPlayerTwo(Integer.parseInt(cursor.getString(17)));
            cursor.close();
            return matchDb;
        }

        cursor.close();
        return null;
    }

    public ArrayList<BreakDb> getBreaks(String player, String breakValue) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Only four columns are selected, so each BreakDb built below carries value, player,
        // opponent and date but not pots or player ids. Value's integer affinity makes SQLite
        // compare the breakValue text as a number, so "50" keeps breaks of 50 and over, and "order
        // by 1 desc" lists the highest first. Player goes through like, so its match ignores ASCII
        // case as in getMatches.
        String query = "Select Value, Player, Opponent, Date from Break where Player like ? and Value >= ? order by 1 desc";
        Cursor cursor = db.rawQuery(query, new String[]{player, breakValue});

        ArrayList<BreakDb> list = new ArrayList<BreakDb>();
        while (cursor.moveToNext()) {
            int value = Integer.parseInt(cursor.getString(0));
            BreakDb breakDb = new BreakDb(value, cursor.getString(1), cursor.getString(2), cursor.getString(3));
            list.add(breakDb);
        }
        cursor.close();

        return list;
    }
}
