/*
 * Keeps open-time cost records in memory and mirrors each one as a JSON string in a private
 * SharedPreferences file, under slot keys "0" to "99". The constructor reloads every string entry
 * from that file, so records survive restarts until clear empties both the list and the file.
 * Every method after construction is synchronized on the single instance.
 */
package app.door.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;

import app.door.stats.model.OpenTimeCostRecord;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimeCostRecordCache {
	private SharedPreferences prefs = ContextHolder.appContext.getSharedPreferences("com.welvetec.opendoor.timecost", Context.MODE_PRIVATE);
	private List<OpenTimeCostRecord> records = new ArrayList<OpenTimeCostRecord>();
	private TimeCostRecordCache() {
		long time = System.currentTimeMillis();
		Map<String, ?> all = prefs.getAll();
		for(Object value : all.values()) {
			// The stored slot index is an int, so this check keeps it out of the loaded records.
			if(value != null && (value instanceof String)) {
				try {
					OpenTimeCostRecord record = new Gson().fromJson(value.toString(), OpenTimeCostRecord.class);
					if(record != null) {
						records.add(record);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		Logdeal.D("TimeCostRecordCache", "load OpenTimeCostRecord cost " + (System.currentTimeMillis() - time) + " ms");
	}
	
	public static TimeCostRecordCache getInstance() {
		return InstanceHolder.instance;
	}
	
	
	public synchronized void clear() {
		long time = System.currentTimeMillis();
		records.clear();
		prefs.edit().clear().commit();
		Logdeal.D("TimeCostRecordCache", "clear cost time == " 
		+(System.currentTimeMillis() - time));
	}
	
	public synchronized void add(OpenTimeCostRecord record) {
		if(!records.contains(record)) {
			String text = new Gson().toJson(record);
			// 循环覆盖，最多保留100条
			int index = prefs.getInt("open.time.cost.record.index", -1) + 1;
			index = index % 100;
			if(index < records.size()) {
				records.set(index, record);
			} else {
				records.add(record);
			}
			prefs.edit().putString(String.valueOf(index), text).commit();
			prefs.edit().putInt("open.time.cost.record.index", index).commit();
		}
	}
	
	/**
	 * Returns a copy, so callers can iterate over it while add or clear run.
	 */
	public synchronized List<OpenTimeCostRecord> getRecords() {
		ArrayList<OpenTimeCostRecord> result = new ArrayList<OpenTimeCostRecord>();
		result.addAll(records);
		return result;
	}
	
	public static class InstanceHolder {
		public static TimeCostRecordCache instance = new TimeCostRecordCache();
	}
}
