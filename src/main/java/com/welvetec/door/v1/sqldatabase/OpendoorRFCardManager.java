/*
 * Reads and writes a user's RF card rows in the "OpendoorRFCard" table through the DBManager
 * singleton, turning rows into OpendoorRFCard objects and objects back into ContentValues. All
 * callers share one instance from getInstance. Every public method is synchronized on that
 * instance, so writes and reads from different threads run one at a time. Card state is stored as
 * the State enum's ordinal: writes and filters call ordinal(), and reads map the int back with
 * parseState. getHaveNotHandledOpendoorRFCards checks the OpendoorRFCardLog table to find cards
 * whose current number, state and timestamp have no log row for a given device MAC.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.List;

public class OpendoorRFCardManager {
	
	private Object mLock = new Object();
	
	/**
	 * Hands back the single instance held in the nested holder class, whose static field is set up
	 * when the holder class is first initialised.
	 */
	public static OpendoorRFCardManager getInstance(){
		return InnerOpendoorRFCardManager.manager;
	}
	
	public static class InnerOpendoorRFCardManager{
        public static OpendoorRFCardManager manager = new OpendoorRFCardManager();

        private InnerOpendoorRFCardManager(){
        }
    }
	
	private static final String TAG = "QC202/OpendoorRFCardManager";
	
	/**
	 * Matches on both user id and card number, with card_no turned into text by string
	 * concatenation. Any exception returns true, so an unreadable table is reported as "card
	 * present" rather than "absent".
	 */
	private boolean isExistsOpendoorCard(OpendoorRFCard opendoorCard){
		Cursor cursor = null;
    	try{
        	cursor = DBManager.getInstance().query("OpendoorRFCard",
        			null,
        			"app_user_id=?"+" AND "+"card_no=?",
        			new String[]{opendoorCard.getApp_user_id(), opendoorCard.getCard_no()+""});
        	if(cursor != null && cursor.getCount() > 0){
        		return true;
        	}
        }catch(Exception ex){
        	Logdeal.D(TAG, "isExistsOpendoorCard...Exception:", ex);
        	return true;//不敢说没有
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return false;
	}
	
	/**
	 * Walks the cursor from its current position to the end and leaves closing it to the caller.
	 * An empty cursor gives an empty list, not null. card_timestamp is not read, so returned cards
	 * carry no timestamp. A missing column gives index -1, and the resulting exception reaches the
	 * caller's catch.
	 */
	private List<OpendoorRFCard> packetOpendoorRFCard(Cursor cursor){
		OpendoorRFCard opendoorRFCard = null;
		List<OpendoorRFCard> outerOpendoorRFCards = new ArrayList<OpendoorRFCard>();
		while(cursor.moveToNext()){
			opendoorRFCard = new OpendoorRFCard();
			opendoorRFCard.setId(cursor.getLong(cursor.getColumnIndex("id")));
			opendoorRFCard.setApp_user_id(cursor.getString(cursor.getColumnIndex("app_user_id")));
			opendoorRFCard.setCard_no(cursor.getLong(cursor.getColumnIndex("card_no")));
			opendoorRFCard.setCard_state(OpendoorRFCard.State.parseState(cursor.getInt(cursor.getColumnIndex("card_state"))));
			outerOpendoorRFCards.add(opendoorRFCard);
		}
		return outerOpendoorRFCards;
	}
	
	/**
	 * A null card or a card with no id returns true, meaning there is nothing to delete. Otherwise
	 * the result is DBManager's boolean for deleting that id.
	 */
	public synchronized boolean deleteOpendoorRFCard(OpendoorRFCard opendoorRFCard){
		if(opendoorRFCard == null || opendoorRFCard.getId() == null){
			return true;
		}
		boolean result = false;
		if (DBManager.getInstance().deleteDataFromId(opendoorRFCard.getId()+"", "OpendoorRFCard")) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Removes every row for the user, whatever its state.
	 */
	public synchronized boolean deleteOpendoorRFCardsByAppUserid(String app_user_id){
		Logdeal.D(TAG, "deleteOpendoorRFCardsByAppUserid...app_user_id:"+app_user_id);
		if (DBManager.getInstance().deleteData("OpendoorRFCard", "app_user_id" +"=?", new String[]{app_user_id})) {
			return true;
		}
		return false;
	}
	
	/**
	 * The state is matched by ordinal text. For example, a State whose ordinal is 2 filters on
	 * card_state "2", which is the same encoding insert and update write.
	 */
	public synchronized boolean deleteOpendoorRFCardsByAppUseridAndState(String app_user_id, OpendoorRFCard.State state){
		Logdeal.D(TAG, "deleteOpendoorRFCardsByAppUseridAndState...app_user_id:"+app_user_id+",state:"+state);
		if (DBManager.getInstance().deleteData("OpendoorRFCard",
				"app_user_id=?"+" AND "+"card_state=?",
				new String []{app_user_id, Integer.toString(state.ordinal())})){
			return true;
		}
		return false;
	}
	
	/**
	 * Each row takes its app_user_id from the card itself, not from the parameter, which is used
	 * only for the optional clear. Rows go through insert-or-replace in a single batch call.
	 */
	public synchronized void insertOpendoorRFCards(String app_user_id, List<OpendoorRFCard> opendoorRFCards, boolean clearPre){
		if(clearPre){
			deleteOpendoorRFCardsByAppUserid(app_user_id);
		}
		// Because the clear runs before this check, calling with clearPre true and an empty or
		// null list still wipes the user's cards.
		if(opendoorRFCards == null || opendoorRFCards.size() <= 0){
			return;
		}
    	Logdeal.D(TAG, "insertOpendoorRFCards");
		List<ContentValues> listContentValues = new ArrayList<ContentValues>();
		ContentValues cv = null;
		for (OpendoorRFCard opendoorRFCard : opendoorRFCards) {
			cv = new ContentValues();
			cv.put("app_user_id", opendoorRFCard.getApp_user_id());
			cv.put("card_no", opendoorRFCard.getCard_no());
			cv.put("card_state", opendoorRFCard.getCard_state().ordinal());
			cv.put("card_timestamp", opendoorRFCard.getCard_timestamp());
			listContentValues.add(cv);
		}
		if(listContentValues.size() > 0){
			DBManager.getInstance().batchInsertOrReplaceData("OpendoorRFCard", listContentValues);
		}
	}
	
	/**
	 * Writes app_user_id, card_no and card_state by id, leaving card_timestamp as stored. A null
	 * card or null id returns true without touching the table.
	 */
	public synchronized boolean updateOpendoorRFCard(OpendoorRFCard opendoorRFCard){
		if(opendoorRFCard == null || opendoorRFCard.getId() == null){
			return true;
		}
		boolean result = false;
		ContentValues cv = new ContentValues();
		cv.put("app_user_id", opendoorRFCard.getApp_user_id());
		cv.put("card_no", opendoorRFCard.getCard_no());
		cv.put("card_state", opendoorRFCard.getCard_state().ordinal());
		if(DBManager.getInstance().updateData(cv, "OpendoorRFCard", "id=?",
				new String[]{opendoorRFCard.getId()+""})){
			result = true;
		}
		return result;
	}
	
	public synchronized List<OpendoorRFCard> getAllOpendoorRFCards(String app_user_id){
		Cursor cursor = null;
		// Stays null when the query throws or returns no cursor. A query that matches no rows
		// gives an empty list instead, so callers must handle both.
		List<OpendoorRFCard> outerOpendoorRFCards = null;
        try{
        	cursor = DBManager.getInstance().query("OpendoorRFCard",
        			null,
        			"app_user_id=?",
        			new String[]{app_user_id});
        	if(cursor != null){
        		outerOpendoorRFCards = packetOpendoorRFCard(cursor);
        	}
        }catch(Exception ex){
        	Logdeal.D(TAG, "getAllOpendoorRFCards...Exception:", ex);
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return outerOpendoorRFCards;
	}
	
	/**
	 * 获取某些状态的数据信息
	 * @param app_user_id
	 * @param state
	 */
	public synchronized List<OpendoorRFCard> getOpendoorRFCardsByState(String app_user_id, OpendoorRFCard.State state){
		// The same null-versus-empty rule as getAllOpendoorRFCards applies here. The state is
		// filtered by ordinal text.
		Cursor cursor = null;
		List<OpendoorRFCard> outerOpendoorRFCards = null;
        try{
        	cursor = DBManager.getInstance().query("OpendoorRFCard",
        			null,
        			"app_user_id=?"+" AND "+"card_state=?",
        			new String[]{app_user_id, Integer.toString(state.ordinal())});
        	if(cursor != null){
        		outerOpendoorRFCards = packetOpendoorRFCard(cursor);
        	}
        }catch(Exception ex){
        	Logdeal.D(TAG, "getOpendoorRFCardsByState...Exception:", ex);
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return outerOpendoorRFCards;
	}
	
	/**
	 * 筛选出为同步并且未处理的卡id
	 * @param app_user_id
	 * @param qd_device_mac
	 */
	public synchronized List<QDRFCardItem> getHaveNotHandledOpendoorRFCards(String app_user_id, String qd_device_mac){
		Logdeal.D(TAG, "getHaveNotHandledOpendoorRFCards");
		Cursor cursor = null;
		// Unlike the other readers, this returns null when no row matches, not an empty list.
		List<QDRFCardItem> outerOpendoorRFCards = null;
        // The four arguments bind in order: the user id for the card table, DEFAULT's ordinal to
        // exclude, the user id again for the log subquery, then the device MAC.
        try{
        	//筛选出该用户状态不为DEFAULT的卡，并排除该设备已有相同卡号、状态、时间戳日志记录的卡
        	cursor = DBManager.getInstance().query("select card_no,"+
        											"card_timestamp,"+
        											"card_state"+
        											" from OpendoorRFCard a "+
        											" where a.app_user_id =? "+
        											" and  a.card_state <> ? "+
        											" and ( select count(*) from OpendoorRFCardLog b "+
        											" where b.app_user_id =? "+
        											" and   b.mac =? "+
        											" and   b.card_no= a.card_no"+
        											" and   b.card_state= a.card_state"+
        											" and   b.card_timestamp= a.card_timestamp"+ 
        											" ) = 0;",
        			new String[]{app_user_id, Integer.toString(OpendoorRFCard.State.DEFAULT.ordinal()), app_user_id, qd_device_mac});
        	if(cursor != null && cursor.getCount() > 0){
        		outerOpendoorRFCards = new ArrayList<>(cursor.getCount());
        		while(cursor.moveToNext()){
        			// Columns are read by position in the select order: card_no, card_timestamp,
        			// card_state. A row with card_no 1234, timestamp 5 and state 1 becomes
        			// QDRFCardItem(null, 1234, 5, (byte)1).
        			outerOpendoorRFCards.add(new QDRFCardItem(null, cursor.getLong(0), cursor.getLong(1), ((byte)cursor.getInt(2))));
        		}
        	}
        }catch(Exception ex){
        	Logdeal.D(TAG, "getHaveNotCanceledOpendoorRFCardIds...Exception:", ex);
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return outerOpendoorRFCards;
	}
}
