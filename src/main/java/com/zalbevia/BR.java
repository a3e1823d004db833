/*
 * Holds the same property ids as com.jalrotec.tac.BR, 0 to 43 in alphabetical order, but here each
 * one is a compile-time constant. The compiler therefore copies each value into every class that
 * reads it, and the value can serve as a switch case label. InnerBrLookup in DataBinderMapperImpl
 * maps these same numbers back to names, so a change here needs the same change there. Classes
 * compiled against an old value keep it until they are rebuilt.
 */
package com.zalbevia;

public class BR {
  /**
   * _all is 0, and named properties count up from 1 in name order.
   */
  public static final int _all = 0;

  public static final int allChatAdapter = 1;

  public static final int allChatPresenter = 2;

  public static final int cardBackgroundColor = 3;

  public static final int chatAdapter = 4;

  public static final int chatGroupData = 5;

  public static final int chatModel = 6;

  public static final int chatPresenter = 7;

  public static final int chatTextColor = 8;

  public static final int contactListPresenter = 9;

  public static final int cropPresenter = 10;

  public static final int currentUser = 11;

  public static final int data = 12;

  public static final int fieldName = 13;

  public static final int fieldValue = 14;

  public static final int fileName = 15;

  public static final int groupAdapter = 16;

  public static final int headerImageUrl = 17;

  public static final int imageUrl = 18;

  public static final int isAvatarAllowed = 19;

  public static final int isCurrentUser = 20;

  public static final int isDisplayTitle = 21;

  public static final int isGroupsSizeZero = 22;

  public static final int isLastItem = 23;

  public static final int isMembersSizeZero = 24;

  public static final int isProfilePic = 25;

  public static final int isSearch = 26;

  public static final int isTeamSizeZero = 27;

  public static final int membersAdapter = 28;

  public static final int membersData = 29;

  public static final int message = 30;

  public static final int messageSizeZero = 31;

  public static final int position = 32;

  public static final int presenter = 33;

  public static final int profileData = 34;

  public static final int profilePicture = 35;

  public static final int profilePresenter = 36;

  public static final int showAvatar = 37;

  public static final int teamMembersAdapter = 38;

  public static final int teamMembersData = 39;

  public static final int textColor = 40;

  public static final int title = 41;

  public static final int tmStoreData = 42;

  public static final int webViewText = 43;
}
