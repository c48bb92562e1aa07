/*
 * Activities return one of these ids from getVariableId to choose the layout variable their view
 * model goes into, and bindings such as QdDoorAcOpenDoorBindingImpl compare against them in
 * setVariable and pass them to notifyPropertyChanged.
 */
package com.taldabex.owner;

/** Data-binding variable ids of the app: one table for every module's bindings ("_all" is 0, the rest in name order). */
public final class BR {
  /**
   * Field id 0 is the one QdDoorAcOpenDoorBindingImpl.onFieldChange treats as a change of the
   * whole observable, which marks the binding dirty.
   */
  public static final int _all = 0;
  public static final int HomeViewModel = 1;
  public static final int LoginViewModel = 2;
  public static final int ScanResultVM = 3;
  public static final int ScanVM = 4;
  /**
   * VM, vm and viewModel are separate ids, so the id an activity returns must match the variable
   * name its layout declares.
   */
  public static final int VM = 5;
  public static final int activeViewModel = 6;
  public static final int appViewModel = 7;
  public static final int cityName = 8;
  public static final int doorVm = 9;
  public static final int homeViewModel = 10;
  public static final int item = 11;
  public static final int licence = 12;
  public static final int login_viewModel = 13;
  public static final int mainModel = 14;
  public static final int mainViewModel = 15;
  public static final int mineViewModel = 16;
  public static final int model = 17;
  public static final int scanResultVM = 18;
  public static final int scanVM = 19;
  public static final int settingViewModel = 20;
  public static final int showOperationLy = 21;
  public static final int text = 22;
  public static final int toolbarViewModel = 23;
  public static final int userInfoViewModel = 24;
  public static final int userViewModel = 25;
  public static final int value = 26;
  public static final int viewModel = 27;
  public static final int viewModelId = 28;
  public static final int viewModelResult = 29;
  public static final int viewModelScan = 30;
  public static final int vm = 31;
}
