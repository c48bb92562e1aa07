/*
 * Stores each project's card list in OpendoorRFCard and finds which cards still need handling on a
 * given device. insertCards may first clear each affected project, then writes the new cards with
 * replace semantics through DoorDatabase. getUnhandledCards checks OpenDoorRFCardLog to leave out
 * cards that already have a pending log for the device. Methods are synchronized on this manager.
 */
package app.door.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RfCardManager {
    private Object lock = new Object();

    public static class RfCardManagerHolder {
        public static RfCardManager instance = new RfCardManager();
    }

    public static RfCardManager getInstance() {
        return RfCardManagerHolder.instance;
    }

    public synchronized List<QDRFCardItem> getUnhandledCards(String projectId, String deviceSn) {
        Logdeal.D("OpendoorRFCardManager", "getHaveNotHandledOpenDoorRFCards");
        List<QDRFCardItem> cards = null;
        Cursor cursor = null;
        try {
            // Cards of the project not in DEFAULT state that have no not-yet-uploaded log for this device
            String sql = "select card_id,card_no,card_expire_time,card_state from OpendoorRFCard a"
                    + " where '1'='1' and  a.project_id =?  and  a.card_state <> ? "
                    + " and ( select count(*) from OpenDoorRFCardLog b "
                    + " where b.device_sn =?  and   b.card_id= a.card_id"
                    + " and   b.card_no= a.card_no and   b.is_upload = ?  ) = 0;";
            // Follows the four placeholders in order: project, excluded state DEFAULT (0), device
            // serial, and is_upload 0 marking a pending log. An ACTIVATED card with a pending log
            // for this device is left out; once that log is flagged uploaded, the card is returned
            // again.
            String[] args = new String[]{
                    projectId,
                    String.valueOf(RfCard.CardState.DEFAULT.ordinal()),
                    deviceSn,
                    String.valueOf(0)
            };
            cursor = DoorDatabase.getInstance().rawQuery(sql, args);

            // Returns null, not an empty list, when nothing matches or the query throws.
            if (cursor != null && cursor.getCount() > 0) {
                cards = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are read by position in select order: card_id as a string, card_no
                    // and card_expire_time as longs, and card_state narrowed to a byte.
                    cards.add(new QDRFCardItem(cursor.getString(0),
                            cursor.getLong(1),
                            cursor.getLong(2),
                            (byte) cursor.getInt(3)));
                }
            }
        } catch (Exception e) {
            Logdeal.D("OpendoorRFCardManager", "getHaveNotHandledOpenDoorRFCards...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cards;
    }

    /**
     * Each card's state must be non-null since its ordinal is stored; a null or empty list changes
     * nothing, even with isDeleteOld set.
     */
    public synchronized void insertCards(List<RfCard> cards, boolean isDeleteOld) {
        if (cards == null || cards.size() <= 0) {
            return;
        }
        Logdeal.D("OpendoorRFCardManager", "insertOpenDoorRFCards");
        List<ContentValues> data = new ArrayList<>();
        // A set, so each project is cleared once however many of its cards are in the list.
        Set<String> projectIds = new HashSet<>();
        for (RfCard card : cards) {
            ContentValues values = new ContentValues();
            values.put("project_id", card.projectId);
            values.put("card_id", card.cardId);
            values.put("card_no", card.cardNo);
            values.put("card_state", card.state.ordinal());
            values.put("card_expire_time", card.expireTime);
            data.add(values);
            projectIds.add(card.projectId);
        }
        // The deletes and the insert run as separate transactions, so if the insert fails after
        // the deletes, the project keeps no cards. The nested call re-enters this object's
        // monitor, which Java allows.
        if (isDeleteOld) {
            for (String projectId : projectIds) {
                deleteCardsByProject(projectId);
            }
        }
        if (data.size() > 0) {
            DoorDatabase.getInstance().insertOrReplaceRows("OpendoorRFCard", data);
        }
    }

    /**
     * Returns false both when the project had no rows and when the delete throws.
     */
    public synchronized boolean deleteCardsByProject(String projectId) {
        Logdeal.D("OpendoorRFCardManager", "deleteOpenDoorRFCardsByUserInfo...projectId:" + projectId);
        String whereClause = "project_id=?";
        return DoorDatabase.getInstance().deleteRows("OpendoorRFCard", whereClause, new String[]{projectId});
    }
}
