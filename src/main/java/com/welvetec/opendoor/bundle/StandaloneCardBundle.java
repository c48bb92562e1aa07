/*
 * Holds one card-number read, write or delete request for the device identified by mac, created
 * through the nested builder, which checks the operation, mac and card list before filling the
 * final fields. The getters replace out-of-range end time and timeout values with defaults. The
 * cancel flag is the only field that can change after construction.
 */
package com.welvetec.opendoor.bundle;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

public class StandaloneCardBundle {

  /**
   * 读卡号操作
   */
  public static final int OPERATION_READ_CARD_NO = 0x01;
  /**
   * 写卡号操作
   */
  public static final int OPERATION_WRITE_CARD_NO = 0x02;
  /**
   * 删除卡号操作
   */
  public static final int OPERATION_DELETE_CARD_NO = 0x03;
  /**
   * Returned by getTimeout whenever the stored timeout is zero or negative.
   */
  private static final int DEFAULT_TIMEOUT = 30000;
  /**
   * 标识要操作的mac地址，必传
   */
  private final String mac;
  /**
   * 本操作结束时间
   */
  private final long mEndTime;
  /**
   * 连接超时时限
   */
  private final int mTimeout;
  /**
   * The list reference is stored as given, not copied; it can be null for a read, since build
   * requires it only for write and delete.
   */
  private final List<Long> mCardNos;
  /**
   * Build never checks this list, so it may be null.
   */
  private final List<Integer> mFloors;
  /**
   * 操作
   */
  private final int mOperation;
  /**
   * 标识本操作是否已经取消
   */
  private boolean mCanceled = false;

  private StandaloneCardBundle(int operation, String mac, List<Long> cardNos, long endTime, int timeout, List<Integer> floors) {
    this.mOperation = operation;
    this.mac = mac;
    this.mCardNos = cardNos;
    this.mEndTime = endTime;
    this.mTimeout = timeout;
    this.mFloors = floors;
  }

  public List<Long> getCardNos() {
    return mCardNos;
  }

  public long getEndTime() {
    // A negative end time such as -5 is reported as 0, while the stored value keeps -5.
    return mEndTime < 0 ? 0 : mEndTime;
  }

  public List<Integer> getFloors() {
    return mFloors;
  }

  public String getMac() {
    return mac;
  }

  public int getOperation() {
    return mOperation;
  }

  public int getTimeout() {
    // An unset timeout of 0, or one of -1, gives 30000 here.
    return mTimeout <= 0 ? DEFAULT_TIMEOUT : mTimeout;
  }

  public boolean isCanceled() {
    return mCanceled;
  }

  public void setCanceled(boolean canceled) {
    mCanceled = canceled;
  }

  @Override
  public String toString() {
    return "StandaloneCardBundle{" +
        "mOperation=" + mOperation +
        ", mac='" + mac + '\'' +
        ", mCardNos=" + mCardNos +
        ", mEndTime=" + mEndTime +
        ", mTimeout=" + mTimeout +
        '}';
  }

  /**
   * Setters return this for chaining, and nothing is validated until build.
   */
  public static class StandaloneCardBundleBuilder {

    private int mOperation;

    private String mac;

    private List<Long> mCardNos;

    private long mEndTime;

    private int mTimeout;

    private List<Integer> mFloors;

    public StandaloneCardBundleBuilder() {
    }

    public StandaloneCardBundle build() {
      // Only 1 to 3 pass, so an operation that was never set stays 0 and fails here, raised as a
      // NullPointerException like the mac check.
      if (mOperation < OPERATION_READ_CARD_NO || mOperation > OPERATION_DELETE_CARD_NO) {
        throw new NullPointerException("No Set param <operation>");
      }
      if (TextUtils.isEmpty(mac)) {
        throw new NullPointerException("No Set param <mac>");
      }
      // A read needs no card list, but write and delete must supply a non-null one, which may
      // still be empty.
      if (mOperation != OPERATION_READ_CARD_NO) {
        Objects.requireNonNull(mCardNos, "No Set param <cardNos>");
      }
      // End time, timeout and floors pass through unchecked, and the bundle's getters apply the
      // defaults.
      return new StandaloneCardBundle(mOperation, mac, mCardNos, mEndTime, mTimeout, mFloors);
    }

    public StandaloneCardBundleBuilder setCardNos(List<Long> cardNos) {
      mCardNos = cardNos;
      return this;
    }

    public StandaloneCardBundleBuilder setEndTime(long endTime) {
      mEndTime = endTime;
      return this;
    }

    public StandaloneCardBundleBuilder setFloors(List<Integer> floors) {
      mFloors = floors;
      return this;
    }

    public StandaloneCardBundleBuilder setMac(String mac) {
      this.mac = mac;
      return this;
    }

    public StandaloneCardBundleBuilder setOperation(int operation) {
      mOperation = operation;
      return this;
    }

    public StandaloneCardBundleBuilder setTimeout(int timeout) {
      mTimeout = timeout;
      return this;
    }
  }
}
