/*
 * Keeps two SQLite tables in foodies.db: cart lines, matched by the pair cartID and itemID, and
 * banquet dish choices, matched by menuId. It offers inserts, updates, counts and reads over both.
 * Every data method goes through the db field, which open fills from the nested helper, so open
 * must come before any other call or that call throws on a null db. The helper creates both tables
 * the first time the file is opened. After close, isDbOpen reports false until open runs again.
 * Reads return rows in id order, so lists follow the order rows were first added.
 */
package com.lanridor.foodiesapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.MyCartData;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's own store: the dishes in the cart and the dishes chosen for a banquet package.
 * Callers open it, make their calls and close it again.
 */
public class DataManager {

    /**
     * The file is found by name, so any DataManager built on a context of the same app reads and
     * writes the same rows.
     */
    private static final String DATABASE = "foodies.db";
    /**
     * The CREATE statements in DatabaseHelper and every query share these table names, so renaming
     * one here renames both.
     */
    private static final String CART = "cart";
    private static final String BANQUET = "banquet";

    private final DatabaseHelper helper;
    /**
     * Null until open is called, and still set after close, which is why isDbOpen also asks the
     * connection whether it is open.
     */
    private SQLiteDatabase db;

    public DataManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper closes the connection that getWritableDatabase handed out, so open
        // must run again before any further call.
        helper.close();
    }

    public boolean isDbOpen() {
        return db != null && db.isOpen();
    }

    /** Puts a dish in the cart, or replaces its quantity and spice level when it is there already. */
    public long addProductToCart(MyCartData item) {
        ContentValues values = new ContentValues();
        values.put("cartID", item.cartID);
        values.put("itemID", item.itemID);
        values.put("itemName", item.itemName);
        values.put("hotelID", item.hotelID);
        values.put("hotelName", item.hotelName);
        values.put("rate", item.rate);
        values.put("discountRate", item.discountRate);
        values.put("foodType", item.foodType);
        values.put("catID", item.catID);
        values.put("itemDesc", item.itemDesc);
        values.put("isSpicy", item.isSpicy);
        values.put("imagePath", item.imagePath);
        values.put("spicylevel", item.spicylevel);
        values.put("quantity", item.quantity);
        // The table has no unique constraint on cartID and itemID, so this lookup is what keeps
        // one row per dish. The update leaves id untouched, so the dish keeps its place in
        // getCartItems. For example, adding a dish at quantity 1 and then again at 2 leaves one
        // row with quantity 2.
        if (isProductPresentinCart(item.cartID, item.itemID)) {
            // On this path the return value is the number of rows changed, not a row id as on the
            // insert path.
            return db.update(CART, values, "cartID=? AND itemID=?", new String[]{item.cartID, item.itemID});
        }
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return db.insert(CART, null, values);
    }

    /** Sets a dish's quantity; at 0 the dish leaves the cart. */
    public void updateProductQuantity(String cartId, String itemId, int quantity) {
        String[] args = {cartId, itemId};
        // A quantity of zero or below deletes the row, so counting down from 1 removes the dish
        // instead of storing 0 or a negative number.
        if (quantity <= 0) {
            db.delete(CART, "cartID=? AND itemID=?", args);
        } else {
            ContentValues values = new ContentValues();
            values.put("quantity", quantity);
            db.update(CART, values, "cartID=? AND itemID=?", args);
        }
    }

    public List<MyCartData> getCartItems() {
        List<MyCartData> items = new ArrayList<>();
        // Ordering by the autoincrement id gives insertion order; an empty table yields an empty
        // list.
        Cursor c = db.query(CART, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            MyCartData item = new MyCartData();
            item.id = c.getString(c.getColumnIndexOrThrow("id"));
            item.cartID = c.getString(c.getColumnIndexOrThrow("cartID"));
            item.itemID = c.getString(c.getColumnIndexOrThrow("itemID"));
            item.itemName = c.getString(c.getColumnIndexOrThrow("itemName"));
            item.hotelID = c.getString(c.getColumnIndexOrThrow("hotelID"));
            item.hotelName = c.getString(c.getColumnIndexOrThrow("hotelName"));
            item.rate = c.getString(c.getColumnIndexOrThrow("rate"));
            item.discountRate = c.getString(c.getColumnIndexOrThrow("discountRate"));
            item.foodType = c.getString(c.getColumnIndexOrThrow("foodType"));
            item.catID = c.getString(c.getColumnIndexOrThrow("catID"));
            item.itemDesc = c.getString(c.getColumnIndexOrThrow("itemDesc"));
            item.isSpicy = c.getString(c.getColumnIndexOrThrow("isSpicy"));
            item.imagePath = c.getString(c.getColumnIndexOrThrow("imagePath"));
            item.spicylevel = c.getString(c.getColumnIndexOrThrow("spicylevel"));
            item.quantity = c.getInt(c.getColumnIndexOrThrow("quantity"));
            // itemQty mirrors quantity as text, so code that reads either field sees the same
            // count.
            item.itemQty = String.valueOf(item.quantity);
            items.add(item);
        }
        c.close();
        return items;
    }

    /** The dish's quantity in the cart as text, "0" when it is not there. */
    public String getProductQuantity(String cartId, String itemId) {
        Cursor c = db.query(CART, new String[]{"quantity"}, "cartID=? AND itemID=?",
                new String[]{cartId, itemId}, null, null, null);
        // If several rows match, only the first one's quantity is read.
        String quantity = c.moveToFirst() ? String.valueOf(c.getInt(0)) : "0";
        c.close();
        return quantity;
    }

    public boolean isProductPresentinCart(String cartId, String itemId) {
        // Counts the matching rows; one or more gives true.
        return DatabaseUtils.queryNumEntries(db, CART, "cartID=? AND itemID=?", new String[]{cartId, itemId}) > 0;
    }

    public void deleteProductsFromCart() {
        // Removes every cart row, whatever its cartID.
        db.delete(CART, null, null);
    }

    public long insertBanquet(BanquetObject choice) {
        ContentValues values = new ContentValues();
        values.put("positionId", choice.positionId);
        values.put("categoryId", choice.categoryId);
        values.put("menuId", choice.menuId);
        values.put("menuName", choice.menuName);
        // There is no duplicate check here: inserting the same menuId twice gives two rows, and
        // both are counted by getBanquetCount and getBanquetCartCount. isBanquetPresentInCart can
        // be asked first.
        return db.insert(BANQUET, null, values);
    }

    public boolean deleteBanquetByMenuId(String menuId) {
        // Removes every row with that menuId and returns true when at least one was removed.
        return db.delete(BANQUET, "menuId=?", new String[]{menuId}) > 0;
    }

    /** How many dishes are chosen in one sub-menu (category). */
    public int getBanquetCount(String categoryId) {
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db, BANQUET, "categoryId=?", new String[]{categoryId});
    }

    /** How many dishes are chosen in all. */
    public int getBanquetCartCount() {
        return (int) DatabaseUtils.queryNumEntries(db, BANQUET);
    }

    public boolean isBanquetPresentInCart(String menuId) {
        return DatabaseUtils.queryNumEntries(db, BANQUET, "menuId=?", new String[]{menuId}) > 0;
    }

    public List<BanquetObject> getBanquetItems() {
        List<BanquetObject> choices = new ArrayList<>();
        // Rows come back in insertion order; the id column is used only for ordering and is not
        // copied into BanquetObject.
        Cursor c = db.query(BANQUET, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            BanquetObject choice = new BanquetObject();
            choice.positionId = c.getString(c.getColumnIndexOrThrow("positionId"));
            choice.categoryId = c.getString(c.getColumnIndexOrThrow("categoryId"));
            choice.menuId = c.getString(c.getColumnIndexOrThrow("menuId"));
            choice.menuName = c.getString(c.getColumnIndexOrThrow("menuName"));
            choices.add(choice);
        }
        c.close();
        return choices;
    }

    public void deleteBanquet() {
        db.delete(BANQUET, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Schema version 1; onCreate runs only when the database file does not exist yet.
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // quantity is the only INTEGER data column; prices, flags and levels are stored as
            // TEXT, just as the MyCartData strings hold them.
            db.execSQL("CREATE TABLE " + CART + " (id INTEGER PRIMARY KEY AUTOINCREMENT, cartID TEXT, itemID TEXT,"
                    + " itemName TEXT, hotelID TEXT, hotelName TEXT, rate TEXT, discountRate TEXT, foodType TEXT,"
                    + " catID TEXT, itemDesc TEXT, isSpicy TEXT, imagePath TEXT, spicylevel TEXT, quantity INTEGER)");
            db.execSQL("CREATE TABLE " + BANQUET + " (id INTEGER PRIMARY KEY AUTOINCREMENT, positionId TEXT,"
                    + " categoryId TEXT, menuId TEXT, menuName TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
