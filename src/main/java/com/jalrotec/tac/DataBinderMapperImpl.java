/*
 * Turns Android layout resource IDs and root-view tags into concrete view-binding objects, and
 * turns BR field numbers into property names, for the data binding runtime. A layout resource ID
 * first passes through a static sparse table that gives it a dense local number from 1 to 45. The
 * single-view getDataBinder switches on that number, checks that the root view's tag names the
 * same layout, and constructs the matching binding class. getLayoutId goes the other way, from a
 * tag string back to the resource ID, while convertBrIdToString reads a separate table of 44
 * names. All tables are static and filled once in static initializers, so every instance shares
 * them, and collectDependencies names one further mapper from the library's base-adapters package.
 */
package com.jalrotec.tac;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.databinding.ActivityCropImageBindingImpl;
import com.jalrotec.tac.databinding.ActivityHomeBindingImpl;
import com.jalrotec.tac.databinding.ActivityTacMainBindingImpl;
import com.jalrotec.tac.databinding.ActivityTutorialBindingImpl;
import com.jalrotec.tac.databinding.ActivityWebViewBindingImpl;
import com.jalrotec.tac.databinding.ActivityYouTubeBindingImpl;
import com.jalrotec.tac.databinding.DialogChatUserNameBindingImpl;
import com.jalrotec.tac.databinding.DialogDeleteMessageBindingImpl;
import com.jalrotec.tac.databinding.DialogFullScreenImageBindingImpl;
import com.jalrotec.tac.databinding.DialogJoesIceBirthdayBindingImpl;
import com.jalrotec.tac.databinding.DialogTmBirthdayBindingImpl;
import com.jalrotec.tac.databinding.DialogTmEmailBindingImpl;
import com.jalrotec.tac.databinding.DialogTmEmailNotificationsBindingImpl;
import com.jalrotec.tac.databinding.DialogTmFirstNameBindingImpl;
import com.jalrotec.tac.databinding.DialogTmGloveSizeBindingImpl;
import com.jalrotec.tac.databinding.DialogTmHandicapBindingImpl;
import com.jalrotec.tac.databinding.DialogTmLastNameBindingImpl;
import com.jalrotec.tac.databinding.DialogTmMobileBindingImpl;
import com.jalrotec.tac.databinding.DialogTmShippingAddressBindingImpl;
import com.jalrotec.tac.databinding.DialogTmShirtSizeBindingImpl;
import com.jalrotec.tac.databinding.DialogTmShoeSizeBindingImpl;
import com.jalrotec.tac.databinding.DialogTmStoreBindingImpl;
import com.jalrotec.tac.databinding.DialogTmUserTypeBindingImpl;
import com.jalrotec.tac.databinding.DialogTmWebViewBindingImpl;
import com.jalrotec.tac.databinding.DialogViewProfileBindingImpl;
import com.jalrotec.tac.databinding.DialogViewProfilePictureBindingImpl;
import com.jalrotec.tac.databinding.FragmentAllChatBindingImpl;
import com.jalrotec.tac.databinding.FragmentChatBindingImpl;
import com.jalrotec.tac.databinding.FragmentChatContactListBindingImpl;
import com.jalrotec.tac.databinding.FragmentChatProfileBindingImpl;
import com.jalrotec.tac.databinding.FragmentNewChatContactListBindingImpl;
import com.jalrotec.tac.databinding.FragmentTaylorMadeProfileBindingImpl;
import com.jalrotec.tac.databinding.ItemAllChatBindingImpl;
import com.jalrotec.tac.databinding.ItemAnimPanelBindingImpl;
import com.jalrotec.tac.databinding.ItemChatContactTitleBindingImpl;
import com.jalrotec.tac.databinding.ItemChatGroupBindingImpl;
import com.jalrotec.tac.databinding.ItemChatMemberBindingImpl;
import com.jalrotec.tac.databinding.ItemChatReceiverBindingImpl;
import com.jalrotec.tac.databinding.ItemChatSenderBindingImpl;
import com.jalrotec.tac.databinding.ItemChatTeamBindingImpl;
import com.jalrotec.tac.databinding.ItemChatTimestampBindingImpl;
import com.jalrotec.tac.databinding.ItemOnboardingBindingImpl;
import com.jalrotec.tac.databinding.ItemTaylorMadeProfileBindingImpl;
import com.jalrotec.tac.databinding.ItemTmStoreSearchBindingImpl;
import com.jalrotec.tac.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout known to this mapper appears in four places that must agree: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case with its expected tag in the single-view
 * getDataBinder, and an entry in InnerLayoutIdLookup. Adding or renaming a layout without touching
 * all four makes lookups return null or 0, or makes getDataBinder throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 45 in alphabetical order of layout name. They must
   * stay positive, because SparseIntArray.get returns 0 for an absent key and getDataBinder treats
   * only values above 0 as known. They must also stay distinct, because they are switch labels and
   * duplicate labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYCROPIMAGE = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYTACMAIN = 3;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYYOUTUBE = 6;

  private static final int LAYOUT_DIALOGCHATUSERNAME = 7;

  private static final int LAYOUT_DIALOGDELETEMESSAGE = 8;

  private static final int LAYOUT_DIALOGFULLSCREENIMAGE = 9;

  private static final int LAYOUT_DIALOGJOESICEBIRTHDAY = 10;

  private static final int LAYOUT_DIALOGTMBIRTHDAY = 11;

  private static final int LAYOUT_DIALOGTMEMAIL = 12;

  private static final int LAYOUT_DIALOGTMEMAILNOTIFICATIONS = 13;

  private static final int LAYOUT_DIALOGTMFIRSTNAME = 14;

  private static final int LAYOUT_DIALOGTMGLOVESIZE = 15;

  private static final int LAYOUT_DIALOGTMHANDICAP = 16;

  private static final int LAYOUT_DIALOGTMLASTNAME = 17;

  private static final int LAYOUT_DIALOGTMMOBILE = 18;

  private static final int LAYOUT_DIALOGTMSHIPPINGADDRESS = 19;

  private static final int LAYOUT_DIALOGTMSHIRTSIZE = 20;

  private static final int LAYOUT_DIALOGTMSHOESIZE = 21;

  private static final int LAYOUT_DIALOGTMSTORE = 22;

  private static final int LAYOUT_DIALOGTMUSERTYPE = 23;

  private static final int LAYOUT_DIALOGTMWEBVIEW = 24;

  private static final int LAYOUT_DIALOGVIEWPROFILE = 25;

  private static final int LAYOUT_DIALOGVIEWPROFILEPICTURE = 26;

  private static final int LAYOUT_FRAGMENTALLCHAT = 27;

  private static final int LAYOUT_FRAGMENTCHAT = 28;

  private static final int LAYOUT_FRAGMENTCHATCONTACTLIST = 29;

  private static final int LAYOUT_FRAGMENTCHATPROFILE = 30;

  private static final int LAYOUT_FRAGMENTNEWCHATCONTACTLIST = 31;

  private static final int LAYOUT_FRAGMENTTAYLORMADEPROFILE = 32;

  private static final int LAYOUT_ITEMALLCHAT = 33;

  private static final int LAYOUT_ITEMANIMPANEL = 34;

  private static final int LAYOUT_ITEMCHATCONTACTTITLE = 35;

  private static final int LAYOUT_ITEMCHATGROUP = 36;

  private static final int LAYOUT_ITEMCHATMEMBER = 37;

  private static final int LAYOUT_ITEMCHATRECEIVER = 38;

  private static final int LAYOUT_ITEMCHATSENDER = 39;

  private static final int LAYOUT_ITEMCHATTEAM = 40;

  private static final int LAYOUT_ITEMCHATTIMESTAMP = 41;

  private static final int LAYOUT_ITEMONBOARDING = 42;

  private static final int LAYOUT_ITEMTAYLORMADEPROFILE = 43;

  private static final int LAYOUT_ITEMTMSTORESEARCH = 44;

  /**
   * Highest local number; it equals the count of layouts and the capacity hint given to both
   * layout tables.
   */
  private static final int LAYOUT_TOOLBAR = 45;

  /**
   * Maps each R.layout resource ID to its local number, so the switch in getDataBinder works on
   * small consecutive values. The 45 is an initial capacity, not a limit, because SparseIntArray
   * grows when more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Filled once when the class is initialized, before any of its methods can run. A resource ID
    // missing here makes both getDataBinder overloads return null for that layout, even when a
    // switch case exists for its local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_tac_main, LAYOUT_ACTIVITYTACMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.activity_you_tube, LAYOUT_ACTIVITYYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_chat_user_name, LAYOUT_DIALOGCHATUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_delete_message, LAYOUT_DIALOGDELETEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_full_screen_image, LAYOUT_DIALOGFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_joes_ice_birthday, LAYOUT_DIALOGJOESICEBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_birthday, LAYOUT_DIALOGTMBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_email, LAYOUT_DIALOGTMEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_email_notifications, LAYOUT_DIALOGTMEMAILNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_first_name, LAYOUT_DIALOGTMFIRSTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_glove_size, LAYOUT_DIALOGTMGLOVESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_handicap, LAYOUT_DIALOGTMHANDICAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_last_name, LAYOUT_DIALOGTMLASTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_mobile, LAYOUT_DIALOGTMMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_shipping_address, LAYOUT_DIALOGTMSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_shirt_size, LAYOUT_DIALOGTMSHIRTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_shoe_size, LAYOUT_DIALOGTMSHOESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_store, LAYOUT_DIALOGTMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_user_type, LAYOUT_DIALOGTMUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_tm_web_view, LAYOUT_DIALOGTMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_view_profile, LAYOUT_DIALOGVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.dialog_view_profile_picture, LAYOUT_DIALOGVIEWPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_all_chat, LAYOUT_FRAGMENTALLCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_chat_contact_list, LAYOUT_FRAGMENTCHATCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_chat_profile, LAYOUT_FRAGMENTCHATPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_new_chat_contact_list, LAYOUT_FRAGMENTNEWCHATCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.fragment_taylor_made_profile, LAYOUT_FRAGMENTTAYLORMADEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_all_chat, LAYOUT_ITEMALLCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_anim_panel, LAYOUT_ITEMANIMPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_contact_title, LAYOUT_ITEMCHATCONTACTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_group, LAYOUT_ITEMCHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_member, LAYOUT_ITEMCHATMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_receiver, LAYOUT_ITEMCHATRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_sender, LAYOUT_ITEMCHATSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_team, LAYOUT_ITEMCHATTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_chat_timestamp, LAYOUT_ITEMCHATTIMESTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_taylor_made_profile, LAYOUT_ITEMTAYLORMADEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.item_tm_store_search, LAYOUT_ITEMTMSTORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrotec.tac.R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. For example,
   * R.layout.item_chat_sender looks up to 39 and the switch reaches LAYOUT_ITEMCHATSENDER. A root
   * tag of "layout/item_chat_sender_0" then yields a new ItemChatSenderBindingImpl built from
   * component and view. A layoutId that is not in the table returns null rather than throwing, so
   * callers must handle null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID with no entry comes back as 0, which is SparseIntArray's default for missing
    // keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks. For anything else the method skips to return null
    // without reading view at all.
    if(localizedLayoutId > 0) {
      // The root's tag ties the inflated view to one layout file. It is read once here and
      // compared by string content in each case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as a hard error rather than an unknown layout,
      // so this path throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 45 has a case, and each case either returns or throws.
      // Control therefore reaches the final return null only for layout IDs absent from the lookup
      // table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCROPIMAGE: {
          // The expected tag is "layout/" plus the layout name plus "_0". equals is called on the
          // literal, so a tag that is not a String just fails the match instead of raising a
          // ClassCastException.
          if ("layout/activity_crop_image_0".equals(tag)) {
            return new ActivityCropImageBindingImpl(component, view);
          }
          // A tag from another layout or with another suffix throws here, for example
          // "layout/activity_home_0" on a crop-image root. The message includes the received tag
          // so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTACMAIN: {
          if ("layout/activity_tac_main_0".equals(tag)) {
            return new ActivityTacMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tac_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBE: {
          if ("layout/activity_you_tube_0".equals(tag)) {
            return new ActivityYouTubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_you_tube is invalid. Received: " + tag);
        }
        // Cases are ordered like the local numbers, so case 7 follows case 6. The order has no
        // effect on lookup speed, but it keeps each label next to its neighbours when a layout is
        // added.
        case  LAYOUT_DIALOGCHATUSERNAME: {
          if ("layout/dialog_chat_user_name_0".equals(tag)) {
            return new DialogChatUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_user_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEMESSAGE: {
          if ("layout/dialog_delete_message_0".equals(tag)) {
            return new DialogDeleteMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLSCREENIMAGE: {
          if ("layout/dialog_full_screen_image_0".equals(tag)) {
            return new DialogFullScreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_screen_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOESICEBIRTHDAY: {
          if ("layout/dialog_joes_ice_birthday_0".equals(tag)) {
            return new DialogJoesIceBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_joes_ice_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMBIRTHDAY: {
          if ("layout/dialog_tm_birthday_0".equals(tag)) {
            return new DialogTmBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMEMAIL: {
          if ("layout/dialog_tm_email_0".equals(tag)) {
            return new DialogTmEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMEMAILNOTIFICATIONS: {
          if ("layout/dialog_tm_email_notifications_0".equals(tag)) {
            return new DialogTmEmailNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_email_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMFIRSTNAME: {
          if ("layout/dialog_tm_first_name_0".equals(tag)) {
            return new DialogTmFirstNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_first_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMGLOVESIZE: {
          if ("layout/dialog_tm_glove_size_0".equals(tag)) {
            return new DialogTmGloveSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_glove_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMHANDICAP: {
          if ("layout/dialog_tm_handicap_0".equals(tag)) {
            return new DialogTmHandicapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_handicap is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMLASTNAME: {
          if ("layout/dialog_tm_last_name_0".equals(tag)) {
            return new DialogTmLastNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_last_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMMOBILE: {
          if ("layout/dialog_tm_mobile_0".equals(tag)) {
            return new DialogTmMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMSHIPPINGADDRESS: {
          if ("layout/dialog_tm_shipping_address_0".equals(tag)) {
            return new DialogTmShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_shipping_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMSHIRTSIZE: {
          if ("layout/dialog_tm_shirt_size_0".equals(tag)) {
            return new DialogTmShirtSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_shirt_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMSHOESIZE: {
          if ("layout/dialog_tm_shoe_size_0".equals(tag)) {
            return new DialogTmShoeSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_shoe_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMSTORE: {
          if ("layout/dialog_tm_store_0".equals(tag)) {
            return new DialogTmStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_store is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMUSERTYPE: {
          if ("layout/dialog_tm_user_type_0".equals(tag)) {
            return new DialogTmUserTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_user_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTMWEBVIEW: {
          if ("layout/dialog_tm_web_view_0".equals(tag)) {
            return new DialogTmWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tm_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIEWPROFILE: {
          if ("layout/dialog_view_profile_0".equals(tag)) {
            return new DialogViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIEWPROFILEPICTURE: {
          if ("layout/dialog_view_profile_picture_0".equals(tag)) {
            return new DialogViewProfilePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_profile_picture is invalid. Received: " + tag);
        }
        // Each case constructs a new binding object on every call. Nothing is cached here, so two
        // calls with the same view give two distinct bindings.
        case  LAYOUT_FRAGMENTALLCHAT: {
          if ("layout/fragment_all_chat_0".equals(tag)) {
            return new FragmentAllChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATCONTACTLIST: {
          if ("layout/fragment_chat_contact_list_0".equals(tag)) {
            return new FragmentChatContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATPROFILE: {
          if ("layout/fragment_chat_profile_0".equals(tag)) {
            return new FragmentChatProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCHATCONTACTLIST: {
          if ("layout/fragment_new_chat_contact_list_0".equals(tag)) {
            return new FragmentNewChatContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_chat_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAYLORMADEPROFILE: {
          if ("layout/fragment_taylor_made_profile_0".equals(tag)) {
            return new FragmentTaylorMadeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taylor_made_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLCHAT: {
          if ("layout/item_all_chat_0".equals(tag)) {
            return new ItemAllChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANIMPANEL: {
          if ("layout/item_anim_panel_0".equals(tag)) {
            return new ItemAnimPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anim_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCONTACTTITLE: {
          if ("layout/item_chat_contact_title_0".equals(tag)) {
            return new ItemChatContactTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_contact_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATGROUP: {
          if ("layout/item_chat_group_0".equals(tag)) {
            return new ItemChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMEMBER: {
          if ("layout/item_chat_member_0".equals(tag)) {
            return new ItemChatMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRECEIVER: {
          if ("layout/item_chat_receiver_0".equals(tag)) {
            return new ItemChatReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_receiver is invalid. Received: " + tag);
        }
        // A mismatch example: a root inflated from item_chat_receiver carries
        // "layout/item_chat_receiver_0". Passing R.layout.item_chat_sender with that view throws
        // here instead of building the wrong binding class.
        case  LAYOUT_ITEMCHATSENDER: {
          if ("layout/item_chat_sender_0".equals(tag)) {
            return new ItemChatSenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTEAM: {
          if ("layout/item_chat_team_0".equals(tag)) {
            return new ItemChatTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTIMESTAMP: {
          if ("layout/item_chat_timestamp_0".equals(tag)) {
            return new ItemChatTimestampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_timestamp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDING: {
          if ("layout/item_onboarding_0".equals(tag)) {
            return new ItemOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAYLORMADEPROFILE: {
          if ("layout/item_taylor_made_profile_0".equals(tag)) {
            return new ItemTaylorMadeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_taylor_made_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTMSTORESEARCH: {
          if ("layout/item_tm_store_search_0".equals(tag)) {
            return new ItemTmStoreSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tm_store_search is invalid. Received: " + tag);
        }
        // Last case. Its tag "layout/toolbar_0" must equal the key stored for R.layout.toolbar in
        // InnerLayoutIdLookup, so that getLayoutId and this method agree on the same layout.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is never
    // read on this path.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views. For a known layout it still requires the
   * first view to carry a tag and throws if it does not. On every path that returns, the result is
   * null, because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. Without this check, indexing an
    // empty array would throw ArrayIndexOutOfBoundsException, and a null array would throw
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 again meaning an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Turns a root tag back into its layout resource ID. For example, "layout/toolbar_0" returns
   * R.layout.toolbar, while "layout/toolbar_1" or any other tag not in the table returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0. This path never touches InnerLayoutIdLookup, so it does not
    // trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // Its 45 entries are therefore built lazily on the first non-null call, and the JVM's
    // class-initialization lock covers concurrent first calls.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers and a miss gives null. That null is turned into 0 here, so the
    // unboxing in the return cannot throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field number into its property name. For example, 12 gives "data" and 0 gives
   * "_all". Any number outside 0 to 43 gives null, SparseArray's default for a missing key, and
   * that null is passed to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, this table is built on first access, which happens on the first
    // call to this method.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. There is exactly one, the base-adapters mapper
   * from the data binding library, and a new instance is created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the BR-number-to-name table in its own nested class. As a result it is filled only when
   * convertBrIdToString first runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 43 with no gaps, and the 44 passed in matches that count as an initial
     * capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Entry 0 is "_all", the data binding library's name for its catch-all property ID. The
      // remaining names follow in alphabetical order. Each number must agree with the BR constants
      // the bindings use, or the name reported for an ID will be wrong.
      sKeys.put(0, "_all");
      sKeys.put(1, "allChatAdapter");
      sKeys.put(2, "allChatPresenter");
      sKeys.put(3, "cardBackgroundColor");
      sKeys.put(4, "chatAdapter");
      sKeys.put(5, "chatGroupData");
      sKeys.put(6, "chatModel");
      sKeys.put(7, "chatPresenter");
      sKeys.put(8, "chatTextColor");
      sKeys.put(9, "contactListPresenter");
      sKeys.put(10, "cropPresenter");
      sKeys.put(11, "currentUser");
      sKeys.put(12, "data");
      sKeys.put(13, "fieldName");
      sKeys.put(14, "fieldValue");
      sKeys.put(15, "fileName");
      sKeys.put(16, "groupAdapter");
      sKeys.put(17, "headerImageUrl");
      sKeys.put(18, "imageUrl");
      sKeys.put(19, "isAvatarAllowed");
      sKeys.put(20, "isCurrentUser");
      sKeys.put(21, "isDisplayTitle");
      sKeys.put(22, "isGroupsSizeZero");
      sKeys.put(23, "isLastItem");
      sKeys.put(24, "isMembersSizeZero");
      sKeys.put(25, "isProfilePic");
      sKeys.put(26, "isSearch");
      sKeys.put(27, "isTeamSizeZero");
      sKeys.put(28, "membersAdapter");
      sKeys.put(29, "membersData");
      sKeys.put(30, "message");
      sKeys.put(31, "messageSizeZero");
      sKeys.put(32, "position");
      sKeys.put(33, "presenter");
      sKeys.put(34, "profileData");
      sKeys.put(35, "profilePicture");
      sKeys.put(36, "profilePresenter");
      sKeys.put(37, "showAvatar");
      sKeys.put(38, "teamMembersAdapter");
      sKeys.put(39, "teamMembersData");
      sKeys.put(40, "textColor");
      sKeys.put(41, "title");
      sKeys.put(42, "tmStoreData");
      // The last key, 43, is one less than the entry count of 44 used as the capacity hint above.
      sKeys.put(43, "webViewText");
    }
  }

  /**
   * Maps root tag strings to layout resource IDs, the reverse of the checks in the single-view
   * getDataBinder. It sits in a nested class so the HashMap is built only when getLayoutId first
   * needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 45 up to 64 buckets. With the default 0.75 load factor that
     * allows 48 entries before resizing, so all 45 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must equal, character for character, the literal tested in the matching switch
      // case. Each value must be the same R.layout constant whose local number leads to that case.
      // Otherwise getLayoutId and getDataBinder disagree about which layout a tag means.
      sKeys.put("layout/activity_crop_image_0", com.jalrotec.tac.R.layout.activity_crop_image);
      sKeys.put("layout/activity_home_0", com.jalrotec.tac.R.layout.activity_home);
      sKeys.put("layout/activity_tac_main_0", com.jalrotec.tac.R.layout.activity_tac_main);
      sKeys.put("layout/activity_tutorial_0", com.jalrotec.tac.R.layout.activity_tutorial);
      sKeys.put("layout/activity_web_view_0", com.jalrotec.tac.R.layout.activity_web_view);
      sKeys.put("layout/activity_you_tube_0", com.jalrotec.tac.R.layout.activity_you_tube);
      sKeys.put("layout/dialog_chat_user_name_0", com.jalrotec.tac.R.layout.dialog_chat_user_name);
      sKeys.put("layout/dialog_delete_message_0", com.jalrotec.tac.R.layout.dialog_delete_message);
      sKeys.put("layout/dialog_full_screen_image_0", com.jalrotec.tac.R.layout.dialog_full_screen_image);
      sKeys.put("layout/dialog_joes_ice_birthday_0", com.jalrotec.tac.R.layout.dialog_joes_ice_birthday);
      sKeys.put("layout/dialog_tm_birthday_0", com.jalrotec.tac.R.layout.dialog_tm_birthday);
      sKeys.put("layout/dialog_tm_email_0", com.jalrotec.tac.R.layout.dialog_tm_email);
      sKeys.put("layout/dialog_tm_email_notifications_0", com.jalrotec.tac.R.layout.dialog_tm_email_notifications);
      sKeys.put("layout/dialog_tm_first_name_0", com.jalrotec.tac.R.layout.dialog_tm_first_name);
      sKeys.put("layout/dialog_tm_glove_size_0", com.jalrotec.tac.R.layout.dialog_tm_glove_size);
      sKeys.put("layout/dialog_tm_handicap_0", com.jalrotec.tac.R.layout.dialog_tm_handicap);
      sKeys.put("layout/dialog_tm_last_name_0", com.jalrotec.tac.R.layout.dialog_tm_last_name);
      sKeys.put("layout/dialog_tm_mobile_0", com.jalrotec.tac.R.layout.dialog_tm_mobile);
      sKeys.put("layout/dialog_tm_shipping_address_0", com.jalrotec.tac.R.layout.dialog_tm_shipping_address);
      sKeys.put("layout/dialog_tm_shirt_size_0", com.jalrotec.tac.R.layout.dialog_tm_shirt_size);
      sKeys.put("layout/dialog_tm_shoe_size_0", com.jalrotec.tac.R.layout.dialog_tm_shoe_size);
      sKeys.put("layout/dialog_tm_store_0", com.jalrotec.tac.R.layout.dialog_tm_store);
      sKeys.put("layout/dialog_tm_user_type_0", com.jalrotec.tac.R.layout.dialog_tm_user_type);
      sKeys.put("layout/dialog_tm_web_view_0", com.jalrotec.tac.R.layout.dialog_tm_web_view);
      sKeys.put("layout/dialog_view_profile_0", com.jalrotec.tac.R.layout.dialog_view_profile);
      sKeys.put("layout/dialog_view_profile_picture_0", com.jalrotec.tac.R.layout.dialog_view_profile_picture);
      sKeys.put("layout/fragment_all_chat_0", com.jalrotec.tac.R.layout.fragment_all_chat);
      sKeys.put("layout/fragment_chat_0", com.jalrotec.tac.R.layout.fragment_chat);
      sKeys.put("layout/fragment_chat_contact_list_0", com.jalrotec.tac.R.layout.fragment_chat_contact_list);
      sKeys.put("layout/fragment_chat_profile_0", com.jalrotec.tac.R.layout.fragment_chat_profile);
      sKeys.put("layout/fragment_new_chat_contact_list_0", com.jalrotec.tac.R.layout.fragment_new_chat_contact_list);
      sKeys.put("layout/fragment_taylor_made_profile_0", com.jalrotec.tac.R.layout.fragment_taylor_made_profile);
      sKeys.put("layout/item_all_chat_0", com.jalrotec.tac.R.layout.item_all_chat);
      sKeys.put("layout/item_anim_panel_0", com.jalrotec.tac.R.layout.item_anim_panel);
      sKeys.put("layout/item_chat_contact_title_0", com.jalrotec.tac.R.layout.item_chat_contact_title);
      sKeys.put("layout/item_chat_group_0", com.jalrotec.tac.R.layout.item_chat_group);
      sKeys.put("layout/item_chat_member_0", com.jalrotec.tac.R.layout.item_chat_member);
      sKeys.put("layout/item_chat_receiver_0", com.jalrotec.tac.R.layout.item_chat_receiver);
      sKeys.put("layout/item_chat_sender_0", com.jalrotec.tac.R.layout.item_chat_sender);
      sKeys.put("layout/item_chat_team_0", com.jalrotec.tac.R.layout.item_chat_team);
      sKeys.put("layout/item_chat_timestamp_0", com.jalrotec.tac.R.layout.item_chat_timestamp);
      sKeys.put("layout/item_onboarding_0", com.jalrotec.tac.R.layout.item_onboarding);
      sKeys.put("layout/item_taylor_made_profile_0", com.jalrotec.tac.R.layout.item_taylor_made_profile);
      sKeys.put("layout/item_tm_store_search_0", com.jalrotec.tac.R.layout.item_tm_store_search);
      // Final entry. A layout added after it also needs its own local number, lookup entry and
      // switch case in the outer class.
      sKeys.put("layout/toolbar_0", com.jalrotec.tac.R.layout.toolbar);
    }
  }
}
