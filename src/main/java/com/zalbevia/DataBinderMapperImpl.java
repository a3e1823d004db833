/*
 * Maps layout ids, layout tags and property ids for data binding, and lists two further mappers to
 * consult. Its layout table and tag table are both empty, so the getDataBinder overloads return
 * null and getLayoutId returns 0 for every input. Only convertBrIdToString gives real answers,
 * turning an id from 0 to 43 into its property name. The lookup tables live in nested classes,
 * whose static data is built when each class is first used.
 */
package com.zalbevia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is empty, so get returns the SparseIntArray default of 0 for any key and the branch
   * below is skipped.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is not handled here, and the tag check only guards layouts
    // that are.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0 at once.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives null from the map, which becomes 0 here instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 12 gives "data", and an id outside 0 to 43 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 fits the two mappers added, and the base adapters mapper comes first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalrotec.tac.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 44 fits ids 0 to 43, which mirror the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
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
      sKeys.put(43, "webViewText");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
