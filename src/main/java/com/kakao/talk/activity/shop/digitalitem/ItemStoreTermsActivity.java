/*
 * Shows the payment terms and records the user's agreement. The agree button sends the checkbox
 * state to the server. The checkbox becomes clickable only once agreed is set, either by
 * markAgreed or because settings say no scrolling is required. onResume re-checks this each time
 * the screen comes back.
 */
package com.kakao.talk.activity.shop.digitalitem;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kakao.talk.activity.BaseActivity;
import com.kakao.talk.activity.Trackable;
import com.kakao.talk.neo.green.R;
import com.kakao.talk.net.ApiRequests;

public class ItemStoreTermsActivity extends BaseActivity implements Trackable {
  private Button agreeButton;
  private Button disagreeButton;
  ScrollView termsScroll;
  CheckBox paymentTermsCheck;
  String termsTitle;
  String termsContent;
  /**
   * Once true, it is never reset in this class.
   */
  boolean agreed;

  /**
   * Shows the given text in a dialog built from the terms_detail layout, with an OK button.
   */
  static void showTermsDetail(ItemStoreTermsActivity activity, String content) {
    View view = LayoutInflater.from(activity.self).inflate(R.layout.terms_detail, null);
    ((TextView) view.findViewById(R.id.content)).setText(content);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
    builder.setView(view);
    builder.setPositiveButton(R.string.OK, new TermsDetailDialogListener(activity));
    builder.show();
  }

  static void requestAgreement(ItemStoreTermsActivity activity) {
    AgreeTermsCallback callback = new AgreeTermsCallback(activity);
    // The agree button calls this only while the box is checked, so from there the value sent is
    // true.
    ApiRequests.agreeTerms(callback, activity.paymentTermsCheck.isChecked());
  }

  static boolean markAgreed(ItemStoreTermsActivity activity) {
    activity.agreed = true;
    return true;
  }

  // the check box becomes clickable once the terms count as read
  static void updateCheckBox(ItemStoreTermsActivity activity) {
    if (!activity.settings.isTermsScrollRequired()) {
      activity.agreed = true;
    }
    // Nothing here makes the box unclickable again.
    if (activity.agreed) {
      activity.paymentTermsCheck.setClickable(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.item_store_term_layout);

    // init layout
    termsScroll = findViewById(R.id.scroll);
    paymentTermsCheck = findViewById(R.id.check_payment_terms);
    agreeButton = findViewById(R.id.btn_agree);
    agreeButton.setOnClickListener(new AgreeClickListener(this));
    disagreeButton = findViewById(R.id.btn_disagree);
    disagreeButton.setOnClickListener(new DisagreeClickListener(this));

    TextView view = findViewById(R.id.txt_payment_terms);
    view.setOnTouchListener(new TermsTouchListener(this));
    findViewById(R.id.detail_payment_terms).setOnClickListener(new TermsDetailClickListener(this));
    // The terms arrive asynchronously; TermsLoadCallback is given the terms text view.
    ApiRequests.getInstance().requestTerms(new TermsLoadCallback(this, view));
  }

  void refresh() {
    updateCheckBox(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the checkbox state is re-evaluated after returning to this screen.
    refresh();
  }

  @Override
  public final String getPageId() {
    return "I009";
  }
}
