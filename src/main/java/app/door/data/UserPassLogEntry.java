/*
 * Holds one door pass record as public fields, which UserPassLogManager writes to and reads from
 * the USER_PASS_LOG table. Equality and hashing cover only recordTime, personId, tenantId,
 * deviceCode, deviceSn, passType and operationResult. Two entries that differ only in id, passId,
 * cardNo or password therefore count as the same record, and the duplicate check before insertion
 * relies on this.
 */
package app.door.data;

import com.welvetec.opendoor.util.EqualityUtils;

import java.io.Serializable;

public class UserPassLogEntry implements Serializable {

    public Long id;
	public String personId;
	public String tenantId;
	public String deviceCode;
	public String deviceSn;
	public String passId;
	public String passType;
	public String cardNo;
	public String password;
	public String operationResult;
	public long recordTime;
	
	/**
	 * Unboxes the id field. fillLogs sets id on every entry it reads from the table, while newly
	 * built entries leave it null.
	 */
	public long getId() {
		return id;
	}
	public void setRecordTime(long time) {
		recordTime = time;
	}
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}
	public void setOperationResult(String operationResult) {
		this.operationResult = operationResult;
	}
	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}		
		if(o == null || UserPassLogEntry.class != o.getClass()) {
			return false;
		}
		UserPassLogEntry one = (UserPassLogEntry)o;
		return this.recordTime == one.recordTime && EqualityUtils.isEqual(this.personId, one.personId) 
		    && EqualityUtils.isEqual(this.tenantId, one.tenantId) 
		    && EqualityUtils.isEqual(this.deviceCode, one.deviceCode)
		    && EqualityUtils.isEqual(this.deviceSn, one.deviceSn)
		    && EqualityUtils.isEqual(this.passType, one.passType)
		    && EqualityUtils.isEqual(this.operationResult, one.operationResult);
	}
	public void setPassType(String passType) {
		this.passType = passType;
	}
	public void setPersonId(String app_user_id) {
		personId = app_user_id;
	}
	
	/**
	 * Hashes the same seven fields that equals compares, so equal entries always produce equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
		return EqualityUtils.hash(personId, tenantId, deviceCode, deviceSn, passType, operationResult, recordTime);
	}
}
