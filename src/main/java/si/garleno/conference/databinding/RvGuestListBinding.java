/*
 * Wraps one row of the rv_guest_list layout: a LinearLayout root with an image, three
 * RelativeLayout rows, and text views for name, company and title. bind looks up the children in
 * declaration order and treats the root itself as the row container. It builds the binding only
 * when all seven lookups succeed; otherwise it throws a NullPointerException naming the first
 * missing id. Both inflate overloads go through bind.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class RvGuestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final TextView rvGuestListCompanyValue;

  /**
   * Holds the root itself, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout rvGuestListElementRlRowContainer;

  @NonNull
  public final RelativeLayout rvGuestListFirstRow;

  @NonNull
  public final TextView rvGuestListNameValue;

  @NonNull
  public final RelativeLayout rvGuestListSecondRow;

  @NonNull
  public final RelativeLayout rvGuestListThirdRow;

  @NonNull
  public final TextView rvGuestListTitleValue;

  private RvGuestListBinding(@NonNull LinearLayout rootView, @NonNull ImageView personImage,
      @NonNull TextView rvGuestListCompanyValue,
      @NonNull LinearLayout rvGuestListElementRlRowContainer,
      @NonNull RelativeLayout rvGuestListFirstRow, @NonNull TextView rvGuestListNameValue,
      @NonNull RelativeLayout rvGuestListSecondRow, @NonNull RelativeLayout rvGuestListThirdRow,
      @NonNull TextView rvGuestListTitleValue) {
    this.rootView = rootView;
    this.personImage = personImage;
    this.rvGuestListCompanyValue = rvGuestListCompanyValue;
    this.rvGuestListElementRlRowContainer = rvGuestListElementRlRowContainer;
    this.rvGuestListFirstRow = rvGuestListFirstRow;
    this.rvGuestListNameValue = rvGuestListNameValue;
    this.rvGuestListSecondRow = rvGuestListSecondRow;
    this.rvGuestListThirdRow = rvGuestListThirdRow;
    this.rvGuestListTitleValue = rvGuestListTitleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_width and layout_height are not applied as layout params, and
    // the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the root take layout params from parent
    // while the returned view stays the row itself. A caller that passes attachToParent true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.rv_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvGuestListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // The order is personImage, then rv_guest_list_company_value, then the rows and values. A
    // missing personImage is reported even if other ids are also absent.
    missingId: {
      id = R.id.personImage;
      ImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.rv_guest_list_company_value;
      TextView rvGuestListCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListCompanyValue == null) {
        break missingId;
      }

      // Unlike the lookups around it, this is a cast, not a search, so it cannot break to the
      // throw. A root that is not a LinearLayout throws ClassCastException here, but only after
      // personImage and the company value were found.
      LinearLayout rvGuestListElementRlRowContainer = (LinearLayout) rootView;

      id = R.id.rv_guest_list_first_row;
      RelativeLayout rvGuestListFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListFirstRow == null) {
        break missingId;
      }

      id = R.id.rv_guest_list_name_value;
      TextView rvGuestListNameValue = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListNameValue == null) {
        break missingId;
      }

      id = R.id.rv_guest_list_second_row;
      RelativeLayout rvGuestListSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListSecondRow == null) {
        break missingId;
      }

      id = R.id.rv_guest_list_third_row;
      RelativeLayout rvGuestListThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListThirdRow == null) {
        break missingId;
      }

      id = R.id.rv_guest_list_title_value;
      TextView rvGuestListTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestListTitleValue == null) {
        break missingId;
      }

      return new RvGuestListBinding((LinearLayout) rootView, personImage, rvGuestListCompanyValue,
          rvGuestListElementRlRowContainer, rvGuestListFirstRow, rvGuestListNameValue,
          rvGuestListSecondRow, rvGuestListThirdRow, rvGuestListTitleValue);
    }
    // id still holds the lookup that failed. For example, a missing rv_guest_list_third_row gives
    // a message ending in id/rv_guest_list_third_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
