/*
 * Declares the typed view fields and static factories for the qd_mine_ac_test_config layout: three
 * TextViews, two Guidelines, one QDRoundButton, five RadioButtons and two RadioGroups, plus a
 * bindable TestConfigViewModel. The constructor stores the views a subclass found in the inflated
 * layout. The inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and those without a component pass DataBindingUtil's
 * default component. setViewModel and any view updates come from a subclass.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.TestConfigViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;

public abstract class QdMineAcTestConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView h5Text;

  /**
   * Guidelines get fields like any view that has an id in the layout, even though they draw
   * nothing.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final QDRoundButton sureButton;

  @NonNull
  public final RadioButton notShowRadio;

  @NonNull
  public final RadioButton onlineRadio;

  @NonNull
  public final RadioButton preRadio;

  @NonNull
  public final RadioButton showRadio;

  @NonNull
  public final RadioButton testRadio;

  @NonNull
  public final RadioGroup envGroup;

  @NonNull
  public final RadioGroup logGroup;

  @NonNull
  public final TextView envDescText;

  @NonNull
  public final TextView logText;

  @Bindable
  public TestConfigViewModel viewModel;

  public QdMineAcTestConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btH5, Guideline glHo, Guideline glVe, QDRoundButton qdbSure, RadioButton rbNotShow,
      RadioButton rbOnline, RadioButton rbPre, RadioButton rbShow, RadioButton rbTest,
      RadioGroup rgEnv, RadioGroup rgLog, TextView tvEnvDesc, TextView tvLog) {
    // The parameters arrive in alphabetical order of their short names, btH5 through tvLog, and
    // are stored by position. Several share a type, so swapping two RadioButton or TextView
    // arguments still compiles but links the wrong view to a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.h5Text = btH5;
    this.horizontalGuideline = glHo;
    this.verticalGuideline = glVe;
    this.sureButton = qdbSure;
    this.notShowRadio = rbNotShow;
    this.onlineRadio = rbOnline;
    this.preRadio = rbPre;
    this.showRadio = rbShow;
    this.testRadio = rbTest;
    this.envGroup = rgEnv;
    this.logGroup = rgLog;
    this.envDescText = tvEnvDesc;
    this.logText = tvLog;
  }

  public abstract void setViewModel(@Nullable TestConfigViewModel viewModel);

  @Nullable
  public TestConfigViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineAcTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and, through the component overload,
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineAcTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMineAcTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMineAcTestConfigBinding>inflateInternal(inflater, R.layout.qd_mine_ac_test_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QdMineAcTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMineAcTestConfigBinding>inflateInternal(inflater, R.layout.qd_mine_ac_test_config, null, false, component);
  }

  public static QdMineAcTestConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineAcTestConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id lets the data binding library
    // create the matching binding.
    return (QdMineAcTestConfigBinding)bind(component, view, R.layout.qd_mine_ac_test_config);
  }
}
