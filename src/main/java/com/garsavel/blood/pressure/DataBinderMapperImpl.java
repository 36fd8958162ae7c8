/*
 * Maps Android layout resources to the data binding classes that wrap them, so the data binding
 * runtime can build a binding object from an inflated view. A layout resource id is first turned
 * into a small local number through a sparse table. The root view's tag is then checked against
 * the single tag string accepted for that layout, and only then is the matching binding class
 * constructed. A reverse table turns such a tag string back into a layout resource id, a one-entry
 * table names binding variable id 0, and two further mappers are returned as dependencies. The
 * tables and the switch must list the same 66 layouts, each under the same name.
 */
package com.garsavel.blood.pressure;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.databinding.PressureActivityAuthorityBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothDiagnosisBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothResultBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothTestBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothTipsBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityChatBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityContactUsBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityCrashErrorBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityCreateReportBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityCustomerCareBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityCustomerServiceBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityDeleteAccountBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityDetailBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityEmailVerificationBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityFeedbackBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityFitbitBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityGoogleFitBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityGuideBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityLocationServiceTipsBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityLocationTipsBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityLoginBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityLoginSelectBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityMainBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityPhoneVerificationBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityPrivacyBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityRedictBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityReminderBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityReportSettingBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySamsungHealthBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySelectAreaBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySendMessageBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySetMemberInfoBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySetUserInfoBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySplashBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivitySystemSettingBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureActivityWatchVideoBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureBannerItemLayoutBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureBannerViewBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogAddTagBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogBloodTagBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogChoosePhotoBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogCommonBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogConfirmBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogDateBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogErrorBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogMeasureDeleteBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogPickerBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureDialogScoreBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentChart3DayBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentHomeBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentHomeStepBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentMeasureBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentMineBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureFragmentTabLayoutBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureItemAreaBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureItemMineBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureItemMyFamilyBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutChartDataBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutChatInputBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutGenderViewBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutItemDetailTagBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutQuestionBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureLayoutSelectorItemBindingImpl;
import com.garsavel.blood.pressure.databinding.PressurePhoneCodeBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureSelectMenberBindingImpl;
import com.garsavel.blood.pressure.databinding.PressureSystemItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and holds no instance state: every table is static, so
 * any number of instances give the same answers. Adding a layout means adding a constant, a put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its import, and an entry in
 * InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return null for that
 * layout, and leaving out the reverse entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers begin at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". Each constant is used twice,
   * once as the value put into INTERNAL_LAYOUT_ID_LOOKUP and once as a switch label, so the two
   * uses must stay paired.
   */
  private static final int LAYOUT_PRESSUREACTIVITYAUTHORITY = 1;

  private static final int LAYOUT_PRESSUREACTIVITYBLUETOOTHDIAGNOSIS = 2;

  private static final int LAYOUT_PRESSUREACTIVITYBLUETOOTHRESULT = 3;

  private static final int LAYOUT_PRESSUREACTIVITYBLUETOOTHTEST = 4;

  private static final int LAYOUT_PRESSUREACTIVITYBLUETOOTHTIPS = 5;

  private static final int LAYOUT_PRESSUREACTIVITYCHAT = 6;

  private static final int LAYOUT_PRESSUREACTIVITYCONTACTUS = 7;

  private static final int LAYOUT_PRESSUREACTIVITYCRASHERROR = 8;

  private static final int LAYOUT_PRESSUREACTIVITYCREATEREPORT = 9;

  private static final int LAYOUT_PRESSUREACTIVITYCUSTOMERCARE = 10;

  private static final int LAYOUT_PRESSUREACTIVITYCUSTOMERSERVICE = 11;

  private static final int LAYOUT_PRESSUREACTIVITYDELETEACCOUNT = 12;

  private static final int LAYOUT_PRESSUREACTIVITYDETAIL = 13;

  private static final int LAYOUT_PRESSUREACTIVITYEMAILVERIFICATION = 14;

  private static final int LAYOUT_PRESSUREACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_PRESSUREACTIVITYFITBIT = 16;

  private static final int LAYOUT_PRESSUREACTIVITYGOOGLEFIT = 17;

  private static final int LAYOUT_PRESSUREACTIVITYGUIDE = 18;

  private static final int LAYOUT_PRESSUREACTIVITYLOCATIONSERVICETIPS = 19;

  private static final int LAYOUT_PRESSUREACTIVITYLOCATIONTIPS = 20;

  private static final int LAYOUT_PRESSUREACTIVITYLOGIN = 21;

  private static final int LAYOUT_PRESSUREACTIVITYLOGINSELECT = 22;

  /**
   * Value 23 is the one traced in getDataBinder: the resource id of pressure_activity_main is
   * stored with this value, and case 23 accepts only the tag layout/pressure_activity_main_0.
   */
  private static final int LAYOUT_PRESSUREACTIVITYMAIN = 23;

  private static final int LAYOUT_PRESSUREACTIVITYPHONEVERIFICATION = 24;

  private static final int LAYOUT_PRESSUREACTIVITYPRIVACY = 25;

  /**
   * The spelling follows the layout name pressure_activity_redict as it stands, and both tag
   * literals for this layout use that same spelling.
   */
  private static final int LAYOUT_PRESSUREACTIVITYREDICT = 26;

  private static final int LAYOUT_PRESSUREACTIVITYREMINDER = 27;

  private static final int LAYOUT_PRESSUREACTIVITYREPORTSETTING = 28;

  private static final int LAYOUT_PRESSUREACTIVITYSAMSUNGHEALTH = 29;

  private static final int LAYOUT_PRESSUREACTIVITYSELECTAREA = 30;

  private static final int LAYOUT_PRESSUREACTIVITYSENDMESSAGE = 31;

  private static final int LAYOUT_PRESSUREACTIVITYSETMEMBERINFO = 32;

  private static final int LAYOUT_PRESSUREACTIVITYSETUSERINFO = 33;

  private static final int LAYOUT_PRESSUREACTIVITYSPLASH = 34;

  private static final int LAYOUT_PRESSUREACTIVITYSYSTEMSETTING = 35;

  /**
   * 36 is the last number given to layouts whose names start with pressure_activity. Numbers run
   * in the alphabetical order of the layout names, from 1 to 66 with no gaps.
   */
  private static final int LAYOUT_PRESSUREACTIVITYWATCHVIDEO = 36;

  /**
   * 37 and 38 cover the two pressure_banner layouts.
   */
  private static final int LAYOUT_PRESSUREBANNERITEMLAYOUT = 37;

  private static final int LAYOUT_PRESSUREBANNERVIEW = 38;

  /**
   * 39 through 48 cover the ten pressure_dialog layouts.
   */
  private static final int LAYOUT_PRESSUREDIALOGADDTAG = 39;

  private static final int LAYOUT_PRESSUREDIALOGBLOODTAG = 40;

  private static final int LAYOUT_PRESSUREDIALOGCHOOSEPHOTO = 41;

  private static final int LAYOUT_PRESSUREDIALOGCOMMON = 42;

  private static final int LAYOUT_PRESSUREDIALOGCONFIRM = 43;

  private static final int LAYOUT_PRESSUREDIALOGDATE = 44;

  private static final int LAYOUT_PRESSUREDIALOGERROR = 45;

  private static final int LAYOUT_PRESSUREDIALOGMEASUREDELETE = 46;

  private static final int LAYOUT_PRESSUREDIALOGPICKER = 47;

  private static final int LAYOUT_PRESSUREDIALOGSCORE = 48;

  /**
   * 49 through 54 cover the six pressure_fragment layouts. Here the digit 3 from the layout name
   * pressure_fragment_chart_3_day is kept and the underscores are dropped, as in every constant
   * name.
   */
  private static final int LAYOUT_PRESSUREFRAGMENTCHART3DAY = 49;

  private static final int LAYOUT_PRESSUREFRAGMENTHOME = 50;

  private static final int LAYOUT_PRESSUREFRAGMENTHOMESTEP = 51;

  private static final int LAYOUT_PRESSUREFRAGMENTMEASURE = 52;

  private static final int LAYOUT_PRESSUREFRAGMENTMINE = 53;

  private static final int LAYOUT_PRESSUREFRAGMENTTABLAYOUT = 54;

  /**
   * 55 through 57 are the three pressure_item layouts.
   */
  private static final int LAYOUT_PRESSUREITEMAREA = 55;

  private static final int LAYOUT_PRESSUREITEMMINE = 56;

  private static final int LAYOUT_PRESSUREITEMMYFAMILY = 57;

  /**
   * 58 through 63 are the six pressure_layout layouts.
   */
  private static final int LAYOUT_PRESSURELAYOUTCHARTDATA = 58;

  private static final int LAYOUT_PRESSURELAYOUTCHATINPUT = 59;

  private static final int LAYOUT_PRESSURELAYOUTGENDERVIEW = 60;

  private static final int LAYOUT_PRESSURELAYOUTITEMDETAILTAG = 61;

  private static final int LAYOUT_PRESSURELAYOUTQUESTION = 62;

  private static final int LAYOUT_PRESSURELAYOUTSELECTORITEM = 63;

  /**
   * 64 through 66 are the three remaining layouts, whose names have no activity, dialog, fragment,
   * item or layout segment after the pressure prefix.
   */
  private static final int LAYOUT_PRESSUREPHONECODE = 64;

  /**
   * MENBER follows the layout name pressure_select_menber as it stands. The tag literal, the
   * import and the reverse table entry all use that same spelling, and they must keep matching the
   * resource name.
   */
  private static final int LAYOUT_PRESSURESELECTMENBER = 65;

  /**
   * 66 is the highest local number and equals the count of layouts. It is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup. Those
   * capacities only size the storage, so going past them would grow the tables rather than fail.
   */
  private static final int LAYOUT_PRESSURESYSTEMITEM = 66;

  /**
   * Maps an R.layout resource id to one of the local numbers 1..66 above. A SparseIntArray keeps
   * int keys in a sorted array and finds them by binary search, avoiding boxed Integer keys, and a
   * missing key yields 0. It is filled once in the static block below, when the class is
   * initialized, and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Each put pairs a resource id with its local number. Distinct layout resources have distinct
    // ids, so no put overwrites an earlier one. If two keys were ever equal, the later put would
    // replace the first and that layout would reach the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_authority, LAYOUT_PRESSUREACTIVITYAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_bluetooth_diagnosis, LAYOUT_PRESSUREACTIVITYBLUETOOTHDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_bluetooth_result, LAYOUT_PRESSUREACTIVITYBLUETOOTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_bluetooth_test, LAYOUT_PRESSUREACTIVITYBLUETOOTHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_bluetooth_tips, LAYOUT_PRESSUREACTIVITYBLUETOOTHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_chat, LAYOUT_PRESSUREACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_contact_us, LAYOUT_PRESSUREACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_crash_error, LAYOUT_PRESSUREACTIVITYCRASHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_create_report, LAYOUT_PRESSUREACTIVITYCREATEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_customer_care, LAYOUT_PRESSUREACTIVITYCUSTOMERCARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_customer_service, LAYOUT_PRESSUREACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_delete_account, LAYOUT_PRESSUREACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_detail, LAYOUT_PRESSUREACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_email_verification, LAYOUT_PRESSUREACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_feedback, LAYOUT_PRESSUREACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_fitbit, LAYOUT_PRESSUREACTIVITYFITBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_google_fit, LAYOUT_PRESSUREACTIVITYGOOGLEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_guide, LAYOUT_PRESSUREACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_location_service_tips, LAYOUT_PRESSUREACTIVITYLOCATIONSERVICETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_location_tips, LAYOUT_PRESSUREACTIVITYLOCATIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_login, LAYOUT_PRESSUREACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_login_select, LAYOUT_PRESSUREACTIVITYLOGINSELECT);
    // Example: passing R.layout.pressure_activity_main to getDataBinder finds 23 here, and the
    // switch then runs case 23.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_main, LAYOUT_PRESSUREACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_phone_verification, LAYOUT_PRESSUREACTIVITYPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_privacy, LAYOUT_PRESSUREACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_redict, LAYOUT_PRESSUREACTIVITYREDICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_reminder, LAYOUT_PRESSUREACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_report_setting, LAYOUT_PRESSUREACTIVITYREPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_samsung_health, LAYOUT_PRESSUREACTIVITYSAMSUNGHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_select_area, LAYOUT_PRESSUREACTIVITYSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_send_message, LAYOUT_PRESSUREACTIVITYSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_set_member_info, LAYOUT_PRESSUREACTIVITYSETMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_set_user_info, LAYOUT_PRESSUREACTIVITYSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_splash, LAYOUT_PRESSUREACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_system_setting, LAYOUT_PRESSUREACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_activity_watch_video, LAYOUT_PRESSUREACTIVITYWATCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_banner_item_layout, LAYOUT_PRESSUREBANNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_banner_view, LAYOUT_PRESSUREBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_add_tag, LAYOUT_PRESSUREDIALOGADDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_blood_tag, LAYOUT_PRESSUREDIALOGBLOODTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_choose_photo, LAYOUT_PRESSUREDIALOGCHOOSEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_common, LAYOUT_PRESSUREDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_confirm, LAYOUT_PRESSUREDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_date, LAYOUT_PRESSUREDIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_error, LAYOUT_PRESSUREDIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_measure_delete, LAYOUT_PRESSUREDIALOGMEASUREDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_picker, LAYOUT_PRESSUREDIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_dialog_score, LAYOUT_PRESSUREDIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_chart_3_day, LAYOUT_PRESSUREFRAGMENTCHART3DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_home, LAYOUT_PRESSUREFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_home_step, LAYOUT_PRESSUREFRAGMENTHOMESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_measure, LAYOUT_PRESSUREFRAGMENTMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_mine, LAYOUT_PRESSUREFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_fragment_tab_layout, LAYOUT_PRESSUREFRAGMENTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_item_area, LAYOUT_PRESSUREITEMAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_item_mine, LAYOUT_PRESSUREITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_item_my_family, LAYOUT_PRESSUREITEMMYFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_chart_data, LAYOUT_PRESSURELAYOUTCHARTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_chat_input, LAYOUT_PRESSURELAYOUTCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_gender_view, LAYOUT_PRESSURELAYOUTGENDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_item_detail_tag, LAYOUT_PRESSURELAYOUTITEMDETAILTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_question, LAYOUT_PRESSURELAYOUTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_layout_selector_item, LAYOUT_PRESSURELAYOUTSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_phone_code, LAYOUT_PRESSUREPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_select_menber, LAYOUT_PRESSURESELECTMENBER);
    // This is the 66th put. The number of puts must equal the number of constants and of switch
    // cases, or some layout falls through to a null result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pressure_system_item, LAYOUT_PRESSURESYSTEMITEM);
  }

  /**
   * Builds the binding for a layout whose root is a single view, with one of four outcomes. It
   * returns null if layoutId is not one of the 66 layouts, throws a RuntimeException if the root
   * has no tag, and throws an IllegalArgumentException if the tag is not the one string expected
   * for that layout. Otherwise it returns a new binding constructed on the view with the given
   * component. A new object is made on every call and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the small local number so the switch can use compact case
    // labels. Any id not put into the table, including ids of layouts from other modules, comes
    // back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips everything and reaches the final return null, leaving the view untouched. The tag
    // is read only once the layout is known to belong here.
    if(localizedLayoutId > 0) {
      // The root view's tag is what shows which layout was inflated. It is read once and reused
      // for both the comparison and the error message.
      final Object tag = view.getTag();
      // This check runs before the switch, so a missing tag is reported the same way for every
      // known layout. It raises a RuntimeException rather than the IllegalArgumentException used
      // for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per local number and no default branch. Every number from 1 to 66 has a
      // case, and each case either returns or throws. Control leaves the switch without a result
      // only if a number is put into the table without a matching case.
      switch(localizedLayoutId) {
        // This first case shows the pattern every case follows: compare the tag, construct the
        // binding on a match, and throw on a mismatch.
        case  LAYOUT_PRESSUREACTIVITYAUTHORITY: {
          // equals is called on the string literal, so a tag that is not a String, such as an
          // Integer, compares false and leads to the exception rather than a ClassCastException.
          // Only the exact text with the _0 suffix is accepted, and any other suffix is rejected.
          if ("layout/pressure_activity_authority_0".equals(tag)) {
            return new PressureActivityAuthorityBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string conversion,
          // so the log shows what was actually stored on the view.
          throw new IllegalArgumentException("The tag for pressure_activity_authority is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYBLUETOOTHDIAGNOSIS: {
          if ("layout/pressure_activity_bluetooth_diagnosis_0".equals(tag)) {
            return new PressureActivityBluetoothDiagnosisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_bluetooth_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYBLUETOOTHRESULT: {
          if ("layout/pressure_activity_bluetooth_result_0".equals(tag)) {
            return new PressureActivityBluetoothResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_bluetooth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYBLUETOOTHTEST: {
          if ("layout/pressure_activity_bluetooth_test_0".equals(tag)) {
            return new PressureActivityBluetoothTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_bluetooth_test is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYBLUETOOTHTIPS: {
          if ("layout/pressure_activity_bluetooth_tips_0".equals(tag)) {
            return new PressureActivityBluetoothTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_bluetooth_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCHAT: {
          if ("layout/pressure_activity_chat_0".equals(tag)) {
            return new PressureActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCONTACTUS: {
          if ("layout/pressure_activity_contact_us_0".equals(tag)) {
            return new PressureActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCRASHERROR: {
          if ("layout/pressure_activity_crash_error_0".equals(tag)) {
            return new PressureActivityCrashErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_crash_error is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCREATEREPORT: {
          if ("layout/pressure_activity_create_report_0".equals(tag)) {
            return new PressureActivityCreateReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_create_report is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCUSTOMERCARE: {
          if ("layout/pressure_activity_customer_care_0".equals(tag)) {
            return new PressureActivityCustomerCareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_customer_care is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYCUSTOMERSERVICE: {
          if ("layout/pressure_activity_customer_service_0".equals(tag)) {
            return new PressureActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYDELETEACCOUNT: {
          if ("layout/pressure_activity_delete_account_0".equals(tag)) {
            return new PressureActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYDETAIL: {
          if ("layout/pressure_activity_detail_0".equals(tag)) {
            return new PressureActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYEMAILVERIFICATION: {
          if ("layout/pressure_activity_email_verification_0".equals(tag)) {
            return new PressureActivityEmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYFEEDBACK: {
          if ("layout/pressure_activity_feedback_0".equals(tag)) {
            return new PressureActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYFITBIT: {
          if ("layout/pressure_activity_fitbit_0".equals(tag)) {
            return new PressureActivityFitbitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_fitbit is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYGOOGLEFIT: {
          if ("layout/pressure_activity_google_fit_0".equals(tag)) {
            return new PressureActivityGoogleFitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_google_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYGUIDE: {
          if ("layout/pressure_activity_guide_0".equals(tag)) {
            return new PressureActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYLOCATIONSERVICETIPS: {
          if ("layout/pressure_activity_location_service_tips_0".equals(tag)) {
            return new PressureActivityLocationServiceTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_location_service_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYLOCATIONTIPS: {
          if ("layout/pressure_activity_location_tips_0".equals(tag)) {
            return new PressureActivityLocationTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_location_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYLOGIN: {
          if ("layout/pressure_activity_login_0".equals(tag)) {
            return new PressureActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYLOGINSELECT: {
          if ("layout/pressure_activity_login_select_0".equals(tag)) {
            return new PressureActivityLoginSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_login_select is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYMAIN: {
          // Worked trace: layoutId is R.layout.pressure_activity_main, the table gives 23, and
          // this case runs. A view tagged layout/pressure_activity_main_0 gets a new
          // PressureActivityMainBindingImpl. A view tagged layout/pressure_activity_login_0 would
          // instead reach the throw below, with that tag in the message.
          if ("layout/pressure_activity_main_0".equals(tag)) {
            return new PressureActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYPHONEVERIFICATION: {
          if ("layout/pressure_activity_phone_verification_0".equals(tag)) {
            return new PressureActivityPhoneVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_phone_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYPRIVACY: {
          if ("layout/pressure_activity_privacy_0".equals(tag)) {
            return new PressureActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_privacy is invalid. Received: " + tag);
        }
        // The literal here spells redict exactly as the layout name does. The comparison is
        // case-sensitive and letter-exact.
        case  LAYOUT_PRESSUREACTIVITYREDICT: {
          if ("layout/pressure_activity_redict_0".equals(tag)) {
            return new PressureActivityRedictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_redict is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYREMINDER: {
          if ("layout/pressure_activity_reminder_0".equals(tag)) {
            return new PressureActivityReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYREPORTSETTING: {
          if ("layout/pressure_activity_report_setting_0".equals(tag)) {
            return new PressureActivityReportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_report_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSAMSUNGHEALTH: {
          if ("layout/pressure_activity_samsung_health_0".equals(tag)) {
            return new PressureActivitySamsungHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_samsung_health is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSELECTAREA: {
          if ("layout/pressure_activity_select_area_0".equals(tag)) {
            return new PressureActivitySelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSENDMESSAGE: {
          if ("layout/pressure_activity_send_message_0".equals(tag)) {
            return new PressureActivitySendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_send_message is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSETMEMBERINFO: {
          if ("layout/pressure_activity_set_member_info_0".equals(tag)) {
            return new PressureActivitySetMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_set_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSETUSERINFO: {
          if ("layout/pressure_activity_set_user_info_0".equals(tag)) {
            return new PressureActivitySetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_set_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSPLASH: {
          if ("layout/pressure_activity_splash_0".equals(tag)) {
            return new PressureActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYSYSTEMSETTING: {
          if ("layout/pressure_activity_system_setting_0".equals(tag)) {
            return new PressureActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_system_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREACTIVITYWATCHVIDEO: {
          if ("layout/pressure_activity_watch_video_0".equals(tag)) {
            return new PressureActivityWatchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_activity_watch_video is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREBANNERITEMLAYOUT: {
          if ("layout/pressure_banner_item_layout_0".equals(tag)) {
            return new PressureBannerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_banner_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREBANNERVIEW: {
          if ("layout/pressure_banner_view_0".equals(tag)) {
            return new PressureBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGADDTAG: {
          if ("layout/pressure_dialog_add_tag_0".equals(tag)) {
            return new PressureDialogAddTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_add_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGBLOODTAG: {
          if ("layout/pressure_dialog_blood_tag_0".equals(tag)) {
            return new PressureDialogBloodTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_blood_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGCHOOSEPHOTO: {
          if ("layout/pressure_dialog_choose_photo_0".equals(tag)) {
            return new PressureDialogChoosePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_choose_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGCOMMON: {
          if ("layout/pressure_dialog_common_0".equals(tag)) {
            return new PressureDialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGCONFIRM: {
          if ("layout/pressure_dialog_confirm_0".equals(tag)) {
            return new PressureDialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGDATE: {
          if ("layout/pressure_dialog_date_0".equals(tag)) {
            return new PressureDialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_date is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGERROR: {
          if ("layout/pressure_dialog_error_0".equals(tag)) {
            return new PressureDialogErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGMEASUREDELETE: {
          if ("layout/pressure_dialog_measure_delete_0".equals(tag)) {
            return new PressureDialogMeasureDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_measure_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGPICKER: {
          if ("layout/pressure_dialog_picker_0".equals(tag)) {
            return new PressureDialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREDIALOGSCORE: {
          if ("layout/pressure_dialog_score_0".equals(tag)) {
            return new PressureDialogScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTCHART3DAY: {
          // The tag keeps the digit from the layout name. Every expected tag in this switch is the
          // layout name with a layout/ prefix and an _0 suffix, with no other change.
          if ("layout/pressure_fragment_chart_3_day_0".equals(tag)) {
            return new PressureFragmentChart3DayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_chart_3_day is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTHOME: {
          if ("layout/pressure_fragment_home_0".equals(tag)) {
            return new PressureFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTHOMESTEP: {
          if ("layout/pressure_fragment_home_step_0".equals(tag)) {
            return new PressureFragmentHomeStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_home_step is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTMEASURE: {
          if ("layout/pressure_fragment_measure_0".equals(tag)) {
            return new PressureFragmentMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTMINE: {
          if ("layout/pressure_fragment_mine_0".equals(tag)) {
            return new PressureFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREFRAGMENTTABLAYOUT: {
          if ("layout/pressure_fragment_tab_layout_0".equals(tag)) {
            return new PressureFragmentTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_fragment_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREITEMAREA: {
          if ("layout/pressure_item_area_0".equals(tag)) {
            return new PressureItemAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_item_area is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREITEMMINE: {
          if ("layout/pressure_item_mine_0".equals(tag)) {
            return new PressureItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREITEMMYFAMILY: {
          if ("layout/pressure_item_my_family_0".equals(tag)) {
            return new PressureItemMyFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_item_my_family is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTCHARTDATA: {
          if ("layout/pressure_layout_chart_data_0".equals(tag)) {
            return new PressureLayoutChartDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_chart_data is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTCHATINPUT: {
          if ("layout/pressure_layout_chat_input_0".equals(tag)) {
            return new PressureLayoutChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTGENDERVIEW: {
          if ("layout/pressure_layout_gender_view_0".equals(tag)) {
            return new PressureLayoutGenderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_gender_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTITEMDETAILTAG: {
          if ("layout/pressure_layout_item_detail_tag_0".equals(tag)) {
            return new PressureLayoutItemDetailTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_item_detail_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTQUESTION: {
          if ("layout/pressure_layout_question_0".equals(tag)) {
            return new PressureLayoutQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_question is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURELAYOUTSELECTORITEM: {
          if ("layout/pressure_layout_selector_item_0".equals(tag)) {
            return new PressureLayoutSelectorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_layout_selector_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSUREPHONECODE: {
          if ("layout/pressure_phone_code_0".equals(tag)) {
            return new PressurePhoneCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_phone_code is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURESELECTMENBER: {
          // menber is matched as spelled. A view tagged with a differently spelled name would
          // throw here even though its layout id matched.
          if ("layout/pressure_select_menber_0".equals(tag)) {
            return new PressureSelectMenberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_select_menber is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESSURESYSTEMITEM: {
          // This is the last case, local number 66. Any layout added after it needs its own case;
          // without one, the new number drops out of the switch and the method returns null.
          if ("layout/pressure_system_item_0".equals(tag)) {
            return new PressureSystemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pressure_system_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not know. Returning null rather than throwing lets
    // a caller try another mapper, such as those returned by collectDependencies.
    return null;
  }

  /**
   * Builds the binding for a layout inflated as several root views, but for this set of layouts it
   * never returns a binding. It returns null for null or empty input, throws a RuntimeException
   * when a known layout's first view has no tag, and returns null in every other case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below. Without it, an empty array would raise
    // ArrayIndexOutOfBoundsException and a null one a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 means the layout is not one of these 66.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The message and exception type match the single-view method, so both paths report a
        // missing tag the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no switch here, so even a correctly tagged view of a known layout ends with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string, such as layout/pressure_activity_main_0, to the
   * R.layout resource id it belongs to. It returns 0 for a null tag and for any string not in the
   * table. That includes a known layout name given without the layout/ prefix or the _0 suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for null. The HashMap would also find no entry for a null key, so this
    // only skips the lookup and, on a first call, the initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer, so the 66-entry HashMap is built on the first getLayoutId call rather than when
    // this class loads. The JVM runs class initialization once and synchronizes it, so concurrent
    // first calls all see the fully built map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is a boxed Integer. Testing it for null before unboxing prevents a
    // NullPointerException when the tag is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 is known, giving
   * _all. Any other id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: convertBrIdToString(0) returns _all and convertBrIdToString(5) returns null. No
    // range check is needed, because a sparse lookup accepts any int, negative values included.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one relies on for layouts and variables defined outside this package.
   * A fresh list holding fresh mapper instances is built on every call. The list is mutable and
   * not shared, so a caller may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the common package. Its layouts are not in this class's tables, so this class
    // returns null or 0 for them.
    result.add(new cn.oblenix.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table for convertBrIdToString. As a nested static class, it is initialized only on
   * first use of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named _all; it is the only binding variable id this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId, the inverse of the path getDataBinder
   * follows from resource id to tag check. Like InnerBrLookup, it is filled lazily the first time
   * sKeys is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for 66 entries. With HashMap's default load factor of 0.75, a map created with
     * capacity 66 rounds up to a 128-bucket table and holds all 66 entries without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key is the exact string the matching switch case in getDataBinder compares against.
      // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key, written
      // here with the full package name of the same R class. So getLayoutId followed by
      // getDataBinder on a view with that tag takes the successful branch.
      sKeys.put("layout/pressure_activity_authority_0", com.garsavel.blood.pressure.R.layout.pressure_activity_authority);
      sKeys.put("layout/pressure_activity_bluetooth_diagnosis_0", com.garsavel.blood.pressure.R.layout.pressure_activity_bluetooth_diagnosis);
      sKeys.put("layout/pressure_activity_bluetooth_result_0", com.garsavel.blood.pressure.R.layout.pressure_activity_bluetooth_result);
      sKeys.put("layout/pressure_activity_bluetooth_test_0", com.garsavel.blood.pressure.R.layout.pressure_activity_bluetooth_test);
      sKeys.put("layout/pressure_activity_bluetooth_tips_0", com.garsavel.blood.pressure.R.layout.pressure_activity_bluetooth_tips);
      sKeys.put("layout/pressure_activity_chat_0", com.garsavel.blood.pressure.R.layout.pressure_activity_chat);
      sKeys.put("layout/pressure_activity_contact_us_0", com.garsavel.blood.pressure.R.layout.pressure_activity_contact_us);
      sKeys.put("layout/pressure_activity_crash_error_0", com.garsavel.blood.pressure.R.layout.pressure_activity_crash_error);
      sKeys.put("layout/pressure_activity_create_report_0", com.garsavel.blood.pressure.R.layout.pressure_activity_create_report);
      sKeys.put("layout/pressure_activity_customer_care_0", com.garsavel.blood.pressure.R.layout.pressure_activity_customer_care);
      sKeys.put("layout/pressure_activity_customer_service_0", com.garsavel.blood.pressure.R.layout.pressure_activity_customer_service);
      sKeys.put("layout/pressure_activity_delete_account_0", com.garsavel.blood.pressure.R.layout.pressure_activity_delete_account);
      sKeys.put("layout/pressure_activity_detail_0", com.garsavel.blood.pressure.R.layout.pressure_activity_detail);
      sKeys.put("layout/pressure_activity_email_verification_0", com.garsavel.blood.pressure.R.layout.pressure_activity_email_verification);
      sKeys.put("layout/pressure_activity_feedback_0", com.garsavel.blood.pressure.R.layout.pressure_activity_feedback);
      sKeys.put("layout/pressure_activity_fitbit_0", com.garsavel.blood.pressure.R.layout.pressure_activity_fitbit);
      sKeys.put("layout/pressure_activity_google_fit_0", com.garsavel.blood.pressure.R.layout.pressure_activity_google_fit);
      sKeys.put("layout/pressure_activity_guide_0", com.garsavel.blood.pressure.R.layout.pressure_activity_guide);
      sKeys.put("layout/pressure_activity_location_service_tips_0", com.garsavel.blood.pressure.R.layout.pressure_activity_location_service_tips);
      sKeys.put("layout/pressure_activity_location_tips_0", com.garsavel.blood.pressure.R.layout.pressure_activity_location_tips);
      sKeys.put("layout/pressure_activity_login_0", com.garsavel.blood.pressure.R.layout.pressure_activity_login);
      sKeys.put("layout/pressure_activity_login_select_0", com.garsavel.blood.pressure.R.layout.pressure_activity_login_select);
      // Round-trip example: getLayoutId("layout/pressure_activity_main_0") returns
      // R.layout.pressure_activity_main. INTERNAL_LAYOUT_ID_LOOKUP maps that id to 23, and case 23
      // accepts this same tag.
      sKeys.put("layout/pressure_activity_main_0", com.garsavel.blood.pressure.R.layout.pressure_activity_main);
      sKeys.put("layout/pressure_activity_phone_verification_0", com.garsavel.blood.pressure.R.layout.pressure_activity_phone_verification);
      sKeys.put("layout/pressure_activity_privacy_0", com.garsavel.blood.pressure.R.layout.pressure_activity_privacy);
      sKeys.put("layout/pressure_activity_redict_0", com.garsavel.blood.pressure.R.layout.pressure_activity_redict);
      sKeys.put("layout/pressure_activity_reminder_0", com.garsavel.blood.pressure.R.layout.pressure_activity_reminder);
      sKeys.put("layout/pressure_activity_report_setting_0", com.garsavel.blood.pressure.R.layout.pressure_activity_report_setting);
      sKeys.put("layout/pressure_activity_samsung_health_0", com.garsavel.blood.pressure.R.layout.pressure_activity_samsung_health);
      sKeys.put("layout/pressure_activity_select_area_0", com.garsavel.blood.pressure.R.layout.pressure_activity_select_area);
      sKeys.put("layout/pressure_activity_send_message_0", com.garsavel.blood.pressure.R.layout.pressure_activity_send_message);
      sKeys.put("layout/pressure_activity_set_member_info_0", com.garsavel.blood.pressure.R.layout.pressure_activity_set_member_info);
      sKeys.put("layout/pressure_activity_set_user_info_0", com.garsavel.blood.pressure.R.layout.pressure_activity_set_user_info);
      sKeys.put("layout/pressure_activity_splash_0", com.garsavel.blood.pressure.R.layout.pressure_activity_splash);
      sKeys.put("layout/pressure_activity_system_setting_0", com.garsavel.blood.pressure.R.layout.pressure_activity_system_setting);
      sKeys.put("layout/pressure_activity_watch_video_0", com.garsavel.blood.pressure.R.layout.pressure_activity_watch_video);
      sKeys.put("layout/pressure_banner_item_layout_0", com.garsavel.blood.pressure.R.layout.pressure_banner_item_layout);
      sKeys.put("layout/pressure_banner_view_0", com.garsavel.blood.pressure.R.layout.pressure_banner_view);
      sKeys.put("layout/pressure_dialog_add_tag_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_add_tag);
      sKeys.put("layout/pressure_dialog_blood_tag_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_blood_tag);
      sKeys.put("layout/pressure_dialog_choose_photo_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_choose_photo);
      sKeys.put("layout/pressure_dialog_common_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_common);
      sKeys.put("layout/pressure_dialog_confirm_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_confirm);
      sKeys.put("layout/pressure_dialog_date_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_date);
      sKeys.put("layout/pressure_dialog_error_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_error);
      sKeys.put("layout/pressure_dialog_measure_delete_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_measure_delete);
      sKeys.put("layout/pressure_dialog_picker_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_picker);
      sKeys.put("layout/pressure_dialog_score_0", com.garsavel.blood.pressure.R.layout.pressure_dialog_score);
      sKeys.put("layout/pressure_fragment_chart_3_day_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_chart_3_day);
      sKeys.put("layout/pressure_fragment_home_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_home);
      sKeys.put("layout/pressure_fragment_home_step_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_home_step);
      sKeys.put("layout/pressure_fragment_measure_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_measure);
      sKeys.put("layout/pressure_fragment_mine_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_mine);
      sKeys.put("layout/pressure_fragment_tab_layout_0", com.garsavel.blood.pressure.R.layout.pressure_fragment_tab_layout);
      sKeys.put("layout/pressure_item_area_0", com.garsavel.blood.pressure.R.layout.pressure_item_area);
      sKeys.put("layout/pressure_item_mine_0", com.garsavel.blood.pressure.R.layout.pressure_item_mine);
      sKeys.put("layout/pressure_item_my_family_0", com.garsavel.blood.pressure.R.layout.pressure_item_my_family);
      sKeys.put("layout/pressure_layout_chart_data_0", com.garsavel.blood.pressure.R.layout.pressure_layout_chart_data);
      sKeys.put("layout/pressure_layout_chat_input_0", com.garsavel.blood.pressure.R.layout.pressure_layout_chat_input);
      sKeys.put("layout/pressure_layout_gender_view_0", com.garsavel.blood.pressure.R.layout.pressure_layout_gender_view);
      sKeys.put("layout/pressure_layout_item_detail_tag_0", com.garsavel.blood.pressure.R.layout.pressure_layout_item_detail_tag);
      sKeys.put("layout/pressure_layout_question_0", com.garsavel.blood.pressure.R.layout.pressure_layout_question);
      sKeys.put("layout/pressure_layout_selector_item_0", com.garsavel.blood.pressure.R.layout.pressure_layout_selector_item);
      sKeys.put("layout/pressure_phone_code_0", com.garsavel.blood.pressure.R.layout.pressure_phone_code);
      // The key keeps the menber spelling, matching the literal in case 65. A key spelled
      // differently would make getLayoutId return 0 for the real tag.
      sKeys.put("layout/pressure_select_menber_0", com.garsavel.blood.pressure.R.layout.pressure_select_menber);
      // This is the 66th entry. The keys are distinct strings, so no put replaces another and the
      // map ends with exactly 66 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/pressure_system_item_0", com.garsavel.blood.pressure.R.layout.pressure_system_item);
    }
  }
}
