/*
 * Links this module's 21 layout resources to their data binding classes, and maps view tags and
 * binding variable ids back to layout ids and names. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense local number from 1 to 21, and that number picks a switch
 * case. The root view's tag is then compared with the string expected for that layout before the
 * matching binding class is built. getLayoutId takes the reverse path, from a tag string to a
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three
 * tables are static, filled once in static initializers, and only read after that.
 */
package com.taldabex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.databinding.ActivityLogoutReasonBindingImpl;
import com.taldabex.mine.databinding.QdMineAcApplyHouseDetailBindingImpl;
import com.taldabex.mine.databinding.QdMineAcHouseDetailBindingImpl;
import com.taldabex.mine.databinding.QdMineAcMineHouseBindingImpl;
import com.taldabex.mine.databinding.QdMineAcMineParkingBindingImpl;
import com.taldabex.mine.databinding.QdMineAcTestConfigBindingImpl;
import com.taldabex.mine.databinding.QdMineActAccountLogoutBindingImpl;
import com.taldabex.mine.databinding.QdMineActAccountSecurityBindingImpl;
import com.taldabex.mine.databinding.QdMineActChangeNickNameBindingImpl;
import com.taldabex.mine.databinding.QdMineActChangePhoneBindingImpl;
import com.taldabex.mine.databinding.QdMineActCustomerBindingImpl;
import com.taldabex.mine.databinding.QdMineActGetCodeBindingImpl;
import com.taldabex.mine.databinding.QdMineActPhoneDetailBindingImpl;
import com.taldabex.mine.databinding.QdMineActSettingBindingImpl;
import com.taldabex.mine.databinding.QdMineActivityUserInfoBindingImpl;
import com.taldabex.mine.databinding.QdMineFrMineHouseListBindingImpl;
import com.taldabex.mine.databinding.QdMineItemHouseOccupantBindingImpl;
import com.taldabex.mine.databinding.QdMineItemMineHouseBindingImpl;
import com.taldabex.mine.databinding.QdMineItemMineParkingBindingImpl;
import com.taldabex.mine.databinding.QdMineItemParkingLicenceBindingImpl;
import com.taldabex.mine.databinding.QdMineItemPopLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state, so every instance answers the same way; each override only reads
 * the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not this module's layout". Each constant must be unique and must
   * match exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYLOGOUTREASON = 1;

  private static final int LAYOUT_QDMINEACAPPLYHOUSEDETAIL = 2;

  private static final int LAYOUT_QDMINEACHOUSEDETAIL = 3;

  private static final int LAYOUT_QDMINEACMINEHOUSE = 4;

  private static final int LAYOUT_QDMINEACMINEPARKING = 5;

  private static final int LAYOUT_QDMINEACTESTCONFIG = 6;

  private static final int LAYOUT_QDMINEACTACCOUNTLOGOUT = 7;

  private static final int LAYOUT_QDMINEACTACCOUNTSECURITY = 8;

  private static final int LAYOUT_QDMINEACTCHANGENICKNAME = 9;

  private static final int LAYOUT_QDMINEACTCHANGEPHONE = 10;

  private static final int LAYOUT_QDMINEACTCUSTOMER = 11;

  private static final int LAYOUT_QDMINEACTGETCODE = 12;

  private static final int LAYOUT_QDMINEACTPHONEDETAIL = 13;

  private static final int LAYOUT_QDMINEACTSETTING = 14;

  private static final int LAYOUT_QDMINEACTIVITYUSERINFO = 15;

  private static final int LAYOUT_QDMINEFRMINEHOUSELIST = 16;

  private static final int LAYOUT_QDMINEITEMHOUSEOCCUPANT = 17;

  private static final int LAYOUT_QDMINEITEMMINEHOUSE = 18;

  private static final int LAYOUT_QDMINEITEMMINEPARKING = 19;

  private static final int LAYOUT_QDMINEITEMPARKINGLICENCE = 20;

  private static final int LAYOUT_QDMINEITEMPOPLAYOUT = 21;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 21
   * matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Adding a layout here also needs a new constant, a new case in getDataBinder, and a tag entry
    // in InnerLayoutIdLookup, or the layout will fail one of those lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_reason, LAYOUT_ACTIVITYLOGOUTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_ac_apply_house_detail, LAYOUT_QDMINEACAPPLYHOUSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_ac_house_detail, LAYOUT_QDMINEACHOUSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_ac_mine_house, LAYOUT_QDMINEACMINEHOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_ac_mine_parking, LAYOUT_QDMINEACMINEPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_ac_test_config, LAYOUT_QDMINEACTESTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_account_logout, LAYOUT_QDMINEACTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_account_security, LAYOUT_QDMINEACTACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_change_nick_name, LAYOUT_QDMINEACTCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_change_phone, LAYOUT_QDMINEACTCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_customer, LAYOUT_QDMINEACTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_get_code, LAYOUT_QDMINEACTGETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_phone_detail, LAYOUT_QDMINEACTPHONEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_act_setting, LAYOUT_QDMINEACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_activity_user_info, LAYOUT_QDMINEACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_fr_mine_house_list, LAYOUT_QDMINEFRMINEHOUSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_item_house_occupant, LAYOUT_QDMINEITEMHOUSEOCCUPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_item_mine_house, LAYOUT_QDMINEITEMMINEHOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_item_mine_parking, LAYOUT_QDMINEITEMMINEPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_item_parking_licence, LAYOUT_QDMINEITEMPARKINGLICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_mine_item_pop_layout, LAYOUT_QDMINEITEMPOPLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any unknown id, gives 0 here. It skips the whole block and
    // reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag fails with a
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string and throws otherwise; no case falls through to
      // the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGOUTREASON: {
          // The literal is on the left, so equals compares string contents. Example: a view tagged
          // "layout/qd_mine_act_setting_0" but passed with R.layout.activity_logout_reason reaches
          // this case, fails the comparison, and the next line throws.
          if ("layout/activity_logout_reason_0".equals(tag)) {
            return new ActivityLogoutReasonBindingImpl(component, view);
          }
          // The exception message includes the received tag, so a tag-to-layout mismatch shows the
          // actual value.
          throw new IllegalArgumentException("The tag for activity_logout_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACAPPLYHOUSEDETAIL: {
          if ("layout/qd_mine_ac_apply_house_detail_0".equals(tag)) {
            return new QdMineAcApplyHouseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_ac_apply_house_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACHOUSEDETAIL: {
          if ("layout/qd_mine_ac_house_detail_0".equals(tag)) {
            return new QdMineAcHouseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_ac_house_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACMINEHOUSE: {
          if ("layout/qd_mine_ac_mine_house_0".equals(tag)) {
            return new QdMineAcMineHouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_ac_mine_house is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACMINEPARKING: {
          if ("layout/qd_mine_ac_mine_parking_0".equals(tag)) {
            return new QdMineAcMineParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_ac_mine_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTESTCONFIG: {
          if ("layout/qd_mine_ac_test_config_0".equals(tag)) {
            return new QdMineAcTestConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_ac_test_config is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTACCOUNTLOGOUT: {
          if ("layout/qd_mine_act_account_logout_0".equals(tag)) {
            return new QdMineActAccountLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_account_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTACCOUNTSECURITY: {
          if ("layout/qd_mine_act_account_security_0".equals(tag)) {
            return new QdMineActAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTCHANGENICKNAME: {
          if ("layout/qd_mine_act_change_nick_name_0".equals(tag)) {
            return new QdMineActChangeNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_change_nick_name is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTCHANGEPHONE: {
          if ("layout/qd_mine_act_change_phone_0".equals(tag)) {
            return new QdMineActChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTCUSTOMER: {
          if ("layout/qd_mine_act_customer_0".equals(tag)) {
            return new QdMineActCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTGETCODE: {
          if ("layout/qd_mine_act_get_code_0".equals(tag)) {
            return new QdMineActGetCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_get_code is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTPHONEDETAIL: {
          if ("layout/qd_mine_act_phone_detail_0".equals(tag)) {
            return new QdMineActPhoneDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_phone_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTSETTING: {
          if ("layout/qd_mine_act_setting_0".equals(tag)) {
            return new QdMineActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEACTIVITYUSERINFO: {
          if ("layout/qd_mine_activity_user_info_0".equals(tag)) {
            return new QdMineActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEFRMINEHOUSELIST: {
          if ("layout/qd_mine_fr_mine_house_list_0".equals(tag)) {
            return new QdMineFrMineHouseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_fr_mine_house_list is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEITEMHOUSEOCCUPANT: {
          if ("layout/qd_mine_item_house_occupant_0".equals(tag)) {
            return new QdMineItemHouseOccupantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_item_house_occupant is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEITEMMINEHOUSE: {
          if ("layout/qd_mine_item_mine_house_0".equals(tag)) {
            return new QdMineItemMineHouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_item_mine_house is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEITEMMINEPARKING: {
          if ("layout/qd_mine_item_mine_parking_0".equals(tag)) {
            return new QdMineItemMineParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_item_mine_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEITEMPARKINGLICENCE: {
          if ("layout/qd_mine_item_parking_licence_0".equals(tag)) {
            return new QdMineItemParkingLicenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_item_parking_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMINEITEMPOPLAYOUT: {
          if ("layout/qd_mine_item_pop_layout_0".equals(tag)) {
            return new QdMineItemPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_mine_item_pop_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This early return runs before any lookup, so views[0] below is never read from a null or
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; any further entries in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view still ends at the null
      // return. A known id whose first view has no tag throws just above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly instead of being looked up as a HashMap key.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/qd_mine_act_setting_0" gives R.layout.qd_mine_act_setting. A tag that is
    // absent, such as one with a different suffix, gives null, which the next line turns into 0
    // instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id outside 0 to 9 comes back as null,
    // not as an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the number of add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.taldabex.base.DataBinderMapperImpl());
    result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from binding variable id to variable name, used only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Holds ten entries with ids 0 to 9, each id paired with exactly one name; the capacity of 10
     * matches that count.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all", and the remaining ids map to the variable names used in this module's
      // layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "VM");
      sKeys.put(2, "item");
      sKeys.put(3, "licence");
      sKeys.put(4, "model");
      sKeys.put(5, "showOperationLy");
      sKeys.put(6, "toolbarViewModel");
      sKeys.put(7, "userViewModel");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "vm");
    }

    /**
     * The private constructor keeps callers from making instances, so the table is reached only
     * through the static sKeys field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table from tag string to layout resource id, the reverse of the tag checks made in
   * getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Each key must be the same string that getDataBinder compares against for that layout, so
     * editing a tag in one place means editing it in the other. The capacity of 21 matches the
     * number of entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // The resource ids are fully qualified with this module's R class, and each value equals the
      // key used for the same layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_logout_reason_0", com.taldabex.mine.R.layout.activity_logout_reason);
      sKeys.put("layout/qd_mine_ac_apply_house_detail_0", com.taldabex.mine.R.layout.qd_mine_ac_apply_house_detail);
      sKeys.put("layout/qd_mine_ac_house_detail_0", com.taldabex.mine.R.layout.qd_mine_ac_house_detail);
      sKeys.put("layout/qd_mine_ac_mine_house_0", com.taldabex.mine.R.layout.qd_mine_ac_mine_house);
      sKeys.put("layout/qd_mine_ac_mine_parking_0", com.taldabex.mine.R.layout.qd_mine_ac_mine_parking);
      sKeys.put("layout/qd_mine_ac_test_config_0", com.taldabex.mine.R.layout.qd_mine_ac_test_config);
      sKeys.put("layout/qd_mine_act_account_logout_0", com.taldabex.mine.R.layout.qd_mine_act_account_logout);
      sKeys.put("layout/qd_mine_act_account_security_0", com.taldabex.mine.R.layout.qd_mine_act_account_security);
      sKeys.put("layout/qd_mine_act_change_nick_name_0", com.taldabex.mine.R.layout.qd_mine_act_change_nick_name);
      sKeys.put("layout/qd_mine_act_change_phone_0", com.taldabex.mine.R.layout.qd_mine_act_change_phone);
      sKeys.put("layout/qd_mine_act_customer_0", com.taldabex.mine.R.layout.qd_mine_act_customer);
      sKeys.put("layout/qd_mine_act_get_code_0", com.taldabex.mine.R.layout.qd_mine_act_get_code);
      sKeys.put("layout/qd_mine_act_phone_detail_0", com.taldabex.mine.R.layout.qd_mine_act_phone_detail);
      sKeys.put("layout/qd_mine_act_setting_0", com.taldabex.mine.R.layout.qd_mine_act_setting);
      sKeys.put("layout/qd_mine_activity_user_info_0", com.taldabex.mine.R.layout.qd_mine_activity_user_info);
      sKeys.put("layout/qd_mine_fr_mine_house_list_0", com.taldabex.mine.R.layout.qd_mine_fr_mine_house_list);
      sKeys.put("layout/qd_mine_item_house_occupant_0", com.taldabex.mine.R.layout.qd_mine_item_house_occupant);
      sKeys.put("layout/qd_mine_item_mine_house_0", com.taldabex.mine.R.layout.qd_mine_item_mine_house);
      sKeys.put("layout/qd_mine_item_mine_parking_0", com.taldabex.mine.R.layout.qd_mine_item_mine_parking);
      sKeys.put("layout/qd_mine_item_parking_licence_0", com.taldabex.mine.R.layout.qd_mine_item_parking_licence);
      sKeys.put("layout/qd_mine_item_pop_layout_0", com.taldabex.mine.R.layout.qd_mine_item_pop_layout);
    }

    /**
     * The private constructor lets only the static initializer fill sKeys; because the map is
     * public and mutable, any other code that writes to it changes what getLayoutId returns.
     */
    private InnerLayoutIdLookup() {}
  }
}
