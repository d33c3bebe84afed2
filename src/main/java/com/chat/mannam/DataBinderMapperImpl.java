/*
 * Turns Android layout resource ids into binding objects for this app's layouts, through the
 * overrides that the androidx data binding library calls. A static SparseIntArray maps each
 * R.layout id to a local number from 1 to 57. getDataBinder switches on that number, checks the
 * root view's tag against the one string expected for that layout, and builds the matching binding
 * class around the view. getLayoutId goes the other way, from a tag string back to the R.layout
 * id, through a HashMap in a holder class that is loaded on first use. The constants, both lookup
 * tables and the switch cases are kept in step by hand.
 */
package com.chat.mannam;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityMore5FreeChargeBinding;
import app.binding.ActivityMore6SettingBinding;
import app.binding.ActivityMore6UseguideBinding;
import app.binding.BackContentBinding;
import app.binding.ButtonProgressBinding;
import app.binding.ChatRoomBindingImpl;
import app.binding.ContentPageBindingImpl;
import app.binding.CouponDialogBindingImpl;
import app.binding.DialogAuthRequestBinding;
import app.binding.DialogButtonsBinding;
import app.binding.DialogChatsendBinding;
import app.binding.DialogSelectChatactionBinding;
import app.binding.DialogSelectImageBinding;
import app.binding.EditTalkBinding;
import app.binding.FormScreenBinding;
import app.binding.HomeBinding;
import app.binding.ItemAroundListBinding;
import app.binding.ChatDetailBinding;
import app.binding.ChatListItemBinding;
import app.binding.FooterBinding;
import app.binding.ItemTalkGridBindingImpl;
import app.binding.TalkProfileBinding;
import app.binding.NotificationRowBinding;
import app.binding.ImageTitleBinding;
import app.binding.LogoBinding;
import app.binding.LogoContentBindingImpl;
import app.binding.MenuBinding;
import app.binding.NotificationItemBinding;
import app.binding.PointPriceBinding;
import app.binding.PhotoBinding;
import app.binding.PlainTextBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileEditBinding;
import app.binding.ActivityMore2ProfileBindingImpl;
import app.binding.ProfileLabelsBinding;
import app.binding.FragmentTalk1MainBindingImpl;
import app.binding.ProfileSummaryBinding;
import app.binding.RecyclerPanelBinding;
import app.binding.RecyclerSummaryBinding;
import app.binding.SettingsBinding;
import app.binding.TalkEditBinding;
import app.binding.TermsBinding;
import app.binding.TitleButtonsBinding;
import app.binding.DialogDeleteChatallBinding;
import app.binding.OkCancelDialogBinding;
import app.binding.TitleLayoutBindingImpl;
import app.binding.TitleListBinding;
import app.binding.TitleOnlyBinding;
import app.binding.TitleSubtitleBinding;
import app.binding.TitleSubtitleButtonsBinding;
import app.binding.TitledButtonBinding;
import app.binding.WebTitleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers from the same static tables.
 * collectDependencies creates new dependency mapper objects on each call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats only values above 0 as known layouts. Each value must stay unique,
   * because it selects exactly one switch case. A repeated value would become a duplicate case
   * label, which Java rejects.
   */
  private static final int LAYOUT_ACTIVITYCHAT2DETAIL = 1;

  private static final int LAYOUT_ACTIVITYCHAT3LOCKSCREEN = 2;

  private static final int LAYOUT_ACTIVITYIMAGE = 3;

  private static final int LAYOUT_ACTIVITYINTRO = 4;

  private static final int LAYOUT_ACTIVITYJOIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMAINAUTH = 7;

  private static final int LAYOUT_ACTIVITYMORE2PROFILE = 8;

  private static final int LAYOUT_ACTIVITYMORE3PAYMENT = 9;

  private static final int LAYOUT_ACTIVITYMORE5FREECHARGE = 10;

  private static final int LAYOUT_ACTIVITYMORE6SETTING = 11;

  private static final int LAYOUT_ACTIVITYMORE6USEGUIDE = 12;

  private static final int LAYOUT_ACTIVITYMORE7WARNING = 13;

  private static final int LAYOUT_ACTIVITYMORE8INFO = 14;

  private static final int LAYOUT_ACTIVITYMORE8INFONEW = 15;

  private static final int LAYOUT_ACTIVITYMORE8INFONEWMORE = 16;

  private static final int LAYOUT_ACTIVITYSYSTEMTEST = 17;

  private static final int LAYOUT_ACTIVITYTALK2WRITE = 18;

  private static final int LAYOUT_ACTIVITYTERMS = 19;

  private static final int LAYOUT_ACTIVITYWARNING = 20;

  /**
   * Numbers follow the alphabetical order of the layout names: activities take 1 to 20, dialogs 21
   * to 43, fragments 44 to 47, and the remaining item and piece layouts 48 to 57. The code uses
   * them only as keys, so the grouping carries no meaning.
   */
  private static final int LAYOUT_DIALOGALLREAD = 21;

  private static final int LAYOUT_DIALOGAUTHPHONE = 22;

  private static final int LAYOUT_DIALOGAUTHREQUEST = 23;

  private static final int LAYOUT_DIALOGAUTHRESULT = 24;

  private static final int LAYOUT_DIALOGCHATSEND = 25;

  private static final int LAYOUT_DIALOGCHATSENDRANDOM = 26;

  private static final int LAYOUT_DIALOGCOUPON = 27;

  private static final int LAYOUT_DIALOGDEACTIVATION = 28;

  private static final int LAYOUT_DIALOGDELETECHAT = 29;

  private static final int LAYOUT_DIALOGDELETECHATALL = 30;

  private static final int LAYOUT_DIALOGDELETETALK = 31;

  private static final int LAYOUT_DIALOGFIRSTTALKPOINT = 32;

  private static final int LAYOUT_DIALOGINPUTSUBJECT = 33;

  private static final int LAYOUT_DIALOGLOADING = 34;

  private static final int LAYOUT_DIALOGMOVEPAYMENT = 35;

  private static final int LAYOUT_DIALOGREVIEW = 36;

  private static final int LAYOUT_DIALOGSAVEPROFILE = 37;

  private static final int LAYOUT_DIALOGSELECTCHATACTION = 38;

  private static final int LAYOUT_DIALOGSELECTIMAGE = 39;

  private static final int LAYOUT_DIALOGSERVER = 40;

  private static final int LAYOUT_DIALOGSUPPORTCHATSEND = 41;

  private static final int LAYOUT_DIALOGVERSION = 42;

  private static final int LAYOUT_DIALOGWARNING = 43;

  private static final int LAYOUT_FRAGMENTAROUND1MAIN = 44;

  private static final int LAYOUT_FRAGMENTCHAT1MAIN = 45;

  private static final int LAYOUT_FRAGMENTMORE1MAIN = 46;

  private static final int LAYOUT_FRAGMENTTALK1MAIN = 47;

  private static final int LAYOUT_ITEMAROUNDGRID = 48;

  private static final int LAYOUT_ITEMAROUNDLIST = 49;

  private static final int LAYOUT_ITEMCHATDETAIL = 50;

  private static final int LAYOUT_ITEMCHATLIST = 51;

  private static final int LAYOUT_ITEMFOOTER = 52;

  private static final int LAYOUT_ITEMTALKGRID = 53;

  private static final int LAYOUT_ITEMTALKLIST = 54;

  private static final int LAYOUT_LAYOUTCHATTOAST = 55;

  private static final int LAYOUT_LAYOUTHEADER = 56;

  /**
   * The highest number, 57, equals the entry count, which is also the initial capacity given to
   * the SparseIntArray and the HashMap below. Both capacities are only sizing hints, so a 58th
   * layout would still be stored, since both containers grow.
   */
  private static final int LAYOUT_PAYMENTLISTVIEWITEM = 57;

  /**
   * Keyed by R.layout id and valued by local number. SparseIntArray keeps int keys unboxed.
   * Looking up an id that was never put here, such as a layout owned by a dependency mapper,
   * yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Filled once during class initialization, so getDataBinder always sees the complete table. If
    // a layout's line is left out here, getDataBinder returns null for that layout even though its
    // switch case exists, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat2_detail, LAYOUT_ACTIVITYCHAT2DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat3_lock_screen, LAYOUT_ACTIVITYCHAT3LOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_auth, LAYOUT_ACTIVITYMAINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more2_profile, LAYOUT_ACTIVITYMORE2PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more3_payment, LAYOUT_ACTIVITYMORE3PAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more5_free_charge, LAYOUT_ACTIVITYMORE5FREECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more6_setting, LAYOUT_ACTIVITYMORE6SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more6_useguide, LAYOUT_ACTIVITYMORE6USEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more7_warning, LAYOUT_ACTIVITYMORE7WARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info, LAYOUT_ACTIVITYMORE8INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info_new, LAYOUT_ACTIVITYMORE8INFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info_new_more, LAYOUT_ACTIVITYMORE8INFONEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_test, LAYOUT_ACTIVITYSYSTEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talk2_write, LAYOUT_ACTIVITYTALK2WRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warning, LAYOUT_ACTIVITYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_allread, LAYOUT_DIALOGALLREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_phone, LAYOUT_DIALOGAUTHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_request, LAYOUT_DIALOGAUTHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_result, LAYOUT_DIALOGAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chatsend, LAYOUT_DIALOGCHATSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chatsend_random, LAYOUT_DIALOGCHATSENDRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deactivation, LAYOUT_DIALOGDEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_chat, LAYOUT_DIALOGDELETECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_chatall, LAYOUT_DIALOGDELETECHATALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_talk, LAYOUT_DIALOGDELETETALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_talk_point, LAYOUT_DIALOGFIRSTTALKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_subject, LAYOUT_DIALOGINPUTSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move_payment, LAYOUT_DIALOGMOVEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review, LAYOUT_DIALOGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_profile, LAYOUT_DIALOGSAVEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_chataction, LAYOUT_DIALOGSELECTCHATACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server, LAYOUT_DIALOGSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_support_chatsend, LAYOUT_DIALOGSUPPORTCHATSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version, LAYOUT_DIALOGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_around1_main, LAYOUT_FRAGMENTAROUND1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat1_main, LAYOUT_FRAGMENTCHAT1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more1_main, LAYOUT_FRAGMENTMORE1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk1_main, LAYOUT_FRAGMENTTALK1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_around_grid, LAYOUT_ITEMAROUNDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_around_list, LAYOUT_ITEMAROUNDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_detail, LAYOUT_ITEMCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list, LAYOUT_ITEMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_grid, LAYOUT_ITEMTALKGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_list, LAYOUT_ITEMTALKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_toast, LAYOUT_LAYOUTCHATTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    // Last of the 57 pairs. Every constant above appears exactly once in this block and once in
    // the switch, so any value above 0 from this table reaches a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentlistview_item, LAYOUT_PAYMENTLISTVIEWITEM);
  }

  /**
   * Binds a single root view. Worked example: R.layout.activity_main gives local number 6, case
   * LAYOUT_ACTIVITYMAIN expects the tag "layout/activity_main_0", and a new HomeBinding wrapping
   * the view is returned. An id missing from the table returns null without reading the view, so
   * the view is dereferenced only for known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not one of these 57 layouts, and control drops to the final
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding. Throwing here,
      // rather than returning null, keeps a missing tag distinct from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact, case-sensitive String.equals against one tag; a
      // new binding returned on a match; otherwise an IllegalArgumentException naming the layout
      // and the tag received. A tag object that is not an equal String never matches and reaches
      // the throw. No case falls through, since each ends in return or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT2DETAIL: {
          if ("layout/activity_chat2_detail_0".equals(tag)) {
            // Some cases construct a class ending in Impl and others a class without that suffix.
            // This method only needs each class to be a ViewDataBinding with a
            // (DataBindingComponent, View) constructor.
            return new ChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat2_detail is invalid. Received: " + tag);
        }
        // Class names here do not follow the layout names, so the returned type for each layout is
        // fixed only by these case bodies. For example, activity_chat3_lock_screen gets a
        // NotificationItemBinding.
        case  LAYOUT_ACTIVITYCHAT3LOCKSCREEN: {
          if ("layout/activity_chat3_lock_screen_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat3_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new PhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ButtonProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOIN: {
          if ("layout/activity_join_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINAUTH: {
          if ("layout/activity_main_auth_0".equals(tag)) {
            return new ProfileLabelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE2PROFILE: {
          if ("layout/activity_more2_profile_0".equals(tag)) {
            return new ActivityMore2ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more2_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE3PAYMENT: {
          if ("layout/activity_more3_payment_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more3_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE5FREECHARGE: {
          if ("layout/activity_more5_free_charge_0".equals(tag)) {
            return new ActivityMore5FreeChargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more5_free_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE6SETTING: {
          if ("layout/activity_more6_setting_0".equals(tag)) {
            return new ActivityMore6SettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more6_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE6USEGUIDE: {
          if ("layout/activity_more6_useguide_0".equals(tag)) {
            return new ActivityMore6UseguideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more6_useguide is invalid. Received: " + tag);
        }
        // activity_more7_warning and activity_terms, further down, both get a WebTitleBinding, so
        // a change to that class affects both layouts.
        case  LAYOUT_ACTIVITYMORE7WARNING: {
          if ("layout/activity_more7_warning_0".equals(tag)) {
            return new WebTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more7_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE8INFO: {
          if ("layout/activity_more8_info_0".equals(tag)) {
            return new ContentPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more8_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE8INFONEW: {
          if ("layout/activity_more8_info_new_0".equals(tag)) {
            return new LogoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more8_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE8INFONEWMORE: {
          if ("layout/activity_more8_info_new_more_0".equals(tag)) {
            return new BackContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more8_info_new_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMTEST: {
          if ("layout/activity_system_test_0".equals(tag)) {
            return new PlainTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALK2WRITE: {
          if ("layout/activity_talk2_write_0".equals(tag)) {
            return new FormScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talk2_write is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new WebTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        // activity_warning returns TermsBinding, which is not the class used for activity_terms
        // just above.
        case  LAYOUT_ACTIVITYWARNING: {
          if ("layout/activity_warning_0".equals(tag)) {
            return new TermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLREAD: {
          if ("layout/dialog_allread_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_allread is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHPHONE: {
          if ("layout/dialog_auth_phone_0".equals(tag)) {
            return new TitleSubtitleButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth_phone is invalid. Received: " + tag);
        }
        // dialog_auth_request and dialog_auth_result, the next case, share
        // DialogAuthRequestBinding. Each keeps its own tag check, so a tag from one layout still
        // fails for the other.
        case  LAYOUT_DIALOGAUTHREQUEST: {
          if ("layout/dialog_auth_request_0".equals(tag)) {
            return new DialogAuthRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth_request is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHRESULT: {
          if ("layout/dialog_auth_result_0".equals(tag)) {
            return new DialogAuthRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth_result is invalid. Received: " + tag);
        }
        // dialog_chatsend and dialog_chatsend_random, the next case, both construct
        // DialogChatsendBinding.
        case  LAYOUT_DIALOGCHATSEND: {
          if ("layout/dialog_chatsend_0".equals(tag)) {
            return new DialogChatsendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chatsend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATSENDRANDOM: {
          if ("layout/dialog_chatsend_random_0".equals(tag)) {
            return new DialogChatsendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chatsend_random is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPON: {
          if ("layout/dialog_coupon_0".equals(tag)) {
            return new CouponDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEACTIVATION: {
          if ("layout/dialog_deactivation_0".equals(tag)) {
            return new TitleButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deactivation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECHAT: {
          if ("layout/dialog_delete_chat_0".equals(tag)) {
            return new TitleSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECHATALL: {
          if ("layout/dialog_delete_chatall_0".equals(tag)) {
            return new DialogDeleteChatallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_chatall is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETETALK: {
          if ("layout/dialog_delete_talk_0".equals(tag)) {
            return new TitleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIRSTTALKPOINT: {
          if ("layout/dialog_first_talk_point_0".equals(tag)) {
            return new TitledButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_talk_point is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTSUBJECT: {
          if ("layout/dialog_input_subject_0".equals(tag)) {
            return new TalkEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        // dialog_move_payment, dialog_review and dialog_save_profile, in the next two cases, all
        // return OkCancelDialogBinding, so that one class is built around three different root
        // views.
        case  LAYOUT_DIALOGMOVEPAYMENT: {
          if ("layout/dialog_move_payment_0".equals(tag)) {
            return new OkCancelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_move_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEW: {
          if ("layout/dialog_review_0".equals(tag)) {
            return new OkCancelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEPROFILE: {
          if ("layout/dialog_save_profile_0".equals(tag)) {
            return new OkCancelDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCHATACTION: {
          if ("layout/dialog_select_chataction_0".equals(tag)) {
            return new DialogSelectChatactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_chataction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIMAGE: {
          if ("layout/dialog_select_image_0".equals(tag)) {
            return new DialogSelectImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVER: {
          if ("layout/dialog_server_0".equals(tag)) {
            return new TitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUPPORTCHATSEND: {
          if ("layout/dialog_support_chatsend_0".equals(tag)) {
            return new EditTalkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_support_chatsend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERSION: {
          if ("layout/dialog_version_0".equals(tag)) {
            return new TitleOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version is invalid. Received: " + tag);
        }
        // dialog_warning is bound with ProfileBinding.
        case  LAYOUT_DIALOGWARNING: {
          if ("layout/dialog_warning_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
        }
        // The four fragment layouts, 44 to 47, follow the same pattern. Only fragment_talk1_main
        // uses an Impl class.
        case  LAYOUT_FRAGMENTAROUND1MAIN: {
          if ("layout/fragment_around1_main_0".equals(tag)) {
            return new RecyclerPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_around1_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT1MAIN: {
          if ("layout/fragment_chat1_main_0".equals(tag)) {
            return new RecyclerSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat1_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE1MAIN: {
          if ("layout/fragment_more1_main_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more1_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALK1MAIN: {
          if ("layout/fragment_talk1_main_0".equals(tag)) {
            return new FragmentTalk1MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk1_main is invalid. Received: " + tag);
        }
        // Each call for these item layouts builds a new binding around the given view. Nothing is
        // cached here, so binding the same view twice gives two separate objects.
        case  LAYOUT_ITEMAROUNDGRID: {
          if ("layout/item_around_grid_0".equals(tag)) {
            return new ProfileSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_around_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAROUNDLIST: {
          if ("layout/item_around_list_0".equals(tag)) {
            return new ItemAroundListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_around_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATDETAIL: {
          if ("layout/item_chat_detail_0".equals(tag)) {
            return new ChatDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLIST: {
          if ("layout/item_chat_list_0".equals(tag)) {
            return new ChatListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTER: {
          if ("layout/item_footer_0".equals(tag)) {
            return new FooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTALKGRID: {
          if ("layout/item_talk_grid_0".equals(tag)) {
            return new ItemTalkGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTALKLIST: {
          if ("layout/item_talk_list_0".equals(tag)) {
            return new TalkProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATTOAST: {
          if ("layout/layout_chat_toast_0".equals(tag)) {
            return new NotificationRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new ImageTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        // Last case, local number 57. Every number from 1 to 57 has a case, so the switch never
        // exits without returning or throwing.
        case  LAYOUT_PAYMENTLISTVIEWITEM: {
          if ("layout/paymentlistview_item_0".equals(tag)) {
            return new PointPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paymentlistview_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since every known id either returns a binding or
    // throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. For a known id, only views[0]'s tag is checked, and a null tag still
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds no cases, so for any known id with a tagged first view, execution continues to the
      // return null below. None of the 57 layouts is bound from a view array here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the SparseIntArray lookup: maps a root-view tag to its R.layout id. A null tag, or
   * one not among the 57 keys, gives 0. For example, "layout/dialog_loading_0" gives
   * R.layout.dialog_loading, while "layout/dialog_loading_1" gives 0, because only exact keys
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never loads InnerLayoutIdLookup. HashMap would have
    // accepted a null key and produced the same 0.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills sKeys. Later calls reuse the
    // same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer for an unknown tag
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call holding two mappers: the one in
   * androidx.databinding.library.baseAdapters and the one in the gun0912.tedimagepicker package.
   * The library can resolve ids and tags through them when this class answers null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it on its first use, so the string map is built only when
   * getLayoutId first needs it, not when the mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are R.layout
     * ids. These strings and those in the switch must match character for character, or the two
     * methods disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // One entry per layout, in the same order as the SparseIntArray block. HashMap ignores the
      // order, but it lets the two lists be compared line by line.
      sKeys.put("layout/activity_chat2_detail_0", R.layout.activity_chat2_detail);
      sKeys.put("layout/activity_chat3_lock_screen_0", R.layout.activity_chat3_lock_screen);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_join_0", R.layout.activity_join);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_auth_0", R.layout.activity_main_auth);
      sKeys.put("layout/activity_more2_profile_0", R.layout.activity_more2_profile);
      sKeys.put("layout/activity_more3_payment_0", R.layout.activity_more3_payment);
      sKeys.put("layout/activity_more5_free_charge_0", R.layout.activity_more5_free_charge);
      sKeys.put("layout/activity_more6_setting_0", R.layout.activity_more6_setting);
      sKeys.put("layout/activity_more6_useguide_0", R.layout.activity_more6_useguide);
      sKeys.put("layout/activity_more7_warning_0", R.layout.activity_more7_warning);
      sKeys.put("layout/activity_more8_info_0", R.layout.activity_more8_info);
      sKeys.put("layout/activity_more8_info_new_0", R.layout.activity_more8_info_new);
      sKeys.put("layout/activity_more8_info_new_more_0", R.layout.activity_more8_info_new_more);
      sKeys.put("layout/activity_system_test_0", R.layout.activity_system_test);
      sKeys.put("layout/activity_talk2_write_0", R.layout.activity_talk2_write);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_warning_0", R.layout.activity_warning);
      sKeys.put("layout/dialog_allread_0", R.layout.dialog_allread);
      sKeys.put("layout/dialog_auth_phone_0", R.layout.dialog_auth_phone);
      sKeys.put("layout/dialog_auth_request_0", R.layout.dialog_auth_request);
      sKeys.put("layout/dialog_auth_result_0", R.layout.dialog_auth_result);
      sKeys.put("layout/dialog_chatsend_0", R.layout.dialog_chatsend);
      sKeys.put("layout/dialog_chatsend_random_0", R.layout.dialog_chatsend_random);
      sKeys.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      sKeys.put("layout/dialog_deactivation_0", R.layout.dialog_deactivation);
      sKeys.put("layout/dialog_delete_chat_0", R.layout.dialog_delete_chat);
      sKeys.put("layout/dialog_delete_chatall_0", R.layout.dialog_delete_chatall);
      sKeys.put("layout/dialog_delete_talk_0", R.layout.dialog_delete_talk);
      sKeys.put("layout/dialog_first_talk_point_0", R.layout.dialog_first_talk_point);
      sKeys.put("layout/dialog_input_subject_0", R.layout.dialog_input_subject);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_move_payment_0", R.layout.dialog_move_payment);
      sKeys.put("layout/dialog_review_0", R.layout.dialog_review);
      sKeys.put("layout/dialog_save_profile_0", R.layout.dialog_save_profile);
      sKeys.put("layout/dialog_select_chataction_0", R.layout.dialog_select_chataction);
      sKeys.put("layout/dialog_select_image_0", R.layout.dialog_select_image);
      sKeys.put("layout/dialog_server_0", R.layout.dialog_server);
      sKeys.put("layout/dialog_support_chatsend_0", R.layout.dialog_support_chatsend);
      sKeys.put("layout/dialog_version_0", R.layout.dialog_version);
      sKeys.put("layout/dialog_warning_0", R.layout.dialog_warning);
      sKeys.put("layout/fragment_around1_main_0", R.layout.fragment_around1_main);
      sKeys.put("layout/fragment_chat1_main_0", R.layout.fragment_chat1_main);
      sKeys.put("layout/fragment_more1_main_0", R.layout.fragment_more1_main);
      sKeys.put("layout/fragment_talk1_main_0", R.layout.fragment_talk1_main);
      sKeys.put("layout/item_around_grid_0", R.layout.item_around_grid);
      sKeys.put("layout/item_around_list_0", R.layout.item_around_list);
      sKeys.put("layout/item_chat_detail_0", R.layout.item_chat_detail);
      sKeys.put("layout/item_chat_list_0", R.layout.item_chat_list);
      sKeys.put("layout/item_footer_0", R.layout.item_footer);
      sKeys.put("layout/item_talk_grid_0", R.layout.item_talk_grid);
      sKeys.put("layout/item_talk_list_0", R.layout.item_talk_list);
      sKeys.put("layout/layout_chat_toast_0", R.layout.layout_chat_toast);
      sKeys.put("layout/layout_header_0", R.layout.layout_header);
      // Last of 57 entries. Every layout that getDataBinder can bind also has its tag here, so
      // getLayoutId can resolve it.
      sKeys.put("layout/paymentlistview_item_0", R.layout.paymentlistview_item);
    }
  }
}
