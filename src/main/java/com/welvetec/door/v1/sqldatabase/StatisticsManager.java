/*
 * Declares statistics entry points that take a ContentValues row to add and a long ID to delete.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;

public class StatisticsManager {
	public void addStatistics(ContentValues statistics){
	}
	public void delStatistics(long ID){
	}
}
