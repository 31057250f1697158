/*
 * Holds int identifiers for layout resources, one public static final constant per name, read by
 * other code as R$layout.<name>. The values run without a gap from 0x7f0c032a to 0x7f0c03cb in
 * declaration order, each one greater than the one before. So every constant is distinct, and all
 * share the upper sixteen bits 0x7f0c. The class holds no state and runs no logic; it only names
 * numbers.
 */
package com.smart.app.zhangtu.largeFontLookWorld.wingman;

/**
 * The class is final and its constructor is private, so other classes can neither subclass nor
 * instantiate it, and the fields are reached statically. Each field is a static final int set from
 * a literal, which makes it a compile-time constant. Java copies the value into every class that
 * reads it, so a changed number here reaches callers only once they are recompiled too. Because
 * they are constants they also work as switch case labels, and their distinct values keep those
 * labels from clashing.
 */
public final class R$layout {
  /**
   * The child_item family takes the first four values, 0x7f0c032a to 0x7f0c032d. The base name and
   * its _1, _1_2 and _2 forms are separate identifiers, so code that picks a variant by name gets
   * a different number for each.
   */
  public static final int wingman_tibc_account_child_item = 0x7f0c032a;
  public static final int wingman_tibc_account_child_item_1 = 0x7f0c032b;
  public static final int wingman_tibc_account_child_item_1_2 = 0x7f0c032c;
  public static final int wingman_tibc_account_child_item_2 = 0x7f0c032d;

  /**
   * Guide variants follow straight on: child_item_2 is 0x7f0c032d, and adding one gives
   * 0x7f0c032e, running through 0x7f0c0331.
   */
  public static final int wingman_tibc_account_guide = 0x7f0c032e;
  public static final int wingman_tibc_account_guide_1 = 0x7f0c032f;
  public static final int wingman_tibc_account_guide_1_2 = 0x7f0c0330;
  public static final int wingman_tibc_account_guide_2 = 0x7f0c0331;

  /**
   * This family uses _2, _2_2, _l and _l_2 forms instead of the _1 pattern and spans 0x7f0c0332 to
   * 0x7f0c0335. Each name must be referenced exactly as spelled.
   */
  public static final int wingman_tibc_account_info_2 = 0x7f0c0332;
  public static final int wingman_tibc_account_info_2_2 = 0x7f0c0333;
  public static final int wingman_tibc_account_info_l = 0x7f0c0334;
  public static final int wingman_tibc_account_info_l_2 = 0x7f0c0335;

  /**
   * The account input variants occupy 0x7f0c0336 to 0x7f0c0339.
   */
  public static final int wingman_tibc_account_item_account_input = 0x7f0c0336;
  public static final int wingman_tibc_account_item_account_input_1 = 0x7f0c0337;
  public static final int wingman_tibc_account_item_account_input_1_2 = 0x7f0c0338;
  public static final int wingman_tibc_account_item_account_input_2 = 0x7f0c0339;

  /**
   * The password input variants continue at 0x7f0c033a through 0x7f0c033d.
   */
  public static final int wingman_tibc_account_item_password_input = 0x7f0c033a;
  public static final int wingman_tibc_account_item_password_input_1 = 0x7f0c033b;
  public static final int wingman_tibc_account_item_password_input_1_2 = 0x7f0c033c;
  public static final int wingman_tibc_account_item_password_input_2 = 0x7f0c033d;

  /**
   * Only three forms of this name are declared here (base, _1 and _2), covering 0x7f0c033e to
   * 0x7f0c0340. A reference to a _1_2 form of this exact name therefore has no field to resolve to
   * in this class.
   */
  public static final int wingman_tibc_account_item_pic_auth_code_input = 0x7f0c033e;
  public static final int wingman_tibc_account_item_pic_auth_code_input_1 = 0x7f0c033f;
  public static final int wingman_tibc_account_item_pic_auth_code_input_2 = 0x7f0c0340;

  /**
   * The SMS input variants run from 0x7f0c0341 to 0x7f0c0344.
   */
  public static final int wingman_tibc_account_item_sms_auth_code_input = 0x7f0c0341;
  public static final int wingman_tibc_account_item_sms_auth_code_input_1 = 0x7f0c0342;
  public static final int wingman_tibc_account_item_sms_auth_code_input_1_2 = 0x7f0c0343;
  public static final int wingman_tibc_account_item_sms_auth_code_input_2 = 0x7f0c0344;

  /**
   * The verify variants hold 0x7f0c0345 to 0x7f0c0348.
   */
  public static final int wingman_tibc_account_item_verify = 0x7f0c0345;
  public static final int wingman_tibc_account_item_verify_1 = 0x7f0c0346;
  public static final int wingman_tibc_account_item_verify_1_2 = 0x7f0c0347;
  public static final int wingman_tibc_account_item_verify_2 = 0x7f0c0348;

  /**
   * The regist_by_gvc forms take 0x7f0c0349 through 0x7f0c034c.
   */
  public static final int wingman_tibc_account_layout_regist_by_gvc = 0x7f0c0349;
  public static final int wingman_tibc_account_layout_regist_by_gvc_1 = 0x7f0c034a;
  public static final int wingman_tibc_account_layout_regist_by_gvc_1_2 = 0x7f0c034b;
  public static final int wingman_tibc_account_layout_regist_by_gvc_2 = 0x7f0c034c;

  /**
   * regist_main has three forms and no _2, so it ends at 0x7f0c034f, and the next family starts at
   * 0x7f0c0350.
   */
  public static final int wingman_tibc_account_layout_regist_main = 0x7f0c034d;
  public static final int wingman_tibc_account_layout_regist_main_1 = 0x7f0c034e;
  public static final int wingman_tibc_account_layout_regist_main_1_2 = 0x7f0c034f;

  /**
   * The search_country variants span 0x7f0c0350 to 0x7f0c0353.
   */
  public static final int wingman_tibc_al_search_country = 0x7f0c0350;
  public static final int wingman_tibc_al_search_country_1 = 0x7f0c0351;
  public static final int wingman_tibc_al_search_country_1_2 = 0x7f0c0352;
  public static final int wingman_tibc_al_search_country_2 = 0x7f0c0353;

  /**
   * The list variants follow at 0x7f0c0354 to 0x7f0c0357.
   */
  public static final int wingman_tibc_al_search_country_list = 0x7f0c0354;
  public static final int wingman_tibc_al_search_country_list_1 = 0x7f0c0355;
  public static final int wingman_tibc_al_search_country_list_1_2 = 0x7f0c0356;
  public static final int wingman_tibc_al_search_country_list_2 = 0x7f0c0357;

  /**
   * The actionbar forms occupy 0x7f0c0358 through 0x7f0c035b.
   */
  public static final int wingman_tibc_al_searchcountry_actionbar = 0x7f0c0358;
  public static final int wingman_tibc_al_searchcountry_actionbar_1 = 0x7f0c0359;
  public static final int wingman_tibc_al_searchcountry_actionbar_1_2 = 0x7f0c035a;
  public static final int wingman_tibc_al_searchcountry_actionbar_2 = 0x7f0c035b;

  /**
   * The searchview_list forms hold 0x7f0c035c to 0x7f0c035f.
   */
  public static final int wingman_tibc_al_searchview_list = 0x7f0c035c;
  public static final int wingman_tibc_al_searchview_list_1 = 0x7f0c035d;
  public static final int wingman_tibc_al_searchview_list_1_2 = 0x7f0c035e;
  public static final int wingman_tibc_al_searchview_list_2 = 0x7f0c035f;

  /**
   * The auth_code variants take 0x7f0c0360 to 0x7f0c0363.
   */
  public static final int wingman_tibc_auth_code = 0x7f0c0360;
  public static final int wingman_tibc_auth_code_1 = 0x7f0c0361;
  public static final int wingman_tibc_auth_code_1_2 = 0x7f0c0362;
  public static final int wingman_tibc_auth_code_2 = 0x7f0c0363;

  /**
   * The no_progress forms are distinct names from auth_code above, with their own values
   * 0x7f0c0364 to 0x7f0c0367.
   */
  public static final int wingman_tibc_auth_code_no_progress = 0x7f0c0364;
  public static final int wingman_tibc_auth_code_no_progress_1 = 0x7f0c0365;
  public static final int wingman_tibc_auth_code_no_progress_1_2 = 0x7f0c0366;
  public static final int wingman_tibc_auth_code_no_progress_2 = 0x7f0c0367;

  /**
   * The authentication variants run 0x7f0c0368 to 0x7f0c036b.
   */
  public static final int wingman_tibc_authentication = 0x7f0c0368;
  public static final int wingman_tibc_authentication_1 = 0x7f0c0369;
  public static final int wingman_tibc_authentication_1_2 = 0x7f0c036a;
  public static final int wingman_tibc_authentication_2 = 0x7f0c036b;

  /**
   * The full_screen forms span 0x7f0c036c to 0x7f0c036f.
   */
  public static final int wingman_tibc_authentication_full_screen = 0x7f0c036c;
  public static final int wingman_tibc_authentication_full_screen_1 = 0x7f0c036d;
  public static final int wingman_tibc_authentication_full_screen_1_2 = 0x7f0c036e;
  public static final int wingman_tibc_authentication_full_screen_2 = 0x7f0c036f;

  /**
   * The _l family occupies 0x7f0c0370 through 0x7f0c0373.
   */
  public static final int wingman_tibc_authentication_l = 0x7f0c0370;
  public static final int wingman_tibc_authentication_l_1 = 0x7f0c0371;
  public static final int wingman_tibc_authentication_l_1_2 = 0x7f0c0372;
  public static final int wingman_tibc_authentication_l_2 = 0x7f0c0373;

  /**
   * The bind_mobile variants hold 0x7f0c0374 to 0x7f0c0377.
   */
  public static final int wingman_tibc_bind_mobile = 0x7f0c0374;
  public static final int wingman_tibc_bind_mobile_1 = 0x7f0c0375;
  public static final int wingman_tibc_bind_mobile_1_2 = 0x7f0c0376;
  public static final int wingman_tibc_bind_mobile_2 = 0x7f0c0377;

  /**
   * This family has three forms and no _2, taking 0x7f0c0378 to 0x7f0c037a.
   */
  public static final int wingman_tibc_bindmobile_password_fragment = 0x7f0c0378;
  public static final int wingman_tibc_bindmobile_password_fragment_1 = 0x7f0c0379;
  public static final int wingman_tibc_bindmobile_password_fragment_1_2 = 0x7f0c037a;

  /**
   * Only the base and _1 forms exist here, at 0x7f0c037b and 0x7f0c037c.
   */
  public static final int wingman_tibc_bindmobile_phonenum_fragment = 0x7f0c037b;
  public static final int wingman_tibc_bindmobile_phonenum_fragment_1 = 0x7f0c037c;

  /**
   * The bottom_two_button variants take 0x7f0c037d to 0x7f0c0380.
   */
  public static final int wingman_tibc_bottom_two_button = 0x7f0c037d;
  public static final int wingman_tibc_bottom_two_button_1 = 0x7f0c037e;
  public static final int wingman_tibc_bottom_two_button_1_2 = 0x7f0c037f;
  public static final int wingman_tibc_bottom_two_button_2 = 0x7f0c0380;
  /**
   * This lone constant comes right after bottom_two_button_2 with the value 0x7f0c0381. Callers
   * must use its name spelled exactly as declared.
   */
  public static final int wingman_tibc_ccount_item_pic_auth_code_input_1_2 = 0x7f0c0381;

  /**
   * The artificial_complaints forms span 0x7f0c0382 to 0x7f0c0385.
   */
  public static final int wingman_tibc_change_phone_artificial_complaints = 0x7f0c0382;
  public static final int wingman_tibc_change_phone_artificial_complaints_1 = 0x7f0c0383;
  public static final int wingman_tibc_change_phone_artificial_complaints_1_2 = 0x7f0c0384;
  public static final int wingman_tibc_change_phone_artificial_complaints_2 = 0x7f0c0385;

  /**
   * The step1 variants hold 0x7f0c0386 to 0x7f0c0389. Note that step1_1 and step1_2 are suffixes
   * on step1, not separate step numbers.
   */
  public static final int wingman_tibc_change_phone_step1 = 0x7f0c0386;
  public static final int wingman_tibc_change_phone_step1_1 = 0x7f0c0387;
  public static final int wingman_tibc_change_phone_step1_1_2 = 0x7f0c0388;
  public static final int wingman_tibc_change_phone_step1_2 = 0x7f0c0389;

  /**
   * A single constant with no sibling forms, at 0x7f0c038a, spelled as declared.
   */
  public static final int wingman_tibc_eset_password_1_2 = 0x7f0c038a;

  /**
   * The account_change variants run 0x7f0c038b through 0x7f0c038e.
   */
  public static final int wingman_tibc_gn_account_account_change = 0x7f0c038b;
  public static final int wingman_tibc_gn_account_account_change_1 = 0x7f0c038c;
  public static final int wingman_tibc_gn_account_account_change_1_2 = 0x7f0c038d;
  public static final int wingman_tibc_gn_account_account_change_2 = 0x7f0c038e;

  /**
   * The login_fragment_l forms take 0x7f0c038f to 0x7f0c0392.
   */
  public static final int wingman_tibc_gn_account_login_fragment_l = 0x7f0c038f;
  public static final int wingman_tibc_gn_account_login_fragment_l_1 = 0x7f0c0390;
  public static final int wingman_tibc_gn_account_login_fragment_l_1_2 = 0x7f0c0391;
  public static final int wingman_tibc_gn_account_login_fragment_l_2 = 0x7f0c0392;

  /**
   * The logining_layout forms hold 0x7f0c0393 to 0x7f0c0396.
   */
  public static final int wingman_tibc_gn_account_logining_layout = 0x7f0c0393;
  public static final int wingman_tibc_gn_account_logining_layout_1 = 0x7f0c0394;
  public static final int wingman_tibc_gn_account_logining_layout_1_2 = 0x7f0c0395;
  public static final int wingman_tibc_gn_account_logining_layout_2 = 0x7f0c0396;

  /**
   * The null_layout variants occupy 0x7f0c0397 to 0x7f0c039a.
   */
  public static final int wingman_tibc_gn_account_null_layout = 0x7f0c0397;
  public static final int wingman_tibc_gn_account_null_layout_1 = 0x7f0c0398;
  public static final int wingman_tibc_gn_account_null_layout_1_2 = 0x7f0c0399;
  public static final int wingman_tibc_gn_account_null_layout_2 = 0x7f0c039a;

  /**
   * The select_sim forms span 0x7f0c039b to 0x7f0c039e.
   */
  public static final int wingman_tibc_gn_account_select_sim = 0x7f0c039b;
  public static final int wingman_tibc_gn_account_select_sim_1 = 0x7f0c039c;
  public static final int wingman_tibc_gn_account_select_sim_1_2 = 0x7f0c039d;
  public static final int wingman_tibc_gn_account_select_sim_2 = 0x7f0c039e;

  /**
   * The hide_password_edittext variants take 0x7f0c039f to 0x7f0c03a2.
   */
  public static final int wingman_tibc_hide_password_edittext = 0x7f0c039f;
  public static final int wingman_tibc_hide_password_edittext_1 = 0x7f0c03a0;
  public static final int wingman_tibc_hide_password_edittext_1_2 = 0x7f0c03a1;
  public static final int wingman_tibc_hide_password_edittext_2 = 0x7f0c03a2;

  /**
   * The layout1111 forms hold 0x7f0c03a3 through 0x7f0c03a6.
   */
  public static final int wingman_tibc_layout1111 = 0x7f0c03a3;
  public static final int wingman_tibc_layout1111_1 = 0x7f0c03a4;
  public static final int wingman_tibc_layout1111_1_2 = 0x7f0c03a5;
  public static final int wingman_tibc_layout1111_2 = 0x7f0c03a6;

  /**
   * From here most families have only a base and a _1 form, so each pair uses two values, starting
   * at 0x7f0c03a7.
   */
  public static final int wingman_tibc_mts_personal_data_listview_item = 0x7f0c03a7;
  public static final int wingman_tibc_mts_personal_data_listview_item_1 = 0x7f0c03a8;

  /**
   * The city_item pair is 0x7f0c03a9 and 0x7f0c03aa.
   */
  public static final int wingman_tibc_mts_service_outlets_city_item = 0x7f0c03a9;
  public static final int wingman_tibc_mts_service_outlets_city_item_1 = 0x7f0c03aa;

  /**
   * The city_layout pair is 0x7f0c03ab and 0x7f0c03ac.
   */
  public static final int wingman_tibc_mts_service_outlets_city_layout = 0x7f0c03ab;
  public static final int wingman_tibc_mts_service_outlets_city_layout_1 = 0x7f0c03ac;

  /**
   * The notification pair is 0x7f0c03ad and 0x7f0c03ae.
   */
  public static final int wingman_tibc_notification = 0x7f0c03ad;
  public static final int wingman_tibc_notification_1 = 0x7f0c03ae;

  /**
   * The oversea regist_main pair is separate from the account regist_main family above, at
   * 0x7f0c03af and 0x7f0c03b0.
   */
  public static final int wingman_tibc_oversea_account_layout_regist_main = 0x7f0c03af;
  public static final int wingman_tibc_oversea_account_layout_regist_main_1 = 0x7f0c03b0;

  public static final int wingman_tibc_oversea_email_register_activity = 0x7f0c03b1;
  public static final int wingman_tibc_oversea_email_register_activity_1 = 0x7f0c03b2;

  /**
   * The login pair holds 0x7f0c03b3 and 0x7f0c03b4.
   */
  public static final int wingman_tibc_oversea_login_activity = 0x7f0c03b3;
  public static final int wingman_tibc_oversea_login_activity_1 = 0x7f0c03b4;

  public static final int wingman_tibc_oversea_onekey_register_activity = 0x7f0c03b5;
  public static final int wingman_tibc_oversea_onekey_register_activity_1 = 0x7f0c03b6;

  public static final int wingman_tibc_oversea_sms_down_register_step1_activity = 0x7f0c03b7;
  public static final int wingman_tibc_oversea_sms_down_register_step1_activity_1 = 0x7f0c03b8;

  /**
   * The email_login_part pair is 0x7f0c03b9 and 0x7f0c03ba.
   */
  public static final int wingman_tibc_oversea_tn_email_login_part = 0x7f0c03b9;
  public static final int wingman_tibc_oversea_tn_email_login_part_1 = 0x7f0c03ba;

  public static final int wingman_tibc_pre_security_setting = 0x7f0c03bb;
  public static final int wingman_tibc_pre_security_setting_1 = 0x7f0c03bc;

  public static final int wingman_tibc_question_item = 0x7f0c03bd;
  public static final int wingman_tibc_question_item_1 = 0x7f0c03be;

  /**
   * The register pair takes 0x7f0c03bf and 0x7f0c03c0.
   */
  public static final int wingman_tibc_register = 0x7f0c03bf;
  public static final int wingman_tibc_register_1 = 0x7f0c03c0;

  /**
   * reset_password has base, _1 and _2 but no _1_2, spanning 0x7f0c03c1 to 0x7f0c03c3.
   */
  public static final int wingman_tibc_reset_password = 0x7f0c03c1;
  public static final int wingman_tibc_reset_password_1 = 0x7f0c03c2;
  public static final int wingman_tibc_reset_password_2 = 0x7f0c03c3;

  /**
   * The four verification variants resume the fuller pattern at 0x7f0c03c4 to 0x7f0c03c7.
   */
  public static final int wingman_tibc_verification = 0x7f0c03c4;
  public static final int wingman_tibc_verification_1 = 0x7f0c03c5;
  public static final int wingman_tibc_verification_1_2 = 0x7f0c03c6;
  public static final int wingman_tibc_verification_2 = 0x7f0c03c7;

  /**
   * The _l variants end the sequence, and verification_l_2 holds the highest value in the class,
   * 0x7f0c03cb.
   */
  public static final int wingman_tibc_verification_l = 0x7f0c03c8;
  public static final int wingman_tibc_verification_l_1 = 0x7f0c03c9;
  public static final int wingman_tibc_verification_l_1_2 = 0x7f0c03ca;
  public static final int wingman_tibc_verification_l_2 = 0x7f0c03cb;
  /**
   * The empty private constructor exists only so that other classes cannot create instances.
   */
  private R$layout() {}
}
