/*
 * Provides a test screen for changing the API host. The text field is prefilled with the current
 * host, and the saved host history is read from the "test" preferences into a list. Clicks on the
 * buttons, the history items and the keep-alive box go to separate listener classes, which work
 * through this fragment's package-visible fields.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;

public class TesttingFragment extends BaseFragment {
  // ~ Instance fields
  // --------------------------------------------------------------------------------------------
  EditText                   urlEdit;
  /**
   * These fields are package-visible so the listener classes can read and update the history.
   */
  SharedPreferences          prefs;
  int                        count;
  ArrayList<String>          urls;
  ArrayAdapter               adapter;
  ListView                   listView;
  private AdapterView.OnItemClickListener itemClickListener = new TesttingHistoryItemClickListener(this);
  private View.OnClickListener            clickListener     = new TesttingClickListener(this);

  // ~ Override methods
  // --------------------------------------------------------------------------------------------

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frg_testting, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }

  // ~ Methods
  // --------------------------------------------------------------------------------------------

  private void initViews(View view) {
    view.findViewById(R.id.imb_back).setOnClickListener(clickListener);
    TextView titleText = (TextView) view.findViewById(R.id.txv_back_title);
    titleText.setText(R.string.btn_setting_test);
    urlEdit = (EditText) view.findViewById(R.id.ed_testting);
    urlEdit.setText(ProjectConstants.Url.getAPI_HOST());
    view.findViewById(R.id.btn_testting).setOnClickListener(clickListener);
    view.findViewById(R.id.btn_testting_clear).setOnClickListener(clickListener);
    // Saved host history
    urls = new ArrayList<String>();
    listView = (ListView) view.findViewById(R.id.lv_testting);
    prefs = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
    // "num" holds the number of saved hosts, stored under the keys "1" to "num". For example, num
    // = 2 reads keys "1" and "2", and a missing key yields a fixed placeholder text.
    count = prefs.getInt("num", 0);
    for (int i = 0; i < count; i++) {
      urls.add(prefs.getString(String.valueOf(i + 1), "无效地址"));
    } // for
    // The adapter is backed by the urls list, so a change to urls shows up after
    // notifyDataSetChanged.
    adapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_expandable_list_item_1, urls);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(itemClickListener);
    final CheckBox keepAliveBox = (CheckBox) view.findViewById(R.id.chb_test_keep_alive);
    // Default true
    keepAliveBox.setChecked(PrefsManager.getInstance().getBoolean("KEY_IS_ENABLE_KEEY_ALIVE", true));
    // A click listener is used here rather than a checked-change one, and it is given the box so
    // it can read the new state after a tap.
    keepAliveBox.setOnClickListener(new TesttingKeepAliveClickListener(this, keepAliveBox));
  } // end initViews(View view)
} // end class TesttingFragment
