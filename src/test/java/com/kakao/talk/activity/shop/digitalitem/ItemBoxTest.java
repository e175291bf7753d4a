/*
 * Checks the item box screen against the local shop server's stub data. The tests cover the row
 * labels for each item's origin and state, switching to the sent tab, removing an expired item,
 * downloading a valid one, and the alert for an item that expired on the server. Each test opens a
 * new box and waits for its first list, because answers arrive on the main looper.
 */
package com.kakao.talk.activity.shop.digitalitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.kakao.talk.neo.green.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Mina's box holds an expired trial of the cat, the sky gifted by Joon and the dog she bought;
 * she sent Sora a cat.
 */
public class ItemBoxTest extends ShopTestBase {
  private ItemBoxActivity box;

  @Before
  public void openBox() throws Exception {
    box = open(ItemBoxActivity.class, null);
    // boxItems stays null until the server's answer has been handled on the main looper, which
    // await runs.
    await(() -> box.boxItems != null);
  }

  private View row(int position) {
    return box.listView.getAdapter().getView(position, null, box.listView);
  }

  @Test
  public void rowsShowWhereEachItemCameFromAndItsState() throws Exception {
    assertEquals("Trial", text(row(0), R.id.txt_top_content_3));
    assertEquals("Expired", text(row(0), R.id.txt_inform));
    assertEquals("Remove", text(row(0), R.id.txt_del_button));
    assertEquals("from Joon", text(row(1), R.id.txt_top_content_3));
    // The expiry must be a date in the 2090s; the rest of the formatted date is not checked.
    assertTrue(text(row(1), R.id.txt_inform).startsWith("Expires 209"));
    assertEquals("Download", text(row(1), R.id.txt_del_button));
    assertEquals("My purchase", text(row(2), R.id.txt_top_content_3));
    // A bought item shows its price with the currency appended, here 0USD, and has no button.
    assertEquals("0USD", text(row(2), R.id.txt_inform));
    assertEquals(View.GONE, row(2).findViewById(R.id.txt_del_button).getVisibility());
    // Reuses a row whose label was hidden: passed back as convertView it must show the label
    // again, so reused rows keep no state from another item.
    View hidden = row(0);
    hidden.findViewById(R.id.txt_top_content_3).setVisibility(View.GONE);
    assertEquals(View.VISIBLE, box.listView.getAdapter().getView(0, hidden, null).findViewById(R.id.txt_top_content_3).getVisibility());

    box.findViewById(R.id.tab_sent).performClick();
    // The sent tab holds one gift, so a size of 1 shows that the new tab's answer has arrived.
    await(() -> box.boxItems.size() == 1);
    assertEquals("to Sora", text(row(0), R.id.txt_top_content_3));
  }

  @Test
  public void anExpiredItemIsRemoved() throws Exception {
    row(0).findViewById(R.id.txt_del_button).performClick();
    // Removing the expired row leaves two rows, drops user 1's cat from the server data and moves
    // the sky row to the top.
    await(() -> box.boxItems.size() == 2);
    assertEquals(0, held(1, "cat"));
    assertEquals("Sky", text(row(0), R.id.txt_top_content_1));
  }

  @Test
  public void aValidItemIsDownloaded() throws Exception {
    row(1).findViewById(R.id.txt_del_button).performClick();
    // Under Robolectric a started activity is only recorded, so the download screen is built here
    // from the intent the box started.
    ItemStoreDownloadActivity download = open(ItemStoreDownloadActivity.class, shadowOf(box).getNextStartedActivity());
    File file = new File(download.getFilesDir(), "sky.txt");
    // The file appears once the download has been written off the main thread.
    await(file::exists);
    assertEquals("sky item pack", new String(Files.readAllBytes(file.toPath())));
  }

  @Test
  public void anItemExpiredOnTheServerShowsTheAlert() throws Exception {
    // Opened straight with the cat's id; the server reports it expired, an alert appears, and
    // confirming it finishes the screen.
    ItemStoreDownloadActivity download = open(ItemStoreDownloadActivity.class, itemIntent("cat"));
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(download::isFinishing);
  }
}
