/*
 * Wraps one row of the rv_lecture_hall_list layout: a LinearLayout root holding a RelativeLayout
 * row and a name text view. bind finds the two children in order and reuses the root as the row
 * container. It returns a binding only when both are present and otherwise throws a
 * NullPointerException naming the missing id.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class RvLectureHallListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rvLectureHallFirstRow;

  /**
   * Same object as the root view, set by a cast in bind.
   */
  @NonNull
  public final LinearLayout rvLectureHallListElementRlRowContainer;

  @NonNull
  public final TextView rvLectureHallName;

  private RvLectureHallListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rvLectureHallFirstRow,
      @NonNull LinearLayout rvLectureHallListElementRlRowContainer,
      @NonNull TextView rvLectureHallName) {
    this.rootView = rootView;
    this.rvLectureHallFirstRow = rvLectureHallFirstRow;
    this.rvLectureHallListElementRlRowContainer = rvLectureHallListElementRlRowContainer;
    this.rvLectureHallName = rvLectureHallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLectureHallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLectureHallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the result is the row root. attachToParent is then honoured
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_lecture_hall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLectureHallListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_lecture_hall_first_row;
      RelativeLayout rvLectureHallFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (rvLectureHallFirstRow == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing rv_lecture_hall_first_row is reported
      // before a wrong root type, but a wrong root type is reported before a missing
      // rv_lecture_hall_name.
      LinearLayout rvLectureHallListElementRlRowContainer = (LinearLayout) rootView;

      id = R.id.rv_lecture_hall_name;
      TextView rvLectureHallName = ViewBindings.findChildViewById(rootView, id);
      if (rvLectureHallName == null) {
        break missingId;
      }

      return new RvLectureHallListBinding((LinearLayout) rootView, rvLectureHallFirstRow,
          rvLectureHallListElementRlRowContainer, rvLectureHallName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
