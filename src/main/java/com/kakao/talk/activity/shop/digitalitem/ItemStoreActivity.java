/*
 * Store front: it lists the store's items and has a button that opens the item box. onCreate
 * builds the list, relabels the shared btn_action as the item box button and requests the store
 * items at once. keepItems turns the answer into plain StoreItem objects; they fill the list's
 * adapter and stay cached, so the detail screen can look an item up by id.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import com.kakao.talk.activity.BaseActivity;
import com.kakao.talk.activity.Trackable;
import com.kakao.talk.callback.ApiCallback;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;

public class ItemStoreActivity extends BaseActivity implements Trackable {
  LayoutInflater inflater;
  ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.item_store_list_layout);
    inflater = getLayoutInflater();
    listView = findViewById(R.id.list);
    Button boxButton = findViewById(R.id.btn_action);
    boxButton.setText(R.string.label_for_item_box);
    boxButton.setOnClickListener(view -> startActivity(new Intent(self, ItemBoxActivity.class)));
    // The request goes out on every onCreate, so the list reloads whenever the screen is
    // recreated.
    ApiRequests.getInstance().requestStoreItems(new ApiCallback(true) {
      @Override
      public boolean handleResponse(JsonResult result) throws ResultKeyException, ResultTypeException {
        listView.setAdapter(new ItemStoreAdapter(ItemStoreActivity.this,
            ItemStoreBaseActivity.keepItems(result, false)));
        return true;
      }
    });
  }

  @Override
  public final String getPageId() {
    return "I001";
  }
}
