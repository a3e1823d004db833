/*
 * Declares a table of int ids, one for each bindable property name, numbered 0 to 43 in
 * alphabetical order of the names. The fields are blank finals, so the static block below must
 * give each one a value exactly once. Because they are not compile-time constants, other classes
 * read them at run time and cannot use them as switch case labels. The numbers equal those in
 * com.zalbevia.BR and in the id-to-name table of com.zalbevia.DataBinderMapperImpl, so any change
 * has to be made in all of them alike.
 */
package com.jalrotec.tac;

public class BR {
  /**
   * _all takes id 0, ahead of every named property, which run from 1 upward.
   */
  public static final int _all;

  public static final int allChatAdapter;

  public static final int allChatPresenter;

  public static final int cardBackgroundColor;

  public static final int chatAdapter;

  public static final int chatGroupData;

  public static final int chatModel;

  public static final int chatPresenter;

  public static final int chatTextColor;

  public static final int contactListPresenter;

  public static final int cropPresenter;

  public static final int currentUser;

  public static final int data;

  public static final int fieldName;

  public static final int fieldValue;

  public static final int fileName;

  public static final int groupAdapter;

  public static final int headerImageUrl;

  public static final int imageUrl;

  public static final int isAvatarAllowed;

  public static final int isCurrentUser;

  public static final int isDisplayTitle;

  public static final int isGroupsSizeZero;

  public static final int isLastItem;

  public static final int isMembersSizeZero;

  public static final int isProfilePic;

  public static final int isSearch;

  public static final int isTeamSizeZero;

  public static final int membersAdapter;

  public static final int membersData;

  public static final int message;

  public static final int messageSizeZero;

  public static final int position;

  public static final int presenter;

  public static final int profileData;

  public static final int profilePicture;

  public static final int profilePresenter;

  public static final int showAvatar;

  public static final int teamMembersAdapter;

  public static final int teamMembersData;

  public static final int textColor;

  public static final int title;

  public static final int tmStoreData;

  public static final int webViewText;
  static {
    _all = 0;
    allChatAdapter = 1;
    allChatPresenter = 2;
    cardBackgroundColor = 3;
    chatAdapter = 4;
    chatGroupData = 5;
    chatModel = 6;
    chatPresenter = 7;
    chatTextColor = 8;
    contactListPresenter = 9;
    cropPresenter = 10;
    currentUser = 11;
    data = 12;
    fieldName = 13;
    fieldValue = 14;
    fileName = 15;
    groupAdapter = 16;
    headerImageUrl = 17;
    imageUrl = 18;
    isAvatarAllowed = 19;
    isCurrentUser = 20;
    isDisplayTitle = 21;
    isGroupsSizeZero = 22;
    isLastItem = 23;
    isMembersSizeZero = 24;
    isProfilePic = 25;
    isSearch = 26;
    isTeamSizeZero = 27;
    membersAdapter = 28;
    membersData = 29;
    message = 30;
    messageSizeZero = 31;
    position = 32;
    presenter = 33;
    profileData = 34;
    profilePicture = 35;
    profilePresenter = 36;
    showAvatar = 37;
    teamMembersAdapter = 38;
    teamMembersData = 39;
    textColor = 40;
    title = 41;
    tmStoreData = 42;
    webViewText = 43;
  }
}
