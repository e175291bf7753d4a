/*
 * Download screen for one item. initViews shows a plain status text, and initData shows the item's
 * name and asks the server for download info through DownloadCheckCallback. The info must be set
 * through setDownloadInfo before startDownload runs, because startDownload reads its file and url
 * fields. The fetched content is written under the app's files directory.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.widget.TextView;

import com.kakao.talk.config.AppConfig;
import com.kakao.talk.log.Logger;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;
import com.kakao.talk.net.JsonResult;
import com.kakao.talk.net.ResultKeyException;
import com.kakao.talk.net.ResultTypeException;
import com.kakao.talk.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ItemStoreDownloadActivity extends ItemStoreBaseActivity {
  private JsonResult downloadInfo;
  private TextView statusView;

  static void setDownloadInfo(ItemStoreDownloadActivity activity, JsonResult info) {
    activity.downloadInfo = info;
  }

  @Override
  protected final void initViews() {
    statusView = new TextView(this);
    setContentView(statusView);
  }

  @Override
  protected final void initData() {
    statusView.setText(item.getName());
    ApiRequests.getInstance().requestDownloadInfo(new DownloadCheckCallback(this));
  }

  /**
   * Fetches the file that the download info names into the app's files and shows where it went.
   */
  void startDownload() throws ResultKeyException, ResultTypeException {
    // The file name is taken from the info unchanged and joined to getFilesDir(). Reading file or
    // url throws the result exceptions if the field is missing.
    final File file = new File(getFilesDir(), downloadInfo.getString("file"));
    // The url is appended to AppConfig.baseUrl with no separator, so the info's url must carry any
    // leading slash it needs.
    ApiRequests.fetch(AppConfig.baseUrl + downloadInfo.getString("url"), null, content -> {
      try {
        // Null content means the fetch failed. It goes into the same catch as a write failure, so
        // both end in a log entry and an error toast.
        if (content == null) {
          throw new IOException("not fetched: " + file.getName());
        }
        // Files.write creates the file or overwrites an existing one.
        Files.write(file.toPath(), content);
        statusView.setText(getString(R.string.message_for_item_store_downloaded, file.getPath()));
      } catch (IOException e) {
        Logger.error(e);
        ToastHelper.showError(R.string.error_message_for_load_data_failure);
      }
    });
  }

  @Override
  public final String getPageId() {
    return "I006";
  }
}
