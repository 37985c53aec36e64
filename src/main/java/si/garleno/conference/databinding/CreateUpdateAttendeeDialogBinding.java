/*
 * Wraps the view tree of the create_update_attendee_dialog layout and gives typed references to
 * its root, two buttons, a button container, a message text and four text inputs. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so every instance
 * has all eight children found and non-null. bind stops at the first id it cannot find and throws
 * a NullPointerException naming it. The root must be a RelativeLayout, because bind casts it to
 * one before any lookup.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class CreateUpdateAttendeeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view: bind casts the root instead of searching for it, so this
   * reference can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout alertMessageOnlyRoot;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final EditText companyEt;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText surnameEt;

  @NonNull
  public final EditText titleEt;

  private CreateUpdateAttendeeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertMessageOnlyRoot, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull LinearLayout buttons, @NonNull EditText companyEt,
      @NonNull TextView messageTv, @NonNull EditText nameEt, @NonNull EditText surnameEt,
      @NonNull EditText titleEt) {
    this.rootView = rootView;
    this.alertMessageOnlyRoot = alertMessageOnlyRoot;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttons = buttons;
    this.companyEt = companyEt;
    this.messageTv = messageTv;
    this.nameEt = nameEt;
    this.surnameEt = surnameEt;
    this.titleEt = titleEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateUpdateAttendeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_width and layout_height are not turned into layout
    // params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUpdateAttendeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below, so bind receives the layout's
    // own root and not the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.create_update_attendee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateUpdateAttendeeDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both name_et and
    // title_et were absent, id would still hold name_et when the break reaches the throw.
    missingId: {
      RelativeLayout alertMessageOnlyRoot = (RelativeLayout) rootView;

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

      id = R.id.company_et;
      EditText companyEt = ViewBindings.findChildViewById(rootView, id);
      if (companyEt == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.surname_et;
      EditText surnameEt = ViewBindings.findChildViewById(rootView, id);
      if (surnameEt == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      return new CreateUpdateAttendeeDialogBinding((RelativeLayout) rootView, alertMessageOnlyRoot,
          btnNegative, btnPositive, buttons, companyEt, messageTv, nameEt, surnameEt, titleEt);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/name_et rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
