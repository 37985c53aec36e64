/*
 * Binds the alert_message_with_adapter layout, which has the same message, detail, image-button,
 * download and button-row views as alert_message_only, under the same ids, plus a RecyclerView and
 * two divider views. inflate builds the tree and passes it to bind. bind resolves eleven children
 * by id in a fixed order and stores the root itself as alertMessageOnlyRoot. It either returns a
 * binding with all twelve view references or throws naming the first id not found.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

/**
 * All view fields are final and set once by bind, so callers read them directly instead of calling
 * findViewById again.
 */
public final class AlertMessageWithAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so these accept whatever view class the layout uses for the divider.
   */
  @NonNull
  public final View alertBoxNumericKeyboardHdDivider1;

  @NonNull
  public final View alertBoxNumericKeyboardHdDivider2;

  @NonNull
  public final Button alertMessageBtnNeutral;

  @NonNull
  public final Button alertMessageOnlyBtnDownload;

  @NonNull
  public final ImageButton alertMessageOnlyIbMessage;

  /**
   * The same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout alertMessageOnlyRoot;

  /**
   * The binding sets neither an adapter nor a layout manager; the user of the binding must attach
   * both before items appear.
   */
  @NonNull
  public final RecyclerView alertMessageOnlyRvAdditionalData;

  @NonNull
  public final AppCompatTextView alertMessageOnlyTvDetail;

  @NonNull
  public final TextView alertMessageOnlyTvMessage;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Private so every instance comes from bind with all thirteen references filled.
   */
  private AlertMessageWithAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull View alertBoxNumericKeyboardHdDivider1,
      @NonNull View alertBoxNumericKeyboardHdDivider2, @NonNull Button alertMessageBtnNeutral,
      @NonNull Button alertMessageOnlyBtnDownload, @NonNull ImageButton alertMessageOnlyIbMessage,
      @NonNull RelativeLayout alertMessageOnlyRoot,
      @NonNull RecyclerView alertMessageOnlyRvAdditionalData,
      @NonNull AppCompatTextView alertMessageOnlyTvDetail,
      @NonNull TextView alertMessageOnlyTvMessage, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull LinearLayout buttons) {
    this.rootView = rootView;
    this.alertBoxNumericKeyboardHdDivider1 = alertBoxNumericKeyboardHdDivider1;
    this.alertBoxNumericKeyboardHdDivider2 = alertBoxNumericKeyboardHdDivider2;
    this.alertMessageBtnNeutral = alertMessageBtnNeutral;
    this.alertMessageOnlyBtnDownload = alertMessageOnlyBtnDownload;
    this.alertMessageOnlyIbMessage = alertMessageOnlyIbMessage;
    this.alertMessageOnlyRoot = alertMessageOnlyRoot;
    this.alertMessageOnlyRvAdditionalData = alertMessageOnlyRvAdditionalData;
    this.alertMessageOnlyTvDetail = alertMessageOnlyTvDetail;
    this.alertMessageOnlyTvMessage = alertMessageOnlyTvMessage;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageWithAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageWithAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the explicit addView attaches instead, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_message_with_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageWithAdapterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the labeled block can name whichever one was
    // missing.
    int id;
    missingId: {
      // The divider lookups run first, so a layout lacking both a divider and the list reports the
      // divider's id.
      id = R.id.alert_box_numeric_keyboard_hd_divider1;
      View alertBoxNumericKeyboardHdDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (alertBoxNumericKeyboardHdDivider1 == null) {
        break missingId;
      }

      id = R.id.alert_box_numeric_keyboard_hd_divider2;
      View alertBoxNumericKeyboardHdDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (alertBoxNumericKeyboardHdDivider2 == null) {
        break missingId;
      }

      id = R.id.alert_message_btn_neutral;
      Button alertMessageBtnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageBtnNeutral == null) {
        break missingId;
      }

      id = R.id.alert_message_only_btn_download;
      Button alertMessageOnlyBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageOnlyBtnDownload == null) {
        break missingId;
      }

      id = R.id.alert_message_only_ib_message;
      ImageButton alertMessageOnlyIbMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageOnlyIbMessage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      RelativeLayout alertMessageOnlyRoot = (RelativeLayout) rootView;

      // Each lookup is generic; the cast into the declared local type is what checks the found
      // view's class.
      id = R.id.alert_message_only_rv_additional_data;
      RecyclerView alertMessageOnlyRvAdditionalData = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageOnlyRvAdditionalData == null) {
        break missingId;
      }

      id = R.id.alert_message_only_tv_detail;
      AppCompatTextView alertMessageOnlyTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageOnlyTvDetail == null) {
        break missingId;
      }

      id = R.id.alert_message_only_tv_message;
      TextView alertMessageOnlyTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageOnlyTvMessage == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Reached only once all eleven lookups returned a view.
      return new AlertMessageWithAdapterBinding((RelativeLayout) rootView,
          alertBoxNumericKeyboardHdDivider1, alertBoxNumericKeyboardHdDivider2, alertMessageBtnNeutral,
          alertMessageOnlyBtnDownload, alertMessageOnlyIbMessage, alertMessageOnlyRoot,
          alertMessageOnlyRvAdditionalData, alertMessageOnlyTvDetail, alertMessageOnlyTvMessage,
          btnNegative, btnPositive, buttons);
    }
    // getResourceName turns the leftover id into its package:type/entry name for the message; a
    // missing list, for example, is named by its id/alert_message_only_rv_additional_data entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
