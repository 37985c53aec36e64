/*
 * Wraps the fragment_scanner layout: a LinearLayout root holding a SurfaceView, a card, an image
 * inside a ConstraintLayout, a checkpoint text, and label and value text pairs for company, name,
 * surname and title. Both inflate overloads end in bind. bind casts the root, then looks up the
 * thirteen children one by one in field order. It returns only when every one is found and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as background.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the cast root here, so background and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout background;

  /**
   * As a SurfaceView, its drawing surface becomes usable only after its SurfaceHolder reports
   * creation, not when this binding is built.
   */
  @NonNull
  public final SurfaceView cameraSurfaceView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView scanWithCamera;

  @NonNull
  public final ConstraintLayout scanWithCameraRoot;

  @NonNull
  public final TextView textFragmentHomeCheckpoint;

  /**
   * Company, name, surname and title each have two views, a plain one and a matching Value one,
   * looked up under separate ids.
   */
  @NonNull
  public final TextView textFragmentHomeCompany;

  @NonNull
  public final TextView textFragmentHomeCompanyValue;

  @NonNull
  public final TextView textFragmentHomeName;

  @NonNull
  public final TextView textFragmentHomeNameValue;

  @NonNull
  public final TextView textFragmentHomeSurname;

  @NonNull
  public final TextView textFragmentHomeSurnameValue;

  @NonNull
  public final TextView textFragmentHomeTitle;

  @NonNull
  public final TextView textFragmentHomeTitleValue;

  /**
   * Private; bind is the only caller, so every argument here has already passed its null check.
   */
  private FragmentScannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull SurfaceView cameraSurfaceView, @NonNull CardView cardView,
      @NonNull ImageView scanWithCamera, @NonNull ConstraintLayout scanWithCameraRoot,
      @NonNull TextView textFragmentHomeCheckpoint, @NonNull TextView textFragmentHomeCompany,
      @NonNull TextView textFragmentHomeCompanyValue, @NonNull TextView textFragmentHomeName,
      @NonNull TextView textFragmentHomeNameValue, @NonNull TextView textFragmentHomeSurname,
      @NonNull TextView textFragmentHomeSurnameValue, @NonNull TextView textFragmentHomeTitle,
      @NonNull TextView textFragmentHomeTitleValue) {
    this.rootView = rootView;
    this.background = background;
    this.cameraSurfaceView = cameraSurfaceView;
    this.cardView = cardView;
    this.scanWithCamera = scanWithCamera;
    this.scanWithCameraRoot = scanWithCameraRoot;
    this.textFragmentHomeCheckpoint = textFragmentHomeCheckpoint;
    this.textFragmentHomeCompany = textFragmentHomeCompany;
    this.textFragmentHomeCompanyValue = textFragmentHomeCompanyValue;
    this.textFragmentHomeName = textFragmentHomeName;
    this.textFragmentHomeNameValue = textFragmentHomeNameValue;
    this.textFragmentHomeSurname = textFragmentHomeSurname;
    this.textFragmentHomeSurnameValue = textFragmentHomeSurnameValue;
    this.textFragmentHomeTitle = textFragmentHomeTitle;
    this.textFragmentHomeTitleValue = textFragmentHomeTitleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout params for the root. Attaching is left
    // to addView, so the returned root is the layout's LinearLayout and not the parent. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, with id holding that
    // lookup's id.
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing id could be reported.
      LinearLayout background = (LinearLayout) rootView;

      // Ids are checked in field order. For example, if card_view and
      // text_fragment_home_title_value are both absent, the exception names card_view, the earlier
      // one.
      id = R.id.cameraSurfaceView;
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scan_with_camera;
      ImageView scanWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanWithCamera == null) {
        break missingId;
      }

      id = R.id.scan_with_camera_root;
      ConstraintLayout scanWithCameraRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanWithCameraRoot == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_checkpoint;
      TextView textFragmentHomeCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeCheckpoint == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_company;
      TextView textFragmentHomeCompany = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeCompany == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_company_value;
      TextView textFragmentHomeCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeCompanyValue == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_name;
      TextView textFragmentHomeName = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeName == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_name_value;
      TextView textFragmentHomeNameValue = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeNameValue == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_surname;
      TextView textFragmentHomeSurname = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeSurname == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_surname_value;
      TextView textFragmentHomeSurnameValue = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeSurnameValue == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_title;
      TextView textFragmentHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeTitle == null) {
        break missingId;
      }

      id = R.id.text_fragment_home_title_value;
      TextView textFragmentHomeTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentHomeTitleValue == null) {
        break missingId;
      }

      return new FragmentScannerBinding((LinearLayout) rootView, background, cameraSurfaceView,
          cardView, scanWithCamera, scanWithCameraRoot, textFragmentHomeCheckpoint,
          textFragmentHomeCompany, textFragmentHomeCompanyValue, textFragmentHomeName,
          textFragmentHomeNameValue, textFragmentHomeSurname, textFragmentHomeSurnameValue,
          textFragmentHomeTitle, textFragmentHomeTitleValue);
    }
    // getResourceName turns the int id back into a package:id/name string for the message. Only
    // this first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
